/*
 * Builds component registrations that contribute VersionEntry values to a set, either from fixed
 * strings known at registration or from a version read from the Android Context when the component
 * is created.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/** 带有版本信息的组件。 */
public final class LibraryVersionComponents {
    /**
     * Registers a fixed name and version as a VersionEntry component of the set of versions.
     */
    public static Component<?> createFromVersion(String libraryName, String version) {
        // The constructor throws NullPointerException for a null name or version, so bad input
        // fails at registration time.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        return Component.intoSet(libraryVersion, VersionEntry.class);
    }

    public interface ContextNameProvider<T> {
        String extract(Context context);
    }

    /**
     * Declaring Context as required lets the container hand it to LibraryVersionRegistrar.create;
     * the version is only extracted then.
     */
    public static Component<?> createFromContext(String libraryName, ContextNameProvider<Context> versionExtractor) {
        return Component.intoSetBuilder(VersionEntry.class)
                .add(Dependency.required(Context.class))
                .factory(new LibraryVersionRegistrar(libraryName, versionExtractor))
                .build();
    }
}
