/*
 * Reads vehicle identification numbers from camera frames by running a barcode scanner and a text
 * recognizer on each frame, and reports candidates through onResult. analyze records the frame and
 * gives it to both sub-analyzers, which are built not to close it. Whichever of their callbacks
 * runs second closes the frame. A barcode that passes validation is reported right away. Words
 * from text recognition are tallied across frames and reported only once a candidate has been seen
 * enough times.
 */
package com.miridex.common.analysis

import android.graphics.Matrix
import android.util.Size

import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text

import com.miridex.common.ui.VINUtils

import java.util.HashMap
import java.util.Locale

class VINNumberAnalyzer(
    val onResult: (String) -> Unit,
) : BaseImageAnalyzer<String>() {

    /**
     * autoCloseImage is false for both sub-analyzers, so neither closes the shared frame after its
     * own task.
     */
    private val textRecognitionAnalyzer = TextRecognitionAnalyzer(
        autoCloseImage = false,
        onResult = ::onTextRecognitionResult
    )
    private val barcodeScanner = BarcodeScannerAnalyzer(
        autoCloseImage = false,
        onResult = ::onBarcodeScanningResult
    )
    /**
     * The frame now being analyzed; each call to analyze replaces it.
     */
    private var latestImage: ImageProxy? = null

    // The frame is shared by both analyzers; it is closed once the second one has finished.
    private var shouldCloseImage = false

    /**
     * Sighting counts for text candidates that pass validation with the flag true, kept across
     * frames until a report clears them.
     */
    private var possibleVINS_checkDigit = HashMap<String, Int>()
    private var possibleVINS_noCheckDigit = HashMap<String, Int>()

    private fun onBarcodeScanningResult(result: List<Barcode>) {
        for (barcode in result) {
            if (barcode.valueType == Barcode.TYPE_TEXT) {
                val filteredString = (barcode.rawValue ?: "")
                    .uppercase(Locale.getDefault())
                    .let {
                        if (it.length == 18 && it.startsWith("I"))
                            it.substring(1) else it
                    }
                    .let { VINUtils.filterAndReplaceChars(it) }
                // The value is validated with the flag true and then with the flag false; a value
                // that passes both checks is passed to onResult by each.
                if (VINUtils.isVINValid(filteredString, true)) {
                    onResult(filteredString.trim())
                }
                if (VINUtils.isVINValid(filteredString, false)) {
                    onResult(filteredString.trim())
                }
            }
        }
        // The first callback for a frame only sets the flag, and the second closes the frame. Both
        // run on the main thread, so they cannot race on the flag.
        if (shouldCloseImage) {
            latestImage?.close()
        } else {
            shouldCloseImage = true
        }
    }

    private fun onTextRecognitionResult(result: Text) {
        var previous = ""
        // Each word is tested alone and also joined to the word before it. For example, the words
        // ABC and DEF also test ABCDEF, which catches a VIN split by a space or a line break.
        for (text in result.text.split("\n", " ")) {
            val filteredString = VINUtils.filterAndReplaceChars(text)

            if (VINUtils.isVINValid(filteredString, true)) {
                possibleVINS_checkDigit[filteredString] =
                    (possibleVINS_checkDigit[filteredString] ?: 0) + 1
            }
            if (VINUtils.isVINValid(filteredString, false)) {
                possibleVINS_noCheckDigit[filteredString] =
                    (possibleVINS_noCheckDigit[filteredString] ?: 0) + 1
            }
            val combinedString = previous + filteredString
            if (VINUtils.isVINValid(combinedString, true)) {
                possibleVINS_checkDigit[combinedString] =
                    (possibleVINS_checkDigit[combinedString] ?: 0) + 1
            }
            if (VINUtils.isVINValid(combinedString, false)) {
                possibleVINS_noCheckDigit[combinedString] =
                    (possibleVINS_noCheckDigit[combinedString] ?: 0) + 1
            }
            previous = filteredString

            // This check runs after every word. A check-digit candidate needs more than one
            // sighting, and a candidate without one needs more than five. The map without check
            // digits is checked second, so its match replaces a check-digit match.
            var returnVin: String? = null

            for (key in possibleVINS_checkDigit.keys) {
                if (possibleVINS_checkDigit[key]!! > 1) {
                    returnVin = key
                }
            }
            for (key in possibleVINS_noCheckDigit.keys) {
                if (possibleVINS_noCheckDigit[key]!! > 5) {
                    returnVin = key
                }
            }
            returnVin?.let {
                // Both tallies restart after a report, so the next VIN has to build up its counts
                // from zero.
                possibleVINS_checkDigit = HashMap()
                possibleVINS_noCheckDigit = HashMap()
                onResult(it)
            }
        }

        if (shouldCloseImage) {
            latestImage?.close()
        } else {
            shouldCloseImage = true
        }
    }

    /**
     * Clearing the flag restarts the two-callback count for this frame.
     */
    override fun analyze(imageProxy: ImageProxy) {
        latestImage = imageProxy
        shouldCloseImage = false

        barcodeScanner.analyze(imageProxy)
        textRecognitionAnalyzer.analyze(imageProxy)
    }

    override fun detectInImage(image: InputImage): Task<String> {
        TODO("Not yet implemented")
    }

    override fun getDefaultTargetResolution(): Size? = null

    override fun getTargetCoordinateSystem(): Int = 0

    override fun updateTransform(matrix: Matrix?) {}

    override fun onSuccess(results: String) {
        TODO("Not yet implemented")
    }

    override fun onFailure(e: Exception) {
        TODO("Not yet implemented")
    }

    /**
     * Releases the ML Kit clients of both sub-analyzers.
     */
    override fun stop() {
        textRecognitionAnalyzer.stop()
        barcodeScanner.stop()
    }
}
