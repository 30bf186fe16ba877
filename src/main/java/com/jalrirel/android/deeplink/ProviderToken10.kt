/*
 * Lets Kodein read EnterMileageDeepLink from this generic superclass signature.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EnterMileageDeepLink
import org.kodein.type.TypeReference

class ProviderToken10 : TypeReference<EnterMileageDeepLink>()
