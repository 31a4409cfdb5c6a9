// Stand-in for MMKV (com.tencent.mmkv): its native library cannot load on the JVM, so each store
// keeps its values in the app's SharedPreferences file "mmkv_<id>".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context sContext;
    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /** Keeps the app context that every store opens its file with; returns the root directory. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(sContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    /**
     * Each write here commits the whole preferences file synchronously on the calling thread,
     * while MMKV writes into a memory-mapped file.
     */
    public boolean encode(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return mPrefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return mPrefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key) {
        return mPrefs.getInt(key, 0);
    }

    public long decodeLong(String key) {
        return mPrefs.getLong(key, 0L);
    }

    public String decodeString(String key) {
        return mPrefs.getString(key, null);
    }

    public boolean containsKey(String key) {
        return mPrefs.contains(key);
    }

    public MMKV remove(String key) {
        mPrefs.edit().remove(key).commit();
        return this;
    }
}
