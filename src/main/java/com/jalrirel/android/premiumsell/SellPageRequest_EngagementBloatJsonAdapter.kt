/*
 * Reads and writes SellPageRequest.EngagementBloat as a JSON object with flow, feature and
 * listItemIndex, delegating each value to an adapter obtained from Moshi. Only flow is required:
 * feature and listItemIndex may be null or absent, and then they stay null.
 */
package com.jalrirel.android.premiumsell

import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.basepremium.PremiumFeature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SellPageRequest_EngagementBloatJsonAdapter(moshi: Moshi) :
  JsonAdapter<SellPageRequest.EngagementBloat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flow",
      "feature", "listItemIndex")

  private val premiumFlowAdapter:
      JsonAdapter<PremiumEngagement.PremiumFlow> =
      moshi.adapter(PremiumEngagement.PremiumFlow::class.java, setOf(),
      "flow")

  private val nullablePremiumFeatureAdapter: JsonAdapter<PremiumFeature?> =
      moshi.adapter(PremiumFeature::class.java, setOf(), "feature")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null becomes a null Int instead
   * of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, setOf(), "listItemIndex")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SellPageRequest.EngagementBloat").append(')') }

  override fun fromJson(reader: JsonReader): SellPageRequest.EngagementBloat {
    var flow: PremiumEngagement.PremiumFlow? = null
    var feature: PremiumFeature? = null
    var listItemIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives the index of the matched key in options, or -1 for an unknown key, whose name and
      // value are then skipped.
      when (reader.selectName(options)) {
        0 -> flow = premiumFlowAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("flow", "flow", reader)
        // Unlike flow, there is no null check here: an explicit null simply leaves feature null.
        1 -> feature = nullablePremiumFeatureAdapter.fromJson(reader)
        2 -> listItemIndex = nullableIntAdapter.fromJson(reader)
        -1 -> { 
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {"listItemIndex":2} throws missingProperty for flow, while an object
    // holding only flow yields null feature and listItemIndex.
    return SellPageRequest.EngagementBloat(
        flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
        feature = feature,
        listItemIndex = listItemIndex
    )
  }

  override fun toJson(writer: JsonWriter, value_: SellPageRequest.EngagementBloat?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    premiumFlowAdapter.toJson(writer, value_.flow)
    // Null feature and listItemIndex still get their names written, but JsonWriter drops such
    // pairs unless serializeNulls is on.
    writer.name("feature")
    nullablePremiumFeatureAdapter.toJson(writer, value_.feature)
    writer.name("listItemIndex")
    nullableIntAdapter.toJson(writer, value_.listItemIndex)
    writer.endObject()
  }
}
