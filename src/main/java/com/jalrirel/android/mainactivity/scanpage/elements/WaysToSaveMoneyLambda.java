/*
 * A stateless Function0 that returns the shared empty action of the ways-to-save-money section.
 */
package com.jalrirel.android.mainactivity.scanpage.elements;

import kotlin.jvm.functions.Function0;

public final class WaysToSaveMoneyLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$WaysToSaveMoneySectionKt$lambda$1768887816$1.emptyAction();
    }
}
