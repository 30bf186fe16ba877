/*
 * Subclass preserves LogbookDeepLink as a reified type for Kodein.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.LogbookDeepLink
import org.kodein.type.TypeReference

class BindToken14 : TypeReference<LogbookDeepLink>()
