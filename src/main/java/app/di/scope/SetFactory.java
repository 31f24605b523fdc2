/*
 * Builds a new unmodifiable set on each get from two sources: providers of single elements and
 * providers of whole collections. The collection providers are called first so that their sizes
 * can be added to the individual count to size the set. Then every element is added, and nulls are
 * rejected. Builder fills the lists and hands them to the constructor.
 */
package app.di.scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SetFactory implements BindingProvider {
    /**
     * Shared empty binding; InstanceFactory.of returns the same empty set on every get.
     */
    public static final BindingProvider EMPTY = InstanceFactory.of(Collections.emptySet());

    public final List<Provider> individualProviders;
    public final List<Provider> collectionProviders;

    public SetFactory(List<Provider> individualProviders, List<Provider> collectionProviders) {
        this.individualProviders = individualProviders;
        this.collectionProviders = collectionProviders;
    }

    @Override
    public Set get() {
        int size = individualProviders.size();
        List<Collection> providedCollections = new ArrayList<>(collectionProviders.size());
        for (Provider provider : collectionProviders) {
            Collection c = (Collection) provider.get();
            size += c.size();
            providedCollections.add(c);
        }
        // The expected size counts duplicates, e.g. 2 individual providers plus collections of 3
        // and 4 give 9, but the set ends up smaller when elements repeat.
        Set result = CollectionFactories.newHashSet(size);
        for (Provider provider : individualProviders) {
            // A null element from either source throws NullPointerException instead of being
            // added.
            result.add(Preconditions.checkNotNullInstance(provider.get()));
        }
        for (Collection c : providedCollections) {
            for (Object o : c) {
                result.add(Preconditions.checkNotNullInstance(o));
            }
        }
        return Collections.unmodifiableSet(result);
    }

    public static Builder builder(int individualProviderSize, int collectionProviderSize) {
        return new Builder(individualProviderSize, collectionProviderSize);
    }

    /** A builder for {@link SetFactory}. */
    public static final class Builder {
        public final List<Provider> individualProviders;
        public final List<Provider> collectionProviders;

        public Builder(int individualProviderSize, int collectionProviderSize) {
            this.individualProviders =
                    CollectionFactories.newArrayList(individualProviderSize);
            this.collectionProviders =
                    CollectionFactories.newArrayList(collectionProviderSize);
        }

        public Builder addProvider(Provider provider) {
            individualProviders.add(provider);
            return this;
        }

        public SetFactory build() {
            // Passes the builder's own lists, so providers added after build also reach the built
            // factory.
            return new SetFactory(individualProviders, collectionProviders);
        }
    }
}
