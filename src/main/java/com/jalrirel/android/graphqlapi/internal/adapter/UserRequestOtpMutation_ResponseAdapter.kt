package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import com.jalrirel.android.graphqlapi.internal.UserRequestOtpMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object UserRequestOtpMutation_ResponseAdapter {
  object Data : Adapter<UserRequestOtpMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRequestOtpMutation.Data {
      var _requestOtp: UserRequestOtpMutation.RequestOtp? = null
      while (true) {
        // Only position 0 has a branch, so any other key ends the loop and an absent requestOtp
        // stays null.
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _requestOtp = Adapters.a(Adapters.b(RequestOtp, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserRequestOtpMutation.Data(
        requestOtp = _requestOtp
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRequestOtpMutation.Data) {
      writer.t0("requestOtp")
      Adapters.a(Adapters.b(RequestOtp, false)).toJson(writer, customScalarAdapters, value.requestOtp)
    }

    private val RESPONSE_NAMES: List<String> = listOf("requestOtp")
  }

  object RequestOtp : Adapter<UserRequestOtpMutation.RequestOtp> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRequestOtpMutation.RequestOtp {
      var _status: kotlin.String? = null
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _status = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent status goes to Assertions.a with its name rather than being passed on as null, unlike
      // requestOtp in Data.
      return UserRequestOtpMutation.RequestOtp(
        status = _status ?: Assertions.a(reader, "status")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRequestOtpMutation.RequestOtp) {
      writer.t0("status")
      Adapters.a.toJson(writer, customScalarAdapters, value.status)
    }

    /**
     * Position 0 here must stay the status branch in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("status")
  }
}
