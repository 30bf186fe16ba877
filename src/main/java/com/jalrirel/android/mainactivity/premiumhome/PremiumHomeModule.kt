/*
 * Registers Kodein bindings for the premium home screen: one view model per activity-retained
 * scope, and an engagement object built anew on each request. The view model binding fetches its
 * instance through the activity's ViewModelStore. The factory there calls provideViewModel only
 * when the store holds nothing under the key. provideViewModel resolves billing, engagement,
 * GraphQL, user store, cancellation variables, checkout and device from the container, so those
 * types must be bound by modules loaded with this one.
 */
package com.jalrirel.android.mainactivity.premiumhome

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.appbilling.UpselleryCheckout
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.device.device
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.PremiumHomeViewModel
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.SharedCancellationVariables
import com.jalrirel.android.session.internal.CurrentUserStore
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.type.generic

val premiumHomeModule = DI.Module("PremiumHomeModule") { registerModuleBindings() }

private fun DI.Builder.registerModuleBindings() {
    // Kept as a function reference so the factory lambda below can call it lazily, only when the
    // store has to create an instance.
    val viewModelFactory = ::provideViewModel

    // One view model per activity, obtained from the activity's ViewModelStore
    bind<PremiumHomeViewModel>() with scoped(ActivityRetainedScope).singleton {
        // The scope context is cast to the activity; any other context type fails here with a
        // ClassCastException.
        val realContext = context as AppCompatActivity

        // factory that delegates to provideViewModel
        val lambdaProvider: () -> ViewModelProvider.Factory = {
            SimpleBlockViewModelProvider { viewModelFactory.invoke(this) }
        }

        val storeProvider: () -> ViewModelStore = { realContext.viewModelStore }

        // extrasProvider may be nullable lambda; we call it if present else default
        val extrasProvider: (() -> CreationExtras)? = null
        val extrasFallback: () -> CreationExtras = { realContext.defaultViewModelCreationExtras }

        val store = storeProvider.invoke()
        val factory = lambdaProvider.invoke()
        val extras = extrasProvider?.invoke() ?: extrasFallback.invoke()
        val viewModelProvider = ViewModelProvider(store, factory, extras)
        val viewModelClass = PremiumHomeViewModel::class
        // qualifiedName is null only for local or anonymous classes, which cannot serve as a key.
        val className = viewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key repeats the format of ViewModelProvider's default key, so a plain
        // get(PremiumHomeViewModel::class.java) elsewhere on the same store returns this same
        // instance.
        viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", viewModelClass.java)
    }

    // A provider binding, so each resolution, including the one inside provideViewModel, gets a
    // fresh engagement object.
    bind<PremiumHomeEngagement>() with provider { provideEngagement(this) }
}

private fun provideEngagement(di: NoArgBindingDI<*>): PremiumHomeEngagement {
    val directDI = di.directDI
    val mixpanel = directDI.Instance(generic<Mixpanel>(), null)
    val logger: Logger = LogManager.getLogger()
    return PremiumHomeEngagement(
        mixpanel,
        logger
    )
}

/**
 * Each dependency is looked up by type with a null tag, so only untagged bindings match.
 */
private fun provideViewModel(di: NoArgBindingDI<*>): PremiumHomeViewModel {
    val fallback = defaultViewModelDispatcher()
    val directDI = di.directDI
    val billing = directDI.Instance(generic<AppBilling>(), null)
    val directDI2 = di.directDI
    val engagement = directDI2.Instance(generic<PremiumHomeEngagement>(), null)
    val directDI3 = di.directDI
    val graphQl = directDI3.Instance(generic<GraphQlClient>(), null)
    val directDI4 = di.directDI
    val currentUser = directDI4.Instance(generic<CurrentUserStore>(), null)
    val logger: Logger = LogManager.getLogger()
    val directDI5 = di.directDI
    val sharedVariables = directDI5.Instance(generic<SharedCancellationVariables>(), null)
    val directDI6 = di.directDI
    val checkout = directDI6.Instance(generic<UpselleryCheckout>(), null)
    val device: Device = di.device
    return PremiumHomeViewModel(
        fallback,
        billing,
        engagement,
        graphQl,
        currentUser,
        logger,
        sharedVariables,
        checkout,
        device
    )
}
