/*
 * Lists the shared files and downloads and opens a single one. Listing sorts the loaded files
 * newest first and wraps each in a list item. Downloading clears a per-app external folder,
 * fetches the file's base64 content, writes it into that folder and opens it through a content URI
 * and a chooser. Every listener call is posted to the main looper, so callers can update views
 * directly.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.zensato.app.core.deserialization.ContentFileResponse
import com.zensato.app.core.deserialization.FileResponse
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.manager.ContentFileManager
import com.zensato.app.core.manager.FileManager
import com.zensato.app.core.util.FileUtils
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.FileItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.selvavik.apps.common.content.AppError
import java.io.File

class FileSharePresenter(val fileManager: FileManager, val ktFileManager: ContentFileManager) {
    fun loadFiles(listener: ResultCallback<ItemGroup>) {
        fileManager.loadSharedFiles(object : ListCallback<FileResponse> {
            override fun onLoaded(entities: MutableList<FileResponse>) {
                val group = ItemGroup()

                // An empty result still delivers a group with no items, so the caller can show an
                // empty list instead of an error.
                if(entities.isEmpty()) {
                    Handler(Looper.getMainLooper()).post {
                        listener.onResult(group)
                    }
                    return
                }

                // Newest files first
                entities.sortWith { f1, f2 -> if (f1.fileTS > f2.fileTS) -1 else if (f1.fileTS < f2.fileTS) 1 else 0 }
                // Sorted by fileTS in descending order, so timestamps 5, 9, 7 arrive here as 9, 7,
                // 5. Equal timestamps keep their incoming order because the sort is stable.
                entities.forEach {
                    group.addItem(FileItem(it))
                }

                Handler(Looper.getMainLooper()).post {
                    listener.onResult(group)
                }
            }

            override fun onError(message: String) {
                Handler(Looper.getMainLooper()).post {
                    listener.onError(message)
                }
            }
        })
    }

    fun downloadFile(context: Context, fileId: Long, listener: VoidCallback) {
        val internalCacheDir = context.getExternalFilesDir("SharedFiles")!!
        // Removes earlier downloads before fetching, so old files do not pile up in the folder.
        internalCacheDir.deleteRecursively()
        ktFileManager.loadFileData(context, fileId, object : ApiValueListener<ContentFileResponse> {
            override fun onValue(response: ContentFileResponse) {

                // Keeps only the last path segment, so a name such as docs/report.pdf is written
                // as report.pdf directly inside the cleared folder.
                val fileName = File(response.filename).name
                FileUtils.writeBase64ToTempFile(response.content, internalCacheDir, fileName, object : ResultCallback<File?> {
                    override fun onResult(entity: File?) {
                        Handler(Looper.getMainLooper()).post {
                            openFile(context, entity!!, listener)
                        }
                    }

                    override fun onError(message: String) {
                        Handler(Looper.getMainLooper()).post {
                            listener.onError(message)
                        }
                    }

                })
            }

            override fun onError(appError: AppError) {
                Handler(Looper.getMainLooper()).post {
                    listener.onError(appError.joinedMessage)
                }
            }
        })
    }

    /**
     * Runs on the main thread when called from downloadFile. onSuccess fires as soon as the
     * chooser starts, not when a viewer finishes.
     */
    fun openFile(context: Context, file: File, listener: VoidCallback) {
        // The authority must match a FileProvider declared in the app manifest, and the file must
        // lie under one of its configured paths, or getUriForFile throws.
        val uri: Uri =
            FileProvider.getUriForFile(context, "com.humandroidV3.android.fileprovider", file)

        val myMime = MimeTypeMap.getSingleton()
        // The type is looked up by extension alone, so pdf gives application/pdf. An unknown or
        // missing extension yields null, and the intent then carries no type.
        val mimeType = myMime.getMimeTypeFromExtension(file.extension)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        intent.flags =
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val chooserIntent = Intent.createChooser(intent, context.getString(R.string.open))

        if (chooserIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooserIntent)
            listener.onSuccess()
        } else {
            listener.onError(context.getString(R.string.warning_no_activity_for_file))
        }
    }
}
