/*
 * Helpers for HttpRequest: they open a connection with 30-second timeouts, read the outcome into
 * an HttpResult, turn exceptions into results, and copy headers onto a connection.
 */
package net.jalvovia;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import logging.Logger;

public final class HttpUtils {
    /**
     * Set by HttpRequest before each request and read here as the base for redirect locations; as
     * a single static field, it is shared by concurrent requests.
     */
    public static String lastUrl;

    public static HttpURLConnection openConnection2(String spec, String method) throws IOException {
        URL url = new URL(spec);
        URLConnection urlConnection = url.openConnection();
        // The cast fails with ClassCastException for URLs whose scheme is not HTTP or HTTPS.
        HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
        httpURLConnection.setRequestMethod(method);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setConnectTimeout(30 * 1000);
        httpURLConnection.setReadTimeout(30 * 1000);
        if (method.equals("POST")) {
            httpURLConnection.setDoOutput(true);
        }
        return httpURLConnection;
    }

    public static HttpResult readResponse(HttpURLConnection connection) {
        HttpResult result = new HttpResult();
        try {
            result.statusCode = connection.getResponseCode();
            if (BridgeRequest.isRedirect(result.statusCode)) {
                result.location = BridgeRequest.readLocation(connection, lastUrl);
            }
            connection.getContentLength();
            // Codes below 400 read the normal stream into body; 400 and above read the error
            // stream into errorBody.
            if (result.statusCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                result.body = BridgeRequest.readStream(connection.getInputStream());
            } else {
                result.errorBody = BridgeRequest.readStream(connection.getErrorStream());
            }
        } catch (IOException e) {
            // An IOException replaces the partly filled result; the finally block still
            // disconnects.
            return buildErrorResult(e);
        } finally {
            connection.disconnect();
        }

        Logger.INSTANCE.info(result.toString());
        return result;
    }

    public static HttpResult buildErrorResult(Exception e){
        HttpResult result = new HttpResult();
        // statusCode stays at 0, so callers treat it as neither 200 nor 204.
        result.exception = e;
        result.errorBody = e.getMessage();
        Logger.INSTANCE.info(result.toString());
        return result;
    }

    public static void applyHeaders(HttpURLConnection connection, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            connection.setRequestProperty(key, value);
        }
    }
}
