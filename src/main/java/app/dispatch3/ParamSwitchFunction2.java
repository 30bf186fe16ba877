/*
 * Holds a Function0, a Function1 and an int. On invoke it forwards them, with the Composer and
 * Integer it receives, to one of three static functions chosen by kind: 0, 1, or anything else.
 */
package app.dispatch3;

import com.jalrirel.android.mainactivity.maintenancepage.learnabout.MaintenancePageResourcesCardKt;
import com.jalrirel.android.repairtools.inspect.pages.FixdInspectLandingPageKt;
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPageKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParamSwitchFunction2 implements Function2 {
    public final int kind;
    public final Function0 function0Arg;
    public final Function1 function1Arg;
    public final int index;

    /**
     * Kind is supplied last, and the Function1 comes before the Function0, which is the reverse of
     * the other constructor's order.
     */
    public ParamSwitchFunction2(Function1 function1, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.function1Arg = function1;
        this.function0Arg = function0;
        this.index = i;
    }

    /**
     * Always builds kind 2, which invoke routes to FixdInspectLandingPageKt.a.
     */
    public ParamSwitchFunction2(Function0 function0, Function1 function1, int i) {
        this.kind = 2;
        this.function0Arg = function0;
        this.function1Arg = function1;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument is unboxed from Integer, so null throws
                // NullPointerException. index travels as the int just before the Composer.
                return VinScannerPageKt.f(this.function0Arg, this.function1Arg, this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return MaintenancePageResourcesCardKt.c(this.function0Arg, this.function1Arg, this.index, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return FixdInspectLandingPageKt.a(this.function0Arg, this.function1Arg, this.index, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
