package app.modules;

import android.app.Application;

import app.view.ViewFactory;

/** Stand-in for the Toaster library's facade (com.github.getActivity:Toaster, not served): shows Android toasts. */
public final class ModuleRegistry {
    public static ModuleHolder strategy;
    public static ViewFactory<?> style;

    public static void init(Application application, ViewFactory<?> viewFactory) {
        style = viewFactory;
        strategy = new ModuleHolder(application);
        strategy.style = viewFactory;
    }

    public static void show(CharSequence text) {
        if (strategy != null) strategy.show(text);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }
}
