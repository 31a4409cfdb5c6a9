/*
 * Gson adapter that lets an int field accept JSON numbers, numeric strings or booleans when read,
 * and writes a plain number or null. Strings that are empty or are not a whole number in int range
 * become -10086 instead of failing.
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
 * Integer类型匹配,处理多样式
 */

public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    /**
     * Integer.parseInt accepts only whole numbers in int range. For example, "42" gives 42 and
     * "-7" gives -7. "4.5", "abc" and "3000000000" print the exception and return -10086.
     */
    public static Integer parseInteger(String source) {
        try {
            if (!TextUtils.isEmpty(source)) {
                return Integer.parseInt(source);
            } else {
                return -10086;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -10086;
        }
    }

    @Override
    public void write(JsonWriter out, Integer integer) throws IOException {
        if (integer == null) {
            out.nullValue();
        } else {
            out.value(integer);
        }

    }

    /**
     * A JSON true reads as 1 and false as 0, and null gives null. Arrays and objects throw
     * JsonParseException.
     */
    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        switch (type) {
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                return in.nextInt();
            case STRING:
                return parseInteger(in.nextString());
            case BOOLEAN:
                return in.nextBoolean() ? 1 : 0;
            default:
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + type);
        }
    }
}
