/*
 * Describes one GraphQL query that fetches every logbook item for a vehicle, given the vehicle's
 * integer id. Apollo writes vehicleId through serializeVariables, sends OPERATION_DOCUMENT, and
 * decodes the reply with adapter() into Data. Data holds a list of GetLogbook, each pairing a
 * __typename with the LogbookFragment fields; those fields can nest a custom log and a scan.
 * Equality and hashing of the query depend only on vehicleId.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_GetQuery_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_GetQuery_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.LogbookFragment
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * vehicleId is a non-null Int, matching the Int! variable in the document.
 */
public class Logbook_GetQuery(
  public val vehicleId: Int,
) : Query<Logbook_GetQuery.Data> {
  public override fun id(): String =
      "38d0485650067e93fef81d36acefefaae9d1dab8a1f80fa8b3d6674f204b52e1"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "Logbook_Get"

  /**
   * Root descriptor: a field named data typed as the schema's Query object, since this is a read
   * rather than a mutation.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // Writes vehicleId under $vehicleId; withDefaultValues is passed through untouched to the
    // variables adapter.
    Logbook_GetQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Response adapter for Data, wrapped by obj(false) as an unbuffered object adapter.
   */
  public override fun adapter(): Adapter<Data> = Logbook_GetQuery_ResponseAdapter.Data.obj(false)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Logbook_GetQuery) return false
    if (vehicleId != other.vehicleId) return false
    return true
  }

  /**
   * Int.hashCode returns the value, so a query for vehicleId 42 hashes to 42 and equals any other
   * query for 42.
   */
  public override fun hashCode(): Int = vehicleId.hashCode()

  public override fun toString(): String = "Logbook_GetQuery(vehicleId=${vehicleId})"

  public companion object {
    /**
     * Includes all three fragment definitions: LogbookFragment spreads CustomLogFragment, and that
     * spreads MoneyFragment, so leaving out any one would break the document; backslashes keep
     * $vehicleId literal.
     */
    public val OPERATION_DOCUMENT: String =
        "query Logbook_Get(\$vehicleId: Int!) { getLogbooks(vehicleId: \$vehicleId) { __typename ...LogbookFragment } }  fragment MoneyFragment on Money { amount currency }  fragment CustomLogFragment on CustomLog { cost { __typename ...MoneyFragment } id kind notes occurredAt serviceTypes url mimeType }  fragment LogbookFragment on LogbookItem { count customLog { __typename ...CustomLogFragment } endDate id itemType scan { codes occurredAt scanGeneration scanId } startDate }"
  }

  public class Data(
    /**
     * Retrieve logbooks for a vehicle.
     */
    public val getLogbooks: List<GetLogbook>,
  ) : Query.Data {
    /**
     * List equality is element by element and order-sensitive, so two replies holding the same
     * items in another order are not equal; two empty lists are equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (getLogbooks != other.getLogbooks) return false
      return true
    }

    public override fun hashCode(): Int = getLogbooks.hashCode()

    public override fun toString(): String = "Data(getLogbooks=$getLogbooks)"
  }

  /**
   * One element of getLogbooks: the typename plus the decoded LogbookFragment.
   */
  public class GetLogbook(
    public val __typename: String,
    public val logbookFragment: LogbookFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetLogbook) return false
      if (__typename != other.__typename) return false
      if (logbookFragment != other.logbookFragment) return false
      return true
    }

    /**
     * Same 31-multiplier scheme as the other wrappers; a typename hash of 3 and a fragment hash of
     * 4 give 3 * 31 + 4 = 97, wrapping on Int overflow.
     */
    public override fun hashCode(): Int = __typename.hashCode() * 31 + logbookFragment.hashCode()

    public override fun toString(): String =
        "GetLogbook(__typename=$__typename, logbookFragment=$logbookFragment)"
  }
}
