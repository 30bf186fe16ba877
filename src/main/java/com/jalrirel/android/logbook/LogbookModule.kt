package com.jalrirel.android.logbook

import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * The logbook's view model: one for the app, so the main screen's last-scan card and the logbook
 * screen show the same logs.
 */
val logbookModule = DI.Module("LogbookModule") {
    bind<LogbookViewModel>() with singleton {
        LogbookViewModel(instance(), instance(), defaultViewModelDispatcher(), instance())
    }
}
