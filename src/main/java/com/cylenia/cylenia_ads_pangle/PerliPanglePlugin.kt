/*
 * Bridges a Flutter app to the Pangle ad SDK: one method channel handles the SDK version, consent
 * flags, init, and loading and showing rewarded or interstitial ads, while a platform view factory
 * builds banner views that each get their own channel. Consent flags set through setPrivacy are
 * stored and folded into one consent int, both at init and whenever a flag changes after a
 * successful init. Full-screen ads are kept per placement string in a map of Slot objects, each
 * holding at most one pending load reply and one pending play reply. SDK callbacks are posted to
 * the main looper before they touch slots or replies. A placement must go through init, then load,
 * then play; otherwise load answers with a failure code and play answers notShown.
 */
package com.cylenia.cylenia_ads_pangle

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

import java.util.HashMap

/**
 * Pangle bridge for Android: one MethodChannel plus a PlatformView factory
 * for the native banner.
 *
 * The Pangle SDK's init API takes a callback listener, but the {@code init}
 * channel call still replies exactly once through the channel result.
 */
class PerliPanglePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /**
     * Application context from the engine binding, passed to PAGSdk.init; banners use the context
     * given by the view factory instead.
     */
    private lateinit var appContext: Context
    private lateinit var channel: MethodChannel
    /**
     * Held only while an activity is attached; it is null between a config-change detach and the
     * reattach, and play answers notShown during that gap.
     */
    private var activity: Activity? = null

    // Remember Dart's current consent inputs so setPrivacy and the init
    // call agree. Defaults reflect "not yet told anything" and prevent a
    // stray load from triggering personalized ads.
    private var coppa: Boolean? = null
    private var gdpr: Boolean? = null
    private var ccpa: Boolean? = null
    /**
     * Set just before PAGSdk.init and cleared on the main thread in either init callback; while it
     * is true, a second init answers "init running" instead of starting another.
     */
    private var initRunning: Boolean = false  // guards against double-init
    /**
     * SDK callbacks post through this handler, so slot fields and channel replies are changed from
     * the main thread.
     */
    private val main = Handler(Looper.getMainLooper())

    // Single-slot ad retention keyed by the Dart placement string.
    class Slot(val rewarded: Boolean) {
        // Exactly one of these is non-null after a successful load. A dart
        // call for a given placement either reuses or replaces the slot.
        var rewardedAd: PAGRewardedAd? = null
        // Set by the interstitial load callback; a rewarded slot fills rewardedAd instead.
        var interstitial: PAGInterstitialAd? = null
        // Reset to false at the start of each play, set by onUserEarnedReward, and read at
        // dismissal to pick "rewarded" over "closed".
        var gotReward: Boolean = false
        // Non-null only while a load is pending; it is nulled after its single answer so that a
        // replacement, a detach or a late SDK callback cannot reply twice.
        var loadReply: MethodChannel.Result? = null
        // Non-null while the ad is on screen, so it also marks the slot as playing: load will not
        // short-circuit and play answers notShown while it is set.
        var playReply: MethodChannel.Result? = null

        // True once either SDK ad has arrived; the rewarded constructor flag alone does not tell
        // which field is filled.
        val loaded: Boolean get() = rewardedAd != null || interstitial != null
    }

    /**
     * At most one Slot per placement. Callbacks compare identity before removing, so a stale
     * slot's callback never removes the slot that replaced it.
     */
    private val ads: HashMap<String, Slot> = HashMap()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        appContext = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "perli/pangle")
        channel.setMethodCallHandler(this)
        // The factory keeps the messenger so that each banner can open its own channel suffixed
        // with its view id.
        binding.platformViewRegistry.registerViewFactory(
            "perli/pangle_banner",
            BannerFactory(binding.binaryMessenger)
        )
    }

    /**
     * Every pending load or play future on the Dart side is completed with a failure before all
     * slots are dropped.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        for (slot in ads.values) {
            slot.loadReply?.success(mapOf("ok" to false, "code" to "detached"))
            slot.playReply?.success("notShown")
            // Cleared so the SDK's later callbacks for this slot answer nothing twice.
            slot.loadReply = null
            slot.playReply = null
        }
        ads.clear()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * Play checks this field, so an ad cannot be shown while the activity is being recreated.
     */
    override fun onDetachedFromActivityForConfigChanges() { activity = null }
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }
    override fun onDetachedFromActivity() { activity = null }

    /**
     * Any exception thrown by a helper or by the SDK is answered as a "pangle" error whose message
     * is the exception's simple class name.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                "sdkVersion" -> result.success(PAGSdk.getSDKVersion())
                "setPrivacy" -> setPrivacy(call, result)
                "init" -> init(call, result)
                "load" -> load(call, result)
                "play" -> play(call, result)
                else -> result.notImplemented()
            }
        } catch (e: Throwable) {
            result.error("pangle", e.javaClass.simpleName, null)
        }
    }

    private fun setPrivacy(call: MethodCall, result: MethodChannel.Result) {
        val flag = call.argument<String>("flag")
        // The value is checked before the flag, so a call that lacks a value reports "no value"
        // even when the flag is unknown.
        val value = call.argument<Boolean>("value")
        if (value == null) {
            result.error("pangle", "no value", null)
            return
        }
        when (flag) {
            "coppa" -> coppa = value
            "gdpr" -> gdpr = value
            "ccpa" -> ccpa = value
            else -> {
                // An unknown flag leaves all three stored fields unchanged.
                result.error("pangle", "unknown flag", null)
                return
            }
        }
        // Applied on the next init; when the SDK is already initialized,
        // push the new consent value now as well.
        if (PAGSdk.isInitSuccess()) {
            // Before a successful init nothing is pushed; init reads the stored fields when it
            // builds the config.
            PAGConfig.setPAConsent(paConsent())
        }
        result.success(true)
    }

    /// Map Dart's (coppa, gdpr, ccpa) triple to Pangle's PAConsent int.
    /// Consent (1) is given only when CCPA is true AND GDPR is not false
    /// AND COPPA is false. Anything else resolves to no consent (0).
    private fun paConsent(): Int {
        // Examples: ccpa=true, gdpr=null, coppa=false gives 1; the same with gdpr=false gives 0;
        // ccpa=null gives 0 whatever the other two are.
        if (ccpa != true) return 0
        if (gdpr == false) return 0
        if (coppa != false) return 0
        return 1
    }

    /**
     * Checks run in this order: app id, COPPA, CCPA, already initialized, init in progress. For
     * example, coppa=null with ccpa=true answers "coppa", not "privacy unset".
     */
    private fun init(call: MethodCall, result: MethodChannel.Result) {
        // A missing or whitespace-only id such as "  " trims to empty and is answered "no app id".
        val appId = (call.argument<String>("appId") ?: "").trim()
        if (appId.isEmpty()) {
            result.success(mapOf("ok" to false, "code" to "no app id"))
            return
        }
        // COPPA must have been set explicitly to false; a flag that was never set (null) blocks
        // init just as true does.
        if (coppa != false) {
            result.success(mapOf("ok" to false, "code" to "coppa"))
            return
        }
        // Require a CCPA decision before init.
        if (ccpa == null) {
            result.success(mapOf("ok" to false, "code" to "privacy unset"))
            return
        }
        // A repeated init after success only refreshes consent and reports ok, so calling init
        // again is harmless.
        if (PAGSdk.isInitSuccess()) {
            PAGConfig.setPAConsent(paConsent())
            result.success(mapOf("ok" to true))
            return
        }
        if (initRunning) {
            result.success(mapOf("ok" to false, "code" to "init running"))
            return
        }
        initRunning = true

        val config = PAGConfig.Builder()
            .appId(appId)
            .setPAConsent(paConsent())
            .supportMultiProcess(false)
            .debugLog(false)
            .build()

        // Wrapped so that the SDK invoking both callbacks, or either one twice, still yields a
        // single channel reply.
        val once = Once(result)
        PAGSdk.init(appContext, config, object : PAGSdk.PAGInitCallback {
            override fun success() {
                main.post {
                    initRunning = false
                    once.success(mapOf("ok" to true))
                }
            }
            override fun fail(code: Int, msg: String) {
                main.post {
                    initRunning = false
                    // The failure code here is the SDK's Int, while the other failure codes are
                    // strings, so the Dart side receives either type under "code".
                    once.success(mapOf("ok" to false, "code" to code))
                }
            }
        })
    }

    // Wrapper that forwards only the first reply to the channel result.
    class Once(private val r: MethodChannel.Result) {
        private var done = false
        fun success(v: Any?) {
            if (done) return
            done = true
            r.success(v)
        }
    }

    private fun load(call: MethodCall, result: MethodChannel.Result) {
        val placement = call.argument<String>("placement") ?: ""
        // Only a Boolean true selects rewarded; a missing argument or any other value loads an
        // interstitial.
        val rewarded = call.argument<Any?>("rewarded") == true
        if (placement.isEmpty() || !PAGSdk.isInitSuccess()) {
            result.success(mapOf("ok" to false, "code" to "not ready"))
            return
        }

        val existing = ads[placement]
        // If the ad is currently playing (playReply set), this falls through and a fresh slot
        // replaces the playing one; the old slot's playFinish then finds a different slot in the
        // map and leaves it.
        if (existing != null && existing.loaded && existing.playReply == null) {
            // Same placement already loaded and not being played right now.
            // Short-circuit to success so the Dart side does not reload.
            result.success(mapOf("ok" to true))
            return
        }
        // If a load is pending for this placement, fail the older caller.
        existing?.loadReply?.success(
            mapOf("ok" to false, "code" to "replaced")
        )
        // The older caller is answered before its slot is replaced, so its Dart future completes
        // with "replaced" rather than staying pending.
        existing?.loadReply = null

        // A new Slot is created each time rather than reused, so late callbacks from an earlier
        // load write only into the orphaned slot.
        val slot = Slot(rewarded)
        slot.loadReply = result
        ads[placement] = slot

        if (rewarded) {
            PAGRewardedAd.loadAd(placement, PAGRewardedRequest(), object : PAGRewardedAdLoadListener {
                override fun onAdLoaded(ad: PAGRewardedAd) {
                    main.post {
                        slot.rewardedAd = ad
                        slot.loadReply?.success(mapOf("ok" to true))
                        slot.loadReply = null
                    }
                }
                override fun onError(code: Int, msg: String) {
                    main.post {
                        slot.loadReply?.success(mapOf("ok" to false, "code" to code))
                        slot.loadReply = null
                        // The slot is removed only if this load's slot is still the one mapped; a
                        // newer load for the same placement keeps its entry.
                        if (ads[placement] === slot) ads.remove(placement)
                    }
                }
            })
        } else {
            PAGInterstitialAd.loadAd(placement, PAGInterstitialRequest(), object : PAGInterstitialAdLoadListener {
                override fun onAdLoaded(ad: PAGInterstitialAd) {
                    main.post {
                        slot.interstitial = ad
                        slot.loadReply?.success(mapOf("ok" to true))
                        slot.loadReply = null
                    }
                }
                override fun onError(code: Int, msg: String) {
                    main.post {
                        slot.loadReply?.success(mapOf("ok" to false, "code" to code))
                        slot.loadReply = null
                        if (ads[placement] === slot) ads.remove(placement)
                    }
                }
            })
        }
    }

    private fun play(call: MethodCall, result: MethodChannel.Result) {
        val placement = call.argument<String>("placement") ?: ""
        val slot = ads[placement]
        val act = activity
        // Missing or unloaded slot, a play already in progress, or no activity: the answer is
        // "notShown" and the slot is left untouched.
        if (slot == null || !slot.loaded || slot.playReply != null || act == null) {
            result.success("notShown")
            return
        }
        // Set before show, so a load or play that arrives while the ad is on screen sees the slot
        // as playing.
        slot.playReply = result
        slot.gotReward = false

        val rewarded = slot.rewardedAd
        val inter = slot.interstitial

        if (slot.rewarded && rewarded != null) {
            rewarded.setAdInteractionListener(object : PAGRewardedAdInteractionListener {
                override fun onAdShowed() {}
                override fun onAdClicked() {}
                override fun onAdDismissed() {
                    // Read on the main thread, after the reward posted before the dismissal.
                    main.post {
                        val tag = if (slot.gotReward) "rewarded" else "closed"
                        playFinish(slot, placement, tag)
                    }
                }
                override fun onUserEarnedReward(item: PAGRewardItem?) {
                    // Only a flag is set here; the reply waits for dismissal, which reads it.
                    main.post { slot.gotReward = true }
                }
                override fun onUserEarnedRewardFail(errorCode: Int, errorMsg: String?) {}
            })
            rewarded.show(act)
        } else if (inter != null) {
            inter.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
                override fun onAdShowed() {}
                override fun onAdClicked() {}
                // Not posted here because playFinish posts itself.
                override fun onAdDismissed() { playFinish(slot, placement, "closed") }
            })
            inter.show(act)
        } else {
            // Fallback for a type mismatch: treat as not-shown and drop the slot.
            playFinish(slot, placement, "notShown")
        }
    }

    /**
     * Posts, answers the play future once, then drops the slot, so each loaded ad is shown once
     * and the placement must be loaded again before the next play.
     */
    private fun playFinish(slot: Slot, placement: String, reason: String) {
        main.post {
            slot.playReply?.success(reason)
            slot.playReply = null
            if (ads[placement] === slot) ads.remove(placement)
        }
    }

    // ── platform view factory for the native banner ──
    class BannerFactory(private val messenger: BinaryMessenger) :
        PlatformViewFactory(StandardMessageCodec.INSTANCE) {
        /**
         * Missing or non-map creation params give an empty placement, and that banner's load then
         * reports "not ready".
         */
        override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
            val map = args as? Map<*, *>
            val placement = (map?.get("placement") as? String) ?: ""
            return PangleBanner(context, messenger, viewId, placement)
        }
    }

    class PangleBanner(
        context: Context,
        messenger: BinaryMessenger,
        viewId: Int,
        private val placement: String,
    ) : PlatformView, MethodCallHandler {
        /**
         * Unique per view id, so several banners on screen each get their own loaded or failed
         * events.
         */
        private val channel = MethodChannel(messenger, "perli/pangle_banner/$viewId")
        private val frame = FrameLayout(context)
        private var ad: PAGBannerAd? = null
        private val main = Handler(Looper.getMainLooper())
        private var disposed = false
        /**
         * Only the first load that passes the readiness check starts an SDK request; later load
         * calls just reply null, including after an error.
         */
        private var loadAsked = false

        init { channel.setMethodCallHandler(this) }

        override fun getView(): View = frame

        /**
         * Load replies null at once; the outcome arrives later as a "loaded" or "failed" call on
         * this view's channel.
         */
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            when (call.method) {
                "load" -> {
                    if (placement.isEmpty() || !PAGSdk.isInitSuccess()) {
                        result.success(null)
                        // loadAsked stays false here, so a load after init has completed can still
                        // start a request.
                        fail("not ready")
                        return
                    }
                    if (!loadAsked) {
                        loadAsked = true
                        val req = PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50)
                        PAGBannerAd.loadAd(placement, req, object : PAGBannerAdLoadListener {
                            override fun onAdLoaded(loaded: PAGBannerAd) {
                                main.post {
                                    // An ad that arrives after dispose is destroyed instead of
                                    // attached to a frame that is no longer shown.
                                    if (disposed) { loaded.destroy(); return@post }
                                    ad = loaded
                                    loaded.setAdInteractionListener(object : PAGBannerAdInteractionListener {
                                        override fun onAdShowed() {}
                                        override fun onAdClicked() {}
                                        override fun onAdDismissed() {}
                                    })
                                    // Clears anything already in the frame before the banner view
                                    // is attached.
                                    frame.removeAllViews()
                                    frame.addView(loaded.bannerView)
                                    notifyLoaded()
                                }
                            }
                            // The numeric SDK code is sent as a string, unlike the full-screen
                            // load path.
                            override fun onError(code: Int, msg: String) { fail(code.toString()) }
                        })
                    }
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }

        /**
         * Posted so that Dart is notified from the main thread even when the SDK reports an error
         * from another thread.
         */
        fun fail(code: String) { main.post { notifyFailed(code) } }

        private fun notifyLoaded() { if (!disposed) channel.invokeMethod("loaded", null) }
        private fun notifyFailed(code: String) { if (!disposed) channel.invokeMethod("failed", code) }

        /**
         * Disposed is set first, so callbacks already posted send nothing and a banner still
         * loading is destroyed when it arrives; errors from teardown are swallowed.
         */
        override fun dispose() {
            disposed = true
            channel.setMethodCallHandler(null)
            try { frame.removeAllViews(); ad?.destroy() } catch (_: Throwable) {}
            ad = null
        }
    }
}
