/*
 * Function object that takes a Composer and an Integer and passes its stored report, callback and
 * index to one of seven history page functions. The page is chosen by the kind fixed at
 * construction. All fields are final, so one instance always renders the same page with the same
 * inputs, whatever Composer it is given.
 */
package renlanex.ui;

import androidx.compose.runtime.Composer;

import com.jalrirel.android.renlanex.internal.ui.AccidentHistoryPageKt;
import com.jalrirel.android.renlanex.internal.ui.CheckHistoryPageKt;
import com.jalrirel.android.renlanex.internal.ui.JsiHistoryPageKt;
import com.jalrirel.android.renlanex.internal.ui.OwnerHistoryPageKt;
import com.jalrirel.android.renlanex.internal.ui.SalvageHistoryPageKt;
import com.jalrirel.android.renlanex.internal.ui.TheftHistoryPageKt;
import com.jalrirel.android.renlanex.internal.ui.TitleHistoryPageKt;
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class RenlaNexPageContent implements Function2 {
    /**
     * Selects the page: 0 accident, 1 check, 2 Jsi, 3 owner, 4 salvage, 5 theft; any other value,
     * negative ones included, goes to the title page.
     */
    public final int kind;
    public final RenlaNexViewModel.State.ActualReport report;
    public final Function0 callback;
    public final int index;

    public RenlaNexPageContent(RenlaNexViewModel.State.ActualReport report, Function0 callback, int index, int kind) {
        this.kind = kind;
        this.report = report;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer; anything else throws here before any
        // page is called.
        int integer = ((Integer) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                // Every branch passes the same five arguments in the same order, so a new kind
                // only needs a new case mapped to a page function with this signature.
                return AccidentHistoryPageKt.invokeAccidentHistoryPage(this.report, this.callback, this.index, composer, integer);
            case 1:
                return CheckHistoryPageKt.showCheckHistoryPage(this.report, this.callback, this.index, composer, integer);
            case 2:
                return JsiHistoryPageKt.renderJsiHistoryPage(this.report, this.callback, this.index, composer, integer);
            case 3:
                return OwnerHistoryPageKt.updateOwnerHistoryPage(this.report, this.callback, this.index, composer, integer);
            case 4:
                return SalvageHistoryPageKt.recomposeSalvageHistoryPage(this.report, this.callback, this.index, composer, integer);
            case 5:
                return TheftHistoryPageKt.updateTheftHistoryPage(this.report, this.callback, this.index, composer, integer);
            // Example: kind 6 and kind -1 both render the title history page.
            default:
                return TitleHistoryPageKt.renderTitleHistoryPage(this.report, this.callback, this.index, composer, integer);
        }
    }
}
