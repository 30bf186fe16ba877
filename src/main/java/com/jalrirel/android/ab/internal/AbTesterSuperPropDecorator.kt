/*
 * Wraps another AppAbTester and copies every non-null variant it reads or sets into the tracking
 * super properties, so later events carry the user's A/B assignment.
 */
package com.jalrirel.android.ab.internal

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

internal class AbTesterSuperPropDecorator(
    private val wrapped: AppAbTester,
    override val endpoint: TrackingEndpoint
) : AppAbTester, TracksEvents {
    /**
     * Each read also records the value, so every lookup refreshes the super property.
     */
    override fun getAbValue(key: String): String? = wrapped.getAbValue(key).also { setAbSuperProp(key, it) }

    override fun setAbValue(key: String, value: String) {
        wrapped.setAbValue(key, value)
        setAbSuperProp(key, value)
    }

    override fun initialize() = wrapped.initialize()

    private fun setAbSuperProp(key: String, value: String?) {
        if (value == null) return
        updateSuperProperties { put(key, value) }
    }
}
