/*
 * Holds an AI mechanic chat session as immutable data: the session's messages, its chat state,
 * timestamps and optional links to a vehicle, pull event, generation and issue. Each message has a
 * role and may carry attached documents, each tagged with a coarse MIME category.
 */
package com.jalrirel.android.repairtools.aimechanic.models

import com.jalrirel.android.pulleventapi.PullEventRepository
import java.time.Instant

data class AiMechanicSession(
    val id: Int,
    val messages: List<Message>,
    val previewText: String?,
    val subjectText: String?,
    val createdAt: Instant,
    val updatedAt: Instant,
    val isNewSession: Boolean,
    val state: ChatState,
    val vehicleId: Int?,
    val pullEventId: Int?,
    val generation: PullEventRepository.PullEvent.Generation?,
    val issueId: Int?,
) {
    enum class ChatState {
        OPEN,
        ABANDONED,
        CLOSED,
        UNREAD,
        LOCKED,

        UNKNOWN
        ;
    }

    /**
     * Only the UNREAD state counts as unread.
     */
    val isUnread get() = state == ChatState.UNREAD

    data class Message(
        val id: Int,
        val message: String,
        val role: Role,
        val createdAt: Instant,
        val documents: List<MessageDocument>? = null,
    ) {
        enum class Role {
            ASSISTANT,
            USER,
            SYSTEM,
        }

        data class MessageDocument(
            val createdAt: Instant,
            val url: String,
            val mimeType: MimeType,
        ) {
            enum class MimeType {
                IMAGE,
                UNKNOWN,
            }
        }

        /**
         * Because this `when` has no else branch, adding a Role forces this mapping to be updated
         * before the code compiles.
         */
        val isUserMessage get() = when (role) {
            Role.USER -> true
            Role.ASSISTANT, Role.SYSTEM -> false
        }

        companion object
    }

    companion object
}
