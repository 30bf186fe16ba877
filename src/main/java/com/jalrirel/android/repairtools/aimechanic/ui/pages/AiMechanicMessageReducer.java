/*
 * Stateless Function2 that turns an index and a message into the value itemKey returns.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages;

import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession;

import kotlin.jvm.functions.Function2;

public final class AiMechanicMessageReducer implements Function2 {

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both casts run before itemKey, so a wrong argument type throws ClassCastException.
        Integer i = (Integer) p0;
        AiMechanicSession.Message message = (AiMechanicSession.Message) p1;
        return AiMechanicPageKt$AiMechanicPage$4.itemKey(i, message);
    }
}
