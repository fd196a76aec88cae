/*
 * One class implements many unrelated callback interfaces: camera surfaces and shutdown, barcode
 * scanning, log upload over HTTP, input-method content, billing, key events and several method
 * channels. Each instance holds only a target object and a variant number. Every method casts the
 * target to the type that use needs, and methods shared by several uses switch on the variant. A
 * target whose type does not match the method or variant fails with a ClassCastException. Handlers
 * also chain: some wrap another MultiHandler as their target, and some build new instances, such
 * as variant 17 inside variant 11 or variant 2 inside scanning. Any state they share lives in the
 * targets, such as the registry, controller, service or picker state.
 */
package handlers

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.provider.Settings
import android.support.v4.media.session.q_2
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection
import billingresults.ResultCallback
import callbacks.CallbackWrapper
import camera.CameraRuntime
import camera.ImageForwarder
import camera.ImageFrame
import camera.OrientationMonitor
import camera.SurfaceProviderCallback
import camera.SurfaceRequestHandle
import camerautil.BitmapProcessing
import camerautil.CameraExecutors
import camerautil.CameraLog
import camerautil.FrameBitmaps
import camerautil.ThreadChecks
import capture.CameraControllerImpl
import capture.CameraHandle
import capture.CameraRegistry
import capture.ImageAvailableListener
import capture.ImageSource
import io.flutter.plugin.common.BasicMessageChannel
import channel.MessageReply
import collect.Combiner
import collect.MappingCombiner
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import collections.CollectionSizes
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetails
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.UserChoiceBillingListener
import com.android.billingclient.api.UserChoiceDetails
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.common.InputImage
import com.cylenia.watch.PhoneServerService
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import content.PlatformContentBuilder
import documents.TreeAccess
import editor.EditorView
import com.google.firebase.encoders.EncodingException
import encoding.EncoderConfig
import encoding.ValueWriter
import extractor.StreamMetadata
import extractor.TimestampScaler
import futureutil.FuturePropagation
import futureutil.ImmediateFutures
import gmstasks.CompleteListener
import gmstasks.FailureListener
import gmstasks.ListenerExecutors
import gmstasks.PendingTask
import gmstasks.PendingTaskImpl
import gmstasks.SuccessListener
import inputcontent.InputContentImpl
import io.flutter.view.TextureRegistry.SurfaceProducer
import keyevent.KeyResponseCallback
import lambdas.MappingFunction
import logs.BackendResponse
import logs.LogBatch
import media.TrackGroupInfo
import pigeon.Converters
import pigeon.ProductInfo
import pigeon.ProductType
import pigeon.PurchaseCallbackApi
import pigeon.ReplyHandler
import pigeon.ReportingDetailsResponse
import pigeon.Results
import pigeon.UserChoiceInfo
import processing.SettableSurface
import processing.SurfaceOutputHandle
import runnables.DelayedTask
import scanner.CallbackAdapter
import scanner.NoCameraException
import scanner.ScanFailureHandler
import scanner.ScanResultHandler
import scanner.ScannerController
import scanner.ScannerPlugin
import scanner.SurfaceReleaser
import services.ServiceStarter
import settings.DetectionSpeed
import androidx.concurrent.futures.CallbackToFutureAdapter
import support.TransportLog
import tasks.ContinuationCallback
import tasks.ReplyStub
import tasks.ResultTask
import tasks.TaskRunnable
import text.TextChecks
import trackselection.SelectorParameters
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import transport.TransportBackend
import util.MathUtil
import viewcompat.ContentBuilder
import viewcompat.ContentReceivers
import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot
import viewcompat.LegacyContentBuilder
import workers.BackgroundTask
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import app.channel.FilePickerState
import app.channel.SafTask
import app.channel.ServiceTask
import app.taskbar.TaskbarController
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Shared implementation of several callback interfaces; [variant] selects the behaviour
 * where more than one use shares the same interface method.
 */
