/*
 * Converts a RegistrationState.AwaitingSubmission to and from a JSON object with three optional
 * fields: suggestedEmail, suggestedActivationCode and registrationErrorReason. The two string
 * fields share one nullable String adapter, and the error reason goes through its own nullable
 * adapter; both come from Moshi when this adapter is constructed. Reading keeps each field null
 * until its name is seen and drops unknown names. Writing emits the three fields in the same order
 * as options.
 */
package com.jalrirel.android.usersetup

import com.jalrirel.android.user.UserClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

internal class UserSetupViewModel_RegistrationState_AwaitingSubmissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSetupViewModel.RegistrationState.AwaitingSubmission>() {
  /**
   * The indices 0, 1 and 2 that selectName returns map to these names in this order, matching the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("suggestedEmail", "suggestedActivationCode",
      "registrationErrorReason")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "suggestedEmail")

  private val nullableRegistrationErrorReasonAdapter:
      JsonAdapter<UserClient.RegisterResponse.Failure.RegistrationErrorReason?> =
      moshi.adapter(UserClient.RegisterResponse.Failure.RegistrationErrorReason::class.java, emptySet(),
      "registrationErrorReason")

  override fun fromJson(reader: JsonReader): UserSetupViewModel.RegistrationState.AwaitingSubmission {
    var suggestedEmail: String? = null
    var suggestedActivationCode: String? = null
    var registrationErrorReason: UserClient.RegisterResponse.Failure.RegistrationErrorReason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> suggestedEmail = nullableStringAdapter.fromJson(reader)
        // The same String adapter serves both string fields, even though it was looked up under
        // the suggestedEmail field name.
        1 -> suggestedActivationCode = nullableStringAdapter.fromJson(reader)
        2 -> registrationErrorReason = nullableRegistrationErrorReasonAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UserSetupViewModel.RegistrationState.AwaitingSubmission(
        suggestedEmail = suggestedEmail,
        suggestedActivationCode = suggestedActivationCode,
        registrationErrorReason = registrationErrorReason
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSetupViewModel.RegistrationState.AwaitingSubmission?) {
    // A null instance throws here rather than being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestedEmail")
    nullableStringAdapter.toJson(writer, value_.suggestedEmail)
    writer.name("suggestedActivationCode")
    nullableStringAdapter.toJson(writer, value_.suggestedActivationCode)
    writer.name("registrationErrorReason")
    nullableRegistrationErrorReasonAdapter.toJson(writer, value_.registrationErrorReason)
    writer.endObject()
  }

  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("UserSetupViewModel.RegistrationState.AwaitingSubmission").append(')') }
}
