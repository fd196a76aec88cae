/*
 * Drives MainActivity under Robolectric and checks its native behaviour through the engine's
 * method channels and dispatched key events. DartSide plays the Dart end: it calls into the
 * activity's channels and records what native code sends back. Each test launches its own
 * activity, feeds key events with explicit timestamps so tap, hold and repeat handling can be
 * measured, and reads started activities, broadcasts and package manager state from Robolectric
 * shadows. TaskbarController keeps static state, so the taskbar test resets it before launching.
 */
package com.cylenia.watch

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.net.Uri
import android.provider.Settings
import android.view.KeyEvent
import android.view.WindowInsetsController
import app.taskbar.TaskbarController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup runs create, start and resume, so the engine and its channels exist when this returns;
     * with a null intent no data is given and initialRoute stays null.
     */
    private fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    private fun view(uri: Uri) = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(uri)

    /**
     * Down time and event time are both at, so any timing logic sees only the spacing between
     * successive calls; repeat marks the auto-repeated downs of a held key.
     */
    private fun key(activity: MainActivity, action: Int, code: Int, at: Long, repeat: Int = 0) =
        activity.dispatchKeyEvent(KeyEvent(at, at, action, code, repeat))

    @Test
    fun startRegistersTheChannels() {
        val activity = launch().get()
        val channels = activity.engine.dartExecutor.channels()
        val own = listOf(activity.appChannelName, activity.remoteKeysChannelName, activity.torrentLinkChannelName, activity.taskbarChannelName, activity.phoneServerChannelName)
        // The activity's five own channels plus the two ad plugin channels are registered, and
        // nothing else.
        assertEquals((own + listOf("perli/liftoff", "perli/pangle")).toSet(), channels)
        assertNull(activity.initialRoute)
    }

    @Test
    fun assistKeyStartsTheSpeakerAppOrFallsThrough() {
        // With activity checking on, an intent that no activity resolves cannot be started, so the
        // first assist press finds no speaker app and is left unhandled.
        shadowOf(app).checkActivities(true)
        val activity = launch().get()
        assertFalse(key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ASSIST, 1))
        assertFalse(key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ASSIST, 2))

        val speaker = ComponentName("com.cylenia.perlispeaker", "com.cylenia.perlispeaker.Assist")
        shadowOf(app.packageManager).addActivityIfNotPresent(speaker)
        shadowOf(app.packageManager).addIntentFilterForActivity(speaker, IntentFilter("android.intent.action.ASSIST").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Once an activity answers the ASSIST action, F4 is treated like the assist key: both down
        // and up are consumed and the started intent targets the speaker package.
        assertTrue(key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F4, 3))
        assertTrue(key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F4, 4))
        assertEquals("com.cylenia.perlispeaker", shadowOf(activity).nextStartedActivity.`package`)
    }

    @Test
    fun heldBackOpensHomeAndATapPassesThrough() {
        val activity = launch().get()
        // A 200 ms press counts as a tap, so nothing is started; the 500 ms hold below is consumed
        // and opens the home screen.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1000)
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 1200)
        assertNull(shadowOf(activity).nextStartedActivity)
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 2000)
        assertTrue(key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 2500))
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun remoteKeysBecomeActions() {
        val activity = launch().get()
        val dart = DartSide(activity.engine)
        val keys = activity.remoteKeysChannelName
        dart.listen(keys)
        // Media keys are only consumed after Dart reports an active player through
        // setPlayerActive.
        assertFalse(key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 1))
        dart.call(keys, "setPlayerActive", true)
        assertTrue(key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 2))
        assertTrue(key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 3))
        // Traced expectations: PAGE_UP with the player active gives brightnessUp, the right tap
        // gives dpadRight, the left hold with two repeats gives a single prevEpisode, PAGE_UP in
        // live mode gives channelUp, the live left press gives dpadLeft, and the last PAGE_UP
        // after the player goes inactive sends nothing.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP, 4)
        // A tap, then a hold that fires once however long it repeats.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 10)
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 100)
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 1000)
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 2000, 1)
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 2500, 2)
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT, 2600)
        dart.call(keys, "setLiveActive", true)
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP, 3000)
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 3100)
        dart.call(keys, "setPlayerActive", false)
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP, 3200)
        // Runs pending main-thread messages so every outgoing channel call has reached the
        // listener before the list is compared.
        ShadowLooper.idleMainLooper()
        assertEquals(
            listOf("playPause", "brightnessUp", "dpadRight", "prevEpisode", "channelUp", "dpadLeft"),
            dart.received[keys]!!.map { it.second },
        )
        // Turning the player off also clears channel key handling, even though live mode was set
        // to true earlier.
        assertFalse(activity.channelKeysEnabled)
    }

    @Test
    fun torrentLinkIsHandedOutOnceAndLaterLinksAreSent() {
        val magnet = "magnet:?xt=urn:btih:abc"
        // A VIEW intent carrying a magnet link sets the initial route to "/" and keeps the link
        // for Dart to fetch.
        val controller = launch(view(Uri.parse(magnet)))
        val activity = controller.get()
        assertEquals("/", activity.initialRoute)
        val dart = DartSide(activity.engine)
        val links = activity.torrentLinkChannelName
        assertEquals(mapOf("url" to magnet), dart.call(links, "getInitialTorrentLink").value)
        // The initial link is handed out only once; a second request gets null.
        assertNull(dart.call(links, "getInitialTorrentLink").value)

        dart.listen(links)
        // A later SEND intent whose text has surrounding spaces arrives through onNewIntent and is
        // pushed to Dart trimmed, as a torrentLink call rather than through getInitialTorrentLink.
        val shared = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "  $magnet ")
        controller.newIntent(shared)
        assertEquals("torrentLink" to mapOf("url" to magnet), dart.received[links]!!.single())
    }

    @Test
    fun torrentPayloadsAreRecognised() {
        // Each payload launches a fresh activity with the intent and returns what its first
        // getInitialTorrentLink reply holds.
        fun payload(intent: Intent): Any? {
            val activity = launch(intent).get()
            return DartSide(activity.engine).call(activity.torrentLinkChannelName, "getInitialTorrentLink").value
        }
        // A small bencoded file is sent as its bytes plus file name, while http(s) links ending in
        // .torrent or typed application/x-bittorrent are sent as a url.
        val torrent = File.createTempFile("movie", ".torrent").apply { writeBytes("d4:infod4:name1:xee".toByteArray()) }
        val bytes = payload(view(Uri.fromFile(torrent))) as Map<*, *>
        assertArrayEquals(torrent.readBytes(), bytes["bytes"] as ByteArray)
        assertEquals(torrent.name, bytes["name"])
        assertEquals(mapOf("url" to "https://x.org/a.torrent"), payload(view(Uri.parse("https://x.org/a.torrent"))))
        assertEquals(mapOf("url" to "https://x.org/a"), payload(view(Uri.EMPTY).setDataAndType(Uri.parse("https://x.org/a"), "application/x-bittorrent")))

        val notBencoded = File.createTempFile("page", ".torrent").apply { writeText("<html>") }
        val tooLarge = File.createTempFile("big", ".torrent").apply { writeBytes(ByteArray(8 * 1024 * 1024 + 1) { 100 }) }
        // Each of these yields null: an https link with neither the extension nor the type, a
        // .torrent file that is not bencoded, one 1 byte over 8 MiB, and an ftp link.
        for (uri in listOf(Uri.parse("https://x.org/a"), Uri.fromFile(notBencoded), Uri.fromFile(tooLarge), Uri.parse("ftp://x.org/a.torrent"))) {
            assertNull(uri.toString(), payload(view(uri)))
        }
    }

    @Test
    fun immersiveModeHidesTheBarsAndIsReappliedOnFocus() {
        val activity = launch().get()
        val dart = DartSide(activity.engine)
        // setImmersive answers true and leaves the system bars shown only transiently by a swipe.
        assertEquals(true, dart.call(activity.appChannelName, "setImmersive", true).value)
        val insets = activity.window.insetsController!!
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.systemBarsBehavior)
        // The behaviour is reset by hand to show that regaining window focus applies immersive
        // mode again.
        insets.systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
        activity.onWindowFocusChanged(true)
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.systemBarsBehavior)
        // The API 26+ adjustment reaches every view.
        assertFalse(activity.window.decorView.defaultFocusHighlightEnabled)
        assertEquals(true, dart.call(activity.appChannelName, "minimise").value)
    }

    @Test
    fun deviceQueries() {
        // Leanback marks the device as a TV, and a settings activity answering the wifi display
        // action lets openScreenMirror report that action as the one it started.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        shadowOf(app).checkActivities(true)
        val wifiDisplay = ComponentName("com.android.settings", "com.android.settings.WifiDisplay")
        shadowOf(app.packageManager).addActivityIfNotPresent(wifiDisplay)
        shadowOf(app.packageManager).addIntentFilterForActivity(wifiDisplay, IntentFilter("android.settings.WIFI_DISPLAY_SETTINGS").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val level = MediaCodecInfo.CodecProfileLevel().apply { profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10; level = 1 }
        // Two 3840x2160 HEVC decoders with Main10, one software and one hardware, so the report
        // lists both with sw/hw tags and marks support, hardware decoding and Main10 as true.
        fun hevc(name: String, hardware: Boolean) = MediaCodecInfoBuilder.newBuilder().setName(name).setIsHardwareAccelerated(hardware)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 3840, 2160))
                .setProfileLevels(arrayOf(level)).setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build()
        ShadowMediaCodecList.addCodec(hevc("c2.android.hevc.decoder", false))
        ShadowMediaCodecList.addCodec(hevc("c2.vendor.hevc.decoder", true))
        val activity = launch().get()
        val dart = DartSide(activity.engine)
        val env = dart.call(activity.appChannelName, "deviceEnv").value as Map<*, *>
        assertEquals(true, env["isTv"])
        assertEquals(false, env["hasPlayServices"])
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", dart.call(activity.appChannelName, "openScreenMirror").value)
        val hevc = dart.call(activity.appChannelName, "hevcDecodeSupport").value as Map<*, *>
        assertEquals(listOf("c2.android.hevc.decoder (sw)", "c2.vendor.hevc.decoder (hw)"), hevc["decoders"])
        assertEquals(listOf(true, true, true), listOf(hevc["supported"], hevc["hardware"], hevc["main10"]))
        // Only a lower bound is checked: maxHeight must reach at least the 2160 the codecs
        // advertise.
        assertTrue((hevc["maxHeight"] as Int) >= 2160)
    }

    @Test
    fun kioskLauncherSwitchesTheHomeAlias() {
        val activity = launch().get()
        val dart = DartSide(activity.engine)
        val alias = ComponentName(activity, "com.cylenia.watch.HomeLauncherAlias")
        assertEquals(false, dart.call(activity.appChannelName, "isKioskLauncher").value)
        // Enabling kiosk mode turns on the HomeLauncherAlias component and starts the home
        // settings screen; disabling it makes isKioskLauncher report false again.
        dart.call(activity.appChannelName, "setKioskLauncher", true)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(alias))
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(true, dart.call(activity.appChannelName, "isKioskLauncher").value)
        dart.call(activity.appChannelName, "setKioskLauncher", false)
        assertEquals(false, dart.call(activity.appChannelName, "isKioskLauncher").value)
    }

    private fun broadcasts() = shadowOf(app).broadcastIntents.map { it.action }

    /**
     * Waits on the main looper for condition, then asserts it, so a timeout fails the test instead
     * of passing silently.
     */
    private fun await(condition: () -> Boolean) {
        DartSide.awaitMain(condition)
        assertTrue(condition())
    }

    @Test
    fun taskbarChannelGoesHomeTogglesAndHidesOnResume() {
        // desktopVisible is static and outlives a test, so it is cleared before the activity is
        // launched.
        TaskbarController.desktopVisible = null
        val controller = launch()
        val activity = controller.get()
        val dart = DartSide(activity.engine)
        val taskbar = "com.cylenia.watch/taskbar"
        // Without the taskbar package, available and toggleTaskbar answer false, while goHome
        // still starts a plain home intent.
        assertEquals(false, dart.call(taskbar, "available").value)
        assertEquals(false, dart.call(taskbar, "toggleTaskbar").value)
        assertEquals(true, dart.call(taskbar, "goHome").value)
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        // Installing the taskbar package and granting its start/stop permission makes it
        // available; goHome then starts its home activity and the START broadcast arrives
        // asynchronously, hence the await.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.farmerbb.taskbar.androidx86" })
        shadowOf(app).grantPermissions("com.farmerbb.taskbar.androidx86.START_STOP_TASKBAR")
        assertEquals(true, dart.call(taskbar, "available").value)

        assertEquals(true, dart.call(taskbar, "goHome").value)
        assertEquals("com.farmerbb.taskbar.activity.HomeActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        await { "com.farmerbb.taskbar.START" in broadcasts() }
        // A resume soon after goHome leaves homePending set; after three seconds of looper time a
        // second resume clears it.
        controller.pause().resume()
        assertTrue(TaskbarController.homePending)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        controller.pause().resume()
        assertFalse(TaskbarController.homePending)
        // Hiding is broadcast again after a pause, in case the first one came too early.
        await { broadcasts().count { it == "com.farmerbb.taskbar.QUIT" } == 2 }

        // With visible set to true, toggleTaskbar starts the taskbar's start activity and
        // desktopVisible goes back to null.
        assertEquals(true, dart.call(taskbar, "setTaskbar", mapOf("visible" to true)).value)
        assertEquals(true, dart.call(taskbar, "toggleTaskbar").value)
        assertEquals("com.farmerbb.taskbar.activity.StartTaskbarActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(TaskbarController.desktopVisible)
        // Without the activity the root fallback answers from its thread; there is no su here.
        shadowOf(app).checkActivities(true)
        val fallback = dart.call(taskbar, "toggleTaskbar")
        // Waiting for count to reach 1 also shows the fallback answers exactly once.
        await { fallback.count == 1 }
        assertEquals(false, fallback.value)
    }
}
