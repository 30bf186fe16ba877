/*
 * Expects responses with no data bytes and discards whatever response it is given, returning Unit.
 */
package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import okio.ByteString

object NoDataParser : PidParser<Unit>() {
  override val expectedDataSize = 0..0

  override fun mapResults(
    response: ParsedResponse<ByteString>
  ) {
    return // do nothing.
  }
}
