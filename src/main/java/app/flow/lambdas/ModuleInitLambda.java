/*
 * A stateless Function1 with thirty branches, chosen by the opcode given at construction, that
 * each handle one argument. Most branches pass the argument to a single helper. Some fill a
 * PrimitiveArgsBuilder with tracking arguments. Others give a DI.Builder to a module-defining
 * function or a NoArgBindingDI to a factory. Cases 9 to 11 read fields of a NavDestination. The
 * default and case 28 work together: the default creates a case-28 instance to map each entry of a
 * nested map. Every branch casts the argument, so the wrong argument type for an opcode throws
 * ClassCastException.
 */
package app.flow.lambdas;

import kotlin.Triple;

import kotlin.collections.MapsKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.lifecycle.SavedStateHandleSupport;

import org.kodein.di.DI;

import com.jalrirel.android.apisensor.LocalSensor;
import com.jalrirel.android.arguments.PrimitiveArgsBuilder;
import com.jalrirel.android.componentlibrary.search.GenericSearchBarKt;
import com.jalrirel.android.debugmode.DebugModeModuleKt;
import com.jalrirel.android.mainactivity.offlinescan.OfflineScanNeedsInfoPageKt;
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager;
import com.jalrirel.android.mainactivity.postscan.clearedcodes.PostClearCelActivity;
import com.jalrirel.android.review.AskReviewEngagementKt;
import com.jalrirel.android.review.AskReviewModuleKt;
import com.jalrirel.android.scanpdf.ScanPdfModuleKt;
import com.jalrirel.android.scanprep.ScanPrepModuleKt;
import com.jalrirel.android.scanprep.internal.ProgressBarKt;
import com.jalrirel.android.scanprep.internal.TrackingExtensionsKt;
import com.jalrirel.android.scanprep.internal.dialogs.SensorScanDialogKt;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import org.kodein.di.bindings.NoArgBindingDI;

import androidx.navigation.SavedStateViewModel;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ModuleInitLambda implements Function1 {
    public final int opcode;

    /**
     * Only the opcode is captured. Instances built with the same opcode therefore behave the same
     * and can be shared.
     */
    public ModuleInitLambda(int i) {
        this.opcode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.opcode;
        switch (i) {
            case 0:
                // Cases 0 to 3 each give the builder to one AskReviewEngagementKt helper and use
                // no captured data.
                return AskReviewEngagementKt.promptedForSatisfactionArgs((PrimitiveArgsBuilder) obj);
            case 1:
                return AskReviewEngagementKt.userIsHappyArgs((PrimitiveArgsBuilder) obj);
            case 2:
                return AskReviewEngagementKt.userIsNotHappyArgs((PrimitiveArgsBuilder) obj);
            case 3:
                return AskReviewEngagementKt.askedForReviewArgs((PrimitiveArgsBuilder) obj);
            case 4:
                // Cases 4, 12, 16 and 25 take a DI.Builder. Cases 5, 6, 13, 14, 17, 18, 19 and 26
                // take a NoArgBindingDI.
                return AskReviewModuleKt.configureModule((DI.Builder) obj);
            case 5:
                return AskReviewModuleKt.createReviewStateStore((NoArgBindingDI) obj);
            case 6:
                return AskReviewModuleKt.createReviewStateAdapter((NoArgBindingDI) obj);
            case 7:
                Function1 function1 = (Function1) obj;
                // The argument must be a Function1 that accepts Unit. Whatever that function
                // returns is returned unchanged.
                return function1.invoke(Unit.INSTANCE);
            case 8:
                CreationExtras initializerScope = (CreationExtras) obj;
                // Case 8 wraps SavedStateHandleSupport.b of the initializer scope in a new SavedStateViewModel.
                return new SavedStateViewModel(SavedStateHandleSupport.b(initializerScope));
            case 9:
                NavDestination navDestination = (NavDestination) obj;
                // Returns Z only when it is non-null and its c0.a equals the destination's Y.a
                // under ==. A null Z or a mismatch gives null.
                NavGraph navRoot = navDestination.Z;
                if (navRoot == null || navRoot.c0.a != navDestination.Y.a) {
                    return null;
                }
                return navRoot;
            case 10:
                NavDestination navDestination2 = (NavDestination) obj;
                NavGraph navRoot2 = navDestination2.Z;
                // Case 10 runs exactly the same test as case 9 and returns the same result for the
                // same destination.
                if (navRoot2 == null || navRoot2.c0.a != navDestination2.Y.a) {
                    return null;
                }
                return navRoot2;
            case 11:
                NavDestination navDestination3 = (NavDestination) obj;
                // Case 11 returns Y.a, the value that cases 9 and 10 compare against.
                return navDestination3.Y.a;
            case 12:
                return ScanPdfModuleKt.bindScanPdfRepos((DI.Builder) obj);
            case 13:
                return ScanPdfModuleKt.createNetworkScanPdfRepo((NoArgBindingDI) obj);
            case 14:
                return ScanPdfModuleKt.createCachingPdfRepo((NoArgBindingDI) obj);
            case 15:
                return OfflineScanNeedsInfoPageKt.ignoreStage((OmniOfflineScanManager.OfflineScanStage) obj);
            case 16:
                return ScanPrepModuleKt.defineScanPrepBindings((DI.Builder) obj);
            case 17:
                return ScanPrepModuleKt.provideResolveSensorViewModel((NoArgBindingDI) obj);
            case 18:
                return ScanPrepModuleKt.provideResolveSensorDialogViewModel((NoArgBindingDI) obj);
            case 19:
                return ScanPrepModuleKt.provideAdapterFactory((NoArgBindingDI) obj);
            case 20:
                // Cases 20 and 27 unbox a Boolean, so a null argument throws NullPointerException.
                return GenericSearchBarKt.onActiveChange(((Boolean) obj).booleanValue());
            case 21:
                return PostClearCelActivity.putScanAgainArgs((PrimitiveArgsBuilder) obj);
            case 22:
                return PostClearCelActivity.putAlternateClearCodesArgs((PrimitiveArgsBuilder) obj);
            case 23:
                return ProgressBarKt.onLinearProgressIndicator((DrawScope) obj);
            case 24:
                return TrackingExtensionsKt.macAddressOf((LocalSensor) obj);
            case 25:
                return DebugModeModuleKt.defineModule((DI.Builder) obj);
            case 26:
                return DebugModeModuleKt.createConfigStore((NoArgBindingDI) obj);
            case 27:
                return SensorScanDialogKt.noOpBooleanCallback(((Boolean) obj).booleanValue());
            case 28:
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Case 28 turns a map entry into an Triple of its key and value, with null as the
                // third argument.
                return new Triple(key, value, null);
            default:
                // If the entry's value is not a Map, the cast throws ClassCastException before
                // MapsKt.a or SequencesKt.j is reached.
                Map.Entry entry2 = (Map.Entry) obj;
                // The default expects an entry whose value is a Map. It passes MapsKt.a of that map
                // to kotlin.sequences.SequencesKt.j together with a new case-28 instance.
                return kotlin.sequences.SequencesKt.j(MapsKt.a((Map) entry2.getValue()), new ModuleInitLambda(28));
        }
    }
}
