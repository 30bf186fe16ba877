// Part of the app's backend stand-in (see Backend.kt): the repair tools. The AI mechanic keeps each
// user's chats; its answer to a message is made from what the message asks, the photos sent with it and
// what the server holds on the chat's vehicle and scan. Inspect reads the photo it is sent: the lit
// warning colours on a dashboard, or the share of the picture that differs from the body's main colour.
package stubs.backend

import java.io.ByteArrayInputStream
import java.time.Instant
import java.util.Base64
import javax.imageio.ImageIO

/**
 * Answers the chat and inspection operations from the in-memory BackendState for the signed-in
 * user. In this stub the mechanic's reply is built from fixed phrases: it quotes the message and
 * adds the vehicle's VIN, the codes of the chat's scan (the pull event at index scanId − 1), the
 * number of photos and how many user messages the chat holds. The inspections use fixed colour
 * thresholds. A dashboard light is reported when its colour covers at least 1% of the pixels. Body
 * damage is the percentage of pixels far from the commonest colour, priced at 20 dollars per
 * percent and doubled for the high estimate.
 */
val repairToolsGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "CreateChat" to {
        val params = variables.obj("input").obj("params")
        val user = user ?: throw BackendError("Not authenticated")
        val chat = BackendState.Chat(state.chats.size + 1, user.id).apply {
            vehicleId = (params["vehicleId"] as Number?)?.toInt()
            scanId = (params["scanId"] as Number?)?.toInt()
            scanGeneration = params["scanGeneration"] as String?
            issueId = (params["issueId"] as Number?)?.toInt()
        }
        state.chats += chat
        chat.converse(state, params)
        mapOf("createChat" to mapOf("chat" to chatJson(chat)))
    },
    "UpdateChat" to {
        val params = variables.obj("input").obj("params")
        val chat = ownChat((params["id"] as Number).toInt())
        if (chat.state == "locked" || chat.state == "closed") throw BackendError("Chat ${chat.id} is ${chat.state}")
        chat.converse(state, params)
        mapOf("updateChat" to mapOf("chat" to chatJson(chat)))
    },
    "GetChat" to {
        val chat = ownChat((variables.obj("input")["id"] as Number).toInt())
        if (chat.state == "unread") chat.state = "open"
        mapOf("getChat" to mapOf("chat" to chatJson(chat)))
    },
    "UpdateChatSessionState" to {
        val params = variables.obj("input").obj("params")
        val chat = ownChat((params["id"] as Number).toInt())
        chat.state = params["sessionState"] as String
        chat.updatedAt = Instant.now()
        mapOf("updateChatSessionState" to mapOf("chat" to chatJson(chat)))
    },
    "GetChats" to {
        val user = user ?: throw BackendError("Not authenticated")
        mapOf("getChats" to state.chats.filter { it.userId == user.id }.map(::chatJson))
    },
    "InspectDashboard" to {
        user ?: throw BackendError("Not authenticated")
        val image = photo(variables.obj("input").obj("params"))
        mapOf("inspectDashboard" to mapOf("lights" to dashboardLights(image)))
    },
    "InspectBodyDamage" to {
        user ?: throw BackendError("Not authenticated")
        @Suppress("UNCHECKED_CAST")
        val documents = variables.obj("input")["documents"] as List<Map<String, Any?>>
        val image = photo(documents.firstOrNull() ?: throw BackendError("No photo sent"))
        val vehicleId = (variables.obj("input")["vehicleId"] as Number?)?.toInt()
        mapOf("inspectBodyDamage" to mapOf("analysis" to bodyDamage(image, state.vehicles.firstOrNull { it.id == vehicleId })))
    },
)

/** Adds the user's message, with its photos as data URIs, and the mechanic's answer to it. */
private fun BackendState.Chat.converse(state: BackendState, params: Map<String, Any?>) {
    val text = params["message"] as String? ?: throw BackendError("message is missing")
    @Suppress("UNCHECKED_CAST")
    val documents = (params["documents"] as List<Map<String, Any?>>?).orEmpty().map {
        val mime = it["mimeType"] as String
        mapOf("createdAt" to Instant.now().toString(), "mimeType" to mime,
            "url" to "data:${mime.replace('_', '/')};base64,${it["data"]}")
    }
    add("user", text, documents)
    val vehicle = state.vehicles.firstOrNull { it.id == vehicleId && it.userId == userId }
    val scan = scanId?.let { state.pullEvents.getOrNull(it - 1) }?.takeIf { it.userId == userId }
    @Suppress("UNCHECKED_CAST")
    val codes = (scan?.event?.get("issues") as List<Map<String, Any?>>?).orEmpty().mapNotNull { it["code"] as String? }
    val answer = listOfNotNull(
        "About \"$text\"" + (vehicle?.let { " on the vehicle ${it.vin}" } ?: "") + ":",
        if (codes.isNotEmpty()) "the scan shows ${codes.joinToString()}." else null,
        if (documents.isNotEmpty()) "${documents.size} photo(s) received." else null,
        "this is message ${messages.count { it["role"] == "user" }} of this chat.",
    ).joinToString(" ")
    add("assistant", answer, emptyList())
}

