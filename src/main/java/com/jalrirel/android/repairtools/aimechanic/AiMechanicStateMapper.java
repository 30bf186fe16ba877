package com.jalrirel.android.repairtools.aimechanic;

import d3.i_2;

import kotlin.jvm.functions.Function1;

public final class AiMechanicStateMapper implements Function1 {

    @Override
    public final Object invoke(Object p0) {
        // This mapper holds no state. Any argument that is not an i_2 throws ClassCastException
        // before configureSessionIdArg runs.
        i_2 event = (i_2) p0;
        return AiMechanicActivity$onCreate$1.configureSessionIdArg(event);
    }
}
