/*
 * Wraps a MutableState into a two-argument callback whose argument types depend on the opcode. For
 * opcodes 0 and 1 the arguments are a Number and a String, passed with the state to
 * onOfferSupportFeedbackSkipped or onOfferSupportFeedbackSubmitted. For any other opcode they are
 * a CFCCosts and a Boolean for CfcFeedbackPageKt.setRepairStage.
 */
package app.flow.lambdas;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.cfc.models.CFCCosts;
import com.jalrirel.android.feedback.CfcFeedbackPageKt;
import com.jalrirel.android.review.AskReviewDialogKt;

import kotlin.jvm.functions.Function2;

public final class AskReviewDialogLambda implements Function2 {
    public final MutableState context;
    public final int opcode;

    public AskReviewDialogLambda(MutableState context, int i) {
        this.opcode = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.opcode;
        switch (i) {
            case 0:
                // Any Number works as the first argument, because only its intValue is passed on.
                int intValue = ((Number) obj).intValue();
                return AskReviewDialogKt.onOfferSupportFeedbackSkipped(this.context, intValue, (String) obj2);
            case 1:
                int intValue2 = ((Number) obj).intValue();
                return AskReviewDialogKt.onOfferSupportFeedbackSubmitted(this.context, intValue2, (String) obj2);
            default:
                return CfcFeedbackPageKt.setRepairStage(this.context, (CFCCosts) obj, ((Boolean) obj2).booleanValue());
        }
    }
}
