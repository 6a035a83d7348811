package com.garrozo.android.ui.h5;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Singleton
@StabilityInferred(parameters = 0)
public final class StubContainerService implements com.priralio.container.h_2 {

    @Inject
    public StubContainerService() {
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2.c_2 a() {
        // Every query method returns an empty string paired with false.
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2.c_2 b() {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2.c_2 c() {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @Nullable
    @Override
    public final com.priralio.container.l_2.c_2 d() {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @Nullable
    @Override
    public final com.priralio.container.l_2.c_2 e() {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2.c_2 f() {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2 g(@NotNull final String s) {
        // Calling g, j, k or o throws NotImplementedError, so callers must not reach them through
        // this binding.
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2.c_2 h() {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2.c_2 i(@NotNull final String s) {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2 j() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2 k() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2.c_2 l(@NotNull final String s) {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2.c_2 m() {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @Nullable
    @Override
    public final com.priralio.container.l_2.c_2 n() {
        return new com.priralio.container.l_2.c_2<>("", false);
    }

    @NotNull
    @Override
    public final com.priralio.container.l_2 o(@NotNull final String first, @NotNull final String second) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
