/*
 * Re-invokes one of 27 composable content functions with arguments captured when the lambda is
 * built. The constructor stores a selector, a single target object and an int of change flags.
 * invoke(p1, p2) switches on the selector, casts the target to the type that branch expects, and
 * forwards it with the flags, the composer and the Integer second argument, returning whatever the
 * content function returns. Each branch expects a different target type, so the selector and
 * target must be paired correctly at construction. A mismatch only surfaces as a
 * ClassCastException when invoke runs.
 */
package app.dispatch;

import androidx.compose.runtime.MutableState;

import com.jalrirel.android.apisensormanagementpage.ApiSensorManagementActivity;
import com.jalrirel.android.buyersguide.components.BuyersGuideHeaderKt;
import com.jalrirel.android.buyersguide.components.MileageRating;
import com.jalrirel.android.diagnosticreport.internal.DiyLevel;
import com.jalrirel.android.diagnosticreport.internal.SeverityLevel;
import com.jalrirel.android.diagnosticreport.internal.components.DiyLevelPickerKt;
import com.jalrirel.android.diagnosticreport.internal.components.ImpactSeverityCardKt;
import com.jalrirel.android.graphqlapi.internal.InspectBodyDamageMutation;
import com.jalrirel.android.graphqlapi.internal.InspectDashboardMutation;
import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery;
import com.jalrirel.android.renlanex.internal.ui.AccidentHistoryPageKt;
import com.jalrirel.android.renlanex.internal.ui.OwnerHistoryPageKt;
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity;
import com.jalrirel.android.mainactivity.mainpager.MainTopBarKt;
import com.jalrirel.android.mainactivity.mainpull.PullState;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeHeaderKt;
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel;
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel;
import com.jalrirel.android.mainactivity.scanpage.elements.MiddleSectionKt;
import com.jalrirel.android.mainactivity.scanpage.elements.ScanStatusCardKt;
import com.jalrirel.android.odometerfraud.OdometerFraudPageKt;
import com.jalrirel.android.odometerfraud.OdometerFraudViewModel;
import com.jalrirel.android.oilpage.internal.components.OilWearItemPageIntervalKt;
import com.jalrirel.android.ownershipcalculator.ui.components.OwnershipCalculatorCostOverTimeChartKt;
import com.jalrirel.android.ownershipcalculator.viewmodels.OwnershipCalculatorViewModel;
import com.jalrirel.android.premiumsell.PremiumFeature;
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel;
import com.jalrirel.android.premiumsell.internal.ui.components.HeaderCardKt;
import com.jalrirel.android.premiumsell.internal.ui.components.HighlightedFeatureKt;
import com.jalrirel.android.recalls.RecallAlert;
import com.jalrirel.android.recalls.internal.ui.RecallDetailKt;
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession;
import com.jalrirel.android.repairtools.aimechanic.ui.components.MessageCardKt;
import com.jalrirel.android.repairtools.inspect.pages.FixdInspectReportPageKt;
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineViewModel;
import com.jalrirel.android.repairtools.mechanichotline.internal.views.MechanicHotlineNonPremiumReviewKt;
import com.jalrirel.android.scanprep.ScanPrepActivity;
import com.jalrirel.android.timelinepage.internal.TimelinePageKt;
import com.jalrirel.android.utils.ConnectionState;
import com.jalrirel.android.vehicle.Vehicle;
import com.jalrirel.android.viewmodels.OilViewModel;
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel;
import com.jalrirel.android.wiperspage.internal.WipersViewModel;
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemPageHeaderKt;
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemReplacementsKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda: calls the content function chosen by {@code kind} with the captured
 * {@code target}, the {@code changed} flags and the composer.
 */
public final class PageLambda implements Function2 {
    /**
     * Chooses the branch. Values 0 to 25 map to their own content functions, and any other value
     * reaches the default, which needs a TimelineViewModel.State.IntervalLoaded target.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve every branch, with each case narrowing it by a cast. A
     * null target passes every cast and reaches the content function as null.
     */
    public final Object target;
    /**
     * Passed through untouched as the content function's second argument; invoke never alters it.
     */
    public final int changed;

