/*
 * Function2 that holds an issue and one int. On invoke it casts its arguments to a Composer and an
 * int and calls one of two targets. Kind 0 reaches BasicInformationConsequences in
 * BasicInformationKt, and any other kind reaches ConsequencesSection in ConsequencesSectionKt.
 * Both targets get the same four arguments.
 */
package report;

import com.jalrirel.android.diagnosticreport.internal.components.BasicInformationKt;
import com.jalrirel.android.diagnosticreport.internal.components.ConsequencesSectionKt;
import com.jalrirel.android.pulleventapi.PullEventRepository;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class BasicInformationConsequencesLambda implements Function2 {
    public final int $$changed;
    public final PullEventRepository.PullEvent.Issue $issue;
    public final int kind;

    public BasicInformationConsequencesLambda(PullEventRepository.PullEvent.Issue issue, int i, int kind) {
        this.kind = kind;
        this.$issue = issue;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // obj2 must be a non-null Integer, or the cast or the unboxing throws.
        int iIntValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return BasicInformationKt.BasicInformationConsequences$lambda$0(this.$issue, this.$$changed, composer, iIntValue);
            default:
                return ConsequencesSectionKt.ConsequencesSection$lambda$0(this.$issue, this.$$changed, composer, iIntValue);
        }
    }
}
