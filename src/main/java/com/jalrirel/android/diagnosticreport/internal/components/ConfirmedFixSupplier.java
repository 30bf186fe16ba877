/*
 * Function0 with no state whose invoke returns the result of
 * ComposableSingletons$ConfirmedFixViewKt$1.noOpAction() on every call.
 */
package com.jalrirel.android.diagnosticreport.internal.components;

import kotlin.jvm.functions.Function0;

public final class ConfirmedFixSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$ConfirmedFixViewKt$1.noOpAction();
    }
}
