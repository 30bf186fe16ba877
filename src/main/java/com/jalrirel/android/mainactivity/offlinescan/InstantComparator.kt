package com.jalrirel.android.mainactivity.offlinescan

import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager.OfflineScanStage

import java.util.Comparator

/**
 * Sorts stages by instant, earliest first; equal instants compare as 0.
 */
class InstantComparator<T : OfflineScanStage> : Comparator<T> {
  override fun compare(o: T, o1: T): Int = compareValues(o.instant, o1.instant)
}
