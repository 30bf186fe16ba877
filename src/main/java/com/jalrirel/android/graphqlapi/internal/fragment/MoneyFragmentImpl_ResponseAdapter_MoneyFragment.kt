/*
 * Converts MoneyFragment to and from a JSON object with amount and currency keys. fromJson keeps
 * the last value seen for each name and calls missingField for either one that never appeared.
 * toJson writes amount as a double, then currency as a string.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.missingField

object MoneyFragmentImpl_ResponseAdapter_MoneyFragment : Adapter<MoneyFragment> {
  private val RESPONSE_NAMES = listOf("amount", "currency")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoneyFragment {
    var amount: kotlin.Double? = null
    var currency: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The amount is parsed as a Double, so 12.5 arrives unchanged and an integer 12 becomes
        // 12.0.
        0 -> amount = reader.nextDouble()
        1 -> currency = reader.nextString()!!
        else -> break
      }
    }
    return MoneyFragment(
        amount = amount ?: missingField(reader, "amount"),
        currency = currency ?: missingField(reader, "currency")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoneyFragment) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("currency")
    StringAdapter.toJson(writer, customScalarAdapters, value.currency)
  }

}
