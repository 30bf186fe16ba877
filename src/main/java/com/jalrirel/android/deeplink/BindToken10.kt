package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.RenlaNexDeepLink
import org.kodein.type.TypeReference

/**
 * This subclass keeps RenlaNexDeepLink as a type argument readable at runtime.
 */
class BindToken10 : TypeReference<RenlaNexDeepLink>()
