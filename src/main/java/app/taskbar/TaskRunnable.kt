/*
 * Runs one of four background jobs chosen by kind; each constructor stores its arguments in the
 * untyped fields, and run casts them back to the types that constructor put there. Kind 0, started
 * by TaskbarController.setDesktopVisible on a daemon thread, sends the taskbar start or quit
 * action. Kind 1 forwards a WebView visited-history update to Flutter, kind 2 passes its fields to
 * r_2.a, and kind 3 creates a media metrics playback session and records its id.
 */
package app.taskbar

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.webkit.WebView
import app.background.PendingReply
import com.vungle.ads.internal.network.q_2
import com.vungle.ads.internal.network.r_2
import logging.Logger
import io.flutter.plugin.common.BasicMessageChannel
import metrics.LogSessionUtils
import metrics.PlaybackSessionWrapper
import metrics.PlayerListenerHolder
import permissions.PermissionUtils
import pigeon.PigeonUtils
import player.PlayerHolder
import util.Preconditions
import webview.InstanceManager
import webview.ReplyCallback
import webview.WebViewClientWrapper
import io.flutter.plugin.common.BinaryMessenger

class TaskRunnable : Runnable {
    // Discriminant: 0=desktop visibility broadcast, 1=visited-history callback, 2=network call, 3=media metrics session setup.
    private val kind: Int
    // Broadcast/network/player fields remain typed as Any?; the discriminant selects the call site.
    private val data: Any?
    private val enabled: Boolean
    private val payload: Any?
    private val target: Any?

    // Secondary constructor for kind 0: Desktop visibility broadcasting.
    constructor(delays: LongArray, visible: Boolean, context: Context, action: String) {
        kind = 0
        payload = delays
        enabled = visible
        target = context
        data = action
    }

    // Secondary constructor for the kinds 1 and 2, which pass the kind explicitly.
    constructor(payload: Any?, target: Any?, data: String, enabled: Boolean, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
        this.data = data
        this.enabled = enabled
    }

    // Secondary constructor for kind 3: Media metrics playback session setup.
    constructor(context: Context, addSink: Boolean, player: PlayerHolder, listener: PlayerListenerHolder) {
        kind = 3
        target = context
        enabled = addSink
        payload = player
        data = listener
    }

    override fun run() {
        when (kind) {
        0 -> {
            val delays = payload as LongArray
            val req = enabled
            val ctx = target as Context
            val action = data as String
            // Hiding uses delays 600 and 1600, so the quit action is sent after 600 ms and again
            // 1600 ms later. Showing uses a single 0 delay and sends the start action once,
            // immediately.
            for (delay in delays) {
                // desktopVisible is compared with this request before each send and again after
                // each sleep, so a newer setDesktopVisible call cancels the remaining sends.
                if (TaskbarController.desktopVisible != req) break
                if (delay > 0) {
                    try { Thread.sleep(delay) } catch (e: InterruptedException) { return }
                    if (TaskbarController.desktopVisible != req) return
                }
                // With the permission, the broadcast is limited to the taskbar package; without
                // it, the same broadcast is attempted through a root shell.
                if (PermissionUtils.checkPermission(ctx, "com.farmerbb.taskbar.androidx86.START_STOP_TASKBAR") == PackageManager.PERMISSION_GRANTED) {
                    try { ctx.sendBroadcast(Intent(action).setPackage("com.farmerbb.taskbar.androidx86")) }
                    catch (e: Exception) { /* broadcast failed */ }
                } else {
                    TaskbarController.runAsRoot("am", "broadcast", "-a", action, "-p", "com.farmerbb.taskbar.androidx86")
                }
            }
            return
        }
        1 -> {
            val client = payload as WebViewClientWrapper
            val webView = target as WebView
            val url = data as String
            val isReload = enabled
            val api = client.webViewClientApi
            val reply = PendingReply(20)
            val registrar = api.apiHelper
            // If the client is not registered with the instance manager, an error is reported and
            // no message is sent.
            if (!(registrar.instanceManager as InstanceManager).containsInstance(client)) {
                PigeonUtils.reportError("missing-instance-error", "Callback to `WebViewClient.doUpdateVisitedHistory` failed because native instance was not in the instance manager.", "")
            } else {
                val messenger = registrar.messenger as BinaryMessenger
                val codec = registrar.codec()
                BasicMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory", codec)
                    .send(listOf(client, webView, url, isReload), ReplyCallback(reply, 23))
            }
            return
        }
        2 -> {
            r_2.a((payload as r_2), (target as q_2), data as String, enabled)
            return
        }
        }

        // Reached only when kind is not 0, 1 or 2.
        val ctx = target as Context
        val addSink = enabled
        val player = payload as PlayerHolder
        val listener = data as PlayerListenerHolder

        // A missing MEDIA_METRICS_SERVICE yields null here, and then only a warning is logged.
        val psWrapper = (ctx.getSystemService(Context.MEDIA_METRICS_SERVICE) as MediaMetricsManager?)
            ?.let { PlaybackSessionWrapper(ctx, it.createPlaybackSession()) }
        if (psWrapper == null) {
            Logger.w("ExoPlayerImpl", "MediaMetricsService unavailable.")
        } else {
            if (addSink) {
                player.analytics.listeners.add(psWrapper)
            }

            val sessionId = psWrapper.session.sessionId
            // Locking the listener makes the unset check and the assignment one step for other
            // code synchronized on the same object. checkState is given whether the held id is
            // still unset before the new session id replaces it.
            synchronized(listener) {
                val holder = listener.sessionHolder
                val current = holder.logSessionId as LogSessionId
                Preconditions.checkState(LogSessionUtils.isUnset(current))
                holder.logSessionId = sessionId
            }
        }
    }
}
