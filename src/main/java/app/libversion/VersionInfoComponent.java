/*
 * Builds a user-agent string of space-separated name/version tokens: the entries given at
 * construction are joined once and cached, and the entries currently held in the VersionRegistry
 * are appended on each request.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** 用户代理提供程序实现，它组合所有库的名称和版本。 */
public final class VersionInfoComponent implements UserAgentProvider {
    public final VersionRegistry versions;
    public final String userAgent;

    public VersionInfoComponent(Set<VersionEntry> versions, VersionRegistry versionRegistry) {
        this.userAgent = joinVersions(versions);
        this.versions = versionRegistry;
    }

    /**
     * For entries a/1 and b/2 this yields "a/1 b/2"; the space is added only when another entry
     * follows, and an empty set gives "". Order follows the set's iteration.
     */
    public static String joinVersions(Set<VersionEntry> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<VersionEntry> it = versions.iterator();
        while (it.hasNext()) {
            VersionEntry next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        VersionRegistry registry = this.versions;
        Set<VersionEntry> registered;
        // The registry's set is read while holding that set's own monitor.
        synchronized (registry.registeredVersions) {
            registered = Collections.unmodifiableSet(registry.registeredVersions);
        }
        // With nothing registered the cached string is returned unchanged, so no trailing space is
        // added.
        if (registered.isEmpty()) {
            return this.userAgent;
        }
        Set<VersionEntry> current;
        synchronized (registry.registeredVersions) {
            current = Collections.unmodifiableSet(registry.registeredVersions);
        }
        // For example, cached "a/1" plus registered c/3 gives "a/1 c/3".
        return this.userAgent + ' ' + joinVersions(current);
    }
}
