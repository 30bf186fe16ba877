/*
 * Adapts thirty composables that share one shape to a two-argument Function2: each takes a
 * Function0 callback, an int, the Composer and an int. The constructor fixes the callback, the int
 * and a variant. invoke() then receives the Composer and a boxed Integer, unboxes the latter and
 * forwards all four values in the same order to the composable the variant selects. Instances hold
 * no mutable state.
 */
package app.actions;

import com.jalrirel.android.batterypage.internal.elements.BatteryWearItemPageHeaderKt;
import com.jalrirel.android.buyersguide.pages.VehiclePickerPageKt;
import com.jalrirel.android.componentlibrary.VideoPlayerKt;
import com.jalrirel.android.diagnosticreport.internal.components.MechanicHotlineKt;
import com.jalrirel.android.diagnosticreport.internal.pages.ConfirmedFixAdditionalInfoPageKt;
import com.jalrirel.android.diagnosticreport.internal.pages.DiagnosticReportPageKt;
import com.jalrirel.android.findmechanic.internal.pages.SchedulePageKt;
import com.jalrirel.android.findmechanic.internal.pages.ShopListPageKt;
import com.jalrirel.android.mainactivity.offlinescan.OfflineScansCardKt;
import com.jalrirel.android.mainactivity.postscan.nodtchub.NoDtcHubPageKt;
import com.jalrirel.android.mainactivity.postscan.nodtchub.NoDtcHubWearItemsCardKt;
import com.jalrirel.android.mainactivity.postscan.nodtchub.components.FixdInspectCardKt;
import com.jalrirel.android.mainactivity.postscan.nodtchub.components.IssueForecastCardKt;
import com.jalrirel.android.mainactivity.postscan.nodtchub.components.VehicleValueCardKt;
import com.jalrirel.android.oilpage.internal.components.AiMechanicCardKt;
import com.jalrirel.android.oilpage.internal.components.OilWearItemPageHeaderKt;
import com.jalrirel.android.recalls.internal.ui.RecallsPageKt;
import com.jalrirel.android.repairtools.aimechanic.ui.components.DisclaimerDialogKt;
import com.jalrirel.android.repairtools.aimechanic.ui.components.SessionRequestFailedViewKt;
import com.jalrirel.android.review.IntentSurveyPageKt;
import com.jalrirel.android.scanprep.internal.dialogs.SensorScanDialogKt;
import com.jalrirel.android.tirespage.internal.TiresWearItemPageHeaderKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;
import com.jalrirel.android.vehiclevalue.internal.views.MechanicHotlineCardKt;
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemPageHeaderKt;

import kotlin.jvm.functions.Function0;

/**
 * Every branch passes function and intArg unchanged, so adding a target only needs a new case
 * whose composable has the same four-argument signature.
 */
