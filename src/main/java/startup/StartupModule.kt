/*
 * Hilt provides the splash timing to activities; the @Provides isn't scoped, so each injection
 * gets a new StartupConfig of 800 ms.
 */
package startup

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/** How the splash screen starts the app: it shows for at least [minShowMillis]. */
data class StartupConfig(val minShowMillis: Long)

@Module
@InstallIn(ActivityComponent::class)
object StartupModule {
    @Provides
    @JvmStatic
    fun provideStartupConfig() = StartupConfig(minShowMillis = 800)
}
