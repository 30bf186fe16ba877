/*
 * Pairs one ProgressItem with whether it is complete; Moshi generates its adapter.
 */
package com.jalrirel.android.accountprogress

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgressBinding(
    val progressItem: ProgressItem,
    val isComplete: Boolean
) {}
