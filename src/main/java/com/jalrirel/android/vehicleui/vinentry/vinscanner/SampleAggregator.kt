package com.jalrirel.android.vehicleui.vinentry.vinscanner

import android.util.Log

/**
 * Sample aggregator - aggregates samples of type [T] to return the most frequent sample of type [T]
 *
 * @property sampleWindow Number of samples to keep around
 * @property minimumSampleCount Minimum number of samples required to calculate the result value
 */
class SampleAggregator<T : Any>(private val sampleWindow: Int, private val minimumSampleCount: Int) {

    companion object {
        private const val TAG = "SampleAggregator"
    }

    /**
     * Storage cache for the samples
     */

    private var storage: MutableList<T> = mutableListOf()

    /**
     * Stores the most frequent sample.
     */

    var mostFrequent: T? = null
        get() = field
        private set

    /**
     * Add a sample of type [T] to our collection
     *
     * @param new Sample of type [T]
     */
    @Synchronized
    fun add(new: T) {
        // If our current storage is the size of the sample capacity, dequeue one and add the new sample
        if (storage.count() == sampleWindow) {

            // Sliding window: the oldest sample at index 0 is dropped. For example, with a window
            // of 3, [A, B, C] plus D gives [B, C, D].
            storage = storage.drop(1).toMutableList()
            storage.add(new)
        } else if (storage.count() > sampleWindow) {
            Log.w(TAG, "sampleCount > sampleSize")
            // Resets the window to hold only the newest sample.
            storage.apply {
                clear()
                add(new)
            }
        } else {
            storage.add(new)
        }

        calcMostFrequent()
    }

    /**
     * Calculates the most frequent sample within our collection
     */
    private fun calcMostFrequent() {

        val sampleCount = storage.count()
        val minCount = minimumSampleCount

        // Don't aggregate if we don't have enough samples
        if (sampleCount < minCount) {
            Log.i(TAG, "Only $sampleCount out of $minCount samples, ignoring")
            // Returning leaves mostFrequent at its previous value, which is null until enough
            // samples have arrived.
            return
        }

        val countMap = storage.groupingBy { it }.eachCount()
        // On a tie, maxByOrNull keeps the first maximal entry. For example, with a minimum of 3,
        // samples [A, B, A] give A with 2 of 3.
        val maxEntry = countMap.maxByOrNull { entry -> entry.value }

        maxEntry?.let {
            mostFrequent = it.key
            Log.i(TAG, "Set mostFrequent: ${it.key} with ${maxEntry.value} instances of $sampleCount samples")
        } ?: Log.i(TAG, "Unable to compute maximum in $sampleCount size array")
    }
}
