/*
 * Captures EnterMileageDeepLink as a non-erased type argument via Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EnterMileageDeepLink
import org.kodein.type.TypeReference

internal class EnterMileageDeepLinkBindType : TypeReference<EnterMileageDeepLink>()
