/*
 * Writes a MoneyInput as an amount field and a currency field inside a JSON object the caller has
 * opened, and does not support reading. Both fields are required and are always written in that
 * order.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.MoneyInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.DoubleAdapter

internal object MoneyInput_InputAdapter : Adapter<MoneyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoneyInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MoneyInput,
  ) {
    writer.name("amount")
    // amount goes out as a JSON number through DoubleAdapter, and currency as a JSON string.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("currency")
    StringAdapter.toJson(writer, customScalarAdapters, value.currency)
  }
}
