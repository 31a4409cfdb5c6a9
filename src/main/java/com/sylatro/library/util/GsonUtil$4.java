/*
 * Type token capturing Map<String, Object>, keeping its generic arguments at runtime.
 */
package com.sylatro.library.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class GsonUtil$4 extends TypeToken<Map<String, Object>> {
    GsonUtil$4() {
    }
}
