/*
 * Replays one of eight composable calls from a Function2 invoked with a Composer and an Integer.
 * Constructors place up to four captured values in firstArg, secondArg, thirdArg and callback,
 * together with two changed bitmasks, and set caseIndex. invoke switches on caseIndex, casts each
 * slot back, and forwards the values with both bitmasks, the Composer and the unboxed o2,
 * returning the target's result unchanged. All fields are final, so every invoke of one instance
 * passes identical captured arguments. Cases 6 and 7 place the first bitmask between captured
 * arguments instead of after them.
 */
package app.compose.lambdas;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.apisensor.LocalSensor;
import com.jalrirel.android.buyersguide.components.IssueForecastCarouselKt;
import com.jalrirel.android.componentlibrary.TopBarActionIconButton;
import com.jalrirel.android.componentlibrary.dialogs.GenericDatePickerDialogKt;
import com.jalrirel.android.componentlibrary.dialogs.InfoDialogKt;
import com.jalrirel.android.mainactivity.mainpull.PullErrorReason;
import com.jalrirel.android.mainactivity.maintenancepage.oil.OilHealthCardKt;
import com.jalrirel.android.mainactivity.scanpage.elements.ScanStatusCardKt;
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorPieChartKt;
import com.jalrirel.android.scanprep.internal.pages.GettingStartedPageKt;
import com.jalrirel.android.timelineapi.TimelineItem;
import com.jalrirel.android.timelinepage.internal.TimelinePageKt;
import com.jalrirel.android.vehicle.VehicleKeys;
import com.jalrirel.android.viewmodels.IssueForecastViewModel;
import com.jalrirel.android.viewmodels.OilViewModel;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Recompose lambdas of several composables merged into one class; caseIndex picks the target.
public final class SwitchComposeLambda implements Function2 {
    /**
     * Dedicated constructors set this to 0, 1, 2, 3, 6 or 7, and the shared constructor takes it
     * as a parameter.
     */
    public final int caseIndex;

    /**
     * In most cases this holds the main data argument; in case 5 it holds a Function0 instead.
     */
    public final Object firstArg;
    /**
     * Read as a Function0 in every branch except case 2, which casts it to Function1. The shared
     * constructor only accepts Function0, so case 2 instances come from their own constructor.
     */
    public final kotlin.Function callback;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * First changed bitmask. Cases 0 to 5 pass it right after the four captured values, case 6
     * after the third, and the default branch after the second.
     */
    public final int changedFlags;
    /**
     * Second changed bitmask, forwarded immediately before the Composer in every branch.
     */
    public final int changedFlags2;

    // Case 0: OwnershipCalculatorPieChartKt.yearButtonContent
    public SwitchComposeLambda(
            String filterTerm,
            Function0 onFilterTermChange,
            MutableState clearFiltersButton,
            Modifier content,
            int changed,
            int changed1) {
        caseIndex = 0;
        // The four values go to firstArg, callback, secondArg and thirdArg, the same order case 0
        // reads them back in.
        this.firstArg = filterTerm;
        this.callback = onFilterTermChange;
        this.secondArg = clearFiltersButton;
        this.thirdArg = content;
        this.changedFlags = changed;
        this.changedFlags2 = changed1;
    }

    // Case 1: IssueForecastCarouselKt.invokeIssueForecastCarousel
    public SwitchComposeLambda(
            Modifier bottomBar,
            IssueForecastViewModel.State forecastState,
            Boolean isRecallContextInterception,
            Function0 onIssueClick,
            int changed,
            int changed1) {
        caseIndex = 1;
        // The Modifier goes to thirdArg even though it is the first parameter. Case 1 reads
        // thirdArg first, so the target still receives the Modifier first.
        this.thirdArg = bottomBar;
        this.firstArg = forecastState;
        this.secondArg = isRecallContextInterception;
        this.callback = onIssueClick;
        this.changedFlags = changed;
        this.changedFlags2 = changed1;
    }

