package com.jalrirel.android.logbook

import org.kodein.di.DI

/**
 * This module declares no bindings, so including it adds nothing.
 */
val LogbookModule = DI.Module("LogbookModule") { }
