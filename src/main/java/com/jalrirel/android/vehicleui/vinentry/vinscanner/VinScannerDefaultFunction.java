/*
 * Stateless no-argument function whose invoke only returns the result of one static handler, so
 * every instance behaves the same.
 */
package com.jalrirel.android.vehicleui.vinentry.vinscanner;

import kotlin.jvm.functions.Function0;

public final class VinScannerDefaultFunction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$VinScannerPageKt$lambda$1729085186$1.returnUnit();
    }
}
