package com.jalrirel.android.wearitems

/**
 * What a wear-items read or write gave: the value, nothing on record for the vehicle, or an error
 * (a failed connection carries no exception).
 */
sealed class WearItemsResponse<out T> {
    data class Successful<out T>(val payload: T) : WearItemsResponse<T>()
    data object NoData : WearItemsResponse<Nothing>()
    data class RepoError(val exception: Exception?) : WearItemsResponse<Nothing>()

    val isSuccessful: Boolean get() = this is Successful
    val didError: Boolean get() = this is RepoError
    val isNoData: Boolean get() = this is NoData
    val valueIfSuccessful: T? get() = (this as? Successful)?.payload

    companion object {
        fun <T> successful(value: T): WearItemsResponse<T> = Successful(value)
        fun <T> noData(): WearItemsResponse<T> = NoData
        fun <T> networkError(): WearItemsResponse<T> = RepoError(null)
        fun <T> unknownError(exception: Exception): WearItemsResponse<T> = RepoError(exception)
    }
}
