/*
 * Builds a zip archive at a target path from either one file or a directory tree. zipFileAtPath
 * opens the output stream and either writes a single entry itself or hands the stream to
 * zipSubFolder. zipSubFolder walks the tree and names each entry relative to the source
 * directory's parent, so the folder name leads every entry. The caller gets true when the archive
 * was closed normally, and false after any exception.
 */
package com.miridex.common.utils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class FileUtils {
    companion object {
        fun zipFileAtPath(sourcePath: String, toLocation: String?): Boolean {
            val BUFFER = 2048
            val sourceFile = File(sourcePath)
            var out: ZipOutputStream? = null
            try {
                var origin: BufferedInputStream?
                val dest = FileOutputStream(toLocation)
                out = ZipOutputStream(BufferedOutputStream(dest))
                if (sourceFile.isDirectory) {
                    // Cutting at the parent's length keeps the folder name: for source /data/logs
                    // the parent /data has length 5, so /data/logs/a.txt becomes /logs/a.txt and
                    // then logs/a.txt once the leading slash is dropped.
                    zipSubFolder(out, sourceFile, sourceFile.parent.length)
                } else {
                    val data = ByteArray(BUFFER)
                    val fi = FileInputStream(sourcePath)
                    origin = BufferedInputStream(fi, BUFFER)
                    // Only the file name is stored, so the entry sits at the archive root.
                    val fileName = getLastPathComponent(sourcePath)
                    val entry = ZipEntry(fileName)
                    entry.time = sourceFile.lastModified() // to keep modification time after unzipping
                    out.putNextEntry(entry)
                    var count: Int
                    while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                        out.write(data, 0, count)
                    }
                    origin.close()
                }
                // Closing the zip stream writes the archive's central directory; without it the
                // output would not be a readable zip.
                out.close()
            } catch (e: Exception) {
                // The output stream is closed so its file handle is released, and any failure
                // while closing is swallowed.
                runCatching { out?.close() }
                e.printStackTrace()
                return false
            }
            return true
        }

        // Only .txt files are added; subfolders are walked recursively.
        @Throws(IOException::class)
        private fun zipSubFolder(
            out: ZipOutputStream,
            folder: File,
            basePathLength: Int,
        ) {
            val BUFFER = 1024 * 1000
            // listFiles returns null when the folder cannot be listed, in which case nothing from
            // it is added.
            val fileList = folder.listFiles()
            var origin: BufferedInputStream?
            if (fileList != null) {
                for (file in fileList) {
                    if (file.isDirectory) {
                        zipSubFolder(out, file, basePathLength)
                    } else if (file.name.endsWith(".txt")) {
                        val data = ByteArray(BUFFER)
                        val unmodifiedFilePath = file.path
                        val relativePath = unmodifiedFilePath.substring(basePathLength)
                        val path = if (relativePath.startsWith("/")) relativePath.substring(1) else relativePath
                        val fi = FileInputStream(unmodifiedFilePath)
                        origin = BufferedInputStream(fi, BUFFER)
                        val entry = ZipEntry(path)
                        entry.time = file.lastModified() // to keep modification time after unzipping
                        out.putNextEntry(entry)
                        var count: Int
                        while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                            out.write(data, 0, count)
                        }
                        origin.close()
                    }
                }
            }
        }

        /**
         * Kotlin's split keeps empty segments, so a path ending in a slash yields an empty string.
         */
        fun getLastPathComponent(filePath: String): String {
            val segments = filePath.split("/".toRegex())
                .toTypedArray()
            if (segments.isEmpty()) {
                return filePath
            }
            val lastPathComponent = segments[segments.size - 1]
            return lastPathComponent
        }
    }
}
