/*
 * Reads and writes the rateCfc mutation response as three nested levels: Data holds a nullable
 * RateCfc, which holds a RatingResponse, which holds the integer cfcCacheId. Each fromJson loops
 * over selectName until a key outside its RESPONSE_NAMES and then builds its object, and each
 * toJson writes only its own key. Data is the entry point, and it reaches the two nested adapters
 * only through obj(false) wrappers.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.RateCFCMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object RateCFCMutation_ResponseAdapter {
  object Data : Adapter<RateCFCMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateCFCMutation.Data {
      var _rateCfc: RateCFCMutation.RateCfc? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null RateCfc instead of failing.
          0 -> _rateCfc = RateCfc.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // No missingField check here, so an absent rateCfc key also yields Data(rateCfc = null).
      return RateCFCMutation.Data(
        rateCfc = _rateCfc
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateCFCMutation.Data) {
      writer.name("rateCfc")
      RateCfc.obj(false).nullable().toJson(writer, customScalarAdapters, value.rateCfc)
    }

    /**
     * As an object property this is set when the object is initialized, before either method can
     * run.
     */
    private val RESPONSE_NAMES: List<String> = listOf("rateCfc")
  }

  object RateCfc : Adapter<RateCFCMutation.RateCfc> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateCFCMutation.RateCfc {
      var _ratingResponse: RateCFCMutation.RatingResponse? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ratingResponse = RatingResponse.obj(false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // ratingResponse has no nullable wrapper, so it is required, and an absent key reaches
      // missingField through the elvis operator.
      return RateCFCMutation.RateCfc(
        ratingResponse = _ratingResponse ?: missingField(reader, "ratingResponse")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateCFCMutation.RateCfc) {
      writer.name("ratingResponse")
      RatingResponse.obj(false).toJson(writer, customScalarAdapters, value.ratingResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf("ratingResponse")
  }

  object RatingResponse : Adapter<RateCFCMutation.RatingResponse> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateCFCMutation.RatingResponse {
      var _cfcCacheId: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter is the non-nullable form, so cfcCacheId is expected to be a JSON number.
          0 -> _cfcCacheId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RateCFCMutation.RatingResponse(
        cfcCacheId = _cfcCacheId ?: missingField(reader, "cfcCacheId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateCFCMutation.RatingResponse) {
      writer.name("cfcCacheId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cfcCacheId)
    }

    private val RESPONSE_NAMES: List<String> = listOf("cfcCacheId")
  }
}
