/*
 * Stores the captured arguments of one composable call and replays that call when invoked with a
 * Composer and an Integer, covering sixteen numbered targets plus a default one. Each constructor
 * places up to four captured values in the generic slots firstArg, secondArg, thirdArg and
 * callback, together with the changed bitmask, and sets caseIndex either itself or from its last
 * parameter. invoke switches on caseIndex, casts the slots back to the types that target expects,
 * and forwards them along with changedFlags and both invoke arguments, returning the target's
 * result unchanged. Every field is final, so one instance can be invoked any number of times with
 * the same captured values. The one requirement is that the slots were filled to match the case
 * that caseIndex names.
 */
package app.compose.lambdas;

import com.jalrirel.android.apisensormanagementpage.internal.SensorsManagementViewModel;
import com.jalrirel.android.apisensormanagementpage.internal.dialogs.SensorOptionsDialogKt;
import com.jalrirel.android.diagnosticreport.internal.components.ResolveIssueKt;
import com.jalrirel.android.issueforecastui.internal.IssueForecastPageKt;
import com.jalrirel.android.livedata.internal.pages.EditGaugesPageKt;
import com.jalrirel.android.livedata.internal.pages.LiveDataPageKt;
import com.jalrirel.android.mainactivity.scanpage.elements.PullErrorDialogsKt;
import com.jalrirel.android.mainactivity.scanpage.elements.VehicleInformationSectionKt;
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorVehicleSelectorKt;
import com.jalrirel.android.ownershipcalculator.ui.components.VehicleSelectorListKt;
import com.jalrirel.android.ownershipcalculator.ui.pages.VehiclePickerPageKt;
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel;
import com.jalrirel.android.ownershipcalculator.viewmodels.VehiclePickerViewModel;
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest;
import com.jalrirel.android.recalls.internal.ui.RecallDetailKt;
import com.jalrirel.android.recalls.internal.ui.RecallsPageKt;
import com.jalrirel.android.recalls.internal.ui.RecallsTracker;
import com.jalrirel.android.recalls.internal.ui.RecallsViewModel;
import com.jalrirel.android.timelineapi.TimelineItem;
import com.jalrirel.android.timelinepage.internal.TimelinePageKt;
import com.jalrirel.android.vehicle.Vehicle;
import com.jalrirel.android.vehicleui.SelectVehicleActivityKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryDialog;
import com.jalrirel.android.viewmodels.IssueForecastViewModel;
import com.jalrirel.android.viewmodels.PremiumViewModel;
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel;
import com.jalrirel.android.wiperspage.internal.WipersViewModel;
import com.jalrirel.android.wiperspage.internal.compose.EventHandlingKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Recompose lambdas of several composables merged into one class; caseIndex picks the target.
public final class SwitchComposeDispatch implements Function2 {
    /**
     * Chooses the switch branch in invoke. Values 0 to 15 name a case, and any other value,
     * negatives included, falls to the default branch that renders a timeline item.
     */
    public final int caseIndex;
    /**
     * Generic slot whose meaning depends on caseIndex, for example the selector modal state in
     * case 0 but the Vehicle in case 1. Whatever a constructor stores here must match the cast in
     * the matching case, or invoke throws ClassCastException.
     */
    public final Object firstArg;
    /**
     * Second generic slot. Cases 0 to 2 read it as the vehicle picker state, while case 9 reads it
     * as a boxed Integer that is forwarded as is.
     */
    public final Object secondArg;
    /**
     * Third generic slot, usually a second handler. Case 7 and the default branch read it as a
     * Function2, and cases 9 and 10 read it as a RecallsTracker.
     */
    public final Object thirdArg;
    /**
     * Typed as kotlin.Function so a function of any arity fits here. Each branch casts it to
     * Function0 or Function1, and a mismatch only surfaces as ClassCastException when invoke runs.
     */
    public final kotlin.Function callback;
    /**
     * Bitmask captured at construction and passed to every target just before the Composer. It is
     * identical on every invoke, unlike the Integer that arrives in o2.
     */
    public final int changedFlags;