    // Case 2: OilHealthCardKt.invokeOilHealthCard
    public SwitchComposeLambda(
            Modifier bottomBar,
            OilViewModel.State oilState,
            Function1 onAcknowledgeClick,
            VehicleKeys vehicleKeys,
            int changed,
            int changed1) {
        caseIndex = 2;
        // Same placement as case 1, with the Modifier in thirdArg and the state in firstArg; here
        // callback holds a Function1.
        this.thirdArg = bottomBar;
        this.firstArg = oilState;
        this.callback = onAcknowledgeClick;
        this.secondArg = vehicleKeys;
        this.changedFlags = changed;
        this.changedFlags2 = changed1;
    }

    // Case 3: GenericDatePickerDialogKt.recomposeGenericDatePickerDialog
    public SwitchComposeLambda(
            String dialogTitle,
            Function1 onDatePickerToggle,
            Function0 onSetDate,
            Long datePickerStartDateMs,
            int changed,
            int changed1) {
        caseIndex = 3;
        this.firstArg = dialogTitle;
        this.secondArg = onDatePickerToggle;
        this.callback = onSetDate;
        // The start date is stored as a boxed Long and forwarded boxed, so a null value passes
        // straight through to the target.
        this.thirdArg = datePickerStartDateMs;
        this.changedFlags = changed;
        this.changedFlags2 = changed1;
    }

    // Shared constructor; caseIndex selects the target in invoke.
    public SwitchComposeLambda(
            Function0 callback,
            Object firstArg,
            Object secondArg,
            Object thirdArg,
            int changed,
            int changed1,
            int caseIndex) {
        // Only constructor that takes caseIndex. Cases 4 and 5 have no dedicated constructor, so
        // their instances are built here, with callback a Function0 as both branches expect.
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changed;
        this.changedFlags2 = changed1;
    }

    // Case 6: ScanStatusCardKt.showPullErrorDialog
    public SwitchComposeLambda(
            PullErrorReason errorReason,
            LocalSensor localSensor,
            Function0 checkSensorsActivation,
            int changed,
            Function0 onDismissRequest,
            int changed1) {
        caseIndex = 6;
        this.firstArg = errorReason;
        this.secondArg = localSensor;
        this.callback = checkSensorsActivation;
        // The parameter order mirrors showPullErrorDialog, with changed between the sensor check
        // callback and onDismissRequest.
        this.changedFlags = changed;
        this.thirdArg = onDismissRequest;
        this.changedFlags2 = changed1;
    }

    // Case 7: TimelinePageKt.invokeSelectedItemDialog
    public SwitchComposeLambda(
            TimelineItem activeItem,
            Function0 onDismiss,
            int changed,
            Function2 onItemSelected,
            Set showFormattedStats,
            int changed1) {
        caseIndex = 7;
        this.firstArg = activeItem;
        this.callback = onDismiss;
        // The parameter order mirrors invokeSelectedItemDialog, with changed between onDismiss and
        // onItemSelected.
        this.changedFlags = changed;
        this.secondArg = onItemSelected;
        this.thirdArg = showFormattedStats;
        this.changedFlags2 = changed1;
    }

