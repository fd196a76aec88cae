package com.cylenia.cylenia_ads_liftoff

import com.cylenia.watch.DartSide
import com.cylenia.watch.MainActivity
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

/** The rules both ad plugins keep, played from the app's start over the plugin's channel [ch]. */
abstract class AdPluginRules(val ch: String, private val sdk: Class<*>) {
    val ok = mapOf("ok" to true)

    fun no(code: Any) = mapOf("ok" to false, "code" to code)

    /** The SDK stand-ins keep their state for the whole run; each test starts uninitialized. */
    @Before
    fun freshSdk() = sdk.getDeclaredField("initialized").run { isAccessible = true; setBoolean(null, false) }

    fun start(): Pair<MainActivity, DartSide> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to DartSide(activity.engine)
    }

    /** Starts the app with the plugin's SDK initialized. */
    abstract fun ready(): Pair<MainActivity, DartSide>

    /** The main path, for each plugin. */
    @Test
    fun rewardedAdPlaysFromTheAppStart() {
        val (_, dart) = ready()
        assertNotNull(dart.call(ch, "sdkVersion").value)
        assertEquals(ok, dart.call(ch, "load", mapOf("placement" to "r", "rewarded" to true)).settled().value)
        assertEquals("rewarded", dart.call(ch, "play", mapOf("placement" to "r")).settled().value)
    }

    /** Calls as Dart would without running the main looper, so the call stays pending. */
    fun DartSide.send(method: String, args: Any?) =
        DartSide.Reply().also { MethodChannel(engine.dartExecutor.dartSide(), ch).invokeMethod(method, args, it) }

    fun DartSide.Reply.settled() = apply { DartSide.awaitMain { count > 0 } }

    @Test
    fun privacyNeedsAKnownFlagAndAValue() {
        val (_, dart) = start()
        for (flag in listOf("coppa", "gdpr", "ccpa")) {
            assertEquals(true, dart.call(ch, "setPrivacy", mapOf("flag" to flag, "value" to false)).value)
        }
        assertEquals("no value", dart.call(ch, "setPrivacy", mapOf("flag" to "coppa")).errorMessage)
        assertEquals("unknown flag", dart.call(ch, "setPrivacy", mapOf("flag" to "x", "value" to true)).errorMessage)
    }

    @Test
    fun playAndLoadAnswerEachCallOnce() {
        val (_, dart) = ready()
        assertEquals("notShown", dart.call(ch, "play", mapOf("placement" to "i")).value)
        val first = dart.send("load", mapOf("placement" to "i"))
        val second = dart.call(ch, "load", mapOf("placement" to "i")).settled()
        // The worker reports in order: the replaced load's own callback has come and gone.
        assertEquals(listOf(no("replaced"), 1, ok), listOf(first.value, first.count, second.value))
        assertEquals("closed", dart.call(ch, "play", mapOf("placement" to "i")).settled().value)
    }

    @Test
    fun detachingAnswersWhatIsPending() {
        val (activity, dart) = ready()
        dart.call(ch, "load", mapOf("placement" to "p", "rewarded" to true)).settled()
        val play = dart.send("play", mapOf("placement" to "p"))
        val load = dart.send("load", mapOf("placement" to "q"))
        activity.engine.destroy()
        assertEquals(listOf("notShown", no("detached")), listOf(play.value, load.value))
        // A load after a new start reports after the detached ads' callbacks, which answer nothing.
        ready().second.call(ch, "load", mapOf("placement" to "r")).settled()
        assertEquals(listOf(1, 1), listOf(play.count, load.count))
    }

    @Test
    fun bannerViewLoadsOnItsChannel() {
        val (activity, dart) = ready()
        val view = activity.engine.platformViewRegistry.createView(activity, "${ch}_banner", 7, mapOf("placement" to "b"))
        dart.listen("${ch}_banner/7")
        assertNull(dart.call("${ch}_banner/7", "load").value)
        DartSide.awaitMain { dart.received.isNotEmpty() }
        assertEquals(listOf("loaded" to null), dart.received["${ch}_banner/7"])
        view.dispose()
    }
}
