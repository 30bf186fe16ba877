/*
 * Fetches a vehicle's below-average, average and above-average prices through a GraphQL mutation
 * and keeps them in an in-memory map keyed by vehicle id. The map is checked first, so a cached
 * value comes back without a network call.
 */
package com.jalrirel.android.vehiclevalue.internal.api

import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.graphqlapi.internal.VehicleValue_GetMutation
import com.jalrirel.android.graphqlapi.internal.fragment.MoneyFragment
import com.jalrirel.android.graphqlapi.internal.type.GetAiVehicleValueInput
import com.jalrirel.android.models.Money
import com.jalrirel.android.vehiclevalue.internal.VehicleValue
import java.util.Currency

/** The values fetched so far, by vehicle id, shared by every repository. */
class VehicleValueCache {
    private val values = mutableMapOf<Int, VehicleValue>()

    /**
     * Reads and writes lock on the map itself, so concurrent callers never touch it mid-update.
     */
    operator fun get(vehicleId: Int): VehicleValue? = synchronized(values) { values[vehicleId] }

    operator fun set(vehicleId: Int, value: VehicleValue) = synchronized(values) { values[vehicleId] = value }
}

/** Asks the server's vehicle-value mutation once per vehicle and keeps the answer in [cache]. */
class VehicleValueRepositoryImpl(
    private val cache: VehicleValueCache,
    private val graphQlClient: GraphQlClient,
) : VehicleValueRepository {
    override suspend fun getVehicleValue(vehicleId: Int): RepoResponse {
        // Only successful values are stored, so errors and NoneFound are asked for again on the
        // next call.
        cache[vehicleId]?.let { return RepoResponse.Successful(it) }
        val response = try {
            // The client is built on every call. Any exception from building or executing it
            // becomes a RepoError.
            graphQlClient.createApolloClient(15)
                .mutation(VehicleValue_GetMutation(GetAiVehicleValueInput(vehicleId = vehicleId))).execute()
        } catch (e: Exception) {
            return RepoResponse.RepoError(e)
        }
        response.exception?.let { return RepoResponse.RepoError(it) }
        // Only the first GraphQL error's message is kept.
        response.errors?.firstOrNull()?.let { return RepoResponse.RepoError(Exception(it.message)) }
        // A response with no vehicle value counts as NoneFound, not as an error.
        val value = response.data?.getAiVehicleValue?.vehicleValue ?: return RepoResponse.NoneFound
        return VehicleValue(
            vehicleId = vehicleId,
            aboveAveragePrice = value.aboveAveragePrice.moneyFragment.toMoney(),
            averagePrice = value.averagePrice.moneyFragment.toMoney(),
            belowAveragePrice = value.belowAveragePrice.moneyFragment.toMoney(),
        ).also { cache[vehicleId] = it }.let { RepoResponse.Successful(it) }
    }

    /**
     * The currency string must be a code that Currency.getInstance accepts.
     */
    private fun MoneyFragment.toMoney() = Money(amount, Currency.getInstance(currency))
}
