/*
 * Lets many page, dialog and card composables travel as one two-argument Compose content type. A
 * caller stores two objects, an int and a case number, and Compose later calls invoke with the
 * Composer and the changed bits. The case number alone decides which target runs and how arg0 and
 * arg1 are cast, so the values must match what that case expects. A mismatch shows up only at
 * invoke, as a ClassCastException. Both constructors fill the same four fields and differ only in
 * parameter order.
 */
package app.actions;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.apisensormanagementpage.internal.SensorsManagementViewModel;
import com.jalrirel.android.apisensormanagementpage.internal.dialogs.RenameFailedDialogKt;
import com.jalrirel.android.batterypage.internal.BatteryViewModel;
import com.jalrirel.android.batterypage.internal.elements.BatteryWearItemPageHeaderKt;
import com.jalrirel.android.componentlibrary.GenericScaffoldKt;
import com.jalrirel.android.componentlibrary.VideoPlayerKt;
import com.jalrirel.android.diagnosticreport.internal.components.ConfirmedFixViewKt;
import com.jalrirel.android.diagnosticreport.internal.components.EngineStatusCardKt;
import com.jalrirel.android.diagnosticreport.internal.components.FreezeFramesKt;
import com.jalrirel.android.diagnosticreport.internal.pages.EmissionsResultsPageKt;
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel;
import com.jalrirel.android.emissionsprecheck.EmissionsPrecheckActivity;
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel;
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel;
import com.jalrirel.android.findmechanic.internal.pages.ShopListPageKt;
import com.jalrirel.android.freezeframes.FreezeFrame;
import com.jalrirel.android.livedata.internal.Gauge;
import com.jalrirel.android.livedata.internal.ModeOnePid;
import com.jalrirel.android.livedata.internal.pages.AddGaugePageKt;
import com.jalrirel.android.livedata.internal.pages.LiveDataPageKt;
import com.jalrirel.android.mainactivity.mainpull.PullState;
import com.jalrirel.android.mainactivity.offlinescan.OfflineScanNeedsInfoPageKt;
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager;
import com.jalrirel.android.mainactivity.scanpage.elements.ScanStatusCardKt;
import com.jalrirel.android.odometerfraud.OdometerFraudPageKt;
import com.jalrirel.android.odometerfraud.OdometerFraudViewModel;
import com.jalrirel.android.oilpage.internal.components.OilMileageEntryDialogKt;
import com.jalrirel.android.oilpage.internal.components.OilWearItemPageHeaderKt;
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorPieChartKt;
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorVehicleSelectorKt;
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel;
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel;
import com.jalrirel.android.premiumsell.internal.ui.SellPageActivity;
import com.jalrirel.android.pulleventapi.PullEventRepository;
import com.jalrirel.android.scanprep.internal.pages.SelectSensorPageKt;
import com.jalrirel.android.tirespage.TiresActivity;
import com.jalrirel.android.tirespage.internal.TiresViewModel;
import com.jalrirel.android.tirespage.internal.TiresWearItemPageHeaderKt;
import com.jalrirel.android.utils.MileageFormatter;
import com.jalrirel.android.vehicle.Vehicle;
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPageKt;
import com.jalrirel.android.viewmodels.OilViewModel;
import com.jalrirel.android.wiperspage.internal.WipersViewModel;
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemPageHeaderKt;
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemReplacementsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Two-argument callback that forwards to one of 30 page-content functions chosen by caseIndex.
 * Each target receives the two captured objects, then intArg, then the first invoke argument cast
 * to androidx.compose.runtime.Composer, then the second unboxed from an Integer.
 */
public final class PageContentLambda2 implements kotlin.jvm.functions.Function2 {
    /**
     * Read only by invoke. Values 0 to 28 have their own branches.
     */
    public final int caseIndex;
    public final Object arg0;
    public final Object arg1;
    /**
     * Goes to every target in third position, between the two stored objects and the Composer.
     */
    public final int intArg;

    /**
     * General form: the caller supplies both objects in the positions invoke will read them from,
     * with intArg first and the case second.
     */
    public PageContentLambda2(int intArg, int caseIndex, Object arg0, Object arg1) {
        this.caseIndex = caseIndex;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.intArg = intArg;
    }

