/*
 * Checks the phone server from both ends: the plugin channel on MainActivity that starts, stops
 * and queries PhoneServerService, and the service's own channel on the service's engine. started
 * launches the activity, asks the plugin to start, then builds the service from the intent the
 * plugin issued, so a test holds both the activity and the running service. Docs exposes a
 * temporary directory as a document tree, so listing, ranged reads and media probing go through
 * real content resolver calls. Service calls that answer after I/O go through await, which runs
 * the main looper until a reply arrives.
 */
package com.cylenia.watch

import android.app.Activity
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.provider.DocumentsContract
import android.provider.Settings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class PhoneServerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val plugin = "com.cylenia.watch/phoneserver"
    private val service = PhoneServerService.SERVICE_CHANNEL

    /** Serves the files under [base] as a document tree whose root id is "root". */
    class Docs : ContentProvider() {
        override fun onCreate() = true
        /**
         * Document ids are "root" followed by a path below base, so "root/Shows" maps to
         * base/Shows and "root" maps to base itself.
         */
        private fun file(id: String) = File(base, id.removePrefix("root"))
        /**
         * Children are listed in name order, directories typed as MIME_TYPE_DIR and every file as
         * video/mp4; rows are built as id, name, mime type, size and modified time, so the
         * projection must ask for those columns in that order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val parent = DocumentsContract.getDocumentId(uri)
            return MatrixCursor(projection).apply {
                for (child in file(parent).listFiles()!!.sorted()) {
                    val mime = if (child.isDirectory) DocumentsContract.Document.MIME_TYPE_DIR else "video/mp4"
                    addRow(arrayOf<Any?>("$parent/${child.name}", child.name, mime, child.length(), child.lastModified()))
                }
            }
        }
        /**
         * Opens the file read-only whatever mode is requested.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * The temporary file is deleted and recreated as a directory to get a unique folder,
             * shared by every use of the provider in the run.
             */
            val base: File = File.createTempFile("tree", "").also { it.delete(); it.mkdirs() }
        }
    }

    /**
     * Under Robolectric the plugin's start only records the service intent, so the service is
     * built from that intent and given its first start command here.
     */
    private fun started(): Pair<MainActivity, ServiceController<PhoneServerService>> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(true, DartSide(activity.engine).call(plugin, "start").value)
        val intent = shadowOf(app).nextStartedService
        return activity to Robolectric.buildService(PhoneServerService::class.java, intent).create().startCommand(0, 1)
    }

    /** Runs the I/O thread's work and the main-thread answer. */
    private fun DartSide.await(method: String, args: Any?) = call(service, method, args).also { DartSide.awaitMain { it.count > 0 } }

    @Test
    fun pluginChannelStartsAndStopsTheService() {
        val (activity, controller) = started()
        val server = controller.get()
        val dart = DartSide(activity.engine)
        assertTrue(PhoneServerService.isRunning)
        assertEquals(true, dart.call(plugin, "isRunning").value)
        // The service went to the foreground with notification id 20563, the same id later used to
        // look up its notification.
        assertEquals(20563, shadowOf(server).lastForegroundNotificationId)
        assertEquals(activity.filesDir.absolutePath, dart.call(plugin, "filesDir").value)
        // deviceName reads the device_name global setting.
        Settings.Global.putString(app.contentResolver, "device_name", "Living room")
        assertEquals("Living room", dart.call(plugin, "deviceName").value)

        // Listening on the service engine's channel lets the test see the stopping call the
        // service sends to Dart before it stops itself.
        val serviceDart = DartSide(server.engine)
        serviceDart.listen(service)
        assertEquals(true, dart.call(plugin, "stop").value)
        val stop = shadowOf(app).nextStartedService
        assertEquals(PhoneServerService.ACTION_STOP, stop.action)
        // The stop intent carries ACTION_STOP, and delivering it as a second start command stops
        // the service.
        controller.withIntent(stop).startCommand(0, 2)
        ShadowLooper.idleMainLooper()
        assertEquals("stopping", serviceDart.received[service]!!.single().first)
        assertFalse(PhoneServerService.isRunning)
        assertTrue(shadowOf(server).isStoppedBySelf)
    }

    @Test
    fun serviceChannelUpdatesNotificationKeepsAwakeAndStops() {
        val (_, controller) = started()
        val server = controller.get()
        val dart = DartSide(server.engine)
        // A null text falls back to the service's own notificationText.
        dart.call(service, "updateNotification", mapOf("title" to "Sharing", "text" to null))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(20563)
        assertEquals("Sharing", shadowOf(shown).contentTitle)
        assertEquals(server.notificationText, shadowOf(shown).contentText)
        dart.call(service, "setBusy", mapOf("busy" to true))
        val lock: PowerManager.WakeLock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        // Only a boolean true keeps the wake lock; a non-boolean value such as "yes" releases it.
        dart.call(service, "setBusy", mapOf("busy" to "yes"))
        assertFalse(lock.isHeld)
        // The stop method answers null and the service stops itself.
        assertNull(dart.call(service, "stop").value)
        assertFalse(PhoneServerService.isRunning)
        assertTrue(shadowOf(server).isStoppedBySelf)
    }

    @Test
    fun networkIsReportedAndChangesAreSent() {
        val (_, controller) = started()
        val dart = DartSide(controller.get().engine)
        dart.listen(service)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        // The active network gets the wifi transport, internet capability and one IPv4 address, so
        // getNetwork reports connected wifi with that address.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, caps)
        val link = LinkProperties()
        LinkProperties::class.java.getMethod("addLinkAddress", LinkAddress::class.java)
            .invoke(link, LinkAddress(InetAddress.getByName("192.168.1.20"), 24))
        shadowOf(connectivity).setLinkProperties(network, link)
        val expected = mapOf("connected" to true, "wifi" to true, "ethernet" to false, "addresses" to listOf("192.168.1.20"))
        assertEquals(expected, dart.call(service, "getNetwork").value)

        // Every registered callback is told the network is lost; the service then pushes a network
        // call with the disconnected, empty state.
        for (callback in shadowOf(connectivity).networkCallbacks) callback.onLost(network)
        ShadowLooper.idleMainLooper()
        val lost = mapOf("connected" to false, "wifi" to false, "ethernet" to false, "addresses" to emptyList<String>())
        assertEquals("network" to lost, dart.received[service]!!.last())
    }

    @Test
    fun documentTreeIsListedReadAndProbed() {
        Robolectric.setupContentProvider(Docs::class.java, "com.test.docs")
        // The .cache folder is skipped by listTree, so only Shows/S1/e1.mp4 and a.mp4 are listed;
        // e1 holds 1,200,000 bytes, more than one read returns.
        File(Docs.base, "Shows/S1").mkdirs()
        File(Docs.base, ".cache").mkdirs()
        File(Docs.base, ".cache/x.mp4").writeText("x")
        File(Docs.base, "Shows/S1/e1.mp4").writeBytes(ByteArray(1_200_000) { it.toByte() })
        File(Docs.base, "a.mp4").writeBytes(ByteArray(10) { it.toByte() })
        val tree = DocumentsContract.buildTreeDocumentUri("com.test.docs", "root")
        val other = DocumentsContract.buildTreeDocumentUri("com.test.docs", "root/Shows")
        // Only the root tree is granted, so the Shows subtree counts as lacking access and reads
        // or lists through it fail with the saf error code.
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val (activity, controller) = started()
        val dart = DartSide(controller.get().engine)

        assertEquals(true, DartSide(activity.engine).call(plugin, "hasFolderAccess", mapOf("tree" to tree.toString())).value)
        assertEquals(false, dart.await("hasAccess", mapOf("tree" to other.toString())).value)
        val entries = dart.await("listTree", mapOf("tree" to tree.toString())).value as List<*>
        assertEquals(listOf("Shows/S1/e1.mp4", "a.mp4"), entries.map { (it as Map<*, *>)["rel"] as String }.sorted())

        val a = DocumentsContract.buildDocumentUriUsingTree(tree, "root/a.mp4").toString()
        // Reading 100 bytes from offset 4 of the 10-byte a.mp4 returns only the 6 bytes left.
        assertArrayEquals(byteArrayOf(4, 5, 6, 7, 8, 9), dart.await("readRange", mapOf("uri" to a, "offset" to 4, "length" to 100)).value as ByteArray)
        val handles = controller.get().saf.handles
        val openA = handles[a]!!
        val e1 = DocumentsContract.buildDocumentUriUsingTree(tree, "root/Shows/S1/e1.mp4").toString()
        // A 4,000,000-byte request on e1 is capped at 1,048,576 bytes, which is 1 MiB.
        assertEquals(1_048_576, (dart.await("readRange", mapOf("uri" to e1, "length" to 4_000_000)).value as ByteArray).size)
        // A fifth open document evicts the least recently read one and closes both its halves.
        val names = listOf("b", "c", "d")
        val more = names.map { DocumentsContract.buildDocumentUriUsingTree(tree, "root/$it.mp4").toString() }
        // Reading b, c and d opens three more documents; since e1 was read after a, a is the least
        // recent and is evicted, leaving e1, b, c and d.
        for ((name, uri) in names.zip(more)) {
            File(Docs.base, "$name.mp4").writeText(name)
            assertArrayEquals(name.toByteArray(), dart.await("readRange", mapOf("uri" to uri, "length" to 1)).value as ByteArray)
        }
        assertEquals(setOf(e1) + more, handles.keys)
        assertFalse(openA.channel.isOpen)
        assertEquals("Already closed", assertThrows(IllegalStateException::class.java) { openA.descriptor.fd }.message)
        val outside = DocumentsContract.buildDocumentUriUsingTree(other, "root/Shows/S1/e1.mp4").toString()
        assertEquals("saf", dart.await("readRange", mapOf("uri" to outside, "length" to 1)).errorCode)
        assertEquals("saf", dart.await("listTree", mapOf("tree" to other.toString())).errorCode)

        // The transform names every opened descriptor e1, so the shadow extractor finds the tracks
        // registered below for any document probed.
        DataSource.setFileDescriptorTransform(object : DataSource.FileDescriptorTransform {
            override fun toString(fd: java.io.FileDescriptor, offset: Long) = "e1"
        })
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("e1"), MediaFormat.createVideoFormat("video/hevc", 1920, 1080).apply { setLong("durationUs", 2_400_000) }, ByteArray(4))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("e1"), MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 6).apply { setString("language", "und") }, ByteArray(4))
        val probe = dart.await("probe", mapOf("uri" to e1)).value as Map<*, *>
        // A duration of 2,400,000 µs gives 2.4 s, and 1,200,000 bytes × 8 / 2.4 s gives the
        // expected bitrate of 4,000,000; the audio's "und" language comes back as null.
        assertEquals(listOf("hevc", 1920, 1080, 2.4, 4_000_000), listOf(probe["video_codec"], probe["width"], probe["height"], probe["duration"], probe["bitrate"]))
        assertEquals(listOf(mapOf("codec" to "aac", "lang" to null, "channels" to 6, "title" to null)), probe["audios"])
    }

    @Test
    fun pickFolderPersistsTheGrantAndAnswersOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = DartSide(activity.engine)
        val old = DocumentsContract.buildTreeDocumentUri("com.test.docs", "primary:Old")
        app.contentResolver.takePersistableUriPermission(old, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A second pickFolder while one is pending is refused with busy, and the first reply waits
        // for the picker result.
        val reply = dart.call(plugin, "pickFolder", mapOf("previous" to old.toString()))
        assertEquals("busy", dart.call(plugin, "pickFolder").errorCode)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        val picked = DocumentsContract.buildTreeDocumentUri("com.test.docs", "primary:Movies")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The label is the part of the picked tree id after the colon, and the previous grant is
        // released so only the new tree stays persisted.
        assertEquals(mapOf("uri" to picked.toString(), "label" to "Movies"), reply.value)
        assertEquals(listOf(picked), app.contentResolver.persistedUriPermissions.map { it.uri })

        // A cancelled picker answers null exactly once.
        val cancelled = dart.call(plugin, "pickFolder")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(1, cancelled.count)
        assertNull(cancelled.value)
    }
}
