package com.jalrirel.android.logbookapi.models

import com.jalrirel.android.models.Money
import java.time.Instant

/** A service log the user writes, as sent to create, update or delete it; [id] is -1 for a new one. */
class CustomLogInput(
    logId: Int,
    val occurredAt: Instant,
    val type: String,
    val serviceTypes: List<String>?,
    val cost: Money?,
    val notes: String?,
    val image: String?,
    val removeImage: Boolean,
) {
    val id: Int = logId

    override fun toString() = "CustomLogInput(id=$id, occurredAt=$occurredAt, type=$type)"
}
