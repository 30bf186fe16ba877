package app.compose;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class CompositionDefaults {

    public static final StaticProvidableCompositionLocal defaultProvider;

    static {
        DefaultValueFactory observer = DefaultValueFactory.INSTANCE;
        // Created once at class initialization, backed by DefaultValueFactory.INSTANCE.
        StaticProvidableCompositionLocal provider = new StaticProvidableCompositionLocal(observer);

        defaultProvider = provider;
    }
}
