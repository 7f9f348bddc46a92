/*
 * Bitmap helpers for loading, scaling and rotating photos, plus parsing of a JSON map keyed by
 * image-size labels. loadOrientedBitmap drives the main path. It decodes a file at ever lower
 * resolution until memory allows, reads the EXIF orientation, shrinks the result with scaleToFit
 * (which calls scaleBitmap) and rotates it. The scaling methods may recycle their input, so when
 * keepOriginal is false callers must use only the returned bitmap.
 */
package com.zensato.app.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Instrumented
public class BitmapUtils {

    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Size labels used as JSON keys; toString returns the label, which is what fromLabel matches
     * against.
     */
    public enum ImageSize {

        TINY("tiny"), SMALL("small"), LARGE("large");

        public final String label;

        ImageSize(String p_label) {
            label = p_label;
        }

        /**
         * Builds a new array on each call, so a caller may change it without affecting others.
         */
        public static ImageSize[] allSizes() {
            return new ImageSize[]{TINY, SMALL, LARGE};
        }

        /**
         * Case-insensitive match on the label, e.g. "Small" gives SMALL; null or an unknown label
         * gives null rather than the exception valueOf would throw.
         */
        public static ImageSize fromLabel(String p_label) {

            if (p_label != null) {

                for (ImageSize entry : ImageSize.values()) {

                    if (p_label.equalsIgnoreCase(entry.toString())) {
                        return entry;
                    }
                }
            }

            return null;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Parses a JSON object into a map keyed by the supported image sizes.
     * Unknown keys are skipped.
     */
    public static HashMap<ImageSize, String> parseSizeMap(String string) {

        HashMap<ImageSize, String> sizeMap = new HashMap<>();

        Gson gson = GsonProvider.getInstance().getGson();
        Type type = new TypeToken<Map<String, String>>() {}.getType();

        Map<String, String> map = gson == null ? gson.fromJson(string, type) : GsonInstrumentation.fromJson(gson,string,type);

        // Gson returns null for a null input or the JSON literal null, and then an empty map comes
        // back.
        if (map == null) {
            return sizeMap;
        }

        // E.g. {"small":"a.png","huge":"b.png"} becomes {SMALL=a.png}, since fromLabel gives null
        // for "huge".
        for (Map.Entry<String, String> entry : map.entrySet()) {

            ImageSize imageSize = ImageSize.fromLabel(entry.getKey());

            if (imageSize == null) {
                continue;
            }

            sizeMap.put(imageSize, entry.getValue());
        }

        return sizeMap;
    }

    /**
     * Scales the provided bitmap to the specified size.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean keepOriginal) {

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // Width and height scale independently, so the aspect ratio changes unless the targets
        // match it; e.g. 400x200 to 100x100 uses factors 0.25 and 0.5.
        float scaleWidth = ((float) width) / originalWidth;
        float scaleHeight = ((float) height) / originalHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, false);

        // The source is recycled when keepOriginal is false, so the caller must not draw it again.
        if (!keepOriginal) {
            bitmap.recycle();
        }

        return scaledBitmap;
    }


    /**
     * Shrinks the longer side to maxSize while keeping the aspect ratio; e.g. 4000x3000 with
     * maxSize 1000 becomes 1000x750, and 3000x4000 becomes 750x1000. A bitmap already within
     * maxSize comes back as the same object, neither copied nor recycled, whatever keepOriginal
     * says.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxSize, boolean keepOriginal) {

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        int newWidth = originalWidth;
        int newHeight = originalHeight;

        if (originalWidth > originalHeight && originalWidth > maxSize) {

            newWidth = maxSize;
            // Float math before the int cast truncates, e.g. 3000 * 1000 / 4000 gives 750.0 and so
            // 750.
            newHeight = (int) ((float) originalHeight * maxSize / originalWidth);
        }

        if (originalWidth > originalHeight && originalWidth <= maxSize) {
            // Width is already less than our max, no need to scale anything.
            return bitmap;
        }

        if (originalWidth < originalHeight && originalHeight > maxSize) {

            newHeight = maxSize;
            newWidth = (int) ((float) originalWidth * maxSize / originalHeight);
        }

        if (originalWidth < originalHeight && originalHeight <= maxSize) {
            // Height is already less than our max, no need to scale anything.
            return bitmap;
        }

        if (originalWidth == originalHeight && originalWidth > maxSize) {

            newHeight = maxSize;
            newWidth = newHeight;
        }

        if (originalWidth == originalHeight && originalWidth <= maxSize) {
            // New height & width are already equal to original, no scaling needed.
            return bitmap;
        }

        return scaleBitmap(bitmap, newWidth, newHeight, keepOriginal);
    }

    /**
     * Loads the bitmap from the specified path using an orientation aware method.
     * @param width The desired maximum size of the longer side of the bitmap.
     */
    public static Bitmap loadOrientedBitmap(String photoPath, int width) {

        Bitmap primaryBitmap = null;

        // try to load bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;

        try {

            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            // First decode at half resolution; an OutOfMemoryError is logged and treated like a
            // failed decode.
            sampleOptions.inSampleSize = 2;

            primaryBitmap = BitmapFactoryInstrumentation.decodeFile(photoPath, sampleOptions);
        } catch (OutOfMemoryError err) {
            Logger.logError(err.getMessage());
        }

        if (primaryBitmap == null) {

            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();

            // Retries at 4, 8, 16 and so on up to 512, doubling each pass, which is eight more
            // attempts before giving up.
            sampleOptions.inSampleSize = 4;

            // try again to load with extra sampler size
            while (primaryBitmap == null && sampleOptions.inSampleSize <= 512) {

                try {
                    primaryBitmap = BitmapFactoryInstrumentation.decodeFile(photoPath, sampleOptions);
                } catch (OutOfMemoryError err) {
                    Logger.logError(err.getMessage());
                }
                sampleOptions.inSampleSize = sampleOptions.inSampleSize * 2;
            }
        }

        // Reached when all nine decodes fail, including for a file that cannot be decoded at all.
        if (primaryBitmap == null) {
            // one more try didn't work, return null if still null
            return null;
        }

        int rotate = 0;

        try {

            // get orientation of picture
            ExifInterface exif = new ExifInterface(photoPath);
            // Only the three plain rotations are handled; mirrored, normal or undefined
            // orientations leave rotate at 0, and an IOException reading the EXIF data also leaves
            // the image unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (IOException e) {
            Logger.logException(e);
        }

        // Scaling comes before rotation so the rotate matrix works on the smaller bitmap, and the
        // decoded bitmap is recycled here when it gets scaled. width bounds the longer side before
        // rotating, e.g. 1000x750 rotated by 90 becomes 750x1000.
        primaryBitmap = scaleToFit(primaryBitmap, width, false);

        int w = primaryBitmap.getWidth();
        int h = primaryBitmap.getHeight();

        Matrix mtx = new Matrix();

        if (rotate != 0) {
            // rotate picture to correct orientation
            mtx.postRotate(rotate);
        }

        return Bitmap.createBitmap(primaryBitmap, 0, 0, w, h, mtx, false);
    }

    /**
     * Scales a Bitmap to the specified max width. If the Bitmap is already less than
     * the max, no scaling happens.
     * @param p_maxWidth Maximum width of the Bitmap.
     */
    public static Bitmap scaleToMaxWidth(Bitmap p_bitmap, int p_maxWidth) {

        // scaleFactor stays 0 to mean no scaling, both when p_maxWidth is 0 and when the width
        // already fits; e.g. width 2000 with max 500 gives 0.25, a 500-wide result and a height
        // scaled by the same factor.
        int width = p_bitmap.getWidth();
        int height = p_bitmap.getHeight();

        float scaleFactor = 0;

        if (p_maxWidth != 0) {

            if (width > p_maxWidth) {
                scaleFactor = (float) p_maxWidth / width;
            }
        }

        Matrix matrix = new Matrix();

        if (scaleFactor != 0) {
            matrix.postScale(scaleFactor, scaleFactor);
        }

        // Unlike scaleToFit, this always goes through createBitmap and never recycles the input.
        return Bitmap.createBitmap(p_bitmap, 0, 0, width, height, matrix, false);
    }

}
