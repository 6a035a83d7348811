/*
 * Injects the push receiver lazily on its first onReceive, then hands each broadcast on to the
 * JPush receiver's own handling. A volatile flag and a lock form a double-checked guard, so
 * concurrent first broadcasts inject only once.
 */
package com.garrozo.android.ui.message;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;

import cn.jpush.android.service.JPushMessageReceiver;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class for {@link PushBroadcast}; injects the receiver on its first broadcast.
 */
public abstract class PushBroadcastHiltBase extends JPushMessageReceiver {
  public volatile boolean injected = false;

  public final Object lock = new Object();

  @Override
  @CallSuper
  public final void onReceive(Context context, Intent intent) {
    // Fast path: after a successful injection no lock is taken.
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          Application app = Contexts.getApplication(context.getApplicationContext());
          // Injection needs the application's generated component, so any other Application type
          // fails at once.
          if (!(app instanceof GeneratedComponentManager)) {
            throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
                app.getClass()));
          }
          ((PushBroadcastEntryPoint) ((GeneratedComponentManager<?>) app).generatedComponent()).inject((PushBroadcast) this);
          // Set only after inject returns, so a throwing injection leaves the flag false and the
          // next broadcast retries.
          injected = true;
        }
      }
    }
    // Runs after the injection block, so injected fields are set before the parent receiver
    // handles the intent.
    super.onReceive(context, intent);
  }
}
