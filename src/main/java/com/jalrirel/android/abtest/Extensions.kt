/*
 * Reads a test value as a boolean. isTrue matches yes, y, true or t, ignoring case, and a null
 * value matches none of them.
 */
package com.jalrirel.android.abtest

val trueKeys = listOf("yes", "y", "true", "t")
val falseKeys = listOf("no", "n", "false", "f")

fun AppAbTester.isTrue(key: String) = valueEqualsAny(key, trueKeys)

private fun AppAbTester.valueEqualsAny(key: String, options: List<String>): Boolean {
    return options.any { getAbValue(key).equals(it, ignoreCase = true) }
}
