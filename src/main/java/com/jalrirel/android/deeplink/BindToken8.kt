/*
 * Records ActiveRecallsDeepLink, the type ActiveRecallsDeepLinkProvider returns, for Kodein.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import org.kodein.type.TypeReference

class BindToken8 : TypeReference<ActiveRecallsDeepLink>()
