/*
 * Image helpers: hex-encoding a byte stream, mapping size labels to and from JSON URL maps, and
 * decoding, rotating and shrinking bitmaps. rotateAndScaleImage decodes a file with growing
 * subsampling until it fits in memory, reads the EXIF rotation, shrinks the longest side through
 * getScaledDownBitmap (which recycles the decoded bitmap) and returns a rotated copy. The JSON
 * helpers all use the shared null-omitting Gson from GsonProvider, called through the New Relic
 * instrumentation wrappers.
 */
package com.zensato.app.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.logging.Dump;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.response.ImageResponse;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ImageUtil {
	
	public static final String NO_IMAGE = "no_avatar";
	public static final int BITS_PER_HEX_DIGIT = 4;
	private static final String[] hexSymbols = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

	/**
	 * Reads the stream in chunks of up to 800 bytes and appends the hex of each chunk, so the
	 * result has 2 characters per byte. Any exception is printed and the hex gathered so far is
	 * returned. The full result is logged.
	 */
	public static String getHexValue(InputStream inputStream) {
		int n;
		String str = "";
		try {
			int BUFS = 800;
			byte[] buffer = new byte[BUFS];
			while ((n = inputStream.read(buffer)) != -1) {
				// only the bytes actually read in this pass
				String inner = toHexFromBytes(Arrays.copyOf(buffer, n));
				str += inner;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		Dump.info("Result: " + str);	
		return str;
	}
	
	private static String toHexFromBytes(byte[] bytes) {
		if ((bytes == null) || (bytes.length == 0)) {
			return "";
		}
		StringBuilder hex = new StringBuilder(2 * bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			hex.append(toHexFromByte(bytes[i]));
		}
		return hex.toString();
	}
	
	private static String toHexFromByte(byte b) {		
		// Masking with 0xF0 and shifting right by 4 gives the high nibble, 0 to 15, even for
		// negative bytes; for example 0xA7 gives index 10 and index 7, which is "a7".
		byte firstIndex = (byte)((b & 0xF0) >>> BITS_PER_HEX_DIGIT);
		byte secondIndex = (byte)(b & 0x0F);
		return hexSymbols[firstIndex] + hexSymbols[secondIndex];
	}

	public static enum ImageSize {
		TINY("tiny"),
		SMALL("small"),
		LARGE("large");

		private final String text;

		private ImageSize(final String text) {
			this.text = text;
		}

		@Override
		public String toString() {
			return text;
		}

		/**
		 * Returns enum value by matching text given.
		 * 
		 * @param text
		 * @return enum or null
		 */
		public static ImageSize fromString(String text) {
			if (text != null) {
				for (ImageSize size : ImageSize.values()) {
					if (text.equalsIgnoreCase(size.toString())) {
						return size;
					}
				}
			}
			return null;
		}
	}
	
	/**
	 * Expects at least three ';'-separated parts, or the array access throws. The first part
	 * becomes the response's first argument and the third part is parsed as a JSON object; the
	 * second part is not read. Keys that BitmapUtils.ImageSize.fromLabel does not recognize are
	 * dropped.
	 */
	public static ImageResponse parseResponse(String response) {
		String[] parsedData = response.split(";");
		HashMap<BitmapUtils.ImageSize, String> imageMaps = new HashMap<>();

		String json = parsedData[2];
		
		Gson gson = GsonProvider.getInstance().getNullNotSerialized();
		Type type = new TypeToken<Map<String, String>>() {}.getType();

		Map<String, String> map = (gson instanceof Gson)
				? GsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type);

		for (Map.Entry<String,String> entry : map.entrySet()){
			BitmapUtils.ImageSize key = BitmapUtils.ImageSize.fromLabel(entry.getKey());
			if (key == null){
				continue;
			}
			imageMaps.put(key, entry.getValue());
		}
		
		return new ImageResponse(parsedData[0], imageMaps);
	}
	
	/**
	 * A null parse result, for example from JSON "null", gives an empty map; keys that are not
	 * tiny, small or large are skipped.
	 */
	public static HashMap<ImageSize, String> getParsedUrls(String urls){
		HashMap<ImageSize, String> imageMaps = new HashMap<>();

		Gson gson = GsonProvider.getInstance().getNullNotSerialized();
		Type type = new TypeToken<Map<String, String>>() {}.getType();

		Map<String, String> parsedMap = (gson instanceof Gson)
				? GsonInstrumentation.fromJson(gson, urls, type) : gson.fromJson(urls, type);

		if (parsedMap == null){
			return imageMaps;
		}
		
		for (Map.Entry<String, String> entry : parsedMap.entrySet()){
			ImageSize key = ImageSize.fromString(entry.getKey());
			if (key == null){
				continue;
			}
			imageMaps.put(key, entry.getValue());
		}
		
		return imageMaps;
	}
	
	/**
	 * Serializes the image's size-to-URL map straight to JSON.
	 */
	public static String generateRequestString(ImageResponse image){
		Gson gson = GsonProvider.getInstance().getNullNotSerialized();

		HashMap<BitmapUtils.ImageSize, String> data = image.getImageMaps();

		return (gson instanceof Gson) ? GsonInstrumentation.toJson(gson, data)
				: gson.toJson(data);
	}
	
	/**
	 * Decodes the image, scales it down and rotates it according to its EXIF orientation.
	 *  @param image Path to image to be rotated
	 */
	public static Bitmap rotateAndScaleImage(String image, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inJustDecodeBounds = false;

		Bitmap bitmap = null;

		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// An inSampleSize of 2 decodes at half the width and half the height, a quarter of the
			// pixels.
			opt.inSampleSize = 2;
			bitmap = BitmapFactoryInstrumentation.decodeFile(image, opt);
		} catch (OutOfMemoryError e) {
			Dump.error(e.getMessage());
			bitmap = null;
		}

		if (bitmap == null) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 4;
			// Retry with growing sample sizes until the image fits in memory, up to a limit
			while (bitmap == null && opt.inSampleSize <= 512) {
				try {
					bitmap = BitmapFactoryInstrumentation.decodeFile(image, opt);
				} catch (OutOfMemoryError e) {
					Dump.error(e.getMessage());
				}
				opt.inSampleSize *= 2;
			}
		}

		if (bitmap == null)
		{
			return null;
		}

		int rotate = 0;
		try {
			ExifInterface exif = new ExifInterface(image);
			// Only the 90, 180 and 270 orientations set a rotation; every other value, and any
			// IOException while reading EXIF, leaves the image unrotated.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				rotate = 270;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				rotate = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				rotate = 90;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Passing false lets getScaledDownBitmap recycle the decoded bitmap when it makes a
		// smaller copy. The rotation is applied after scaling, to the smaller bitmap.
		bitmap = getScaledDownBitmap(bitmap, width, false);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix mtx = new Matrix();
		if (rotate != 0) {
			mtx.postRotate(rotate);
		}
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
	}
	
	public static Bitmap scaleBitmap(Bitmap image, int maxWidth) {
		int width  = image.getWidth();
		int height = image.getHeight();
		float scaledRatio = 0;
		// Only shrinks: for a 1600 px wide image with maxWidth 800 the ratio is 0.5 on both axes.
		// A maxWidth of 0, or an image already narrow enough, keeps the identity matrix.
		if ((maxWidth != 0) && (width > maxWidth)) {
			scaledRatio = (float) maxWidth / (float) width;
		}
		// Create matrix for the manipulation
		Matrix resize = new Matrix();
		if (scaledRatio != 0) {
			resize.postScale(scaledRatio, scaledRatio);
		}
		// Resize the bitmap
		return Bitmap.createBitmap(image, 0, 0, width, height, resize, false);
	}

	/*
	 * Resizing image size so that its longer side does not exceed the threshold
	 */
	public static Bitmap getScaledDownBitmap(Bitmap bitmap, int threshold, boolean isNecessaryToKeepOrig){
		// Shrinks only when the longer side exceeds the threshold, keeping the aspect ratio. For
		// example, 4000×3000 with threshold 1000 gives 1000×750, and 1200×1800 gives 666×1000
		// after truncation. A bitmap that already fits is returned as the same instance, not a
		// copy.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = width;
		int newHeight = height;
		// landscape larger than threshold
		if (width > height && width > threshold) {
			newWidth = threshold;
			newHeight = (int) ((float) height * threshold / width);
		}
		// landscape that already fits
		if (width > height && width <= threshold) {
			return bitmap;
		}
		// portrait larger than threshold
		if (width < height && height > threshold) {
			newWidth = (int) ((float) width * threshold / height);
			newHeight = threshold;
		}
		// portrait that already fits
		if (width < height && height <= threshold) {
			return bitmap;
		}
		// square larger than threshold
		if (width == height && width > threshold) {
			newWidth = threshold;
			newHeight = threshold;
		}
		// square that already fits
		if (width == height && width <= threshold) {
			return bitmap;
		}
		return getResizedBitmap(bitmap, newWidth, newHeight, isNecessaryToKeepOrig);
	}

	private static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean isNecessaryToKeepOrig) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);
		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
		// Recycling frees the source pixels, so callers must pass true if they still use the
		// original bitmap afterwards.
		if (!isNecessaryToKeepOrig){
			bitmap.recycle();
		}
		return resizedBitmap;
	}
}
