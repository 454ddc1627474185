/*
 * Adapts CameraX's frame analyzer to ML Kit detectors. analyze wraps each frame and its rotation
 * in an InputImage and gives it to the subclass's detectInImage. It then routes the task's success
 * and failure to onSuccess and onFailure on the main thread. Subclasses supply the detector and
 * release it in stop. When autoCloseImage is true, the frame is closed once the task completes;
 * otherwise the subclass must close it, because CameraX expects every ImageProxy to be closed.
 */
package com.miridex.common.analysis

import android.graphics.Matrix
import android.util.Size

import androidx.camera.core.ImageAnalysis.Analyzer
import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage

import timber.log.Timber

@Suppress("UnsafeExperimentalUsageError")
abstract class BaseImageAnalyzer<T> : Analyzer {
    abstract fun detectInImage(image: InputImage): Task<T>

    abstract fun stop()

    abstract fun onSuccess(results: T)

    abstract fun onFailure(e: Exception)

    open val autoCloseImage = true

    override fun getDefaultTargetResolution(): Size? = null

    override fun getTargetCoordinateSystem(): Int = 0

    override fun updateTransform(matrix: Matrix?) {
    }

    override fun analyze(imageProxy: ImageProxy) {
        // A proxy with no backing media image is skipped before any detection runs.
        val mediaImage = imageProxy.image ?: return
        // The rotation is handed to ML Kit so it reads the frame upright, for example 90 when the
        // sensor is turned a quarter from the display.
        val imageRotation = imageProxy.imageInfo.rotationDegrees

        val inputImage = InputImage.fromMediaImage(mediaImage, imageRotation)

        val task = detectInImage(inputImage)
        val success = OnSuccessListener<T> { this.onSuccess(it) }
        // Results are delivered on the main thread, so a subclass's callbacks for different frames
        // and detectors run one at a time.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, success)
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e ->
            Timber.e(e)
            onFailure(e)
        }
        // Frames are released here unless the subclass manages closing itself.
        task.addOnCompleteListener {
            if (autoCloseImage) {
                imageProxy.close()
            }
        }
    }

    /**
     * Casting to Any? drops the type parameter, so a caller can deliver a result without knowing
     * T; the subclass's onSuccess receives the value as is.
     */
    companion object {
        /** A frame's detector result handed to the analyzer's onSuccess (ActionDispatcher kind 16). */
        @Suppress("UNCHECKED_CAST")
        fun onAnalysisResult(analyzer: BaseImageAnalyzer<*>, result: Any?) = (analyzer as BaseImageAnalyzer<Any?>).onSuccess(result)
    }
}
