/*
 * Captures a Lazy and a MutableState into a two-argument callback, and both are passed first to
 * whichever function the opcode picks. Opcodes 0 and 1 read the arguments as a Number and a
 * String, for onNegativeFeedbackSubmitted and onRatingFeedbackSubmitted. Any other opcode reads
 * them as a CFCCosts and a Boolean, for CfcFeedbackPageKt.onRepairAnsweredTracked.
 */
package app.flow.lambdas;

import androidx.compose.runtime.MutableState;

import kotlin.Lazy;

import com.jalrirel.android.cfc.models.CFCCosts;
import com.jalrirel.android.feedback.CfcFeedbackPageKt;
import com.jalrirel.android.review.AskReviewDialogKt;

import kotlin.jvm.functions.Function2;

public final class AskReviewFeedbackLambda implements Function2 {
    public final Lazy owner;
    public final MutableState context;
    public final int opcode;

    /**
     * The holder becomes owner and composeScope becomes context. Every branch passes owner before
     * context.
     */
    public AskReviewFeedbackLambda(Lazy holder, MutableState composeScope, int i) {
        this.opcode = i;
        this.owner = holder;
        this.context = composeScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.opcode;
        switch (i) {
            case 0:
                int intValue = ((Number) obj).intValue();
                return AskReviewDialogKt.onNegativeFeedbackSubmitted(this.owner, this.context, intValue, (String) obj2);
            case 1:
                int intValue2 = ((Number) obj).intValue();
                return AskReviewDialogKt.onRatingFeedbackSubmitted(this.owner, this.context, intValue2, (String) obj2);
            default:
                // Unboxing obj2 throws NullPointerException when it is null, and
                // ClassCastException when it is not a Boolean.
                return CfcFeedbackPageKt.onRepairAnsweredTracked(this.owner, this.context, (CFCCosts) obj, ((Boolean) obj2).booleanValue());
        }
    }
}
