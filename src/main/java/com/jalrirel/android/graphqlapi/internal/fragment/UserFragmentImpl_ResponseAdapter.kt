package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import kotlin.collections.CollectionsKt
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

internal object UserFragmentImpl_ResponseAdapter {

  object UserFragment : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.UserFragment> {
    /**
     * Branches 0..8 in fromJson are positions in this list, so reordering names means renumbering
     * those branches.
     */
    private val RESPONSE_NAMES: List<String> = CollectionsKt.h(arrayOf("id", "name",
        "phoneNumber", "universalUuid", "email", "cancelationToken", "tier", "language", "country"
        ))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.UserFragment {
      var id: Int? = null
      var name: String? = null
      var phoneNumber: String? = null
      var universalUuid: String? = null
      var email: String? = null
      var cancelationToken: String? = null
      var tier: String? = null
      var language: String? = null
      var country: String? = null

      // Any index outside 0..8 ends the loop. Unmatched nullable fields stay null, while unmatched
      // required ones reach the fallback below.
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> id = reader.nextInt()
          1 -> name = Adapters.h.fromJson(reader, customScalarAdapters)
          2 -> phoneNumber = Adapters.h.fromJson(reader, customScalarAdapters)
          // The !! throws NullPointerException on a null value before the missing-field fallback
          // is ever reached.
          3 -> universalUuid = reader.n()!!
          4 -> email = reader.n()!!
          5 -> cancelationToken = reader.n()!!
          6 -> tier = reader.n()!!
          7 -> language = Adapters.h.fromJson(reader, customScalarAdapters)
          8 -> country = Adapters.h.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields report the missing field name through the reader
      return com.jalrirel.android.graphqlapi.internal.fragment.UserFragment(
        id = id ?: Assertions.a(reader, "id"),
        name = name,
        phoneNumber = phoneNumber,
        universalUuid = universalUuid ?: Assertions.a(reader, "universalUuid"),
        email = email ?: Assertions.a(reader, "email"),
        cancelationToken = cancelationToken ?: Assertions.a(reader, "cancelationToken"),
        tier = tier ?: Assertions.a(reader, "tier"),
        language = language,
        country = country
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.UserFragment
    ) {
      // Required fields are written through Adapters.a and nullable ones through Adapters.h, following the
      // nullability of each property.
      writer.t0("id")
      Adapters.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      Adapters.h.toJson(writer, customScalarAdapters, value.name)
      writer.t0("phoneNumber")
      Adapters.h.toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.t0("universalUuid")
      Adapters.a.toJson(writer, customScalarAdapters, value.universalUuid)
      writer.t0("email")
      Adapters.a.toJson(writer, customScalarAdapters, value.email)
      writer.t0("cancelationToken")
      Adapters.a.toJson(writer, customScalarAdapters, value.cancelationToken)
      writer.t0("tier")
      Adapters.a.toJson(writer, customScalarAdapters, value.tier)
      writer.t0("language")
      Adapters.h.toJson(writer, customScalarAdapters, value.language)
      writer.t0("country")
      Adapters.h.toJson(writer, customScalarAdapters, value.country)
    }
  }
}
