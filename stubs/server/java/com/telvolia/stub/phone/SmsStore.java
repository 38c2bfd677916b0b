package com.telvolia.stub.phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the phone's SMS store (content://sms, absent here), which the app watches after it
 * opens the composer: messages held in memory (columns _id, address, date, type, body), oldest
 * first (as "_id asc" asks); a query by "address=?" gives that address's. An insert tells
 * content://sms.
 */
public class SmsStore extends ContentProvider {
    public static final Uri URI = Uri.parse("content://sms");
    private static final String[] COLUMNS = {"_id", "address", "date", "type", "body"};
    private final List<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) {
            if (where == null || where.replace(" ", "").equals("address=?") && args[0].equals(row[1])) c.addRow(row);
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues v) {
        long id = rows.size() + 1;
        Long date = v.getAsLong("date");
        rows.add(new Object[]{id, v.getAsString("address"), date != null ? date : System.currentTimeMillis(), v.getAsInteger("type"),
                v.getAsString("body")});
        Uri row = ContentUris.withAppendedId(URI, id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String where, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String where, String[] args) {
        return 0;
    }
}
