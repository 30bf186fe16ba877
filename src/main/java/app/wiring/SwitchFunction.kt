/*
 * Packs several unrelated one-argument callbacks into one Function1 object. Each instance holds up
 * to three captured values and a fixed case number, and invoke casts those values back and passes
 * them, with the call's argument, to the function that case selects. The general constructor takes
 * the case number directly. The three typed constructors fix cases 0, 6 and 7 and put their
 * arguments in the slots those cases read. Cases 4 and 5 keep a scope registry in a shared Ref
 * across calls.
 */
package app.wiring

import android.content.Context
import app.actions.ActionDispatcher
import app.actions.DeferredPageCall
import androidx.navigation.compose.DialogHostKt$DialogHost$lambda$3$1$0$0$$inlined$onDispose$1
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalrirel.android.componentlibrary.extensions.deliverSavedImage
import com.jalrirel.android.componentlibrary.graphicsLayerBlock
import com.jalrirel.android.mainactivity.vehiclepicker.onDismissFailure
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel
import com.jalrirel.android.usersetup.internal.buildUserSetupGraph
import com.jalrirel.android.usersetup.internal.pages.onFooterLinkClicked
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import org.kodein.di.bindings.BindingDI
import org.kodein.di.bindings.Multiton
import org.kodein.di.bindings.ScopeKey
import org.kodein.di.bindings.ScopeRegistry
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import androidx.compose.material3.SheetState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * Single [Function1] that runs one of several lambda bodies, chosen by [caseId].
 */
class SwitchFunction : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 7 have their own branch, and any other value,
     * including negatives, falls to the last one.
     */
    val caseId: Int
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(arg1: Any?, arg2: Any?, arg3: Any?, caseId: Int) {
        this.caseId = caseId
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(
        arg1: Function1<*, *>,
        arg2: NavHostController,
        arg3: Function1<*, *>,
    ) {
        this.caseId = 0
        this.arg1 = arg1
        // The second function goes to arg2 and the controller to arg3, the reverse of parameter
        // order, because case 0 reads arg3 as the NavHostController and arg2 as the second
        // function.
        this.arg2 = arg3
        this.arg3 = arg2
    }

    constructor(
        arg1: Context,
        arg2: Function1<*, *>,
        arg3: MutableState<*>,
    ) {
        this.caseId = 6
        // The Context lands in arg2 and the function in arg1, the reverse of parameter order,
        // because case 6 casts them from those slots.
        this.arg1 = arg2
        this.arg2 = arg1
        this.arg3 = arg3
    }

    constructor(
        arg1: NavHostController,
        arg2: ScanPrepActivity,
        arg3: ResolveSensorViewModel.SensorsInRangeState,
    ) {
        // The activity goes to arg1, the state to arg2 and NavHostController to arg3, matching the casts in case
        // 7.
        this.caseId = 7
        this.arg1 = arg2
        this.arg2 = arg3
        this.arg3 = arg1
    }

    /**
     * p1 is the only per-call input. Each branch casts it to the type its target expects:
     * NavGraphBuilder for cases 0 and 7, Int for case 1, Boolean for case 6 and Throwable for the
     * fallback. A mismatched or null p1 makes the cast throw.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.caseId) {
            0 -> {
                buildUserSetupGraph(
                    this.arg1 as Function1<*, *>,
                    this.arg3 as NavHostController,
                    this.arg2 as Function1<*, *>,
                    p1 as NavGraphBuilder,
                )
            }
            1 -> {
                onFooterLinkClicked(
                    this.arg1 as AnnotatedString,
                    this.arg2 as Function0<*>,
                    this.arg3 as Function0<*>,
                    p1 as Int,
                )
            }
            2 -> {
                val callbacks = this.arg1 as SnapshotStateList<NavBackStackEntry>
                val entry = this.arg2 as NavBackStackEntry
                val state = this.arg3 as androidx.navigation.compose.DialogNavigator
                val cc = p1 as DisposableEffectScope
                // entry is added to callbacks before DialogHostKt$DialogHost$lambda$3$1$0$0$$inlined$onDispose$1 runs, so DialogHostKt$DialogHost$lambda$3$1$0$0$$inlined$onDispose$1 already finds it in the
                // list.
                callbacks.add(entry)
                DialogHostKt$DialogHost$lambda$3$1$0$0$$inlined$onDispose$1(
                    state,
                    entry,
                    callbacks,
                    1,
                )
            }
            3 -> {
                // Case 3 has no typed constructor, so the three MutableFloatState values must come
                // through the general constructor, in the order graphicsLayerBlock takes them.
                graphicsLayerBlock(
                    this.arg1 as MutableFloatState,
                    this.arg2 as MutableFloatState,
                    this.arg3 as MutableFloatState,
                    p1 as androidx.compose.ui.graphics.GraphicsLayerScope,
                )
            }
            4 -> {
                val delegate = this.arg1 as Ref.ObjectRef<ScopeRegistry?>
                val binding = this.arg2 as Multiton<Any, *, *>
                val ctx = this.arg3 as BindingDI<Any>
                // The instance is built on the first call and stored in the shared Ref, so later
                // calls holding the same Ref reuse it instead of asking the binding's scope again.
                val inst = delegate.element
                    ?: binding.scope.getRegistry(ctx.context).also {
                        delegate.element = it
                    }
                // The key combines binding.g with p1, so each distinct p1 gets its own entry in
                // the registry, unlike case 5.
                inst.getOrCreate(
                    ScopeKey(binding.g, p1),
                    creator = DeferredPageCall(binding, ctx, p1, 5)
                )
            }
            5 -> {
                val delegate = this.arg1 as Ref.ObjectRef<ScopeRegistry?>
                val binding = this.arg2 as org.kodein.di.bindings.Singleton<Any, *>
                val ctx = this.arg3 as BindingDI<Any>
                // Same lazy registry lookup as case 4: the first call fills the shared Ref and
                // later calls reuse it.
                val inst = delegate.element
                    ?: binding.scope.getRegistry(ctx.context).also {
                        delegate.element = it
                    }
                // Keyed by binding.g alone, so p1 plays no part, and every call with the same
                // binding uses one key.
                inst.getOrCreate(
                    binding.g,
                    creator = ActionDispatcher(23, binding, ctx)
                )
            }
            6 -> {
                deliverSavedImage(
                    this.arg2 as Context,
                    this.arg1 as Function1<*, *>,
                    this.arg3 as MutableState<*>,
                    p1 as Boolean,
                )
            }
            7 -> {
                ScanPrepActivity.buildScanNavGraph(
                    this.arg3 as NavHostController,
                    this.arg1 as ScanPrepActivity,
                    this.arg2 as ResolveSensorViewModel.SensorsInRangeState,
                    p1 as NavGraphBuilder,
                )
            }
            else -> {
                // Reached for any caseId outside 0 to 7, for example 8. Only the general
                // constructor can produce such a value.
                onDismissFailure(
                    this.arg1 as SheetState,
                    this.arg2 as androidx.navigation.NavController,
                    this.arg3 as Function0<*>,
                    p1 as Throwable,
                )
            }
        }
    }
}
