/*
 * Holds one Gson instance, built once in the static initializer, and wraps its conversion calls.
 * The lenient boolean and int adapters are registered on it, so "1", 1 and true all read alike for
 * both kinds of field. fromJson and toJson print and swallow any failure and return null.
 * fromJsonList instead lets parse errors reach the caller.
 */
package com.sylatro.library.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 *  usage:
 * <pre>
 * String json = GsonUtil.toJson(ClassName);
 * Class fromJson = GsonUtil.fromJson(json,Class.class);
 * List<Class> fromJson = GsonUtil.fromJsonList(json,Class.class);
 * </pre>
 */
public class GsonUtil {

    private static Gson gson;

    static {
        // Each factory covers both the primitive and the boxed type, so boolean and Boolean fields
        // share one adapter, as do int and Integer fields.
        GsonBuilder builder = new GsonBuilder();
        //针对boolean类型的解析
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter()));
        //针对int类型的解析
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter()));
        gson = builder.create();
    }

    private GsonUtil() {
    }

    /**
     * 将json字符串转成指定对象
     *
     * @param json  json字符串
     * @param clazz obj类型
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null comes back both when parsing fails and when Gson itself yields null, such as for
        // null input, so callers can't tell these cases apart.
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(json, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Unlike fromJson, this method has no catch, so a malformed string throws from here instead of
     * returning null.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> t = null;
        if (gson != null) {
            t = gson.fromJson(json, new TypeToken<List<T>>() {
            }.getType()); // 泛型的Type
        }
        return t;
    }

    /**
     * Any serialization failure is printed and turned into a null result.
     */
    public static String toJson(Object obj) {
        String json = null;
        try {
            if (gson != null) {
                json = gson.toJson(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
