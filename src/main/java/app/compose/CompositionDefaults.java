/*
 * Exposes one shared static composition local whose default value comes from
 * DefaultValueFactory.LONG_FACTORY when no provider supplies one.
 */
package app.compose;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class CompositionDefaults {

    public static final StaticProvidableCompositionLocal defaultProvider;

    static {
        DefaultValueFactory observer = DefaultValueFactory.LONG_FACTORY;
        // Created once at class initialization, backed by DefaultValueFactory.LONG_FACTORY.
        StaticProvidableCompositionLocal provider = new StaticProvidableCompositionLocal(observer);

        defaultProvider = provider;
    }
}
