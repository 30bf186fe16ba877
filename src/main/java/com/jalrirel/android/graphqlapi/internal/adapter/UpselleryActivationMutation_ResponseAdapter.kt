package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import com.jalrirel.android.graphqlapi.internal.UpselleryActivationMutation
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragmentImpl_ResponseAdapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object UpselleryActivationMutation_ResponseAdapter {
  object Data : Adapter<UpselleryActivationMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpselleryActivationMutation.Data {
      var _sendUsoActivation: UpselleryActivationMutation.SendUsoActivation? = null
      while (true) {
        // o0 gives the position of the current key in RESPONSE_NAMES. Any value without a branch
        // ends the loop, so branch numbers must match list positions.
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _sendUsoActivation = Adapters.a(Adapters.b(SendUsoActivation, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Data has no fallback here, so sendUsoActivation stays null when the key never appears.
      return UpselleryActivationMutation.Data(
        sendUsoActivation = _sendUsoActivation
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpselleryActivationMutation.Data) {
      writer.t0("sendUsoActivation")
      Adapters.a(Adapters.b(SendUsoActivation, false)).toJson(writer, customScalarAdapters, value.sendUsoActivation)
    }

    /**
     * Position 0 in this list is the sendUsoActivation branch in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("sendUsoActivation")
  }

  object SendUsoActivation : Adapter<UpselleryActivationMutation.SendUsoActivation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpselleryActivationMutation.SendUsoActivation {
      var _user: UpselleryActivationMutation.User? = null
      var _uso: kotlin.String? = null
      var _result: kotlin.String? = null
      var _details: kotlin.String? = null
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _user = Adapters.b(User, true).fromJson(reader, customScalarAdapters)
          1 -> _uso = Adapters.a.fromJson(reader, customScalarAdapters)
          2 -> _result = Adapters.a.fromJson(reader, customScalarAdapters)
          3 -> _details = Adapters.h.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only details has no fallback and stays null when absent. A missing user, uso or result is
      // passed to Assertions.a with its name instead.
      return UpselleryActivationMutation.SendUsoActivation(
        user = _user ?: Assertions.a(reader, "user"),
        uso = _uso ?: Assertions.a(reader, "uso"),
        result = _result ?: Assertions.a(reader, "result"),
        details = _details
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpselleryActivationMutation.SendUsoActivation) {
      writer.t0("user")
      Adapters.b(User, true).toJson(writer, customScalarAdapters, value.user)

      writer.t0("uso")
      Adapters.a.toJson(writer, customScalarAdapters, value.uso)

      writer.t0("result")
      Adapters.a.toJson(writer, customScalarAdapters, value.result)

      writer.t0("details")
      Adapters.h.toJson(writer, customScalarAdapters, value.details)
    }

    /**
     * Positions 0 to 3 match the branches above. Reordering this list sends each value into the
     * wrong field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user", "uso", "result", "details")
  }

  object User : Adapter<UpselleryActivationMutation.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpselleryActivationMutation.User {
      var _typename: kotlin.String? = null

      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> _typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object again
      reader.p0()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return UpselleryActivationMutation.User(
        __typename = _typename ?: Assertions.a(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpselleryActivationMutation.User) {
      writer.t0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object right after __typename, not under a
      // key of their own.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
