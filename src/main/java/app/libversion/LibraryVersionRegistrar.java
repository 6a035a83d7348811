package app.libversion;

import android.content.Context;

import m7.f_2;
import m7.u_2;

/**
 * Factory that builds a LibraryVersion whose version is read from the Context at creation time.
 */
public final class LibraryVersionRegistrar implements f_2 {
    public final LibraryVersionComponents.ContextNameProvider<Context> extractor;
    public final String libraryName;

    @Override
    public final Object b(u_2 componentContainer) {
        Context context = componentContainer.a(Context.class);
        // The extractor must return non-null, or the LibraryVersion constructor throws.
        return new LibraryVersion(this.libraryName, this.extractor.extract(context));
    }

    public LibraryVersionRegistrar(String libraryName, LibraryVersionComponents.ContextNameProvider<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }
}
