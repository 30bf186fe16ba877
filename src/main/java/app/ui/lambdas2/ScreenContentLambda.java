/*
 * Defers rendering of one of six composable screen pieces. The constructor captures a flags value
 * and two objects, and invoke receives a composer handle and an integer from the caller, then
 * passes all five to the target picked by kind. The captured objects change type with kind, so the
 * pair must match what the chosen target casts them to.
 */
package app.ui.lambdas2;

import callbacks.PairCallback;
import callbacks.QuadCallback;

import composition.ComposerHandle;

import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel;
import com.jalrirel.android.emissionsprecheck.internal.EmissionsTestListBinding;
import com.jalrirel.android.emissionsprecheck.internal.ui.components.EmissionsPrecheckHeaderKt;
import com.jalrirel.android.emissionsprecheck.internal.ui.components.EmissionsPrecheckResultExplanationDialogKt;
import com.jalrirel.android.mainactivity.mainpull.PullState;
import com.jalrirel.android.mainactivity.scanpage.elements.ScanStatusCardKt;
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity;
import com.jalrirel.android.manualdiagnostics.internal.data.Question;
import com.jalrirel.android.manualdiagnostics.internal.ui.DiagnosticFlowchartViewModel;
import com.jalrirel.android.manualdiagnostics.internal.ui.components.QuestionViewKt;
import com.jalrirel.android.timelinepage.internal.TimelinePageKt;
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenContentLambda implements PairCallback {
    public final int kind;
    /**
     * Passed to every target unchanged, ahead of the two caller-supplied arguments.
     */
    public final int flags;
    public final Object first;
    public final Object second;

    /**
     * The first int is stored as flags and the second as kind, so callers pass flags before kind.
     */
    public ScreenContentLambda(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a ComposerHandle and obj2 a boxed Integer. Every branch unboxes obj2, so a
        // null obj2 throws NullPointerException before the target runs.
        switch (this.kind) {
            case 0:
                return ScanStatusCardKt.pullCompleteWithIssuesContentLambda((PullState.Complete) this.first, (QuadCallback) this.second, this.flags, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 1:
                return EmissionsPrecheckHeaderKt.invokeEmissionsPrecheckHeader((EmissionsPrecheckViewModel.State) this.first, (Function0) this.second, this.flags, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 2:
                return EmissionsPrecheckResultExplanationDialogKt.invokeEmissionsPrecheckResultExplanationDialog((EmissionsTestListBinding) this.first, (Function0) this.second, this.flags, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 3:
                return DiagnosticFlowchartActivity.invokeManualDiagnosticsPage((DiagnosticFlowchartActivity) this.first, (DiagnosticFlowchartViewModel.State) this.second, this.flags, (ComposerHandle) obj, ((Integer) obj2).intValue());
            case 4:
                return QuestionViewKt.invokeQuestionView((Question) this.first, (Function1) this.second, this.flags, (ComposerHandle) obj, ((Integer) obj2).intValue());
            // Kind 5 and any unmatched value land here, expecting an IntervalLoaded state and a
            // Function0.
            default:
                return TimelinePageKt.invokeMileageHeader((TimelineViewModel.State.IntervalLoaded) this.first, (Function0) this.second, this.flags, (ComposerHandle) obj, ((Integer) obj2).intValue());
        }
    }
}
