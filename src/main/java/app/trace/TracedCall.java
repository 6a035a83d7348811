/*
 * Lets each component's creation appear as a named section in an Android system trace, while the
 * real work is still done by the original component's own factory.
 */
package app.trace;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

// Runs the wrapped component's factory inside a systrace section named after the component.
public final class TracedCall implements ComponentFactory<Object> {

    public final String traceName;
    public final Component<?> delegate;

    public TracedCall(String traceName, Component<?> delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }

    @Override
    public Object create(ComponentContainer container) {
        String sectionName = traceName;
        Component<?> component = delegate;
        // endSection sits in finally so the section is closed even when the delegate factory
        // throws; Android requires begin and end calls to pair on the same thread.
        try {
            Trace.beginSection(sectionName);
            return component.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
