/*
 * Converts the deleteUser mutation's JSON response to and from typed objects. Data reads the
 * optional deleteUser field with DeleteUser, and DeleteUser requires a string status. No fragment
 * is involved, so no rewind or buffering is needed, and both nested adapters use obj(false).
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.DeleteUserMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object DeleteUserMutation_ResponseAdapter {
  object DeleteUser : Adapter<DeleteUserMutation.DeleteUser> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteUserMutation.DeleteUser {
      var status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here fails the !! with a NullPointerException. Only an absent status key
          // reaches the missingField fallback below.
          0 -> status = reader.nextString()!!
          else -> break
        }
      }

      // For {"status": "ok"} the result is DeleteUser(status = "ok"). For {} missingField raises
      // an error that names status.
      return DeleteUserMutation.DeleteUser(
        status = status ?: missingField(reader, "status")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteUserMutation.DeleteUser
    ) {
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  object Data : Adapter<DeleteUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteUser")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteUserMutation.Data {
      var deleteUser: DeleteUserMutation.DeleteUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // deleteUser is null both when the response has an explicit null and when the key is
          // absent, because Data has no missingField check.
          0 -> deleteUser = DeleteUser.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeleteUserMutation.Data(
        deleteUser = deleteUser
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteUserMutation.Data
    ) {
      writer.name("deleteUser")
      // nullable() writes a JSON null for a null deleteUser. Otherwise obj(false) writes the
      // object with its status field.
      DeleteUser.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.deleteUser)
    }
  }
}
