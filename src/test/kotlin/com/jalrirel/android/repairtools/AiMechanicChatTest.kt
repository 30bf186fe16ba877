package com.jalrirel.android.repairtools

import android.content.Intent
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity
import com.jalrirel.android.repairtools.aimechanic.putEntryPoint
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The AI mechanic as the repair tools open it: a new chat, a question, its answer, the past chats. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiMechanicChatTest {
    private val app = SignedInApp()

    private fun openAiMechanic() = AppDriver().launch(
        Intent(RuntimeEnvironment.getApplication(), AiMechanicActivity::class.java)
            .addPrimitiveArgs { putEntryPoint(AiMechanicActivity.Companion.EntryPoint.AI_MECHANIC) },
    )

    @Test
    fun aQuestionIsAnsweredAndTheChatIsAmongThePastChats() {
        val driver = openAiMechanic().tap("Start new chat")
        driver.type("", "Why does my car pull to the left?")
        driver.tapIcon(SEND_BUTTON).waitFor("About \"Why does my car pull to the left?\"")
        assertEquals(listOf("user", "assistant"), app.backend.state.chats.single().messages.map { it["role"] })

        val pastChats = openAiMechanic().waitFor("Why does my car pull to the left?")
        pastChats.tap("Why does my car pull to the left?").waitFor("About \"Why does my car pull to the left?\"")
        assertTrue(pastChats.texts().toString(), pastChats.texts().any { it.startsWith("About") })
    }

    private companion object {
        const val SEND_BUTTON = 3
    }
}
