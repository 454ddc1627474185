package com.miridex.common.ui.camera

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.UseCase
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment
import androidx.lifecycle.LifecycleOwner
import java.io.File
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

// A VIN is 17 letters and digits; I, O and Q are never used.
private val VIN_PATTERN = Regex("\\b[A-HJ-NPR-Z0-9]{17}\\b")

/** The first VIN in a recognised text or a barcode's value, or null. */
private fun findVin(text: String): String? = VIN_PATTERN.find(text.uppercase())?.value

/**
 * Full-screen camera preview whose frames go to ML Kit's text recognition and barcode scanning;
 * onVinDetected gets the first VIN found, once. The camera is the device's: where there is none
 * (as under Robolectric) or it can't be bound, this logs and shows nothing.
 */
@Composable
fun VINCapture(modifier: Modifier = Modifier, onVinDetected: (String) -> Unit) {
    val context = LocalContext.current
    if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
        Timber.w("VINCapture: this device has no camera")
        return
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val onVin by rememberUpdatedState(onVinDetected)
    val previewView = remember { PreviewView(context) }
    DisposableEffect(lifecycleOwner) {
        val executor = Executors.newSingleThreadExecutor()
        val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val barcodeScanner = BarcodeScanning.getClient()
        val found = AtomicBoolean(false)
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        analysis.setAnalyzer(executor) { frame ->
            scanFrame(frame, textRecognizer, barcodeScanner) { vin ->
                if (found.compareAndSet(false, true)) mainExecutor.execute { onVin(vin) }
            }
        }
        bindBackCamera(context, lifecycleOwner, preview, analysis) {
            executor.shutdown()
            textRecognizer.close()
            barcodeScanner.close()
        }
    }
    AndroidView(factory = { previewView }, modifier = modifier.fillMaxSize())
}

/**
 * Full-screen camera preview with a shutter and a cancel button: the photo is saved to the cache
 * and onImageCaptured gets its Uri, or null when cancelled or failed. Without a camera (as under
 * Robolectric) this logs and shows nothing.
 */
@Composable
fun CaptureImage(modifier: Modifier = Modifier, onImageCaptured: (Uri?) -> Unit) {
    val context = LocalContext.current
    if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
        Timber.w("CaptureImage: this device has no camera")
        return
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(context) }
    val imageCapture = remember { ImageCapture.Builder().build() }
    DisposableEffect(lifecycleOwner) {
        val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
        bindBackCamera(context, lifecycleOwner, preview, imageCapture) {}
    }
    Box(modifier.fillMaxSize()) {
        AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
        Row(Modifier.align(Alignment.BottomCenter)) {
            IconButton(onClick = {
                val file = File.createTempFile("capture", ".jpg", context.cacheDir)
                imageCapture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) = onImageCaptured(Uri.fromFile(file))
                        override fun onError(exception: ImageCaptureException) {
                            Timber.w(exception, "CaptureImage: the photo could not be taken")
                            onImageCaptured(null)
                        }
                    })
            }, content = `ComposableSingletons$CameraKt`.lambda_1)
            TextButton(onClick = { onImageCaptured(null) }, content = `ComposableSingletons$CameraKt`.lambda_2)
        }
    }
}

/** Binds the use cases to the back camera once its provider is ready, and unbinds them on dispose. */
private fun DisposableEffectScope.bindBackCamera(context: Context, owner: LifecycleOwner, vararg useCases: UseCase, onDisposed: () -> Unit): DisposableEffectResult {
    val providerFuture = ProcessCameraProvider.getInstance(context)
    // the listener and onDispose both run on the main thread
    var disposed = false
    providerFuture.addListener({
        if (disposed) return@addListener
        try {
            providerFuture.get().bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, *useCases)
        } catch (e: Exception) {
            Timber.w(e, "the camera could not be bound")
        }
    }, ContextCompat.getMainExecutor(context))
    return onDispose {
        disposed = true
        if (providerFuture.isDone) runCatching { providerFuture.get().unbind(*useCases) }
        onDisposed()
    }
}

/** Runs one frame through both recognisers and closes it when both are done. */
@OptIn(ExperimentalGetImage::class)
private fun scanFrame(frame: ImageProxy, textRecognizer: TextRecognizer, barcodeScanner: BarcodeScanner, onVin: (String) -> Unit) {
    val media = frame.image ?: return frame.close()
    val image = InputImage.fromMediaImage(media, frame.imageInfo.rotationDegrees)
    val barcodes = barcodeScanner.process(image).addOnSuccessListener { results ->
        results.firstNotNullOfOrNull { barcode -> barcode.rawValue?.let(::findVin) }?.let(onVin)
    }
    val text = textRecognizer.process(image).addOnSuccessListener { result -> findVin(result.text)?.let(onVin) }
    Tasks.whenAllComplete(barcodes, text).addOnCompleteListener { frame.close() }
}
