/*
 * Routes one argument to one of thirty static functions chosen by the integer kind fixed at
 * construction, so a single Function1 class serves dependency-injection module setup, binding
 * providers and a few UI callbacks. invoke casts the argument to the type its target expects and
 * returns that target's result unchanged. The switch checks no types, so a kind paired with the
 * wrong argument type fails at call time with a ClassCastException from that case's cast.
 */
package app.dispatch2;

import org.kodein.di.DI;

import com.jalrirel.android.activityresult.internal.LaunchesActivityResultContractsWithCoroutines;
import com.jalrirel.android.api.ApiModuleKt;
import com.jalrirel.android.api.LanguageSupportInterceptor;
import com.jalrirel.android.apisensor.ApiSensorModuleKt;
import com.jalrirel.android.extensions.VINScannerResult;
import com.jalrirel.android.issueforecastui.IssueForecastModuleKt;
import com.jalrirel.android.persistence.PersistenceModuleKt;
import com.jalrirel.android.premiumsell.PremiumSellModuleKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryActivityKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryModuleKt;
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPageKt;
import com.jalrirel.android.vehiclevalue.VehicleValueModuleKt;
import com.jalrirel.android.vindetailsapi.VehicleAttribute;

import org.kodein.di.bindings.NoArgBindingDI;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Single-argument lambda whose body is selected by kind.
public final class ModuleDispatcher implements Function1 {
    /**
     * Values 0 to 28 each pick a named case; any other value, including a negative one, falls
     * through to the default branch.
     */
    public final int kind;

    public ModuleDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // For example, new ModuleDispatcher(9).invoke(b) casts b to NoArgBindingDI and returns
        // whatever provideLanguageSupportInterceptor returns for it.
        switch (kind) {
            case 0:
                // Kind 0 is the only case that passes the argument through without a cast.
                return LaunchesActivityResultContractsWithCoroutines.handleResult(arg);
            // Kinds 1, 6, 10, 17, 18, 25 and the default take a DI.Builder. Kinds 2 to 28, except those
            // and 4, 5, 16 and 24, take a NoArgBindingDI.
            case 1:
                return PersistenceModuleKt.bindPersistenceModule((DI.Builder) arg);
            case 2:
                return PersistenceModuleKt.provideSharedPreferences((NoArgBindingDI) arg);
            case 3:
                return PersistenceModuleKt.createPersistenceService((NoArgBindingDI) arg);
            case 4:
                // Kinds 4 and 5 take a VehicleAttribute and a String instead of any DI type.
                return VinEntryActivityKt.formatVehicleAttribute((VehicleAttribute) arg);
            case 5:
                return VinEntryActivityKt.onVinChanged((String) arg);
            case 6:
                return VinEntryModuleKt.configureModule((DI.Builder) arg);
            case 7:
                return VinEntryModuleKt.createViewModel((NoArgBindingDI) arg);
            case 8:
                return ApiModuleKt.provideApiLogger((NoArgBindingDI) arg);
            case 9:
                return ApiModuleKt.provideLanguageSupportInterceptor((NoArgBindingDI) arg);
            case 10:
                return ApiModuleKt.configureApiModule((DI.Builder) arg);
            case 11:
                return ApiModuleKt.provideBaseClient((NoArgBindingDI) arg);
            case 12:
                return ApiModuleKt.provideApiClient((NoArgBindingDI) arg);
            case 13:
                return ApiModuleKt.provideBaseRetrofitBuilder((NoArgBindingDI) arg);
            case 14:
                return ApiModuleKt.provideApiRetrofit((NoArgBindingDI) arg);
            case 15:
                return ApiModuleKt.provideGraphQlClient((NoArgBindingDI) arg);
            case 16:
                // Kind 16 casts to the raw Map.Entry type, so the entry's key and value types are
                // not checked here.
                return LanguageSupportInterceptor.formatEntry((Map.Entry) arg);
            case 17:
                return IssueForecastModuleKt.configureModule((DI.Builder) arg);
            case 18:
                return PremiumSellModuleKt.configureModule((DI.Builder) arg);
            case 19:
                return PremiumSellModuleKt.createEngagementBloat((NoArgBindingDI) arg);
            case 20:
                return PremiumSellModuleKt.isPostSell((NoArgBindingDI) arg);
            case 21:
                return PremiumSellModuleKt.createPremiumSellViewModel((NoArgBindingDI) arg);
            case 22:
                return PremiumSellModuleKt.createTimerViewModel((NoArgBindingDI) arg);
            case 23:
                return PremiumSellModuleKt.createSharedCancellationVariables((NoArgBindingDI) arg);
            case 24:
                // Kind 24 takes a VINScannerResult.
                return VinScannerPageKt.ignoreScannerResult((VINScannerResult) arg);
            case 25:
                return VehicleValueModuleKt.registerBindings((DI.Builder) arg);
            case 26:
                return VehicleValueModuleKt.provideCache((NoArgBindingDI) arg);
            case 27:
                return VehicleValueModuleKt.provideRepository((NoArgBindingDI) arg);
            case 28:
                return VehicleValueModuleKt.provideViewModel((NoArgBindingDI) arg);
            default:
                // Reached for kind 29 and above and for negative kinds; the argument must then be
                // a DI.Builder.
                return ApiSensorModuleKt.declareBindings((DI.Builder) arg);
        }
    }
}
