/*
 * Orders offline scan stages by their instant, earliest first, through compareValues on both
 * instants.
 */
package com.jalrirel.android.mainactivity.offlinescan

import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager.OfflineScanStage

import java.util.Comparator

class InstantComparator<T : OfflineScanStage> : Comparator<T> {
  override fun compare(first: T, second: T): Int = compareValues(first.instant, second.instant)
}
