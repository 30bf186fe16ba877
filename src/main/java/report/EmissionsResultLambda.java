/*
 * Function2 that captures a pull event, a premium state, a launcher, an interval test callback and
 * an int. On invoke it passes all of them, plus the Composer and int arguments, to one of three
 * emissions card content lambdas chosen by kind. Kind 0 reaches the result lambda, kind 1 the
 * confirm result lambda, and any other value the interval test lambda.
 */
package report;

import com.jalrirel.android.diagnosticreport.internal.components.EmissionsResultCardKt;
import com.jalrirel.android.pulleventapi.PullEventRepository;
import com.jalrirel.android.viewmodels.PremiumViewModel;

import kotlin.jvm.functions.Function2;
import functions.PremiumSellLauncher;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

public final class EmissionsResultLambda implements Function2 {
    public final int $$changed;
    public final PullEventRepository.PullEvent $event;
    public final PremiumSellLauncher $launcher;
    public final PremiumViewModel.State $state;
    public final Function0 $triggerIntervalTest;
    public final int kind;

    public EmissionsResultLambda(PullEventRepository.PullEvent pullEvent, PremiumViewModel.State state, PremiumSellLauncher premiumSellLauncher, Function0 function0, int i, int kind) {
        this.kind = kind;
        this.$event = pullEvent;
        this.$state = state;
        this.$launcher = premiumSellLauncher;
        // The Function0 is only handed to the target; this class never calls it.
        this.$triggerIntervalTest = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // obj2 must be a non-null Integer, or unboxing throws before any target runs.
        int iIntValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return EmissionsResultCardKt.EmissionsResultCardContent$lambda$123$0(this.$event, this.$state, this.$launcher, this.$triggerIntervalTest, this.$$changed, composer, iIntValue);
            case 1:
                return EmissionsResultCardKt.EmissionsConfirmResultCardContent$lambda$127$0(this.$event, this.$state, this.$launcher, this.$triggerIntervalTest, this.$$changed, composer, iIntValue);
            default:
                return EmissionsResultCardKt.EmissionsIntervalTestCardContent$lambda$120$0(this.$event, this.$state, this.$launcher, this.$triggerIntervalTest, this.$$changed, composer, iIntValue);
        }
    }
}
