/*
 * A named question with its answer options, kept in the order of the JSON array.
 */
package com.jalrirel.android.diagnosticflowchart.internal.data

internal data class Question(
        val name: String,
        val answers: List<Answer>
)
