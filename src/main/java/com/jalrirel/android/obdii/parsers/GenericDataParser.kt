/*
 * Passes each address's raw data bytes through unchanged, accepting zero to five bytes, and
 * returns an empty map when the response is unusable.
 */
package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.models.Address
import okio.ByteString

object GenericDataParser : PidParser<Map<Address, ByteString>>() {
  override val expectedDataSize = 0..5

  override fun mapResults(response: ParsedResponse<ByteString>): Map<Address, ByteString> {
    return when (response) {
      is ParsedResponse.UnusableResponse -> mapOf()
      is ParsedResponse.Valid -> response.results
    }
  }
}
