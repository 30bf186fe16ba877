package com.jalrirel.android.renlanex

import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton


/**
 * The label string matches this val's name. One history view model serves the report page and its
 * detail routes, which read the report it loaded.
 */
val renlaNexModule = DI.Module("RenlaNexModule") {
    bind<RenlaNexViewModel>() with singleton { RenlaNexViewModel(instance(), instance(), instance()) }
}
