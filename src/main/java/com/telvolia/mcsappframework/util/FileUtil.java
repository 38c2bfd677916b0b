/*
 * Static helpers that move bytes between assets, zip archives, files and content providers.
 * copyStream is the shared byte loop. copy wraps it and closes both streams, while unzip calls
 * copyStream directly so the zip stream stays open between entries. getPath maps picked Uris to
 * file paths, reading the content resolver's _data column through queryData.
 */
package com.telvolia.mcsappframework.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.telvolia.mcsappframework.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Files: assets, zip packages, text files and the paths behind picked content. */
public class FileUtil {

    public static void copyAssetToFile(String assetName, String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        copy(BaseApplication.getInstance().getAssets().open(assetName), new FileOutputStream(file));
    }

    /** Unpacks every entry of the zip under the folder, keeping the entries' own folders. */
    public static void unzip(File zip, String folder) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            ZipEntry entry;
            // The trailing separator keeps a sibling folder such as folder2 from passing the
            // prefix test for folder.
            String base = new File(folder).getCanonicalPath() + File.separator;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                // Canonical paths resolve .. and links. An entry named ../x therefore lands
                // outside the base and stops the unpacking with an IOException; files written
                // before it stay on disk.
                if (!(target.getCanonicalPath() + File.separator).startsWith(base))
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Folders are made for each file as well, since an archive may list a file before
                // its folder entry or have no folder entries at all.
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                // Reads only to the end of the current entry. The zip stream stays open so that
                // getNextEntry can move on to the next one.
                copyStream(in, out);
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public static String readFile(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(new FileInputStream(path), out);
        return out.toString("UTF-8");
    }

    /** The file behind a picked file:// or content:// Uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like type:value, for example primary:DCIM/a.jpg or image:42.
            String[] id = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Example: primary:DCIM/a.jpg becomes the external storage root plus
                    // /DCIM/a.jpg. The volume part is dropped.
                    return Environment.getExternalStorageDirectory() + File.separator + id[id.length - 1];
                case "com.android.providers.downloads.documents":
                    // A raw:/path id carries the file path itself, and substring(4) strips the
                    // raw: prefix.
                    if ("raw".equals(id[0]))
                        return DocumentsContract.getDocumentId(uri).substring(4);
                    try {
                        // Numeric ids are looked up in the public downloads table; a non-numeric
                        // id gives null.
                        return queryData(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(id[id.length - 1])), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // Any type other than video or audio is looked up among images, by its numeric
                    // _id.
                    Uri media = "video".equals(id[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(id[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    return queryData(context, media, "_id=?", new String[]{id[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme()))
            return queryData(context, uri, null, null);
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null);
            // Only the first row counts. No row, no cursor or any query error gives null, and the
            // cursor is closed in every case.
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /** Copies the rest of in to out; closes neither. */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            copyStream(in, out);
        } finally {
            in.close();
            out.close();
        }
    }
}
