/*
 * Converts a log entry between its JSON response form and CustomLogFragment in both directions.
 * The outer adapter reads keys into one local per field, hands the nested cost object to the Cost
 * adapter, and then builds the data class, sending a missing id, kind or occurredAt to
 * missingField. Cost reads only __typename and rewinds so the MoneyFragment adapter can read the
 * same object again. Writing emits every name in list order, nulls included.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.Mime
import com.jalrirel.android.graphqlapi.internal.type.adapter.Mime_ResponseAdapter
import java.time.Instant
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object CustomLogFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the cost object. That object holds __typename plus the fields owned by the
   * MoneyFragment adapter, so both adapters read from and write into one JSON object with no
   * nesting.
   */
  object Cost: Adapter<com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment.Cost> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment.Cost {
      var __typename: String? = null
      while(true) {
        // selectName gives the key's index within RESPONSE_NAMES, and any other result ends the
        // loop, so only __typename is taken in this pass.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = reader.nextString()!!
          else -> break
        }
      }
      // Rewinding puts the reader back at the start of this object so the fragment adapter sees
      // every key. This depends on the caller wrapping Cost with obj(true), which buffers the
      // object first.
      reader.rewind()
      val moneyFragment =
          MoneyFragmentImpl_ResponseAdapter_MoneyFragment.fromJson(reader, customScalarAdapters)
      return com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment.Cost(
        __typename = __typename ?: missingField(reader, "__typename"),
        moneyFragment = moneyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment.Cost,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter_MoneyFragment.toJson(writer, customScalarAdapters,
          value.moneyFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object CustomLogFragment: Adapter<com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment {
      var cost: com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment.Cost? = null
      var id: Int? = null
      var kind: String? = null
      var notes: String? = null
      var occurredAt: Instant? = null
      var serviceTypes: List<String>? = null
      var url: String? = null
      var mimeType: Mime? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the cost object so Cost.fromJson may rewind it. nullable() turns a
          // JSON null into a null cost without calling Cost.
          0 -> cost = Cost.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> id = reader.nextInt()
          2 -> kind = reader.nextString()!!
          3 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Instant conversion is whatever adapter customScalarAdapters holds for
          // ISO8601DateTime.type. toJson below uses the same lookup, so reading and writing agree.
          4 -> occurredAt =
              customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader, customScalarAdapters)
          5 -> serviceTypes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> mimeType = Mime_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A key seen twice keeps its last value. For example, a response with no occurredAt key
      // leaves occurredAt null and goes to missingField, while a missing notes or url just stays
      // null.
      return com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment(
        cost = cost,
        id = id ?: missingField(reader, "id"),
        kind = kind ?: missingField(reader, "kind"),
        notes = notes,
        occurredAt = occurredAt ?: missingField(reader, "occurredAt"),
        serviceTypes = serviceTypes,
        url = url,
        mimeType = mimeType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment,
    ) {
      writer.name("cost")
      Cost.obj(true).nullable().toJson(writer, customScalarAdapters, value.cost)
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("kind")
      StringAdapter.toJson(writer, customScalarAdapters, value.kind)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
      writer.name("occurredAt")
      customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
          value.occurredAt)
      writer.name("serviceTypes")
      StringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.serviceTypes)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("mimeType")
      Mime_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.mimeType)
    }

    /**
     * The position of each name is the number matched in the when above. Reordering this list
     * without renumbering the branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("cost", "id", "kind",
        "notes", "occurredAt", "serviceTypes", "url", "mimeType")
  }
}
