/*
 * Checks that PlatformHelper's static wrappers reach the platform: entering picture-in-picture,
 * registering receivers with and without a permission, and setting a notification channel
 * description.
 */
package app.video

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import receivers.AppBroadcastReceiver

@RunWith(RobolectricTestRunner::class)
class PlatformHelperTest {
    @Test
    fun callsReachThePlatform() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlatformHelper.enterPictureInPictureMode(activity, PlatformHelper.newPipParamsBuilder().build())
        assertTrue(activity.isInPictureInPictureMode)

        val got = ArrayList<String>()
        val receiver = object : AppBroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                got.add(intent.action!!)
            }
        }
        // The same receiver is registered for a plainly and for b through the permission variant.
        PlatformHelper.registerReceiver(activity, receiver, IntentFilter("a"), Context.RECEIVER_EXPORTED)
        PlatformHelper.registerReceiverWithPermission(activity, receiver, IntentFilter("b"), Context.RECEIVER_EXPORTED)
        activity.sendBroadcast(Intent("a"))
        activity.sendBroadcast(Intent("b"))
        // Broadcasts are delivered only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        // Only a arrives: b is broadcast without any permission, and the permission registration
        // gets nothing from it.
        assertEquals(listOf("a"), got)

        val channel = NotificationChannel("video", "Video", NotificationManager.IMPORTANCE_LOW)
        PlatformHelper.setChannelDescription(channel)
        // The description is a fixed string, not the channel name passed above.
        assertEquals("BETTER_PLAYER_NOTIFICATION", channel.description)
    }
}
