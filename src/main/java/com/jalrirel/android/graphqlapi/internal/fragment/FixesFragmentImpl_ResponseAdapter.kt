/*
 * Converts a fix record between its JSON form and its Kotlin fragment type, in both directions,
 * using one stateless Adapter object per type. The root FixesFragment adapter reads scalars, two
 * string lists, a list of part entries and ten amount/currency objects. It hands each nested
 * object to its own adapter, wrapped with obj(false) so that the braces around that object are
 * handled outside the inner field loop. Reading gathers each field into a nullable local as names
 * arrive, then builds the result and throws through missingField for any field that never
 * appeared. Writing emits every field in the same order as the RESPONSE_NAMES list.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj

/**
 * Holds the root adapter, the PartsRequiredForFix entry adapter and eleven adapters that each map
 * an amount/currency pair. Inside these objects a simple name such as PartsRequiredForFix or
 * LowShop resolves to the sibling adapter object, not to the model class, which is why every model
 * type is spelled with its full package path.
 */
object FixesFragmentImpl_ResponseAdapter {

  /**
   * @see FixesFragment
   */
  object FixesFragment : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment> {

    /**
     * The position of each name is the branch number in fromJson's when, so inserting, removing or
     * reordering a name means renumbering those branches to match; for example "lowShop" sits at
     * index 8 and is handled by branch 8. The list order also matches the order toJson writes keys
     * in.
     */
    private val RESPONSE_NAMES: List<String> = listOf("difficultyRating1To5", "diyRepairSteps",
        "fixDescription", "laborHours", "moreDetailedInformation",
        "probabilityPercentFixesIssues", "toolsRequiredForFix", "partsRequiredForFix",
        "lowShop", "lowDiy", "lowDealer", "highShop", "highDiy", "highDealer", "highDealerParts",
        "highShopParts", "lowDealerParts", "lowShopParts")

