/*
 * Models the signed-in account as Moshi reads it from JSON, with snake_case keys mapped onto
 * properties through @Json names, and answers account-level questions about it. The nested Tier
 * enum decides vehicle-count limits and pro status. It can also be resolved leniently from a raw
 * string, falling back to CONSUMER. The email checks lowercase the address first: one matches a
 * domain substring and the other an exact entry in a fixed list. A companion builds a fixed sample
 * with a consumer tier and a subscribed state.
 */
package com.jalrirel.android.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String?,
    @Json(name = "email")
    val email: String,
    @Json(name = "authentication_token")
    val authenticationToken: String,
    @Json(name = "universal_uuid")
    val universalUuid: String,
    @Json(name = "cancelation_token")
    val cancelationToken: String,
    @Json(name = "uso")
    val uso: UsoState,
    @Json(name = "phone_number")
    val phoneNumber: String?,
    @Json(name = "tier")
    val tier: Tier,
    @Json(name = "language")
    val language: String?,
    @Json(name = "country")
    val country: String?,
) {
    enum class Tier {
        @Json(name = "consumer")
        CONSUMER,
        @Json(name = "pro")
        PRO,
        @Json(name = "bypass")
        BYPASS,
        ;

        /**
         * Only CONSUMER is limited. The when has no else branch, so a new tier fails to compile
         * until it is placed here and in isPro.
         */
        fun hasVehicleCountRestriction(): Boolean {
            return when (this) {
                CONSUMER -> true
                PRO -> false
                BYPASS -> false
            }
        }

        /**
         * BYPASS lifts the vehicle limit yet is not pro, so the two checks cannot stand in for
         * each other.
         */
        fun isPro(): Boolean {
            return when (this) {
                PRO -> true
                BYPASS -> false
                CONSUMER -> false
            }
        }

        companion object {
            fun valueOfOrConsumer(value: String): Tier {
                // The input is compared as given against lowercased names, so it must already be
                // lowercase: "pro" gives PRO, while "Pro" or unknown text gives CONSUMER.
                return entries.firstOrNull { it.name.lowercase() == value } ?: CONSUMER
            }
        }
    }

    /**
     * Matches a domain anywhere in the lowercased address, so "x@FLEET-ONE.example" counts, and so
     * does any address that merely contains that text, such as one ending in ".example.org".
     */
    fun isOmniRestrictedEmail(): Boolean {
        return listOf(
            "@fleet-one.example",
            "@fleet-two.example"
        ).any { email.lowercase().contains(it) }
    }

    /**
     * Needs an exact match of the whole lowercased address against the list, so a sub-address or
     * the same name at another domain returns false.
     */
    fun isStaff(): Boolean {
        return when (email.lowercase()) {
            "staff01@company.example",
            "staff02@company.example",
            "staff03@company.example",
            "staff04@mail.example",
            "staff05@company.example",
            "staff06@company.example",
            "staff07@company.example",
            "staff08@company.example",
            "staff09@company.example",
            "staff10@company.example",
            "staff11@company.example",
            "staff12@company.example",
            "staff13@company.example",
            "staff14@company.example",
            "staff15@company.example",
            "staff16@company.example",
            "staff17@company.example",
            "staff18@company.example",
            "staff19@company.example",
            "staff20@company.example",
            "staff21@company.example",
            "staff22@mail.example",
            "staff23@company.example",
            "staff24@company.example",
            "staff25@company.example",
            "staff26@company.example",
            "staff27@company.example",
            "staff28@company.example",
            "staff29@company.example",
            "staff30@company.example",
            "staff31@company.example",
            "staff32@company.example",
            "staff33@mail.example",
            "promo@company.example",
            "promo-dfo@company.example",
            "promo_au@company.example",
            "promo_de@company.example",
            "promo_es@company.example",
            "promo_eu@company.example",
            "promo_uk@company.example",
            "promo_mx@company.example",
            "promo_it@company.example",
            "promo_fr@company.example",
            "promo_us@company.example",
            "promo_nl@company.example" -> true
            else -> false
        }
    }

    companion object {
        fun sample(): User {
            return User(
                id = 0,
                name = "Test User",
                email = "test@company.example",
                authenticationToken = "",
                universalUuid = "",
                cancelationToken = "",
                uso = UsoState.SUBSCRIBED,
                phoneNumber = "0123456789",
                tier = Tier.CONSUMER,
                language = "en",
                country = "US",
            )
        }
    }
}
