package registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps each binding's type to its provider.
 */
public class BindingRegistry {
    public final Map<Class, i8.b_2> bindings = new HashMap();

    public static class Binding {
        public final i8.b_2 provider;
        public final Class type;

        public Binding(Class type, i8.b_2 provider) {
            this.type = type;
            this.provider = provider;
        }

        public final i8.b_2 getProvider() {
            return this.provider;
        }

        public final Class getType() {
            return this.type;
        }
    }

    public BindingRegistry(Set<Binding> bindings) {
        // For duplicate types, the entry later in the set's iteration order wins.
        for (Binding binding : bindings) {
            this.bindings.put(binding.getType(), binding.getProvider());
        }
    }
}
