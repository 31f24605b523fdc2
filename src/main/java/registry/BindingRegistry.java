/*
 * Builds a map from each type to its provider out of a set of bindings given once at construction.
 */
package registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BindingRegistry {
    public final Map<Class, com.google.firebase.inject.Provider> bindings = new HashMap();

    public static class Binding {
        public final com.google.firebase.inject.Provider provider;
        public final Class type;

        public Binding(Class type, com.google.firebase.inject.Provider provider) {
            this.type = type;
            this.provider = provider;
        }

        public final com.google.firebase.inject.Provider getProvider() {
            return this.provider;
        }

        public final Class getType() {
            return this.type;
        }
    }

    public BindingRegistry(Set<Binding> bindings) {
        // When two bindings share a type, the one iterated last wins, because HashMap.put replaces
        // the earlier provider.
        for (Binding binding : bindings) {
            this.bindings.put(binding.getType(), binding.getProvider());
        }
    }
}
