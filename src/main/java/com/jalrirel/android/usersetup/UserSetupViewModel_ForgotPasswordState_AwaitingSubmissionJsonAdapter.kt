package com.jalrirel.android.usersetup

import com.jalrirel.android.user.UserClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import kotlin.collections.EmptySet

import com.squareup.moshi.JsonWriter

internal class UserSetupViewModel_ForgotPasswordState_AwaitingSubmissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSetupViewModel.ForgotPasswordState.AwaitingSubmission>() {
  /**
   * Each name's position here pairs with a branch number in fromJson, so reorder both together.
   */
  private val options: JsonReader.a_2 = JsonReader.a_2.a("suggestedEmail", "forgotPasswordError")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.c(String::class.java, EmptySet.b,
      "suggestedEmail")

  private val nullableRequestResetPasswordErrorReasonAdapter:
      JsonAdapter<UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason?> =
      moshi.c(UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason::class.java,
      EmptySet.b, "forgotPasswordError")

  /**
   * Both fields start null. An absent key leaves null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): UserSetupViewModel.ForgotPasswordState.AwaitingSubmission {
    var suggestedEmail: String? = null
    var forgotPasswordError:
        UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason? = null
    reader.c()
    while (reader.n()) {
      when (reader.j0(options)) {
        -1 -> {
          // The -1 branch covers any name outside options and assigns no field.
          reader.l0()
          reader.m0()
        }
        0 -> suggestedEmail = nullableStringAdapter.fromJson(reader)
        1 -> forgotPasswordError = nullableRequestResetPasswordErrorReasonAdapter.fromJson(reader)
      }
    }
    reader.i()
    return UserSetupViewModel.ForgotPasswordState.AwaitingSubmission(
        suggestedEmail = suggestedEmail,
        forgotPasswordError = forgotPasswordError
    )
  }

  /**
   * A null value throws instead of being written; nullable callers need nullSafe(), as the message
   * says.
   */
  override fun toJson(writer: JsonWriter, value_: UserSetupViewModel.ForgotPasswordState.AwaitingSubmission?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.o("suggestedEmail")
    nullableStringAdapter.toJson(writer, value_.suggestedEmail)
    writer.o("forgotPasswordError")
    nullableRequestResetPasswordErrorReasonAdapter.toJson(writer, value_.forgotPasswordError)
    writer.k()
  }

  /**
   * 89 is only an initial capacity. The text is 79 characters, so the buffer never grows.
   */
  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("UserSetupViewModel.ForgotPasswordState.AwaitingSubmission").append(')') }
}
