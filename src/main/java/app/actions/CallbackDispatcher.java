/*
 * Packs many small one-argument callbacks into one Function1 class. The constructor stores a case
 * number plus two captured values, and invoke switches on that number. It casts the captured
 * values and the call argument to the types that case expects, then hands them to the matching
 * routine. Most cases forward to a static helper that fills a PrimitiveArgsBuilder, registers
 * navigation routes or sets up an effect. A few cases do the work inline: navigation options,
 * dependency-injection binding creation and binding lookup. The fields are final, so one instance
 * can be invoked many times with the same captured pair.
 */
package app.actions;

import app.compose.ClickHandler;

import org.kodein.di.internal.DITreeImpl;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import kotlin.Triple;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;


import com.jalrirel.android.arguments.PrimitiveArgsBuilder;
import com.jalrirel.android.baseactionitems.internal.api.ActionItem;
import com.jalrirel.android.baseactionitems.internal.api.NetworkActionItemRepo;
import com.jalrirel.android.buyersguide.BuyersGuideActivity;
import com.jalrirel.android.componentlibrary.extensions.ImageCaptureKt;
import com.jalrirel.android.debugmode.debug.PremiumOverride;
import com.jalrirel.android.debugmode.debug.VinOverrideMode;
import com.jalrirel.android.extensions.VINLookupMode;
import com.jalrirel.android.findmechanic.EntryFlow;
import com.jalrirel.android.findmechanic.internal.RepairPalFailureType;
import com.jalrirel.android.findmechanic.internal.pages.SchedulePageKt;
import com.jalrirel.android.renlanex.VehicleHistoryActivity;
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryEngagement;
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem;
import com.jalrirel.android.livedata.internal.LiveDataInput;
import com.jalrirel.android.mainactivity.CodesClearMode;
import com.jalrirel.android.mainactivity.mainpull.ExtensionsKt;
import com.jalrirel.android.mainactivity.mainpull.ForegroundPullSensorScanProcess;
import com.jalrirel.android.mainactivity.mainpull.PullState;
import com.jalrirel.android.mainactivity.postscan.nodtchub.NoDtcHubActivity;
import com.jalrirel.android.mileage.MileageUpdateActivity;
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse;
import com.jalrirel.android.premiumsell.internal.ui.components.timer.TimerViewKt;
import com.jalrirel.android.scanprep.ScanPrepResponse;
import com.jalrirel.android.session.SessionClient;
import com.jalrirel.android.session.UsoState;
import com.jalrirel.android.settings.ui.PremiumOverrideDialogKt;
import com.jalrirel.android.settings.ui.VinOverrideDialogKt;
import com.jalrirel.android.vehicleui.vinentry.VinEntryIO;
import com.squareup.moshi.Moshi;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;

import org.kodein.di.bindings.Factory;
import org.kodein.di.bindings.Provider;

import app.di.providers.ProviderDispatch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.cache.DiskLruCache;

import org.kodein.type.TypeToken;

/**
 * Each instance stays tied to one case for life. A case number paired with captured values of the
 * wrong types does not fail at construction; it throws ClassCastException only when invoke runs.
 */
public final class CallbackDispatcher implements Function1 {
    /**
     * Selects the branch in invoke. Numbers 0 to 27 have their own case, and every other value
     * goes to the default branch.
     */
    public final int classId;
    /**
     * First captured value, cast differently per case. For example, it is a NavHostController in
     * cases 2, 11 and 22 and a binding object in cases 16 to 19.
     */
    public final Object first;
    /**
     * Second captured value, whose type depends on the case. For example, it is a Map in cases 9
     * and 10 and a Moshi instance in cases 5 and 21.
     */
    public final Object second;

