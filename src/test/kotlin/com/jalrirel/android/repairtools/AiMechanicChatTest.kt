/*
 * Walks the AI mechanic as a premium user: the test starts a chat and sends a question, then
 * checks the server's record of it. A second launch finds that chat among the past chats and
 * reopens it. Each open launches the app afresh, so the past chats come from the server and not
 * from the first screen.
 */
package com.jalrirel.android.repairtools

import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.billing.PlayBillingStandIn
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The AI mechanic as a premium user opens it from the scan page's repair tools: a new chat, a
 * question, its answer, the past chats.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiMechanicChatTest {
    private val app = SignedInApp()

    private fun openAiMechanic() = AppDriver().launch().tap("AI mechanic")

    @Test
    fun aQuestionIsAnsweredAndTheChatIsAmongThePastChats() {
        app.selectNewVehicle()
        // Premium is granted before launch; the tool is for premium users only.
        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        val driver = openAiMechanic().tap("Start new chat")
        driver.type("", "Why does my car pull to the left?")
        driver.tapIcon(SEND_BUTTON).waitFor("About \"Why does my car pull to the left?\"")
        // Exactly one chat must exist on the server, holding the user's question followed by one
        // assistant reply.
        assertEquals(listOf("user", "assistant"), app.backend.state.chats.single().messages.map { it["role"] })

        val pastChats = openAiMechanic().waitFor("Why does my car pull to the left?")
        pastChats.tap("Why does my car pull to the left?").waitFor("About \"Why does my car pull to the left?\"")
        assertTrue(pastChats.texts().toString(), pastChats.texts().any { it.startsWith("About") })
    }

    private companion object {
        /**
         * Passed to the driver's tapIcon to send the typed question.
         */
        const val SEND_BUTTON = 3
    }
}