    /**
     * Expects the reader to be positioned inside an already opened object, since this method never
     * calls beginObject or endObject itself; the obj wrapper or another caller does that. Fields
     * may arrive in any order, and the loop ends only when selectName returns a value outside 0 to
     * 17.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment {
      // Each local stays null until its key is read, and null means not seen; every constructor
      // argument below is non-null, so any local still null at the end triggers missingField.
      var _difficultyRating1To5: Int? = null
      // A list local is set to an empty ArrayList as soon as the array opens, so a JSON value of
      // [] yields an empty list rather than null and passes the missing-field check.
      var _diyRepairSteps: ArrayList<String>? = null
      var _fixDescription: String? = null
      var _laborHours: Double? = null
      var _moreDetailedInformation: String? = null
      var _probabilityPercentFixesIssues: Int? = null
      var _toolsRequiredForFix: ArrayList<String>? = null
      // Holds decoded part entries, each an object read by the PartsRequiredForFix adapter.
      var _partsRequiredForFix: ArrayList<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartsRequiredForFix>? = null
      var _lowShop: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShop? = null
      var _lowDiy: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDiy? = null
      var _lowDealer: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealer? = null
      var _highShop: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShop? = null
      var _highDiy: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDiy? = null
      var _highDealer: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealer? = null
      var _highDealerParts: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealerParts? = null
      var _highShopParts: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShopParts? = null
      var _lowDealerParts: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealerParts? = null
      var _lowShopParts: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShopParts? = null
      // There is no exit other than the break in the else branch. If a key appears twice, the
      // later value replaces the earlier one, and for list keys a fresh ArrayList replaces the old
      // list.
      while (true) {
        // selectName returns the index of the next key within RESPONSE_NAMES; any other result
        // ends the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON value such as "difficultyRating1To5": 3 maps to index 0 and is stored as 3.
          0 -> _difficultyRating1To5 = IntAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array of strings: beginArray, then one StringAdapter read per element
          // until hasNext is false, then endArray. For ["Jack up car", "Remove wheel"] the loop
          // adds two entries in that order.
          1 -> {
            reader.beginArray()
            _diyRepairSteps = ArrayList()
            while (reader.hasNext()) {
              // Each element must be a string; any other element type fails inside StringAdapter
              // rather than being skipped.
              _diyRepairSteps.add(StringAdapter.fromJson(reader, customScalarAdapters))
            }
            // endArray must pair with beginArray so the reader is back at object level before the
            // next selectName call.
            reader.endArray()
          }
          2 -> _fixDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          // laborHours is read as a Double, so a whole number such as 2 in the JSON becomes 2.0.
          3 -> _laborHours = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _moreDetailedInformation = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _probabilityPercentFixesIssues = IntAdapter.fromJson(reader, customScalarAdapters)
          // Same array pattern as diyRepairSteps; an empty array leaves an empty list.
          6 -> {
            reader.beginArray()
            _toolsRequiredForFix = ArrayList()
            while (reader.hasNext()) {
              _toolsRequiredForFix.add(StringAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          // Each element of this array is a JSON object with partCost and partName keys.
          7 -> {
            // The wrapped adapter is built once and reused for every element; obj(false) opens and
            // closes each element's braces around the PartsRequiredForFix field loop.
            val partAdapter = PartsRequiredForFix.obj(false)
            reader.beginArray()
            _partsRequiredForFix = ArrayList()
            while (reader.hasNext()) {
              _partsRequiredForFix.add(partAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          // Branches 8 to 17 each read one whole nested object through its own wrapped adapter.
          // All ten share the amount/currency shape but produce distinct model types, so they
          // cannot be swapped.
          8 -> _lowShop = LowShop.obj(false).fromJson(reader, customScalarAdapters)
          9 -> _lowDiy = LowDiy.obj(false).fromJson(reader, customScalarAdapters)
          10 -> _lowDealer = LowDealer.obj(false).fromJson(reader, customScalarAdapters)
          11 -> _highShop = HighShop.obj(false).fromJson(reader, customScalarAdapters)
          12 -> _highDiy = HighDiy.obj(false).fromJson(reader, customScalarAdapters)
          13 -> _highDealer = HighDealer.obj(false).fromJson(reader, customScalarAdapters)
          14 -> _highDealerParts = HighDealerParts.obj(false).fromJson(reader, customScalarAdapters)
          15 -> _highShopParts = HighShopParts.obj(false).fromJson(reader, customScalarAdapters)
          16 -> _lowDealerParts = LowDealerParts.obj(false).fromJson(reader, customScalarAdapters)
          17 -> _lowShopParts = LowShopParts.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so each elvis either yields the read value or throws. Kotlin
      // evaluates arguments in order, so the first absent field in this list is the one reported;
      // for example, if only lowShop and lowDiy are absent, the error names lowShop.
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment(
        difficultyRating1To5 = _difficultyRating1To5 ?: missingField(reader, "difficultyRating1To5"),
        diyRepairSteps = _diyRepairSteps ?: missingField(reader, "diyRepairSteps"),
        fixDescription = _fixDescription ?: missingField(reader, "fixDescription"),
        laborHours = _laborHours ?: missingField(reader, "laborHours"),
        moreDetailedInformation = _moreDetailedInformation ?: missingField(reader,
            "moreDetailedInformation"),
        probabilityPercentFixesIssues =
            _probabilityPercentFixesIssues ?: missingField(reader, "probabilityPercentFixesIssues"),
        toolsRequiredForFix = _toolsRequiredForFix ?: missingField(reader, "toolsRequiredForFix"),
        partsRequiredForFix = _partsRequiredForFix ?: missingField(reader, "partsRequiredForFix"),
        lowShop = _lowShop ?: missingField(reader, "lowShop"),
        lowDiy = _lowDiy ?: missingField(reader, "lowDiy"),
        lowDealer = _lowDealer ?: missingField(reader, "lowDealer"),
        highShop = _highShop ?: missingField(reader, "highShop"),
        highDiy = _highDiy ?: missingField(reader, "highDiy"),
        highDealer = _highDealer ?: missingField(reader, "highDealer"),
        highDealerParts = _highDealerParts ?: missingField(reader, "highDealerParts"),
        highShopParts = _highShopParts ?: missingField(reader, "highShopParts"),
        lowDealerParts = _lowDealerParts ?: missingField(reader, "lowDealerParts"),
        lowShopParts = _lowShopParts ?: missingField(reader, "lowShopParts")
      )
    }

    /**
     * Expects the caller to have opened the enclosing object, and leaves closing it to that
     * caller. All 18 fields are written unconditionally, each as a name followed by its value, in
     * RESPONSE_NAMES order, so fromJson can read the output back.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment,
    ) {
      // writer.name must come before its value; writing a value without a preceding name inside an
      // object breaks the JSON structure.
      writer.name("difficultyRating1To5")
      IntAdapter.toJson(writer, customScalarAdapters, value.difficultyRating1To5)

      writer.name("diyRepairSteps")
      // A list is written as a JSON array in list order, and an empty list becomes [].
      writer.beginArray()
      for (step in value.diyRepairSteps) {
        StringAdapter.toJson(writer, customScalarAdapters, step)
      }
      writer.endArray()

      // fixDescription is non-null in the model, so it is written as a string and never as null.
      writer.name("fixDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.fixDescription)

      writer.name("laborHours")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.laborHours)

      writer.name("moreDetailedInformation")
      StringAdapter.toJson(writer, customScalarAdapters, value.moreDetailedInformation)

      writer.name("probabilityPercentFixesIssues")
      IntAdapter.toJson(writer, customScalarAdapters, value.probabilityPercentFixesIssues)

      // Same array form as diyRepairSteps, one string per tool.
      writer.name("toolsRequiredForFix")
      writer.beginArray()
      for (tool in value.toolsRequiredForFix) {
        StringAdapter.toJson(writer, customScalarAdapters, tool)
      }
      writer.endArray()

      writer.name("partsRequiredForFix")
      // One wrapped adapter is reused for every entry; obj(false) writes the braces around each
      // entry.
      val partAdapter = PartsRequiredForFix.obj(false)
      writer.beginArray()
      for (part in value.partsRequiredForFix) {
        partAdapter.toJson(writer, customScalarAdapters, part)
      }
      writer.endArray()

      // Each nested value is written through the same wrapped adapter that reads it, so the key
      // and the adapter type must stay paired: lowShop with LowShop and so on down to
      // lowShopParts.
      writer.name("lowShop")
      LowShop.obj(false).toJson(writer, customScalarAdapters, value.lowShop)

      writer.name("lowDiy")
      LowDiy.obj(false).toJson(writer, customScalarAdapters, value.lowDiy)

      writer.name("lowDealer")
      LowDealer.obj(false).toJson(writer, customScalarAdapters, value.lowDealer)

      writer.name("highShop")
      HighShop.obj(false).toJson(writer, customScalarAdapters, value.highShop)

      writer.name("highDiy")
      HighDiy.obj(false).toJson(writer, customScalarAdapters, value.highDiy)

      writer.name("highDealer")
      HighDealer.obj(false).toJson(writer, customScalarAdapters, value.highDealer)

      // The four Parts objects follow the six labor-side objects, matching indices 14 to 17 in
      // RESPONSE_NAMES.
      writer.name("highDealerParts")
      HighDealerParts.obj(false).toJson(writer, customScalarAdapters, value.highDealerParts)

      writer.name("highShopParts")
      HighShopParts.obj(false).toJson(writer, customScalarAdapters, value.highShopParts)

      writer.name("lowDealerParts")
      LowDealerParts.obj(false).toJson(writer, customScalarAdapters, value.lowDealerParts)

      // lowShopParts is the last key written, matching its final position, index 17, in
      // RESPONSE_NAMES.
      writer.name("lowShopParts")
      LowShopParts.obj(false).toJson(writer, customScalarAdapters, value.lowShopParts)
    }
  }

  /**
   * @see FixesFragment.PartsRequiredForFix
   */
  object PartsRequiredForFix :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartsRequiredForFix> {

