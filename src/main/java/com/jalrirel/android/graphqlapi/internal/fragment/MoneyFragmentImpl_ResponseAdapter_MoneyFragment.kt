package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import checks.Assertions
import json.JsonReader
import json.JsonWriter

object `MoneyFragmentImpl_ResponseAdapter$MoneyFragment` : Adapter<MoneyFragment> {
  private val RESPONSE_NAMES = listOf("amount", "currency")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoneyFragment {
    var amount: kotlin.Double? = null
    var currency: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = reader.nextDouble()
        // A JSON null fails on the `!!` rather than through missingField.
        1 -> currency = reader.nextString()!!
        else -> break
      }
    }
    // Both fields are required, and a missing one is reported by name.
    return MoneyFragment(
        amount = amount ?: Assertions.missingField(reader, "amount"),
        currency = currency ?: Assertions.missingField(reader, "currency")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoneyFragment) {
    // Fields are written in the same order as RESPONSE_NAMES.
    writer.name("amount")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("currency")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.currency)
  }

}
