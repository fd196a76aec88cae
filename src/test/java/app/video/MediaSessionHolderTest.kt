/*
 * Checks that MediaSessionHolder mirrors PlayerHolder into the session: the duration goes into
 * metadata, and seeks and play state into the playback state. loadArtwork reads filePath from the
 * TaskRequest input, decodes that file and hands the bitmap to the notification controller through
 * the CallbackHandle.
 */
package app.video

import android.graphics.Bitmap
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.q_2
import common.CallbackHandle
import notification.NotificationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.PlayerHolder
import work.TaskManager
import work.TaskRequest
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaSessionHolderTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun publishesDurationStateAndThumbnail() {
        val session = q_2(null, null, null)
        val player = PlayerHolder()
        // The TaskManager runs each task inline, so loading starts at once.
        val holder = MediaSessionHolder(session, player, TaskManager { it.run() })

        player.prepare(90_000)
        assertEquals(90_000L, (session.metadata as MediaMetadataCompat).bundle.getLong("android.media.metadata.DURATION"))
        player.seekTo(5_000)
        assertEquals(5_000L, (session.playbackState as PlaybackState).position)
        player.setPlaying(true)
        assertEquals(PlaybackState.STATE_PLAYING, (session.playbackState as PlaybackState).state)

        val file = File(tmp.root, "thumb.png")
        // A real 8 by 8 PNG, so decoding has a file to read.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val controller = NotificationController()
        holder.loadArtwork(TaskRequest { Bundle().apply { putString("filePath", file.path) } }, CallbackHandle(controller, 3))
        // Lets the main looper deliver the posted result.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(file.path, shadowOf(holder.artwork).createdFromPath)
        assertSame(holder.artwork, controller.largeIcon)
        // The holder drops its observer once the artwork is delivered.
        assertTrue(holder.observers.isEmpty())
    }
}
