/*
 * Keeps each user's A/B variant in persistence under the test key. The first read of a known test
 * draws a variant and stores it, and later reads return the stored value.
 */
package com.jalrirel.android.ab.internal

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.persistence.PersistenceService

internal class PersistenceAbTester(
    private val tests: List<AbTest>,
    private val persistence: PersistenceService
) : AppAbTester {
    override fun getAbValue(key: String): String? {
        val saved = persistence.getSingle(key, String::class.java)
        // A stored value wins, even one set through setAbValue for a key that has no test.
        if (saved != null) return saved
        // Not saved yet, test is being tested for the first time
        val test = tests.find { it.key == key }
        if (test == null) {
            // An unknown key with nothing stored yields null and stores nothing.
            return null
        }
        val randomVariant = test.getRandomVariant(getRng())
        saveForKey(randomVariant, key)
        return randomVariant.identifier
    }

    override fun setAbValue(key: String, value: String) = persistence.setSingle(key, value, String::class.java)

    override fun initialize() = tests.forEach { getAbValue(it.key) }

    private fun saveForKey(variant: AbTest.Variant, key: String) = persistence.setSingle(key, variant.identifier, String::class.java)

    private fun getRng() = RNG.defaultInstance()
}
