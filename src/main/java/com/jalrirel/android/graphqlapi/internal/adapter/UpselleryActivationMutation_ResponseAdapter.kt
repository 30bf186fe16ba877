/*
 * Converts the activation mutation's JSON response into UpselleryActivationMutation.Data and back,
 * with one adapter for each nested object. Data reads sendUsoActivation through SendUsoActivation,
 * which reads user through User. User collects __typename and then passes the same JSON object to
 * the UserFragment adapter. Each fromJson fills local nullable slots while looping over keys, so
 * keys may arrive in any order, and builds the model only after the loop ends.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.UpselleryActivationMutation
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragmentImpl_ResponseAdapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object UpselleryActivationMutation_ResponseAdapter {
  object Data : Adapter<UpselleryActivationMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpselleryActivationMutation.Data {
      // This stays null when the key is absent or holds a JSON null, because nullable() lets a
      // null through. Data is then built with a null sendUsoActivation.
      var _sendUsoActivation: UpselleryActivationMutation.SendUsoActivation? = null
      while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES. Any value without a branch
        // ends the loop, so branch numbers must match list positions.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sendUsoActivation = SendUsoActivation.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpselleryActivationMutation.Data(
        sendUsoActivation = _sendUsoActivation
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpselleryActivationMutation.Data) {
      writer.name("sendUsoActivation")
      SendUsoActivation.obj(false).nullable().toJson(writer, customScalarAdapters, value.sendUsoActivation)
    }

    private val RESPONSE_NAMES: List<String> = listOf("sendUsoActivation")
  }

  object SendUsoActivation : Adapter<UpselleryActivationMutation.SendUsoActivation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpselleryActivationMutation.SendUsoActivation {
      var _user: UpselleryActivationMutation.User? = null
      var _uso: kotlin.String? = null
      var _result: kotlin.String? = null
      var _details: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the user object so that User.fromJson can rewind and read it a
          // second time for the fragment. The other nested objects here are read unbuffered with
          // obj(false).
          0 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _uso = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _result = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null. The StringAdapter used for uso and result
          // expects a string value.
          3 -> _details = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only details has no fallback and stays null when absent. A missing user, uso or result is
      // passed to missingField with its name instead.
      return UpselleryActivationMutation.SendUsoActivation(
        user = _user ?: missingField(reader, "user"),
        uso = _uso ?: missingField(reader, "uso"),
        result = _result ?: missingField(reader, "result"),
        details = _details
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpselleryActivationMutation.SendUsoActivation) {
      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)

      writer.name("uso")
      StringAdapter.toJson(writer, customScalarAdapters, value.uso)

      writer.name("result")
      StringAdapter.toJson(writer, customScalarAdapters, value.result)

      // details is written even when it is null, so the output always has all four keys in the
      // order user, uso, result, details.
      writer.name("details")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.details)
    }

    private val RESPONSE_NAMES: List<String> = listOf("user", "uso", "result", "details")
  }

  object User : Adapter<UpselleryActivationMutation.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpselleryActivationMutation.User {
      var _typename: kotlin.String? = null

      // Only __typename is matched in this pass. The user's other keys are left for the fragment
      // adapter to read after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object again
      reader.rewind()
      // The fragment adapter gets the whole user object, so this model and the fragment are filled
      // from one JSON object.
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return UpselleryActivationMutation.User(
        __typename = _typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpselleryActivationMutation.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before the fragment, so its fields go straight into the same object as
      // __typename. This mirrors how fromJson reads both from one object.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
