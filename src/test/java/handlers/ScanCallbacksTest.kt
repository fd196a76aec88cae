/*
 * Drives a ScannerController through MultiHandler. Decoded QR frames reach its result callback,
 * failures reach its error callback, NORMAL detection speed throttles frames, and surface requests
 * and zoom reach the camera. frame() draws a real QR code into a bitmap so the barcode scanner can
 * decode it. analyze() then idles the main looper so that work posted there runs before the
 * assertions. The tests compare the collected results and errors lists.
 */
package handlers

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Size
import camera.ImageFrame
import camera.SurfaceRequestHandle
import capture.CameraControllerImpl
import capture.CameraHandle
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.flutter.view.TextureRegistry
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import scanner.ScannerController
import scanner.ScannerPlugin
import settings.DetectionSpeed

@RunWith(RobolectricTestRunner::class)
class ScanCallbacksTest {
    /**
     * Each element holds the texts decoded from one frame.
     */
    private val results = ArrayList<List<String>>()
    private val errors = ArrayList<String>()
    private val controller = ScannerController({ results.add(it) }, { errors.add(it) })

    /**
     * Index it maps to column it % size and row it / size. A null text gives an all-white frame
     * with no code in it.
     */
    private fun frame(text: String?): ImageFrame {
        val size = 120
        val code = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        val pixels = IntArray(size * size) { if (code?.get(it % size, it / size) == true) Color.BLACK else Color.WHITE }
        return ImageFrame(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888), 90)
    }

    private fun analyze(frame: ImageFrame): ImageFrame {
        MultiHandler(MultiHandler(controller, 3), 0).analyzeImage(frame)
        // Idling runs anything the analysis posted to the main looper, so results and errors are
        // recorded before the caller checks them.
        ShadowLooper.idleMainLooper()
        return frame
    }

    @Test
    fun framesAreScannedAndAlwaysClosed() {
        // Every frame must end up closed, whether it decodes, holds no code or fails. The blank
        // frame adds no result.
        assertTrue(analyze(frame("watch-42")).closed)
        assertTrue(analyze(frame(null)).closed)
        controller.convertViaBitmap = true
        assertTrue(analyze(frame("via-bitmap")).closed)
        assertEquals(listOf(listOf("watch-42"), listOf("via-bitmap")), results)

        // Once the scanner is closed, and again when the converter throws, frames are still
        // closed. Each failure's message lands in errors in order, and results stay at 2.
        controller.barcodeScanner!!.close()
        assertTrue(analyze(frame("y")).closed)
        controller.imageConverter = { _, _ -> throw IllegalArgumentException("bad frame") }
        controller.convertViaBitmap = false
        assertTrue(analyze(frame("x")).closed)
        assertEquals(listOf("This detector is already closed!", "bad frame"), errors)
        assertEquals(2, results.size)
    }

    @Test
    fun normalSpeedDropsFramesUntilTheTimeoutPasses() {
        // In NORMAL mode, frame "b" arrives inside the timeout after "a", so it is dropped but
        // still closed. After the looper advances by detectionTimeout milliseconds, "c" is
        // scanned.
        controller.detectionSpeed = DetectionSpeed.NORMAL
        analyze(frame("a"))
        assertTrue(analyze(frame("b")).closed)
        ShadowLooper.idleMainLooper(controller.detectionTimeout, TimeUnit.MILLISECONDS)
        analyze(frame("c"))
        assertEquals(listOf(listOf("a"), listOf("c")), results)
    }

    @Test
    fun surfaceAndZoomReachTheCamera() {
        val producer = TextureRegistry.SurfaceProducer()
        val request = SurfaceRequestHandle(Size(640, 480))
        // The producer takes the request's 640×480 size, and its surface is handed to the request.
        MultiHandler(controller, producer).provideSurface(request)
        assertEquals(640 to 480, producer.width to producer.height)
        assertSame(producer.surface, request.surface)

        val zoom = MultiHandler(ScannerPlugin().also { it.controller = controller }, 0)
        // Zoom fails while no camera is set. Once a CameraHandle exists it succeeds and sets the
        // control's zoom ratio to the requested value.
        assertFalse(zoom.setZoom(2f))
        val control = CameraControllerImpl()
        controller.camera = CameraHandle(control)
        assertTrue(zoom.setZoom(2.5f))
        assertEquals(2.5f, control.zoomRatio)
    }
}
