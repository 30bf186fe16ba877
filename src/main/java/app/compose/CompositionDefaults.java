package app.compose;

import app.runtime.StaticLocal;

public abstract class CompositionDefaults {

    public static final StaticLocal defaultProvider;

    static {
        DefaultValueFactory observer = DefaultValueFactory.INSTANCE;
        // Created once at class initialization, backed by DefaultValueFactory.INSTANCE.
        StaticLocal provider = new StaticLocal(observer);

        defaultProvider = provider;
    }
}
