/*
 * Exposes two read-only sensor onboarding flags, each starting as false.
 */
package com.jalrirel.android.deeplink.links

class SensorOnBoardingFlags {

    private var haventBoughtFlag = false
    private var haventReceivedFlag = false

    fun shouldShowHaventBought() = haventBoughtFlag

    fun shouldShowHaventReceived() = haventReceivedFlag
}
