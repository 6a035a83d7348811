/*
 * Captures the generic type Map<String, ?> so Gson can deserialize into it.
 */
package com.priralio.container;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class StringMapTypeToken extends TypeToken<Map<String, ?>> {
}
