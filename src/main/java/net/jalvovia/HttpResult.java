/*
 * Mutable holder for one HTTP outcome: status, success body, redirect target, error body and any
 * exception. toString renders them for logging, showing the exception only as its message.
 */
package net.jalvovia;

import java.util.Locale;

public final class HttpResult {

    public Exception exception;
    public int statusCode;
    public String body;
    public String location;

    public String errorBody;

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "code:%d\nresult:%s\nlocation:%s\nerrorMsg:%s\nexception:%s",
                statusCode, body, location, errorBody, exception == null ? "" : exception.getMessage());
    }
}
