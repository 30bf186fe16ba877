/*
 * Round-trips Coordinate values through SharedPreferencesPersistenceService, built by hand around
 * the Moshi instance that SerializationModule provides. It checks the values read back and the
 * stored JSON, and that a cleared optional and an unwritten key both read as null.
 */
package com.jalrirel.android.serialization

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.jalrirel.android.models.Coordinate
import com.jalrirel.android.serialization.persistance.SharedPreferencesPersistenceService
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistenceServiceTest {
    private val di = DI { import(SerializationModule) }
    private val persistence = SharedPreferencesPersistenceService(
        RuntimeEnvironment.getApplication(),
        MoshiSerializationService(di.direct.instance<Moshi>())
    )

    @Test
    fun storesAndReadsBackThroughTheGeneratedAdapters() {
        val coordinates = listOf(Coordinate(42.3, -71.1), Coordinate(0.5, 2.0))
        persistence.setList("coordinates", coordinates, Coordinate::class.java)
        assertEquals(coordinates, persistence.getList("coordinates", Coordinate::class.java))
        // Pins the stored form: keys lat and lng, with 2.0 kept as a decimal. A change to the
        // adapters fails here.
        assertEquals("""[{"lat":42.3,"lng":-71.1},{"lat":0.5,"lng":2.0}]""", persistence.getJson("coordinates"))
    }

    @Test
    fun aNullOptionalClearsTheKey() {
        persistence.setSingle("home", Coordinate(1.0, 2.0), Coordinate::class.java)
        persistence.setOptionalSingle("home", null, Coordinate::class.java)
        assertNull(persistence.getSingle("home", Coordinate::class.java))
        // A key never written reads as null, not as an empty list.
        assertNull(persistence.getList("missing", Coordinate::class.java))
    }
}
