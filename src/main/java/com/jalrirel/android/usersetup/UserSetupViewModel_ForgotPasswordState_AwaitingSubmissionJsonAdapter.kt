/*
 * Converts a ForgotPasswordState.AwaitingSubmission to and from a JSON object with two optional
 * fields, suggestedEmail and forgotPasswordError. Reading walks the object name by name, matches
 * each name against options, and hands the value to the nullable adapter for that field; both
 * adapters are taken from the Moshi instance at construction. Writing emits both fields in a fixed
 * order. Neither field is required, so an empty object reads back as an instance with both fields
 * null.
 */
package com.jalrirel.android.usersetup

import com.jalrirel.android.user.UserClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

internal class UserSetupViewModel_ForgotPasswordState_AwaitingSubmissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSetupViewModel.ForgotPasswordState.AwaitingSubmission>() {
  /**
   * A name's position in this list is the index selectName returns, so reordering the names means
   * reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestedEmail", "forgotPasswordError")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "suggestedEmail")

  private val nullableRequestResetPasswordErrorReasonAdapter:
      JsonAdapter<UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason?> =
      moshi.adapter(UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason::class.java,
      emptySet(), "forgotPasswordError")

  override fun fromJson(reader: JsonReader): UserSetupViewModel.ForgotPasswordState.AwaitingSubmission {
    var suggestedEmail: String? = null
    var forgotPasswordError:
        UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name gives -1 and is skipped along with its value. A repeated name overwrites
      // the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> suggestedEmail = nullableStringAdapter.fromJson(reader)
        1 -> forgotPasswordError = nullableRequestResetPasswordErrorReasonAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UserSetupViewModel.ForgotPasswordState.AwaitingSubmission(
        suggestedEmail = suggestedEmail,
        forgotPasswordError = forgotPasswordError
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSetupViewModel.ForgotPasswordState.AwaitingSubmission?) {
    // A null instance is refused here; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestedEmail")
    nullableStringAdapter.toJson(writer, value_.suggestedEmail)
    writer.name("forgotPasswordError")
    nullableRequestResetPasswordErrorReasonAdapter.toJson(writer, value_.forgotPasswordError)
    writer.endObject()
  }

  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("UserSetupViewModel.ForgotPasswordState.AwaitingSubmission").append(')') }
}
