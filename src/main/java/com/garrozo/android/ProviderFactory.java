/*
 * Wraps an AppComponentImpl switching provider for one id in DoubleCheck, so that provider's value
 * is made once and then reused.
 */
package com.garrozo.android;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * this is switch provider factory
 */
public final class ProviderFactory {
  public static Provider createProvider(AppComponentImpl singletonComponent, int id) {
    // Each call makes a new wrapper, so two calls with the same id do not share one cached value.
    return DoubleCheck.provider(new AppComponentImpl.SwitchingProvider<>(singletonComponent, id));
  }
}
