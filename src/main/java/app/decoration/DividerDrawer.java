/*
 * Paints one drawable as a strip along a chosen side of a view, using the view's left, top, right
 * and bottom. Each draw method sets the drawable's bounds and then draws it on the canvas, so the
 * bounds left on the drawable are those of the most recent call. Top and bottom strips are
 * verticalSpacing tall and reach horizontalSpacing past both sides. Left and right strips are
 * horizontalSpacing wide and reach verticalSpacing past the top and bottom.
 */
package app.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class DividerDrawer {
    public final Drawable background;
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public DividerDrawer(int horizontalSpacing, int verticalSpacing) {
        int color = 0;
        // A color with nonzero alpha is forced fully opaque and keeps its RGB. Color 0 has alpha
        // 0, so the test fails and the drawable gets color 0, which is fully transparent.
        ColorDrawable drawable = new ColorDrawable(Color.alpha(color) != 0 ? Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)) : 0);
        this.background = drawable;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * Example with horizontalSpacing 2 and verticalSpacing 5, for a view with left 10, right 110
     * and bottom 200: the bounds are (8, 200, 112, 205). Despite its name, width holds the strip's
     * right edge.
     */
    public final void drawBottom(View view, Canvas canvas) {
        int left = view.getLeft();
        int horizontalSpacing = this.horizontalSpacing;
        int left2 = left - horizontalSpacing;
        int bottom = view.getBottom();
        int right = view.getRight();
        int verticalSpacing = this.verticalSpacing;
        int width = right+horizontalSpacing;

        Drawable background = this.background;

        background.setBounds(left2, bottom, width, bottom + verticalSpacing);
        background.draw(canvas);
    }

    /**
     * The strip ends at the view's left edge. If horizontalSpacing is 0, its left and right bounds
     * are equal and the strip has zero width.
     */
    public final void drawLeft(View view, Canvas canvas) {
        int horizontalSpacing = this.horizontalSpacing;
        int left = view.getLeft() - horizontalSpacing;
        int top = view.getTop();
        int verticalSpacing = this.verticalSpacing;
        int top2 = top - verticalSpacing;
        int bottom = view.getBottom();
        int right = left+horizontalSpacing;
        int bottom2 = bottom+verticalSpacing;

        Drawable background = this.background;
        background.setBounds(left, top2, right, bottom2);
        background.draw(canvas);
    }

    public final void drawRight(View view, Canvas canvas) {
        int right = view.getRight();
        int horizontalSpacing = this.horizontalSpacing;
        int top = view.getTop();
        int verticalSpacing = this.verticalSpacing;
        int top2 = top-verticalSpacing;
        int right2 = right+horizontalSpacing;
        int bottom = view.getBottom();
        int bottom2 = bottom+verticalSpacing;

        Drawable background = this.background;
        background.setBounds(right, top2, right2, bottom2);
        background.draw(canvas);
    }

    public final void drawTop(View view, Canvas canvas) {
        int left = view.getLeft();
        int horizontalSpacing = this.horizontalSpacing;
        int left2 = left-horizontalSpacing;
        int top = view.getTop();
        int verticalSpacing = this.verticalSpacing;
        int top2 = top-verticalSpacing;
        int right = view.getRight();
        int right2 = right+horizontalSpacing;

        Drawable background = this.background;

        // top2 + verticalSpacing equals the view's top, so the strip sits directly above the view.
        background.setBounds(left2, top2, right2, top2+verticalSpacing);
        background.draw(canvas);
    }
}
