package com.jalrirel.android.repairtools.aimechanic;

import androidx.navigation.NavArgumentBuilder;

import kotlin.jvm.functions.Function1;

public final class AiMechanicStateMapper implements Function1 {

    @Override
    public final Object invoke(Object p0) {
        // This mapper holds no state. Any argument that is not an NavArgumentBuilder throws ClassCastException
        // before configureSessionIdArg runs.
        NavArgumentBuilder event = (NavArgumentBuilder) p0;
        return AiMechanicActivity$onCreate$1.configureSessionIdArg(event);
    }
}
