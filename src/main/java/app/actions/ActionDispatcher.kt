/*
 * Wraps a case number and two untyped values into a no-argument function, so a handler can be
 * chosen now and run later. The constructors only store caseId, target and argument. invoke
 * switches on caseId, casts target and argument to the types that case expects, and forwards them
 * to one handler, returning that handler's result. Nothing is cached, so each call to invoke runs
 * its handler again. A target or argument of the wrong runtime type throws ClassCastException at
 * invoke time, not at construction.
 */
package app.actions

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import android.content.Context
import com.jalrirel.android.batterypage.internal.BatteryViewModel
import com.jalrirel.android.batterypage.internal.elements.forwardRetryRequest
import com.jalrirel.android.batterypage.internal.elements.invokeResourceLinkClick
import com.jalrirel.android.batterypage.internal.elements.onReplacementCardClicked
import com.jalrirel.android.batterypage.internal.elements.onRestingVoltageCardClicked
import com.jalrirel.android.batterypage.internal.restingvoltagetest.RestingVoltageViewModel
import com.jalrirel.android.batterypage.internal.restingvoltagetest.handleBackPressed
import com.jalrirel.android.buyersguide.components.loadVehicleValue
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.jalrirel.android.findmechanic.internal.pages.callPhoneNumber
import com.jalrirel.android.findmechanic.internal.pages.invokeScheduleTapped
import com.jalrirel.android.renlanex.navigateToVehicleHistory
import com.jalrirel.android.livedata.internal.Gauge
import com.jalrirel.android.livedata.internal.pages.radialGaugePercent
import com.jalrirel.android.mainactivity.mainpull.PullState
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.onHealthGaugeVehicleKeys
import com.jalrirel.android.mainactivity.scanpage.elements.invokeNoIssuesCallback
import com.jalrirel.android.oilpage.internal.components.OilWearItemResource
import com.jalrirel.android.oilpage.internal.components.invokeRetryRequest
import com.jalrirel.android.oilpage.internal.components.openResourceLink as openOilResourceLink
import com.jalrirel.android.ownershipcalculator.ui.components.MaintenanceItemResource
import com.jalrirel.android.ownershipcalculator.ui.components.openResourceLink as openMaintenanceResourceLink
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.ui.SellPageActivity
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.internal.ui.WebSearch
import com.jalrirel.android.recalls.internal.ui.invokeRecallSelected
import com.jalrirel.android.scanprep.internal.pages.invokeResultCallback
import com.jalrirel.android.sensor.SearchSensorResult
import com.jalrirel.android.tirespage.internal.BatteryWearItemResource
import com.jalrirel.android.tirespage.internal.openResourceLink as openTiresResourceLink
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.OilViewModel
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemResource
import com.jalrirel.android.wiperspage.internal.compose.onReplacementSelected
import com.jalrirel.android.wiperspage.internal.compose.resourceLinkClickAdapter
import org.kodein.di.android.ClosestKt
import androidx.navigation.compose.DialogNavigator
import org.kodein.di.bindings.Singleton
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.ws.RealWebSocket
import org.kodein.type.TypeToken
import org.kodein.type.erasedComp

/**
 * Deferred call that, when invoked, runs the action selected by [caseId] with [target] and [argument].
 */
