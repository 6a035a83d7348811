package app.libversion;

import android.content.Context;

import m7.b_2;
import m7.c_2;
import m7.n_2;

/** 带有版本信息的组件。 */
public final class LibraryVersionComponents {
    /**
     * Registers a fixed name and version as a VersionEntry component with builder.e set to 1.
     */
    public static c_2<?> createFromVersion(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        c_2.a_2 builder = c_2.a(VersionEntry.class);
        builder.e = 1;
        builder.f = new b_2(libraryVersion);
        return builder.b();
    }

    public interface ContextNameProvider<T> {
        String extract(Context context);
    }

    /**
     * Same registration as createFromVersion, but declares a Context dependency so the version can
     * be extracted when the component is built.
     */
    public static c_2<?> createFromContext(String libraryName, ContextNameProvider<Context> versionExtractor) {
        c_2.a_2 builder = c_2.a(VersionEntry.class);
        builder.e = 1;
        builder.a(new n_2(1, 0, Context.class));
        builder.f = new LibraryVersionRegistrar(libraryName, versionExtractor);
        return builder.b();
    }
}
