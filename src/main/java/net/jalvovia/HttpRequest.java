/*
 * Sends an HTTP POST on the shared request pool and routes the outcome to an ApiCallback. The body
 * is either form-encoded parameters or a raw JSON string. The response is read through HttpUtils;
 * a 200 or 204 is parsed on the worker thread and delivered on the main thread. Other statuses
 * follow one redirect per instance, then retry while attempts remain, and finally post a failure.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import logging.Logger;

public final class HttpRequest {
    /**
     * Shared by every attempt made through this instance, so at most one redirect is followed in
     * total.
     */
    public boolean retried = false;

    public HttpRequest(String url, String body, ApiCallback callback) {
        // A count of 1 means a single attempt with no retries, apart from one redirect.
        send(url, null, body, null, 1, callback);
    }

    public final void send(final String url, final Map<String, String> parameter,
                      final String body, final Map<String, String> headers, final int failIfNotOkCount, final ApiCallback callback) {
        // Each retry passes this value down, so a positive count n allows up to n attempts to the
        // same URL.
        final int nextCount = failIfNotOkCount - 1;
        RequestExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String content = null;
                String mimeType = null;
                // Parameters win over the body: when both are given, only the encoded parameters
                // are sent and no JSON content type is set.
                if (parameter != null) {
                    // form-encode the parameters as key=value pairs joined by '&'
                    StringBuilder builder = new StringBuilder();
                    try {
                        boolean first = true;
                        for (Map.Entry<String, String> entry : parameter.entrySet()) {
                            if (first) {
                                first = false;
                            } else {
                                builder.append("&");
                            }
                            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                            builder.append("=");
                            builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                        }
                        content = builder.toString();
                    } catch (UnsupportedEncodingException e) {
                        // If encoding fails, content stays null and the request goes out with no
                        // body.
                        content = null;
                    }
                } else if (!TextUtils.isEmpty(body)) {
                    content = body;
                }

                if (parameter == null && !TextUtils.isEmpty(body)) {
                    mimeType = "application/json;charset=utf-8";
                }

                BufferedWriter writer = null;
                HttpResult result;

                try {
                    // readResponse reads this static value as the base for a redirect's Location.
                    HttpUtils.lastUrl = url;
                    Logger.INSTANCE.info("url:%s\nparams:%s\nmethod:POST", url, content);
                    HttpURLConnection connection;
                    connection = HttpUtils.openConnection2(url, "POST");
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    if (!TextUtils.isEmpty(mimeType)) {
                        connection.setRequestProperty("Content-Type", mimeType);
                    }

                    if (headers != null) {
                        HttpUtils.applyHeaders(connection, headers);
                    }

                    connection.connect();

                    // Empty content means nothing is written and the POST has no body.
                    if (!TextUtils.isEmpty(content)) {
                        writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                        writer.write(content);
                        writer.flush();
                    }

                    result = HttpUtils.readResponse(connection);

                } catch (Exception e) {
                    // Any failure becomes a result with statusCode 0, which falls into the retry
                    // branch below.
                    result = HttpUtils.buildErrorResult(e);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (result.statusCode == 200 || result.statusCode == 204) {// 200 or 204: success
                    if (callback != null) {
                        // Parsing runs on the worker thread; an empty body reaches a JsonCallback
                        // as null.
                        JSONObject jsob = callback.parseResponse(result.body);
                        ApiCallback.MAIN_HANDLER.post(new ResponseDelivery(callback, jsob));
                    }
                } else {
                    if (!retried && BridgeRequest.isRedirect(result.statusCode)) {
                        retried = true;
                        // The redirect reuses the same attempt count and is queued as a new pooled
                        // task, not run as a nested call on this thread.
                        send(result.location, parameter, body, headers, failIfNotOkCount, callback);
                    } else if (nextCount != 0) {
                        send(url, parameter, body, headers, nextCount, callback);
                    } else if (callback != null) {
                        callback.postFailure(result);
                    }
                }
            }
        });
    }
}
