package handlers

import camera.CameraRuntime
import camera.ImageForwarder
import camerautil.CameraExecutors
import capture.CameraHandle
import capture.CameraRegistry
import capture.ImageSource
import com.google.common.util.concurrent.SettableFuture
import futures.FutureCompleter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import processing.SettableSurface
import processing.SurfaceOutputHandle

@RunWith(RobolectricTestRunner::class)
class CameraShutdownTest {
    @Test
    fun shutdownCompletesAfterTheLastCameraIsReleased() {
        val runtime = CameraRuntime(RuntimeEnvironment.getApplication(), CameraExecutors.direct())
        val cameras = listOf(CameraHandle(null), CameraHandle(null))
        runtime.cameraRegistry.cameras.putAll(mapOf("0" to cameras[0], "1" to cameras[1]))
        val done = FutureCompleter()
        assertEquals("CameraX shutdownInternal", MultiHandler(runtime, 11).cancelFuture(done))
        assertTrue(runtime.cameraFactory.shutDown)
        assertFalse(runtime.orientationMonitor.isInitialized())
        assertTrue(runtime.cameraRegistry.cameras.isEmpty())

        val looper = ShadowLooper.shadowMainLooper()
        looper.runOneTask()
        assertTrue(cameras[0].released)
        assertFalse(done.future.isDone)
        looper.runOneTask()
        assertTrue(cameras[1].released && done.future.isDone)

        val again = FutureCompleter()
        MultiHandler(runtime, 11).cancelFuture(again)
        assertTrue(again.future.isDone)
    }

    @Test
    fun eachFutureLabelWiresItsCompleter() {
        val registry = CameraRegistry()
        val completer = FutureCompleter()
        assertEquals("CameraRepository-deinit", MultiHandler(registry, 17).cancelFuture(completer))
        assertSame(completer, registry.deinitCompleter)

        val source = SettableFuture.create<Any>()
        val cancelled = FutureCompleter()
        assertEquals("nonCancellationPropagating[$source]", MultiHandler(source, 19).cancelFuture(completer))
        MultiHandler(source, 19).cancelFuture(cancelled)
        cancelled.future.cancel(true)
        assertFalse(source.isCancelled)
        source.set("value")
        assertEquals("value", completer.future.get())

        val surface = SettableSurface()
        assertEquals("SettableFuture hashCode: ${surface.hashCode()}", MultiHandler(surface, 24).cancelFuture(completer))
        assertSame(completer, surface.completer)
        val output = SurfaceOutputHandle()
        assertEquals("SurfaceOutputImpl close future complete", MultiHandler(output, 0).cancelFuture(completer))
        assertSame(completer, output.closeCompleter)
    }

    @Test
    fun imagesAreForwardedOrDiscarded() {
        val closed = ArrayList<String>()
        val source = ImageSource()
        source.add { closed.add("first") }
        val forwarded = ArrayList<AutoCloseable>()
        val forwarder = ImageForwarder { forwarded.add(it) }
        MultiHandler(forwarder, 13).onImageAvailable(source)
        assertEquals(1 to 1, forwarder.imageCount to forwarded.size)

        source.add { closed.add("stray") }
        MultiHandler(null, 0).onImageAvailable(source)
        assertEquals(listOf("stray"), closed)
    }
}
