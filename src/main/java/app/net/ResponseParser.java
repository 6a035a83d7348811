/*
 * Turns an OkHttp reply into a typed Resp using one shared Gson.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privivex.smart.core.Resp;

import java.lang.reflect.Type;

import logging.Logger;
import okhttp3.Response;

/** Reads an OkHttp reply body as Resp of the given data type; null when it is not one. */
public final class ResponseParser {
    private static final Gson GSON = new Gson();

    public static <T> Resp<T> parse(Response response, Type dataType) {
        // Non-2xx replies and missing bodies return null without reading the body.
        if (!response.isSuccessful() || response.body() == null) return null;
        try {
            // The Resp<dataType> type is built at run time because generics are erased; string()
            // reads the whole body, and a body can be read only once.
            return GSON.fromJson(response.body().string(), TypeToken.getParameterized(Resp.class, dataType).getType());
        } catch (Exception e) {
            Logger.error("parse response failure", e);
            return null;
        }
    }
}
