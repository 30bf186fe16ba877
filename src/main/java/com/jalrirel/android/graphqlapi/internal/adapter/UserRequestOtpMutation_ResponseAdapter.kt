/*
 * Reads and writes the response of the OTP request mutation. Data takes the requestOtp object,
 * which may be null, and passes it to RequestOtp, which matches only a status string. Both
 * fromJson methods loop over keys by their position in RESPONSE_NAMES and build the model once the
 * keys run out. Both toJson methods write the same keys back in the same nesting.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.UserRequestOtpMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object UserRequestOtpMutation_ResponseAdapter {
  object Data : Adapter<UserRequestOtpMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRequestOtpMutation.Data {
      // This remains null when requestOtp is missing or is a JSON null, and Data is built with
      // that null.
      var _requestOtp: UserRequestOtpMutation.RequestOtp? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _requestOtp = RequestOtp.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserRequestOtpMutation.Data(
        requestOtp = _requestOtp
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRequestOtpMutation.Data) {
      writer.name("requestOtp")
      // For a null requestOtp, nullable() writes a JSON null, so the key is present either way.
      RequestOtp.obj(false).nullable().toJson(writer, customScalarAdapters, value.requestOtp)
    }

    private val RESPONSE_NAMES: List<String> = listOf("requestOtp")
  }

  object RequestOtp : Adapter<UserRequestOtpMutation.RequestOtp> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRequestOtpMutation.RequestOtp {
      var _status: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent status goes to missingField with its name rather than being passed on as null, unlike
      // requestOtp in Data.
      return UserRequestOtpMutation.RequestOtp(
        status = _status ?: missingField(reader, "status")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRequestOtpMutation.RequestOtp) {
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    /**
     * The list has one entry, so selectName can match only status at index 0, and any other result
     * ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("status")
  }
}
