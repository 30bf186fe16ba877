/*
 * LogbookDeepLink, resolved from this package, is captured as a non-erased Kodein type argument.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

internal class LogbookDeepLinkBindType : TypeReference<LogbookDeepLink>()
