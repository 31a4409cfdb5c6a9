/*
 * Gson adapter that lets a boolean field accept JSON booleans, numbers or strings when read, and
 * always writes a plain boolean or null. Numbers map to true when they are non-zero, and strings
 * go through parseBoolean.
 */
package com.sylatro.library.util;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 *
 * Boolean类型匹配,处理多样式
 */

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    /**
     * Null or empty text gives false, "true" in any letter case gives true, and "0" gives false.
     * For example, "TRUE" gives true and "1" gives true.
     */
    public static boolean parseBoolean(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        if (source.equalsIgnoreCase("true")) {
            // ignore case
            return true;
        } else return !source.equals("0");
    }

    @Override
    public void write(JsonWriter out, Boolean integer) throws IOException {
        // A null Boolean is written as JSON null, so the field round-trips as null.
        if (integer == null) {
            out.nullValue();
        } else {
            out.value(integer);
        }

    }

    /**
     * Peeks the token type to choose a branch without consuming it. For example, 2 gives true, 0
     * gives false and "0" gives false. Arrays and objects fall through to the default and throw
     * JsonParseException.
     */
    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        switch (type) {
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                return in.nextInt() != 0;
            case STRING:
                return parseBoolean(in.nextString());
            case BOOLEAN:
                return in.nextBoolean();
            default:
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + type);
        }
    }
}
