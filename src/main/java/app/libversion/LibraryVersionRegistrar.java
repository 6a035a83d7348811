/*
 * Component factory that builds a LibraryVersion at creation time by taking the Context from the
 * container and passing it to the stored extractor.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionRegistrar implements ComponentFactory<VersionEntry> {
    public final LibraryVersionComponents.ContextNameProvider<Context> extractor;
    public final String libraryName;

    @Override
    public final VersionEntry create(ComponentContainer componentContainer) {
        // Relies on the Context dependency declared by createFromContext; an extractor returning
        // null makes the LibraryVersion constructor throw.
        Context context = componentContainer.get(Context.class);
        return new LibraryVersion(this.libraryName, this.extractor.extract(context));
    }

    public LibraryVersionRegistrar(String libraryName, LibraryVersionComponents.ContextNameProvider<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }
}
