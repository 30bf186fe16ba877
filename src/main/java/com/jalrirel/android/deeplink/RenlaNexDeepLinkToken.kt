package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.RenlaNexDeepLink

import org.kodein.type.p_2

/**
 * RenlaNexDeepLink is kept in the generic superclass signature, so erasure does not remove
 * it.
 */
class RenlaNexDeepLinkToken : p_2<RenlaNexDeepLink>()
