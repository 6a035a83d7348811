/*
 * Singleton holder of analytics session state: a category attached to every tracked event,
 * defaulting to "default", and a lazily generated session id. Events go to Analytics.track with
 * the current category and the given key/value pairs.
 */
package app.session;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.analytics.Analytics;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@Singleton
public final class SessionTracker {
    @NotNull
    public String category;
    @NotNull
    public String extraInfo;
    @Nullable
    public String sessionId;
    @Nullable
    public String userId;
    @Nullable
    public String ssid;

    @Inject
    public SessionTracker() {
        this.category = "default";
        this.extraInfo = "";
    }

    /**
     * A new id is generated when none exists, when the current one is blank, or when
     * forceNewSessionId is true.
     */
    public final String getSessionId(boolean forceNewSessionId) {
        String current = this.sessionId;
        // 已有会话 ID 且不强制刷新时直接复用
        if (current != null && !StringsKt.isBlank(current) && !forceNewSessionId) {
            return current;
        }
        // Format is a random integer from 0 to 99999, an underscore, then epoch milliseconds;
        // Math.random() of 0.123456 gives 12345, so the id starts "12345_". The new id replaces
        // the stored one.
        this.sessionId = ((int) (Math.random() * 100000)) + "_" + System.currentTimeMillis();
        String str = this.sessionId;
        return str == null ? "" : str;
    }

    public final void logEvent(String eventName, Pair<String, ? extends Object>... parameter) {
        // Arrays.copyOf hands Analytics its own copy of the varargs array, keeping the caller's
        // array apart.
        Analytics.track(eventName, this.category, Arrays.copyOf(parameter, parameter.length));
    }

    public final void logSetUpNet(Pair... parameter) {
        // Same as logEvent with the fixed event name "set_up_net" and raw Pair parameters.
        Analytics.track("set_up_net", this.category, Arrays.copyOf(parameter, parameter.length));
    }
}