class MultiHandler(@JvmField val target: Any?, @JvmField val variant: Int) :
    SurfaceProviderCallback,
    SuccessListener,
    FailureListener,
    CompleteListener,
    ZoomSuggestionOptions.ZoomCallback,
    TrackInfoFactory,
    CallbackToFutureAdapter.Resolver<Any>,
    ImageAvailableListener,
    Combiner,
    TimestampScaler,
    MessageReply,
    MethodChannel.MethodCallHandler,
    InsetsListener,
    UserChoiceBillingListener,
    AlternativeBillingOnlyReportingDetailsListener {

    /**
     * Uses the producer as the target with variant 1; the controller argument is accepted but not
     * stored.
     */
    constructor(controller: ScannerController, producer: SurfaceProducer) : this(producer, 1)

    /**
     * Builds one TrackInfo per track in the group, in track order, each carrying the shared
     * selector parameters and that track's support value. The support array must hold at least
     * group.length entries, or indexing throws.
     */
    override fun buildTrackGroups(rendererIndex: Int, group: TrackGroupInfo, support: IntArray): ImmutableList<Any> {
        val params = target as SelectorParameters
        val builder = ImmutableList.builder<Any>()
        for (trackIndex in 0 until group.length) {
            builder.add(TrackInfo(rendererIndex, group, trackIndex, params, support[trackIndex]))
        }
        return builder.build()
    }

    /**
     * The producer's callback is bound to this request before the producer is resized and its
     * surface is passed to the request.
     */
    override fun provideSurface(request: SurfaceRequestHandle) {
        val producer = target as SurfaceProducer
        producer.setCallback(CallbackWrapper(request, 7))
        val size = request.resolution
        // The producer is sized to the requested resolution before its surface is handed over.
        // The release callback runs directly on the thread that reports the release, so repeated
        // requests leave no threads behind.
        producer.setSize(size.width, size.height)
        val surface = producer.surface
        request.provideSurface(surface, CameraExecutors.direct(), SurfaceReleaser(surface, 0))
    }

    /**
     * Converts microseconds to a sample index and clamps it into the stream. For example,
     * 2,000,000 µs at 44,100 Hz gives 88,200; with 50,000 total samples it is clamped to 49,999,
     * and a negative time gives 0. The multiplication runs before the division so whole-second
     * precision is not lost.
     */
    override fun scaleTimestamp(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        return MathUtil.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Returns a lazy Guava view of the second list: each element is mapped only when it is read,
     * through a MappingFunction built from the combiner's mapper and the first value.
     */
    override fun combine(first: Any?, second: Any?): Any? {
        val combiner = target as MappingCombiner
        val list = second as List<*>
        val mapper = combiner.mapper
        return Lists.transform(list, MappingFunction(28, mapper, first))
    }

    /**
     * Variant 13 counts and forwards each image. Any other variant drains and closes whatever
     * image is available.
     */
    override fun onImageAvailable(source: ImageSource) {
        when (variant) {
            13 -> {
                val forwarder = target as ImageForwarder
                // Only the counter update holds the forwarder's lock; the image is handled after
                // the lock is released.
                synchronized(forwarder.lock) {
                    forwarder.imageCount++
                }
                forwarder.handleImage(source)
            }

            else -> {
                // No capture request is waiting in this path, so any image acquired here is logged
                // and closed at once, leaving the source free to deliver later images.
                try {
                    val image: AutoCloseable? = source.acquireLatestImage()
                    CameraLog.debug(
                        "CaptureNode",
                        "OnImageAvailableListener: mCurrentRequest ID = null, image.isNull = " + (image == null)
                    )
                    if (image != null) {
                        ThreadChecks.verify()
                        CameraLog.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                }
            }
        }
    }

    /**
     * The inset result comes entirely from the container's static helper, called with this
     * handler's container, the view and the incoming insets.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        return AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
    }

    /**
     * The target is another MultiHandler whose own target receives the answer. A null reply or
     * JSON without a readable boolean "handled" field is reported as not handled.
     */
    override fun onKeyEventHandled(reply: Any?) {
        val outer = target as MultiHandler
        var handled = false
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        (outer.target as KeyResponseCallback).onHandled(handled)
    }

    /**
     * Each branch stores or wires the completer and returns a string that labels the future built
     * by CallbackToFutureAdapter.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        return when (variant) {
            // Shutdown runs in this order: stop the camera factory, reset the orientation monitor
            // if it was ever created, start releasing every registered camera, then finish the
            // completer once the registry's deinit future is done.
            11 -> {
                val runtime = target as CameraRuntime
                runtime.cameraFactory.shutdown()
                if (runtime.orientationMonitor.isInitialized()) {
                    val monitor = runtime.orientationMonitor.value as OrientationMonitor
                    synchronized(monitor.lock) {
                        monitor.eventListener.disable()
                        monitor.observers.clear()
                        // Minus one leaves the monitor with no last rotation, so the next reading
                        // is not compared with the old one.
                        monitor.lastRotation = -1
                    }
                }
                val registry = runtime.cameraRegistry
                // With no cameras, a deinit already in progress is reused, otherwise an already
                // completed future is used. With cameras, one shared deinit future is created if
                // absent, so repeated shutdowns wait on the same future.
                val deinitFuture = synchronized(registry.lock) {
                    if (registry.cameras.isEmpty()) {
                        registry.deinitFuture ?: ImmediateFutures.COMPLETED
                    } else {
                        var future = registry.deinitFuture
                        if (future == null) {
                            // getFuture calls the variant 17 resolver at once on this thread. That
                            // resolver takes registry.lock again, which works because JVM monitors
                            // are reentrant, and it stores the completer before the cameras are
                            // released.
                            future = CallbackToFutureAdapter.getFuture(MultiHandler(registry, 17))
                            registry.deinitFuture = future
                        }
                        // Cameras are copied into the releasing set before their release calls
                        // start and before the map is cleared, so the registry still tracks them
                        // while they close.
                        registry.releasingCameras.addAll(registry.cameras.values)
                        // Release every camera and drop it from the releasing set once done
                        for (camera in registry.cameras.values) {
                            val handle = camera as CameraHandle
                            // The release listener runs directly on whichever thread finishes the
                            // release.
                            handle.release().addListener(TaskRunnable(28, registry, handle), CameraExecutors.direct())
                        }
                        registry.cameras.clear()
                        future
                    }
                }
                // A task holding the runtime and the completer runs on the runtime's executor once
                // the deinit future finishes.
                deinitFuture.addListener(TaskRunnable(20, runtime, completer), runtime.executor)
                "CameraX shutdownInternal"
            }

            17 -> {
                // Only stores the completer, under the registry lock; the shutdown path that holds
                // the registry decides when the deinit future completes.
                val registry = target as CameraRegistry
                synchronized(registry.lock) {
                    registry.deinitCompleter = completer
                }
                "CameraRepository-deinit"
            }

            19 -> {
                val future = target
                // Links the target future to this completer, passing false as the propagation flag
                // and running callbacks directly on the completing thread.
                FuturePropagation.propagate(false, future, completer, CameraExecutors.direct())
                "nonCancellationPropagating[$future]"
            }

            24 -> {
                // The surface keeps the completer so it can complete its own future later; the
                // returned string includes its hash code to tell instances apart.
                val surface = target as SettableSurface
                surface.completer = completer
                "SettableFuture hashCode: " + surface.hashCode()
            }

            else -> {
                (target as SurfaceOutputHandle).closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * Variant 3 runs one frame through the scanner. Any other variant forwards the frame to the
     * MultiHandler in its target, so a chain of wrappers ends at a variant 3 handler.
     */
    fun analyzeImage(frame: ImageFrame) {
        when (variant) {
            3 -> {
                val info = frame.info
                val controller = target as ScannerController
                val image = frame.proxy.image()
                // A frame without an underlying image is closed and skipped.
                if (image == null) {
                    frame.close()
                } else {
                    val speed = controller.detectionSpeed
                    val onError = controller.onError
                    val normal = DetectionSpeed.NORMAL
                    // At NORMAL speed only one frame is scanned per timeout window. A frame
                    // arriving while throttled is closed unused, and the first one sets the flag
                    // and posts a delayed main-thread task after detectionTimeout milliseconds.
                    // Other speeds scan every frame.
                    if (speed == normal && controller.throttled) {
                        frame.close()
                    } else {
                        if (speed == normal) {
                            controller.throttled = true
                            Handler(Looper.getMainLooper()).postDelayed(
                                DelayedTask(controller, 2),
                                controller.detectionTimeout
                            )
                        }
                        // The holder and flag are shared by every path that may close this frame
                        // (errors, missing scanner and the task listeners), so they all see the
                        // same processed bitmap and closed state.
                        val bitmapRef = Ref.ObjectRef<Bitmap?>()
                        val closed = AtomicBoolean(false)
                        val inputImage: InputImage = try {
                            if (controller.convertViaBitmap) {
                                // On the bitmap path the raw bitmap is recycled as soon as it has
                                // been processed, even if processing throws. The processed copy
                                // stays in the holder so the closing paths can reach it.
                                val bitmap = FrameBitmaps.toBitmap(frame)
                                try {
                                    bitmapRef.element = BitmapProcessing.process(bitmap)
                                } finally {
                                    bitmap.recycle()
                                }
                                InputImage.fromBitmap(bitmapRef.element as Bitmap, info.rotationDegrees())
                            } else {
                                // Otherwise the controller's converter builds the input image
                                // straight from the media image and rotation.
                                controller.imageConverter.invoke(image, info.rotationDegrees()) as InputImage
                            }
                        } catch (e: Exception) {
                            ScannerController.closeFrame(closed, bitmapRef, frame)
                            onError.invoke(e.localizedMessage ?: e.toString())
                            return
                        }
                        val barcodeScanner = controller.barcodeScanner
                        // With no scanner attached the frame is just closed, without an error
                        // report.
                        if (barcodeScanner == null) {
                            ScannerController.closeFrame(closed, bitmapRef, frame)
                        } else {
                            try {
                                val task = barcodeScanner.process(inputImage)
                                val resultHandler = ScanResultHandler(controller, frame, inputImage, closed, bitmapRef)
                                // The success handler is wrapped as variant 2 so onSuccess routes
                                // the result to it. All three listeners run on the main executor
                                // and share the frame's closing state.
                                val successListener = MultiHandler(resultHandler, 2)
                                // The cast assumes the scanner returns this task implementation;
                                // any other task type throws here and is handled by the catch
                                // below.
                                val pendingTask = task as PendingTaskImpl
                                val executor = ListenerExecutors.MAIN
                                pendingTask.addOnSuccessListener(executor, successListener)
                                pendingTask.addOnFailureListener(
                                    executor,
                                    ScanFailureHandler(controller, closed, bitmapRef, frame)
                                )
                                pendingTask.addOnCompleteListener(executor, FrameCloser(closed, bitmapRef, frame, 1))
                            } catch (e: Exception) {
                                // An exception while starting the scan or adding listeners closes
                                // the frame and reports the message the same way as a conversion
                                // failure.
                                ScannerController.closeFrame(closed, bitmapRef, frame)
                                onError.invoke(e.localizedMessage ?: e.toString())
                            }
                        }
                    }
                }
            }

            else -> {
                (target as MultiHandler).analyzeImage(frame)
            }
        }
    }

    /** Posts the gzip-compressed batch; connection failures map to 500, encoding failures to 400. */
    @Throws(IOException::class)
    fun sendRequest(request: q_2): SendResponse {
        // The request supplies the URL, the log batch and an optional API key; the backend
        // supplies the read timeout and the encoder.
        val backend = target as TransportBackend
        val url = request.b as URL
        val requestTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds. Redirects are not followed, so a 301, 302 or
        // 307 comes back to the caller with its Location.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is only set when the request carries a key.
        val apiKey = request.d as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the gzip stream writes its trailer and closes the request body; only after
            // that is the response code read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.dataEncoder
                    val batch = request.c as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as EncoderConfig
                    // The writer is built from the encoder's settings, so the batch is written
                    // with the same object and value encoders, fallback and null handling.
                    val valueWriter = ValueWriter(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    valueWriter.write(batch)
                    valueWriter.finish()
                    valueWriter.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are both IOExceptions, so they must be
            // caught before the general IOException branch to map to 500 and not 400.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.logFormatted(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        TransportLog.logFormatted(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // A 200 response has its body parsed for the wait time. Any other non-redirect code is
        // returned with no URL and zero wait. A redirect returns the Location header as the next
        // URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return SendResponse(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // For example, a 200 whose body parses to a wait of 3,000 ms gives
                    // SendResponse(200, null, 3000).
                    val waitMillis = BackendResponse.parse(BufferedReader(InputStreamReader(it))).waitMillis
                    SendResponse(responseCode, null, waitMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return SendResponse(responseCode, URL(location), 0L)
    }

    /** Hands content committed by an input method to the view's content receiver. */
    fun commitContent(wrapper: CallbackWrapper, flags: Int, opts: Bundle?): Boolean {
        // The target is the editor view that receives the content; the wrapper's target holds the
        // content committed by the input method.
        val view = target as EditorView
        var extras = opts
        val sdk = Build.VERSION.SDK_INT
        // From API 25, when the input method grants read permission, that permission is requested
        // first. If the request fails, the commit is refused with false.
        if (sdk >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (wrapper.target as InputContentImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (wrapper.target as InputContentImpl).unwrap() as Parcelable
            // The caller's bundle is copied, not modified, before the platform content info is
            // added under the extra key.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val content = wrapper.target as InputContentImpl
        val data = ClipData(content.description, ClipData.Item(content.contentUri()))
        val builder: ContentBuilder
        // From API 31 the platform builder is used; older versions fill a legacy builder by hand.
        // Both mark the source as the input method.
        if (sdk >= Build.VERSION_CODES.S) {
            builder = PlatformContentBuilder(data, ContentInfo.SOURCE_INPUT_METHOD)
        } else {
            val legacyBuilder = LegacyContentBuilder()
            builder = legacyBuilder
            legacyBuilder.clip = data
            legacyBuilder.source = ContentInfo.SOURCE_INPUT_METHOD
        }
        builder.setLinkUri(content.linkUri())
        builder.setExtras(extras)
        // Returns true only when the view's receiver chain returns null for the content.
        return ContentReceivers.perform(view, builder.build()) == null
    }

    override fun onAlternativeBillingOnlyTokenResponse(
        result: BillingResult,
        details: AlternativeBillingOnlyReportingDetails?
    ) {
        // The billing result is converted for the callback, and a null details object is sent with
        // an empty token string.
        val callback = target as ResultCallback
        val response = Converters.toResponse(result)
        val externalTransactionToken = details?.externalTransactionToken ?: ""
        Results.deliver(ReportingDetailsResponse(response, externalTransactionToken), callback)
    }

    /**
     * Closes the scanner once its task finishes, whether it succeeded or failed.
     */
    override fun onComplete(task: PendingTask) {
        val barcodeScanner = target as BarcodeScanner
        barcodeScanner.close()
    }

    /**
     * Reports the failure as text, using toString when the exception has no localized message.
     */
    override fun onFailure(e: Exception) {
        val callback = target as (String) -> Unit
        callback.invoke(e.localizedMessage ?: e.toString())
    }

    /**
     * Variant 21 handles desktop and home calls for the activity, variant 22 handles service
     * calls, and any other variant handles calls for the folder picker and service control.
     * Unknown methods get notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (variant) {
            21 -> {
                val activity = target as Activity
                when (call.method) {
                    "goHome" -> {
                        var launched = false
                        // The installed taskbar home activity is tried first. On success, the
                        // pending-home flag, the request time and desktop visibility are recorded
                        // before the call is marked as launched.
                        if (TaskbarController.isTaskbarInstalled(activity)) {
                            try {
                                activity.startActivity(
                                    Intent("android.intent.action.MAIN")
                                        .setClassName(
                                            "com.farmerbb.taskbar.androidx86",
                                            "com.farmerbb.taskbar.activity.HomeActivity"
                                        )
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                                TaskbarController.homePending = true
                                TaskbarController.homeRequestedAt = SystemClock.uptimeMillis()
                                TaskbarController.setDesktopVisible(activity, true)
                                launched = true
                            } catch (e: Exception) {
                            }
                        }
                        // Fall back to the system launcher
                        if (!launched) {
                            try {
                                activity.startActivity(
                                    Intent("android.intent.action.MAIN")
                                        .addCategory("android.intent.category.HOME")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                                launched = true
                            } catch (e: Exception) {
                            }
                        }
                        result.success(launched)
                    }

                    "available" -> {
                        result.success(TaskbarController.isTaskbarInstalled(activity))
                    }

                    "toggleTaskbar" -> {
                        // Without the taskbar installed the call answers false and does nothing
                        // else.
                        if (!TaskbarController.isTaskbarInstalled(activity)) {
                            result.success(false)
                            return
                        }
                        // The pending home request and the cached desktop visibility are cleared
                        // before the toggle is launched.
                        TaskbarController.homePending = false
                        TaskbarController.desktopVisible = null
                        try {
                            val intent = Intent()
                                .setClassName(
                                    "com.farmerbb.taskbar.androidx86",
                                    "com.farmerbb.taskbar.activity.StartTaskbarActivity"
                                )
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("is_launching_shortcut", true)
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            // If launching fails, a daemon thread receives the activity and the
                            // reply and takes over answering the call. This branch then returns
                            // without replying itself.
                            val thread = Thread(BackgroundTask(7, activity, result))
                            thread.name = "example-desktop-toggle"
                            thread.isDaemon = true
                            thread.start()
                            return
                        }
                        result.success(true)
                    }

                    "setTaskbar" -> {
                        // A missing "visible" argument counts as false; the reply is whatever
                        // setDesktopVisible returns.
                        val visible = call.argument<Boolean>("visible")
                        result.success(TaskbarController.setDesktopVisible(activity, visible ?: false))
                    }

                    else -> result.notImplemented()
                }
            }

            22 -> {
                // Fast calls reply inline. Storage calls run on the service's IO executor, and
                // notification or stop work is posted to the main handler.
                val service = target as PhoneServerService
                val handler = service.mainHandler
                val executor = service.ioExecutor
                when (call.method) {
                    "getNetwork" -> {
                        val manager = service.getSystemService("connectivity") as ConnectivityManager
                        val activeNetwork = manager.activeNetwork
                        // With no active network, both capabilities and link properties are passed
                        // as null to describeNetwork.
                        val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                        val properties = if (activeNetwork != null) manager.getLinkProperties(activeNetwork) else null
                        val network = PhoneServerService.describeNetwork(capabilities, properties)
                        result.success(network)
                    }

                    "readRange" -> {
                        // The storage calls differ only in the operation code given to SafTask (0
                        // to 3). Each runs on the IO executor inside a ResultTask that holds the
                        // reply.
                        val operation = SafTask(service, call, 1)
                        executor.execute(ResultTask(operation, service, result, 6))
                    }

                    "hasAccess" -> {
                        val operation = SafTask(service, call, 3)
                        executor.execute(ResultTask(operation, service, result, 6))
                    }

                    "updateNotification" -> {
                        val title = call.argument<String>("title")
                        // A missing title or text keeps the current value, so one field can change
                        // alone. The refresh runs later on the main handler, after the reply.
                        service.notificationTitle = title ?: service.notificationTitle
                        val text = call.argument<String>("text")
                        service.notificationText = text ?: service.notificationText
                        handler.post(ServiceTask(service, 1))
                        result.success(null)
                    }

                    "stop" -> {
                        // The reply is sent before the stop work is posted, so the caller gets an
                        // answer while the service can still send one.
                        result.success(null)
                        handler.post(ServiceTask(service, 2))
                    }

                    "probe" -> {
                        val operation = SafTask(service, call, 2)
                        executor.execute(ResultTask(operation, service, result, 6))
                    }

                    "listTree" -> {
                        val operation = SafTask(service, call, 0)
                        executor.execute(ResultTask(operation, service, result, 6))
                    }

                    "setBusy" -> {
                        // Only a Boolean true argument marks the service busy; null or any other
                        // value clears it.
                        service.setBusy(call.argument<Any>("busy") == true)
                        result.success(null)
                    }

                    else -> result.notImplemented()
                }
            }

            else -> {
                // The picker state supplies the context and holds the one pending folder-pick
                // reply.
                val plugin = target as FilePickerState
                when (call.method) {
                    "filesDir" -> {
                        val absolutePath = plugin.context.filesDir.absolutePath
                        result.success(absolutePath)
                    }

                    "hasFolderAccess" -> {
                        val tree = call.argument<String>("tree")
                        // A missing "tree" argument gives false without checking stored grants.
                        result.success(tree != null && TreeAccess(plugin.context).hasGrant(tree))
                    }

                    "stop" -> {
                        val applicationContext = plugin.context.applicationContext
                        // The stop intent is only sent while the service reports it is running;
                        // the reply is true either way.
                        if (PhoneServerService.isRunning) {
                            applicationContext.startService(
                                Intent(applicationContext, PhoneServerService::class.java)
                                    .setAction("com.cylenia.watch.PHONE_SERVER_STOP")
                            )
                        }
                        result.success(true)
                    }

                    "start" -> {
                        val applicationContext = plugin.context.applicationContext
                        val intent = Intent(applicationContext, PhoneServerService::class.java)
                        // From API 26 the service is started through the foreground start helper;
                        // older versions use a plain startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ServiceStarter.startForeground(applicationContext, intent)
                        } else {
                            applicationContext.startService(intent)
                        }
                        result.success(true)
                    }

                    "deviceName" -> {
                        var name: String? = null
                        try {
                            // The device name setting is read with any exception ignored. A null
                            // or blank value falls back to the device model, and if that is null,
                            // to a fixed label.
                            name = Settings.Global.getString(plugin.context.contentResolver, "device_name")
                        } catch (e: Exception) {
                        }
                        if (name != null && !TextChecks.isBlank(name)) {
                            result.success(name)
                            return
                        }
                        result.success(Build.MODEL ?: "Android phone")
                    }

                    "isRunning" -> {
                        result.success(PhoneServerService.isRunning)
                    }

                    "pickFolder" -> {
                        val previous = call.argument<String>("previous")
                        // Only one picker can be open at a time. A second call while a reply is
                        // stored gets a "busy" error, and the stored request is left alone.
                        if (plugin.result != null) {
                            result.error("busy", "picker already open", null)
                            return
                        }
                        // The previous folder is stored before launch; the initial-location extra
                        // is added only from API 26.
                        plugin.lastUri = previous
                        val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.putExtra(
                                "android.provider.extra.INITIAL_URI",
                                Uri.parse("content://com.android.externalstorage.documents/document/primary%3AMovies")
                            )
                        }
                        // The reply is stored before the picker starts, for the activity result to
                        // answer later. If the launch throws, it is cleared again so a later pick
                        // is not reported as busy.
                        plugin.result = result
                        try {
                            plugin.context.startActivityForResult(intent, 20564)
                        } catch (e: Exception) {
                            plugin.result = null
                            result.error("no_picker", e.message, null)
                        }
                    }

                    else -> result.notImplemented()
                }
            }
        }
    }

    /**
     * Variant 2 delivers scan results, variant 4 goes to a callback adapter, and any other variant
     * passes the result with its continuation to the app-set-id data source helper.
     */
    override fun onSuccess(result: Any?) {
        when (variant) {
            2 -> (target as ScanResultHandler).invoke(result)
            4 -> (target as CallbackAdapter).invoke(result)
            else -> AndroidAppSetIdDataSource.a(target as ContinuationCallback, result)
        }
    }

    /**
     * Returns false only when the controller has no camera. When the camera exists but exposes no
     * control, the zoom is skipped and true is still returned.
     */
    override fun setZoom(zoomRatio: Float): Boolean {
        val plugin = target as ScannerPlugin
        return try {
            val controller = plugin.controller!!
            val camera = controller.camera ?: throw NoCameraException()
            val control = camera.control()
            if (control != null) {
                (control as CameraControllerImpl).setZoomRatio(zoomRatio)
            }
            true
        } catch (e: NoCameraException) {
            false
        }
    }

    /**
     * Converts each chosen product for the Dart side and sends the details on the named pigeon
     * channel with the API's shared codec.
     */
    override fun userSelectedAlternativeBilling(details: UserChoiceDetails) {
        val callbackApi = target as PurchaseCallbackApi
        val originalExternalTransactionId = details.originalExternalTransactionId
        val externalTransactionToken = details.externalTransactionToken
        val products: Iterable<UserChoiceDetails.Product> = details.products
        // The initial capacity comes from CollectionSizes with 10 passed as the default.
        val list = ArrayList<ProductInfo>(CollectionSizes.sizeOrDefault(products, 10))
        for (product in products) {
            val id = product.id
            val offerToken = product.offerToken
            val type = product.type
            // Only "subs" maps to SUBS; "inapp" and any other type string map to INAPP.
            val productType = when (type) {
                "inapp" -> ProductType.INAPP
                "subs" -> ProductType.SUBS
                else -> ProductType.INAPP
            }
            list.add(ProductInfo(id, offerToken, productType))
        }
        val info = UserChoiceInfo(originalExternalTransactionId, externalTransactionToken, list)
        val reply = CallbackAdapter(3, ReplyStub(14))
        val messenger = callbackApi.messenger
        val codec = PurchaseCallbackApi.codec.value as MessageCodec
        // The message body is a one-element list holding the info. The channel's answer goes to a
        // ReplyHandler built around a CallbackAdapter and the same channel name.
        BasicMessageChannel(
            messenger,
            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling",
            codec
        ).send(
            listOf(info),
            ReplyHandler(
                reply,
                "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling",
                2
            )
        )
    }
}
