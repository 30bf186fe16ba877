/*
 * Holds the fixed survey wording: the first question's text and answers, plus the second
 * question's text and an answer list chosen by WarrantyType. The view model reports these exact
 * strings and compares answers against them, so editing the wording changes both what is shown and
 * what is tracked.
 */
package com.jalrirel.android.warrantysurvey.internal

import com.jalrirel.android.warrantysurvey.WarrantySurveyUI.WarrantyType

internal object SurveyData {

    /**
     * The last two entries must match the strings the view model checks when deciding that
     * question 2 follows.
     */
    val allQuestion1Answers:List<String> = listOf(
        "Very Interested",
        "Interested",
        "Not Interested",
        "Extremely Disinterested"
    )

    private val carvanaQuestion2Answers:List<String>
        get() = listOf(
            "I’m not looking to sell my car at the moment",
            "There are better alternatives for selling my car",
            "I don’t understand the service being offered",
            "Other"
        )

    private val carchexQuestion2Answers:List<String>
        get() = listOf(
            "I don’t want a vehicle service contract",
            "I already have a vehicle service contract",
            "There are better alternatives to this product",
            "I don’t understand the product being offered",
            "The product is too expensive"
        )

    val question2:String
        get() = "Why were you disinterested?"

    private fun WarrantyType.toTitle():String = when(this) {
        WarrantyType.CARVANA -> "Carvana"
        WarrantyType.CARCHEX -> "CARCHEX"
    }

    fun getQuestion1Text(type: WarrantyType):String =
        "How interested are you in ${type.toTitle()}?"

    fun getAllQuestion2Answers(type: WarrantyType):List<String> = when(type) {
        WarrantyType.CARVANA -> carvanaQuestion2Answers
        WarrantyType.CARCHEX -> carchexQuestion2Answers
    }
}
