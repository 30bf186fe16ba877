package com.jalrirel.android.settings

import ag.p_2
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.settings.ui.logout.CommonLogoutHandler
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object CommonLogoutHandlerBinding : Lambda<CommonLogoutHandler>(1),
        Function1<p_2<*>, CommonLogoutHandler> {
    /**
     * Needs the session client and the selected-vehicle store. It is resolved from p_2, while the
     * view models take an ActivityBindingContext.
     */
    override fun invoke(provider: p_2<*>): CommonLogoutHandler = CommonLogoutHandler(provider
            .instance<SessionClient>(), provider.instance<SelectedVehicleStore>())
}
