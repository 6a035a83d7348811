package com.garrozo.android;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
  public final ActivityRetainedComponentImpl self = this;

  public final AppComponentImpl singletonComponent;

  public Provider<ActivityRetainedLifecycle> holderProvider;

  public ActivityRetainedComponentImpl(AppComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // DoubleCheck wraps the factory so every call to getActivityRetainedLifecycle() returns the same RetainedLifecycleImpl
    // for the life of this component; the bare factory would build a new one each time.
    this.holderProvider = DoubleCheck.provider(new FreshInstanceProvider<ActivityRetainedLifecycle>());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return holderProvider.get();
  }

  public static final class FreshInstanceProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get(){
      // Builds a new RetainedLifecycleImpl on every call; the unchecked cast holds only when T is
      // ActivityRetainedLifecycle.
      return (T) new RetainedLifecycleImpl();
    }
  }

  @Override
  public ComponentHolder activityComponentBuilder() {
    // Each call yields a new ComponentHolder bound to this retained component and the shared
    // application component.
    return new ComponentHolder(singletonComponent, self);
  }
}
