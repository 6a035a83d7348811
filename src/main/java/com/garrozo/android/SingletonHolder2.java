/*
 * Builds the service component: each build() returns a new ServiceInjectorImpl over the stored
 * application component.
 */
package com.garrozo.android;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Holds a reference to the application component: the service component builder.
 */
public final class SingletonHolder2 implements ServiceComponentBuilder {
  public final AppComponentImpl singletonComponent;

  public SingletonHolder2(AppComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  /**
   * The service argument is ignored and not stored, so the built component is the same for every
   * service.
   */
  @Override
  public SingletonHolder2 service(Service service) {
    return this;
  }

  @Override
  public ServiceInjectorImpl build() {
    return new ServiceInjectorImpl(singletonComponent);
  }
}
