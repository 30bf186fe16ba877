/*
 * Function0 that holds a Function1 and an issue. invoke passes both, the callback first, to the
 * BasicInformationSection lambda when kind is 0, or to the CodeItem lambda in CodeListKt for any
 * other kind.
 */
package report;

import com.jalrirel.android.diagnosticreport.internal.components.BasicInformationKt;
import com.jalrirel.android.diagnosticreport.internal.components.CodeListKt;
import com.jalrirel.android.pulleventapi.PullEventRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DiagnosticCodeLambda implements Function0 {
    public final Function1 $showCodeInfo;
    public final PullEventRepository.PullEvent.Issue $issue;
    public final int kind;

    public DiagnosticCodeLambda(Function1 function1, PullEventRepository.PullEvent.Issue issue, int kind) {
        this.kind = kind;
        // The Function1 is only forwarded, never called here.
        this.$showCodeInfo = function1;
        this.$issue = issue;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BasicInformationKt.BasicInformationSection$lambda$156$0(this.$showCodeInfo, this.$issue);
            default:
                return CodeListKt.CodeItem$lambda$619$0(this.$showCodeInfo, this.$issue);
        }
    }
}
