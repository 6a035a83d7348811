/*
 * Supplies an application-wide coroutine scope through the javax.inject Provider interface. get()
 * calls the static factory, so each call builds a new scope rather than returning an earlier one.
 * The annotations carry Dagger metadata, including the name of a qualifier.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

@QualifierMetadata("com.garrozo.android.core.domain.ApplicationScope")
@DaggerGenerated
@ScopeMetadata
public final class ApplicationScopeProvider implements Provider<CoroutineScope> {
    /**
     * Builds the application-wide scope: a supervisor job on the default dispatcher.
     */
    public static CoroutineScope provideApplicationScope() {
        // SupervisorJob(null) has no parent job. Under a supervisor job, a failing child coroutine
        // does not cancel its siblings.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    }

    @Override
    public CoroutineScope get() {
        return provideApplicationScope();
    }
}
