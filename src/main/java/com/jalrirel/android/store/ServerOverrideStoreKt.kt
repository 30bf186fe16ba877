/*
 * Extensions that turn a Server into a display label and the store's current choice into an https
 * base URL. Both use exhaustive whens over the sealed Server, so a new subtype must be added to
 * each.
 */
@file:JvmName("ServerOverrideStoreKt")

package com.jalrirel.android.store

val ServerOverrideStore.Server.name
    get() =
        when (this) {
            ServerOverrideStore.Server.Prod -> "Prod"
            ServerOverrideStore.Server.Dev -> "Dev"
            ServerOverrideStore.Server.ApDev -> "AP Dev"
            is ServerOverrideStore.Server.Custom -> "Custom"
            ServerOverrideStore.Server.Disabled -> "Disabled"
        }

val ServerOverrideStore.baseUrl: String
    get() {
        val baseUrl =
            when (val server = server) {
                ServerOverrideStore.Server.Prod -> "api.autoapp.example"
                ServerOverrideStore.Server.Dev -> "api.dev.autoapp.example"
                ServerOverrideStore.Server.ApDev -> "api.ap-dev.autoapp.example"
                is ServerOverrideStore.Server.Custom -> server.url
                // Disabled targets the same host as Prod.
                ServerOverrideStore.Server.Disabled -> "api.autoapp.example"
            }

        return "https://$baseUrl"
    }