    /**
     * Parameters arrive as changed, kind, target, an order that differs from the fields, so
     * callers must not swap the two ints. For example, new PageLambda(flags, 5, vehicle) later
     * calls ownerHistoryContent(vehicle, flags, composer, p2), while new PageLambda(5, flags,
     * vehicle) would select whatever branch the value of flags picks.
     */
    public PageLambda(int changed, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    /**
     * Returns the content function's result unchanged; because Function2 is used as a raw type,
     * callers receive it as Object.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        // Every case casts p1 to androidx.compose.runtime.Composer and p2 to Integer. Any other argument types throw
        // ClassCastException before the content function is reached.
        switch (kind) {
            // Cases 0 and 1 take sibling OdometerFraudViewModel.State subtypes, so a FraudDetected
            // target under kind 0 throws ClassCastException rather than rendering the other view.
            case 0:
                return OdometerFraudPageKt.fraudNotDetectedContent(
                        ((OdometerFraudViewModel.State.FraudNotDetected) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 1:
                return OdometerFraudPageKt.fraudDetectedContent(
                        ((OdometerFraudViewModel.State.FraudDetected) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Cases 2 and 3 expect the view model's State type itself, not a nested subtype, so
            // any value of that State type passes the cast.
            case 2:
                return OilWearItemPageIntervalKt.oilIntervalContent(
                        ((OilViewModel.State) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 3:
                return OwnershipCalculatorCostOverTimeChartKt.costOverTimeChartContent(
                        ((OwnershipCalculatorViewModel.State) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Cases 4 and 5 both feed history pages but take different targets: a single accident
            // record for 4 and the whole Vehicle for 5.
            case 4:
                return AccidentHistoryPageKt.accidentContent(
                        ((VehicleHistoryReportQuery.Accident) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 5:
                return OwnerHistoryPageKt.ownerHistoryContent(
                        ((Vehicle) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Cases 6, 7 and 19 pass an activity as the target, so the lambda holds a reference to
            // that activity for as long as the lambda itself is kept.
            case 6:
                return IndicatorLibraryActivity.indicatorLibraryContent(
                        ((IndicatorLibraryActivity) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 7:
                return ApiSensorManagementActivity.sensorManagementContent(
                        ((ApiSensorManagementActivity) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Case 8 takes the PremiumSellViewModel state as a whole, while case 9 takes one
            // PremiumFeature, so the two kinds cannot share a target.
            case 8:
                return HeaderCardKt.headerCardContent(
                        ((PremiumSellViewModel.State) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 9:
                return HighlightedFeatureKt.highlightedFeatureContent(
                        ((PremiumFeature) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 10:
                // Cases 10 to 12 each forward one item, a recall, a connection state or a chat
                // message, with no other captured data besides the flags.
                return RecallDetailKt.recallDetailContent(
                        ((RecallAlert.Recall) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 11:
                return MainTopBarKt.connectionStateContent(
                        ((ConnectionState) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 12:
                return MessageCardKt.messageCardContent(
                        ((AiMechanicSession.Message) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Needs the ShowingWiperWears subtype specifically; any other WipersViewModel.State
            // value fails the cast.
            case 13:
                return WiperWearItemPageHeaderKt.wiperWearHeaderContent(
                        ((WipersViewModel.State.ShowingWiperWears) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // MutableState is cast without a type argument, so the cast only checks that the
            // target is some MutableState; a wrong value type held inside it is not detected here.
            case 14:
                return WiperWearItemReplacementsKt.replacementsContent(
                        ((MutableState) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Cases 15 and 16 share one page file but take different mutation result types, a body
            // damage record and a dashboard light, so their kinds are not interchangeable.
            case 15:
                return FixdInspectReportPageKt.bodyDamageContent(
                        ((InspectBodyDamageMutation.InspectBodyDamage) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 16:
                return FixdInspectReportPageKt.dashboardLightContent(
                        ((InspectDashboardMutation.Light) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Cases 17, 20 and 21 each take a single value, so the lambda's whole captured state
            // is that value plus the flags.
            case 17:
                return BuyersGuideHeaderKt.mileageRatingContent(
                        ((MileageRating) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 18:
                return MechanicHotlineNonPremiumReviewKt.nonPremiumReviewContent(
                        ((MechanicHotlineViewModel.PremiumState) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 19:
                return ScanPrepActivity.scanPrepContent(
                        ((ScanPrepActivity) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 20:
                return DiyLevelPickerKt.diyLevelPickerContent(
                        ((DiyLevel) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 21:
                return ImpactSeverityCardKt.impactSeverityContent(
                        ((SeverityLevel) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Cases 22 to 24 each take a screen-level state object. Cases 23 and 24 both call into
            // MiddleSectionKt but differ in target type, so swapping their kinds throws at the
            // cast.
            case 22:
                return PremiumHomeHeaderKt.premiumHomeHeaderContent(
                        ((PremiumHomeViewModel.SubscriptionState) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 23:
                return MiddleSectionKt.wearItemsContent(
                        ((MaintenanceIntervalFragmentViewModel.WearItemsState) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            case 24:
                return MiddleSectionKt.timelineContent(
                        ((TimelineViewModel.State) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Requires the Pulling subtype of PullState; other pull states fail the cast.
            case 25:
                return ScanStatusCardKt.pullingContent(
                        ((PullState.Pulling) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
            // Reached for every value outside 0 to 25, including negatives. An unexpected kind
            // therefore renders the interval timeline only if the target is IntervalLoaded, and
            // otherwise throws ClassCastException.
            default:
                return TimelinePageKt.intervalLoadedContent(
                        ((TimelineViewModel.State.IntervalLoaded) target),
                        changed,
                        (androidx.compose.runtime.Composer) p1,
                        (Integer) p2
                );
        }
    }
}
