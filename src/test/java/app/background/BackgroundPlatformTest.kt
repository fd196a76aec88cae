package app.background

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Size
import io.flutter.embedding.android.FlutterView
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BackgroundPlatformTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun packageFlagsServeTheApi33Calls() {
        val packages = context.packageManager
        assertNotNull(packages.getPackageInfo(context.packageName, PackageFlagsUtil.packageInfoFlags()))
        assertNotNull(packages.getApplicationInfo(context.packageName, PackageFlagsUtil.appInfoFlags()))
        val chosen = ComponentName("p", "c")
        assertEquals(chosen, PackageFlagsUtil.getChosenComponent(Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen)))
        assertNull(PackageFlagsUtil.getChosenComponent(Intent()))
    }

    @Test
    fun platformApiHelperReachesThePlatform() {
        val view = FlutterView(context)
        PlatformApiHelper.setAutofillYes(view)
        assertEquals(1, view.importantForAutofill)
        val notifications = context.getSystemService(NotificationManager::class.java)!!
        assertNull(PlatformApiHelper.findAvailabilityChannel(notifications))
        notifications.createNotificationChannel(PlatformApiHelper.createMediaNotificationChannel("Media"))
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel("cast_media_notification").importance)
        var received = 0
        PlatformApiHelper.registerExportedReceiver(context, object : F5.k() {
            override fun onReceive(context: Context, intent: Intent) {
                received++
            }
        }, IntentFilter("app.background.PING"))
        context.sendBroadcast(Intent("app.background.PING"))
        ShadowLooper.idleMainLooper()
        assertEquals(1, received)
    }

    @Test
    fun sizeAreasCompareBeyondTheIntRange() {
        val sizes = listOf(Size(50000, 50000), Size(1, 1), Size(46341, 46340))
        assertEquals(listOf(Size(1, 1), Size(46341, 46340), Size(50000, 50000)), sizes.sortedWith(SizeAreaComparator()))
    }

    @Test
    fun videoUsageTrackerResets() {
        val tracker = VideoUsageTracker()
        tracker.videoUsage.value = 3
        tracker.reset()
        assertEquals(0, tracker.videoUsage.value)
    }

    @Test
    fun meteringRepeatingConfigStoresItsOptions() {
        val config = MeteringRepeatingConfig()
        val options = (config.getConfig() as R.m0_2).options
        assertEquals(config.t(), options[R.S0_2.q0])
        assertEquals("MeteringRepeating", options[X.k.z0])
        assertSame(w.r_2.a, options[R.S0_2.h0])
    }

    @Test
    fun emptyPreferencesStoreNothing() {
        val preferences = EmptyPreferences()
        val value = R.O0_2()
        assertSame(value, preferences.a(E.S_2(), value))
        assertNull(preferences.b(E.S_2()))
        assertTrue(preferences.A().isEmpty())
        assertSame(preferences.h0(), preferences.h0())
    }

    @Test
    fun handlerResetClearsOnlyItsOwnTask() {
        val task = Job()
        val holder = ActiveTaskHolder()
        holder.activeTask = task
        HandlerResetCallback(Job(), holder).invoke(null)
        assertSame(task, holder.activeTask)
        HandlerResetCallback(task, holder).invoke(null)
        assertNull(holder.activeTask)
    }
}