    /**
     * Index 0 is partCost and index 1 is partName, matching the branches in fromJson below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("partCost", "partName")

    /**
     * Reads one element of the partsRequiredForFix array after its braces have been opened by the
     * obj wrapper; both keys are required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartsRequiredForFix {
      var _partCost: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartCost? = null
      var _partName: String? = null
      // Ends at the first selectName result other than 0 or 1. A repeated key overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // partCost is itself an object, read through the wrapped PartCost adapter.
          0 -> _partCost = PartCost.obj(false).fromJson(reader, customScalarAdapters)
          1 -> _partName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing partCost is reported before a missing partName because arguments are evaluated
      // in order.
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartsRequiredForFix(
        partCost = _partCost ?: missingField(reader, "partCost"),
        partName = _partName ?: missingField(reader, "partName")
      )
    }

    /**
     * Writes partCost before partName, the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartsRequiredForFix,
    ) {
      writer.name("partCost")
      // The nested cost object gets its own braces from the obj wrapper.
      PartCost.obj(false).toJson(writer, customScalarAdapters, value.partCost)

      writer.name("partName")
      StringAdapter.toJson(writer, customScalarAdapters, value.partName)
    }
  }

  /**
   * @see FixesFragment.PartCost
   */
  object PartCost : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartCost> {

