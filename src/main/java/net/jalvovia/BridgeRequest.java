/*
 * Static helpers for a plain HttpURLConnection: spotting redirect codes, resolving the Location
 * header, and reading a body as UTF-8 text.
 */
package net.jalvovia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Redirect and body helpers of the HTTP layer. */
public final class BridgeRequest {
    public static boolean isRedirect(int statusCode) {
        // 300 and 304 don't count as redirects here.
        return statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307 || statusCode == 308;
    }

    /** The Location header resolved against the request's URL. */
    public static String readLocation(HttpURLConnection connection, String baseUrl) throws IOException {
        String location = connection.getHeaderField("Location");
        return location == null ? null : new URL(new URL(baseUrl), location).toString();
    }

    public static String readStream(InputStream in) throws IOException {
        if (in == null) return null;
        // try-with-resources closes the stream even when reading fails.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
