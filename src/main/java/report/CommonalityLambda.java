/*
 * Function0 that captures a premium state and a launcher. When invoked with no arguments, it calls
 * the CommonalityCardContent lambda for kind 0 or the ConfirmedFixCardContent lambda for any other
 * kind. It passes the state and then the launcher, and returns the target's result.
 */
package report;

import com.jalrirel.android.diagnosticreport.internal.components.CommonalityCardKt;
import com.jalrirel.android.diagnosticreport.internal.components.ConfirmedFixViewKt;
import com.jalrirel.android.viewmodels.PremiumViewModel;

import functions.PremiumSellLauncher;

import kotlin.jvm.functions.Function0;

public final class CommonalityLambda implements Function0 {
    public final PremiumSellLauncher $launcher;
    public final PremiumViewModel.State $state;
    public final int kind;

    public CommonalityLambda(PremiumViewModel.State state, PremiumSellLauncher premiumSellLauncher, int kind) {
        this.kind = kind;
        this.$state = state;
        this.$launcher = premiumSellLauncher;
    }

    @Override
    public final Object invoke() {
        // No Composer is involved, so both targets take only the two captured values.
        switch (this.kind) {
            case 0:
                return CommonalityCardKt.CommonalityCardContent$lambda$285$0(this.$state, this.$launcher);
            default:
                return ConfirmedFixViewKt.ConfirmedFixCardContent$lambda$281$0(this.$state, this.$launcher);
        }
    }
}
