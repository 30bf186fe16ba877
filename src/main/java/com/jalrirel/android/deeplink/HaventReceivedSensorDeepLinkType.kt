/*
 * Captures the HaventReceivedSensorDeepLink type through its supertype for building Kodein type
 * tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink

import org.kodein.type.TypeReference

class HaventReceivedSensorDeepLinkType : TypeReference<HaventReceivedSensorDeepLink>()
