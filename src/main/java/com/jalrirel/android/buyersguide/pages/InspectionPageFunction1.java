/*
 * Adapts three different single-argument callbacks to one Function1 type, picking the body by the
 * variant integer fixed at construction. Variants 0 and 1 treat captured as a SectionsEnum and the
 * argument as a PrimitiveArgsBuilder, each going to a different section header class. Every other
 * variant treats captured as a Function1 and the argument as a Boolean.
 */
package com.jalrirel.android.buyersguide.pages;

import com.jalrirel.android.arguments.PrimitiveArgsBuilder;
import com.jalrirel.android.buyersguide.SectionsEnum;

import kotlin.jvm.functions.Function1;

// Shared lambda class; variant selects which lambda body runs.
public final class InspectionPageFunction1 implements Function1<Object, Object>
{
    public final int variant;
    public final Object captured;

    public InspectionPageFunction1(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        // A captured value or argument of the wrong type for the variant throws ClassCastException
        // here, at call time, not when the object is built.
        switch (this.variant) {
            case 0:
                return BuyerGuideInspectionPageKt$SectionHeader$1$1.putSectionArg((SectionsEnum)this.captured, (PrimitiveArgsBuilder)arg);
            case 1:
                return BuyerGuideInspectionPageKt$SectionHeader$2$1.putSectionArg((SectionsEnum)this.captured, (PrimitiveArgsBuilder)arg);
            default:
                return BuyerGuideInspectionPageKt$YesNoQuestionItem$1.invoke$onYesNoToggled((Function1)this.captured, (Boolean)arg);
        }
    }
}
