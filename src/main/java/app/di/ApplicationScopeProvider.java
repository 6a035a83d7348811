package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dispatcher.DispatcherHolder;
import inject.Provider;
import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.internal.g_2;
import kotlinx.coroutines.o0_2;

/**
 * Qualifier metadata ties this provider to the ApplicationScope qualifier, so only qualified
 * injections receive it.
 */
@QualifierMetadata("com.garrozo.android.core.domain.ApplicationScope")
@DaggerGenerated
@ScopeMetadata
public final class ApplicationScopeProvider implements Provider {
    /**
     * Builds the application-wide scope from the holder's context plus o0_2.a, through d0_2.a.
     */
    public static g_2 provideApplicationScope() {
        return d0_2.a(DispatcherHolder.context().plus(o0_2.a));
    }
}
