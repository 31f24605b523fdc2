/*
 * Marker subtype of Provider that the binding factories here implement.
 */
package app.di.scope;

public interface BindingProvider<T> extends Provider<T> {
}
