package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.UserRequestOtpMutation

import x4.a_2
import x4.c_2
import x4.h_2

object UserRequestOtpMutation_ResponseAdapter {
  object Data : a_2<UserRequestOtpMutation.Data> {
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): UserRequestOtpMutation.Data {
      var _requestOtp: UserRequestOtpMutation.RequestOtp? = null
      while (true) {
        // Only position 0 has a branch, so any other key ends the loop and an absent requestOtp
        // stays null.
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _requestOtp = c_2.a(c_2.b(RequestOtp, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserRequestOtpMutation.Data(
        requestOtp = _requestOtp
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: UserRequestOtpMutation.Data) {
      writer.t0("requestOtp")
      c_2.a(c_2.b(RequestOtp, false)).toJson(writer, customScalarAdapters, value.requestOtp)
    }

    private val RESPONSE_NAMES: List<String> = listOf("requestOtp")
  }

  object RequestOtp : a_2<UserRequestOtpMutation.RequestOtp> {
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): UserRequestOtpMutation.RequestOtp {
      var _status: kotlin.String? = null
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _status = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent status goes to I5_2.a with its name rather than being passed on as null, unlike
      // requestOtp in Data.
      return UserRequestOtpMutation.RequestOtp(
        status = _status ?: I5_2.a(reader, "status")
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: UserRequestOtpMutation.RequestOtp) {
      writer.t0("status")
      c_2.a.toJson(writer, customScalarAdapters, value.status)
    }

    /**
     * Position 0 here must stay the status branch in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("status")
  }
}
