/*
 * Function2 that captures freeze-frame view state, a text string, a mileage unit, a pull event and
 * an int. On invoke it forwards them, with the Composer and int arguments, to the
 * FreezeFramesFeedbackValue lambda for kind 0 or the FreezeFramesFeedback lambda for any other
 * kind.
 */
package report;

import com.jalrirel.android.diagnosticreport.internal.components.FreezeFramesKt;
import com.jalrirel.android.pulleventapi.PullEventRepository;
import com.jalrirel.android.utils.MileageFormatter;
import com.jalrirel.android.viewmodels.FreezeFramesViewModel;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class FreezeFramesLambda implements Function2 {
    public final int $$changed;
    public final PullEventRepository.PullEvent $event;
    public final FreezeFramesViewModel.State $state;
    public final String $text;
    public final MileageFormatter.Unit $unit;
    public final int kind;

    /**
     * The parameters arrive in the order the targets take them: state, text, unit, event, then the
     * int, with kind last.
     */
    public FreezeFramesLambda(FreezeFramesViewModel.State state, String str, MileageFormatter.Unit unit, PullEventRepository.PullEvent pullEvent, int i, int kind) {
        this.kind = kind;
        this.$state = state;
        this.$text = str;
        this.$unit = unit;
        this.$event = pullEvent;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return FreezeFramesKt.FreezeFramesFeedbackValue$lambda$330$0(this.$state, this.$text, this.$unit, this.$event, this.$$changed, composer, iIntValue);
            default:
                return FreezeFramesKt.FreezeFramesFeedback$lambda$314$0(this.$state, this.$text, this.$unit, this.$event, this.$$changed, composer, iIntValue);
        }
    }
}
