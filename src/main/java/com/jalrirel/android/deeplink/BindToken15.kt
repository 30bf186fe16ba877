/*
 * Lets Kodein read EnterMileageDeepLink through TypeReference's generic superclass.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EnterMileageDeepLink
import org.kodein.type.TypeReference

class BindToken15 : TypeReference<EnterMileageDeepLink>()
