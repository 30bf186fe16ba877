package app.di.scoped;

import lazy.LazyValue;
import provider.ValueProvider;

/**
 * A provider that invokes its delegate only once and returns the same instance on every later
 * call of {@link #get}.
 */
@SuppressWarnings("unchecked")
public final class ScopedProvider<T> implements ValueProvider<T>, LazyValue<T> {

    /**
     * This is a private sentinel, so a delegate that returns null still gets cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider<T> delegate;

    public volatile Object value = UNINITIALIZED;

    public ScopedProvider(ValueProvider<T> delegate) {
        this.delegate = delegate;
    }

    /** Wraps the given provider in a {@link ScopedProvider} unless it already is one. */
    public static <T> ValueProvider<T> of(ProviderSource<T> delegate) {
        // No need to wrap twice, that'd be silly.
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider<T>(delegate);
    }

    /**
     * Returns the instance that was created the first time get was invoked.
     */
    @Override
    public T get() {
        // This cast is safe as long as the type of delegate is always matching the type of this
        // scoped provider.
        Object local = value;
        // Double-checked locking. Because value is volatile, the unlocked read sees a fully
        // published instance.
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = value;
                if (local == UNINITIALIZED) {
                    local = delegate.get();
                    // delegate.get() may call back into get on this same thread, since the lock is
                    // reentrant, and store a value. A different result from that inner call
                    // indicates a cycle.
                    Object provided = value;
                    if (provided != UNINITIALIZED && provided != local) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + provided
                                        + " & "
                                        + local
                                        + ". This is likely due to a circular dependency.");
                    }
                    // Once value is set, the fast path never reaches delegate again, so the
                    // delegate can be released.
                    value = local;
                    // We can remove our reference to the delegate once we have the value
                    delegate = null;
                }
            }
        }
        return (T) local;
    }
}
