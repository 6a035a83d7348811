/*
 * Process-wide holder of registered library versions, reached through the volatile static
 * instance.
 */
package app.libversion;

import java.util.HashSet;
import java.util.Set;

/** Library versions registered while the app runs; guard reads and writes with the set itself. */
public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final Set<VersionEntry> registeredVersions = new HashSet<>();
}
