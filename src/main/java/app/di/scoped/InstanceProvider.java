/*
 * Returns the one instance it was built with on every get call, so an existing object can serve as
 * a ProviderSource or LazyValue.
 */
package app.di.scoped;

import lazy.LazyValue;

public final class InstanceProvider<T> implements ProviderSource<T>, LazyValue<T> {

    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceProvider<T> of(T instance) {
        // Only this factory rejects null; the public constructor accepts it unchecked.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider<T>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
