/*
 * Immutable pair of a library name and its version string, exposed through the VersionEntry
 * getters and used as the value that version components put into a set. Both fields are
 * null-checked at construction, so the non-null getters hold for every instance.
 */
package app.libversion;

import javax.annotation.Nonnull;

/** 库名和版本。 */
public final class LibraryVersion extends VersionEntry {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Checks run in field order, so a null name is reported before the version is looked at.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    @Nonnull
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public String getVersion() {
        return this.version;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any VersionEntry and compares name and version through its getters, not
        // only other LibraryVersion objects.
        if (obj instanceof VersionEntry) {
            VersionEntry versionEntry = (VersionEntry) obj;
            if (this.libraryName.equals(versionEntry.getLibraryName()) && this.version.equals(versionEntry.getVersion())) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Mixes the name hash with the multiplier 1000003 and XORs in the version hash, so entries
        // equal by both strings hash alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
