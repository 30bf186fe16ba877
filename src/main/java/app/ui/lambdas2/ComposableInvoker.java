/*
 * Defers one of five zero-argument UI actions: the constructor captures a selector and two values,
 * and invoke later casts those values to the types the chosen target expects and returns that
 * target's result. The types that first and second must hold depend entirely on kind.
 */
package app.ui.lambdas2;

import callbacks.QuadCallback;

import android.content.Context;

import com.jalrirel.android.emissionsprecheck.internal.EmissionsTestListBinding;
import com.jalrirel.android.emissionsprecheck.internal.ui.components.EmissionsPrecheckResultKt;
import com.jalrirel.android.mainactivity.mainpull.PullState;
import com.jalrirel.android.mainactivity.scanpage.elements.ScanStatusCardKt;
import com.jalrirel.android.manualdiagnostics.internal.data.Answer;
import com.jalrirel.android.manualdiagnostics.internal.ui.components.QuestionViewKt;
import com.jalrirel.android.timelineapi.TimelineItem;
import com.jalrirel.android.timelinepage.NextServiceIntervalCardKt;
import com.jalrirel.android.timelinepage.internal.TimelinePageKt;
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposableInvoker implements Function0 {
    /**
     * Selects the target in invoke; 0 to 3 pick specific cases, and every other value, including
     * 4, falls to the default.
     */
    public final int kind;
    /**
     * Typed only as Object, so a value of the wrong type for the kind surfaces as a
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;

    public ComposableInvoker(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScanStatusCardKt.invokeScanReport((QuadCallback) this.first, (PullState.Complete) this.second);
            case 1:
                return EmissionsPrecheckResultKt.onTestItemClick((Function1) this.first, (EmissionsTestListBinding) this.second);
            case 2:
                return QuestionViewKt.invokeAnswerSelected((Function1) this.first, (Answer) this.second);
            case 3:
                // Unlike the other cases, first holds the state and second holds the Android
                // Context here.
                return NextServiceIntervalCardKt.launchTimelineIfLoaded((TimelineViewModel.State) this.first, (Context) this.second);
            default:
                return TimelinePageKt.invokeTimelineItemClick((Function1) this.first, (TimelineItem) this.second);
        }
    }
}
