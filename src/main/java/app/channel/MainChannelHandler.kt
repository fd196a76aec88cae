/*
 * Answers Flutter method-channel calls for MainActivity, with kind choosing one of three call
 * sets: device and system queries, remote-key capture flags, or the one-time startup link. Each
 * branch reads call.arguments or named arguments and acts on the activity or PackageManager. Every
 * branch but one replies through result before returning, using notImplemented for unknown method
 * names. videoSanityProbe instead passes result to a MapFetchTask started on a new thread, so
 * onMethodCall returns before any reply is sent for that call.
 */
package app.channel

import android.app.UiModeManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.provider.Settings
import com.cylenia.watch.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import util.ComponentNames

class MainChannelHandler(
    val activity: MainActivity,
    val kind: Int,
) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        when (kind) {
            0 ->
                // Device queries, window mode and system settings shortcuts.
                when (call.method) {
                    "setImmersive" -> {
                        // A missing or non-Boolean argument counts as false, which turns immersive
                        // mode off.
                        activity.immersiveMode = call.arguments as? Boolean ?: false
                        activity.applyImmersiveMode()
                        result.success(true)
                    }
                    "minimise" -> {
                        // Passing true moves the whole task to the background whatever activity is
                        // on top, without finishing it.
                        activity.moveTaskToBack(true)
                        result.success(true)
                    }
                    "deviceEnv" -> {
                        val pm = activity.packageManager
                        // The device counts as a TV if any of four signals holds: the leanback
                        // feature, the leanback_only feature, the UI mode reporting television, or
                        // the Fire TV feature; a null UiModeManager only fails that one check.
                        val isTv =
                            pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
                                pm.hasSystemFeature("android.software.leanback_only") ||
                                (activity.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType ==
                                Configuration.UI_MODE_TYPE_TELEVISION ||
                                pm.hasSystemFeature("amazon.hardware.fire_tv")
                        val hasGms =
                            try {
                                // Play Services counts only if its package is installed and
                                // enabled; getApplicationInfo throws when the package is absent,
                                // and that maps to false.
                                pm.getApplicationInfo("com.google.android.gms", 0).enabled
                            } catch (_: Exception) {
                                false
                            }
                        // The Amazon manufacturer match is case-insensitive, so any casing of the
                        // name flags Fire TV even without the feature.
                        val isFireTv =
                            pm.hasSystemFeature("amazon.hardware.fire_tv") ||
                                android.os.Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
                        result.success(
                            mapOf(
                                "isTv" to isTv,
                                "isFireTv" to isFireTv,
                                "hasPlayServices" to hasGms,
                                "hasTouchscreen" to pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN),
                                "manufacturer" to android.os.Build.MANUFACTURER,
                                "model" to android.os.Build.MODEL,
                            ),
                        )
                    }
                    "openScreenMirror" -> {
                        // Try the Cast settings, then Wi-Fi Display, then Display
                        // settings. Returns the action that opened, or null if none did.
                        var opened: String? = null
                        for (action in listOf(
                            "android.settings.CAST_SETTINGS",
                            "android.settings.WIFI_DISPLAY_SETTINGS",
                            "android.settings.DISPLAY_SETTINGS",
                        )) {
                            try {
                                // startActivity throws when no activity handles the action, which
                                // moves on to the next one; break stops at the first success, so
                                // at most one settings screen opens.
                                activity.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                opened = action
                                break
                            } catch (_: Exception) {
                            }
                        }
                        result.success(opened)
                    }
                    // Enable or disable the home launcher alias; when enabling, show
                    // Android's HOME picker so the user can set it as home.
                    "setKioskLauncher" -> {
                        // A missing or non-Boolean argument disables the alias.
                        val enable = call.arguments as? Boolean ?: false
                        val alias =
                            ComponentName(
                                activity,
                                ComponentNames.aliasClass(activity.packageName, ".HomeLauncherAlias"),
                            )
                        // DONT_KILL_APP keeps the app's process running while the alias's enabled
                        // state changes.
                        activity.packageManager.setComponentEnabledSetting(
                            alias,
                            if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                        if (enable) {
                            // Open Android's HOME settings to pick the default launcher.
                            try {
                                activity.startActivity(
                                    Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                )
                            } catch (_: Exception) { /* no home settings on device */ }
                        }
                        result.success(true)
                    }
                    "isKioskLauncher" -> {
                        val alias =
                            ComponentName(
                                activity,
                                ComponentNames.aliasClass(activity.packageName, ".HomeLauncherAlias"),
                            )
                        // Only an explicitly set ENABLED state reports true; the DEFAULT state
                        // gives false even if the manifest declares the alias enabled.
                        val state = activity.packageManager.getComponentEnabledSetting(alias)
                        result.success(state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                    }
                    // Enumerates video/hevc MediaCodec decoders and reports whether one
                    // exists, whether one is hardware, whether a hardware decoder lists a
                    // profile from MainActivity's profile set, the largest supported
                    // hardware height, and the full decoder list.
                    "hevcDecodeSupport" -> {
                        // If listing codecs throws, the scan stops and the exception text is
                        // returned under error, alongside whatever flags and decoders were
                        // gathered so far.
                        val resultMap = HashMap<String, Any?>()
                        val decoderList = ArrayList<String>()
                        var supported = false
                        var hardware = false
                        var main10 = false
                        var maxHeight = 0
                        var errorStr: String? = null
                        try {
                            val infos = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
                            for (ci in infos) {
                                // Encoders are skipped, as is any codec whose supported types lack
                                // video/hevc in a case-insensitive match.
                                if (ci.isEncoder || ci.supportedTypes.none { it.equals(MediaFormat.MIMETYPE_VIDEO_HEVC, ignoreCase = true) }) {
                                    continue
                                }
                                supported = true
                                // On Q and above the platform flag decides; on older versions, any
                                // decoder not named with the software prefixes OMX.google. or
                                // c2.android. is treated as hardware.
                                val hw =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        ci.isHardwareAccelerated
                                    } else {
                                        !ci.name.startsWith("OMX.google.", true) &&
                                            !ci.name.startsWith("c2.android.", true)
                                    }
                                if (hw) hardware = true
                                // Entries read as the codec name followed by (hw) or (sw).
                                decoderList.add("${ci.name} (${if (hw) "hw" else "sw"})")
                                try {
                                    val caps = ci.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
                                    // Only hardware decoders count toward main10 and maxHeight.
                                    if (hw) {
                                        for (pl in caps.profileLevels) {
                                            // main10 becomes true once any profile of any hardware
                                            // decoder is in main10Profiles, and nothing sets it
                                            // back to false.
                                            if (pl.profile in MainActivity.main10Profiles) main10 = true
                                        }
                                        caps.videoCapabilities?.let {
                                            // maxHeight keeps the largest upper bound seen,
                                            // starting from 0; for example, hardware decoders
                                            // reporting 1088 and 2160 give 2160.
                                            val h = it.supportedHeights.upper
                                            if (h > maxHeight) maxHeight = h
                                        }
                                    }
                                } catch (_: Exception) {
                                    // capability introspection is best-effort
                                }
                            }
                        } catch (e: Exception) {
                            errorStr = e.toString()
                        }
                        errorStr?.let { resultMap["error"] = it }
                        resultMap["supported"] = supported
                        resultMap["hardware"] = hardware
                        resultMap["main10"] = main10
                        resultMap["maxHeight"] = maxHeight
                        resultMap["decoders"] = decoderList
                        result.success(resultMap)
                    }
                    // Opens a video off the main thread and answers one map (VideoSanityProbe).
                    "videoSanityProbe" -> {
                        // The task's deadline is start plus timeoutMs, with 10000 as the default;
                        // for example, start 5000 with no timeoutMs gives 15000. retries defaults
                        // to 0.
                        val start = System.currentTimeMillis()
                        Thread(
                            app.video.MapFetchTask(
                                activity, call.argument("tag"), call.argument("path"), call.argument("headers"), start,
                                call.argument<Number>("retries")?.toInt() ?: 0,
                                start + (call.argument<Number>("timeoutMs")?.toLong() ?: 10_000L), result,
                            ),
                        ).start()
                    }
                    else -> result.notImplemented()
                }
            1 ->
                // Player and live-channel key capture flags; leaving the player
                // also clears the live flag.
                when (call.method) {
                    "setPlayerActive" -> {
                        // Turning the player off clears both flags, while turning it on leaves
                        // channelKeysEnabled as it was until setLiveActive sets it.
                        val on = call.arguments as? Boolean ?: false
                        activity.remoteEnabled = on
                        if (!on) {
                            activity.channelKeysEnabled = false
                        }
                        result.success(true)
                    }
                    "setLiveActive" -> {
                        val on = call.arguments as? Boolean ?: false
                        activity.channelKeysEnabled = on
                        result.success(true)
                    }
                    else -> result.notImplemented()
                }
            else ->
                // Hands out the startup link arguments once, then clears them.
                if (call.method == "getInitialTorrentLink") {
                    // The value is read before it is cleared, so the first call gets the link
                    // arguments (possibly null) and later calls get null unless initialLinkArgs is
                    // set again.
                    val v = activity.initialLinkArgs
                    result.success(v)
                    activity.initialLinkArgs = null
                } else {
                    result.notImplemented()
                }
        }
    }
}
