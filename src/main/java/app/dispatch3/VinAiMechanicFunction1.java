/*
 * Binds one CallbackList into a Function1 and, on invoke, routes it with the argument by kind.
 * Kind 0 passes a ScanUpdate to VinScannerPageKt.h, and any other value passes a String to
 * AiMechanicPageKt.a.
 */
package app.dispatch3;

import callbacks.CallbackList;

import com.jalrirel.android.repairtools.aimechanic.ui.pages.AiMechanicPageKt;
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPageKt;

import kotlin.jvm.functions.Function1;

import update.ScanUpdate;

public final class VinAiMechanicFunction1 implements Function1 {
    public final int kind;
    public final CallbackList source;

    public VinAiMechanicFunction1(CallbackList callbackList, int i) {
        this.kind = i;
        this.source = callbackList;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        CallbackList callbackList = this.source;
        // The argument is cast to the type the chosen target takes, so a mismatch throws
        // ClassCastException.
        switch (i) {
            case 0:
                return VinScannerPageKt.h(callbackList, (ScanUpdate) obj);
            default:
                return AiMechanicPageKt.a(callbackList, (String) obj);
        }
    }
}
