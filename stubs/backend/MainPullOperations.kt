// Part of the app's backend stand-in (see Backend.kt): the freeze frames that the main screen's scan
// uploads after its pull event, kept with that pull event and listed back for it.
package stubs.backend

import com.squareup.moshi.Moshi

val mainPullRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "POST /api/v2/freeze_frames" to {
        val user = state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")
        @Suppress("UNCHECKED_CAST")
        val frames = (json.fromJson(body) as? Map<String, Any?>)?.get("freeze_frames") as? List<Map<String, Any?>>
            ?: throw BackendError("freeze_frames is missing")
        val saved = frames.map { frame ->
            val pullEventId = (frame["pull_event_id"] as? Double)?.toInt() ?: throw BackendError("pull_event_id is missing")
            state.pullEvents.getOrNull(pullEventId - 1)?.takeIf { it.userId == user.id }
                ?: throw BackendError("No scan $pullEventId", 404, "not_found")
            val id = state.freezeFrames.size + 1
            // JSON numbers arrive as doubles; the whole ones (pid, index, ids) go back as integers
            (frame.mapValues { (_, v) -> (v as? Double)?.takeIf { it % 1.0 == 0.0 }?.toInt() ?: v } + ("id" to id))
                .also { state.freezeFrames += it }
        }
        Reply(201, mapOf("status" to "CREATED", "data" to saved))
    },
    "GET /api/v2/pull_events/{pull_event_id}/freeze_frames" to {
        state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")
        val frames = state.freezeFrames.filter { it["pull_event_id"] == params["pull_event_id"]?.toIntOrNull() }
        Reply(200, mapOf(
            "status" to if (frames.isEmpty()) "NONE_FOUND" else "FOUND",
            "data" to frames,
            "pagination" to mapOf("current_page" to 1, "per_page" to frames.size, "total_pages" to 1,
                "total_entries" to frames.size, "next_page" to null),
        ))
    },
)

private val json = Moshi.Builder().build().adapter(Any::class.java)
