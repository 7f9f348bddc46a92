/*
 * Loads the files shared with the user through FileManager, orders them newest first by file
 * timestamp and wraps each in a FileItem inside one RecyclerItem. The result or error is posted to
 * the main thread. openBrowser hands a file's URL to whichever app the user picks to view it.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.deserialization.FileResponse;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.manager.FileManager;
import com.zensato.apps.humandroid.adapter.items.FileItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilePresenter {

    private FileManager mFileManager;

    public FilePresenter(FileManager fileManager) {
        mFileManager = fileManager;
    }

    public interface FilesLoadListener{
        void onItemLoaded(RecyclerItem item);
        void onError(String erroMessage);
    }

    /**
     * A null or empty list is not an error: the listener still gets onItemLoaded with an empty
     * RecyclerItem. The sort reorders the manager's list in place.
     */
    public void getShareFilesItem(final FilesLoadListener listener) {

        mFileManager.loadSharedFiles(new ListCallback<FileResponse>() {

            @Override
            public void onLoaded(List<FileResponse> list) {

                final RecyclerItem recyclerItem = new RecyclerItem();

                if (list != null && list.size() != 0) {
                    // Newest files first
                    Collections.sort(list, new Comparator<FileResponse>() {
                        @Override
                        public int compare(FileResponse c1, FileResponse c2) {
                            // Comparing with greater and less instead of subtracting avoids
                            // overflow. Timestamps 200 and 100 give -1, placing 200 first. Equal
                            // ones return 0, and Collections.sort keeps those in their original
                            // order.
                            if (c1.getFileTS() > c2.getFileTS()) {
                                return -1;
                            } else if (c1.getFileTS() < c2.getFileTS()) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                    for (int i = 0; i < list.size(); i++) {
                        recyclerItem.addItem(new FileItem(list.get(i)));
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onItemLoaded(recyclerItem);
                        }
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onItemLoaded(recyclerItem);
                        }
                    });
                }

            }

            @Override
            public void onError(final String errorMessage) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Opens the file's URL with ACTION_VIEW through a system chooser that has no title; which apps
     * qualify depends only on that URL.
     */
    public void openBrowser(Context context, FileItem item) {
        // Create Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Set data to be opened to Intent
        // Parse URI to Intent to tell it what document to open
        intent.setData(Uri.parse(item.getFileResponse().getFileUrl()));

        // Create Intent chooser
        Intent chooser = Intent.createChooser(intent, null);

        // Verify the chooser will resolve to at least one activity:
        if (chooser.resolveActivity(context.getPackageManager()) != null) {
            // When no activity can handle the URL nothing starts and the caller gets no signal;
            // without the check startActivity would throw ActivityNotFoundException.
            context.startActivity(chooser);
        }
    }
}
