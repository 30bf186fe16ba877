/*
 * Kodein type token for LogoutHandler, read from the generic superclass.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.logout.LogoutHandler

import org.kodein.type.TypeReference

@Suppress("ClassName")
class LogoutHandlerType : TypeReference<LogoutHandler>()