    /**
     * This amount/currency pair is the one nested inside each part entry, not one of the ten
     * top-level cost objects. The same two-name list is repeated in each of those adapters.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartCost {
      // amount is read as a Double, so an integer such as 40 becomes 40.0; currency is read as a
      // string.
      var _amount: Double? = null
      var _currency: String? = null
      // The same exit rule applies: any result other than 0 or 1 ends the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both amount and currency are required. An object holding only an amount fails with
      // missingField naming "currency".
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartCost(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    /**
     * Writes amount and then currency; the braces come from the obj wrapper in
     * PartsRequiredForFix.toJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.PartCost,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.HighDealer
   */
  object HighDealer : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealer> {

    /**
     * Backs the highDealer key, which is index 13 in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealer {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws through missingField if either key was absent from the highDealer object.
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealer(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    /**
     * Writes the pair for the root's highDealer key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealer,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.HighDealerParts
   */
  object HighDealerParts :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealerParts> {

    /**
     * Backs the highDealerParts key, which is index 14 in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealerParts {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required, as in the other amount/currency adapters.
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealerParts(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDealerParts,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.HighDiy
   */
  object HighDiy : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDiy> {

    /**
     * Backs the highDiy key, which is index 12 in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDiy {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The first absent key, amount before currency, is the one reported.
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDiy(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighDiy,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.HighShop
   */
  object HighShop : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShop> {

    /**
     * Backs the highShop key, which is index 11 in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShop {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShop(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    /**
     * Writes the pair for the root's highShop key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShop,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.HighShopParts
   */
  object HighShopParts :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShopParts> {

    /**
     * Backs the highShopParts key, which is index 15 in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShopParts {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShopParts(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.HighShopParts,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.LowDealer
   */
  object LowDealer : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealer> {

    /**
     * Backs the lowDealer key, which is index 10 in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealer {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required for the lowDealer object.
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealer(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealer,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.LowDealerParts
   */
  object LowDealerParts :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealerParts> {

    /**
     * Backs the lowDealerParts key, which is index 16 in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealerParts {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealerParts(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDealerParts,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.LowDiy
   */
  object LowDiy : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDiy> {

    /**
     * Backs the lowDiy key, which is index 9 in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDiy {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The first absent key, amount before currency, is the one reported for lowDiy.
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDiy(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowDiy,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.LowShop
   */
  object LowShop : Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShop> {

    /**
     * Backs the lowShop key, which is index 8 in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShop {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShop(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    /**
     * Writes the pair for the root's lowShop key, which is the first nested object written after
     * partsRequiredForFix.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShop,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }

  /**
   * @see FixesFragment.LowShopParts
   */
  object LowShopParts :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShopParts> {

    /**
     * Backs the lowShopParts key, which is index 17 and the last entry in the root list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShopParts {
      var _amount: Double? = null
      var _currency: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required for the lowShopParts object.
      return com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShopParts(
        amount = _amount ?: missingField(reader, "amount"),
        currency = _currency ?: missingField(reader, "currency")
      )
    }

    /**
     * Writes amount and then currency; the enclosing braces come from the obj wrapper at the end
     * of the root toJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment.LowShopParts,
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currency")
      StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
  }
}
