/*
 * Type token capturing List<Map<String, Object>>, keeping its generic arguments at runtime.
 */
package com.sylatro.library.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class GsonUtil$3 extends TypeToken<List<Map<String, Object>>> {
    GsonUtil$3() {
    }
}
