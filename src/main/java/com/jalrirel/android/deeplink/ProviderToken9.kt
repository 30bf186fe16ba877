/*
 * Records LogbookDeepLink in this subclass's generic superclass signature.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.LogbookDeepLink
import org.kodein.type.TypeReference

class ProviderToken9 : TypeReference<LogbookDeepLink>()
