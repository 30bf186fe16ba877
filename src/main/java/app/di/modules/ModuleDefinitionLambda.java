/*
 * Provides one Function1 object that, depending on moduleId, acts as a DI module setup block, a
 * binding provider, a property builder or a text converter. invoke casts its single argument to
 * the type the chosen target expects and returns that target's result unchanged. The ids are
 * grouped by target class: 0–3 push notifications, 4–10 sensor scanning, 11–12 Mixpanel
 * properties, 13–15 document viewer, 16–19 scan fragment, 20–23 serialization, 24–26 emissions, 27
 * pull-error text, and 28 plus the default session. The caller must pair each id with an input of
 * the matching type, because nothing checks the pairing before the cast.
 */
package app.di.modules;

import org.kodein.di.DI;

import com.jalrirel.android.arguments.PrimitiveArgsBuilder;
import com.jalrirel.android.documentviewer.DocumentViewerModuleKt;
import com.jalrirel.android.emissionsprecheck.EmissionsModuleKt;
import com.jalrirel.android.mainactivity.pushnotificationhandler.AppPushNotificationModuleKt;
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.MixpanelExtensionsKt;
import com.jalrirel.android.mainactivity.scanpage.ScanFragmentModuleKt;
import com.jalrirel.android.mainactivity.scanpage.elements.PullErrorDialogsKt;
import com.jalrirel.android.sensor.SensorScanningModuleKt;
import com.jalrirel.android.serialization.SerializationModuleKt;
import com.jalrirel.android.session.SessionModuleKt;

import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * Shared single-argument callback for module setup, providers and helpers; the module id picks the target.
 */
public final class ModuleDefinitionLambda implements Function1 {

    /**
     * Fixed at construction and read only by invoke. Its value decides both the target and the
     * cast applied to the input.
     */
    public final int moduleId;

    /**
     * Stores the id without any range check. An id outside 0 to 28 reaches the default branch only
     * when invoke is called.
     */
    public ModuleDefinitionLambda(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * input is cast to the type the chosen target takes. That is DI.Builder for 4, 13, 16, 22
     * and 28, PrimitiveArgsBuilder for 11 and 12, String for 27, and NoArgBindingDI for the rest,
     * default included. Another type throws ClassCastException. A null input passes any cast and
     * reaches the target. The target's result is returned as is.
     */
    @Override
    public final Object invoke(Object input) {
        // Ids 4 and 22 both call a function named configureModule, but in different classes
        // (SensorScanningModuleKt and SerializationModuleKt). Changing one does not affect the
        // other.
        switch (this.moduleId) {
            case 0: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return AppPushNotificationModuleKt.provideOilPushNotificationHandler(providerContext);
            }
            case 1: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return AppPushNotificationModuleKt.provideMechanicHotlinePagePushNotificationHandler(providerContext);
            }
            case 2: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return AppPushNotificationModuleKt.provideIssueForecastUpdateNotificationHandler(providerContext);
            }
            case 3: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return AppPushNotificationModuleKt.providePaymentRecoveryNotificationHandler(providerContext);
            }
            case 4: {
                // The builder ids, 4, 13, 16, 22 and 24 among them, receive the DI.Builder itself
                // and return whatever their setup function returns.
                DI.Builder moduleBuilder = (DI.Builder) input;
                return SensorScanningModuleKt.configureModule(moduleBuilder);
            }
            case 5: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return SensorScanningModuleKt.provideBluetoothManager(providerContext);
            }
            case 6: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return SensorScanningModuleKt.provideBluetoothAdapter(providerContext);
            }
            case 7: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return SensorScanningModuleKt.provideClassicBroadcastReceiver(providerContext);
            }
            case 8: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return SensorScanningModuleKt.provideClassicSearchResultFlowProvider(providerContext);
            }
            case 9: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return SensorScanningModuleKt.provideBleSearchResultFlowProvider(providerContext);
            }
            case 10: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return SensorScanningModuleKt.provideCompositeSearchResultFlowProvider(providerContext);
            }
            case 11: {
                // Ids 11 and 12 take the same builder type and differ only in calling the
                // turned-on or turned-off property function.
                PrimitiveArgsBuilder primitiveArgsBuilder = (PrimitiveArgsBuilder) input;
                return MixpanelExtensionsKt.turnedOnStatusProps(primitiveArgsBuilder);
            }
            case 12: {
                PrimitiveArgsBuilder primitiveArgsBuilder = (PrimitiveArgsBuilder) input;
                return MixpanelExtensionsKt.turnedOffStatusProps(primitiveArgsBuilder);
            }
            case 13: {
                DI.Builder moduleBuilder = (DI.Builder) input;
                return DocumentViewerModuleKt.configureDocumentViewerModule(moduleBuilder);
            }
            case 14: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return DocumentViewerModuleKt.provideDocumentViewerFactory(providerContext);
            }
            case 15: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return DocumentViewerModuleKt.provideDocumentViewerRepository(providerContext);
            }
            case 16: {
                DI.Builder moduleBuilder = (DI.Builder) input;
                return ScanFragmentModuleKt.installScanFragmentModule(moduleBuilder);
            }
            case 17: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return ScanFragmentModuleKt.createMaintenanceIntervalFragmentViewModel(providerContext);
            }
            case 18: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return ScanFragmentModuleKt.createTapToScanUpsellLogicImpl(providerContext);
            }
            case 19: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return ScanFragmentModuleKt.createFixdTapToScanUpsellUtil(providerContext);
            }
            case 20: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return SerializationModuleKt.provideUriAdapter(providerContext);
            }
            case 21: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return SerializationModuleKt.provideHexColorAdapter(providerContext);
            }
            case 22: {
                DI.Builder moduleBuilder = (DI.Builder) input;
                return SerializationModuleKt.configureModule(moduleBuilder);
            }
            case 23: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return SerializationModuleKt.provideMoshi(providerContext);
            }
            case 24: {
                DI.Builder moduleBuilder = (DI.Builder) input;
                // Id 24 also casts to DI.Builder, so it belongs with the builder ids even though
                // it is not one of those listed for DI.Builder in the invoke description.
                return EmissionsModuleKt.bindModule(moduleBuilder);
            }
            case 25: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                // Ids 25 and 26 use the provider context to build the emissions precheck view
                // model and the emissions precheck tracker.
                return EmissionsModuleKt.createPrecheckViewModel(providerContext);
            }
            case 26: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                return EmissionsModuleKt.createPrecheckTracker(providerContext);
            }
            case 27: {
                // 27 is the only id taking a String. A NoArgBindingDI or builder passed with this
                // id throws ClassCastException instead of yielding text.
                String str = (String) input;
                return PullErrorDialogsKt.codeToCharSequence(str);
            }
            case 28: {
                DI.Builder moduleBuilder = (DI.Builder) input;
                // Id 28 configures the session module, and the default branch provides that
                // module's persistence implementation. Both of these branches call
                // SessionModuleKt.
                return SessionModuleKt.configureSessionModule(moduleBuilder);
            }
            default: {
                NoArgBindingDI providerContext = (NoArgBindingDI) input;
                // Catch-all: 29 and above and all negatives call createPersistenceImpl, so a
                // mistyped id is not rejected here. It fails only if its input is not a
                // NoArgBindingDI.
                return SessionModuleKt.createPersistenceImpl(providerContext);
            }
        }
    }
}
