/*
 * Runs ML Kit's Latin-script text recognizer on camera frames through the base analyzer and passes
 * each recognized Text to onResult on the main thread. Failures and errors on closing are only
 * logged. The recognizer is created once per instance and released by stop. autoCloseImage decides
 * whether the base class closes each frame after recognition.
 */
package com.miridex.common.analysis

import android.graphics.Matrix
import android.util.Size

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import java.io.IOException

import timber.log.Timber

/**
 * Analyzes the frames passed in from the camera and passes the recognized text to [onResult].
 */
class TextRecognitionAnalyzer(
    override val autoCloseImage: Boolean,
    val onResult: (Text) -> Unit,
) : BaseImageAnalyzer<Text>() {

    /**
     * DEFAULT_OPTIONS selects the Latin-script recognition model.
     */
    private val recognizer: TextRecognizer =
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /**
     * Runs text recognition on the given [InputImage].
     */
    override fun detectInImage(image: InputImage): Task<Text> {
        return recognizer.process(image)
    }

    override fun getTargetCoordinateSystem(): Int = 0

    override fun updateTransform(matrix: Matrix?) {}

    override fun onSuccess(results: Text) {
        onResult(results)
    }

    override fun onFailure(e: Exception) {
        Timber.e(e.toString())
    }

    /**
     * Frees the recognizer's resources; frames given to it after this should not be expected to
     * produce results.
     */
    override fun stop() {
        try {
            recognizer.close()
        } catch (e: IOException) {
            Timber.e(e.toString())
        }
    }

    override fun getDefaultTargetResolution(): Size? = null
}