    // Shared constructor; caseIndex selects the target in invoke.
    public SwitchComposeDispatch(
            VehiclePickerViewModel.State uiState,
            Object firstArg,
            Function0 callback,
            kotlin.Function thirdArg,
            int changedFlags,
            int caseIndex) {
        this.caseIndex = caseIndex;
        // The first parameter lands in secondArg, which matches cases 0 to 2: all three read the
        // vehicle picker state from secondArg.
        this.secondArg = uiState;
        this.firstArg = firstArg;
        // Only a Function0 fits callback here, as cases 0 to 2 expect. thirdArg accepts any
        // function, which covers both the Function0 in cases 0 and 2 and the Function1 in case 1.
        this.callback = callback;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    // Case 3: SelectVehicleActivityKt.invokeSelectVehicleScreen
    public SwitchComposeDispatch(
            com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel.State state,
            Function0 onNavigateToVinEntry,
            Function1 selectVehicle,
            Function0 onClearSelection,
            int $changed) {
        // With the index fixed, this constructor can only feed case 3, and each parameter goes to
        // the slot that case reads it back from.
        this.caseIndex = 3;
        this.firstArg = state;
        this.callback = onNavigateToVinEntry;
        this.secondArg = selectVehicle;
        this.thirdArg = onClearSelection;
        this.changedFlags = $changed;
    }

    // Shared constructor; caseIndex selects the target in invoke.
    public SwitchComposeDispatch(
            Object firstArg,
            Object secondArg,
            kotlin.Function callback,
            kotlin.Function thirdArg,
            int changedFlags,
            int caseIndex) {
        // Most general constructor: both callback and thirdArg accept any function. That fits
        // branches such as case 5, whose handlers are all Function1, or the default branch, which
        // takes a Function1 callback and a Function2 thirdArg.
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    // Shared constructor; caseIndex selects the target in invoke.
    public SwitchComposeDispatch(
            Object firstArg,
            Object secondArg,
            Object thirdArg,
            Function0 callback,
            int changedFlags,
            int caseIndex) {
        // thirdArg is a plain Object here and callback a Function0. That suits cases whose third
        // slot is not a function, such as the RecallsTracker in cases 9 and 10.
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    // Shared constructor; caseIndex selects the target in invoke.
    public SwitchComposeDispatch(
            Object firstArg,
            Function0 callback,
            Function0 thirdArg,
            kotlin.Function secondArg,
            int changedFlags,
            int caseIndex) {
        // Parameters arrive in the order callback, thirdArg, secondArg. secondArg accepts any
        // function, so it can hold a Function0 dismiss handler (cases 4, 6, 13) or a Function4
        // content lambda (cases 12, 15).
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.callback = callback;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    // Case 8: LiveDataPageKt.addFavoriteGaugeSetDialogLambda
    public SwitchComposeDispatch(
            Function0 onViewFullItemGroupDetail,
            Function1 switchItemExpandState,
            List expandedItemGroupIds,
            List forecastHeaderItems,
            int changed) {
        // Fixed to case 8, where firstArg holds a Function1 and both secondArg and thirdArg hold
        // raw Lists rather than state objects.
        this.caseIndex = 8;
        this.callback = onViewFullItemGroupDetail;
        this.firstArg = switchItemExpandState;
        this.secondArg = expandedItemGroupIds;
        this.thirdArg = forecastHeaderItems;
        this.changedFlags = changed;
    }

    /**
     * Each call rebuilds the target invocation from the stored slots, so repeated invokes pass the
     * same captured arguments and only the Composer and o2 change.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        // Every branch casts o to androidx.compose.runtime.Composer and unboxes o2 from Integer. A null o2 throws
        // NullPointerException before the target is called.
        switch (caseIndex) {
            // Forwards firstArg, secondArg, callback and thirdArg in that order, then
            // changedFlags, the Composer and force.
            case 0: {
                OwnershipCalculatorViewModel.State modalState =
                        (OwnershipCalculatorViewModel.State) firstArg;
                VehiclePickerViewModel.State uiState =
                        (VehiclePickerViewModel.State) secondArg;
                Function0 onConfirmSelection = (Function0) callback;
                Function0 onCloseSelector = (Function0) thirdArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return OwnershipCalculatorVehicleSelectorKt.recomposeVehicleSelector(
                        modalState,
                        uiState,
                        onConfirmSelection,
                        onCloseSelector,
                        changedFlags,
                        c,
                        force
                );
            }
            // Unlike case 0, secondArg (the picker state) is passed before firstArg (the Vehicle).
            case 1: {
                VehiclePickerViewModel.State stateHolder =
                        (VehiclePickerViewModel.State) secondArg;
                Vehicle vehicle = (Vehicle) firstArg;
                // This local shadows the field of the same name, which is why the field has to be
                // read through this.callback.
                Function0 callback = (Function0) this.callback;
                Function1 onCancelClick = (Function1) thirdArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return VehicleSelectorListKt.callVehicleSelectorList(
                        stateHolder,
                        vehicle,
                        callback,
                        onCancelClick,
                        changedFlags,
                        c,
                        force
                );
            }
            // Same slot layout as case 1, except that firstArg holds a Function1 rather than a
            // Vehicle; the picker state again goes first.
            case 2: {
                VehiclePickerViewModel.State selectorState =
                        (VehiclePickerViewModel.State) secondArg;
                Function1 selectVehicle = (Function1) firstArg;
                Function0 onNavigateToManualEntry = (Function0) callback;
                Function0 onCloseSelector = (Function0) thirdArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return VehiclePickerPageKt.renderVehiclePickerPage(
                        selectorState,
                        selectVehicle,
                        onNavigateToManualEntry,
                        onCloseSelector,
                        changedFlags,
                        c,
                        force
                );
            }
            // The fully qualified State type is distinct from the imported
            // VehiclePickerViewModel.State used in cases 0 to 2, so a state from those cases would
            // fail this cast.
            case 3: {
                com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel.State state =
                        (com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel.State) firstArg;
                Function0 onNavigateToVinEntry = (Function0) callback;
                Function1 selectVehicle = (Function1) secondArg;
                Function0 onClearSelection = (Function0) thirdArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return SelectVehicleActivityKt.invokeSelectVehicleScreen(
                        state,
                        onNavigateToVinEntry,
                        selectVehicle,
                        onClearSelection,
                        changedFlags,
                        c,
                        force
                );
            }
            // The target takes dialog, onConfirm, onCancel and onDismiss, which map to firstArg,
            // callback, thirdArg and secondArg respectively.
            case 4: {
                VinEntryDialog dialog = (VinEntryDialog) firstArg;
                Function0 onConfirm = (Function0) callback;
                Function0 onCancel = (Function0) thirdArg;
                Function0 onDismiss = (Function0) secondArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return VinEntryActivityKt.showVinEntryDialog(
                        dialog,
                        onConfirm,
                        onCancel,
                        onDismiss,
                        changedFlags,
                        c,
                        force
                );
            }
            // All three handlers are Function1. The callback slot holds onSortChange, and
            // onIssueClick sits in secondArg.
            case 5: {
                IssueForecastViewModel.State forecastState =
                        (IssueForecastViewModel.State) firstArg;
                Function1 onIssueClick = (Function1) secondArg;
                Function1 onSortChange = (Function1) callback;
                Function1 onFilterChange = (Function1) thirdArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return IssueForecastPageKt.renderIssueForecastPage(
                        forecastState,
                        onIssueClick,
                        onSortChange,
                        onFilterChange,
                        changedFlags,
                        c,
                        force
                );
            }
            // Same slot layout as case 4, with a sensor item in firstArg; a VinEntryDialog left
            // there would fail the cast.
            case 6: {
                SensorsManagementViewModel.SensorItem sensorItem =
                        (SensorsManagementViewModel.SensorItem) firstArg;
                Function0 onConfirm = (Function0) callback;
                Function0 onRemove = (Function0) thirdArg;
                Function0 onDismiss = (Function0) secondArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return SensorOptionsDialogKt.showSensorOptionsDialog(
                        sensorItem,
                        onConfirm,
                        onRemove,
                        onDismiss,
                        changedFlags,
                        c,
                        force
                );
            }
            // This Function2 is the Kotlin two-argument function type that this class also
            // implements, so an instance of this class would pass the secondArg cast.
            case 7: {
                Pair gauges = (Pair) firstArg;
                Function2 gaugeContent = (Function2) secondArg;
                Function1 onGaugeSelected = (Function1) thirdArg;
                Function0 onDismiss = (Function0) callback;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return EditGaugesPageKt.invokeEditGaugeSheet(
                        gauges,
                        gaugeContent,
                        onGaugeSelected,
                        onDismiss,
                        changedFlags,
                        c,
                        force
                );
            }
            // This is the only case that forwards callback first. Both List slots are raw, so
            // their element types are not checked here.
            case 8: {
                Function0 onViewFullItemGroupDetail = (Function0) callback;
                Function1 switchItemExpandState = (Function1) firstArg;
                List expandedItemGroupIds = (List) secondArg;
                List forecastHeaderItems = (List) thirdArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return LiveDataPageKt.addFavoriteGaugeSetDialogLambda(
                        onViewFullItemGroupDetail,
                        switchItemExpandState,
                        expandedItemGroupIds,
                        forecastHeaderItems,
                        changedFlags,
                        c,
                        force
                );
            }
            // recallIndex stays a boxed Integer and is never unboxed here, unlike o2, so a null
            // value reaches renderRecallDetail unchanged.
            case 9: {
                RecallsViewModel.State recallsState = (RecallsViewModel.State) firstArg;
                Integer recallIndex = (Integer) secondArg;
                RecallsTracker tracker = (RecallsTracker) thirdArg;
                Function0 onBack = (Function0) callback;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return RecallDetailKt.renderRecallDetail(
                        recallsState,
                        recallIndex,
                        tracker,
                        onBack,
                        changedFlags,
                        c,
                        force
                );
            }
            // Uses the same thirdArg and callback layout as case 9 (tracker and back handler), but
            // firstArg is a List of recalls instead of the state.
            case 10: {
                List recalls = (List) firstArg;
                Function1 onRecallClick = (Function1) secondArg;
                RecallsTracker tracker = (RecallsTracker) thirdArg;
                Function0 onBack = (Function0) callback;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return RecallsPageKt.renderRecallsList(
                        recalls,
                        onRecallClick,
                        tracker,
                        onBack,
                        changedFlags,
                        c,
                        force
                );
            }
            // The event sits in firstArg, the two Function1 handlers in secondArg and thirdArg,
            // and the Function0 that marks the event handled in callback.
            case 11: {
                WipersViewModel.Event event = (WipersViewModel.Event) firstArg;
                Function1 onNavigate = (Function1) secondArg;
                Function1 onOpenUrl = (Function1) thirdArg;
                Function0 onEventHandled = (Function0) callback;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return EventHandlingKt.handleWipersEvent(
                        event,
                        onNavigate,
                        onOpenUrl,
                        onEventHandled,
                        changedFlags,
                        c,
                        force
                );
            }
            // Same slot layout as case 15: state in firstArg, Function0 handlers in callback and
            // thirdArg, and a Function4 content lambda in secondArg that is passed last.
            case 12: {
                PremiumViewModel.State premiumState = (PremiumViewModel.State) firstArg;
                Function0 onUpgradeClick = (Function0) callback;
                Function0 onLearnMoreClick = (Function0) thirdArg;
                Function4 content = (Function4) secondArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return ResolveIssueKt.renderResolveIssue(
                        premiumState,
                        onUpgradeClick,
                        onLearnMoreClick,
                        content,
                        changedFlags,
                        c,
                        force
                );
            }
            // Follows the case 4 layout, with the dismiss handler stored in secondArg and passed
            // last.
            case 13: {
                CreatePullEventRequest request = (CreatePullEventRequest) firstArg;
                Function0 onRetry = (Function0) callback;
                Function0 onContactSupport = (Function0) thirdArg;
                Function0 onDismiss = (Function0) secondArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return PullErrorDialogsKt.pullSaveNetworkErrorDialogBridge(
                        request,
                        onRetry,
                        onContactSupport,
                        onDismiss,
                        changedFlags,
                        c,
                        force
                );
            }
            // Two Function2 content lambdas fill the data slots, so no state object is captured
            // for this case.
            case 14: {
                Function2 titleContent = (Function2) firstArg;
                Function2 detailsContent = (Function2) secondArg;
                Function0 onEditClick = (Function0) callback;
                Function1 onItemClick = (Function1) thirdArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return VehicleInformationSectionKt.recomposeSection(
                        titleContent,
                        detailsContent,
                        onEditClick,
                        onItemClick,
                        changedFlags,
                        c,
                        force
                );
            }
            // Targets the same TimelinePageKt class as the default branch, but a different
            // function with a different slot layout.
            case 15: {
                TimelineViewModel.State timelineState = (TimelineViewModel.State) firstArg;
                Function0 onAddClick = (Function0) callback;
                Function0 onFilterClick = (Function0) thirdArg;
                Function4 content = (Function4) secondArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return TimelinePageKt.invokeTimelinePage(
                        timelineState,
                        onAddClick,
                        onFilterClick,
                        content,
                        changedFlags,
                        c,
                        force
                );
            }
            // Reached for every index above 15 or below 0. Its callback slot must hold a Function1
            // and its thirdArg an Function2.
            default: {
                TimelineItem item = (TimelineItem) firstArg;
                Set showFormattedStats = (Set) secondArg;
                Function1 onItemClick = (Function1) callback;
                Function2 itemContent = (Function2) thirdArg;
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) o;
                int force = ((Integer) o2).intValue();
                return TimelinePageKt.renderTimelineItem(
                        item,
                        showFormattedStats,
                        onItemClick,
                        itemContent,
                        changedFlags,
                        c,
                        force
                );
            }
        }
    }
}
