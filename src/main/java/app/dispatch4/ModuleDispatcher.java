/*
 * Maps an integer kind, fixed at construction, to one factory, one module declaration or one byte
 * decoder. invoke casts its single argument and forwards it to that target. Kinds 0 to 10 take a
 * ProviderContext or a DI.Builder, kind 11 hands back its ModuleValue argument, and kinds 12 to 28
 * and every other value run a ModeOnePid decode on a byte array. No state besides kind is kept, so
 * one instance serves any number of calls.
 */
package app.dispatch4;

import org.kodein.di.DI;

import com.jalrirel.android.apisensor.ApiSensorModuleKt;
import com.jalrirel.android.apisensormanagementpage.SensorManagementModuleKt;
import com.jalrirel.android.livedata.LiveDataModuleKt;
import com.jalrirel.android.livedata.internal.ModeOnePid;

import injection.ProviderContext;

import kotlin.jvm.functions.Function1;

import model.ModuleValue;

// One function object standing for several module and PID-decoder lambdas, picked by kind.
public final class ModuleDispatcher implements Function1 {
    /**
     * Read on every invoke and never range-checked, so values below 0 or above 28 pick the
     * barometric decoder in the default branch.
     */
    public final int kind;

    /**
     * The argument's type depends on kind: ProviderContext, DI.Builder, ModuleValue or byte[].
     * A mismatched argument throws ClassCastException here rather than at construction.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ApiSensorModuleKt.createApiSensorService((ProviderContext) obj);
            case 1:
                return ApiSensorModuleKt.createApiSensorRepository((ProviderContext) obj);
            case 2:
                return SensorManagementModuleKt.declareSensorManagementModule((DI.Builder) obj);
            case 3:
                return SensorManagementModuleKt.createSensorManagementRepository((ProviderContext) obj);
            case 4:
                return SensorManagementModuleKt.createSensorManagementViewModel((ProviderContext) obj);
            case 5:
                return LiveDataModuleKt.declareLiveDataModule((DI.Builder) obj);
            case 6:
                return LiveDataModuleKt.createLiveDataRepository((ProviderContext) obj);
            case 7:
                return LiveDataModuleKt.createPidReader((ProviderContext) obj);
            case 8:
                return LiveDataModuleKt.createLiveDataSession((ProviderContext) obj);
            case 9:
                return LiveDataModuleKt.createLiveDataViewModel((ProviderContext) obj);
            case 10:
                return LiveDataModuleKt.createLiveDataRecorder((ProviderContext) obj);
            case 11:
                // Identity step: the argument is only cast and returned, so null comes back as
                // null and any other type throws ClassCastException.
                ModuleValue value = (ModuleValue) obj;
                return value;
            case 12:
                return ModeOnePid.decodeEngineLoad((byte[]) obj);
            case 13:
                return ModeOnePid.decodeCoolantTemperature((byte[]) obj);
            case 14:
                return ModeOnePid.decodeShortTermFuelTrimBank1((byte[]) obj);
            case 15:
                return ModeOnePid.decodeLongTermFuelTrimBank1((byte[]) obj);
            case 16:
                return ModeOnePid.decodeShortTermFuelTrimBank2((byte[]) obj);
            case 17:
                return ModeOnePid.decodeLongTermFuelTrimBank2((byte[]) obj);
            case 18:
                return ModeOnePid.decodeFuelPressure((byte[]) obj);
            case 19:
                return ModeOnePid.decodeIntakeManifoldPressure((byte[]) obj);
            case 20:
                return ModeOnePid.decodeEngineRpm((byte[]) obj);
            case 21:
                return ModeOnePid.decodeVehicleSpeed((byte[]) obj);
            case 22:
                return ModeOnePid.decodeTimingAdvance((byte[]) obj);
            case 23:
                return ModeOnePid.decodeIntakeAirTemperature((byte[]) obj);
            case 24:
                return ModeOnePid.decodeMassAirFlow((byte[]) obj);
            case 25:
                return ModeOnePid.decodeThrottlePosition((byte[]) obj);
            case 26:
                return ModeOnePid.decodeRunTimeSinceStart((byte[]) obj);
            case 27:
                return ModeOnePid.decodeDistanceWithMil((byte[]) obj);
            case 28:
                return ModeOnePid.decodeFuelTankLevel((byte[]) obj);
            // The default covers kind 29 as well as any unlisted value, for example -1 or 100.
            default:
                return ModeOnePid.decodeBarometricPressure((byte[]) obj);
        }
    }

    /**
     * Accepts any int; which target is used is decided again on each invoke call.
     */
    public ModuleDispatcher(int i) {
        kind = i;
    }
}
