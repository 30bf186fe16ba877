/*
 * Contract for each list entry: analytics name, link opened on tap, icon, title and subtext string
 * ids, and cost text built from a Context.
 */
package com.jalrirel.android.ripoffprotection.internal

import android.content.Context
import android.net.Uri
import com.jalrirel.android.models.AndroidImage

internal interface RipOffListItem {
  val engagementName: String
  val resourceLink: Uri
  val image: AndroidImage
  val titleRes: Int
  val subtextRes: Int
  fun getCostString(context: Context): String
}
