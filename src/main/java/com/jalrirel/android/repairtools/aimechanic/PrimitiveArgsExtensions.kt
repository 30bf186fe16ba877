/*
 * Pairs writers and readers for the values handed to the AI mechanic screen under fixed string
 * keys. Callers chain the put functions on a PrimitiveArgsBuilder, and the receiving side reads
 * the resulting map through the extension properties, which look up the same private keys.
 */
package com.jalrirel.android.repairtools.aimechanic

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.pulleventapi.PullEventRepository

/**
 * The keys are private, so the put and read functions in this file are the only code that uses
 * them.
 */
private const val AI_MECHANIC_CHAT_ID_KEY = "AI_MECHANIC_CHAT_ID_KEY"
private const val AI_MECHANIC_ISSUE_ID_KEY = "AI_MECHANIC_ISSUE_ID_KEY"
private const val AI_MECHANIC_VEHICLE_ID_KEY = "AI_MECHANIC_VEHICLE_ID_KEY"
private const val AI_MECHANIC_PULL_ID_KEY = "AI_MECHANIC_PULL_ID_KEY"
private const val AI_MECHANIC_GENERATION_KEY = "AI_MECHANIC_GENERATION_KEY"
private const val ENTRY_POINT_KEY = "ENTRY_POINT_KEY"

/**
 * The safe cast yields null both when the key is absent and when it holds a non-Int value, so a
 * stored Long 5 reads back as null.
 */
val Map<String, Any?>.chatId: Int? get() = get(AI_MECHANIC_CHAT_ID_KEY) as? Int
val Map<String, Any?>.issueId: Int? get() = get(AI_MECHANIC_ISSUE_ID_KEY) as? Int
val Map<String, Any?>.vehicleId: Int? get() = get(AI_MECHANIC_VEHICLE_ID_KEY) as? Int
val Map<String, Any?>.pullId: Int? get() = get(AI_MECHANIC_PULL_ID_KEY) as? Int
val Map<String, Any?>.generation: PullEventRepository.PullEvent.Generation? get() = get(AI_MECHANIC_GENERATION_KEY) as? PullEventRepository.PullEvent.Generation
/**
 * Unlike the readers above, this uses a hard cast, so reading a map without an entry point throws
 * instead of returning null; putEntryPoint must have been called first.
 */
val Map<String, Any?>.entryPoint: AiMechanicActivity.Companion.EntryPoint get() = get(ENTRY_POINT_KEY) as AiMechanicActivity.Companion.EntryPoint

/**
 * Each put returns the builder, which lets calls chain, as in
 * putChatId(1).putEntryPoint(entryPoint).
 */
fun PrimitiveArgsBuilder.putChatId(chatId: Int): PrimitiveArgsBuilder = put(AI_MECHANIC_CHAT_ID_KEY, chatId)
fun PrimitiveArgsBuilder.putIssueId(issueId: Int): PrimitiveArgsBuilder = put(AI_MECHANIC_ISSUE_ID_KEY, issueId)
fun PrimitiveArgsBuilder.putVehicleId(vehicleId: Int): PrimitiveArgsBuilder = put(AI_MECHANIC_VEHICLE_ID_KEY, vehicleId)
fun PrimitiveArgsBuilder.putPullId(pullId: Int): PrimitiveArgsBuilder = put(AI_MECHANIC_PULL_ID_KEY, pullId)
fun PrimitiveArgsBuilder.putGeneration(generation: PullEventRepository.PullEvent.Generation): PrimitiveArgsBuilder = put(AI_MECHANIC_GENERATION_KEY, generation)
fun PrimitiveArgsBuilder.putEntryPoint(entryPoint: AiMechanicActivity.Companion.EntryPoint): PrimitiveArgsBuilder = put(ENTRY_POINT_KEY, entryPoint)
