/*
 * Fetches a bind token with OkHttp. The client and host come from the RegionSyncHelper singleton,
 * the call is enqueued, and the parsed Resp decides between onTokenReceived and onTokenFailed.
 */
package tokenservice;

import androidx.annotation.NonNull;

import com.privivex.smart.core.Resp;

import java.io.IOException;

import app.config.RegionSyncHelper;
import app.net.ResponseParser;
import logging.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the cloud for the one-time token that a robot binds itself with:
 * GET {region.host}/user-device/bind-token, answered with the token as data.
 */
public final class TokenClient {
    /** Code reported when no token could be had. */
    public static final String TOKEN_FAILURE = "5000";

    public void requestToken(TokenCallback<String> callback) {
        RegionSyncHelper sync = RegionSyncHelper.getInstance();
        OkHttpClient client = sync.httpClient;
        // Without a client or a region, the callback fails at once on the caller's thread.
        if (client == null || sync.region == null) {
            callback.onTokenFailed(TOKEN_FAILURE, "no region");
            return;
        }
        Request request = new Request.Builder().url(sync.region.host + "/user-device/bind-token").build();
        // enqueue runs these callbacks on an OkHttp background thread, so callers must switch
        // threads before touching UI.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.error("bind token failure", e);
                // The message may be null.
                callback.onTokenFailed(TOKEN_FAILURE, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Resp<String> resp = ResponseParser.parse(response, String.class);
                // The HTTP status isn't read here; only a non-empty data string counts as success.
                if (resp != null && resp.getData() != null && !resp.getData().isEmpty()) {
                    callback.onTokenReceived(resp.getData());
                } else {
                    // Example: code "401" with no data gives ("401", its message); a null Resp
                    // gives (TOKEN_FAILURE, null).
                    callback.onTokenFailed(resp != null && resp.getCode() != null ? resp.getCode() : TOKEN_FAILURE,
                            resp != null ? resp.getMessage() : null);
                }
            }
        });
    }
}
