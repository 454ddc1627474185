/*
 * Base fragment giving subclasses shared helpers for image picking, camera permission, action bar
 * visibility and navigation through a listener. Picked images arrive as content URIs.
 * getPathFromInputStreamUri copies each one into a temp file, and the files go to the
 * onGetContentResults hook. Both result launchers are registered in field initializers, so they
 * exist before the fragment is created, as AndroidX requires.
 */
package com.miridex.common

import android.Manifest
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.miridex.common.permissions.PermissionsManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

abstract class CommonFragment: Fragment(), KoinComponent {

  /**
   * Null until setFragmentRequestListener is called; navigateToHome and logout do nothing while it
   * is unset.
   */
  private var fragmentRequestListener: FragmentRequestListener? = null
  private val permissionsManager: PermissionsManager by inject()
  private val appState: ApplicationState by inject()

  /**
   * URIs that fail to copy are dropped, so the hook may get fewer files than were picked, or an
   * empty list.
   */
  private val pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uriList ->
    val filesList: MutableList<File> = mutableListOf()
    uriList?.forEach {
      getPathFromInputStreamUri(requireContext(), it)?.let {
        filesList.add(File(it))
      }
    }
    onGetContentResults(filesList)
  }

  open fun onGetContentResults(files: List<File>) {}

  fun addDoNothingOnBackKeyPressedHandler() {
    // Bound to this fragment's lifecycle, so back presses are swallowed only while the fragment is
    // alive.
    val callback: OnBackPressedCallback =  object : OnBackPressedCallback(true)
    {
      override fun handleOnBackPressed() {}
    }
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
  }

  open fun onBackButtonClicked(): Boolean {
    return false
  }

  fun selectImages() {
    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
  }

  fun setFragmentRequestListener(m: FragmentRequestListener) {
    fragmentRequestListener = m
  }

  fun navigateToHome() {
    fragmentRequestListener?.navigateToHome()
  }

  fun logout() {
    fragmentRequestListener?.logout()
  }

  fun setActionBarHidden(hidden: Boolean) {
    // Throws ClassCastException if the host is not an AppCompatActivity; a missing action bar is
    // ignored.
    if (hidden) {
      (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    } else {
      (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }
  }

  /**
   * Returns a temp copy's path, or null when the URI has no authority, the stream is null or
   * copying throws.
   */
  fun getPathFromInputStreamUri(context: Context, uri: Uri): String? {
    var filePath: String? = null
    val fileName = fileNameFromUri(uri)
    if (uri.authority != null) {
      try {
        context.contentResolver.openInputStream(uri).use { iStream ->
          val tempFile = createTemporalFileFrom(fileName, iStream)
          filePath = tempFile?.path
        }
      } catch (fne: FileNotFoundException) {
        fne.printStackTrace()
      } catch (ie: IOException) {
        ie.printStackTrace()
      }
    }
    return filePath
  }

  private fun fileNameFromUri(uri: Uri): String {
    // Reads the display name from the first row; the cursor is closed on both exits.
    val proj = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
    val cursor = requireContext().contentResolver?.query(uri, proj, null, null, null)
    if (cursor != null && cursor.moveToFirst())
      return cursor.getString(0).also {
        cursor.close()
      }
    cursor?.close()
    return "unknown.bin"
  }

  /**
   * Copies in 8 KiB chunks until read returns -1; closing the input stream is left to the caller.
   */
  @Throws(IOException::class)
  private fun createTemporalFileFrom(fileName: String, inputStream: InputStream?): File? {
    var targetFile: File? = null
    if (inputStream != null) {
      var read: Int
      val buffer = ByteArray(8 * 1024)

      targetFile = createTemporalFile(fileName)

      FileOutputStream(targetFile).use {
        outputStream ->
        while (inputStream.read(buffer).also { read = it } != -1) {
          outputStream.write(buffer, 0, read)
        }
        outputStream.flush()
      }
    }
    return targetFile
  }

  @Throws(IOException::class)
  private fun createTemporalFile(fileName: String): File {
    // With no dot the whole name is returned, so "photo" gives ".photo" while "cat.jpg" gives
    // ".jpg".
    val suffix = "." + fileName.substringAfterLast('.')
    // createTempFile rejects prefixes under three characters, so "ab" becomes "ab_".
    return File.createTempFile(fileName.padEnd(3, '_'), suffix)
  }

  private val permissionLauncher = registerForActivityResult(
    ActivityResultContracts.RequestPermission(),
  ) { isGranted ->
    appState.setCameraOn(isGranted)
  }

  fun checkPermissionsAndStartCamera() {
    val hasCameraPermission = permissionsManager.hasPermission(Manifest.permission.CAMERA)
    // Without permission it only asks; with permission each call flips the camera state.
    if (!hasCameraPermission) {
      permissionLauncher.launch(Manifest.permission.CAMERA)
    } else {
      appState.setCameraOn(!appState.cameraOn.value)
    }
  }

  override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
