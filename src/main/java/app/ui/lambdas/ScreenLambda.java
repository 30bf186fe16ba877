/*
 * Holds a flag, one captured object and change bits, and invoke forwards them, together with the
 * Composer and Integer it receives, to one of three recompose functions picked by kind. The second
 * constructor fixes kind at 2, which reaches the default shop-item branch.
 */
package app.ui.lambdas;

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel;
import com.jalrirel.android.findmechanic.internal.pages.ShopListPageKt;
import com.jalrirel.android.mainactivity.mainpager.MainTopBarKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// Composable restart lambda taking a flag and one captured value; kind selects the body.
public final class ScreenLambda implements Function2 {
    public final int kind;
    /**
     * Typed Object so it can hold a Function0 for kinds 0 and 1 or a ShopListItem for kind 2; each
     * branch casts it back to its own type.
     */
    public final Object callback;
    public final boolean flag;
    public final int changedBits;

    /**
     * Meant for kinds 0 and 1, whose branches cast callback back to Function0.
     */
    public ScreenLambda(boolean flag, Function0 callback, int changedBits, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    public ScreenLambda(ShopPickerViewModel.State.ShopsLoaded.ShopListItem callback, boolean flag, int changedBits) {
        this.kind = 2;
        this.callback = callback;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                return VinEntryActivityKt.recomposeActionButton(flag, (Function0) callback, changedBits, (androidx.compose.runtime.Composer) arg0, (Integer) arg1);
            case 1:
                return MainTopBarKt.recomposeMainTopBar(flag, (Function0) callback, changedBits, (androidx.compose.runtime.Composer) arg0, (Integer) arg1);
            // Reached with kind 2 from the second constructor, and with any kind other than 0 or
            // 1.
            default:
                return ShopListPageKt.shopInfo((ShopPickerViewModel.State.ShopsLoaded.ShopListItem) callback, flag, changedBits, (androidx.compose.runtime.Composer) arg0, (Integer) arg1);
        }
    }
}
