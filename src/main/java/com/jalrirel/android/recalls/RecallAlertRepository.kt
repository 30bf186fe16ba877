/*
 * Defines how recall alerts are fetched for a vehicle and marked seen, with each result wrapped in
 * a sealed response type. Callers branch on Success, which carries the data, or on one of the two
 * Unsuccessful cases, which carry the failure.
 */
package com.jalrirel.android.recalls

import com.jalrirel.android.api.NetworkException

interface RecallAlertRepository {
    suspend fun getRecallAlerts(vehicleId: Int): RepoResponse<List<RecallAlert>>
    suspend fun onRecallAlertSeen(recallAlert: RecallAlert): RepoResponse<RecallAlert>

    /**
     * The hand-written equals, hashCode and toString compare responses by the value they carry, so
     * two responses of the same case with equal data or equal exceptions are equal.
     */
    sealed class RepoResponse<T> {
        companion object

        class Success<T>(val data: T) : RepoResponse<T>() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // The type argument is not checked, so a Success with an equal value matches
                // whatever T was declared.
                if (other !is Success<*>) return false

                if (data != other.data) return false

                return true
            }

            override fun hashCode(): Int {
                // Null data hashes to zero, which agrees with equals treating two null data values
                // as equal.
                return data?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "Success(data=$data)"
            }

        }

        sealed class Unsuccessful<T> : RepoResponse<T>() {
            class NetworkError<T>(val exception: NetworkException) : Unsuccessful<T>() {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NetworkError<*>) return false

                    if (exception != other.exception) return false

                    return true
                }

                override fun hashCode(): Int {
                    return exception.hashCode()
                }

                override fun toString(): String {
                    return "NetworkError(exception=$exception)"
                }

            }

            class UnknownError<T>(val exception: Throwable) : Unsuccessful<T>() {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is UnknownError<*>) return false

                    if (exception != other.exception) return false

                    return true
                }

                override fun hashCode(): Int {
                    return exception.hashCode()
                }

                override fun toString(): String {
                    return "UnknownError(exception=$exception)"
                }
            }
        }

    }
}
