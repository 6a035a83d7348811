package com.garrozo.android;

import hiltscope.DoubleCheck;
import inject.Provider;
import retained.RetainedLifecycle;
import retainedimpl.RetainedLifecycleImpl;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
  public final ActivityRetainedComponentImpl self = this;

  public final AppComponentImpl singletonComponent;

  public Provider<RetainedLifecycle> holderProvider;

  public ActivityRetainedComponentImpl(AppComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // DoubleCheck wraps the factory so every call to a() returns the same RetainedLifecycleImpl
    // for the life of this component; the bare factory would build a new one each time.
    this.holderProvider = DoubleCheck.provider(new FreshInstanceProvider<RetainedLifecycle>());
  }

  @Override
  public RetainedLifecycle a() {
    return holderProvider.get();
  }

  public static final class FreshInstanceProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get(){
      // Builds a new RetainedLifecycleImpl on every call; the unchecked cast holds only when T is
      // RetainedLifecycle.
      return (T) new RetainedLifecycleImpl();
    }
  }

  @Override
  public ComponentHolder b() {
    // Each call yields a new ComponentHolder bound to this retained component and the shared
    // application component.
    return new ComponentHolder(singletonComponent, self);
  }
}
