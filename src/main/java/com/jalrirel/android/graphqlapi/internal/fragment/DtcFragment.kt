/*
 * An immutable value for one fragment result, with nested ResourceLink and FreezeFrame types for
 * its two optional list fields, marked as Apollo Fragment.Data so it can be returned as fragment
 * data. Each of the three types spells out equals, hashCode and toString over all of its
 * constructor properties. As with a data class, instances with the same field values compare equal
 * and hash alike. FreezeFrame carries a FreezeFrameFragment together with the __typename it was
 * read under.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.jalrirel.android.graphqlapi.internal.type.Commonality
import com.jalrirel.android.graphqlapi.internal.type.DtcState
import com.jalrirel.android.graphqlapi.internal.type.Link
import com.apollographql.apollo.api.Fragment.Data

class DtcFragment(
    val id: Int,
    val title: String,
    val state: DtcState,
    val severity: Int,
    val code: String,
    val commonality: Commonality,
    val consequences: List<String>,
    val description: String?,
    val module: String,
    val resourceLinks: List<ResourceLink>?,
    val freezeFrames: List<FreezeFrame>?,
) : Data {
  /**
   * Checks every property in constructor order and stops at the first difference. List fields
   * compare element by element, so the same links in another order make two fragments unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DtcFragment) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (state != other.state) return false
    if (severity != other.severity) return false
    if (code != other.code) return false
    if (commonality != other.commonality) return false
    if (consequences != other.consequences) return false
    if (description != other.description) return false
    if (module != other.module) return false
    if (resourceLinks != other.resourceLinks) return false
    if (freezeFrames != other.freezeFrames) return false

    return true
  }

  /**
   * Folds each property's hash into a running total as 31 times the previous total plus the new
   * hash, in the same order as equals, so equal fragments always hash alike.
   */
  override fun hashCode(): Int {
    var __result = id.hashCode()
    __result = 31 * __result + title.hashCode()
    __result = 31 * __result + state.hashCode()
    __result = 31 * __result + severity.hashCode()
    __result = 31 * __result + code.hashCode()
    __result = 31 * __result + commonality.hashCode()
    __result = 31 * __result + consequences.hashCode()
    // A null description, like the null resourceLinks and freezeFrames below, adds 0 at its step
    // instead of calling hashCode.
    __result = 31 * __result + (description?.hashCode() ?: 0)
    __result = 31 * __result + module.hashCode()
    __result = 31 * __result + (resourceLinks?.hashCode() ?: 0)
    __result = 31 * __result + (freezeFrames?.hashCode() ?: 0)
    return __result
  }

  override fun toString(): String =
      "DtcFragment(id=$id, title=$title, state=$state, severity=$severity, code=$code, commonality=$commonality, consequences=$consequences, description=$description, module=$module, resourceLinks=$resourceLinks, freezeFrames=$freezeFrames)"

  class ResourceLink(
      val kind: Link,
      val title: String?,
      val url: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResourceLink) return false
      if (kind != other.kind) return false
      if (title != other.title) return false
      if (url != other.url) return false

      return true
    }

    /**
     * With title null the result is 31 * (31 * kind.hashCode() + 0) + url.hashCode().
     */
    override fun hashCode(): Int {
      var __result = kind.hashCode()
      __result = 31 * __result + (title?.hashCode() ?: 0)
      __result = 31 * __result + url.hashCode()
      return __result
    }

    override fun toString(): String = "ResourceLink(kind=$kind, title=$title, url=$url)"
  }

  class FreezeFrame(
      val __typename: String,
      val freezeFrameFragment: FreezeFrameFragment,
  ) {
    /**
     * Two FreezeFrames are equal only when both the type name and the nested fragment match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FreezeFrame) return false
      if (__typename != other.__typename) return false
      if (freezeFrameFragment != other.freezeFrameFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + freezeFrameFragment.hashCode()
      return __result
    }

    override fun toString(): String =
        "FreezeFrame(__typename=$__typename, freezeFrameFragment=$freezeFrameFragment)"
  }
}
