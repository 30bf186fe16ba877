/*
 * Routes a single argument to one of thirty targets, chosen by the variant number fixed at
 * construction. invoke() casts the argument to the type its target expects, so a caller that pairs
 * a variant with the wrong argument type gets a ClassCastException. Most cases build DI module
 * definitions or resolve providers for feature modules. Others map list items, describe failure
 * types, apply tool state, check strings or handle message events.
 */
package app.actions;

import aimechanic.AiMechanicMessageEvent;

import app.coroutines.TaskDispatcher;

import org.kodein.di.DI;

import app.draw.RepairToolState;

import com.jalrirel.android.findmechanic.internal.RepairPalFailureType;
import com.jalrirel.android.findmechanic.internal.pages.SchedulePageKt;
import com.jalrirel.android.findmechanic.internal.pages.ShopListPageKt;
import com.jalrirel.android.firebasepushnotifications.FirebasePushNotificationsModuleKt;
import com.jalrirel.android.freezeframes.FreezeFramesModuleKt;
import com.jalrirel.android.obdii.ObdiiModuleKt;
import com.jalrirel.android.obdii.protocol.ProtocolValidating;
import com.jalrirel.android.odometerfraud.OdometerFraudModuleKt;
import com.jalrirel.android.oilpage.OilPageModuleKt;
import com.jalrirel.android.tirespage.TiresPageModuleKt;
import com.jalrirel.android.tirespage.internal.PennyTestPageKt;
import com.jalrirel.android.tracking.EventsModuleKt;
import com.jalrirel.android.usersetup.UserSetupModuleKt;
import com.jalrirel.android.usersetup.internal.UserSetupNavigationKt;

import kotlin.jvm.functions.Function1;

import obd.ObdResult;

import providers.ProviderContext;

import shops.ShopListItem;

/**
 * Each instance holds only its immutable variant, so one instance per number serves every call.
 */
public final class ModuleCallAdapter implements Function1 {
    // Selects which function invoke() calls.
    public final int variant;

    /**
     * No range check is done: any int is accepted, and values outside 0 to 28 fall to the default
     * branch.
     */
    public ModuleCallAdapter(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 to 28 each map to one call. The argument is passed through after a cast, and the
        // result is returned as is.
        switch (this.variant) {
            case 0:
                return SchedulePageKt.describeFailureType((RepairPalFailureType) obj);
            case 1:
                return ShopListPageKt.mapShopListItem((ShopListItem) obj);
            case 2:
                // Module entries pair define* with a DI.Builder and provide* with a
                // ProviderContext. Keep each variant number matched to the argument type its
                // callers pass.
                return TiresPageModuleKt.defineTiresPageModule((DI.Builder) obj);
            case 3:
                return TiresPageModuleKt.provideTiresPageDependency((ProviderContext) obj);
            case 4:
                {
                    // Casting null succeeds here and instanceof then yields false, so a null
                    // argument returns null.
                    ObdResult obdResult = (ObdResult) obj;
                    // Returns the same object only when the ObdResult is also a TaskDispatcher.
                    // Any other result gives null rather than an exception.
                    return obdResult instanceof TaskDispatcher ? (TaskDispatcher) obdResult : null;
                }
            case 5:
                return FirebasePushNotificationsModuleKt.defineFirebasePushNotificationsModule((DI.Builder) obj);
            case 6:
                return FirebasePushNotificationsModuleKt.provideFirebasePushNotificationsDependency((ProviderContext) obj);
            case 7:
                return ObdiiModuleKt.defineObdiiModule((DI.Builder) obj);
            case 8:
                return ObdiiModuleKt.provideObdiiDependency((ProviderContext) obj);
            case 9:
                return ObdiiModuleKt.provideObdiiService((ProviderContext) obj);
            case 10:
                return ObdiiModuleKt.provideObdiiRepository((ProviderContext) obj);
            case 11:
                return ObdiiModuleKt.provideObdiiManager((ProviderContext) obj);
            case 12:
                return PennyTestPageKt.applyPennyTestState((RepairToolState) obj);
            case 13:
                // Variants 13 and 14 call the interface default implementations directly with the
                // string, so no ProtocolValidating instance is needed.
                return ProtocolValidating.DefaultImpls.isOkText((String) obj);
            case 14:
                return ProtocolValidating.DefaultImpls.isHexText((String) obj);
            case 15:
                return EventsModuleKt.defineEventsModule((DI.Builder) obj);
            case 16:
                return EventsModuleKt.provideEventsDependency((ProviderContext) obj);
            case 17:
                return EventsModuleKt.provideEventsService((ProviderContext) obj);
            case 18:
                return EventsModuleKt.provideEventsRepository((ProviderContext) obj);
            case 19:
                return EventsModuleKt.provideEventsManager((ProviderContext) obj);
            case 20:
                return FreezeFramesModuleKt.defineFreezeFramesModule((DI.Builder) obj);
            case 21:
                return FreezeFramesModuleKt.provideFreezeFramesDependency((ProviderContext) obj);
            case 22:
                return FreezeFramesModuleKt.provideFreezeFramesService((ProviderContext) obj);
            case 23:
                return OdometerFraudModuleKt.defineOdometerFraudModule((DI.Builder) obj);
            case 24:
                return OdometerFraudModuleKt.provideOdometerFraudDependency((ProviderContext) obj);
            case 25:
                return UserSetupModuleKt.defineUserSetupModule((DI.Builder) obj);
            case 26:
                return UserSetupModuleKt.provideUserSetupDependency((ProviderContext) obj);
            case 27:
                return OilPageModuleKt.defineOilPageModule((DI.Builder) obj);
            case 28:
                // Variant 28 and the default both take an AiMechanicMessageEvent but call
                // different handlers.
                return UserSetupNavigationKt.handleUserSetupEvent((AiMechanicMessageEvent) obj);
            // Handles variant 29 and every other unmatched value, including negatives. An
            // unintended number still calls handleUserSetupNavigation and fails only if the
            // argument is not an AiMechanicMessageEvent.
            default:
                return UserSetupNavigationKt.handleUserSetupNavigation((AiMechanicMessageEvent) obj);
        }
    }
}
