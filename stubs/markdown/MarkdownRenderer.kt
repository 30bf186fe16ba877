// Stand-in for the Compose markdown renderer that the AI mechanic's message cards call (the library is
// served by no registry here). It shows the message as text, with the markdown marks for emphasis,
// headings and list bullets taken out, in the caller's style.
package stubs.markdown

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

object MarkdownRenderer {
    @Composable
    fun renderMarkdown(markdown: String, modifier: Modifier = Modifier, style: TextStyle) {
        val text = markdown.lines().joinToString("\n") { line ->
            line.replace(Regex("^#+\\s*"), "").replace(Regex("^\\s*[-*]\\s+"), "• ")
        }.replace(Regex("(\\*\\*|__|\\*|`)"), "")
        Text(text = text, modifier = modifier, style = style)
    }
}
