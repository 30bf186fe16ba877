/*
 * A stateless Function0 whose invoke returns whatever the static onPreviewAction helper returns,
 * passing no arguments.
 */
package com.jalrirel.android.odometerfraud;

import kotlin.jvm.functions.Function0;

public final class OdometerFraudPreviewLambda implements Function0 {
    public OdometerFraudPreviewLambda() {
    }

    @Override
    public final Object invoke() {
        return ComposableSingletons$OdometerFraudPageKt$lambda$1086604941$1.onPreviewAction();
    }
}