    public CallbackDispatcher(int i, Object first, Object second) {
        this.classId = i;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int i = this.classId;
        Object secondArg = this.second;
        Object firstArg = this.first;
        // Stays null unless case 23 finds a matching translator, so that case returns null when
        // nothing matches.
        Triple result = null;
        switch (i) {
            case 0:
                return SchedulePageKt.trackRepairPalFailure((EntryFlow) firstArg, (kotlin.Lazy) secondArg, (RepairPalFailureType) arg);
            case 1:
                kotlinx.coroutines.android.HandlerContext handlerContext = (kotlinx.coroutines.android.HandlerContext) firstArg;
                Runnable task = (Runnable) secondArg;
                // The throwable is cast but not used afterwards. The removal below happens
                // whatever the cause is, including a null cause.
                Throwable cause = (Throwable) arg;
                // Removes any queued run of task from the handler, so it no longer runs after this callback
                // fires.
                handlerContext.handler.removeCallbacks(task);
                return Unit.INSTANCE;
            case 2:
                return VehicleHistoryActivity.registerRoutes((NavHostController) firstArg, (VehicleHistoryActivity) secondArg, (NavGraphBuilder) arg);
            case 3:
                return IndicatorLibraryEngagement.buildItemArgs((IndicatorLibraryEngagement) firstArg, (IndicatorLibraryItem) secondArg, (PrimitiveArgsBuilder) arg);
            case 4:
                return VinEntryIO.buildLookupArgs((Integer) firstArg, (VINLookupMode) secondArg, (PrimitiveArgsBuilder) arg);
            case 5:
                return LiveDataInput.buildSensorArgs((LiveDataInput) firstArg, (Moshi) secondArg, (PrimitiveArgsBuilder) arg);
            case 6:
                return TimerViewKt.createTimerEffect((State) firstArg, (kotlin.Lazy) secondArg, (DisposableEffectScope) arg);
            case 7:
                return NetworkActionItemRepo.putUnknownTypeOfBridge((NetworkActionItemRepo) firstArg, (ActionItem) secondArg, (PrimitiveArgsBuilder) arg);
            case 8:
                return ExtensionsKt.fillFailedClearCodesArgs((PullState.PullError) firstArg, (CodesClearMode) secondArg, (PrimitiveArgsBuilder) arg);
            case 9:
                return ForegroundPullSensorScanProcess.trackOdometerUnusable((ParsedResponse) firstArg, (Map) secondArg, (PrimitiveArgsBuilder) arg);
            case 10:
                return ForegroundPullSensorScanProcess.trackOdometerWithData((Integer) firstArg, (Map) secondArg, (PrimitiveArgsBuilder) arg);
            case 11:
                return BuyersGuideActivity.populateNavGraph((NavHostController) firstArg, (BuyersGuideActivity) secondArg, (NavGraphBuilder) arg);
            case 12:
                NavDestination destination = (NavDestination) firstArg;
                androidx.navigation.NavController controllerState = (androidx.navigation.NavController) secondArg;
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) arg;
                // Throws before any option is set if the builder is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
                navOptionsBuilder.anim(anim -> {
                    anim.setEnter(0);
                    anim.setExit(0);
                    return Unit.INSTANCE;
                });
                // Only graph destinations (NavGraph) get pop-up settings. Other destinations return
                // with just the two animations zeroed above.
                if (destination instanceof NavGraph) {
                    // getHierarchy yields the destination itself first and then each parent up to
                    // the root graph, so the loop compares from the innermost level outward. Take
                    // a graph G nested in root R. If the current entry's parent is R, the loop
                    // checks G, then matches R and exits without calling popUpTo. If the current
                    // parent is some other graph S, nothing matches and the pop branch runs.
                    Iterator hierarchy = NavDestination.Companion.getHierarchy(destination).iterator();
                    NavDestination ancestor;
                    NavDestination current;
                    // Pop up to the start destination unless the current parent is already in this destination's hierarchy
                    do {
                        // Reached only when no ancestor of the destination equals the parent of
                        // the current entry. The pop target is then the graph's start destination,
                        // popped inclusively.
                        if (!hierarchy.hasNext()) {
                            // The start destination is taken from the controller's whole graph,
                            // not from the destination. findStartDestination follows nested start
                            // destinations down to a non-graph destination.
                            NavGraph graph = controllerState.getGraph();
                            navOptionsBuilder.popUpTo(NavGraph.Companion.findStartDestination(graph).getId(), popUpTo -> {
                                // Inclusive also removes the start destination's own entry, so the
                                // back stack is emptied up to and including it before the new
                                // destination is added.
                                popUpTo.setInclusive(true);
                                return Unit.INSTANCE;
                            });
                            break;
                        }
                        ancestor = (NavDestination) hierarchy.next();
                        // The current destination is re-read on every pass. When it is null, the
                        // comparison is against null, which no hierarchy element equals, so the
                        // loop runs to the pop branch.
                        current = controllerState.getCurrentDestination();
                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(ancestor, current != null ? current.getParent() : null));
                }
                return Unit.INSTANCE;
            case 13:
                // Builds a ClickHandler with its own case number 6 and the two captured values.
                // The call argument is not used.
                return new ClickHandler(6, (State) firstArg, (androidx.navigation.compose.ComposeNavigator) secondArg);
            case 14:
                androidx.navigation.NavController navController = (NavHostController) firstArg;
                LifecycleOwner owner = (LifecycleOwner) secondArg;
                // The owner is set when the effect starts. The returned result does nothing on
                // dispose, so this code leaves the owner in place when the effect leaves
                // composition.
                navController.setLifecycleOwner(owner);
                return (androidx.compose.runtime.DisposableEffectResult) () -> { };
            case 15:
                return com.jalrirel.android.componentlibrary.ExtensionsKt.disposableLifecycleEffect((LifecycleOwner) firstArg, (MutableState) secondArg, (DisposableEffectScope) arg);
            case 16:
                org.kodein.di.bindings.EagerSingleton lazyBinding = (org.kodein.di.bindings.EagerSingleton) firstArg;
                org.kodein.di.bindings.BindingDI bindingContext = (org.kodein.di.bindings.BindingDI) secondArg;
                // Only rejects a null argument; the Unit value itself is not used.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Unit) arg, "<unused var>");
                // When e is null, d is read and written below with no lock. Otherwise d is
                // rechecked inside a block synchronized on e, so two callers taking that branch do
                // not both run the creator.
                Object lock = lazyBinding.e;
                Object value = lazyBinding.d;
                // A non-null d is returned as is, and the creator runs only while d is null. If
                // the creator returns null, d stays null and the creator runs again on the next
                // call.
                if (value == null) {
                    if (lock == null) {
                        value = lazyBinding.d;
                        if (value == null) {
                            // The creator receives the binding context wrapped in a
                            // NoArgBindingDIWrap, and its result is stored in d before being
                            // returned.
                            value = lazyBinding.getCreator().invoke(new org.kodein.di.bindings.NoArgBindingDIWrap(bindingContext));
                            lazyBinding.d = value;
                        }
                    } else {
                        synchronized (lock) {
                            value = lazyBinding.d;
                            if (value == null) {
                                value = lazyBinding.getCreator().invoke(new org.kodein.di.bindings.NoArgBindingDIWrap(bindingContext));
                                lazyBinding.d = value;
                            }
                        }
                    }
                }
                return value;
            case 17:
                org.kodein.di.bindings.EagerSingleton lazyBinding2 = (org.kodein.di.bindings.EagerSingleton) firstArg;
                org.kodein.di.DI.Key bindingKey = (org.kodein.di.DI.Key) secondArg;
                org.kodein.di.DirectDI readyScope = (org.kodein.di.DirectDI) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readyScope, "$this$onReady");
                // Unlike case 16, the context is built here from the scope passed in plus the
                // captured key, instead of being captured beforehand.
                org.kodein.di.internal.BindingDIImpl readyContext = new org.kodein.di.internal.BindingDIImpl(readyScope, bindingKey);
                Unit unit = Unit.INSTANCE;
                Object lock2 = lazyBinding2.e;
                // Uses the same create-only-while-null rule as case 16, but the created value is
                // not returned. The call yields Unit, so its only effect is setting d.
                if (lazyBinding2.d == null) {
                    if (lock2 == null) {
                        if (lazyBinding2.d == null) {
                            lazyBinding2.d = lazyBinding2.getCreator().invoke(new org.kodein.di.bindings.NoArgBindingDIWrap(readyContext));
                        }
                    } else {
                        synchronized (lock2) {
                            if (lazyBinding2.d == null) {
                                lazyBinding2.d = lazyBinding2.getCreator().invoke(new org.kodein.di.bindings.NoArgBindingDIWrap(readyContext));
                            }
                        }
                    }
                }
                return unit;
            case 18:
                Factory factoryBinding = (Factory) firstArg;
                org.kodein.di.bindings.BindingDI factoryContext = (org.kodein.di.bindings.BindingDI) secondArg;
                // Forwards the context and the raw call argument to the function in d and returns
                // its result unchanged; nothing is stored between calls.
                return factoryBinding.d.invoke(factoryContext, arg);
            case 19:
                Provider providerBinding = (Provider) firstArg;
                org.kodein.di.bindings.BindingDI providerContext = (org.kodein.di.bindings.BindingDI) secondArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Unit) arg, "<unused var>");
                // Unlike case 16, no value is kept, so the creator runs on every invocation.
                return ((Function1) providerBinding.getCreator()).invoke(new org.kodein.di.bindings.NoArgBindingDIWrap(providerContext));
            case 20:
                return ImageCaptureKt.deliverPickedImage((Context) firstArg, (Function1) secondArg, (Uri) arg);
            case 21:
                return com.jalrirel.android.scanprep.internal.ExtensionsKt.putScanPrepResponseUnit((ScanPrepResponse) firstArg, (Moshi) secondArg, (PrimitiveArgsBuilder) arg);
            case 22:
                return NoDtcHubActivity.buildNoDtcHubNavGraph((NavHostController) firstArg, (NoDtcHubActivity) secondArg, (NavGraphBuilder) arg);
            case 23:
                TypeToken typeToken = (TypeToken) firstArg;
                DITreeImpl container = (DITreeImpl) secondArg;
                Triple triple = (Triple) arg;
                // Throws if triple is null. Its first element must be a TypeChecker, or the cast
                // below fails.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(triple, "triple");
                org.kodein.di.internal.TypeChecker matcher = (org.kodein.di.internal.TypeChecker) triple.getFirst();
                // When the triple's checker accepts the token directly, the triple comes back
                // unchanged and the translator list in c0 is not read.
                if (matcher.check(typeToken)) {
                    return triple;
                }
                // Walks c0 in list order and stops at the first binding whose context type accepts the
                // token and whose scope type the matcher accepts. Earlier entries win. An empty list or
                // no match gives null.
                Iterator bindings = ((ArrayList) container.c0).iterator();
                Object found;
                org.kodein.di.bindings.ContextTranslator candidate;
                do {
                    if (!bindings.hasNext()) {
                        found = null;
                        break;
                    }
                    found = bindings.next();
                    candidate = (org.kodein.di.bindings.ContextTranslator) found;
                } while (!candidate.getContextType().isAssignableFrom(typeToken) || !matcher.a(candidate.getScopeType()));
                org.kodein.di.bindings.ContextTranslator match = (org.kodein.di.bindings.ContextTranslator) found;
                if (match != null) {
                    // The result keeps the triple's first two elements and puts the found
                    // translator in third place.
                    result = new Triple(triple.getFirst(), triple.getSecond(), match);
                }
                return result;
            case 24:
                return DiskLruCache.Editor.a((DiskLruCache) firstArg, (DiskLruCache.Editor) secondArg, (IOException) arg);
            case 25:
                return SessionClient.Impl.buildUsoStateArgs((String) firstArg, (UsoState) secondArg, (PrimitiveArgsBuilder) arg);
            case 26:
                return PremiumOverrideDialogKt.applyPremiumOverride((Function1) firstArg, (Function0) secondArg, (PremiumOverride) arg);
            case 27:
                return VinOverrideDialogKt.applyOverrideMode((Function0) firstArg, (kotlin.Lazy) secondArg, (VinOverrideMode) arg);
            default:
                return ((MileageUpdateActivity.Companion) null)
                        .putRequestArgs((Moshi) firstArg, (MileageUpdateActivity.MileageUpdateRequest) secondArg, (PrimitiveArgsBuilder) arg);
        }
    }
}
