/*
 * Exposes a set of provider and module-definition functions as one function object, picked by the
 * integer id. invoke casts its untyped argument to the type the chosen branch expects and returns
 * that branch's result. Ids 0, 1 and 13 to 15 forward to zip code and hotline helpers, and ids 9
 * to 12 forward to mile-label helpers. Ids 2 to 8 unwrap contexts or walk navigation nodes, and id
 * 16 registers context bindings on a module builder. Ids 17 to 28 and every other id read a system
 * service or another property from the context behind a ContextProviderScope.
 */
package app.di.providers

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.app.Fragment
import android.app.SearchManager
import android.appwidget.AppWidgetManager
import android.content.AbstractThreadedSyncAdapter
import android.content.Context
import android.content.ContextWrapper
import android.content.Loader
import android.content.pm.LauncherApps
import android.content.pm.ShortcutManager
import android.hardware.fingerprint.FingerprintManager
import android.hardware.usb.UsbManager
import android.location.LocationManager
import android.telecom.TelecomManager
import android.telephony.CarrierConfigManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import binding.BindingSpec
import binding.ContextProviderScope
import binding.ProviderContext
import builder.BindingModuleBuilder
import com.jalrirel.android.buyersguide.components.formatMiles
import com.jalrirel.android.buyersguide.components.getHundredThousandMilesLabel
import com.jalrirel.android.buyersguide.components.hundredThousandMilesLabel
import com.jalrirel.android.buyersguide.components.identity
import com.jalrirel.android.repairtools.mechanichotline.createMechanicHotlineEngagementService
import com.jalrirel.android.repairtools.mechanichotline.createMechanicHotlineViewModel
import com.jalrirel.android.repairtools.mechanichotline.defineMechanicHotlineModule
import com.jalrirel.android.zipcode.createZipCodeProvider
import com.jalrirel.android.zipcode.defineZipCodeModule
import lifecycle.InitializerScope
import module.ModuleBuilder
import navigation.ModuleState
import navigation.NavGroup
import navigation.NavRoot
import org.kodein.type.generic

/**
 * Dispatches to one of several provider functions, selected by [id].
 */
class ProviderDispatch(val id: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg with a plain `as`, so an argument of the wrong type throws
     * ClassCastException instead of returning null. Ids outside 0..28 never fail the match; they
     * all fall to the last branch, so id 42 returns the InputMethodManager of the scoped context.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            // Ids 0 and 1 only cast the argument and pass it on to the zip code functions.
            0 -> defineZipCodeModule(arg as ModuleBuilder)

            1 -> createZipCodeProvider(arg as ProviderContext)

            // A ContextWrapper yields its base context and any other Context yields null. Ids 2, 3
            // and 5 give the same result, written in different forms.
            2 -> { val context = arg as Context; (context as? ContextWrapper)?.baseContext }

            3 -> { val context = arg as Context; (context as? ContextWrapper)?.baseContext }

            // The cast only checks the argument's type, and its value is discarded. Each call
            // returns a new ModuleState.
            4 -> { arg as InitializerScope; ModuleState() }

            5 -> {
                val context = arg as Context
                val wrapper = if (context is ContextWrapper) context else null
                wrapper?.baseContext
            }

            // The safe cast yields null when the context is not an Activity, for example an
            // Application context.
            6 -> { val context = arg as Context; (context as? Activity) }

            7 -> { val receiver = arg as NavRoot; receiver.parent }

            8 -> {
                val root = arg as NavRoot
                // Only a group has a start child to descend into
                if (root is NavGroup) {
                    // This descends exactly one level, resolving the child registered under the
                    // resolver's own startId.
                    val resolver = root.childResolver
                    resolver.resolve(resolver.startId)
                } else {
                    null
                }
            }

            // Ids 9 to 12 require a boxed Int argument and return what the mile-label helpers
            // return for it.
            9 -> hundredThousandMilesLabel(arg as Int)

            10 -> formatMiles(arg as Int)

            11 -> identity(arg as Int)

            12 -> getHundredThousandMilesLabel(arg as Int)

            13 -> defineMechanicHotlineModule(arg as ModuleBuilder)

            14 -> createMechanicHotlineEngagementService(arg as ProviderContext)

            15 -> createMechanicHotlineViewModel(arg as ProviderContext)

            16 -> {
                // The builder must also be a BindingModuleBuilder, otherwise the cast below throws
                // before any spec is registered.
                val p = arg as ModuleBuilder
                // Each spec maps a holder type to the context it carries. Fragment.activity is
                // null while the fragment is detached.
                val fragmentSpec = BindingSpec(generic<Fragment>(), generic<Activity>()) { fragment: Fragment -> fragment.activity }
                val builder = p as BindingModuleBuilder
                // The five registrations run in order, so a failure in a later one leaves the
                // earlier ones registered.
                builder.register(fragmentSpec)
                builder.register(BindingSpec(generic<Dialog>(), generic<Context>()) { dialog: Dialog -> dialog.context })
                builder.register(BindingSpec(generic<View>(), generic<Context>()) { view: View -> view.context })
                builder.register(BindingSpec(generic<Loader<*>>(), generic<Context>()) { loader: Loader<*> -> loader.context })
                builder.register(BindingSpec(generic<AbstractThreadedSyncAdapter>(), generic<Context>()) { adapter: AbstractThreadedSyncAdapter -> adapter.context })
                // The registrations take effect on the builder, so the caller receives only Unit.
                Unit
            }

            17 -> {
                // Ids 17 to 27 and the last branch all reach the same Context through
                // contextHolder. If getSystemService returns null for a service, the non-null `as`
                // cast throws instead of returning null.
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            }

            18 -> {
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            }

            19 -> {
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.SEARCH_SERVICE) as SearchManager
            }

            // The main looper belongs to the application's main thread and does not depend on the
            // calling thread.
            20 -> { val p = arg as ProviderContext; ((p as ContextProviderScope).contextHolder.context as Context).mainLooper }

            21 -> {
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.CARRIER_CONFIG_SERVICE) as CarrierConfigManager
            }

            22 -> {
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
            }

            23 -> {
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
            }

            24 -> {
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }

            25 -> {
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            }

            26 -> {
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.USB_SERVICE) as UsbManager
            }

            27 -> {
                val p = arg as ProviderContext
                ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
            }

            // This returns the Resources.Theme attached to the scoped context.
            28 -> { val p = arg as ProviderContext; ((p as ContextProviderScope).contextHolder.context as Context).theme }

            else -> { val p = arg as ProviderContext; ((p as ContextProviderScope).contextHolder.context as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
        }
    }
}
