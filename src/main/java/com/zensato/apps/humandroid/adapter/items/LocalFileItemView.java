/*
 * Renders one file row with an icon chosen from the file extension, the file name, an "added" date
 * and a remove control that is shown only in edit mode. An item is built either from a Uri plus a
 * path, for a file on the device, or from a FileResponse, and isLocalFile tells the two apart by
 * whether the response is null. bind takes the name and extension from the path or from the
 * response, then maps the extension to an icon through fixed lists. Edit mode and the manager-file
 * flag are plain setters that bind reads, so the row must be rebound before a change shows.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zensato.app.core.deserialization.FileResponse;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.LocalFileItemViewBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocalFileItemView extends Item<LocalFileItemViewBinding> {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    private static final String PDF_FILE = "pdf";
    /**
     * The extension lists share no entries, so the order of the checks in getFileDrawableId does
     * not change the result. All entries are lowercase so they match the lowercased extension.
     */
    private static final List<String> DOCS_LIST = Arrays.asList("doc",
            "xls", "xlsm", "xltm",
            "ppt",
            "txt", "xml", "xsl", "csv", "css",
            "docx", "xlsx",
            "odt", "ods",
            "sxw", "sxc", "sxi");
    private static final List<String> IMAGE_LIST = Arrays.asList("jpg", "jpeg", "gif", "bmp", "png", "psd");
    private static final List<String> AUDIO_LIST = Arrays.asList("mp3", "wav");
    private static final List<String> VIDEO_LIST = Arrays.asList("swf", "avi", "mpeg", "wmv", "mpg", "mov", "flv");
    private static final List<String> ARCHIVE_LIST = Arrays.asList("zip", "rar");
    private boolean mIsInEditMode;
    private Uri mUriToTheFile;
    private String mFilePath;
    private FileResponse mFileResponse;
    private boolean mIsManagerFile;

    public LocalFileItemView(Uri uriToTheFile, String filePath) {
        mUriToTheFile = uriToTheFile;
        mFilePath = filePath;
        mFileResponse = null;
    }

    /**
     * We can get the file location and the name from the file response object
     */
    public LocalFileItemView(FileResponse fileResponse) {
        mUriToTheFile = null;
        mFilePath  = null;
        this.mFileResponse = fileResponse;
    }

    @Override
    public void bind(LocalFileItemViewBinding localFileItemViewBinding, int i) {
        Context context = localFileItemViewBinding.getRoot().getContext();

        String fileName;
        String extension;

        if (mFileResponse == null) {
            // A dot counts only if it comes after the last slash. For "/docs/report.pdf" the dot
            // at 12 is past the slash at 5, which gives extension "pdf" and name "/docs/report",
            // so the name keeps its directory part. For "/my.dir/file" the dot is in a directory
            // name, so the file has no extension. The path must be non-null for items built from a
            // Uri.
            if(mFilePath.lastIndexOf(".") > mFilePath.lastIndexOf("/")) {
                extension = mFilePath.substring(mFilePath.lastIndexOf(".") + 1);
                fileName = mFilePath.substring(0, mFilePath.lastIndexOf("."));
            } else {
                // A file name with no dot gets an empty extension, which later maps to the generic file
                // icon.
                extension = "";
                fileName = mFilePath;
            }
        } else {
            fileName = mFileResponse.getFilename();
            extension = mFileResponse.getExtension();
        }
        int drawableId = getFileDrawableId(extension);

        localFileItemViewBinding.fileIcon.setImageResource(drawableId);
        localFileItemViewBinding.fileName.setText(fileName);
        // The "added" date is the time of binding, so it changes each time the row is rebound.
        Date date = new Date(System.currentTimeMillis());
        localFileItemViewBinding.createdAt.setText(context.getString(R.string.added) + " " + DATE_FORMAT.format(date));
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when edit
        // mode is toggled.
        if (mIsInEditMode) {
            localFileItemViewBinding.removeLocalFile.setVisibility(View.VISIBLE);
        } else {
            localFileItemViewBinding.removeLocalFile.setVisibility(View.INVISIBLE);
        }

        if (mIsManagerFile) {
            DateViewUtils.setBackgroundColor(localFileItemViewBinding.fileItem, ContextCompat.getColor(context, R.color.manager_file_color));
        } else {
            DateViewUtils.setBackgroundColor(localFileItemViewBinding.fileItem, ContextCompat.getColor(context, R.color.white));
        }
    }

    public Uri getFileUri() {
        return mUriToTheFile;
    }

    @Override
    public int getLayout() {
        return R.layout.local_file_item_view;
    }

    private int getFileDrawableId(String extension) {
        // Lowercasing with the root locale makes matching case-insensitive without locale-specific
        // rules, so "PDF" and "Jpg" still find their icons. Anything unmatched, including the
        // empty extension, gets the generic icon.
        extension = extension.toLowerCase(Locale.ROOT);
        if (DOCS_LIST.contains(extension)) {
            return R.drawable.ic_doc_file;
        } else if (extension.equals(PDF_FILE)) {
            return R.drawable.ic_pdf_file;
        } else if (IMAGE_LIST.contains(extension)) {
            return R.drawable.ic_image_file;
        } else if (AUDIO_LIST.contains(extension)) {
            return R.drawable.ic_audio_file;
        } else if (VIDEO_LIST.contains(extension)) {
            return R.drawable.ic_video_file;
        } else if (ARCHIVE_LIST.contains(extension)) {
            return R.drawable.ic_archived_file;
        } else {
            return R.drawable.ic_other_file;
        }
    }

    public boolean isLocalFile() {
        return mFileResponse == null;
    }

    public FileResponse getFileResponse() {
        return mFileResponse;
    }

    /**
     * Set the item in the edit mode or not.
     */
    public void setInEditMode(boolean isInEditMode) {
        mIsInEditMode = isInEditMode;
    }

    /**
     * Return the name of the file for the UI.
     */
    public String getDisplayFileName() {
        // Returns the full path given at construction, extension included. It is null for items
        // built from a FileResponse.
        return mFilePath;
    }

    /**
     * Returns a file from this uri.
     */
    public File getFile() {
        // Builds a File from the path part of the Uri given at construction.
        return new File(mUriToTheFile.getPath());
    }

    public boolean isIsManagerFile() {
        return mIsManagerFile;
    }

    public void setIsManagerFile(boolean isManagerFile) {
        this.mIsManagerFile = isManagerFile;
    }
}
