package com.jalrirel.android.settings

import org.kodein.di.bindings.NoArgBindingDI
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.settings.ui.logout.CommonLogoutHandler
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object CommonLogoutHandlerBinding : Lambda<CommonLogoutHandler>(1),
        Function1<NoArgBindingDI<*>, CommonLogoutHandler> {
    /**
     * Needs the session client and the selected-vehicle store. It is resolved from NoArgBindingDI, while the
     * view models take an ActivityBindingContext.
     */
    override fun invoke(provider: NoArgBindingDI<*>): CommonLogoutHandler = CommonLogoutHandler(provider
            .instance<SessionClient>(), provider.instance<SelectedVehicleStore>())
}
