/*
 * Bridges a Flutter app to the Vungle (Liftoff) ad SDK over the "perli/liftoff" channel: privacy
 * flags, SDK init, fullscreen interstitial or rewarded ads, and a banner platform view. Each
 * placement key maps to one Slot holding its ad and the pending load and play replies. load fills
 * a new Slot, play stores its reply, and the slot's FullscreenListener answers both on the main
 * thread, then drops the map entry if that slot is still current. init must succeed before load,
 * and load before play; otherwise the answer is a not-ready map or "notShown". Each banner view
 * has its own numbered channel, loads at most once and reports "loaded" or "failed" back to Dart.
 */
package com.cylenia.cylenia_ads_liftoff

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import com.vungle.ads.AdConfig
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.InitializationListener
import com.vungle.ads.InterstitialAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleBannerView
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class PerliLiftoffPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private lateinit var appContext: Context
    private var activity: Activity? = null
    /**
     * SDK callbacks post through this handler, so channel replies and every change to Slot fields
     * and the ads map happen on the main thread.
     */
    val main = Handler(Looper.getMainLooper())

    // 정적 광고 슬롯. 완료/실패/사전검사실패에 회신이 정확히 한 번 가도록 상태를 단계별로 놓는다.
    class Slot(val ad: BaseFullscreenAd, val rewarded: Boolean) {
        // Set only in onAdLoaded; play answers "notShown" while it is false.
        var loaded = false
        // Pending replies stay non-null only until answered; each path that answers also nulls
        // them, so a later callback for the same slot replies nothing.
        var loadReply: MethodChannel.Result? = null
        var playReply: MethodChannel.Result? = null
        // Reset by every play, set by onAdRewarded and read by onAdEnd to choose between
        // "rewarded" and "closed".
        var gotReward = false
    }

    /**
     * One Slot per placement key; a fresh load for the same key overwrites the entry while the old
     * listener still holds its own slot.
     */
    private val ads = HashMap<String, Slot>()

    // 같은 초기화 콜백이 두 번 들어와도 회신은 한 번만
    class Once(private val r: MethodChannel.Result) {
        // Only success is guarded; both init callbacks go through it, so whichever is posted first
        // wins.
        private var done = false
        fun success(v: Any?) {
            if (done) return
            done = true
            r.success(v)
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        appContext = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "perli/liftoff")
        channel.setMethodCallHandler(this)
        // Dart creates banners through this view type; the factory shares the messenger so each
        // banner can open its own channel.
        binding.platformViewRegistry.registerViewFactory("perli/liftoff_banner", BannerFactory(binding.binaryMessenger))
    }

    // 엔진 분리 시 채널을 끊고 남은 회신을 모두 소진한다.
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
     * While the activity is null, play answers "notShown" and load builds ads with the application
     * context.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // 어떤 예외든 채널 오류로 회신한다.
        try {
            when (call.method) {
                "sdkVersion" -> result.success(VungleAds.getSdkVersion())
                "setPrivacy" -> setPrivacy(call, result)
                "init" -> init(call, result)
                "load" -> load(call, result)
                "play" -> play(call, result)
                else -> result.notImplemented()
            }
        } catch (t: Throwable) {
            // Only the exception's class name reaches Dart, as the error message.
            result.error("liftoff", t.javaClass.simpleName, null)
        }
    }

    private fun setPrivacy(call: MethodCall, result: MethodChannel.Result) {
        val flag = call.argument<String>("flag")
        // A missing value fails before the flag is checked; an unknown flag fails after.
        val v = call.argument<Boolean>("value") ?: return result.error("liftoff", "no value", null)
        when (flag) {
            "coppa" -> { VunglePrivacySettings.setCOPPAStatus(v); result.success(true) }
            "gdpr" -> { VunglePrivacySettings.setGDPRStatus(v, call.argument<String>("version") ?: ""); result.success(true) }
            "ccpa" -> { VunglePrivacySettings.setCCPAStatus(v); result.success(true) }
            else -> result.error("liftoff", "unknown flag", null)
        }
    }

    private fun init(call: MethodCall, result: MethodChannel.Result) {
        val appId = (call.argument<String>("appId") ?: "").trim()
        // The id is trimmed first, so "  " counts as empty and answers ok=false without touching
        // the SDK.
        if (appId.isEmpty()) return result.success(mapOf("ok" to false, "code" to "no app id"))
        // A second init after success answers ok=true at once, without calling the SDK's init
        // again.
        if (VungleAds.isInitialized()) {
            return result.success(mapOf("ok" to true))
        }
        val once = Once(result)
        VungleAds.init(appContext, appId, object : InitializationListener {
            override fun onSuccess() {
                main.post { once.success(mapOf("ok" to true)) }
            }

            override fun onError(vungleError: VungleError) {
                main.post { once.success(mapOf("ok" to false, "code" to vungleError.code)) }
            }
        })
    }

    private fun load(call: MethodCall, result: MethodChannel.Result) {
        val key = call.argument<String>("placement") ?: ""
        // A missing or null "rewarded" yields false, so the ad is an interstitial.
        val rewarded = call.argument<Boolean>("rewarded") == true
        if (key.isEmpty() || !VungleAds.isInitialized()) {
            return result.success(mapOf("ok" to false, "code" to "not ready"))
        }
        // A loaded, idle, playable slot is reused as is. Otherwise a still-pending load is
        // answered "replaced", and that old slot's listener may later set loaded on it but replies
        // to nobody.
        ads[key]?.let { existing ->
            if (existing.loaded && existing.playReply == null && existing.ad.canPlayAd()) {
                return result.success(mapOf("ok" to true))
            }
            existing.loadReply?.success(mapOf("ok" to false, "code" to "replaced"))
            existing.loadReply = null
        }
        // The activity is preferred when attached; the application context is the fallback.
        val ctx: Context = activity ?: appContext
        val ad: BaseFullscreenAd = if (rewarded) RewardedAd(ctx, key, AdConfig())
        else InterstitialAd(ctx, key, AdConfig())
        val slot = Slot(ad, rewarded).apply { loadReply = result }
        // Stored before load starts, so if the SDK calls back, the listener sees this slot as
        // current.
        ads[key] = slot
        ad.adListener = FullscreenListener(key, slot)
        ad.load(null)
    }

    private fun play(call: MethodCall, result: MethodChannel.Result) {
        val key = call.argument<String>("placement") ?: ""
        val slot = ads[key]
        val a = activity
        // Any one of these refuses play: no slot, not yet loaded, a play already pending, no
        // activity, or the SDK reporting the ad unplayable.
        if (slot == null || !slot.loaded || slot.playReply != null || a == null || !slot.ad.canPlayAd()) {
            return result.success("notShown")
        }
        // The reply is stored before play so the listener's end or failure callback can answer it.
        slot.playReply = result
        slot.gotReward = false
        slot.ad.play(a)
    }

    // 광고 1개당 리스너 1개. 맵 정리는 자기 슬롯이 아직 현재 슬롯일 때만 한다.
    inner class FullscreenListener(
        private val placement: String,
        private val slot: Slot,
    ) : RewardedAdListener {
        /**
         * Identity check: after a reload replaced the entry, an old slot's callbacks leave the
         * newer slot in the map.
         */
        private fun current(): Boolean = ads[placement] === slot

        override fun onAdLoaded(baseAd: BaseAd) {
            main.post {
                // Set even when loadReply is already null, such as after a "replaced" answer.
                slot.loaded = true
                slot.loadReply?.success(mapOf("ok" to true))
                slot.loadReply = null
            }
        }

        override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
            main.post {
                slot.loadReply?.success(mapOf("ok" to false, "code" to adError.code))
                slot.loadReply = null
                // A failed load drops the slot, so the next load creates a new ad.
                if (current()) ads.remove(placement)
            }
        }

        override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
            main.post {
                slot.playReply?.success("notShown")
                slot.playReply = null
                if (current()) ads.remove(placement)
            }
        }

        override fun onAdRewarded(baseAd: BaseAd) {
            // Posted to the same main handler as onAdEnd, so a reward reported before the end is
            // seen when the end is handled.
            main.post { slot.gotReward = true }
        }

        override fun onAdEnd(baseAd: BaseAd) {
            main.post {
                // Rewarded slot with onAdRewarded before onAdEnd gives "rewarded"; rewarded
                // without it, or any interstitial, gives "closed".
                slot.playReply?.success(if (slot.rewarded && slot.gotReward) "rewarded" else "closed")
                slot.playReply = null
                if (current()) ads.remove(placement)
            }
        }

        override fun onAdStart(baseAd: BaseAd) {}
        override fun onAdImpression(baseAd: BaseAd) {}
        override fun onAdClicked(baseAd: BaseAd) {}
        override fun onAdLeftApplication(baseAd: BaseAd) {}
    }

    class BannerFactory(private val messenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
        override fun create(context: Context, id: Int, args: Any?): PlatformView {
            // A missing or non-map argument gives an empty placement, and then the banner shows a
            // blank view.
            val p = (args as? Map<*, *>)?.get("placement") as? String ?: ""
            return LiftoffBanner(context, messenger, id, p)
        }
    }

    // 배너는 플랫폼 뷰 dispose 에서 정리된다.
    class LiftoffBanner(
        context: Context,
        messenger: BinaryMessenger,
        id: Int,
        private val placement: String,
    ) : PlatformView, MethodChannel.MethodCallHandler {
        private val channel = MethodChannel(messenger, "perli/liftoff_banner/$id")
        private val main = Handler(Looper.getMainLooper())
        /**
         * Guards against repeated "load" calls from Dart, so the SDK banner is asked to load at
         * most once per view.
         */
        private var loadAsked = false

        // placement 가 없으면 배너를 만들지 않는다.
        private val banner: VungleBannerView? = if (placement.isEmpty()) null
        else VungleBannerView(context, placement, VungleAdSize.BANNER)

        /**
         * Blank view returned by getView when no banner was built.
         */
        private val empty: View = View(context)

        init {
            channel.setMethodCallHandler(this)
            banner?.adListener = object : BannerAdListener {
                override fun onAdLoaded(baseAd: BaseAd) {
                    main.post { channel.invokeMethod("loaded", null, null) }
                }
                override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
                    main.post {
                        // The SDK error code is sent as a string argument.
                        channel.invokeMethod("failed", adError.code.toString(), null)
                    }
                }
                override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
                    main.post {
                        channel.invokeMethod("failed", adError.code.toString(), null)
                    }
                }
                override fun onAdStart(baseAd: BaseAd) {}
                override fun onAdImpression(baseAd: BaseAd) {}
                override fun onAdClicked(baseAd: BaseAd) {}
                override fun onAdEnd(baseAd: BaseAd) {}
                override fun onAdLeftApplication(baseAd: BaseAd) {}
            }
        }

        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            if (call.method != "load") return result.notImplemented()
            val b = banner
            // The call itself succeeds; the not-ready state is then reported through a separate
            // "failed" event with "not ready".
            if (b == null || !VungleAds.isInitialized()) {
                result.success(null)
                return channel.invokeMethod("failed", "not ready", null)
            }
            if (!loadAsked) {
                loadAsked = true
                b.load()
            }
            result.success(null)
        }

        /**
         * With no placement the view is the blank placeholder.
         */
        override fun getView(): View = banner ?: empty

        override fun dispose() {
            channel.setMethodCallHandler(null)
            try {
                // Any exception from finishAd is caught, so dispose finishes after the channel
                // handler is cleared.
                banner?.finishAd()
            } catch (t: Throwable) {
            }
        }

        /**
         * These four hooks are empty; the banner needs nothing on Flutter view attach/detach or
         * input connection changes.
         */
        @SuppressLint("NewApi")
        override fun onFlutterViewAttached(flutterView: View) {
        }

        @SuppressLint("NewApi")
        override fun onFlutterViewDetached() {
        }

        @SuppressLint("NewApi")
        override fun onInputConnectionLocked() {
        }

        @SuppressLint("NewApi")
        override fun onInputConnectionUnlocked() {
        }
    }
}