private fun BackendState.Chat.add(role: String, text: String, documents: List<Map<String, Any?>>) {
    messages += mapOf("id" to messages.size + 1, "createdAt" to Instant.now().toString(), "documents" to documents,
        "message" to text, "role" to role)
    updatedAt = Instant.now()
}

private fun chatJson(chat: BackendState.Chat): Map<String, Any?> = mapOf(
    "__typename" to "Chat",
    "id" to chat.id,
    "createdAt" to chat.createdAt.toString(),
    "updatedAt" to chat.updatedAt.toString(),
    "sessionState" to chat.state,
    "previewText" to chat.messages.lastOrNull()?.get("message"),
    "subjectText" to chat.messages.firstOrNull { it["role"] == "user" }?.get("message"),
    "scanId" to chat.scanId,
    "scanGeneration" to chat.scanGeneration,
    "issueId" to chat.issueId,
    "vehicleId" to chat.vehicleId,
    "messages" to chat.messages,
)

private fun GraphQlCall.ownChat(id: Int): BackendState.Chat {
    val user = user ?: throw BackendError("Not authenticated")
    return state.chats.firstOrNull { it.id == id && it.userId == user.id } ?: throw BackendError("No chat $id")
}

private fun photo(document: Map<String, Any?>): java.awt.image.BufferedImage {
    val bytes = Base64.getMimeDecoder().decode(document["data"] as String? ?: throw BackendError("No photo sent"))
    return ImageIO.read(ByteArrayInputStream(bytes)) ?: throw BackendError("The photo could not be read")
}

/** The share of the photo's pixels, in percent, for which [test] holds. */
private fun java.awt.image.BufferedImage.share(test: (r: Int, g: Int, b: Int) -> Boolean): Int {
    var count = 0
    for (x in 0 until width) for (y in 0 until height) {
        val rgb = getRGB(x, y)
        if (test(rgb shr 16 and 255, rgb shr 8 and 255, rgb and 255)) count++
    }
    return count * 100 / (width * height)
}

/** A light for each warning colour that is lit (bright and saturated) on at least 1% of the photo. */
private fun dashboardLights(image: java.awt.image.BufferedImage): List<Map<String, Any?>> = listOf(
    Triple("Red", "Stop when it is safe and check the oil pressure, coolant and brakes.") { r: Int, g: Int, b: Int -> r > 180 && g < 90 && b < 90 },
    Triple("Amber", "Scan the car for trouble codes and book a check soon.") { r: Int, g: Int, b: Int -> r > 180 && g in 120..210 && b < 90 },
    Triple("Green", "No repair needed while it shows a system is on.") { r: Int, g: Int, b: Int -> g > 180 && r < 120 && b < 120 },
).mapNotNull { (colour, step, lit) ->
    val share = image.share(lit)
    if (share < 1) null else mapOf(
        "lightName" to "$colour warning light",
        "description" to "A $colour light covers $share% of the ${image.width}x${image.height} photo.",
        "repairSteps" to listOf(step),
    )
}

/** The damage is the share of the photo that differs much from its commonest colour. */
private fun bodyDamage(image: java.awt.image.BufferedImage, vehicle: BackendState.Vehicle?): Map<String, Any?> {
    val counts = mutableMapOf<Int, Int>()
    for (x in 0 until image.width) for (y in 0 until image.height) counts.merge(image.getRGB(x, y) and 0xE0E0E0, 1, Int::plus)
    val base = counts.maxBy { it.value }.key
    val damaged = image.share { r, g, b ->
        Math.abs(r - (base shr 16 and 255)) + Math.abs(g - (base shr 8 and 255)) + Math.abs(b - (base and 255)) > 120
    }
    val low = damaged * 20
    return mapOf(
        "costDetails" to "$damaged% of the panel in the photo differs from its paint.",
        "costHigh" to low * 2,
        "costLow" to low,
        "damageType" to if (damaged == 0) "none seen" else if (damaged < 10) "scratch" else "dent",
        "mmy" to vehicle?.vin,
        "recommendedFixes" to if (damaged == 0) emptyList() else listOf("Repaint ${damaged}% of the panel"),
    )
}
