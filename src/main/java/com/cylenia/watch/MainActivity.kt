package com.cylenia.watch

import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaCodecInfo.CodecProfileLevel
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import app.channel.FilePickerState
import app.channel.MainChannelHandler
import app.channel.KeyPostTask
import app.taskbar.TaskbarController
import handlers.MultiHandler
import F0.A0_2
import F0.B0_2
import F0.C0_2
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import J7.j_2
import V4.e_2
import java.util.HashMap
import java.util.Locale
import v5.E_2

/**
 * Routes hardware keys to the speaker app, the home screen or remote actions, hands torrent links
 * to the app, and returns folder-picker results.
 */
class MainActivity : FlutterActivity() {

    // Assist/search keys launch the speaker app instead of the stock
    // assistant. If it can't be started, the key falls through so the
    // stock assistant still works.
    private val speakerPackage = "com.cylenia.perlispeaker"
    private var assistLaunched = false
    // How long Back must be held before Watch hands over to the home screen.
    private val homeHoldMillis = 500L
    // How long a left/right dpad press must be held before it counts as a
    // hold instead of a tap.
    private val dpadHoldMillis = 1000L

    private var backDownTime = 0L
    // Hold-right/left scrubbing state: the DOWN timestamp of the held
    // dpad key, and whether this press already fired its hold action.
    private var dpadDownTime = 0L
    private var longPressFired = false

    // Set while a remote session is connected / while channel keys apply.
    var remoteEnabled = false
    var channelKeysEnabled = false

