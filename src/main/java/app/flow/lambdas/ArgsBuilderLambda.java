/*
 * Captures an int and a string. When given a PrimitiveArgsBuilder, it passes both plus the builder
 * to negativeFeedbackFormArgs for opcode 0, and to
 * DiagnosticFlowchartActivity.surveyEventProperties for any other opcode.
 */
package app.flow.lambdas;

import com.jalrirel.android.arguments.PrimitiveArgsBuilder;
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity;
import com.jalrirel.android.review.AskReviewEngagementKt;

import kotlin.jvm.functions.Function1;

public final class ArgsBuilderLambda implements Function1 {
    public final int id;
    public final String label;
    public final int opcode;

    /**
     * The opcode is the last parameter. The first two become id and label, and both branches pass
     * them in that order.
     */
    public ArgsBuilderLambda(int i, String str, int i2) {
        this.opcode = i2;
        this.id = i;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.opcode;
        String str = this.label;
        switch (i) {
            case 0:
                return AskReviewEngagementKt.negativeFeedbackFormArgs(this.id, str, (PrimitiveArgsBuilder) obj);
            default:
                return DiagnosticFlowchartActivity.surveyEventProperties(this.id, str, (PrimitiveArgsBuilder) obj);
        }
    }
}
