/*
 * Thin wrapper over one SharedPreferences file chosen by name. writeValue picks the typed put that
 * matches the value's runtime type and commits. The load methods pass through to the typed getters
 * with a default from the caller. Read a key back with the same type it was written with, because
 * the SharedPreferences getters throw ClassCastException when the type does not match.
 */
package com.privirix.followmyguitar.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StorageConfig {

    private SharedPreferences settings;
    private Context context;

    public StorageConfig(Context context, String name) {
        this.context = context;
        // MODE_PRIVATE limits access to the file to this app.
        settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void reset() { //reset and delete shared preferences variable
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        // commit writes synchronously and returns only after the write is done, unlike apply.
        editor.commit();
    }

    public void writeValue(String variable, Object value) { //universal write value
        SharedPreferences.Editor editor = settings.edit();
        if (value instanceof String) {
            editor.putString(variable, (String)value);
        } else if (value instanceof Integer) {
            editor.putInt(variable, (Integer)value);
        } else if (value instanceof Float) {
            editor.putFloat(variable, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(variable, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(variable, (Boolean) value);
        } else {
            // Any other type, null included, ends up here and adds no entry; the commit below
            // still runs.
            Exception e = new Exception("Invalid data type to store");
        }

        editor.commit();
    }

    public String loadValueString(String variable, String defaultValue) { //universal load value
        return settings.getString(variable, defaultValue);
    }

    public int loadValueInteger(String variable, int defaultValue) { //universal load value
        return settings.getInt(variable, defaultValue);
    }

    /**
     * These boxed defaults, like the Float and Boolean ones below, are unboxed for the primitive
     * getters, so passing null throws NullPointerException.
     */
    public Long loadValueLong(String variable, Long defaultValue) { //universal load value
        return settings.getLong(variable, defaultValue);
    }

    public Float loadValueFloat(String variable, Float defaultValue) { //universal load value
        return settings.getFloat(variable, defaultValue);
    }

    public Boolean loadValueBoolean(String variable, Boolean defaultValue) { //universal load value
        return settings.getBoolean(variable, defaultValue);
    }

}
