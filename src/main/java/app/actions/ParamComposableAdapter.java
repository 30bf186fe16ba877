/*
 * Adapts thirty composables that take only an int, the Composer and an int to a two-argument
 * Function2. The constructor stores that first int and a variant. invoke() casts its first
 * argument to Composer, unboxes its second, calls the composable the variant picks with intArg,
 * the Composer and the unboxed value, and returns the result. Unlike PageContentAdapter, no
 * callback is carried, so the targets here receive no action to run.
 */
package app.actions;

import com.jalrirel.android.batterypage.internal.elements.BatteryWearItemPageHeaderKt;
import com.jalrirel.android.batterypage.internal.elements.BatteryWearItemReplacementsKt;
import com.jalrirel.android.findmechanic.internal.pages.ShopListPageKt;
import com.jalrirel.android.issueforecastui.internal.IssueForecastDetailPageKt;
import com.jalrirel.android.livedata.internal.pages.LiveDataPageKt;
import com.jalrirel.android.odometerfraud.OdometerFraudPageKt;
import com.jalrirel.android.oilpage.internal.components.OilWearItemPageHeaderKt;
import com.jalrirel.android.premiumsell.internal.ui.components.BlackFridayViewKt;
import com.jalrirel.android.premiumsell.internal.ui.components.timer.TimerViewKt;
import com.jalrirel.android.recalls.internal.ui.RecallDetailKt;
import com.jalrirel.android.recalls.internal.ui.RecallsPageKt;
import com.jalrirel.android.repairtools.aimechanic.ui.components.SlowResponseMessageKt;
import com.jalrirel.android.repairtools.aimechanic.ui.components.TypingAnimationKt;
import com.jalrirel.android.repairtools.inspect.pages.FixdInspectReportPageKt;
import com.jalrirel.android.tirespage.internal.TiresWearItemPageHeaderKt;
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPageKt;
import com.jalrirel.android.vehiclevalue.internal.views.VehicleValueHeaderKt;
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemPageHeaderKt;

/**
 * Several classes expose more than one target, such as five shop list parts (0 to 4), so adjacent
 * variant numbers often belong to one screen.
 */
public final class ParamComposableAdapter implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    /**
     * Always the first argument of the target; what it means depends on that composable.
     */
    public final int intArg;

    /**
     * Argument order is intArg first, then variant: new ParamComposableAdapter(0, 7) calls
     * renderOdometerFraudPage with intArg 0.
     */
    public ParamComposableAdapter(int i, int i2) {
        this.variant = i2;
        this.intArg = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException, and a null second
        // argument throws NullPointerException when unboxed.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        // There is no bounds check on variant: 0 to 28 hit explicit cases, and every other value
        // falls through to the inspect report page.
        switch (this.variant) {
            case 0:
                return ShopListPageKt.renderShopListHeader(this.intArg, composer, intValue);
            case 1:
                return ShopListPageKt.renderShopListLoading(this.intArg, composer, intValue);
            case 2:
                return ShopListPageKt.renderShopListEmpty(this.intArg, composer, intValue);
            case 3:
                return ShopListPageKt.renderShopListFooter(this.intArg, composer, intValue);
            case 4:
                return ShopListPageKt.renderShopListDivider(this.intArg, composer, intValue);
            case 5:
                return TiresWearItemPageHeaderKt.renderTiresHeader(this.intArg, composer, intValue);
            case 6:
                return TiresWearItemPageHeaderKt.renderTiresHeaderIcon(this.intArg, composer, intValue);
            case 7:
                return OdometerFraudPageKt.renderOdometerFraudPage(this.intArg, composer, intValue);
            case 8:
                return OilWearItemPageHeaderKt.renderOilHeader(this.intArg, composer, intValue);
            case 9:
                return OilWearItemPageHeaderKt.renderOilHeaderIcon(this.intArg, composer, intValue);
            case 10:
                return VinScannerPageKt.renderVinScannerPage(this.intArg, composer, intValue);
            case 11:
                return IssueForecastDetailPageKt.renderIssueForecastDetailPage(this.intArg, composer, intValue);
            case 12:
                return BlackFridayViewKt.renderBlackFridayView(this.intArg, composer, intValue);
            case 13:
                return VehicleValueHeaderKt.renderVehicleValueHeader(this.intArg, composer, intValue);
            case 14:
                return TimerViewKt.renderTimerView(this.intArg, composer, intValue);
            // Variants 14 and 15 both come from TimerViewKt, one for the view and one for its
            // digits.
            case 15:
                return TimerViewKt.renderTimerDigits(this.intArg, composer, intValue);
            case 16:
                return LiveDataPageKt.renderLiveDataPage(this.intArg, composer, intValue);
            case 17:
                return RecallDetailKt.renderRecallDetail(this.intArg, composer, intValue);
            case 18:
                return RecallsPageKt.renderRecallsPage(this.intArg, composer, intValue);
            case 19:
                return SlowResponseMessageKt.renderSlowResponseMessage(this.intArg, composer, intValue);
            case 20:
                return TypingAnimationKt.renderTypingAnimation(this.intArg, composer, intValue);
            case 21:
                return BatteryWearItemPageHeaderKt.renderBatteryHeader(this.intArg, composer, intValue);
            case 22:
                return BatteryWearItemPageHeaderKt.renderBatteryHeaderIcon(this.intArg, composer, intValue);
            case 23:
                return BatteryWearItemPageHeaderKt.renderBatteryHeaderTitle(this.intArg, composer, intValue);
            // Variants 24 to 26 are three entry points of the battery replacements class; 21 to 23
            // belong to the battery header.
            case 24:
                return BatteryWearItemReplacementsKt.renderBatteryReplacements(this.intArg, composer, intValue);
            case 25:
                return BatteryWearItemReplacementsKt.renderBatteryReplacementItem(this.intArg, composer, intValue);
            case 26:
                return BatteryWearItemReplacementsKt.renderBatteryReplacementsHeader(this.intArg, composer, intValue);
            case 27:
                return WiperWearItemPageHeaderKt.renderWiperHeader(this.intArg, composer, intValue);
            case 28:
                return WiperWearItemPageHeaderKt.renderWiperHeaderIcon(this.intArg, composer, intValue);
            // Reached for 29 and for any unlisted number, so a mistyped variant renders the
            // inspect report page rather than failing.
            default:
                return FixdInspectReportPageKt.renderInspectReportPage(this.intArg, composer, intValue);
        }
    }
}
