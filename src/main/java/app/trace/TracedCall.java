package app.trace;

import android.os.Trace;

import m7.c_2;
import m7.f_2;
import m7.u_2;

// Runs the wrapped component's factory inside a systrace section named after the component.
public final class TracedCall implements f_2 {

    /**
     * Used by TracedCall as the systrace section label; TracingRegistrar sets it to the
     * component's non-null name.
     */
    public final String traceName;
    public final c_2 delegate;

    public TracedCall(String traceName, c_2 delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }

    @Override
    public Object b(u_2 container) {
        String sectionName = traceName;
        c_2 component = delegate;
        // endSection sits in finally so the section is closed even when the factory throws; begin
        // and end must pair on the same thread.
        try {
            Trace.beginSection(sectionName);
            return component.f.b(container);
        } finally {
            Trace.endSection();
        }
    }
}
