package app.style;

import android.app.Application;
import android.view.View;

import app.view.ViewFactory;

/** Stand-in for the Toaster library's location style: the given style moved down by yOffset. */
public final class ThrottledListener implements ViewFactory<View> {
    private final ViewFactory<?> style;
    private final int yOffset;

    public ThrottledListener(ViewFactory<?> style, int yOffset) {
        this.style = style;
        this.yOffset = yOffset;
    }

    @Override
    public View createView(Application application) {
        return style.createView(application);
    }

    @Override
    public int getGravity() {
        return style.getGravity();
    }

    @Override
    public float getXOffset() {
        return style.getXOffset();
    }

    @Override
    public float getYOffset() {
        return yOffset;
    }
}
