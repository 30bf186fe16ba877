/*
 * Message-bus message that wraps one PullEvent and is serializable through Moshi.
 */
package com.jalrirel.android.pullevent.models

import com.jalrirel.android.messagebus.MessageBus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PullCompleted(
    val pullEvent: PullEvent,
) : MessageBus.Message
