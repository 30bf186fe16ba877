/*
 * Records the same-package LogbookDeepLink as a runtime-visible type argument through
 * TypeReference.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

internal class LogbookDeepLinkProviderType : TypeReference<LogbookDeepLink>()
