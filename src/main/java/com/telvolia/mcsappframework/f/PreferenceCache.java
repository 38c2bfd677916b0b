/*
 * Keeps one shared store whose typed setters and getters go straight to one SharedPreferences
 * file, with each write committed before the setter returns. put chooses the setter by the value's
 * runtime type and sends anything else through putObject, which getObject reverses by
 * Base64-decoding and deserializing. putCached and getCached use two in-memory maps under the same
 * key, one for the value and one for its deadline, and getCached clears an expired entry when it
 * is read. remove clears a key from the maps and from the file together.
 */
package com.telvolia.mcsappframework.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.telvolia.mcsappframework.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's key/value store. Values put here are kept in SharedPreferences and so outlive the
 * process; objects are stored Java-serialized as Base64 text. Values put with putCached live only
 * in memory and expire after the given number of minutes (the session's AuthKey).
 */
public class PreferenceCache {

    /**
     * Name of the preferences file; values written under another name are not read back here.
     */
    private static final String NAME = "mcs_preference_cache";
    /**
     * Built on the first getInstance call, under the class lock, from the application context.
     */
    private static PreferenceCache instance;

    private final SharedPreferences prefs;
    /**
     * Holds a value only while expiry has a deadline for the same key; the two maps are always
     * changed together.
     */
    private final Map<String, Object> cached = new HashMap<>();
    private final Map<String, Long> expiry = new HashMap<>();

    PreferenceCache(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceCache getInstance() {
        if (instance == null)
            instance = new PreferenceCache(BaseApplication.getContext());
        return instance;
    }

    public String getString(String key) {
        // Null when the key was never written or has been removed.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public long getLong(String key) {
        // Gives 0 for an absent key, so a stored 0 and no value look the same.
        return prefs.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** Stores a String, Boolean, Integer or Long under its own type, anything else as an object. */
    public void put(String key, Object value) {
        // A null value matches none of these types, so it reaches putObject and removes the key.
        if (value instanceof String)
            putString(key, (String) value);
        else if (value instanceof Boolean)
            prefs.edit().putBoolean(key, (Boolean) value).commit();
        else if (value instanceof Integer)
            putInt(key, (Integer) value);
        else if (value instanceof Long)
            putLong(key, (Long) value);
        else
            putObject(key, value);
    }

    public void putObject(String key, Object value) {
        // Removing rather than storing lets getObject give null afterwards.
        if (value == null) {
            prefs.edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A value that is not Serializable, or has fields that are not, throws here; the catch
            // below then leaves any older stored value in place.
            out.writeObject((Serializable) value);
            out.close();
            // NO_WRAP keeps the text on one line and must match the flag used to decode it in
            // getObject.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getObject(String key) {
        String text = getString(key);
        if (text == null)
            return null;
        try {
            // Text written by putString under this key fails to deserialize and ends in the catch,
            // giving null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void putCached(String key, Object value, int minutes) {
        cached.put(key, value);
        // The long literal keeps the product from overflowing int; 30 minutes adds 1,800,000 ms.
        // Putting the same key again replaces both value and deadline.
        expiry.put(key, System.currentTimeMillis() + minutes * 60000L);
    }

    /** The value put with putCached, or null once its minutes have passed. */
    public synchronized Object getCached(String key) {
        Long until = expiry.get(key);
        // A missing deadline means never cached or already evicted; a deadline equal to the
        // current millisecond still counts as valid.
        if (until == null || until < System.currentTimeMillis()) {
            cached.remove(key);
            expiry.remove(key);
            return null;
        }
        return cached.get(key);
    }

    /**
     * One key can live in both layers, so both are cleared.
     */
    public synchronized void remove(String key) {
        cached.remove(key);
        expiry.remove(key);
        prefs.edit().remove(key).commit();
    }
}
