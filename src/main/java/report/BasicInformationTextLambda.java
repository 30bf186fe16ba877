/*
 * Function2 that captures an issue, a Function1 and an int. On invoke it forwards them, with the
 * Composer and int arguments, to one of two BasicInformationText lambdas in BasicInformationKt:
 * lambda 0 for kind 0, lambda 1 for any other kind.
 */
package report;

import com.jalrirel.android.diagnosticreport.internal.components.BasicInformationKt;
import com.jalrirel.android.pulleventapi.PullEventRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

public final class BasicInformationTextLambda implements Function2 {
    public final int $$changed;
    public final PullEventRepository.PullEvent.Issue $issue;
    public final Function1 $showCodeInfo;
    public final int kind;

    public BasicInformationTextLambda(PullEventRepository.PullEvent.Issue issue, Function1 function1, int i, int kind) {
        this.kind = kind;
        this.$issue = issue;
        // The Function1 is passed as it is to either target and is not called here.
        this.$showCodeInfo = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return BasicInformationKt.BasicInformationText$lambda$0(this.$issue, this.$showCodeInfo, this.$$changed, composer, iIntValue);
            default:
                return BasicInformationKt.BasicInformationText$lambda$1(this.$issue, this.$showCodeInfo, this.$$changed, composer, iIntValue);
        }
    }
}
