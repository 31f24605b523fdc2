package inject;

/**
 * A source of one value, read with get(); the base of the component's providers.
 */
public interface Supplier<T> {
    T get();
}
