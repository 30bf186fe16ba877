/*
 * Gives an OilActivity three one-argument actions behind Function1. The index fixed at
 * construction picks both the handler and the cast applied to the argument.
 */
package com.jalrirel.android.oilpage;

import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest;

import kotlin.jvm.functions.Function1;

public final class OilActivityUnaryLambda implements Function1 {
    public final OilActivity activity;

    public OilActivityUnaryLambda(OilActivity oilActivity, int i) {
        this.activity = oilActivity;
        this.switchIndex = i;
    }

    public final int switchIndex;

    @Override
    public final Object invoke(Object obj) {
        // Index 0 needs a String, 1 an OilReplacementRequest, and any other index a non-null
        // Integer. A wrong type throws ClassCastException, and a null at the default branch throws
        // NullPointerException on unboxing.
        switch (this.switchIndex) {
            case 0:
                return com.jalrirel.android.oilpage.OilActivity$OilWearItemPage$3$1.openLink(activity, (String) obj);
            case 1:
                return com.jalrirel.android.oilpage.OilActivity$onCreate$1.retryPost2(activity, (OilReplacementRequest) obj);
            default:
                return com.jalrirel.android.oilpage.OilActivity$onCreate$1.updateOil(activity, ((Integer) obj).intValue());
        }
    }
}
