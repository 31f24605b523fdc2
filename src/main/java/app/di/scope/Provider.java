/*
 * Provider type used across the injection code, adding nothing to Supplier.
 */
package app.di.scope;

import inject.Supplier;

public interface Provider<T> extends Supplier<T> {
}
