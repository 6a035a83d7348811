/*
 * Creates a view for an application and describes its placement by gravity, x and y offsets and
 * top and bottom margins, defaulting to centered with no offset or margin.
 */
package app.view;

import android.app.Application;
import android.view.Gravity;
import android.view.View;

public interface ViewFactory<V extends View> {

    View createView(Application application);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default float getXOffset() {
        return 0.0F;
    }

    default float getYOffset() {
        return 0.0F;
    }

    default int getMarginBottom() {
        return 0;
    }

    default int getMarginTop() {
        return 0;
    }
}
