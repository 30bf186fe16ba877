/*
 * Drives the VehicleRepository from SignedInApp's container against app.backend, running its
 * suspend calls in runBlocking and reading each result through VehicleRepoResponse. Every test
 * gets a fresh SignedInApp, and tearDown shuts its backend. The second test also shuts the backend
 * down partway through, so its last list must be answered without the server.
 */
package com.jalrirel.android.vehicle

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

/** Vehicles through the repository that appModule binds (GraphQL, with its cache), on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VehicleRepositoryTest {
    private val app = SignedInApp()
    private val repository = app.di.direct.instance<VehicleRepository>()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun aVinIsDecodedIntoANewVehicleAndAMistypedOneIsRefused() = runBlocking {
        // This VIN differs from the accepted one below only in its ninth character, and the test
        // expects Unsuccessful rather than a new vehicle.
        val mistyped = repository.createVehicle("1HGCV1F34LA000001")
        assertTrue(mistyped is VehicleRepository.VehicleRepoResponse.Unsuccessful)

        val created = (repository.createVehicle("1HGCV1F33LA000001") as VehicleRepository.VehicleRepoResponse.Successful).payload
        assertEquals(2020, created.year)
        assertEquals("Honda", created.makeName)
        assertEquals(null, created.modelId)
        assertEquals(listOf(created), repository.getVehiclesForUser().payloadIfSuccessful)
    }

    @Test
    fun aDeletedVehicleLeavesTheListAndTheCacheAnswersWhenTheServerIsGone() = runBlocking {
        val kept = repository.createVehicle("1G1JC5240T7418958").payloadIfSuccessful!!
        val deleted = repository.createVehicle("1FAFP3436YW123456").payloadIfSuccessful!!
        assertEquals(2, repository.getVehiclesForUser().payloadIfSuccessful!!.size)

        // A successful delete answers with the id of the vehicle it removed.
        assertEquals(deleted.vehicleId, repository.deleteVehicle(deleted.vehicleId).payloadIfSuccessful)
        // Shutting down here makes the request below fail at the server, so the list can only come
        // from what the repository kept after the delete, and it must already exclude the deleted
        // vehicle.
        app.backend.shutdown()
        assertEquals(listOf(kept), repository.getVehiclesForUser().payloadIfSuccessful)
    }
}
