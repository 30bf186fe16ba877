package app.di.scoped;

import provider.ValueProvider;

/**
 * Provider accepted by {@link ScopedProvider#of}.
 */
public interface ProviderSource<T> extends ValueProvider<T> {
}
