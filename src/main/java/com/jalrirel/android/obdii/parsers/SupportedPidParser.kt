package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.Pid
import kotlin.ranges.IntRange
import okio.ByteString

/**
 * Maps supported PIDs message or empty if failure to parse
 */
internal class SupportedPidParser(private val pidGroupSupportedPid: Pid) : PidParser<Map<Address, Set<Pid>>>() {

    override val expectedDataSize: IntRange = IntRange(4, 4)

    override fun mapResults(response: ParsedResponse<ByteString>): Map<Address, Set<Pid>> {
        return when (response) {
            is ParsedResponse.Valid -> response.results.mapValues {
                // LinkedHashSet keeps PIDs in the order found, which is ascending within the
                // group.
                val supported = LinkedHashSet<Pid>()
                // Each bit, most significant first, flags support of the PID at that offset in the group
                it.value.toByteArray().forEachIndexed { index, data ->
                    for (bitOffset in 0 until 8) {
                        if (((data.toInt() shr (7 - bitOffset)) and 1) == 1) {
                            // Byte index 1 with bit 0 set (0x80), in the group starting at PID
                            // 0x20, gives 1*8 + 0x20 + 0 + 1 = PID 0x29.
                            supported.add(Pid((index * 8 + pidGroupSupportedPid.value + bitOffset + 1).toByte()))
                        }
                    }
                }
                supported
            }
            is ParsedResponse.UnusableResponse -> emptyMap()
        }
    }
}
