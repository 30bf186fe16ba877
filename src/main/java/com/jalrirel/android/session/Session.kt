package com.jalrirel.android.session

import com.squareup.moshi.JsonClass

import java.util.UUID

/**
 * Represents an in-app session.
 */
@JsonClass(generateAdapter = true)
data class Session(val sessionId: UUID, val user: User)

/** The signed-in user's id. */
fun Session.getUserId(): Int = user.id
