package app.di.scope;

/**
 * Marker type that adds no methods to Provider.
 */
public interface BindingProvider extends Provider {
}
