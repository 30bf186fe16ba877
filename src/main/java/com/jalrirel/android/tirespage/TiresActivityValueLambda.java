/*
 * Wraps one of two one-argument TiresActivity actions as a Kotlin function. The index set in the
 * constructor picks the action, and invoke casts its argument to the type that action needs.
 */
package com.jalrirel.android.tirespage;

import kotlin.jvm.functions.Function1;

/** One Function1 for several TiresActivity lambdas, chosen by dispatchIndex. */
public final class TiresActivityValueLambda implements Function1 {

    public final TiresActivity activity;

    public final int dispatchIndex;

    public TiresActivityValueLambda(TiresActivity tiresActivity, int i) {
        this.dispatchIndex = i;
        this.activity = tiresActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.dispatchIndex) {
            case 0:
                // Casting to Integer and unboxing means a null argument throws
                // NullPointerException and a non-Integer throws ClassCastException.
                int iIntValue = (Integer) obj;
                return TiresActivity$TiresWearItemPage$3$1.invoke(this.activity, iIntValue);
            // Any index other than 0 expects a String link and passes it to invoke$openLink.
            default:
                String link = (String) obj;
                return TiresActivity$TiresWearItemPage$3$1.invoke$openLink(this.activity, link);
        }
    }
}
