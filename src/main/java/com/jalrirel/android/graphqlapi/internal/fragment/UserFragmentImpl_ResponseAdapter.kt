/*
 * Converts UserFragment to and from JSON and splits its nine fields into two groups. Required
 * fields are read straight from the reader and checked after the loop. Nullable fields are handled
 * by NullableStringAdapter. fromJson fills local nullable variables in whatever order keys arrive,
 * then builds the fragment, passing any required field that is still null to missingField. toJson
 * writes all nine fields, in RESPONSE_NAMES order, into an object the caller opens.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.missingField

internal object UserFragmentImpl_ResponseAdapter {

  object UserFragment : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.UserFragment> {
    /**
     * A name's index in this list selects its branch below, from id at 0 to country at 8.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "phoneNumber", "universalUuid", "email", "cancelationToken", "tier", "language", "country")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.UserFragment {
      // Every local starts null, even for required fields. After the loop, null can then only mean
      // the key never appeared or, for a nullable field, arrived as JSON null.
      var id: Int? = null
      var name: String? = null
      var phoneNumber: String? = null
      var universalUuid: String? = null
      var email: String? = null
      var cancelationToken: String? = null
      var tier: String? = null
      var language: String? = null
      var country: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with nextInt rather than an adapter, which gives a non-null Int whenever
          // the key is present, so missingField sees id only when the key is absent.
          0 -> id = reader.nextInt()
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The !! turns a null from nextString into a NullPointerException right here, so a
          // required string that is present but null fails before missingField is reached.
          3 -> universalUuid = reader.nextString()!!
          4 -> email = reader.nextString()!!
          5 -> cancelationToken = reader.nextString()!!
          6 -> tier = reader.nextString()!!
          7 -> language = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields report the missing field name through the reader
      return com.jalrirel.android.graphqlapi.internal.fragment.UserFragment(
        id = id ?: missingField(reader, "id"),
        name = name,
        phoneNumber = phoneNumber,
        universalUuid = universalUuid ?: missingField(reader, "universalUuid"),
        email = email ?: missingField(reader, "email"),
        cancelationToken = cancelationToken ?: missingField(reader, "cancelationToken"),
        tier = tier ?: missingField(reader, "tier"),
        language = language,
        country = country
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.UserFragment
    ) {
      // Required fields are written through StringAdapter and nullable ones through NullableStringAdapter, following the
      // nullability of each property.
      writer.name("id")
      // IntAdapter writes id as a JSON number, matching the nextInt read in fromJson.
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("phoneNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.name("universalUuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.universalUuid)
      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("cancelationToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.cancelationToken)
      writer.name("tier")
      StringAdapter.toJson(writer, customScalarAdapters, value.tier)
      writer.name("language")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.language)
      writer.name("country")
      // country is written last, so output keys follow RESPONSE_NAMES order, although fromJson
      // does not depend on that order.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
    }
  }
}