    /**
     * Each call builds the target invocation from the final fields, so repeated invokes differ
     * only in the Composer and the o2 value.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        // Every branch casts o to androidx.compose.runtime.Composer and unboxes o2 from Integer. A null o2 throws
        // NullPointerException before the target runs.
        switch (caseIndex) {
            case 0: {
                String filterTerm = (String) firstArg;
                Function0 onFilterTermChange = (Function0) callback;
                MutableState clearFiltersButton = (MutableState) secondArg;
                Modifier content = (Modifier) thirdArg;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
                int $force = ((Integer) o2).intValue();
                return OwnershipCalculatorPieChartKt.yearButtonContent(
                        filterTerm,
                        onFilterTermChange,
                        clearFiltersButton,
                        content,
                        changedFlags,
                        changedFlags2,
                        $composer,
                        $force
                );
            }
            // Forwards thirdArg first, which undoes the constructor's placement of the Modifier.
            case 1: {
                Modifier bottomBar = (Modifier) thirdArg;
                IssueForecastViewModel.State forecastState = (IssueForecastViewModel.State) firstArg;
                Boolean isRecallContextInterception = (Boolean) secondArg;
                Function0 onIssueClick = (Function0) callback;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
                int $force = ((Integer) o2).intValue();
                return IssueForecastCarouselKt.invokeIssueForecastCarousel(
                        bottomBar,
                        forecastState,
                        isRecallContextInterception,
                        onIssueClick,
                        changedFlags,
                        changedFlags2,
                        $composer,
                        $force
                );
            }
            // Same ordering as case 1: thirdArg, then firstArg, callback and secondArg.
            case 2: {
                Modifier bottomBar = (Modifier) thirdArg;
                OilViewModel.State oilState = (OilViewModel.State) firstArg;
                Function1 onAcknowledgeClick = (Function1) callback;
                VehicleKeys vehicleKeys = (VehicleKeys) secondArg;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
                int $force = ((Integer) o2).intValue();
                return OilHealthCardKt.invokeOilHealthCard(
                        bottomBar,
                        oilState,
                        onAcknowledgeClick,
                        vehicleKeys,
                        changedFlags,
                        changedFlags2,
                        $composer,
                        $force
                );
            }
            case 3: {
                String dialogTitle = (String) firstArg;
                Function1 onDatePickerToggle = (Function1) secondArg;
                Function0 onSetDate = (Function0) callback;
                // The cast to Long succeeds only if the constructor stored a Long here; a boxed
                // Integer would throw ClassCastException.
                Long datePickerStartDateMs = (Long) thirdArg;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
                int $force = ((Integer) o2).intValue();
                return GenericDatePickerDialogKt.recomposeGenericDatePickerDialog(
                        dialogTitle,
                        onDatePickerToggle,
                        onSetDate,
                        datePickerStartDateMs,
                        changedFlags,
                        changedFlags2,
                        $composer,
                        $force
                );
            }
            // callback is forwarded first, ahead of the title in firstArg, and secondArg holds a
            // TopBarActionIconButton rather than a function.
            case 4: {
                Function0 onDismiss = (Function0) callback;
                String title = (String) firstArg;
                TopBarActionIconButton onHelpClicked = (TopBarActionIconButton) secondArg;
                Function2 dialogContent = (Function2) thirdArg;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
                int $force = ((Integer) o2).intValue();
                return InfoDialogKt.invokeInfoDialog(
                        onDismiss,
                        title,
                        onHelpClicked,
                        dialogContent,
                        changedFlags,
                        changedFlags2,
                        $composer,
                        $force
                );
            }
            // Three Function0 values fill callback, firstArg and secondArg, and thirdArg is a
            // boxed Integer passed without unboxing.
            case 5: {
                Function0 onGoToScanPage = (Function0) callback;
                Function0 onEditGauges = (Function0) firstArg;
                Function0 onSettings = (Function0) secondArg;
                Integer cardLimit = (Integer) thirdArg;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
                int $force = ((Integer) o2).intValue();
                return GettingStartedPageKt.renderGettingStartedPage(
                        onGoToScanPage,
                        onEditGauges,
                        onSettings,
                        cardLimit,
                        changedFlags,
                        changedFlags2,
                        $composer,
                        $force
                );
            }
            // As in the case 6 constructor, changedFlags sits between the third and fourth
            // captured values.
            case 6: {
                PullErrorReason errorReason = (PullErrorReason) firstArg;
                LocalSensor localSensor = (LocalSensor) secondArg;
                Function0 checkSensorsActivation = (Function0) callback;
                Function0 onDismissRequest = (Function0) thirdArg;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
                int $force = ((Integer) o2).intValue();
                return ScanStatusCardKt.showPullErrorDialog(
                        errorReason,
                        localSensor,
                        checkSensorsActivation,
                        changedFlags,
                        onDismissRequest,
                        changedFlags2,
                        $composer,
                        $force
                );
            }
            // Reached for case 7 and for any index outside 0 to 6. Its slots must hold a
            // TimelineItem, an Function2 and a Set.
            default: {
                TimelineItem activeItem = (TimelineItem) firstArg;
                Function0 onDismiss = (Function0) callback;
                Function2 onItemSelected = (Function2) secondArg;
                Set showFormattedStats = (Set) thirdArg;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
                int $force = ((Integer) o2).intValue();
                // changedFlags is passed third and changedFlags2 sixth, matching the case 7
                // constructor's parameter order.
                return TimelinePageKt.invokeSelectedItemDialog(
                        activeItem,
                        onDismiss,
                        changedFlags,
                        onItemSelected,
                        showFormattedStats,
                        changedFlags2,
                        $composer,
                        $force
                );
            }
        }
    }
}
