/*
 * Lazily created holder that, when constructed, attaches a callback to a Handler on the main
 * looper. The callback claims only messages whose what is 0, casting obj to MessagePayload and
 * checking it while holding lock.
 */
package app.mainhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public final class MainHandlerHolder {

    public static MainHandlerHolder instance;

    @NonNull
    public final Object lock = new Object();

    public final static class MessagePayload {
    }

    public MainHandlerHolder() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(@NonNull Message msg) {
                // Returning false leaves other message codes to the Handler's normal
                // handleMessage.
                if (msg.what != 0) {
                    return false;
                }
                final MessagePayload payload = (MessagePayload) msg.obj;
                synchronized (lock) {
                    if (payload != null) {
                        if (payload != null) {
                            return true;
                        } else {
                            throw null;
                        }
                    } else {
                        throw null;
                    }

                }
            }
        });
    }

    public static MainHandlerHolder getInstance() {
        // The first call creates the instance; later calls return the same object.
        if (instance == null) {
            instance = new MainHandlerHolder();
        }
        return instance;
    }
}
