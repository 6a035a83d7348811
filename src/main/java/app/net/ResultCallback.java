/*
 * Generic callback that receives either a typed value or a code-and-message error.
 */
package app.net;

/** Receives one result: the value, or an error code and message. */
public interface ResultCallback<T> {
    void onSuccess(T value);

    void onError(String code, String message);
}
