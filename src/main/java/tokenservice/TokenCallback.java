/*
 * TokenClient calls exactly one method per request, with the token or with an error code and
 * message.
 */
package tokenservice;

/** Result of a bind-token request. */
public interface TokenCallback<T> {
    void onTokenReceived(T data);

    void onTokenFailed(String code, String msg);
}
