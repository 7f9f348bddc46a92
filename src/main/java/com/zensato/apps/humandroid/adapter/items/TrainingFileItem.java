/*
 * Shows one training file row with a type icon, a name, an upload date, an optional indicator and
 * a background color. An item is either local, built from a Uri and a file name, or remote, built
 * from a FileResponse; isLocal tells them apart by whether the response is null. bind takes the
 * name and extension from the local name or from the response. It maps the extension to an icon
 * through the static extension lists and formats the date with the shared DATE_FORMAT.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.deserialization.FileResponse;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.DrawableIds;
import com.zensato.apps.humandroid.LayoutIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.databinding.ItemFileBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.viewbinding.BindableItem;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrainingFileItem extends BindableItem<ItemFileBinding> {

    /**
     * Gives a two-digit day, a short month name and a four-digit year; Locale.US keeps the month
     * names in English whatever the device language.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "dd MMM yyyy",
            Locale.US
    );

    /**
     * iconForExtension checks these lists in the order doc, pdf, image, audio, video, archive, and
     * an extension found in none of them gets the unknown icon. All entries are lowercase to match
     * the lowered extension.
     */
    public static final List<String> DOC_EXTENSIONS = Arrays.asList(
            "doc", "xls", "xlsm", "xltm", "ppt", "txt", "xml", "xsl", "csv", "css",
            "docx", "xlsx", "odt", "ods", "sxw", "sxc", "sxi"
    );

    public static final List<String> IMAGE_EXTENSIONS = Arrays.asList(
            "jpg", "jpeg", "gif", "bmp", "png", "psd"
    );

    public static final List<String> AUDIO_EXTENSIONS = Arrays.asList(
            "mp3", "wav"
    );

    public static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "swf", "avi", "mpeg", "wmv", "mpg", "mov", "flv"
    );

    public static final List<String> ARCHIVE_EXTENSIONS = Arrays.asList(
            "zip", "rar"
    );

    public FileResponse response;
    public String name;
    public Uri uri;
    public boolean showIndicator;
    public boolean highlighted;

    public TrainingFileItem(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
        this.response = null;
    }

    public TrainingFileItem(FileResponse response) {
        this.uri = null;
        this.name = null;
        this.response = response;
    }

    /**
     * Lowercases with Locale.ROOT so matching does not depend on the device locale; for example,
     * "PDF" becomes "pdf" and gets the pdf icon. An empty extension gets the unknown icon. The
     * argument must be non-null.
     */
    private int iconForExtension(String extension) {
        String ext = extension.toLowerCase(Locale.ROOT);
        if (DOC_EXTENSIONS.contains(ext)) {
            return DrawableIds.bg_icon_file_doc;
        } else if (ext.equals("pdf")) {
            return DrawableIds.bg_icon_file_pdf;
        } else if (IMAGE_EXTENSIONS.contains(ext)) {
            return DrawableIds.bg_icon_file_img;
        } else if (AUDIO_EXTENSIONS.contains(ext)) {
            return DrawableIds.bg_icon_file_audio;
        } else if (VIDEO_EXTENSIONS.contains(ext)) {
            return DrawableIds.bg_icon_file_video;
        } else if (ARCHIVE_EXTENSIONS.contains(ext)) {
            return DrawableIds.bg_icon_file_archive;
        } else {
            return DrawableIds.bg_icon_file_unknown;
        }
    }

    @Override
    public int getLayout() {
        return LayoutIds.item_file;
    }

    @Override
    public void bind(@NonNull ItemFileBinding binding, int position) {
        Context context = binding.getRoot().getContext();

        String name = this.name;
        String extension;

        // A local item needs a non-null name and splits it at the last dot; for example,
        // "report.final.PDF" gives extension "PDF" and name "report.final". A name without a dot
        // keeps its full text and gets an empty extension, which maps to the unknown icon.
        if (this.response == null) {
            if (name.contains(".")) {
                extension = name.substring(name.lastIndexOf(".") + 1);
                name = name.substring(0, name.lastIndexOf("."));
            } else {
                extension = "";
            }
        } else {
            // A remote item takes both the name and the extension from the response as they are.
            name = this.response.getFilename();
            extension = this.response.getExtension();
        }

        int icon = iconForExtension(extension);
        binding.iconView.setImageResource(icon);

        // Filename
        binding.nameText.setText(name);

        // Upload date
        // A remote file shows the response's date (seconds); a local file, not uploaded yet, shows
        // the device clock at bind time. Both are formatted with DATE_FORMAT.
        Date date = this.response == null ? new Date(System.currentTimeMillis()) : new Date(this.response.getFileTS() * 1000L);
        binding.dateText.setText(context.getString(StringIds.f_uploaded) + " " + DATE_FORMAT.format(date));

        // INVISIBLE keeps the indicator's space, so rows line up whether or not it shows.
        if (showIndicator) {
            binding.indicatorView.setVisibility(View.VISIBLE);
        } else {
            binding.indicatorView.setVisibility(View.INVISIBLE);
        }

        // Both branches set a background color, so a reused row never keeps the previous row's
        // highlight.
        if (highlighted) {
            DateViewUtils.setBackgroundColor(binding.containerView, ContextCompat.getColor(context, ColorIds.green8));
        } else {
            DateViewUtils.setBackgroundColor(binding.containerView, ContextCompat.getColor(context, ColorIds.green0));
        }
    }

    public String getName() {
        return name;
    }

    public FileResponse getResponse() {
        return response;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    @NonNull
    public ItemFileBinding initializeViewBinding(@NonNull View view) {
        return ItemFileBinding.bind(view);
    }

    /**
     * True only for items built with the Uri constructor.
     */
    public boolean isLocal() {
        return this.response == null;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
