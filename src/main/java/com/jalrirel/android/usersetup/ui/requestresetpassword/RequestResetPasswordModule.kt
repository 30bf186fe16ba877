package com.jalrirel.android.usersetup.ui.requestresetpassword

import com.jalrirel.android.extensions.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val RequestResetPasswordModule = DI.Module("RequestResetPasswordModule") {
    // Activity-scoped view model; the viewModel helper also starts its coroutines
    bind<RequestResetPasswordViewModel>() with viewModel {
        // Both constructor arguments are resolved by type from the enclosing container, so each
        // needs a matching binding.
        DefaultRequestResetPasswordViewModel(
            directDI.instance(),
            directDI.instance()
        )
    }
}
