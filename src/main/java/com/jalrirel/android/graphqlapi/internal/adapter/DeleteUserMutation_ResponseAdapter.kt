package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.DeleteUserMutation

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Response adapters for deleteUser, where status is the only field read.
 */
object DeleteUserMutation_ResponseAdapter {
  object DeleteUser : a_2<DeleteUserMutation.DeleteUser> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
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
        status = status ?: I5_2.a(reader, "status")
      )
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      `value`: DeleteUserMutation.DeleteUser
    ) {
      writer.t0("status")
      c_2.a.toJson(writer, customScalarAdapters, value.status)
    }
  }

  object Data : a_2<DeleteUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteUser")

    public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
        DeleteUserMutation.Data {
      var deleteUser: DeleteUserMutation.DeleteUser? = null
      while (true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> deleteUser = c_2.a(c_2.b(DeleteUser,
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
      writer: g_2,
      customScalarAdapters: h_2,
      `value`: DeleteUserMutation.Data
    ) {
      writer.t0("deleteUser")
      // Mirrors the adapter chain in fromJson, so change both together.
      c_2.a(c_2.b(DeleteUser, false)).toJson(writer, customScalarAdapters,
          value.deleteUser)
    }
  }
}
