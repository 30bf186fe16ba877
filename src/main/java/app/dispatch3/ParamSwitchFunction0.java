/*
 * Wraps one ResultLauncher in a no-argument Function0 and, when invoked, passes it to one of two
 * static functions chosen by kind. Kind 0 selects VinScannerPageKt.i, and every other value
 * selects ImageCaptureKt.d.
 */
package app.dispatch3;

import com.jalrirel.android.componentlibrary.extensions.ImageCaptureKt;
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPageKt;

import launcher.ResultLauncher;

import kotlin.jvm.functions.Function0;

public final class ParamSwitchFunction0 implements Function0 {
    public final int kind;
    public final ResultLauncher source;

    public ParamSwitchFunction0(ResultLauncher activityResultLauncher, int i) {
        this.kind = i;
        this.source = activityResultLauncher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VinScannerPageKt.i(this.source);
            default:
                return ImageCaptureKt.d(this.source);
        }
    }
}
