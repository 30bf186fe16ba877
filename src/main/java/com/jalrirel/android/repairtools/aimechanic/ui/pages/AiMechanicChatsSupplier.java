/*
 * Stateless Function0 that returns whatever rememberShowUnreadOnly gives, with nothing captured.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages;

import kotlin.jvm.functions.Function0;

public final class AiMechanicChatsSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return AiMechanicChatsPageKt$AiMechanicChatsPage$4.rememberShowUnreadOnly();
    }
}
