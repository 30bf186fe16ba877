/*
 * Records HaventReceivedSensorDeepLink in the superclass signature, which survives erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink
import org.kodein.type.TypeReference

class BindToken13 : TypeReference<HaventReceivedSensorDeepLink>()
