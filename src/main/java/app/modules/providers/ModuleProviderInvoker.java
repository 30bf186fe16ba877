/*
 * Packs many Kodein DI callbacks into one Function1 whose behaviour is chosen by an int fixed at
 * construction. Each invoke call casts its argument and forwards it to one static function of a
 * module file, returning that function's result unchanged. The selector decides the argument type:
 * 6, 11, 17, 23, 26 and 27 expect a DI.Builder, and every other value expects a NoArgBindingDI. A
 * caller must pair each instance with the matching kind of argument, since a non-null argument of
 * the wrong type fails with a ClassCastException at the cast.
 */
package app.modules.providers;

import org.kodein.di.DI;

import com.jalrirel.android.appbilling.AppBillingModuleKt;
import com.jalrirel.android.location.LocationModuleKt;
import com.jalrirel.android.logbook.LogbookModuleKt;
import com.jalrirel.android.pulleventapi.PullEventApiModuleKt;
import com.jalrirel.android.pushnotificationapi.PushNotificationApiModuleKt;
import com.jalrirel.android.viewmodels.ViewModelsModuleKt;
import com.jalrirel.android.vindetailsapi.VinDetailsApiModuleKt;

import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

public final class ModuleProviderInvoker implements Function1 {
    /**
     * Selects the target function and is final, so one instance always calls the same function.
     * The groups run in order: view models 0–5, billing 6–10, location 11–16, pull events 17–22,
     * VIN details 23–25, logbook 26, and push notifications 27 and up.
     */
    public final int indeterminateFunctionName;

    /**
     * No range check happens here; a value such as 99 is accepted and later handled by the default
     * branch.
     */
    public ModuleProviderInvoker(int i) {
        this.indeterminateFunctionName = i;
    }

    @Override
    public final Object invoke(Object p0) {
        // Example: an instance built with 12 casts p0 to NoArgBindingDI and returns what
        // LocationModuleKt.provideLocationSource gives back, while one built with 11 needs a
        // DI.Builder instead.
        switch (this.indeterminateFunctionName) {
            case 0:
                return ViewModelsModuleKt.getIncidentExceptionText((NoArgBindingDI) p0);
            case 1:
                return ViewModelsModuleKt.provideViewModelDefinition1((NoArgBindingDI) p0);
            case 2:
                return ViewModelsModuleKt.aboveIdsAsMap((NoArgBindingDI) p0);
            case 3:
                return ViewModelsModuleKt.createReporterError((NoArgBindingDI) p0);
            case 4:
                return ViewModelsModuleKt.getNewFuelData((NoArgBindingDI) p0);
            case 5:
                return ViewModelsModuleKt.provideViewModelDefinition5((NoArgBindingDI) p0);
            case 6:
                // Builder-level entry for the billing group, so this instance must be handed the
                // DI.Builder rather than a binding context.
                return AppBillingModuleKt.defineAppBillingModule((DI.Builder) p0);
            case 7:
                return AppBillingModuleKt.bindBindings((NoArgBindingDI) p0);
            case 8:
                return AppBillingModuleKt.getAttemptAfterSellerError((NoArgBindingDI) p0);
            case 9:
                return AppBillingModuleKt.ifBlockedByBilling((NoArgBindingDI) p0);
            case 10:
                return AppBillingModuleKt.createReporterError((NoArgBindingDI) p0);
            case 11:
                return LocationModuleKt.defineLocationModule((DI.Builder) p0);
            case 12:
                return LocationModuleKt.provideLocationSource((NoArgBindingDI) p0);
            case 13:
                return LocationModuleKt.NullConverterApply((NoArgBindingDI) p0);
            case 14:
                return LocationModuleKt.createFetchUserLocationUseCase((NoArgBindingDI) p0);
            case 15:
                return LocationModuleKt.provideLocationDefinition15((NoArgBindingDI) p0);
            case 16:
                return LocationModuleKt.provideLocationAlertPreferences((NoArgBindingDI) p0);
            case 17:
                return PullEventApiModuleKt.findComplexRequestByFruitId((DI.Builder) p0);
            case 18:
                return PullEventApiModuleKt.createPullEventApi((NoArgBindingDI) p0);
            case 19:
                return PullEventApiModuleKt.providePullEventDefinition19((NoArgBindingDI) p0);
            case 20:
                return PullEventApiModuleKt.providePullEventDefinition20((NoArgBindingDI) p0);
            case 21:
                return PullEventApiModuleKt.createPullEventCache((NoArgBindingDI) p0);
            case 22:
                return PullEventApiModuleKt.providePullEventDefinition22((NoArgBindingDI) p0);
            case 23:
                return VinDetailsApiModuleKt.defineVinDetailsApiModule((DI.Builder) p0);
            case 24:
                return VinDetailsApiModuleKt.providesSpaceContextReplacer((NoArgBindingDI) p0);
            case 25:
                return VinDetailsApiModuleKt.provideVinDetailsDefinition25((NoArgBindingDI) p0);
            // Cases 26 and 27 are adjacent DI.Builder entries, and the logbook group has no NoArgBindingDI
            // providers here.
            case 26:
                return LogbookModuleKt.defineLogbookModule((DI.Builder) p0);
            case 27:
                return PushNotificationApiModuleKt.definePushNotificationApiModule((DI.Builder) p0);
            case 28:
                return PushNotificationApiModuleKt.createPushNotificationApi((NoArgBindingDI) p0);
            // Selectors outside 0–28, negatives included, fall through to the push-notification
            // provider with a NoArgBindingDI cast and never raise an error.
            default:
                return PushNotificationApiModuleKt.providePushNotificationDefinition29((NoArgBindingDI) p0);
        }
    }
}
