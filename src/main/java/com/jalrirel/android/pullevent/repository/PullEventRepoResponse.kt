/*
 * Models a repository call's outcome as one of three cases: Error carrying an exception,
 * NothingFound, or Successful carrying a payload. The helper properties test which case it is.
 * Only Successful yields a value, so requireValue throws IllegalStateException for Error and
 * NothingFound.
 */
package com.jalrirel.android.pullevent.repository

public sealed class PullEventRepoResponse<T> {

  public data class Error<T>(
    public val exception: Exception
  ) : PullEventRepoResponse<T>()

  public class NothingFound<T> : PullEventRepoResponse<T>()

  public data class Successful<T>(
    public val payload: T
  ) : PullEventRepoResponse<T>()

  public val valueIfSuccessful: T?
      public get() {
      if (this is Successful) return payload else return null }

  public val isError: Boolean
      public get() = this is Error

  public val isSuccessful: Boolean
      public get() = this is Successful

  /**
   * It also throws when a Successful payload is itself null, because the elvis operator cannot
   * tell that apart from no value.
   */
  public fun requireValue(): T = valueIfSuccessful ?: error("No value available!!")

  public companion object {

    public fun <T> error(exception: Exception): Error<T> = Error(exception)

    public fun <T> nothingFound(): NothingFound<T> = NothingFound()

    public fun <T> successful(payload: T): Successful<T> = Successful(payload)
  }
}
