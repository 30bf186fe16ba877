/*
 * Decodes a four-byte emissions readiness reply into per-test results from the responder with the
 * lowest sorted address. It returns null when the response is unusable or has no results. The bit
 * at index 3 of byte 1 chooses the diesel or spark-ignition test set, and each test then reads its
 * own availability and completeness bit positions.
 */
package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.EmissionsStatusRequestObject
import com.jalrirel.android.obdii.models.EmissionsStatusResponseObject
import okio.ByteString

object EmissionsTestStatusParser : PidParser<List<EmissionsStatusResponseObject>?>() {
  override val expectedDataSize = 4..4

  override fun mapResults(
    response: ParsedResponse<ByteString>
  ): List<EmissionsStatusResponseObject>? {
    return when (response) {
      is ParsedResponse.UnusableResponse -> null
      is ParsedResponse.Valid -> { response.responsesByLowestAddress().firstOrNull()?.run {
        parseDataBytes(toByteArray())
      } }
    }
  }

  /**
   * Sorting by the address's sortKey makes the same responder win whatever order the results
   * arrive in.
   */
  private fun ParsedResponse.Valid<ByteString>.responsesByLowestAddress() =
    results.toList().sortedBy { (address: Address, _) -> address.value.sortKey() }
      .map { (_, data) -> data }

  private fun getBit(bytes: ByteArray, byteIndex: Int, bitIndex: Int): Boolean =
    ((bytes[byteIndex].toInt() shr bitIndex) and 1) == 1

  private fun toTestList(bytes: ByteArray): List<EmissionsStatusRequestObject> =
    if(getBit(bytes, 1, 3)) EmissionsStatusRequestObject.allTestsForDiesel() else
      EmissionsStatusRequestObject.allTestsForSparkIgnition()

  private fun parseDataBytes(bytes: ByteArray) = toTestList(bytes).map { testEntry ->
    val availabilityBit = getBit(bytes, testEntry.getAvailabilityByteIndex(), testEntry.getAvailabilityBitIndex())
    val completenessBit = getBit(bytes, testEntry.getCompletenessByteIndex(), testEntry.getCompletenessBitIndex())
    testEntry.toResponse(
      testResult =
      when {
        !availabilityBit -> EmissionsStatusResponseObject.TestResult.NOT_AVAILABLE
        // A set availability bit with a clear completeness bit maps to COMPLETE, while a set
        // completeness bit means INCOMPLETE.
        availabilityBit && completenessBit -> EmissionsStatusResponseObject.TestResult.INCOMPLETE
        else -> EmissionsStatusResponseObject.TestResult.COMPLETE
      }
    )
  }
}
