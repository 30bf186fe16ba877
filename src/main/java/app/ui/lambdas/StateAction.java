/*
 * Runs as a no-argument action that hands its captured Lazy and MutableState to one of three
 * dialog handlers chosen by kind and returns that handler's result.
 */
package app.ui.lambdas;

import androidx.compose.runtime.MutableState;

import kotlin.Lazy;

import com.jalrirel.android.review.AskReviewDialogKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;

import kotlin.jvm.functions.Function0;

// No-argument lambda capturing two values; kind selects the body.
public final class StateAction implements Function0 {
    /**
     * 0 selects onDialogDismiss, 1 selects onUserNotHappy, and any other value selects
     * onUserHappy.
     */
    public final int kind;
    public final Lazy state;
    public final MutableState onAction;

    public StateAction(Lazy state, MutableState onAction, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return VinEntryActivityKt.onDialogDismiss(state, onAction);
            }
            case 1: {
                return AskReviewDialogKt.onUserNotHappy(state, onAction);
            }
            default: {
                return AskReviewDialogKt.onUserHappy(state, onAction);
            }
        }
    }
}
