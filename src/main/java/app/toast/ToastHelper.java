/*
 * Shows toast text from string resources through ModuleRegistry.show. showToast resolves the text
 * with the given Context; showToastWithMessage uses the Context held weakly in activityRef,
 * appends the message in parentheses, and only logs when no context is available.
 */
package app.toast;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.modules.ModuleRegistry;
import logging.Logger;

public class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();
    /**
     * Held weakly so this static field does not keep the activity alive.
     */
    public static WeakReference activityRef;

    public static void showToast(int resId, Context context) {
        ModuleRegistry.show(context.getResources().getText(resId));
    }

    public static void showToastWithMessage(int resId, String message) {
        WeakReference weakReference = activityRef;
        // Both an unset reference and one whose activity has been collected fall through to the
        // log line.
        if (weakReference != null && weakReference.get() != null) {
            if (message != null) {
                // For resource text "Failed" and message "404" the toast reads "Failed(404)".
                StringBuilder sb = new StringBuilder();
                sb.append(((Context) activityRef.get()).getResources().getText(resId));
                sb.append("(");
                sb.append(message);
                sb.append(")");
                ModuleRegistry.show(sb.toString());
                return;
            }
            // A null message shows the resource text alone.
            ModuleRegistry.show(((Context) activityRef.get()).getResources().getText(resId));
            return;
        }
        Logger.instance.log("activity context is null, ignore toast", new Object[0]);
    }
}
