/*
 * Rewrites a registrar's component list so every named component is built through a TracedCall,
 * while unnamed components pass through unchanged. The list keeps its order, and each TracedCall
 * holds the original component, so that component's real factory still runs inside the trace
 * section.
 */
package app.trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TracingRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> components = registrar.getComponents();
        ArrayList<Component<?>> result = new ArrayList<>();
        for (Component<?> component : components) {
            String publicAtomName = component.getName();
            if (publicAtomName != null) {
                component = ((Component<Object>) component).withFactory(new TracedCall(publicAtomName, component));
            }
            result.add(component);
        }
        return result;
    }
}
