/*
 * Runs ML Kit barcode scanning on camera frames that come through the base analyzer, and passes
 * each successful list of barcodes to onResult. Failures and errors on closing are only logged.
 * The scanner client is built once per instance and released by stop. The constructor's
 * autoCloseImage decides whether each frame is closed after its scan.
 */
package com.miridex.common.analysis

import android.graphics.Matrix
import android.util.Size

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import java.io.IOException

import timber.log.Timber

@Suppress("UnsafeOptInUsageError", "OVERRIDE_DEPRECATION")
class BarcodeScannerAnalyzer(
    override val autoCloseImage: Boolean,
    val onResult: (List<Barcode>) -> Unit,
) : BaseImageAnalyzer<List<Barcode>>() {
    /**
     * An options builder with nothing set keeps ML Kit's defaults, so the scanner looks for all
     * the formats it supports.
     */
    private val options = BarcodeScannerOptions.Builder().build()
    private val scanner = BarcodeScanning.getClient(options)

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return scanner.process(image)
    }

    override fun getTargetCoordinateSystem(): Int {
        return 0
    }

    override fun updateTransform(matrix: Matrix?) {}

    override fun onSuccess(results: List<Barcode>) {
        onResult(results)
    }

    override fun onFailure(e: Exception) {
        Timber.e(e.toString())
    }

    /**
     * Releases the ML Kit client, so call this once the analyzer is no longer fed frames.
     */
    override fun stop() {
        try {
            scanner.close()
        } catch (e: IOException) {
            Timber.e(e.toString())
        }
    }

    override fun getDefaultTargetResolution(): Size? = null
}
