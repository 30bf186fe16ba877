/*
 * Converts Device objects to and from JSON with Moshi. toJson writes all six keys in a fixed
 * order. fromJson accepts keys in any order, skips unknown ones, and records in an int bitmask
 * whether platform, the only parameter with a default, was present. The bitmask then picks between
 * calling the Device constructor directly and calling the defaults constructor, which is found by
 * reflection and cached in constructorRef.
 */
package com.jalrirel.android.deviceapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class DeviceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Device>() {
  /**
   * The index of each name in this list is what selectName returns in fromJson, so the order must
   * match the branches there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "unique_id", 
      "os_version", 
      "app_version", 
      "platform", 
      "notification_id", 
      "model")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType,
      emptySet(), "uniqueId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.javaObjectType, emptySet(), "notificationToken")

  /**
   * Looked up once, on first use of the defaults path. Volatile makes the stored reference visible
   * across threads, and two threads arriving together only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Device>? = null

  public override fun toString(): String =
      buildString(28) { append("GeneratedJsonAdapter(Device)") }

  public override fun toJson(writer: JsonWriter, value_: Device?): Unit {
    // Null values are rejected here; callers that want null output need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unique_id")
    stringAdapter.toJson(writer, value_.uniqueId)
    writer.name("os_version")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("notification_id")
    nullableStringAdapter.toJson(writer, value_.notificationToken)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Device? {
    var uniqueId: String? = null
    var osVersion: String? = null
    var appVersion: String? = null
    var platform: String? = null
    var notificationToken: String? = null
    var model: String? = null
    // All bits start at 1, meaning not supplied. Reading platform clears bit 3, its parameter
    // position, so with platform present the mask becomes 0xfffffff7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null field fails at once rather than waiting for the
          // missing-property check.
          uniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId",
              "unique_id", reader)
        }
        1 -> {
          osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
              "os_version", reader)
        }
        2 -> {
          appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
              "app_version", reader)
        }
        3 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null and an absent key both leave the token null.
          notificationToken = nullableStringAdapter.fromJson(reader)
          // This is not an optional property,
          // so we must not set a default value or change mask0!
        }
        5 -> {
          model = nullableStringAdapter.fromJson(reader)
          // This is not an optional property,
          // so we must not set a default value or change mask0!
        }
      }
    }
    reader.endObject()
    // Example: {"unique_id":"a","os_version":"1","app_version":"2"} leaves the mask at -1, so the
    // else branch runs and Device gets platform "android". Adding "platform":"ios" gives
    // 0xfffffff7 and the direct call.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Device(
          uniqueId = uniqueId ?: throw Util.missingProperty("uniqueId", "unique_id",
              reader),
          osVersion = osVersion ?: throw Util.missingProperty("osVersion", "os_version",
              reader),
          appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version",
              reader),
          platform = platform as String,
          notificationToken = notificationToken,
          model = model
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Device::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
              it }
      // Arguments follow the defaults constructor's shape: six values, the mask telling it which
      // defaults to apply, and a null marker. An absent platform is passed as null and replaced
      // there by the default.
      localConstructor.newInstance(
          uniqueId ?: throw Util.missingProperty("uniqueId", "unique_id", reader),
          osVersion ?: throw Util.missingProperty("osVersion", "os_version", reader),
          appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
          platform,
          notificationToken,
          model,
          mask0,
          null
      )
    }
  }
}
