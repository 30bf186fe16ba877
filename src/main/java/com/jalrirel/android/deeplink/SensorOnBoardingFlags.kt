package com.jalrirel.android.deeplink

/**
 * Flags shared between the sensor onboarding flow and the sensor deep links.
 */
class SensorOnBoardingFlags {

    /**
     * These only ever go from false to true; nothing here resets them, so a report lasts for this
     * instance's lifetime.
     */
    private var haventBoughtFlag: Boolean = false
    private var haventReceivedFlag: Boolean = false

    fun reportHaventBought() {
        haventBoughtFlag = true
    }

    fun reportHaventReceived() {
        haventReceivedFlag = true
    }

    fun shouldShowHaventBought() = haventBoughtFlag

    fun shouldShowHaventReceived() = haventReceivedFlag

}
