/*
 * Reads and writes a LoginState.AwaitingSubmission as a JSON object holding an optional
 * suggestedEmail and an optional loginError reason. Each field is handled by a nullable adapter
 * taken from Moshi when this adapter is built. fromJson starts both fields at null, fills only the
 * ones it finds and ignores any other keys; toJson writes both names in options order.
 */
package com.jalrirel.android.usersetup

import com.jalrirel.android.user.UserClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

internal class UserSetupViewModel_LoginState_AwaitingSubmissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSetupViewModel.LoginState.AwaitingSubmission>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestedEmail", "loginError")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "suggestedEmail")

  private val nullableLoginErrorReasonAdapter:
      JsonAdapter<UserClient.LoginResponse.Failure.LoginErrorReason?> = moshi.adapter(UserClient.LoginResponse.Failure.LoginErrorReason::class.java, emptySet(),
      "loginError")

  override fun fromJson(reader: JsonReader): UserSetupViewModel.LoginState.AwaitingSubmission {
    var suggestedEmail: String? = null
    var loginError: UserClient.LoginResponse.Failure.LoginErrorReason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"extra":1,"suggestedEmail":"x"} selectName returns -1 and then 0. The extra
      // key is skipped, suggestedEmail becomes "x", and loginError stays null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> suggestedEmail = nullableStringAdapter.fromJson(reader)
        1 -> loginError = nullableLoginErrorReasonAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UserSetupViewModel.LoginState.AwaitingSubmission(
        suggestedEmail = suggestedEmail,
        loginError = loginError
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSetupViewModel.LoginState.AwaitingSubmission?) {
    // Passing null throws; callers that want null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestedEmail")
    nullableStringAdapter.toJson(writer, value_.suggestedEmail)
    writer.name("loginError")
    nullableLoginErrorReasonAdapter.toJson(writer, value_.loginError)
    writer.endObject()
  }

  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("UserSetupViewModel.LoginState.AwaitingSubmission").append(')') }
}
