/*
 * Captures ActiveRecallsDeepLink as a generic type argument that Kodein can read at runtime.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink

import org.kodein.type.TypeReference

class ActiveRecallsDeepLinkToken : TypeReference<ActiveRecallsDeepLink>()
