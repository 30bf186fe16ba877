/*
 * Holds the nineteen arguments of the issue-selected page in final fields so that the Compose
 * runtime can call them back through the two-argument Function2 interface. On each invoke, the
 * stored values are passed in a fixed order together with the cast Composer and the unboxed
 * changed flags. The call goes to one of three IssueSelectedPageKt functions chosen by variant.
 * The fields are never reassigned, so repeated invocations hand the target the same references
 * each time.
 */
package app.compose.pages;

import com.jalrirel.android.diagnosticreport.internal.pages.IssueSelectedPageKt;
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel;
import com.jalrirel.android.mixpanel.Mixpanel;
import com.jalrirel.android.pulleventapi.PullEventRepository;
import com.jalrirel.android.utils.MileageFormatter;
import com.jalrirel.android.viewmodels.FreezeFramesViewModel;
import com.jalrirel.android.viewmodels.PremiumViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared recomposition callback for the issue selected page; the variant picks the target.
 */
public final class IssueSelectedPageLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Selects the target. 0 calls invokeIssueSelectedPage0, 1 calls invokeIssueSelectedPage2, and
     * every other value calls invokeIssueSelectedPage4. The suffix of the target name therefore
     * does not equal the variant number.
     */
    public final int variant;
    public final String title;
    public final PremiumViewModel.State premiumState;
    public final ConfirmedFixViewModel.State confirmedFixState;
    public final PullEventRepository.PullEvent pullEvent;
    public final Function1 contentSlot;
    public final Function0 onActionA;
    public final Function0 onActionB;
    public final Function0 onActionC;
    public final Mixpanel mixpanel;
    public final int index;
    public final Function1 onSelectA;
    public final Function1 onSelectB;
    public final FreezeFramesViewModel.State freezeFramesState;
    public final Function1 onValueA;
    public final Function1 onValueB;
    public final Function1 onValueC;
    public final MileageFormatter.Unit mileageUnit;
    /**
     * inputFlags and extraFlags are two separate ints. Both are forwarded, in this order, just
     * before the composer, and this class never reads them.
     */
    public final int inputFlags;
    public final int extraFlags;

    /**
     * Takes twenty parameters, with variant last. The other nineteen appear in the same order in
     * every call made from invoke. Adding, removing or reordering a field therefore means changing
     * the fields, this constructor and all three calls together.
     */
    public IssueSelectedPageLambda(String title, PremiumViewModel.State premiumState, ConfirmedFixViewModel.State confirmedFixState, PullEventRepository.PullEvent pullEvent, Function1 contentSlot, Function0 onActionA, Function0 onActionB, Function0 onActionC, Mixpanel mixpanel, int index, Function1 onSelectA, Function1 onSelectB, FreezeFramesViewModel.State freezeFramesState, Function1 onValueA, Function1 onValueB, Function1 onValueC, MileageFormatter.Unit mileageUnit, int inputFlags, int extraFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.premiumState = premiumState;
        this.confirmedFixState = confirmedFixState;
        this.pullEvent = pullEvent;
        this.contentSlot = contentSlot;
        this.onActionA = onActionA;
        this.onActionB = onActionB;
        this.onActionC = onActionC;
        this.mixpanel = mixpanel;
        this.index = index;
        this.onSelectA = onSelectA;
        this.onSelectB = onSelectB;
        this.freezeFramesState = freezeFramesState;
        this.onValueA = onValueA;
        this.onValueB = onValueB;
        this.onValueC = onValueC;
        this.mileageUnit = mileageUnit;
        this.inputFlags = inputFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The three branches differ only in the target they call. The argument lists are
        // identical.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Passes twenty-one arguments: the nineteen stored fields, then composer, then the
                // unboxed changed flags. The target's return value is returned as is.
                return IssueSelectedPageKt.invokeIssueSelectedPage0(this.title, this.premiumState, this.confirmedFixState, this.pullEvent, this.contentSlot, this.onActionA, this.onActionB, this.onActionC, this.mixpanel, this.index, this.onSelectA, this.onSelectB, this.freezeFramesState, this.onValueA, this.onValueB, this.onValueC, this.mileageUnit, this.inputFlags, this.extraFlags, composer, intValue);
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Variant 1 lands here and calls invokeIssueSelectedPage2, not a function named
                // with 1.
                return IssueSelectedPageKt.invokeIssueSelectedPage2(this.title, this.premiumState, this.confirmedFixState, this.pullEvent, this.contentSlot, this.onActionA, this.onActionB, this.onActionC, this.mixpanel, this.index, this.onSelectA, this.onSelectB, this.freezeFramesState, this.onValueA, this.onValueB, this.onValueC, this.mileageUnit, this.inputFlags, this.extraFlags, composer, intValue);
            }
            // For example, variant 2, variant 7 and variant -3 all reach this branch.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return IssueSelectedPageKt.invokeIssueSelectedPage4(this.title, this.premiumState, this.confirmedFixState, this.pullEvent, this.contentSlot, this.onActionA, this.onActionB, this.onActionC, this.mixpanel, this.index, this.onSelectA, this.onSelectB, this.freezeFramesState, this.onValueA, this.onValueB, this.onValueC, this.mileageUnit, this.inputFlags, this.extraFlags, composer, intValue);
            }
        }
    }
}
