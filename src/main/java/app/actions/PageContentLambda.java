/*
 * Packs a call to one of twenty-nine composable targets, or a fallback, into one two-argument
 * function object that can be stored and invoked later with a Composer and an Integer. A
 * constructor captures a selector, up to three arguments and a changed-flags int. On each call,
 * invoke switches on the selector, casts the captured arguments to the types that target expects,
 * and forwards them with the flags, the Composer and the Integer. All five fields are final, so
 * every invoke of one instance forwards the same captured references.
 */
package app.actions;

import androidx.compose.runtime.MutableState;

import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.jalrirel.android.apisensormanagementpage.ApiSensorManagementActivity;
import com.jalrirel.android.apisensormanagementpage.internal.SensorsManagementViewModel;
import com.jalrirel.android.apisensormanagementpage.internal.dialogs.SensorConfirmDeleteDialogKt;
import com.jalrirel.android.apisensormanagementpage.internal.dialogs.SensorRenameDialogKt;
import com.jalrirel.android.batterypage.BatteryActivity;
import com.jalrirel.android.batterypage.internal.BatteryViewModel;
import com.jalrirel.android.batterypage.internal.elements.BatteryWearItemReplacementsKt;
import com.jalrirel.android.buyersguide.InspectionViewModel;
import com.jalrirel.android.buyersguide.QuestionType;
import com.jalrirel.android.buyersguide.QuestionsEnum;
import com.jalrirel.android.buyersguide.pages.BuyerGuideInspectionPageKt;
import com.jalrirel.android.componentlibrary.SlidingNavHostKt;
import com.jalrirel.android.diagnosticreport.internal.components.CommonalityCardKt;
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel;
import com.jalrirel.android.findmechanic.internal.pages.ShopListPageKt;
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity;
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem;
import com.jalrirel.android.issueforecastui.internal.IssueForecastActivityKt;
import com.jalrirel.android.mainactivity.mainpager.MainTopBarKt;
import com.jalrirel.android.mainactivity.misseddtc.MissedDtcEntryPoint;
import com.jalrirel.android.mainactivity.misseddtc.MissedDtcPageKt;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel;
import com.jalrirel.android.mainactivity.scanpage.elements.RepairToolsSectionKt;
import com.jalrirel.android.mainactivity.vehiclepicker.DeleteVehicleDialogKt;
import com.jalrirel.android.oilpage.OilActivity;
import com.jalrirel.android.oilpage.internal.components.EventHandlingKt;
import com.jalrirel.android.oilpage.internal.components.OilWearItemPageHeaderKt;
import com.jalrirel.android.pulleventapi.PullEventRepository;
import com.jalrirel.android.recalls.internal.ui.RecallsPageKt;
import com.jalrirel.android.recalls.internal.ui.VinCopiedDialogKt;
import com.jalrirel.android.repairtools.inspect.pages.FixdInspectReportPageKt;
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineViewModel;
import com.jalrirel.android.repairtools.mechanichotline.internal.views.MechanicHotlineBottomBarButtonKt;
import com.jalrirel.android.tirespage.internal.TiresViewModel;
import com.jalrirel.android.tirespage.internal.TiresWearItemPageHeaderKt;
import com.jalrirel.android.utils.ConnectionState;
import com.jalrirel.android.vehicle.Vehicle;
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel;
import com.jalrirel.android.vehiclevalue.internal.views.VehicleValueHeaderKt;
import com.jalrirel.android.viewmodels.OilViewModel;
import com.jalrirel.android.viewmodels.PremiumViewModel;
import com.jalrirel.android.wiperspage.internal.compose.SelectWiperDialogKt;

