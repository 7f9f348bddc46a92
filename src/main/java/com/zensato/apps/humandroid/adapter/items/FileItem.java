package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.deserialization.FileResponse;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.FileItemBinding;
import com.xwray.groupie.viewbinding.BindableItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter Item for displaying basic file information in a RecyclerView.
 * Utilizes Groupie to manage its presentation and binding logic within the adapter.
 */
public class FileItem extends BindableItem<FileItemBinding> {

    // Defining common date format used for displaying file dates.
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    // Predefined lists of file extensions categorized by type (document, image, audio, video, archive).
    // These lists are used to determine which icon to display based on the file's extension.
    public static final List<String> DOCUMENT_EXTENSIONS = Arrays.asList("doc", "xls", "xlsm", "xltm", "ppt", "txt", "xml", "xsl", "csv", "css", "docx", "xlsx", "odt", "ods", "sxw", "sxc", "sxi");
    public static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "gif", "bmp", "png", "psd");
    public static final List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "wav");
    public static final List<String> VIDEO_EXTENSIONS = Arrays.asList("swf", "avi", "mpeg", "wmv", "mpg", "mov", "flv");
    public static final List<String> ARCHIVE_EXTENSIONS = Arrays.asList("zip", "rar");

    /**
     * Must be set before bind, which reads its extension, name, timestamp and size with no null
     * checks.
     */
    public FileResponse fileResponse;

    /**
     * Constructor to create a FileItem with a specific FileResponse.
     *
     * @param fileResponse The FileResponse object containing details of the file.
     */
    public FileItem(FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    @Override
    public int getLayout() {
        return R.layout.file_item;
    }

    /**
     * Binds the file response data to the UI elements in the item view.
     * This includes setting the file icon, name, date, and size.
     *
     * @param viewBinding Binding holding the views to be updated.
     * @param position    Position of the item within the adapter's data set.
     */
    @Override
    public void bind(@NonNull FileItemBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        // getIconForExtension lowercases its argument, so a null extension throws here.
        int iconResource = getIconForExtension(fileResponse.getExtension());
        viewBinding.iconView.setImageResource(iconResource);
        viewBinding.nameText.setText(fileResponse.getFilename());
        // The date is converted from a Unix timestamp in seconds to a readable date format.
        Date modifiedDate = new Date(fileResponse.getFileTS() * 1000L); // Convert to milliseconds
        // The prefix and date are joined by a space. DATE_FORMAT uses Locale.US, so month names
        // stay English whatever the device language.
        viewBinding.dateText.setText(
                context.getString(R.string.file_date_prefix) + " " +
                        DATE_FORMAT.format(modifiedDate)
        );
        viewBinding.sizeText.setText(formatFileSize(fileResponse.getFileSize()));
    }

    /**
     * Determines the appropriate icon resource based on the file extension.
     *
     * @param extension The file extension.
     * @return The resource ID for the icon that represents the file type.
     */
    public final int getIconForExtension(String extension) {
        // Lowercasing first matches the all-lowercase lists regardless of case, so "JPG" gets the
        // gallery icon. Extensions are compared without a leading dot, so ".pdf" would not match.
        String ext = extension.toLowerCase(Locale.ROOT);
        // Checks run in order and the first match wins; the lists share no entries today, so order
        // matters only if an extension is added to two lists.
        if (DOCUMENT_EXTENSIONS.contains(ext)) {
            return R.drawable.no_file_word;
        } else if (ext.equals("pdf")) {
            return R.drawable.no_file_pdf;
        } else if (IMAGE_EXTENSIONS.contains(ext)) {
            return R.drawable.no_file_gallery;
        } else if (AUDIO_EXTENSIONS.contains(ext)) {
            return R.drawable.no_file_speaker;
        } else if (VIDEO_EXTENSIONS.contains(ext)) {
            return R.drawable.no_file_video;
        } else if (ARCHIVE_EXTENSIONS.contains(ext)) {
            return R.drawable.no_file_archive;
        } else {
            // Anything unlisted, including an empty extension, falls back to the unknown icon.
            return R.drawable.no_file_unknown;
        }
    }

    /**
     * Retrieves the file response associated with this item.
     *
     * @return The file response associated with this item.
     */
    public FileResponse getFileResponse() {
        return fileResponse;
    }

    /**
     * Formats the file size from bytes to a more readable string format (KB, MB, GB, etc.).
     * The formatting is done with a decimal format that includes a comma for thousands and up to
     * one decimal place.
     *
     * @param fileSize The size of the file in bytes.
     * @return A human-readable string representing the file size.
     */
    public final String formatFileSize(long fileSize) {
        // Zero and negative sizes return early, which also keeps log10 away from zero and negative
        // input.
        if (fileSize <= 0) return "0 B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Count of whole 1024 steps in the size: 0 for 1 to 1023 bytes, 1 for 1536 bytes (log10
        // 1536 / log10 1024 is about 1.06).
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        // Scales to that unit with at most one decimal and thousands grouping: 1536 becomes "1.5
        // KB" and 1000 stays "1,000 B".
        return new DecimalFormat("#,##0.#").format(fileSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @NonNull
    @Override
    public FileItemBinding initializeViewBinding(@NonNull View view) {
        return FileItemBinding.bind(view);
    }
}
