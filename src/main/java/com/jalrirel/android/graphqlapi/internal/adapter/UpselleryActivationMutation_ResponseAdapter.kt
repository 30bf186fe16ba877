package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.UpselleryActivationMutation
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragmentImpl_ResponseAdapter

import x4.a_2
import x4.c_2
import x4.h_2

object UpselleryActivationMutation_ResponseAdapter {
  object Data : a_2<UpselleryActivationMutation.Data> {
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): UpselleryActivationMutation.Data {
      var _sendUsoActivation: UpselleryActivationMutation.SendUsoActivation? = null
      while (true) {
        // o0 gives the position of the current key in RESPONSE_NAMES. Any value without a branch
        // ends the loop, so branch numbers must match list positions.
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _sendUsoActivation = c_2.a(c_2.b(SendUsoActivation, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Data has no fallback here, so sendUsoActivation stays null when the key never appears.
      return UpselleryActivationMutation.Data(
        sendUsoActivation = _sendUsoActivation
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: UpselleryActivationMutation.Data) {
      writer.t0("sendUsoActivation")
      c_2.a(c_2.b(SendUsoActivation, false)).toJson(writer, customScalarAdapters, value.sendUsoActivation)
    }

    /**
     * Position 0 in this list is the sendUsoActivation branch in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("sendUsoActivation")
  }

  object SendUsoActivation : a_2<UpselleryActivationMutation.SendUsoActivation> {
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): UpselleryActivationMutation.SendUsoActivation {
      var _user: UpselleryActivationMutation.User? = null
      var _uso: kotlin.String? = null
      var _result: kotlin.String? = null
      var _details: kotlin.String? = null
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _user = c_2.b(User, true).fromJson(reader, customScalarAdapters)
          1 -> _uso = c_2.a.fromJson(reader, customScalarAdapters)
          2 -> _result = c_2.a.fromJson(reader, customScalarAdapters)
          3 -> _details = c_2.h.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only details has no fallback and stays null when absent. A missing user, uso or result is
      // passed to I5_2.a with its name instead.
      return UpselleryActivationMutation.SendUsoActivation(
        user = _user ?: I5_2.a(reader, "user"),
        uso = _uso ?: I5_2.a(reader, "uso"),
        result = _result ?: I5_2.a(reader, "result"),
        details = _details
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: UpselleryActivationMutation.SendUsoActivation) {
      writer.t0("user")
      c_2.b(User, true).toJson(writer, customScalarAdapters, value.user)

      writer.t0("uso")
      c_2.a.toJson(writer, customScalarAdapters, value.uso)

      writer.t0("result")
      c_2.a.toJson(writer, customScalarAdapters, value.result)

      writer.t0("details")
      c_2.h.toJson(writer, customScalarAdapters, value.details)
    }

    /**
     * Positions 0 to 3 match the branches above. Reordering this list sends each value into the
     * wrong field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user", "uso", "result", "details")
  }

  object User : a_2<UpselleryActivationMutation.User> {
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): UpselleryActivationMutation.User {
      var _typename: kotlin.String? = null

      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object again
      reader.p0()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return UpselleryActivationMutation.User(
        __typename = _typename ?: I5_2.a(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: UpselleryActivationMutation.User) {
      writer.t0("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object right after __typename, not under a
      // key of their own.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