import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Restart lambda shared by several composables; kind selects which one is re-invoked.
public final class PageContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke. Values 0 through 28 each name one target; any other value,
     * negative or above 28, reaches the default branch, so an out-of-range kind quietly runs
     * deleteVehicleDialogLambda instead of failing.
     */
    public final int kind;

    /**
     * Third captured slot, whose type depends on kind. Branches 6, 7, 12, 16, 22, 23 and 24 pass
     * it to the target ahead of arg1, so the slot number does not match the target's parameter
     * position there.
     */
    public final Object arg2;

    /**
     * Second captured slot. Often it holds a callback, but kind 14 casts it to MutableState, 19 to
     * String and 25 to Integer, so whoever builds the object must match the slot types of the
     * chosen kind.
     */
    public final Object arg1;

    /**
     * First captured slot, passed first to the target in every branch. For kinds 2, 5, 7, 8 and 15
     * it is the activity instance that the target method is given.
     */
    public final Object arg0;

    /**
     * Flags int forwarded unchanged as the fourth argument in every branch except 20, which sets
     * its low bit and passes it through updateChangedFlags before the call.
     */
    public final int changed;

    /**
     * obj must be a androidx.compose.runtime.Composer and obj2 an Integer in every branch except 20, which never reads obj2.
     * Any other types throw a ClassCastException when cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each cast runs only when its branch is reached. A wrong type in a captured slot
        // therefore shows up as a ClassCastException at invoke time, never at construction, and
        // only for the kind that reads that slot.
        switch (kind) {
            case 0:
                return ShopListPageKt.buttonsRowAdapter((ShopPickerViewModel.State.ShopsLoaded.ShopListItem)arg0, (Function1)arg1, (Function1)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 1:
                return TiresWearItemPageHeaderKt.invokeTiresWearItemPageHeader((TiresViewModel.State)arg0, (Function1)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 2:
                return OilActivity.showOilWearItemPage((OilActivity)arg0, (OilViewModel.State)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 3:
                return EventHandlingKt.invokeEventHandling((OilViewModel.Event)arg0, (Function1)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 4:
                return OilWearItemPageHeaderKt.oilWearItemPageHeaderContent((OilViewModel.State)arg0, (Function0)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 5:
                return IndicatorLibraryActivity.showItemDialog((IndicatorLibraryActivity)arg0, (IndicatorLibraryItem)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 6:
                // Kind 6 reads its Integer from arg2, while kind 25 reads its Integer from arg1,
                // so the two cannot share a construction pattern.
                return IssueForecastActivityKt.invokeVehicleNameBanner((Vehicle)arg0, (Integer)arg2, (Function1)arg1, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 7:
                return ApiSensorManagementActivity.showSensorsList((ApiSensorManagementActivity)arg0, (List)arg2, (Function1)arg1, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 8:
                return ApiSensorManagementActivity.showSensorsPage((ApiSensorManagementActivity)arg0, (SensorsManagementViewModel.State)arg1, (SensorsManagementViewModel.Event)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 9:
                return VehicleValueHeaderKt.invokeVehicleValueHeader((VehicleValueViewModel.State)arg0, (Function0)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 10:
                return SensorConfirmDeleteDialogKt.invokeSensorConfirmDeleteDialog((SensorsManagementViewModel.SensorItem)arg0, (Function1)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 11:
                return SensorRenameDialogKt.restartSensorRenameDialog((SensorsManagementViewModel.SensorItem)arg0, (kotlin.jvm.functions.Function2)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 12:
                return RecallsPageKt.invokeRecallsListCard((String)arg0, (List)arg2, (Function1)arg1, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 13:
                return VinCopiedDialogKt.invokeVinCopiedDialog((String)arg0, (Function0)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 14:
                return MainTopBarKt.composeConnectivityStatusBanner((Function0)arg0, (MutableState)arg1, (ConnectionState)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 15:
                return BatteryActivity.invokeBatteryWearItemPage((BatteryActivity)arg0, (BatteryViewModel.State)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 16:
                return BatteryWearItemReplacementsKt.recomposeBatteryWearItemReplacements((BatteryViewModel.State)arg0, (Function0)arg2, (Function1)arg1, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 17:
                // Written with the full package name because the imported EventHandlingKt is the
                // oil page's one, used by kind 3. Kind 27 does the same for the premium home
                // version, since the three classes share a simple name.
                return com.jalrirel.android.batterypage.internal.elements.EventHandlingKt.handleEvent((BatteryViewModel.Event)arg0, (Function1)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 18:
                return SelectWiperDialogKt.recomposeSelectWiperDialog((MutableState)arg0, (Function1)arg1, (List)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 19:
                return FixdInspectReportPageKt.infoSectionContent((String)arg0, (String)arg1, (String)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            // Worked example of the flag change: a captured changed of 6 becomes 6 | 1 = 7 before
            // updateChangedFlags, while 7 stays 7. Either way the low bit reaches the call set,
            // whatever value was captured.
            case 20:
                // This is the only branch that calls its target directly. It passes changed with
                // its low bit set through updateChangedFlags rather than the raw value, and supplies Unit
                // itself as the result.
                NavBackStackEntryProviderKt.LocalOwnersProvider((androidx.navigation.NavBackStackEntry)arg0, (androidx.compose.runtime.saveable.SaveableStateHolder)arg1, (kotlin.jvm.functions.Function2)arg2, (androidx.compose.runtime.Composer)obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 21:
                return BuyerGuideInspectionPageKt.buyerGuideInspectionPageWithArgs((InspectionViewModel.State)arg0, (kotlin.jvm.functions.Function2)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 22:
                return BuyerGuideInspectionPageKt.yesNoQuestionItemWithArgs((QuestionsEnum)arg0, (QuestionType.YesNo)arg2, (Function1)arg1, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 23:
                return MechanicHotlineBottomBarButtonKt.recomposeBottomBarButton((MechanicHotlineViewModel.PremiumState)arg0, (Function0)arg2, (Function1)arg1, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 24:
                return SlidingNavHostKt.updateSlidingNavHost((NavHostController)arg0, (String)arg2, (Function1)arg1, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 25:
                return MissedDtcPageKt.restartMissedDtcPage((Function0)arg0, (Integer)arg1, (MissedDtcEntryPoint)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 26:
                return CommonalityCardKt.recomposeCommonalityCard((PullEventRepository.PullEvent.Issue)arg0, (PremiumViewModel.State)arg1, (kotlin.jvm.functions.Function4)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 27:
                return com.jalrirel.android.mainactivity.premiumhome.internal.ui.EventHandlingKt.eventHandlingBridge((PremiumHomeViewModel.Event)arg0, (Function0)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            case 28:
                return RepairToolsSectionKt.restartRepairToolsSection((kotlin.jvm.functions.Function2)arg0, (Function0)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
            // Catches every kind outside 0 to 28, not one reserved number. A new target therefore
            // needs its own case above this line, or its kind will run the delete-vehicle target
            // instead.
            default:
                return DeleteVehicleDialogKt.deleteVehicleDialogLambda((Vehicle)arg0, (Function0)arg1, (Function0)arg2, changed, (androidx.compose.runtime.Composer)obj, (Integer)obj2);
        }
    }

    /**
     * Takes the flags and selector first, then the three slots in slot order. Values are stored as
     * given with no check on kind or on slot types, so a mismatch surfaces only later in invoke.
     */
    public PageContentLambda(int changed, int kind, Object arg0,Object arg1, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
    }
   /**
    * Alternate order: arg0, then arg2, then arg1, then flags and selector, matching how branches
    * such as 6, 7, 12 and 24 pass their slots to their targets. arg1 is declared Function1 here,
    * so this form suits kinds whose branch casts arg1 to Function1, such as 0, 6 or 24, rather
    * than kinds like 14 or 19.
    */
   public PageContentLambda(final Object arg0, Object arg2, Function1 arg1, int changed, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        // Assignment order between the two constructors differs but has no effect. Each
        // constructor sets all five final fields exactly once, so both produce the same object for
        // the same values.
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.changed = changed;
    }
}
