/*
 * A single-method predicate that decides whether a string counts as valid.
 */
package com.jalrirel.android.views.validatingedittext

fun interface TextValidator {
    fun isValid(text: String): Boolean
}
