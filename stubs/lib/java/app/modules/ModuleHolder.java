package app.modules;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.view.ViewFactory;

/** Stand-in for the Toaster library's toast strategy: builds the toast from the style on the main thread. */
public final class ModuleHolder {
    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public ViewFactory<?> style;

    ModuleHolder(Application application) {
        this.application = application;
    }

    void show(CharSequence text) {
        handler.post(() -> {
            View view = style.createView(application);
            Toast toast = new Toast(application);
            toast.setView(view);
            // The view carries android.R.id.message, which setText fills.
            toast.setText(text);
            toast.setGravity(style.getGravity(), (int) style.getXOffset(), (int) style.getYOffset());
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