class ActionDispatcher(val caseId: Int, val target: Any?, val argument: Any?)
    : Function0<Any?> {

    /**
     * Fixes caseId to 18, which pops the NavigatorState back to entry; flag is accepted but never
     * read.
     */
    constructor(tracker: androidx.navigation.NavigatorState, entry: androidx.navigation.NavBackStackEntry, flag: Boolean) : this(18, tracker, entry)

    /**
     * Parameters arrive in the order argument, target, flag, caseId and are rearranged into the
     * primary constructor's order; flag is ignored.
     */
    constructor(argument: Any?, target: Any?, flag: Boolean, caseId: Int) : this(caseId, target, argument)

    /**
     * Most branches return their handler's value directly; only cases 18 and 21 fall through and
     * yield Unit.
     */
    override fun invoke(): Any? {
        // Any caseId without its own branch, such as -1 or 29, goes to the else branch and is
        // treated as a no-issues callback with a PullState.Complete argument.
        when (caseId) {
            // Casts to Function1 with type arguments are checked only as Function1 at runtime
            // because of erasure, so a lambda with the wrong parameter type fails later, inside
            // the handler.
            0 -> return callPhoneNumber(target as Function1<String, Unit>, argument as String)
            1 -> return invokeScheduleTapped(target as Function1<ShopPickerViewModel.State.ShopsLoaded.ShopListItem, Unit>, argument as ShopPickerViewModel.State.ShopsLoaded.ShopListItem)
            2 -> return openTiresResourceLink(target as Function1<BatteryWearItemResource, Unit>, argument as BatteryWearItemResource)
            3 -> return invokeRetryRequest(target as Function1<OilViewModel.Event, Unit>, argument as OilViewModel.Event)
            4 -> return openOilResourceLink(target as Function1<OilWearItemResource, Unit>, argument as OilWearItemResource)
            // Unlike most cases, the handler here takes argument first and target second.
            5 -> return navigateToVehicleHistory(argument as State<Nothing>, target as Function1<Any?, Unit>)
            6 -> return openMaintenanceResourceLink(target as Function1<MaintenanceItemResource, Unit>, argument as MaintenanceItemResource)
            7 -> return SellPageActivity.onAwaitingCheckoutRetry(target as SellPageActivity, argument as PremiumSellViewModel.State.AwaitingUserAction)
            8 -> return radialGaugePercent(target as Gauge, argument as State<Nothing>)
            9 -> return invokeRecallSelected(target as Function1<RecallAlert, Unit>, argument as RecallAlert)
            10 -> return WebSearch.onSearch(target as Context, argument as String)
            // This BatteryWearItemResource is the batterypage type, not the tirespage one imported
            // for case 2.
            11 -> return invokeResourceLinkClick(target as Function1<Any?, Unit>, argument as com.jalrirel.android.batterypage.internal.elements.BatteryWearItemResource)
            12 -> return onReplacementCardClicked(target as BatteryViewModel.State, argument as MutableState)
            13 -> return onRestingVoltageCardClicked(target as BatteryViewModel.State, argument as () -> Unit)
            14 -> return forwardRetryRequest(target as Function1<Any?, Unit>, argument as BatteryViewModel.Event)
            15 -> return handleBackPressed(target as RestingVoltageViewModel.State, argument as () -> Unit)
            16 -> return resourceLinkClickAdapter(target as Function1<WiperWearItemResource, Unit>, argument as WiperWearItemResource)
            17 -> return onReplacementSelected(target as kotlin.jvm.functions.Function2<Any?, Any?, Unit>, argument as WiperReplacement)
            // No return in this branch, so after popping, control reaches the final return Unit.
            18 -> {
                val tracker = target as androidx.navigation.NavigatorState
                val entry = argument as androidx.navigation.NavBackStackEntry
                // Keeps only the entries below popUpTo; popUpTo and everything after it are dropped.
                // For example, [A, B, C] with entry B becomes [A]. If entry is not in the
                // list, every element is kept, so the stored list is unchanged.
                tracker.pop(entry, false)
            }
            // target may be null here because the cast is to Int?.
            19 -> return loadVehicleValue(target as Int?, argument as kotlin.Lazy<Nothing>)
            20 -> {
                val block = target
                // The Context comes from invoking the delegate provider's getContext function, so
                // that function runs on every invoke; target is passed on uncast.
                return ClosestKt.a(((argument as org.kodein.di.android.LazyContextDIPropertyDelegateProvider).getContext as Function0<*>).invoke() as Context, block)
            }
            // The popBackStack result is discarded and this case returns Unit.
            21 -> (target as DialogNavigator).popBackStack(argument as androidx.navigation.NavBackStackEntry, false)
            22 -> return onHealthGaugeVehicleKeys(target as Function1<VehicleKeys, Unit>, argument as VehicleKeys)
            23 -> {
                val binding = target as Singleton<Any, Any>
                val ctxHolder = argument as org.kodein.di.bindings.BindingDI<Any>
                // Runs the binding's creator on every invoke, so each call produces a fresh
                // instance rather than reusing an earlier one.
                val instance = binding.creator.invoke(org.kodein.di.bindings.NoArgBindingDIWrap(ctxHolder))
                // The Reference's supplier lambda returns the same instance that was just created.
                return org.kodein.di.bindings.Reference(instance) { instance }
            }
            24 -> {
                // Looks up the set binding registered for a Set of the element type under the element's tag
                val element = target as org.kodein.di.internal.DIBuilderImpl.SetBinder<*>
                val builder = argument as org.kodein.di.internal.DIBuilderImpl
                // Builds the Set type from the element's binding type; for an element type of
                // String this gives Set<String>.
                val typeToken = erasedComp(Set::class, element.setBindingType as TypeToken<*>)
                val sourceType = TypeToken.Any
                val contextType = TypeToken.Unit
                // The tag may be null, since it is cast to String?.
                val bindingKey = org.kodein.di.DI.Key(sourceType, contextType, typeToken, element.setBindingTag as String?)
                // A missing key gives null here, which skips to the "No set binding" exception.
                val bindingList = builder.d.a[bindingKey] as List<*>?
                if (bindingList != null) {
                    // Only the first definition for the key is examined; an empty list yields null
                    // and also reaches the final exception.
                    val definition = bindingList.firstOrNull() as org.kodein.di.DIDefining<*, *, *>?
                    if (definition != null) {
                        val binding2 = definition.binding
                        val descriptor = binding2 as? org.kodein.di.bindings.SetBinding<*, *>
                        // A key bound to anything other than an org.kodein.di.bindings.SetBinding is rejected. The message
                        // names the type the binding reports.
                        if (descriptor == null) {
                            val bType = binding2.factoryName()
                            // For example, a key bound through a plain singleton would be reported
                            // with that binding's factoryName in place of bType.
                            throw IllegalStateException("$bindingKey is associated to a $bType while it should be associated with bindingSet")
                        }
                        // The SetBinding itself is returned, not an instance built from it.
                        return descriptor
                    }
                }
                // Reached when the key has no entry or its definition list is empty.
                throw IllegalStateException("No set binding to $bindingKey")
            }
            25 -> return invokeResultCallback(target as Function1<SearchSensorResult, Unit>, argument as SearchSensorResult)
            // Cases 26 to 28 only cast and forward; the Ref.ObjectRef casts are star-projected, so
            // a ref holding any element type passes.
            26 -> return Http2Connection.ReaderRunnable.e(target as Http2Connection, argument as Http2Stream)
            27 -> return Http2Connection.ReaderRunnable.b(target as Http2Connection, argument as Ref.ObjectRef<*>)
            28 -> return RealWebSocket.d(target as Ref.ObjectRef<*>, argument as Ref.ObjectRef<*>)
            else -> return invokeNoIssuesCallback(target as kotlin.jvm.functions.Function2<Any?, Any?, Unit>, argument as PullState.Complete)
        }
        // Only cases 18 and 21 reach this line, because every other branch returns earlier.
        return Unit
    }
}
