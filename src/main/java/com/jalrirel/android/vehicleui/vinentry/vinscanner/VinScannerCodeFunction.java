/*
 * Forwards each argument, cast to String, to a static handler and returns its result; a non-String
 * argument throws ClassCastException, while null passes through.
 */
package com.jalrirel.android.vehicleui.vinentry.vinscanner;

import kotlin.jvm.functions.Function1;

public final class VinScannerCodeFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ComposableSingletons$VinScannerPageKt$lambda$1729085186$1.ignoreText((String) obj);
    }
}
