/*
 * Message-bus message that carries a single PullEvent, with a Moshi adapter generated for it.
 */
package com.jalrirel.android.pulleventapi.models

import com.jalrirel.android.messagebus.MessageBus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PullCompleted(
    val pullEvent: PullEvent
) : MessageBus.Message
