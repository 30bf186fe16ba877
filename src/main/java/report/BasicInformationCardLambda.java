/*
 * Function2 that, when invoked with a Composer and an int, calls one of three BasicInformationKt
 * functions picked by kind. Each call passes the issue, the modifier, both captured ints, the
 * composer and the int argument.
 */
package report;

import androidx.compose.ui.Modifier;

import com.jalrirel.android.diagnosticreport.internal.components.BasicInformationKt;
import com.jalrirel.android.pulleventapi.PullEventRepository;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class BasicInformationCardLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    /**
     * Holds the Modifier that every target receives as its second argument.
     */
    public final Modifier $bottomBarConfig;
    public final PullEventRepository.PullEvent.Issue $issue;
    public final int kind;

    public BasicInformationCardLambda(PullEventRepository.PullEvent.Issue issue, Modifier bottomBarConfig, int i, int i2, int kind) {
        this.kind = kind;
        this.$issue = issue;
        this.$bottomBarConfig = bottomBarConfig;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return BasicInformationKt.ImpactSeverityCard$lambda$181$0(this.$issue, this.$bottomBarConfig, this.$$changed, this.$$changed1, composer, iIntValue);
            case 1:
                return BasicInformationKt.ImpactDiyEffortCard$lambda$187$0(this.$issue, this.$bottomBarConfig, this.$$changed, this.$$changed1, composer, iIntValue);
            // Any kind other than 0 and 1, negatives included, reaches the basic information
            // section target.
            default:
                return BasicInformationKt.BasicInformationSection$lambda$161$0(this.$issue, this.$bottomBarConfig, this.$$changed, this.$$changed1, composer, iIntValue);
        }
    }
}
