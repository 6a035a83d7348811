/*
 * Base for asynchronous HTTP callbacks. The request thread parses the body through parseResponse,
 * and the outcome then reaches onSuccess or onFailure on the main thread, each followed by
 * onFinish.
 */
package net.jalvovia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiCallback<T> {

    public final void postFailure(HttpResult result) {
        // The message is chosen on the calling thread before posting: the body first, then the
        // error body, then the exception's text, then "unknown error".
        String errorMsg = parseErrorMsg(result);

        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                ApiCallback.this.onFailure(result.statusCode, errorMsg);
                ApiCallback.this.onFinish();
            }
        });
    }

    public abstract JSONObject parseResponse(String response);

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String errorMsg);

    public abstract void onFinish();


    private String parseErrorMsg(HttpResult result) {
        if (!TextUtils.isEmpty(result.body)) {
            return result.body;
        } else if (!TextUtils.isEmpty(result.errorBody)) {
            return result.errorBody;
        } else if (result.exception != null) {
            return result.exception.toString();
        } else {
            return "unknown error";
        }
    }

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Parses the response text into a JSONObject; empty text or invalid JSON gives null, and that
     * null is what onSuccess receives.
     */
    public static abstract class JsonCallback extends ApiCallback<JSONObject> {
        @Override
        public final JSONObject parseResponse(String response) {
            JSONObject json = null;
            try {
                if (!TextUtils.isEmpty(response))
                    json = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json;
        }

        /**
         * Does nothing and is final, so JSON callbacks have no finish hook.
         */
        @Override
        public final void onFinish() {

        }


    }
}
