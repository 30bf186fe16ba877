/*
 * Subclassing TypeReference keeps ActiveRecallsDeepLink readable at runtime despite generic
 * erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import org.kodein.type.TypeReference

internal class ActiveRecallsDeepLinkBindType : TypeReference<ActiveRecallsDeepLink>()
