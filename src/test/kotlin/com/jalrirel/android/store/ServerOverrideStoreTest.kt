/*
 * Builds the container the way the app does, from the androidX, core and persistence modules, and
 * checks the server setting that ServerOverrideStore reads and writes. The test covers three
 * cases: the default base URL; a custom host that is written by one store and read back by a new
 * one; and a stored value whose type label the store has no case for, which must read as Disabled.
 */
package com.jalrirel.android.store

import android.app.Application
import com.jalrirel.android.coreModule
import android.content.SharedPreferences
import com.jalrirel.android.persistence.persistenceModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.android.x.androidXModule
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The server setting that points the app at its backend, as the app's own DI builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerOverrideStoreTest {
    private val di = DI {
        import(androidXModule(RuntimeEnvironment.getApplication()))
        import(coreModule)
        import(persistenceModule)
    }
    private val store = di.direct.instance<ServerOverrideStore>()

    @Test
    fun aCustomServerIsKeptAcrossReadsAndUnknownLabelsReadAsDisabled() {
        assertEquals("https://api.autoapp.example", store.baseUrl)

        store.server = ServerOverrideStore.Server.Custom("127.0.0.1:8443")
        // A second store, built from the container, reads the custom server back, so the first
        // store's write reached what the container supplies and was not kept only in the first
        // store's fields.
        assertEquals(ServerOverrideStore.Server.Custom("127.0.0.1:8443"), ServerOverrideStore(di.direct.instance()).server)
        assertEquals("https://127.0.0.1:8443", store.baseUrl)

        // The value is written straight under SERVER_OVERRIDE_KEY and committed, so the store
        // meets an unknown type label at its next read.
        di.direct.instance<SharedPreferences>().edit().putString("SERVER_OVERRIDE_KEY", """{"type":"retired"}""").commit()
        assertEquals(ServerOverrideStore.Server.Disabled, store.server)
    }
}
