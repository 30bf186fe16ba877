/*
 * Registers a DI binding that builds the reset-password view model with a default dispatcher, the
 * reset token read from the hosting activity's intent (possibly null), and two injected clients.
 */
package com.jalrirel.android.usersetup

import android.app.Activity
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val ResetPasswordModule = DI.Module("ResetPasswordModule") {
    bind<ResetPasswordViewModelFoo>() with androidxViewModel<ResetPasswordViewModelFoo.Impl>(
        creator = {
            ResetPasswordViewModelFoo.Impl(
                defaultViewModelDispatcher(),
                ResetPasswordActivity.getToken(context.intent),
                instance(),
                instance(),

            )
        }
    )
}
