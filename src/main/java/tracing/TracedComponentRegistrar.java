/*
 * Wraps each Firebase component's factory so that creating a named component runs inside a Tracer
 * section labelled with its name; unnamed components pass through unchanged, and the result keeps
 * the registrar's order.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        List result = new ArrayList();
        for (Component component : (List<Component>) (List) componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                final Component component2 = component;
                // The finally block ends the trace section even if the original factory throws, so
                // begin and end stay paired.
                component = component2.withFactory(container -> {
                    try {
                        Tracer.begin(name);
                        return component2.getFactory().create(container);
                    } finally {
                        Tracer.end();
                    }
                });
            }
            result.add(component);
        }
        return result;
    }
}
