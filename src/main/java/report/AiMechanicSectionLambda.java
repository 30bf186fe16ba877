/*
 * Captures the arguments of an AI mechanic section call as a Function2. When invoked with a
 * Composer and an int, it forwards them to one of two AiMechanicSectionKt functions chosen by
 * kind. Kind 0 reaches the refresh lambda, and every other kind, negatives included, reaches the
 * recompose lambda. Both targets get the same captured values in the same order, followed by the
 * composer and the int argument.
 */
package report;

import com.jalrirel.android.diagnosticreport.internal.components.AiMechanicSectionKt;
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint;
import com.jalrirel.android.pulleventapi.PullEventRepository;
import com.jalrirel.android.viewmodels.PremiumViewModel;

import kotlin.jvm.functions.Function2;
import functions.PremiumSellLauncher;

import androidx.compose.runtime.Composer;

public final class AiMechanicSectionLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final PullEventRepository.PullEvent $event;
    public final PullEventRepository.PullEvent.Issue $issue;
    public final PremiumSellLauncher $launcher;
    public final PremiumViewModel.State $state;
    public final PremiumSellEntryPoint entryPoint;
    public final int kind;

    /**
     * The parameter order differs from the field order. The first int becomes $$changed, the next
     * two ints become $$changed1 and $$changed2, and kind comes last.
     */
    public AiMechanicSectionLambda(int i, PullEventRepository.PullEvent pullEvent, PullEventRepository.PullEvent.Issue issue, PremiumViewModel.State state, PremiumSellLauncher premiumSellLauncher, PremiumSellEntryPoint premiumSellEntryPoint, int i2, int i3, int kind) {
        this.kind = kind;
        this.$$changed = i;
        this.$event = pullEvent;
        this.$issue = issue;
        this.$state = state;
        this.$launcher = premiumSellLauncher;
        this.entryPoint = premiumSellEntryPoint;
        this.$$changed1 = i2;
        this.$$changed2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // obj2 must be an Integer. A null throws NullPointerException on unboxing, and any other
        // type throws ClassCastException.
        int iIntValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return AiMechanicSectionKt.refreshAiMechanicSection$lambda$393(this.$$changed, this.$event, this.$issue, this.$state, this.$launcher, this.entryPoint, this.$$changed1, this.$$changed2, composer, iIntValue);
            default:
                return AiMechanicSectionKt.recomposeAiMechanicSection$lambda$392(this.$$changed, this.$event, this.$issue, this.$state, this.$launcher, this.entryPoint, this.$$changed1, this.$$changed2, composer, iIntValue);
        }
    }
}
