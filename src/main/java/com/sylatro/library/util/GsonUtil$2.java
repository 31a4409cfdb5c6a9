/*
 * Type token capturing Set<Object>, so Gson receives the full generic type.
 */
package com.sylatro.library.util;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class GsonUtil$2 extends TypeToken<Set<Object>> {
    GsonUtil$2() {
    }
}
