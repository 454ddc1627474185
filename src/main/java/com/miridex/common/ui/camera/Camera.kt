package com.miridex.common.ui.camera

import android.content.pm.PackageManager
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
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // the listener and onDispose both run on the main thread
        var disposed = false
        providerFuture.addListener({
            if (disposed) return@addListener
            try {
                providerFuture.get().bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                Timber.w(e, "VINCapture: the camera could not be bound")
            }
        }, mainExecutor)
        onDispose {
            disposed = true
            if (providerFuture.isDone) runCatching { providerFuture.get().unbind(preview, analysis) }
            executor.shutdown()
            textRecognizer.close()
            barcodeScanner.close()
        }
    }
    AndroidView(factory = { previewView }, modifier = modifier.fillMaxSize())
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
