package com.garrozo.android;

/**
 * Holds a reference to the application component.
 */
public final class SingletonHolder2 {
  /**
   * Owned by the application; this holder only keeps a reference to it.
   */
  public final AppComponentImpl singletonComponent;

  public SingletonHolder2(AppComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
