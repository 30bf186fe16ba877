package com.jalrirel.android.componentlibrary;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared lambda class; variant selects which lambda body runs.
public final class ExpandableOrSegmentedButtonFunction0 implements Function0<Object>
{
    /**
     * Only 0 selects the ExpandableCard toggle; any other value runs the segmented button
     * selection.
     */
    public final int variant;
    /**
     * The types of firstArg and secondArg depend on variant. Variant 0 needs ExpandableState and
     * MutableState; every other variant needs Function1 and SegmentedButtonData.
     */
    public final Object firstArg;
    public final Object secondArg;

    public ExpandableOrSegmentedButtonFunction0(int variant, Object firstArg, Object secondArg) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ExpandableCardKt$ExpandableCard$1.toggleExpanded((ExpandableState)this.firstArg, (MutableState)this.secondArg);
            default:
                return GenericSingleChoiceSegmentedButtonKt$GenericSingleChoiceSegmentedButton$1.onValueSelected((Function1)this.firstArg, (SegmentedButtonData)this.secondArg);
        }
    }
}
