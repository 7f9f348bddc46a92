/*
 * Provides small file tasks: deleting with a logged failure, reading the start of a file into a
 * caller's buffer, and decoding Base64 text into a temp file. The first two log exceptions instead
 * of throwing them. The Base64 writer reports through its callback, returning right after onError
 * and calling onResult only once the write has succeeded.
 */
package com.zensato.app.core.util

import android.util.Base64
import com.zensato.app.core.interfaces.ResultCallback
import com.selvavik.apps.common.logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class FileUtils {
    companion object {

        @JvmStatic
        fun deleteFile(file: File) {
            val deleted = file.delete()
            if (deleted.not()) {
                Logger.logError("Could not delete file ${file.name} in path ${file.absolutePath}")
            }
        }

        @JvmStatic
        fun readFileInto(file: File, data: ByteArray): Int {
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                return fis.read(data)
            } catch (e: IOException) {
                Logger.logException(e)
            } finally {
                try {
                    fis?.close()
                } catch (e: IOException) {
                    Logger.logException(e)
                }
            }

            return 0
        }

        fun writeBase64ToTempFile(base64content: String, storageDir: File, fileName: String, listener: ResultCallback<File?>) {
            if (storageDir.exists().not()) storageDir.mkdir()

            var file: File? = null
            try {
                // The suffix is the text after the last dot, with the dot put back, so
                // "report.pdf" gives ".pdf". A name with no dot gives ".".
                file = File.createTempFile(fileName, ".${fileName.substringAfterLast('.', "")}", storageDir)
            } catch (e: IOException) {
                listener.onError(e.localizedMessage)
                return
            }

            file?.deleteOnExit()

            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
            } catch (e: FileNotFoundException) {
                listener.onError(e.localizedMessage)
                return
            }

            val data = Base64.decode(base64content, Base64.DEFAULT)
            try {
                fos?.write(data)
            } catch (e: IOException) {
                listener.onError(e.localizedMessage)
                return
            } finally {
                try {
                    fos?.flush()
                    fos?.close()
                } catch (e: IOException) {
                    Logger.logException(e)
                }
            }

            listener.onResult(file)
        }
    }
}
