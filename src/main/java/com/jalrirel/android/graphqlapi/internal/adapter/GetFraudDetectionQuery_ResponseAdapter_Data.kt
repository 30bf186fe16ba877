/*
 * Converts the "getFraudDetection" result of its query between JSON and
 * GetFraudDetectionQuery.Data. The single nested object goes to the GetFraudDetection adapter,
 * wrapped unbuffered by obj(false). The same wrapper is used for reading and for writing.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetFraudDetectionQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UnusedImport")
public object GetFraudDetectionQuery_ResponseAdapter_Data :
    Adapter<GetFraudDetectionQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getFraudDetection")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetFraudDetectionQuery.Data {
    var _getFraudDetection: GetFraudDetectionQuery.GetFraudDetection? = null
    while (true) {
      // Index 0 is "getFraudDetection", and any other result of selectName ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _getFraudDetection =
            GetFraudDetectionQuery_ResponseAdapter_GetFraudDetection.obj(false).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so Data is built only when the key was present, and the smart cast then
    // passes a non-null value.
    if (_getFraudDetection == null) {
      missingField(reader, "getFraudDetection")
    }
    return GetFraudDetectionQuery.Data(
      getFraudDetection = _getFraudDetection
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetFraudDetectionQuery.Data
  ) {
    // Like fromJson, this assumes the caller has already opened the enclosing object.
    writer.name("getFraudDetection")
    GetFraudDetectionQuery_ResponseAdapter_GetFraudDetection.obj(false).toJson(writer, customScalarAdapters,
        value.getFraudDetection)
  }
}
