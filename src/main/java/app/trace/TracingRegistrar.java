package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import m7.c_2;
import m7.g_2;

/**
 * Returns the registrar's components in their original order; only those with a non-null name get
 * their factory wrapped in a TracedCall.
 */
public final class TracingRegistrar implements g_2 {

    @Override
    public List<c_2<?>> a(ComponentRegistrar registrar) {
        List<c_2<?>> components = registrar.getComponents();
        ArrayList<c_2<?>> result = new ArrayList<>();
        for (c_2<?> component : components) {
            String publicAtomName = component.a;
            // Components without a name pass through unchanged, so they are not traced.
            if (publicAtomName != null) {
                // Copies every other field as is and swaps only the factory, so the wrapped
                // component still delegates to the old one.
                component = new c_2<>(
                        publicAtomName,
                        component.b,
                        component.c,
                        component.d,
                        component.e,
                        new TracedCall(publicAtomName, component),
                        component.g
                );
            }
            result.add(component);
        }
        return result;
    }
}
