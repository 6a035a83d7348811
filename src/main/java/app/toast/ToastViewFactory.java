/*
 * Builds the toast's view in code: a centred white TextView on a grey rounded background, wrapped
 * to its content and limited to five lines.
 */
package app.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.ViewFactory;

/** 自定义 Toast 工厂 */
public final class ToastViewFactory implements ViewFactory<TextView> {

    @Override
    public final View createView(Application application) {
        TextView tv = new TextView(application);
        // Using android.R.id.message lets code that finds the message view by that id set its
        // text.
        tv.setId(android.R.id.message);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFFFFFFFF);
        // 14sp is converted to pixels with the current display metrics and applied as px; at
        // density 2 and font scale 1 this is 28px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                application.getResources().getDisplayMetrics()));
        // Casting truncates; at density 2 the padding is 32px horizontally and 20px vertically.
        int hPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                application.getResources().getDisplayMetrics());
        int vPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                application.getResources().getDisplayMetrics());
        // Relative padding applies the horizontal value to start and end, so layout mirrors in
        // right-to-left locales.
        tv.setPaddingRelative(hPad, vPad, hPad, vPad);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        GradientDrawable background = new GradientDrawable();
        // Opaque grey, since the alpha byte is FF.
        background.setColor(0xFF8A8A8F);
        // 6dp radius, 12px at density 2.
        background.setCornerRadius(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6,
                application.getResources().getDisplayMetrics()));
        tv.setBackground(background);
        // Longer text is cut after five lines.
        tv.setMaxLines(5);
        return tv;
    }
}
