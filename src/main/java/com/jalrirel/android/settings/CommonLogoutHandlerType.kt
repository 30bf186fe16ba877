/*
 * Kodein type token for CommonLogoutHandler, read from the generic superclass argument.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.logout.CommonLogoutHandler

import org.kodein.type.TypeReference

@Suppress("ClassName")
class CommonLogoutHandlerType : TypeReference<CommonLogoutHandler>()
