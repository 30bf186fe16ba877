/*
 * Wraps one of two list-based composables as a Compose content function. It stores a list, a
 * one-argument callback and an int, and invoke passes them with the Composer and the unboxed
 * changed value to the vehicle picker for case 0 or the add-gauge page for case 1.
 */
package app.actions;

import com.jalrirel.android.findmechanic.internal.pages.VehiclePickerPageKt;
import com.jalrirel.android.livedata.internal.pages.AddGaugePageKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListContentLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final List list;
    public final Function1 function;
    public final int intArg;

    public ListContentLambda(List list, Function1 function, int intArg) {
        this.caseIndex = 0;
        this.list = list;
        this.function = function;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (this.caseIndex) {
            case 0:
                return VehiclePickerPageKt.recompose(this.list, this.function, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            default:
                return AddGaugePageKt.recomposeAddGaugePage(this.list, this.function, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Only the parameter order, callback before list, selects case 1; both constructors fill the
     * same three fields.
     */
    public ListContentLambda(Function1 function, List list, int intArg) {
        this.caseIndex = 1;
        this.function = function;
        this.list = list;
        this.intArg = intArg;
    }
}
