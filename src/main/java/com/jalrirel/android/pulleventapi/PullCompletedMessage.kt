/*
 * A MessageBus message that wraps one pull event, with a Moshi JSON adapter generated for it.
 */
package com.jalrirel.android.pulleventapi

import com.jalrirel.android.messagebus.MessageBus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PullCompletedMessage(
    val pullEvent: PullEventRepository.PullEvent
) : MessageBus.Message
