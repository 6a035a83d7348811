/*
 * Hilt module installed in the singleton component that declares no bindings.
 */
package app.di;

import dagger.hilt.components.SingletonComponent;
import dagger.Module;
import dagger.hilt.InstallIn;

@Module
@InstallIn(SingletonComponent.class)
public final class AppBindingsModule {
}
