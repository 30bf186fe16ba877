/*
 * Captures EnterMileageDeepLink through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EnterMileageDeepLink

import org.kodein.type.TypeReference

class EnterMileageDeepLinkType : TypeReference<EnterMileageDeepLink>()
