/*
 * Forwards every A/B call to the wrapped tester and copies each non-null value it reads or writes
 * into the tracking super properties under the test key. Initialization is passed straight through
 * and sets no property.
 */
package com.jalrirel.android.abtest.internal

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

/**
 * wraps the provided AbTester and adds a super prop entry whenever getAbValue() is called.
 */

class AbTesterSuperPropDecorator(
    private val wrapped: AppAbTester,
    override val endpoint: TrackingEndpoint
) : AppAbTester, TracksEvents {

    override fun getAbValue(key: String): String? {
        val result = wrapped.getAbValue(key)
        setAbSuperProp(key, result)
        return result
    }

    override fun setAbValue(key: String, value: String) {
        wrapped.setAbValue(key, value)
        setAbSuperProp(key, value)
    }

    override fun initialize() = wrapped.initialize()

    /**
     * A null result adds nothing, so any earlier super property for that key is left as it was.
     */
    private fun setAbSuperProp(key: String, value: String?) = value?.let {
        updateSuperProperties { put(key, value) }
    } ?: Unit
}
