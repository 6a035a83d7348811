/*
 * Runnable posted to the main handler; it hands a parsed result to onSuccess and then calls
 * onFinish, in that order.
 */
package net.jalvovia;

public final class ResponseDelivery implements Runnable {

    public final ApiCallback callback;
    public final Object result;

    public ResponseDelivery(ApiCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        //noinspection unchecked
        callback.onSuccess(result);
        callback.onFinish();
    }
}
