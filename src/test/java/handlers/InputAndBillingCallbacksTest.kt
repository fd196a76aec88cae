/*
 * Checks that MultiHandler, wrapped around one target object and an int, passes each callback on
 * to that target. Committed keyboard content reaches an EditorView's receive-content listener,
 * key-event replies reach a KeyResponseCallback and window insets reach an
 * AndroidWebViewContainer. Billing reporting details reach a ResultCallback, and an
 * alternative-billing user choice goes out over a Flutter message channel. Each test builds a
 * fresh target, drives one MultiHandler method and then inspects what the target recorded.
 * Robolectric supplies the application context, views and a FlutterEngine without a device.
 */
package handlers

import android.content.ClipDescription
import android.net.Uri
import android.view.ContentInfo
import android.view.View
import billingresults.ResultCallback
import callbacks.CallbackWrapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.UserChoiceDetails
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import editor.EditorView
import inputcontent.InputContentImpl
import io.flutter.embedding.engine.FlutterEngine
import keyevent.KeyResponseCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pigeon.ProductType
import pigeon.PurchaseCallbackApi
import pigeon.ReportingDetailsResponse
import pigeon.UserChoiceInfo
import viewcompat.InsetsSnapshot

@RunWith(RobolectricTestRunner::class)
class InputAndBillingCallbacksTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun committedContentReachesTheViewsReceiver() {
        val view = EditorView(context)
        val received = ArrayList<ContentInfo>()
        // The listener returns null, meaning it consumed the whole payload, so commitContent must
        // report true.
        view.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> received.add(payload); null }
        val uri = Uri.parse("content://media/picture/7")
        val content = InputContentImpl(uri, ClipDescription("picture", arrayOf("image/png")), null)
        assertTrue(MultiHandler(view, 0).commitContent(CallbackWrapper(content, 0), 1, null))
        assertEquals(uri, received.single().clip.getItemAt(0).uri)
        // The asserted extras key is the androidx key that carries the input-content info along
        // with the clip.
        assertTrue(received.single().extras!!.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"))

        // Returning the payload unchanged means nothing was consumed, so this second commit, with
        // flags 0, must return false.
        view.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> payload }
        assertFalse(MultiHandler(view, 0).commitContent(CallbackWrapper(content, 0), 0, null))
    }

    @Test
    fun keyRepliesAnswerTheWaitingCallbackOnceAndInsetsReachTheContainer() {
        val answers = ArrayList<Boolean>()
        val outer = MultiHandler(KeyResponseCallback { answers.add(it) }, 0)
        // Three wrappers share one outer handler. A reply with handled true yields true, while an
        // empty object and a null reply both yield false, giving [true, false, false].
        MultiHandler(outer, 0).onKeyEventHandled(JSONObject("""{"handled":true}"""))
        MultiHandler(outer, 0).onKeyEventHandled(JSONObject("{}"))
        MultiHandler(outer, 0).onKeyEventHandled(null)
        assertEquals(listOf(true, false, false), answers)

        val container = AndroidWebViewContainer()
        val insets = InsetsSnapshot(null)
        // assertSame checks identity: the same snapshot object is returned to the caller and kept
        // by the container as lastInsets.
        assertSame(insets, MultiHandler(container, 0).onApplyWindowInsets(View(context), insets))
        assertSame(insets, container.lastInsets)
    }

    @Test
    fun unpaidTokenResponseCarriesTheResultAndAnEmptyToken() {
        val responses = ArrayList<ReportingDetailsResponse>()
        // The assertions right after this call need the callback to have run before the call
        // returns.
        BillingClient().createAlternativeBillingOnlyReportingDetailsAsync(
            MultiHandler(ResultCallback { responses.add(it as ReportingDetailsResponse) }, 0)
        )
        // With no paid token, the response carries an empty token string and a result map whose
        // responseCode is BILLING_UNAVAILABLE.
        assertEquals("", responses.single().externalTransactionToken)
        assertEquals(BillingClient.BILLING_UNAVAILABLE, (responses.single().billingResult as Map<*, *>)["responseCode"])
    }

    @Test
    fun userChoiceIsSentToTheDartSide() {
        val engine = FlutterEngine(context)
        val sent = ArrayList<Any?>()
        // The handler listens on the channel name used for the user-choice callback. It records
        // the message and replies with an empty list, so the sender gets an answer.
        engine.dartExecutor.dartSide().setMessageHandler(
            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"
        ) { message, reply -> sent.add(message); reply.reply(listOf<Any>()) }
        // Product types "inapp", "subs" and "other" map to INAPP, SUBS and INAPP, so the
        // unrecognised type falls back to INAPP.
        val products = listOf("inapp", "subs", "other").map { UserChoiceDetails.Product("p-$it", null, it) }
        MultiHandler(PurchaseCallbackApi(engine.dartExecutor), 0)
            .userSelectedAlternativeBilling(UserChoiceDetails("order-1", "token-1", products))
        // The channel message is a list whose single element is the UserChoiceInfo.
        val info = (sent.single() as List<*>).single() as UserChoiceInfo
        assertEquals("order-1" to "token-1", info.originalExternalTransactionId to info.externalTransactionToken)
        assertEquals(listOf(ProductType.INAPP, ProductType.SUBS, ProductType.INAPP), info.products.map { it.type })
    }
}
