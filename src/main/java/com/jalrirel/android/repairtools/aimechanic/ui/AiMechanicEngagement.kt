/*
 * Sends AI mechanic analytics to Mixpanel: the trackEvent methods each send one named event with a
 * property map, attaching the session id wherever a session is passed, while the two viewed
 * methods record page views through the trackViewedPage extension. No state is shared beyond the
 * injected Mixpanel instance, so calls can be made in any order.
 */
package com.jalrirel.android.repairtools.aimechanic.ui

import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession

class AiMechanicEngagement(private val mixpanel: Mixpanel) {
    fun askedAIMechanicQuestion(question: String, session: AiMechanicSession) = mixpanel.trackEvent("ai mechanic asked question", mapOf(
        "question" to question,
        "session id" to session.id
    ))

    fun rateAIMechanicChat(rating: Int, session: AiMechanicSession) = mixpanel.trackEvent("ai mechanic rating", mapOf(
        "rating" to rating,
        "session id" to session.id
    ))

    /**
     * The category property uses the enum's lowercase value rather than its name, so renaming a
     * constant leaves the tracked string unchanged.
     */
    fun reportAIMechanicChat(category: ReportAIMechanicOption, report: String, session: AiMechanicSession) = mixpanel.trackEvent("ai mechanic report chat", mapOf(
        "category" to category.value,
        "session id" to session.id,
        "report" to report
    ))

    fun startedAIMechanicSession() = mixpanel.trackEvent("ai mechanic started session", emptyMap())

    fun viewedAiMechanicChatHistory() = mixpanel.trackViewedPage("ai mechanic chat history")

    fun viewedAiMechanicPage() = mixpanel.trackViewedPage("ai mechanic")

    enum class ReportAIMechanicOption(val value: String) {
        UNHELPFUL("unhelpful"),
        UNSAFE("unsafe"),
        OTHER("other")
    }
}
