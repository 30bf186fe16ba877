package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import com.jalrirel.android.graphqlapi.internal.DeleteUserMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Response adapters for deleteUser, where status is the only field read.
 */
object DeleteUserMutation_ResponseAdapter {
  object DeleteUser : Adapter<DeleteUserMutation.DeleteUser> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteUserMutation.DeleteUser {
      var status: String? = null
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          // The !! makes an explicit null status throw NullPointerException instead of reaching
          // the fallback below.
          0 -> status = reader.n()!!
          else -> break
        }
      }

      // The fallback is used only when the loop never matched "status".
      return DeleteUserMutation.DeleteUser(
        status = status ?: Assertions.a(reader, "status")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteUserMutation.DeleteUser
    ) {
      writer.t0("status")
      Adapters.a.toJson(writer, customScalarAdapters, value.status)
    }
  }

  object Data : Adapter<DeleteUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteUser")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteUserMutation.Data {
      var deleteUser: DeleteUserMutation.DeleteUser? = null
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> deleteUser = Adapters.a(Adapters.b(DeleteUser,
              false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // deleteUser stays null if its name never appears, and no fallback applies at this level.
      return DeleteUserMutation.Data(
        deleteUser = deleteUser
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteUserMutation.Data
    ) {
      writer.t0("deleteUser")
      // Mirrors the adapter chain in fromJson, so change both together.
      Adapters.a(Adapters.b(DeleteUser, false)).toJson(writer, customScalarAdapters,
          value.deleteUser)
    }
  }
}
