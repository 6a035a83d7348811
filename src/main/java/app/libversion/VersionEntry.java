/*
 * Abstract pair; subclasses supply the library name and its version.
 */
package app.libversion;

/** A library name with its version. */
public abstract class VersionEntry {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
