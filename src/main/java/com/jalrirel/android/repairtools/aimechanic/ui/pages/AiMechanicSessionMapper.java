/*
 * Stateless Function1 mapping a session to the key from sessionKey; a non-AiMechanicSession
 * argument throws ClassCastException at the cast.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages;

import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession;

import kotlin.jvm.functions.Function1;

public final class AiMechanicSessionMapper implements Function1 {

    @Override
    public final Object invoke(Object p0) {
        AiMechanicSession session = (AiMechanicSession) p0;
        return AiMechanicChatsPageKt$AiMechanicChatsPage$4.sessionKey(session);
    }
}
