package com.jalrirel.android.store

import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass

class ServerOverrideStore(private val persistenceService: PersistenceService) {

    /**
     * Reads Disabled when no override has been stored.
     */
    var server: Server
        get() = persistenceService.getSingle("SERVER_OVERRIDE_KEY", Server::class.java) ?: Server.Disabled
        set(value) {
            LogManager.getLogger().i("🛠 Server Switch: ${value.name}")
            persistenceService.setSingle("SERVER_OVERRIDE_KEY", value, Server::class.java)
        }

    sealed class Server {
        object Prod : Server()

        object Dev : Server()

        object ApDev : Server()

        /**
         * Only Custom has a field to serialize; the objects need no generated adapter.
         */
        @JsonClass(generateAdapter = true)
        data class Custom(val url: String) : Server()

        object Disabled : Server()

        /**
         * These labels are what gets stored. Renaming one makes saved values with the old label
         * decode as the default, Disabled.
         */
        object Adapter : GenericTypeAdapterFactory<Server>(
            Server::class.java,
            typeMap =
                mapOf(
                    "prod" to Prod::class.java,
                    "dev" to Dev::class.java,
                    "apdev" to ApDev::class.java,
                    "custom" to Custom::class.java,
                    "disabled" to Disabled::class.java,
                ),
            defaultType = Disabled::class.java,
        )
    }
}
