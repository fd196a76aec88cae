/*
 * Checks MultiHandler in each role the tests give it: attaching a completer for shutdown, registry
 * deinit, non-cancelling propagation and surface futures, and passing images on from a source.
 * attach mimics CallbackToFutureAdapter, capturing both the label the handler returns and the
 * completer it received, so each test can check the label and where the completer ended up.
 * Cameras are released in main looper tasks, so the shutdown test steps the looper one task at a
 * time.
 */
package handlers

import camera.CameraRuntime
import camera.ImageForwarder
import camerautil.CameraExecutors
import capture.CameraHandle
import capture.CameraRegistry
import capture.ImageSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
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
    // Hands the handler a completer as CallbackToFutureAdapter does: its label, the completer and
    // the completer's future.
    private fun attach(handler: MultiHandler): Triple<Any?, CallbackToFutureAdapter.Completer<Any>, ListenableFuture<Any>> {
        // getFuture runs the block before returning, so label and completer are already set when
        // the Triple is built.
        var label: Any? = null
        lateinit var completer: CallbackToFutureAdapter.Completer<Any>
        val future = CallbackToFutureAdapter.getFuture<Any> {
            completer = it
            handler.attachCompleter(it).also { tag -> label = tag }
        }
        return Triple(label, completer, future)
    }

    @Test
    fun shutdownCompletesAfterTheLastCameraIsReleased() {
        val runtime = CameraRuntime(RuntimeEnvironment.getApplication(), CameraExecutors.direct())
        val cameras = listOf(CameraHandle(null), CameraHandle(null))
        runtime.cameraRegistry.cameras.putAll(mapOf("0" to cameras[0], "1" to cameras[1]))
        // Shutdown starts at attach: the factory is shut down, the orientation monitor is no
        // longer initialized and the registry is emptied, while the future stays open.
        val (label, _, done) = attach(MultiHandler(runtime, 11))
        assertEquals("CameraX shutdownInternal", label)
        assertTrue(runtime.cameraFactory.shutDown)
        assertFalse(runtime.orientationMonitor.isInitialized())
        assertTrue(runtime.cameraRegistry.cameras.isEmpty())

        val looper = ShadowLooper.shadowMainLooper()
        // Each task releases one camera, and the future completes only after the second.
        looper.runOneTask()
        assertTrue(cameras[0].released)
        assertFalse(done.isDone)
        looper.runOneTask()
        assertTrue(cameras[1].released && done.isDone)

        // A later shutdown on the same runtime returns an already completed future.
        assertTrue(attach(MultiHandler(runtime, 11)).third.isDone)
    }

    @Test
    fun eachFutureLabelWiresItsCompleter() {
        val registry = CameraRegistry()
        val (deinitLabel, deinitCompleter) = attach(MultiHandler(registry, 17))
        assertEquals("CameraRepository-deinit", deinitLabel)
        assertSame(deinitCompleter, registry.deinitCompleter)

        val source = SettableFuture.create<Any>()
        val (label, _, propagated) = attach(MultiHandler(source, 19))
        assertEquals("nonCancellationPropagating[$source]", label)
        // Cancelling a propagated future leaves the source uncancelled, while a value later set on
        // the source still reaches the first propagated future.
        attach(MultiHandler(source, 19)).third.cancel(true)
        assertFalse(source.isCancelled)
        source.set("value")
        assertEquals("value", propagated.get())

        val surface = SettableSurface()
        val (surfaceLabel, surfaceCompleter) = attach(MultiHandler(surface, 24))
        assertEquals("SettableFuture hashCode: ${surface.hashCode()}", surfaceLabel)
        assertSame(surfaceCompleter, surface.completer)
        val output = SurfaceOutputHandle()
        val (outputLabel, outputCompleter) = attach(MultiHandler(output, 0))
        assertEquals("SurfaceOutputImpl close future complete", outputLabel)
        assertSame(outputCompleter, output.closeCompleter)
    }

    @Test
    fun imagesAreForwardedOrDiscarded() {
        // An image is forwarded and counted by a forwarder; with no target the stray image is
        // closed, and the forwarded first image is not.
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
