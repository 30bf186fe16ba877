/*
 * Captures LogbookDeepLink through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.LogbookDeepLink

import org.kodein.type.TypeReference

class LogbookDeepLinkType : TypeReference<LogbookDeepLink>()
