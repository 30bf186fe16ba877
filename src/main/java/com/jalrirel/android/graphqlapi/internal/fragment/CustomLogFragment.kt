/*
 * Holds a custom log entry as Apollo fragment Data. Only id, kind and occurredAt are non-null, and
 * cost pairs its __typename with a MoneyFragment.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.jalrirel.android.graphqlapi.internal.type.Mime
import java.time.Instant
import com.apollographql.apollo.api.Fragment.Data

public data class CustomLogFragment(
  public val cost: Cost?,
  public val id: Int,
  public val kind: String,
  public val notes: String?,
  public val occurredAt: Instant,
  public val serviceTypes: List<String>?,
  public val url: String?,
  public val mimeType: Mime?,
) : Data {
  public data class Cost(
    public val __typename: String,
    public val moneyFragment: MoneyFragment,
  )
}
