/*
 * Describes a named field together with the annotations attached to it, keyed by annotation type.
 * Builder gathers annotations in a mutable map, and build copies that map into an unmodifiable
 * one, so later addProperty calls do not change descriptors already built. of creates a descriptor
 * with no properties. Equality and hashing use both the name and the properties.
 */
package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public static final class Builder {

        public final String name;

        /**
         * Stays null until the first addProperty, so build can reuse the shared empty map.
         */
        public Map properties = null;

        public Builder(String str) {
            this.name = str;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(this.name, this.properties == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new HashMap(this.properties)));
        }

        public <T extends Annotation> Builder addProperty(T t) {
            if (this.properties == null) {
                this.properties = new HashMap();
            }
            // Keyed by annotation type, so adding a second annotation of the same type replaces
            // the first.
            this.properties.put(t.annotationType(), t);
            return this;
        }
    }

    public static Builder builder(String str) {
        return new Builder(str);
    }

    public static FieldDescriptor of(String str) {
        return new FieldDescriptor(str, Collections.EMPTY_MAP);
    }

    public String getName() {
        return this.name;
    }

    public <T extends Annotation> T getProperty(Class<T> cls) {
        // Returns null when no annotation of that type was added.
        return (T) this.properties.get(cls);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    public int hashCode() {
        // Combines the same two fields that equals compares, so equal descriptors always have
        // equal hashes.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    public String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }
}
