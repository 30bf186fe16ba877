/*
 * Adapts three composable item renderers to the two-argument Compose content form. Each
 * constructor fixes the case number and stores the item data, a flag, two further values and an
 * int. invoke then forwards them together with the Composer and the changed bits it receives.
 * Which constructor is called decides the case, because their first parameter types differ: a shop
 * list item gives 0, a flag with a String and a VehicleAttribute gives 1, and a flowchart state
 * gives 2.
 */
package app.actions;

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel;
import com.jalrirel.android.findmechanic.internal.pages.ShopListPageKt;
import com.jalrirel.android.manualdiagnostics.internal.ui.DiagnosticFlowchartViewModel;
import com.jalrirel.android.manualdiagnostics.internal.ui.components.ManualDiagnosticsBottomAppBarKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;
import com.jalrirel.android.vindetailsapi.VehicleAttribute;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemContentLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final boolean flag;
    public final Object arg0;
    public final Object arg1;
    /**
     * Typed as kotlin.Function so that one field can hold the Function1 of case 0 and the
     * Function0 of cases 1 and 2. invoke casts it back to the exact arity each target expects.
     */
    public final kotlin.Function arg2;
    /**
     * Passed to each target unchanged, right before the Composer.
     */
    public final int intArg;

    public ItemContentLambda(ShopPickerViewModel.State.ShopsLoaded.ShopListItem shopListItem, Function1 arg1, Function1 arg2, boolean flag, int intArg) {
        this.caseIndex = 0;
        this.arg0 = shopListItem;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
        this.intArg = intArg;
    }

    /**
     * Sets case 2, which invoke reaches only through its default branch.
     */
    public ItemContentLambda(DiagnosticFlowchartViewModel.State state, boolean flag, Function0 arg1, Function0 arg2, int intArg) {
        this.caseIndex = 2;
        this.arg0 = state;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.intArg = intArg;
    }

    /**
     * flag comes first here and stays first in the target call. arg0 holds the String and arg1 the
     * VehicleAttribute.
     */
    public ItemContentLambda(boolean flag, String text, VehicleAttribute attribute, Function0 arg2, int intArg) {
        this.caseIndex = 1;
        this.flag = flag;
        this.arg0 = text;
        this.arg1 = attribute;
        this.arg2 = arg2;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                return ShopListPageKt.shopItemCell((ShopPickerViewModel.State.ShopsLoaded.ShopListItem) this.arg0, (Function1) this.arg1, (Function1) this.arg2, this.flag, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 1:
                return VinEntryActivityKt.recomposeVehicleAttributeRow(this.flag, (String) this.arg0, (VehicleAttribute) this.arg1, (Function0) this.arg2, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            default:
                return ManualDiagnosticsBottomAppBarKt.ManualDiagnosticsBottomAppBarWithFlags((DiagnosticFlowchartViewModel.State) this.arg0, this.flag, (Function0) this.arg1, (Function0) this.arg2, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
        }
    }
}
