/*
 * Holds one scan event read from a GraphQL response as an immutable value: scalar fields for the
 * event itself, plus optional lists of nested records, some of which wrap reusable fragment
 * objects. Every class here implements value equality by hand. equals compares each property in
 * declaration order and returns false at the first difference. hashCode folds the same properties
 * in the same order with a multiplier of 31, and toString prints every property. Equality is deep,
 * because List equality calls the nested classes' equals element by element.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.jalrirel.android.graphqlapi.internal.type.EmissionKind
import com.jalrirel.android.graphqlapi.internal.type.EmissionResult
import com.jalrirel.android.graphqlapi.internal.type.ObdProtocol
import com.jalrirel.android.graphqlapi.internal.type.ScanDepth
import com.jalrirel.android.graphqlapi.internal.type.ScanLoopStatusResult
import com.jalrirel.android.graphqlapi.internal.type.ScanSasResult
import java.time.Instant
import com.apollographql.apollo.api.Fragment.Data

/**
 * Implements Fragment.Data from the Apollo API. id, startTime, obdProtocol, deviceId, vehicleId
 * and background cannot be null. Every list is nullable, and a null list is distinct from an empty
 * one for both equals and hashCode: null hashes to 0, while an empty list hashes to 1.
 */
class ScanEventFragment(
  val id: Int, 
  val startTime: Instant, 
  val batteryVoltage: Double?, 
  val obdProtocol: ObdProtocol, 
  val depth: ScanDepth?, 
  val reportUrl: String?, 
  val monitorStatus: List<MonitorStatus>?, 
  val deviceId: String, 
  val enhancedDtcs: List<EnhancedDtc>?, 
  val loopStatus: List<LoopStatus>?, 
  val milesSinceCleared: List<MilesSinceCleared>?, 
  val milesSinceMil: List<MilesSinceMil>?, 
  val odometer: List<Odometer>?, 
  val secondaryAirStatus: List<SecondaryAirStatus>?, 
  val vehicleId: Int, 
  val vin: List<Vin>?, 
  val warmupsSinceCleared: List<WarmupsSinceCleared>?, 
  val background: Boolean, 
  val basicDtcs: List<BasicDtc>?, 
  val afterscanPids: List<AfterscanPid>?, 
) : Data {
  /**
   * Every property is nullable, so an entry may carry only an error, only a result, or neither.
   * Equality still works, since != on nullable values treats two nulls as equal and a null as
   * unequal to any non-null value.
   */
  class MonitorStatus(
    val address: String?, 
    val error: String?, 
    val emtResult: List<EmtResult>?, 
    val monitorStatusResult: MonitorStatusResult?, 
  ) {
    /**
     * Equal only when all four properties match. emtResult lists compare element by element
     * through EmtResult.equals, and order matters, so [A, B] differs from [B, A].
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MonitorStatus) return false
      if (address != other.address) return false
      if (error != other.error) return false
      if (emtResult != other.emtResult) return false
      if (monitorStatusResult != other.monitorStatusResult) return false
      return true
    }
    
    /**
     * Folds the properties in the same order equals checks them, which keeps equal objects at
     * equal hashes. A null property contributes 0 through Kotlin's nullable hashCode extension,
     * and Int arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + address.hashCode()
      _hash = 31 * _hash + error.hashCode()
      _hash = 31 * _hash + emtResult.hashCode()
      _hash = 31 * _hash + monitorStatusResult.hashCode()
      return _hash
    }
    
    /**
     * Nested lists print through their own toString, so each EmtResult and MonitorStatusResult
     * appears in full inside this string.
     */
    override fun toString(): String =
        "MonitorStatus(address=$address, error=$error, emtResult=$emtResult, monitorStatusResult=$monitorStatusResult)"
  }
  
  /**
   * Pairs the GraphQL __typename with a DtcFragment. BasicDtc has the same shape, but the two
   * classes never compare equal to each other, because each equals checks its own type first.
   */
  class EnhancedDtc(
    val __typename: String, 
    val dtcFragment: DtcFragment, 
  ) {
    /**
     * The is check rejects a BasicDtc holding identical values, so moving an entry from
     * enhancedDtcs to basicDtcs changes the outer equality.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EnhancedDtc) return false
      if (__typename != other.__typename) return false
      if (dtcFragment != other.dtcFragment) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + dtcFragment.hashCode()
      return _hash
    }
    
    override fun toString(): String = "EnhancedDtc(__typename=$__typename, dtcFragment=$dtcFragment)"
  }
  
  /**
   * Same address/error/result shape as SecondaryAirStatus, but with a ScanLoopStatusResult result.
   * The is check in equals keeps the two classes from matching each other.
   */
  class LoopStatus(
    val address: String?, 
    val error: String?, 
    val result: ScanLoopStatusResult?, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoopStatus) return false
      if (address != other.address) return false
      if (error != other.error) return false
      if (result != other.result) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + address.hashCode()
      _hash = 31 * _hash + error.hashCode()
      _hash = 31 * _hash + result.hashCode()
      return _hash
    }
    
    override fun toString(): String = "LoopStatus(address=$address, error=$error, result=$result)"
  }
  
  /**
   * Wraps a DistanceFragment with its __typename. MilesSinceMil and Odometer share this exact
   * shape yet are separate classes, so a value moved between those lists does not compare equal.
   */
  class MilesSinceCleared(
    val __typename: String, 
    val distanceFragment: DistanceFragment, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MilesSinceCleared) return false
      if (__typename != other.__typename) return false
      if (distanceFragment != other.distanceFragment) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + distanceFragment.hashCode()
      return _hash
    }
    
    override fun toString(): String =
        "MilesSinceCleared(__typename=$__typename, distanceFragment=$distanceFragment)"
  }
  
  /**
   * Identical layout to MilesSinceCleared. When a property is added, keep the equals, hashCode and
   * toString of all three distance wrappers in step.
   */
  class MilesSinceMil(
    val __typename: String, 
    val distanceFragment: DistanceFragment, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MilesSinceMil) return false
      if (__typename != other.__typename) return false
      if (distanceFragment != other.distanceFragment) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + distanceFragment.hashCode()
      return _hash
    }
    
    override fun toString(): String = "MilesSinceMil(__typename=$__typename, distanceFragment=$distanceFragment)"
  }
  
  /**
   * Third DistanceFragment wrapper. In logs, only its toString label tells it apart from the other
   * two.
   */
  class Odometer(
    val __typename: String, 
    val distanceFragment: DistanceFragment, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Odometer) return false
      if (__typename != other.__typename) return false
      if (distanceFragment != other.distanceFragment) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + distanceFragment.hashCode()
      return _hash
    }
    
    override fun toString(): String = "Odometer(__typename=$__typename, distanceFragment=$distanceFragment)"
  }
  
  /**
   * Unlike the fragment wrappers, this class carries no __typename, so equality rests only on
   * address, error and the ScanSasResult value.
   */
  class SecondaryAirStatus(
    val address: String?, 
    val error: String?, 
    val result: ScanSasResult?, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SecondaryAirStatus) return false
      if (address != other.address) return false
      if (error != other.error) return false
      if (result != other.result) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + address.hashCode()
      _hash = 31 * _hash + error.hashCode()
      _hash = 31 * _hash + result.hashCode()
      return _hash
    }
    
    override fun toString(): String = "SecondaryAirStatus(address=$address, error=$error, result=$result)"
  }
  
  /**
   * Wraps a ScanPropertyFragment. AfterscanPid wraps the same fragment type, but equals on either
   * class rejects the other.
   */
  class Vin(
    val __typename: String, 
    val scanPropertyFragment: ScanPropertyFragment, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Vin) return false
      if (__typename != other.__typename) return false
      if (scanPropertyFragment != other.scanPropertyFragment) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + scanPropertyFragment.hashCode()
      return _hash
    }
    
    override fun toString(): String = "Vin(__typename=$__typename, scanPropertyFragment=$scanPropertyFragment)"
  }
  
  /**
   * The only wrapper around a ScanPropertyIntFragment. Its equality and hash depend on that
   * fragment's own equals and hashCode.
   */
  class WarmupsSinceCleared(
    val __typename: String, 
    val scanPropertyIntFragment: ScanPropertyIntFragment, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WarmupsSinceCleared) return false
      if (__typename != other.__typename) return false
      if (scanPropertyIntFragment != other.scanPropertyIntFragment) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + scanPropertyIntFragment.hashCode()
      return _hash
    }
    
    override fun toString(): String =
        "WarmupsSinceCleared(__typename=$__typename, scanPropertyIntFragment=$scanPropertyIntFragment)"
  }
  
  /**
   * Mirror of EnhancedDtc with its own type check, so the two DTC lists stay distinguishable even
   * with identical contents.
   */
  class BasicDtc(
    val __typename: String, 
    val dtcFragment: DtcFragment, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BasicDtc) return false
      if (__typename != other.__typename) return false
      if (dtcFragment != other.dtcFragment) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + dtcFragment.hashCode()
      return _hash
    }
    
    override fun toString(): String = "BasicDtc(__typename=$__typename, dtcFragment=$dtcFragment)"
  }
  
  /**
   * Shares the ScanPropertyFragment payload with Vin. Two objects are equal only if both are
   * AfterscanPid and both the typename and the fragment match.
   */
  class AfterscanPid(
    val __typename: String, 
    val scanPropertyFragment: ScanPropertyFragment, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AfterscanPid) return false
      if (__typename != other.__typename) return false
      if (scanPropertyFragment != other.scanPropertyFragment) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + scanPropertyFragment.hashCode()
      return _hash
    }
    
    override fun toString(): String =
        "AfterscanPid(__typename=$__typename, scanPropertyFragment=$scanPropertyFragment)"
  }
  
  /**
   * Both properties are non-null, so neither equals nor hashCode meets a null case. Equality
   * defers entirely to the EmissionKind and EmissionResult types.
   */
  class EmtResult(
    val kind: EmissionKind, 
    val result: EmissionResult, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EmtResult) return false
      if (kind != other.kind) return false
      if (result != other.result) return false
      return true
    }
    
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + kind.hashCode()
      _hash = 31 * _hash + result.hashCode()
      return _hash
    }
    
    override fun toString(): String = "EmtResult(kind=$kind, result=$result)"
  }
  
  /**
   * Both fields are nullable, and null is a value of its own here. A missing dtcCount does not
   * equal 0, and a missing celOn does not equal false.
   */
  class MonitorStatusResult(
    val celOn: Boolean?, 
    val dtcCount: Int?, 
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MonitorStatusResult) return false
      if (celOn != other.celOn) return false
      if (dtcCount != other.dtcCount) return false
      return true
    }
    
    /**
     * Example: celOn = true and dtcCount = 3 give 31*0 + 1231 = 1231, then 31*1231 + 3 = 38164.
     * With both fields null the result is 0.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + celOn.hashCode()
      _hash = 31 * _hash + dtcCount.hashCode()
      return _hash
    }
    
    override fun toString(): String = "MonitorStatusResult(celOn=$celOn, dtcCount=$dtcCount)"
  }
  
  /**
   * Compares all twenty properties in declaration order and returns at the first mismatch, with id
   * checked first. startTime uses Instant equality, which compares seconds and nanoseconds, so two
   * instants one nanosecond apart differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ScanEventFragment) return false
    if (id != other.id) return false
    if (startTime != other.startTime) return false
    if (batteryVoltage != other.batteryVoltage) return false
    if (obdProtocol != other.obdProtocol) return false
    if (depth != other.depth) return false
    if (reportUrl != other.reportUrl) return false
    // List equality here recurses into MonitorStatus.equals and then into each EmtResult, so its
    // cost grows with the total number of nested entries.
    if (monitorStatus != other.monitorStatus) return false
    if (deviceId != other.deviceId) return false
    if (enhancedDtcs != other.enhancedDtcs) return false
    if (loopStatus != other.loopStatus) return false
    if (milesSinceCleared != other.milesSinceCleared) return false
    if (milesSinceMil != other.milesSinceMil) return false
    if (odometer != other.odometer) return false
    if (secondaryAirStatus != other.secondaryAirStatus) return false
    if (vehicleId != other.vehicleId) return false
    if (vin != other.vin) return false
    if (warmupsSinceCleared != other.warmupsSinceCleared) return false
    if (background != other.background) return false
    if (basicDtcs != other.basicDtcs) return false
    if (afterscanPids != other.afterscanPids) return false
    return true
  }
  
  /**
   * Must fold exactly the properties that equals compares. If a property is added to one and not
   * the other, equal fragments could land in different hash buckets.
   */
  override fun hashCode(): Int {
    var _hash = 0
    _hash = 31 * _hash + id.hashCode()
    _hash = 31 * _hash + startTime.hashCode()
    // batteryVoltage is a nullable Double. A null value contributes 0; otherwise the Double's own
    // hash is used.
    _hash = 31 * _hash + batteryVoltage.hashCode()
    _hash = 31 * _hash + obdProtocol.hashCode()
    _hash = 31 * _hash + depth.hashCode()
    _hash = 31 * _hash + reportUrl.hashCode()
    _hash = 31 * _hash + monitorStatus.hashCode()
    _hash = 31 * _hash + deviceId.hashCode()
    _hash = 31 * _hash + enhancedDtcs.hashCode()
    _hash = 31 * _hash + loopStatus.hashCode()
    _hash = 31 * _hash + milesSinceCleared.hashCode()
    _hash = 31 * _hash + milesSinceMil.hashCode()
    _hash = 31 * _hash + odometer.hashCode()
    _hash = 31 * _hash + secondaryAirStatus.hashCode()
    _hash = 31 * _hash + vehicleId.hashCode()
    _hash = 31 * _hash + vin.hashCode()
    _hash = 31 * _hash + warmupsSinceCleared.hashCode()
    _hash = 31 * _hash + background.hashCode()
    _hash = 31 * _hash + basicDtcs.hashCode()
    _hash = 31 * _hash + afterscanPids.hashCode()
    return _hash
  }
  
  /**
   * Interpolates every property, including reportUrl, deviceId and each nested list, so logging
   * this string writes all of them out in full.
   */
  override fun toString(): String = "ScanEventFragment(id=$id, startTime=$startTime, batteryVoltage=$batteryVoltage, obdProtocol=$obdProtocol, depth=$depth, reportUrl=$reportUrl, monitorStatus=$monitorStatus, deviceId=$deviceId, enhancedDtcs=$enhancedDtcs, loopStatus=$loopStatus, milesSinceCleared=$milesSinceCleared, milesSinceMil=$milesSinceMil, odometer=$odometer, secondaryAirStatus=$secondaryAirStatus, vehicleId=$vehicleId, vin=$vin, warmupsSinceCleared=$warmupsSinceCleared, background=$background, basicDtcs=$basicDtcs, afterscanPids=$afterscanPids)"
}
