/*
 * Function4 with no state that casts its four arguments to UserPremiumStatus,
 * PremiumSellEntryPoint, PremiumFeature and Function0, in that order. It returns the result of
 * ComposableSingletons$ConfirmedFixViewKt$1.ignorePremiumSell called with them.
 */
package com.jalrirel.android.diagnosticreport.internal.components;

import com.jalrirel.android.appbilling.UserPremiumStatus;
import com.jalrirel.android.premiumsell.PremiumFeature;
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.functions.Function0;

public final class ConfirmedFixPremiumFunction implements Function4 {
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return ComposableSingletons$ConfirmedFixViewKt$1.ignorePremiumSell((UserPremiumStatus) obj, (PremiumSellEntryPoint) obj2, (PremiumFeature) obj3, (Function0) obj4);
    }
}
