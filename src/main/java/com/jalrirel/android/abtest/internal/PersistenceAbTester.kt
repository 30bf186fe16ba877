/*
 * Gives each known test a random variant on its first read and persists it, so later reads return
 * the same stored identifier.
 */
package com.jalrirel.android.abtest.internal

import com.jalrirel.android.abtest.AbTest
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.serialization.persistance.PersistenceService

class PersistenceAbTester(
    tests: List<AbTest>,
    private val persistence: PersistenceService
) : AppAbTester {

    private val tests = tests

    private val rng: RNG
        get() = RNG.defaultInstance()

    /**
     * A stored value wins, including one written by setAbValue. Otherwise the first test with a
     * matching key draws a variant, and an unknown key returns null without writing anything.
     */
    override fun getAbValue(key: String): String? {
        val existing = persistence.getSingle<String>(key, String::class.java)
        if (existing == null) {
            tests.firstOrNull { it.key == key }?.let {
                val variant = it.getRandomVariant(rng)
                saveForKey(variant, key)
                return variant.identifier
            }
            return null
        }
        return existing
    }

    override fun setAbValue(key: String, value: String) {
        persistence.setSingle(key, value, String::class.java)
    }

    override fun initialize() {
        // Reads each test once so every listed test has its variant stored up front.
        tests.forEach { getAbValue(it.key) }
    }

    private fun saveForKey(variant: AbTest.Variant, key: String) {
        persistence.setSingle<String>(key, variant.identifier, String::class.java)
    }
}