public final class PageContentAdapter implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    /**
     * Forwarded without being called; whether and when it runs is up to the selected composable.
     */
    public final Function0 function;
    public final int intArg;

    /**
     * The first parameter becomes intArg and the second becomes the variant, so new
     * PageContentAdapter(5, 2, f) renders the tires header action with intArg 5.
     */
    public PageContentAdapter(int i, int i2, Function0 function0) {
        this.variant = i2;
        this.function = function0;
        this.intArg = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; anything else throws ClassCastException before
        // dispatch.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // A null second argument throws NullPointerException on unboxing.
        int intValue = (Integer) obj2;
        // Variant values 0 to 28 match exact cases. Value 29 and any other value, including
        // negatives, reach the diagnostic report default.
        switch (this.variant) {
            case 0:
                return SchedulePageKt.renderScheduleAction(this.function, this.intArg, composer, intValue);
            case 1:
                // The callback is read into a local first, which has the same effect as passing
                // this.function directly.
                Function0 function0 = this.function;
                return ShopListPageKt.renderShopListAction(function0, this.intArg, composer, intValue);
            case 2:
                return TiresWearItemPageHeaderKt.renderTiresHeaderAction(this.function, this.intArg, composer, intValue);
            case 3:
                return AiMechanicCardKt.renderAiMechanicCard(this.function, this.intArg, composer, intValue);
            case 4:
                return OilWearItemPageHeaderKt.renderOilHeaderAction(this.function, this.intArg, composer, intValue);
            // Variants 4 and 5 call two different functions of the same header class; swapping
            // their numbers would swap which one renders with the same callback.
            case 5:
                return OilWearItemPageHeaderKt.renderOilHeaderButton(this.function, this.intArg, composer, intValue);
            case 6:
                return VinEntryActivityKt.renderVinEntryAction(this.function, this.intArg, composer, intValue);
            case 7:
                return MechanicHotlineCardKt.renderMechanicHotlineCard(this.function, this.intArg, composer, intValue);
            case 8:
                return RecallsPageKt.renderRecallsAction(this.function, this.intArg, composer, intValue);
            case 9:
                return RecallsPageKt.renderRecallsButton(this.function, this.intArg, composer, intValue);
            case 10:
                return RecallsPageKt.renderRecallsLink(this.function, this.intArg, composer, intValue);
            case 11:
                return DisclaimerDialogKt.renderDisclaimerDialog(this.function, this.intArg, composer, intValue);
            case 12:
                return SessionRequestFailedViewKt.renderSessionRequestFailedView(this.function, this.intArg, composer, intValue);
            case 13:
                return BatteryWearItemPageHeaderKt.renderBatteryHeaderAction(this.function, this.intArg, composer, intValue);
            case 14:
                return WiperWearItemPageHeaderKt.renderWiperHeaderAction(this.function, this.intArg, composer, intValue);
            case 15:
                return VehiclePickerPageKt.renderVehiclePickerPage(this.function, this.intArg, composer, intValue);
            case 16:
                return VideoPlayerKt.renderVideoPlayer(this.function, this.intArg, composer, intValue);
            case 17:
                return IntentSurveyPageKt.renderIntentSurveyAction(this.function, this.intArg, composer, intValue);
            case 18:
                return OfflineScansCardKt.renderOfflineScansCard(this.function, this.intArg, composer, intValue);
            case 19:
                return OfflineScansCardKt.renderOfflineScansButton(this.function, this.intArg, composer, intValue);
            case 20:
                return NoDtcHubPageKt.renderNoDtcHubAction(this.function, this.intArg, composer, intValue);
            case 21:
                return NoDtcHubWearItemsCardKt.renderNoDtcHubWearItemsCard(this.function, this.intArg, composer, intValue);
            case 22:
                return SensorScanDialogKt.renderSensorScanDialog(this.function, this.intArg, composer, intValue);
            case 23:
                // Fully qualified because the oilpage AiMechanicCardKt imported above, used for
                // variant 3, has the same simple name. This one is the no-DTC hub card.
                return com.jalrirel.android.mainactivity.postscan.nodtchub.components.AiMechanicCardKt.renderAiMechanicCard(this.function, this.intArg, composer, intValue);
            case 24:
                return FixdInspectCardKt.renderInspectCard(this.function, this.intArg, composer, intValue);
            case 25:
                return IssueForecastCardKt.renderIssueForecastCard(this.function, this.intArg, composer, intValue);
            case 26:
                return VehicleValueCardKt.renderVehicleValueCard(this.function, this.intArg, composer, intValue);
            case 27:
                return MechanicHotlineKt.renderMechanicHotline(this.function, this.intArg, composer, intValue);
            case 28:
                return ConfirmedFixAdditionalInfoPageKt.renderConfirmedFixAdditionalInfoAction(this.function, this.intArg, composer, intValue);
            // No variant is rejected: an unexpected number renders the diagnostic report action
            // instead of failing.
            default:
                return DiagnosticReportPageKt.renderDiagnosticReportAction(this.function, this.intArg, composer, intValue);
        }
    }
}
