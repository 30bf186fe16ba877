/*
 * Converts QuestionTuple to and from a JSON object with questionsEnum and questionType fields,
 * handing each field to the adapter Moshi supplies for its type. Writing emits both fields in a
 * fixed order. Reading accepts them in any order, skips unknown names, and fails if either field
 * is null or absent.
 */
package com.jalrirel.android.buyersguide

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QuestionTupleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuestionTuple>() {
  /**
   * Positions in this list are what selectName returns: 0 for questionsEnum, 1 for questionType,
   * and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("questionsEnum", "questionType")

  private val questionsEnumAdapter: JsonAdapter<QuestionsEnum> =
      moshi.adapter(QuestionsEnum::class.java, emptySet(), "questionsEnum")

  private val questionTypeAdapter: JsonAdapter<QuestionType> =
      moshi.adapter(QuestionType::class.java, emptySet(), "questionType")

  override fun toJson(writer: JsonWriter, value_: QuestionTuple?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionsEnum")
    questionsEnumAdapter.toJson(writer, value_.questionsEnum)
    writer.name("questionType")
    questionTypeAdapter.toJson(writer, value_.questionType)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): QuestionTuple {
    reader.beginObject()
    var questionsEnum: QuestionsEnum? = null
    var questionType: QuestionType? = null
    // If a name appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          questionsEnum = questionsEnumAdapter.fromJson(reader)
          if (questionsEnum == null) {
            throw Util.unexpectedNull("questionsEnum",
                "questionsEnum", reader)
          }
        }
        1 -> {
          questionType = questionTypeAdapter.fromJson(reader)
          if (questionType == null) {
            throw Util.unexpectedNull("questionType", "questionType",
                reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The presence checks run only after the whole object has been read, so a missing field is
    // reported once the reader has passed the closing brace.
    if (questionsEnum == null) {
      throw Util.missingProperty("questionsEnum", "questionsEnum", reader)
    }
    if (questionType == null) {
      throw Util.missingProperty("questionType", "questionType", reader)
    }
    return QuestionTuple(
        questionsEnum = questionsEnum,
        questionType = questionType
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(QuestionTuple)"
}
