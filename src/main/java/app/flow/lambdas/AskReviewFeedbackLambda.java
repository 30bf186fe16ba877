package app.flow.lambdas;

import Q0.b0_2;

import Tc.m_2;

import com.jalrirel.android.cfc.models.CFCCosts;
import com.jalrirel.android.feedback.CfcFeedbackPageKt;
import com.jalrirel.android.review.AskReviewDialogKt;

import gd.l;

public final class AskReviewFeedbackLambda implements l {
    public final m_2 owner;
    public final b0_2 context;
    public final int opcode;

    public AskReviewFeedbackLambda(m_2 holder, b0_2 composeScope, int i) {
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
                return CfcFeedbackPageKt.onRepairAnsweredTracked(this.owner, this.context, (CFCCosts) obj, ((Boolean) obj2).booleanValue());
        }
    }
}