    // A held Back opens the system home screen; a quick tap goes through
    // the normal dispatch.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_ASSIST,
            KeyEvent.KEYCODE_VOICE_ASSIST,
            KeyEvent.KEYCODE_SEARCH,
            KeyEvent.KEYCODE_F4 -> {
                when (event.action) {
                    KeyEvent.ACTION_DOWN -> {
                        if (event.repeatCount == 0) {
                            // Only the first DOWN tries to launch; auto-repeats reuse that outcome
                            // instead of starting the app again.
                            assistLaunched = try {
                                startActivity(Intent("android.intent.action.ASSIST")
                                    .setPackage(speakerPackage)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                true
                            } catch (e: Exception) {
                                try {
                                    val launch = packageManager
                                        .getLaunchIntentForPackage(speakerPackage)
                                    if (launch != null) {
                                        startActivity(launch
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        true
                                    } else false
                                } catch (e: Exception) { false }
                            }
                        }
                        // Speaker up → swallow the key. Not started →
                        // fall through so the stock assistant still works.
                        return if (assistLaunched) true else super.dispatchKeyEvent(event)
                    }
                    KeyEvent.ACTION_UP -> {
                        // Release follows the decision made on the first DOWN, so a press that
                        // started the speaker app is swallowed on both phases. Resetting here
                        // makes the next press decide afresh.
                        val handled = assistLaunched
                        assistLaunched = false
                        return if (handled) true else super.dispatchKeyEvent(event)
                    }
                }
            }
        }
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    if (event.repeatCount == 0) {
                        // Start the clock; don't consume the press, so a
                        // quick tap still reaches whatever handles it.
                        backDownTime = event.eventTime
                    }
                    return super.dispatchKeyEvent(event)
                }
                KeyEvent.ACTION_UP -> {
                    val downAt = backDownTime
                    // Cleared on every release, so an UP with no recorded DOWN (downAt 0) always
                    // counts as a tap, never a hold.
                    backDownTime = 0L
                    // Held past the threshold: ask for the system home app.
                    if (downAt != 0L &&
                        event.eventTime - downAt >= homeHoldMillis) {
                        try {
                            startActivity(Intent(Intent.ACTION_MAIN)
                                .addCategory(Intent.CATEGORY_HOME)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            return true
                        } catch (e: Exception) {
                            // no system home app installed
                        }
                    }
                    return super.dispatchKeyEvent(event)
                }
            }
        }
        // Hold-right/left scrubbing while a remote session is active and
        // channel keys are off. A tap is sent on key release as a dpad
        // press; a hold sends one next/previous action after dpadHoldMillis.
        if (remoteEnabled && !channelKeysEnabled &&
                (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                 event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            val isRight = event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
            val scanAction = if (isRight) "nextEpisode" else "prevEpisode"
            val tapAction = if (isRight) "dpadRight" else "dpadLeft"
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    if (event.repeatCount == 0) {
                        dpadDownTime = event.eventTime
                        longPressFired = false
                        return true
                    }
                    // longPressFired limits a hold to one scan action per press, however long the
                    // key keeps repeating.
                    if (!longPressFired && event.eventTime - dpadDownTime
                            >= dpadHoldMillis) {
                        longPressFired = true
                        mainHandler.post(KeyPostTask(this, scanAction, 0))
                    }
                    // Swallow the auto-repeats either way.
                    return true
                }
                KeyEvent.ACTION_UP -> {
                    // A release after a fired hold sends nothing, so a hold never also produces a
                    // tap.
                    if (!longPressFired &&
                        event.eventTime - dpadDownTime < dpadHoldMillis) {
                        mainHandler.post(KeyPostTask(this, tapAction, 1))
                    }
                    dpadDownTime = 0L
                    return true
                }
            }
        }
        // While a remote session is connected, map keys to the remote
        // action strings (channel keys first when enabled) and post them
        // on the main thread.
        if (remoteEnabled) {
            // The channel table wins when enabled, so PAGE_UP/PAGE_DOWN become
            // channelUp/channelDown then and brightnessUp/brightnessDown otherwise. Keys missing
            // from it fall through to the common table.
            val mapped = (if (channelKeysEnabled) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_CHANNEL_UP,
                    KeyEvent.KEYCODE_PAGE_UP -> "channelUp"
                    KeyEvent.KEYCODE_CHANNEL_DOWN,
                    KeyEvent.KEYCODE_PAGE_DOWN -> "channelDown"
                    KeyEvent.KEYCODE_GUIDE,
                    KeyEvent.KEYCODE_TV_CONTENTS_MENU -> "guide"
                    KeyEvent.KEYCODE_DPAD_UP -> "dpadUp"
                    KeyEvent.KEYCODE_DPAD_DOWN -> "dpadDown"
                    KeyEvent.KEYCODE_DPAD_LEFT -> "dpadLeft"
                    KeyEvent.KEYCODE_DPAD_RIGHT -> "dpadRight"
                    KeyEvent.KEYCODE_INFO -> "info"
                    else -> null
                }
            } else null) ?: when (event.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_PLAY,
                KeyEvent.KEYCODE_MEDIA_PAUSE -> "playPause"
                KeyEvent.KEYCODE_MEDIA_NEXT -> "nextEpisode"
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> "prevEpisode"
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> "seekForward"
                KeyEvent.KEYCODE_MEDIA_REWIND -> "seekBackward"
                KeyEvent.KEYCODE_VOLUME_UP -> "volumeUp"
                KeyEvent.KEYCODE_VOLUME_DOWN -> "volumeDown"
                KeyEvent.KEYCODE_PAGE_UP -> "brightnessUp"
                KeyEvent.KEYCODE_PAGE_DOWN -> "brightnessDown"
                KeyEvent.KEYCODE_DPAD_LEFT -> "dpadLeft"
                KeyEvent.KEYCODE_DPAD_RIGHT -> "dpadRight"
                KeyEvent.KEYCODE_DPAD_UP -> "dpadUp"
                KeyEvent.KEYCODE_DPAD_DOWN -> "dpadDown"
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER -> "select"
                KeyEvent.KEYCODE_DEL -> "back"
                else -> null
            }
            // Actions fire on key DOWN only.
            if (mapped != null && event.action == KeyEvent.ACTION_DOWN) {
                mainHandler.post(KeyPostTask(this, mapped, 2))
            }
            // Consume everything we claim — volume included — on
            // either phase.
            if (mapped != null) return true
        }
        return super.dispatchKeyEvent(event)
    }

    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    var channel: MethodChannel? = null
    var secondaryChannel: MethodChannel? = null

    val appChannelName = "com.cylenia.watch/app"
    val remoteKeysChannelName = "com.cylenia.watch/remotekeys"
    val torrentLinkChannelName = "com.cylenia.watch/torrentlink"
    val taskbarChannelName = "com.cylenia.watch/taskbar"
    val phoneServerChannelName = "com.cylenia.watch/phoneserver"

    // Creates the app's channels on the engine's messenger and registers its plugins.
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        MethodChannel(messenger, appChannelName).setMethodCallHandler(MainChannelHandler(this, 0))
        secondaryChannel = MethodChannel(messenger, remoteKeysChannelName).also {
            it.setMethodCallHandler(MainChannelHandler(this, 1))
        }
        channel = MethodChannel(messenger, torrentLinkChannelName).also {
            it.setMethodCallHandler(MainChannelHandler(this, 2))
        }
        MethodChannel(messenger, taskbarChannelName).setMethodCallHandler(MultiHandler(this, 21))
        MethodChannel(messenger, phoneServerChannelName).setMethodCallHandler(MultiHandler(filePicker, 23))
        GeneratedPluginRegistrant.registerWith(flutterEngine)
    }

    // Folder-picker state; its result arrives in onActivityResult.
    val filePicker by lazy { FilePickerState(this) }

    // Initial route: "/" when launched with a torrent payload, else the
    // "route" extra, else the io.flutter.InitialRoute meta-data.
    override fun getInitialRoute(): String? {
        // A pending torrent payload overrides any requested route.
        if (initialLinkArgs != null) return "/"
        if (intent.hasExtra("route")) return intent.getStringExtra("route")
        return try {
            metaData?.getString("io.flutter.InitialRoute")
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    // Torrent payload from the launch intent (or from a new intent that
    // arrived before the channel was available); null when there is none.
    var initialLinkArgs: HashMap<String, Any?>? = null

    // Parses a VIEW/SEND URI into the torrent payload map, or null when it
    // isn't one: a magnet: URI, an http(s) URL that looks like a torrent,
    // or the raw bytes of a .torrent file off file:// or content://.
    private fun parseTorrentUri(uri: Uri?, explicitMime: String?): HashMap<String, Any?>? {
        if (uri == null) return null
        // Only decides the http(s) case; file/content payloads are checked by their first byte
        // instead.
        val looksLikeTorrent = explicitMime == "application/x-bittorrent" ||
            (uri.path ?: "").lowercase(Locale.ROOT).endsWith(".torrent")
        when (uri.scheme?.lowercase(Locale.ROOT)) {
            "magnet" -> return hashMapOf("url" to uri.toString())
            "http", "https" -> {
                return if (looksLikeTorrent) hashMapOf("url" to uri.toString()) else null
            }
            "file", "content" -> { /* read raw torrent bytes below */ }
            else -> return null
        }
        val bytes = try {
            contentResolver.openInputStream(uri)?.use { input ->
                val out = java.io.ByteArrayOutputStream()
                val buf = ByteArray(64 * 1024)
                var total = 0
                var n: Int
                // Give up on anything larger than 8 MiB.
                while (input.read(buf).also { n = it } > 0) {
                    out.write(buf, 0, n)
                    total += n
                    if (total > 8 * 1024 * 1024) return null
                }
                out.toByteArray()
            } ?: return null
        } catch (e: Exception) {
            android.util.Log.w("PerliTorrentLink", "cannot read $uri: $e")
            return null
        }
        // A bencoded .torrent starts with 'd' (100).
        if (bytes.isEmpty() || bytes[0] != 100.toByte()) return null
        return hashMapOf("bytes" to bytes, "name" to getFileName(uri))
    }

    // null = this intent isn't a torrent payload at all.
    private fun extractTorrentLink(intent: Intent?): HashMap<String, Any?>? {
        if (intent == null) return null
        return when (intent.action) {
            Intent.ACTION_VIEW -> parseTorrentUri(intent.data, intent.type)
            Intent.ACTION_SEND -> {
                // A shared magnet: link comes as EXTRA_TEXT, a shared file
                // as EXTRA_STREAM.
                val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                    ?.trim()
                // Text is trimmed first, so leading whitespace before "magnet:" still matches;
                // other text falls back to EXTRA_STREAM.
                if (!text.isNullOrEmpty() && text.startsWith("magnet:")) {
                    hashMapOf("url" to text)
                } else {
                    parseTorrentUri(
                        intent.getParcelableExtra(Intent.EXTRA_STREAM),
                        intent.type
                    )
                }
            }
            else -> null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val picker = filePicker
        // Folder-picker request code.
        if (requestCode != 20564) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // With no pending result there is nobody to answer. It is cleared before answering so a
        // later delivery can't answer twice.
        val result = picker.result ?: return
        picker.result = null
        val treeUri = data?.data
        // A cancelled pick answers success(null), not an error.
        if (resultCode != RESULT_OK || treeUri == null) {
            result.success(null)
            return
        }
        // Persist read access to the picked tree.
        try {
            picker.context.contentResolver.takePersistableUriPermission(
                treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: Exception) {
            result.error("no_grant", e.message, null)
            return
        }
        // One active folder: release the previous grant so changing it
        // doesn't accumulate dead persisted grants.
        picker.lastUri?.let { old ->
            if (old != treeUri.toString()) {
                try {
                    picker.context.contentResolver.releasePersistableUriPermission(
                        Uri.parse(old), Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) { /* already released */ }
            }
        }
        // "primary:Download" -> folder name after the first colon. No colon
        // means internal-storage root, which names itself.
        val docId = try { DocumentsContract.getTreeDocumentId(treeUri) } catch (e: Exception) { "" }
        // "primary:Download" gives "Download". "primary:" and a failed getTreeDocumentId (docId
        // "") both give "Internal storage"; an id with no colon is used whole.
        val label = docId.substringAfter(':', docId).ifEmpty { "Internal storage" }
        result.success(mapOf(
            "uri" to treeUri.toString(),
            "label" to label,
        ))
    }

    // Resolve a URI to its display name; fall back to the last path
    // segment when nothing's available.
    private fun getFileName(uri: Uri): String? {
        if (uri.scheme == "file") return uri.lastPathSegment
        try {
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        // Returning from inside "use" still closes the cursor.
                        cursor.getString(0)?.let { return it }
                    }
                }
        } catch (e: Exception) { /* fall through to the path segment */ }
        // Reached when the query fails, returns no row or a null name.
        return uri.lastPathSegment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsed before super.onCreate so the payload is already set if the initial route is asked
        // for during creation.
        initialLinkArgs = extractTorrentLink(intent)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        // Intents without a torrent payload get the default handling.
        val torrentLink = extractTorrentLink(intent)
        if (torrentLink == null) {
            super.onNewIntent(intent)
            return
        }
        // Deliver the payload over the channel when it exists, otherwise
        // keep it until it can be picked up.
        setIntent(intent)
        val linkChannel = channel
        if (linkChannel != null) linkChannel.invokeMethod(
            "torrentLink",
            torrentLink,
            null,
        )
        else initialLinkArgs = torrentLink
    }

    override fun onResume() {
        super.onResume()
        // Within 2000 ms of the last taskbar change (both uptime clocks), resuming leaves the
        // desktop state alone.
        if (TaskbarController.homePending && SystemClock.uptimeMillis() - TaskbarController.homeRequestedAt < 2000) return

        if (TaskbarController.homePending == false) return

        // Cleared before hiding so later resumes return early.
        TaskbarController.homePending = false
        TaskbarController.setDesktopVisible(this, false)
    }

    var immersiveMode = false
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus can bring the bars back, so immersive mode is reapplied each time.
        if (hasFocus && immersiveMode) {
            applyImmersiveMode()
        }

        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applyToViewTree(window.decorView)
        }
    }
    fun applyImmersiveMode() {
        val insetsHost = j_2(window.decorView)
        val insetsController: A0_2 = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ->
                C0_2(window, insetsHost, 1)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                A0_2(window, insetsHost, 1)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                B0_2(window, insetsHost, 0)
            else ->
                A0_2(window, insetsHost, 0)
        }
        if (immersiveMode) {
            // Let content draw behind the system bars, then hide them.
            E_2.a(window, false)
            // 519 is the same mask, 0x207, that the pre-API-30 loop clears bit by bit.
            insetsController.a(519)
            insetsController.e()
        }
        else {
            // Normal mode: let content fit between system bars and show them.
            E_2.a(window, true)
            when (insetsController.a) {
                0 -> {
                    // Pre-API-30 path: clear the hiding flags type by type.
                    var type = 1
                    while (type <= 512) {
                        if ((0x207 and type) != 0) {
                            when (type) {
                                1 -> {
                                    insetsController.g(View.SYSTEM_UI_FLAG_FULLSCREEN)
                                    insetsController.b.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                                }
                                2 -> insetsController.g(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                                8 -> ((insetsController.c as j_2).b as B4.d_2).o()
                            }
                        }
                        type = type shl 1
                    }
                }
                else -> (insetsController.c as WindowInsetsController).show(519)
            }
        }
    }
    // Applies the API 26+ view adjustment to the view and all its
    // descendants.
    private fun applyToViewTree(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            e_2.u(view)
        }
        // Recurses through every descendant, so cost grows with the size of the view tree.
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                applyToViewTree(view.getChildAt(i))
            }
        }
    }
    companion object {
        val main10Profiles: Set<Int> = setOf(
            CodecProfileLevel.HEVCProfileMain10,
            CodecProfileLevel.HEVCProfileMain10HDR10,
            CodecProfileLevel.HEVCProfileMain10HDR10Plus,
        )
    }
}
