/*
 * Packs one of several deferred actions into a single zero-argument function object. The
 * constructor stores up to three values and a case number, and nothing runs until invoke. Each
 * invoke then picks a target by that number, casts the stored values to the types that target
 * needs, and returns its result. Most cases forward to page or dialog handlers. Others build a
 * Google Maps Compose click-listener node, resolve a Kodein property or multiton binding, or call
 * OkHttp certificate-pinning helpers. The instance can be invoked many times, and each call runs
 * the chosen target again with the same stored values.
 */
package app.actions;

import kotlinx.coroutines.CoroutineScope;

import com.google.maps.android.compose.MapApplier;
import com.google.maps.android.compose.MapClickListenerNode;

import org.kodein.di.DIProperty;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import org.kodein.di.DIAwareKt;
import org.kodein.di.DIContext;

import com.jalrirel.android.activityresult.LaunchesActivityResultContracts;
import com.jalrirel.android.diagnosticreport.internal.components.EmissionsResultCardKt;
import com.jalrirel.android.diagnosticreport.internal.components.ResolveIssueKt;
import com.jalrirel.android.findmechanic.internal.pages.ShopListPageKt;
import com.jalrirel.android.review.AskReviewDialogKt;
import com.jalrirel.android.scanprep.internal.dialogs.SensorScanDialogKt;
import com.jalrirel.android.timelinepage.internal.TimelinePageKt;
import com.jalrirel.android.usersetup.internal.pages.EnterCodePageKt;
import com.jalrirel.android.viewmodels.PremiumViewModel;

import kotlin.jvm.internal.Ref;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

import org.kodein.type.TypeTokensJVMKt;

public final class DeferredPageCall implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 through 10 have their own cases, and every other
     * value, including negatives, takes the default timeline branch.
     */
    public final int caseIndex;
    /**
     * The three stored values take their meaning from the case. Case 1 reads them as arg0, arg2,
     * arg1, so its String sits in arg1 and its MutableState in arg2.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * The case number comes last, after the three values. Nothing is checked here, so a non-null
     * value of the wrong type only fails with a ClassCastException when invoke reaches its cast.
     */
    public DeferredPageCall(Object arg0, Object arg1, Object arg2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Returns whatever the chosen target returns, typed as Object, so a caller that uses the
     * result has to know which case it built.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ShopListPageKt.openSearchInBrowser((Context) this.arg0, (kotlin.Lazy) this.arg1, (kotlin.Lazy) this.arg2);
            case 1:
                return EnterCodePageKt.dismissCodeDialogAndSubmit((Function1) this.arg0, (MutableState) this.arg2, (String) this.arg1);
            case 2:
                // The map is read from the applier when invoke runs, not when this object is
                // built. arg2 is passed on uncast as the third constructor argument.
                MapApplier resultContractHolder = (MapApplier) this.arg0;
                return new MapClickListenerNode(resultContractHolder.getMap(), (kotlin.jvm.functions.Function2) this.arg1, this.arg2);
            case 3:
                DIProperty providerBinding = (DIProperty) this.arg1;
                // This key is replaced below only when it is the AnyDIContext instance itself, compared
                // by reference, and a receiver was captured. Otherwise it passes through
                // unchanged.
                DIContext key = providerBinding.getOriginalContext();
                // Only the property's name is passed on, and it goes to the stored provider
                // together with the possibly replaced context.
                kotlin.reflect.KCallable argument = (KProperty) this.arg2;
                Object receiver = this.arg0;
                // A non-null receiver replaces the default context with one typed after the receiver
                if (receiver != null && key == DIAwareKt.getAnyDIContext()) {
                    key = new DIContext.Value(TypeTokensJVMKt.erasedOf(receiver), receiver);
                }
                // Example: with a null receiver, or with any context other than the AnyDIContext
                // instance, the provider gets the original context and the property name
                // unchanged.
                return ((kotlin.jvm.functions.Function2) providerBinding.Z_3).invoke(key, argument.getName());
            case 4:
                return AskReviewDialogKt.onSatisfactionSkipped((Function0) this.arg0, (kotlin.Lazy) this.arg1, (kotlin.Lazy) this.arg2);
            case 5:
                org.kodein.di.bindings.Multiton kodeinHolder = (org.kodein.di.bindings.Multiton) this.arg0;
                // arg1 is passed cast to BindingDI, while arg2 is handed over without a cast.
                Object value = kodeinHolder.e.invoke((org.kodein.di.bindings.BindingDI) this.arg1, this.arg2);
                // The call on e runs once per invoke, and its single result is used twice: as the
                // first argument of org.kodein.di.bindings.Reference and inside its getter.
                return new org.kodein.di.bindings.Reference(value, () -> value);
            case 6:
                return SensorScanDialogKt.requestBluetoothEnableAndRetry((CoroutineScope) this.arg0, (LaunchesActivityResultContracts) this.arg1, (Function0) this.arg2);
            case 7:
                return EmissionsResultCardKt.launchPremiumSellFromSupported((PremiumViewModel.State.PremiumIsSupported) this.arg0, (kotlin.jvm.functions.Function4) this.arg1, (Function0) this.arg2);
            case 8:
                return ResolveIssueKt.handleScheduleServiceTap((PremiumViewModel.State) this.arg0, (Function0) this.arg1, (kotlin.jvm.functions.Function4) this.arg2);
            case 9:
                // Cases 9 and 10 both expect a CertificatePinner in arg0. Case 9 adds a List and a
                // String, and case 10 adds a Handshake and an Address.
                return CertificatePinner.a((CertificatePinner) this.arg0, (List) this.arg1, (String) this.arg2);
            case 10:
                return ConnectPlan.a((CertificatePinner) this.arg0, (Handshake) this.arg1, (Address) this.arg2);
            default:
                // Index 11 and every value outside 0 to 10 land here, so arg0 must then be a
                // Function2, arg1 a String and arg2 a Ref.BooleanRef.
                return TimelinePageKt.onTaskToggled((kotlin.jvm.functions.Function2) this.arg0, (String) this.arg1, (Ref.BooleanRef) this.arg2);
        }
    }
}
