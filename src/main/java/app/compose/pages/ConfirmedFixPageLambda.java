/*
 * Packs the arguments of the confirmed-fix additional-info page into one Function2 object that the
 * Compose runtime can call back with a Composer and an Integer of changed flags. The constructor
 * stores each argument once in a final field. invoke reads those fields unchanged and forwards
 * them, followed by the unpacked composer and int, to one of four static functions in
 * ConfirmedFixAdditionalInfoPageKt, chosen by variant. invoke alters no field, so the same
 * instance can be called again on each recomposition.
 */
package app.compose.pages;

import com.jalrirel.android.diagnosticreport.internal.pages.ConfirmedFixAdditionalInfoPageKt;
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared recomposition callback for the confirmed-fix additional info page; the variant picks the target.
 */
public final class ConfirmedFixPageLambda implements Function2 {

    /**
     * Chooses the target in invoke. The values 0, 1 and 2 each pick the function with the matching
     * suffix. Every other value, negatives included, falls through to
     * recomposeAdditionalInfoPageLambda5.
     */
    public final int variant;
    public final Integer selectedIndex;
    public final ConfirmedFixViewModel.State confirmedFixState;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onRetry;
    /**
     * Passed through unchanged as the int argument that comes just before the composer. This class
     * never reads or alters it.
     */
    public final int flags;

    /**
     * variant is the last constructor parameter but the first field assigned. The order of the
     * assignments does not matter, because each final field is set exactly once here.
     */
    public ConfirmedFixPageLambda(Integer selectedIndex, ConfirmedFixViewModel.State confirmedFixState, Function1 onSelect, Function0 onBack, Function0 onRetry, int flags, int variant) {
        this.variant = variant;
        this.selectedIndex = selectedIndex;
        this.confirmedFixState = confirmedFixState;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch takes the same arguments in the same order and differs only in the target
        // it calls. A new case only needs its own target name.
        switch (this.variant) {
            case 0: {
                // composerArg must be a androidx.compose.runtime.Composer and changedArg an Integer. A wrong type throws
                // ClassCastException, and a null changedArg throws NullPointerException on
                // unboxing, before the target runs.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Passes eight arguments: the six stored fields in constructor order, then
                // composer and the unboxed flags. The target's result is returned unchanged.
                return ConfirmedFixAdditionalInfoPageKt.recomposeAdditionalInfoPageLambda0(this.selectedIndex, this.confirmedFixState, this.onSelect, this.onBack, this.onRetry, this.flags, composer, intValue);
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ConfirmedFixAdditionalInfoPageKt.recomposeAdditionalInfoPageLambda1(this.selectedIndex, this.confirmedFixState, this.onSelect, this.onBack, this.onRetry, this.flags, composer, intValue);
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ConfirmedFixAdditionalInfoPageKt.recomposeAdditionalInfoPageLambda2(this.selectedIndex, this.confirmedFixState, this.onSelect, this.onBack, this.onRetry, this.flags, composer, intValue);
            }
            // For example, variant 3 and variant -1 both reach this branch and call
            // recomposeAdditionalInfoPageLambda5.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ConfirmedFixAdditionalInfoPageKt.recomposeAdditionalInfoPageLambda5(this.selectedIndex, this.confirmedFixState, this.onSelect, this.onBack, this.onRetry, this.flags, composer, intValue);
            }
        }
    }
}
