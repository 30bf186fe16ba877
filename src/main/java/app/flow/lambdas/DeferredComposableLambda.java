/*
 * Holds five captured objects in untyped fields, and when invoked with no arguments passes them to
 * one of five handlers chosen by the opcode. Three constructors fill the same fields. Two typed
 * ones fix opcode 1 or 3 and put each value where that case reads it. The generic one accepts any
 * opcode. Each case casts the fields back to the types its handler needs. Because of this, values
 * that don't fit the opcode throw ClassCastException only when invoke runs, not when the object is
 * built.
 */
package app.flow.lambdas;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import kotlin.Lazy;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.jalrirel.android.activityresult.LaunchesActivityResultContracts;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumFeaturesListKt;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumItemResource;
import com.jalrirel.android.mainactivity.scanpage.elements.MiddleSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.VehicleInformationSectionKt;
import com.jalrirel.android.review.IntentSurveyPageKt;
import com.jalrirel.android.scanprep.internal.dialogs.SensorScanDialogKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredComposableLambda implements Function0 {
    public final Object viewModel;
    public final Object onAction;
    public final Object state;
    public final Object onDismiss;
    public final Object launcher;
    public final int opcode;

    /**
     * Fixes opcode 1. The scope goes to viewModel, the result-contract launcher to state, the two
     * Function0 callbacks to onDismiss and launcher, and the Lazy to onAction. These match the
     * casts in case 1.
     */
    public DeferredComposableLambda(CoroutineScope coroutineScope, LaunchesActivityResultContracts launchesActivityResultContracts, Function0 function0, Function0 function02, Lazy holder) {
        this.opcode = 1;
        this.viewModel = coroutineScope;
        this.state = launchesActivityResultContracts;
        this.onDismiss = function0;
        this.launcher = function02;
        this.onAction = holder;
    }

    /**
     * Accepts any opcode and fills the fields in the order viewModel, onAction, state, launcher,
     * onDismiss. The caller must pass values whose types match the casts of the chosen case.
     */
    public DeferredComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.opcode = i;
        this.viewModel = obj;
        this.onAction = obj2;
        this.state = obj3;
        this.launcher = obj4;
        this.onDismiss = obj5;
    }

    /**
     * Fixes opcode 3. The parameter order differs from the field order: the Function0 goes to
     * onDismiss, the first Lazy to onAction, the second Lazy to viewModel, the Function2 to state
     * and the Function1 to launcher.
     */
    public DeferredComposableLambda(Function0 function0, Lazy holder, Lazy holder2, Function2 function2, Function1 function1) {
        this.opcode = 3;
        this.onDismiss = function0;
        this.onAction = holder;
        this.viewModel = holder2;
        this.state = function2;
        this.launcher = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                // Case 0 reads viewModel as a CoroutineScope, onAction as a Lazy, state as a
                // SnapshotStateList, launcher as a MutableState and onDismiss as a Function0.
                return IntentSurveyPageKt.onSurveyCompleted((CoroutineScope) this.viewModel, (Lazy) this.onAction, (SnapshotStateList) this.state, (MutableState) this.launcher, (Function0) this.onDismiss);
            case 1:
                return SensorScanDialogKt.launchScanPermissionRequest((CoroutineScope) this.viewModel, (LaunchesActivityResultContracts) this.state, (Function0) this.onDismiss, (Function0) this.launcher, (Lazy) this.onAction);
            case 2:
                // Case 2 reads viewModel as a PremiumHomeViewModel.SubscriptionState and state as
                // a PremiumItemResource. It reads onAction, launcher and onDismiss each as a
                // Function1.
                return PremiumFeaturesListKt.onFeatureClicked((PremiumHomeViewModel.SubscriptionState) this.viewModel, (Function1) this.onAction, (PremiumItemResource) this.state, (Function1) this.launcher, (Function1) this.onDismiss);
            case 3:
                // Case 3 reads the fields as the opcode-3 constructor stored them, so that
                // constructor is the safe way to build it.
                return MiddleSectionKt.trackRenlaNexTapAndOpen((Function0) this.onDismiss, (Lazy) this.onAction, (Lazy) this.viewModel, (Function2) this.state, (Function1) this.launcher);
            // Reached for any opcode other than 0 to 3. Here onDismiss must hold an Lazy and
            // launcher an Function2.
            default:
                return VehicleInformationSectionKt.onLiveDataClick((CoroutineScope) this.viewModel, (Lazy) this.onAction, (Context) this.state, (Function2) this.launcher, (Lazy) this.onDismiss);
        }
    }
}