    /**
     * Puts the Function0 in arg1 and the other object in arg0. This matches every case that casts
     * arg1 to Function0, such as 0, 5, 7, 9, 12, 13, 15, 16, 17, 22 and 27.
     */
    public PageContentLambda2(Function0 function0, Object arg0, int intArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = function0;
        this.arg0 = arg0;
        this.intArg = intArg;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Example: new PageContentLambda2(fn, mileageState, 0, 4) stores fn in arg1, the
        // MutableState in arg0 and 0 in intArg. invoke then takes case 4 and calls the odometer
        // mileage view with fn first and the state second.
        switch (this.caseIndex) {
            case 0:
                return ShopListPageKt.locationOffView((ShopPickerViewModel.State.UserLocationIssue.LocationOff) this.arg0, (Function0) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 1:
                // Unlike case 0, this case keeps the one-argument callback in arg0 and the
                // network-error state in arg1.
                return ShopListPageKt.networkErrorView((Function1) this.arg0, (ShopPickerViewModel.State.ShopsLoadIssue.NetworkError) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Cases 2, 11 and 28 need an activity instance in arg0. They call a static method
                // on that activity's class with the state or event held in arg1.
                return TiresActivity.restartTiresWearItemPage((TiresActivity) this.arg0, (TiresViewModel.State) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 3:
                // Needs the narrower ShowingTireTreads state rather than the general
                // TiresViewModel.State taken by case 2.
                return TiresWearItemPageHeaderKt.invokeShowingStateView((TiresViewModel.State.ShowingTireTreads) this.arg0, (Function1) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 4:
                // The target takes the function first, but it is still read from arg1, as the
                // second constructor stores it.
                return OdometerFraudPageKt.enterMileageViewLambda((Function0) this.arg1, (MutableState) this.arg0, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 5:
                return OdometerFraudPageKt.errorCardLambda((OdometerFraudViewModel.State.Error) this.arg0, (Function0) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 6:
                // Pairs a MutableState in arg0 with a one-argument callback, not the Function0
                // used by the neighbouring cases.
                return OilMileageEntryDialogKt.recomposeDialog((MutableState) this.arg0, (Function1) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 7:
                return OilWearItemPageHeaderKt.recomposeOilReplacementLoadedHeader((OilViewModel.State.OilReplacementLoaded) this.arg0, (Function0) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 8:
                return OwnershipCalculatorPieChartKt.ownershipCalculatorPieChartContent((OwnershipCalculatorViewModel.State) this.arg0, (Function1) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 9:
                return OwnershipCalculatorVehicleSelectorKt.recomposeCurrentVehicleCard((Vehicle) this.arg0, (Function0) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 10:
                // arg0 must be a Compose SnapshotStateList, not just any List as in cases 20 and
                // 26.
                return VinScannerPageKt.renderCameraView((androidx.compose.runtime.snapshots.SnapshotStateList) this.arg0, (Function1) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 11:
                return SellPageActivity.onCheckoutInProgressContent((SellPageActivity) this.arg0, (PremiumSellViewModel.State) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 12:
                return RenameFailedDialogKt.invokeRenameFailedDialog((SensorsManagementViewModel.Event) this.arg0, (Function0) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 13:
                return AddGaugePageKt.recomposeGaugeInfoSheet((ModeOnePid) this.arg0, (Function0) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 14:
                // Needs a String and a Gauge and no callback, so either constructor order works as
                // long as the String is in arg0.
                return LiveDataPageKt.textGaugeViewLambda((String) this.arg0, (Gauge) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 15:
                return BatteryWearItemPageHeaderKt.renderBatteryWearItemPageHeader((BatteryViewModel.State) this.arg0, (Function0) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 16:
                // Cases 15 and 16 both go to the battery header file. Case 15 accepts any
                // BatteryViewModel.State, while case 16 needs the Showing subtype.
                return BatteryWearItemPageHeaderKt.renderShowingStateView((BatteryViewModel.State.Showing) this.arg0, (Function0) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 17:
                return WiperWearItemPageHeaderKt.wiperWearItemPageHeaderAdapter((WipersViewModel.State) this.arg0, (Function0) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 18:
                // In this case and the next, arg1 must implement kotlin.jvm.functions.Function2, the same two-argument type
                // as this class, rather than Function0 or Function1.
                return WiperWearItemReplacementsKt.invokeWiperWearItemReplacements((WipersViewModel.State) this.arg0, (kotlin.jvm.functions.Function2) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 19:
                return WiperWearItemReplacementsKt.invokeShowingStateView((WipersViewModel.State.ShowingWiperWears) this.arg0, (kotlin.jvm.functions.Function2) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 20:
                // Pairs a MutableState in arg0 with a List in arg1, and passes the list on as it
                // is.
                return GenericScaffoldKt.genericDropdownMenuWrapper((MutableState) this.arg0, (List) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 21:
                // arg1 must be an androidx Lifecycle, with the String in arg0.
                return VideoPlayerKt.invokeVideoOverlay((String) this.arg0, (androidx.lifecycle.Lifecycle) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 22:
                // As in case 4, the function comes first in the call but is stored in arg1, with
                // the all-scans-require-input state in arg0.
                return OfflineScanNeedsInfoPageKt.updateOfflineScanNeedsInfoPage((Function0) this.arg1, (OmniOfflineScanManager.State.AllScansRequireInput) this.arg0, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 23:
                // arg0 must be a boxed Short. A Byte or Integer fails the cast even when its value
                // would fit.
                return SelectSensorPageKt.recomposeSignalStrengthBars((Short) this.arg0, (String) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 24:
                return ConfirmedFixViewKt.recomposeZipCodeButton((ConfirmedFixViewModel.State) this.arg0, (Function1) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 25:
                // Cases 25 and 27 both need a PullEvent in arg0. Case 25 adds a mileage unit in
                // arg1, and case 27 adds a Function0 that is passed first.
                return EngineStatusCardKt.invokeEngineStatusCard((PullEventRepository.PullEvent) this.arg0, (MileageFormatter.Unit) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 26:
                // Needs the list in arg0 and the freeze-frame format type in arg1.
                return FreezeFramesKt.invokeFreezeFramesForCode((List) this.arg0, (FreezeFrame.Format.Type) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 27:
                return EmissionsResultsPageKt.recomposeEmissionsResultsContent((Function0) this.arg1, (PullEventRepository.PullEvent) this.arg0, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 28:
                // The event in arg1 is handed to a static method on the activity class, together
                // with the activity instance from arg0.
                return EmissionsPrecheckActivity.eventHandlingEntry((EmissionsPrecheckActivity) this.arg0, (EmissionsPrecheckViewModel.Event) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            // Reached for caseIndex 29 and for any index no case above names. An out-of-range
            // index therefore still casts arg0 to kotlin.jvm.functions.Function2 and arg1 to PullState.Complete instead of
            // failing fast.
            default:
                return ScanStatusCardKt.pullCompleteWithNoIssuesContentLambda((kotlin.jvm.functions.Function2) this.arg0, (PullState.Complete) this.arg1, this.intArg, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
        }
    }
}
