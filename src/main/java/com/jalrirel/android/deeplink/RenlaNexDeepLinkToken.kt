package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.RenlaNexDeepLink

import org.kodein.type.TypeReference

/**
 * RenlaNexDeepLink is kept in the generic superclass signature, so erasure does not remove
 * it.
 */
class RenlaNexDeepLinkToken : TypeReference<RenlaNexDeepLink>()
