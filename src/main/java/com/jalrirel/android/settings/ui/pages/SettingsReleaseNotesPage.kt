/*
 * Shows release notes as a scrollable list of Markdown cards under a titled top bar whose back
 * action calls onDismiss. In preview the composable uses sample releases. Otherwise it reads
 * Moshi, the session and Mixpanel from DI, parses the release notes JSON and logs one page view.
 * Each release goes through toMarkdown with the staff flag, so staff users also see the internal,
 * technical and SDK sections.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.serialization.deserializeList
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.settings.R
import com.jalrirel.android.settings.data.utils.ReleaseNotes
import com.jalrirel.android.settings.data.utils.ReleaseNotesJson
import com.squareup.moshi.Moshi
import app.render.MarkdownRenderer
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun SettingsReleaseNotesPage(onDismiss: () -> Unit) {
    val isPreview = LocalInspectionMode.current
    // Previews show the sample notes including the staff-only sections
    var isStaff = true
    // Assigned exactly once in each branch below, which lets it stay a val.
    val releases: List<ReleaseNotes>

    if (isPreview) {
        releases = ReleaseNotes.sample()
    } else {
        val di = localDI()
        val moshi: Moshi by di.instance()
        val context = LocalContext.current
        val sessionClient: SessionClient by di.instance()
        val mixpanel: Mixpanel by di.instance()
        // Falls back to false when there is no cached session or user, so only public notes are
        // shown.
        isStaff = sessionClient.cachedSession?.user?.isStaff() ?: false

        // A null parse result becomes an empty list, which renders the top bar with no cards.
        releases = moshi.deserializeList(ReleaseNotesJson.get(context), ReleaseNotes::class.java) ?: emptyList()

        // Keyed on Unit, so the view is logged once when the page enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            mixpanel.trackViewedPage("release notes")
        }
    }

    GenericScaffold(topBar = {
        GenericTopBar(
            title = stringResource(R.string.what_s_new),
            onBackPressed = onDismiss
        )
    }, content = {
        ScrollableColumn {
            releases.map { release ->
                GenericCard(
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        MarkdownRenderer.renderMarkdown(
                            release.toMarkdown(isStaff),
                            Modifier.padding(Dimensions.STANDARD_PADDING)
                        )
                    }
                )
                // Follows every card, including the last one.
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            }
        }
    })
}

/**
 * Example: version "1.2", notes ["A"] and isStaff false give "## 1.2\n- A\n\n". The version
 * heading is written even when notes is empty.
 */
fun ReleaseNotes.toMarkdown(isStaff: Boolean): String = buildString {
    appendLine("## $version")
    if (notes.isNotEmpty()) {
        notes.forEach { appendLine("- $it") }
        appendLine()
    }

    // Returning from the buildString lambda keeps only the text built so far, so non-staff users
    // never see the sections below.
    if (!isStaff) return@buildString

    if (!internal.isNullOrEmpty()) {
        appendLine("### Internal Highlights")
        internal.forEach { note -> appendLine("- $note") }
        appendLine()
    }

    if (!technical.isNullOrEmpty()) {
        appendLine("### Technical Improvements")
        technical.forEach { note -> appendLine("- $note") }
        appendLine()
    }

    // Unlike the other two sections, the SDK heading is always written for staff, with "- No
    // updates" when the list is null or empty.
    if (!sdk.isNullOrEmpty()) {
        appendLine("### SDK Updates")
        sdk.forEach { note -> appendLine("- $note") }
        appendLine()
    } else {
        appendLine("### SDK Updates")
        appendLine("- No updates")
        appendLine()
    }
}
