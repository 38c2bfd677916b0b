/*
 * Bitmap helpers that read and write image files and bytes. processImageFile decodes a file at
 * reduced size, rotates it by its EXIF orientation and writes it back over itself. saveBitmap and
 * processImageFile both end in write, which compresses to a file and closes the stream even on
 * failure.
 */
package com.telvolia.mcsappframework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures: saving camera shots, preparing picked pictures for upload, share thumbnails. */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;
    private static final int THUMB_SIDE = 120;

    /** Saves the bitmap as a new JPEG in the folder (relative to external storage); Uri.EMPTY on failure. */
    public static Uri saveBitmap(Bitmap bitmap, String folder) {
        // The folder is resolved under external storage. The result of mkdirs is not checked, so a
        // missing folder shows up as the IOException caught below.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            write(bitmap, file, Bitmap.CompressFormat.JPEG, 100);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return Uri.EMPTY;
        }
    }

    /** Turns the picture upright (EXIF) and shrinks it to at most 1280 px a side, in place. */
    public static void processImageFile(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            options.inSampleSize = 1;
            // Doubles the power-of-two sample until the longest side fits. Example: 4000 x 3000
            // tries 4000, then 2000, then 1000, so it decodes at sample 4 as about 1000 x 750. An
            // unreadable file reports -1 sizes and keeps sample 1.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            // A file that cannot be decoded is left untouched.
            if (bitmap == null)
                return;
            int degrees = 0;
            // The orientation is read from the file before the file is rewritten. Only the 90, 180
            // and 270 degree tags turn the picture; other tags leave it as decoded.
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            boolean png = file.getName().toLowerCase().endsWith(".png");
            // The upright pixels replace the original file at quality 85, as PNG only when the
            // name ends in .png.
            write(bitmap, file, png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 85);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The picture at the address (http, file, ...) as a small JPEG, or null when it cannot be had. */
    public static byte[] toByteArray(String url) {
        // loadImageSync blocks the calling thread until the image is loaded or fails.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
        if (bitmap == null)
            return null;
        // Scales to 120 x 120 whatever the source's aspect ratio.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIDE, THUMB_SIDE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    private static void write(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, out);
        } finally {
            out.close();
        }
    }
}
