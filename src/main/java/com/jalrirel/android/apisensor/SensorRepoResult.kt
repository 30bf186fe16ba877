package com.jalrirel.android.apisensor

/**
 * Holds a repository outcome as either a payload or the exception that stopped it;
 * getValueIfSuccessful turns a failure into null.
 */
sealed class SensorRepoResult<out T> {
  data class Successful<T>(val payload: T) : SensorRepoResult<T>()
  class Unsuccessful<T>(val exception: Exception) : SensorRepoResult<T>()

  fun getValueIfSuccessful(): T? = (this as? Successful<T>)?.payload

  companion object
}
