package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2
import T8.I5_2
import Uc.q_2
import x4.a_2
import x4.c_2
import x4.h_2

internal object UserFragmentImpl_ResponseAdapter {

  object UserFragment : a_2<com.jalrirel.android.graphqlapi.internal.fragment.UserFragment> {
    /**
     * Branches 0..8 in fromJson are positions in this list, so reordering names means renumbering
     * those branches.
     */
    private val RESPONSE_NAMES: List<String> = q_2.h(arrayOf("id", "name",
        "phoneNumber", "universalUuid", "email", "cancelationToken", "tier", "language", "country"
        ))

    override fun fromJson(reader: f_2, customScalarAdapters: h_2):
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
          1 -> name = c_2.h.fromJson(reader, customScalarAdapters)
          2 -> phoneNumber = c_2.h.fromJson(reader, customScalarAdapters)
          // The !! throws NullPointerException on a null value before the missing-field fallback
          // is ever reached.
          3 -> universalUuid = reader.n()!!
          4 -> email = reader.n()!!
          5 -> cancelationToken = reader.n()!!
          6 -> tier = reader.n()!!
          7 -> language = c_2.h.fromJson(reader, customScalarAdapters)
          8 -> country = c_2.h.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields report the missing field name through the reader
      return com.jalrirel.android.graphqlapi.internal.fragment.UserFragment(
        id = id ?: I5_2.a(reader, "id"),
        name = name,
        phoneNumber = phoneNumber,
        universalUuid = universalUuid ?: I5_2.a(reader, "universalUuid"),
        email = email ?: I5_2.a(reader, "email"),
        cancelationToken = cancelationToken ?: I5_2.a(reader, "cancelationToken"),
        tier = tier ?: I5_2.a(reader, "tier"),
        language = language,
        country = country
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: com.jalrirel.android.graphqlapi.internal.fragment.UserFragment
    ) {
      // Required fields are written through c_2.a and nullable ones through c_2.h, following the
      // nullability of each property.
      writer.t0("id")
      c_2.b.toJson(writer, customScalarAdapters, value.id)
      writer.t0("name")
      c_2.h.toJson(writer, customScalarAdapters, value.name)
      writer.t0("phoneNumber")
      c_2.h.toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.t0("universalUuid")
      c_2.a.toJson(writer, customScalarAdapters, value.universalUuid)
      writer.t0("email")
      c_2.a.toJson(writer, customScalarAdapters, value.email)
      writer.t0("cancelationToken")
      c_2.a.toJson(writer, customScalarAdapters, value.cancelationToken)
      writer.t0("tier")
      c_2.a.toJson(writer, customScalarAdapters, value.tier)
      writer.t0("language")
      c_2.h.toJson(writer, customScalarAdapters, value.language)
      writer.t0("country")
      c_2.h.toJson(writer, customScalarAdapters, value.country)
    }
  }
}
