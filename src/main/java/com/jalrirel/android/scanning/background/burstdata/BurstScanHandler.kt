/*
 * Decides at random whether to run a burst scan, picks one random list of groups from the
 * configuration, and sends each group's diagnostic instructions repeatedly through the diagnostic
 * interface, timing every request. Multi-iteration groups are first probed by sending each
 * instruction once, and only the instructions that answer are kept. A group with fewer than two
 * answering instructions is skipped. Every reply that carries frames becomes a Response, and all
 * of them are wrapped in a PidBurstResult with the scan's start and end times.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.instructions.GenericOBDIIDiagnosticInstruction
import java.time.Instant
import java.util.Random
import okio.ByteString

internal object BurstScanHandler {

    /**
     * A fresh uniform draw in [0, 1) is compared to probability, so a value of 1.0 or more always
     * passes and a negative value never does.
     */
    private fun chance(probability: Double): Boolean = Random().nextDouble() <= probability

    private suspend fun getInstructionsToSend(
        group: PidBurstScanConfiguration.Group,
        di: DiagnosticInterface,
    ): List<GenericOBDIIDiagnosticInstruction> {
        // A single-iteration group uses its instructions as they are, with no probe sends.
        if (group.numberOfIterations == 1) {
            return group.instructions
        }

        // Probe pass: each instruction is sent once and kept only if it returned frames; these
        // probe replies are not recorded.
        return group.instructions.filter {
            di.sendInstruction(it).frames.isNotEmpty()
        }
    }

    private suspend fun run(
        group: PidBurstScanConfiguration.Group,
        di: DiagnosticInterface,
    ): List<PidBurstResult.Response> {
        val responses = mutableListOf<PidBurstResult.Response>()

        // For example, a three-iteration group where only one of three instructions answers yields
        // an empty list, so the group contributes nothing; single-iteration groups always pass.
        val instructions = getInstructionsToSend(group, di).takeIf {
            if (group.numberOfIterations > 1) {
                it.count() > 1
            } else true
        } ?: return emptyList()

        for (iterationIndex in 0 until group.numberOfIterations) {
            for (instruction in instructions) {
                // The two timestamps bracket only the send call, so each Response records that one
                // round trip.
                val requestTime = Instant.now()
                val result = di.sendInstruction(instruction)
                val responseTime = Instant.now()

                // A silent instruction is skipped for this iteration only, so one PID can show
                // gaps in its iteration numbers.
                if (result.frames.isEmpty()) {
                    continue
                }

                // An instruction without a PID throws IllegalStateException, which aborts the
                // whole scan and discards the responses collected so far.
                responses.add(
                    PidBurstResult.Response(
                        pid = checkNotNull(instruction.pid) { "No PID for burst instruction" }.value,
                        data = result.frames.map { it.value },
                        groupId = group.groupId,
                        iteration = iterationIndex,
                        requestedAt = requestTime,
                        receivedAt = responseTime,
                    )
                )
            }
        }

        return responses
    }

    /**
     * Returns a uniformly chosen element, or null for an empty list.
     */
    private fun <T> List<T>.sample(random: Random = Random()) =
        if (this.isEmpty()) null else this[random.nextInt(this.size)]

    suspend fun collectBurstScanData(
        configuration: PidBurstScanConfiguration,
        di: DiagnosticInterface,
        logger: Logger,
    ): PidBurstResult? {
        if (!chance(configuration.probabilityOfScan)) {
            return null
        }

        // With no configured group lists the scan ends here, before anything is logged.
        val groups = configuration.groups.sample() ?: return null

        logger.i("started scanning PIDs")

        val responses = mutableListOf<PidBurstResult.Response>()
        val startTime = Instant.now()

        // Groups run one after another, and responses are appended in group order.
        for (group in groups) {
            responses.addAll(run(group, di))
        }

        val endTime = Instant.now()
        // The request count is the number of Response entries, and the response count is the total
        // number of frames across them.
        logger.i(
            "finished scanning PIDs. Number of requests:",
            responses.size,
            "number of responses:",
            responses.sumOf { it.data.size }
        )

        return PidBurstResult(
            vehicleVin = "",
            startedAt = startTime,
            endedAt = endTime,
            responses = responses,
        )
    }
}
