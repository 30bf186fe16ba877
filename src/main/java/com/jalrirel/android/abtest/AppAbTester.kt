package com.jalrirel.android.abtest

interface AppAbTester {
    /**
     * Returns null when there is no value for the key.
     */
    fun getAbValue(key: String): String?

    /**
     * Stores [value] as this user's variant for [key], in place of any drawn one.
     */
    fun setAbValue(key: String, value: String)

    /**
     * Draws and stores a variant for every current test that has none yet.
     */
    fun initialize()
}
