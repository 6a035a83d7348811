package app.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Stand-in for the TW analytics SDK's event API: with no collector to send to, each event is
 * written to the log with the signed-in user and the client id.
 */
public final class Analytics {
    public static void track(String event, String category, Pair<String, ?>... params) {
        AppInitializer app = AppInitializer.getInstance();
        Map<String, Object> values = new LinkedHashMap<>();
        for (Pair<String, ?> p : params) values.put(p.getFirst(), p.getSecond());
        Log.i("Analytics", event + " [" + category + "] " + values + " uid=" + app.uid + " client=" + app.clientId);
    }
}
