/*
 * Runs DeferredTask, DispatchExecutor, the PendingQueue drain, ZoomUpdateCoroutine and
 * SessionOperations.openSession on Robolectric, and checks what each one hands on. DeferredTask's
 * last constructor argument picks which target's callback runs, so each case pairs a target with
 * its mode. The suspend-style tests call invoke or the static helpers by hand with the shared
 * completion, compare the return with COROUTINE_SUSPENDED and read any later result from finished.
 */
package app.background

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.tiktok.appevents.TTAppEventLogger
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BackgroundTasksTest {
    private val scope = CoroutineScope(EmptyCoroutineContext)
    private var finished: Any? = null
    /**
     * Keeps each result it is resumed with in finished, so a test sees when a suspended call ended
     * and with what.
     */
    private val completion = object : o8.c_2 {
        override fun resumeWith(result: Any?) {
            finished = result
        }
    }

    @Test
    fun deferredTaskReachesEachTarget() {
        var got = -1
        DeferredTask(object : R.p_2() {
            override fun a(captureConfigId: Int) {
                got = captureConfigId
            }
        }, 7, 0).run()
        assertEquals(7, got)
        // The runnable reads its own thread priority, so 10 shows the task set the priority it was
        // given before running.
        DeferredTask({ got = Process.getThreadPriority(Process.myTid()) }, 10).run()
        assertEquals(10, got)
        val logger = TTAppEventLogger()
        DeferredTask(logger, 3, 2).run()
        assertEquals(3, logger.lastFlushReason)
        DeferredTask(g1.d_2(AudioManager.OnAudioFocusChangeListener { got = it }), -2, 3).run()
        assertEquals(-2, got)
        val dart = DartExecutor()
        val sent = ArrayList<Any?>()
        // Collects the arguments of each call reaching the Dart side of flutter/platform, which is
        // where the listener below sends.
        MethodChannel(dart.dartSide(), "flutter/platform").setMethodCallHandler { call, _ -> sent += call.arguments }
        val listener = io.flutter.plugin.platform.e_2(PlatformChannel(MethodChannel(dart, "flutter/platform")))
        DeferredTask(listener, 6, 4).run()
        DeferredTask(listener, 2, 4).run()
        // Mode 4 with value 6 sent [false], then with value 2 sent [true].
        assertEquals(listOf(listOf(false), listOf(true)), sent)
        val renderers = o1.E_2(o1.E_2.Slot(2))
        DeferredTask(renderers, 0, true).run()
        assertEquals(listOf(1033), renderers.w.events)
        val player = o1.y_2()
        player.B = androidx.recyclerview.widget.b_2(i1.B_2(Handler(Looper.getMainLooper())))
        // Mode 6 with value 4 is expected to set a to 1, add exactly one update carrying 4 and set
        // e to 4.
        DeferredTask(I1.E_2(o1.u_2(player)), 4, 6).run()
        assertEquals(1, player.B.a)
        assertEquals(4, ((player.B.updates.single() as h4.d_2).c as h8.Q_2).a)
        assertEquals(4, player.B.e)
    }

    @Test
    fun dispatchExecutorSendsEachModeToItsTarget() {
        val handed = ArrayList<Runnable>()
        var runs = 0
        // This executor runs what it is handed at once, so mode 0 wraps the task in a
        // WrappedRunnable and it runs here.
        DispatchExecutor(QueuedExecutor { handed += it; it.run() }, 0).execute { runs++ }
        assertTrue(handed.single() is WrappedRunnable)
        assertEquals(1, runs)
        val looper = Looper.getMainLooper()
        for ((mode, target) in listOf(1 to i1.B_2(Handler(looper)), 2 to Handler(looper), 3 to v2.t_2(looper))) {
            // Modes 1 to 3 post to the main looper: runs stays at mode after execute and reaches
            // mode + 1 only when the looper idles, e.g. 2 then 3 for mode 2.
            DispatchExecutor(target, mode).execute { runs++ }
            assertEquals(mode, runs)
            ShadowLooper.idleMainLooper()
            assertEquals(mode + 1, runs)
        }
    }

    @Test
    fun queueDrainWaitsForTheLockThenDrains() {
        val queue = PendingQueue()
        queue.pending.addAll(listOf(1, 2))
        // On a fresh queue the first c call returns Unit without suspending.
        assertSame(Unit, queue.mutex.c(completion))
        // With the mutex taken, the drain suspends and leaves both items queued.
        assertSame(COROUTINE_SUSPENDED, QueueDrainLambda(queue, null).invoke(scope, completion))
        assertEquals(2, queue.pending.size)
        // After e(null) the drain resumes at once, empties pending and completes with Unit.
        queue.mutex.e(null)
        assertTrue(queue.pending.isEmpty())
        assertSame(Unit, finished)
        assertSame(Unit, queue.mutex.c(completion))
    }

    @Test
    fun zoomUpdateRefreshesOnlyOnChange() {
        var refreshes = 0
        val controller = CaptureController { refreshes++ }
        fun update(vararg templates: Int) =
            ZoomUpdateCoroutine(null, templates.map { R.D0_2(R.S_2(it)) }.toSet(), controller).invoke(scope, completion)
        // Trace: {3} sets mode 3 with one refresh; {3} again or an empty set changes nothing; {2,
        // 5} gives mode 1 and a second refresh; {-1} leaves both alone.
        update(3)
        assertEquals(3 to 1, controller.captureMode to refreshes)
        update(3)
        update()
        assertEquals(3 to 1, controller.captureMode to refreshes)
        update(2, 5)
        assertEquals(1 to 2, controller.captureMode to refreshes)
        update(-1)
        assertEquals(1 to 2, controller.captureMode to refreshes)
    }

    @Test
    fun openSessionResumesThroughItsCallbacks() {
        val operations = SessionOperations()
        // invokeSuspend turns the resumed value into "opened ...", which reaches completion and so
        // finished.
        val caller = object : q8.c_2(completion) {
            override fun invokeSuspend(result: Any?) = "opened $result"
        }
        assertSame(COROUTINE_SUSPENDED, SessionOperations.openSession(operations, "config", 500L, caller))
        assertEquals("config", operations.config)
        operations.complete("session")
        assertEquals("opened session", finished)
        // After complete, awaitResult returns the stored value without suspending.
        assertEquals("session", SessionOperations.awaitResult(operations, caller))
    }
}
