/*
 * Shows a single-choice language picker over a fixed list of eleven language-only locales,
 * preselecting the locale currently set on the context. Picking a locale submits it to the view
 * model, pops the dialog and then writes it to the context's locale. Dismissing only pops. Each
 * row label joins the capitalized display language with the flag emojis from
 * getFlagEmojisForLanguage.
 */
package com.jalrirel.android.settings.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.extensions.capitalized
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.settings.R
import com.jalrirel.android.settings.ui.pages.getFlagEmojisForLanguage
import com.jalrirel.android.settings.viewmodels.LanguageSettingViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import java.util.Locale

class LanguageRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val context = LocalContext.current
        val di = localDI()
        val mixpanel by di.instance<Mixpanel>()
        val languageViewModel by di.instance<LanguageSettingViewModel>()

        val title = stringResource(R.string.select_language)
        // The callback receives a nullable Locale, and a null pick is ignored, so nothing is
        // submitted or popped. The initial item is read from the context, so the picker opens on
        // the language that was applied last.
        var selectedLanguage = PickerMode.SingleMode<Locale>(
            callback = { languageCode ->
                languageCode?.let { languageSelected(navController, context, languageViewModel, it) }
            },
            initialItem = context.locale
        )

        GenericListPickerDialog(
            onDismiss = {
                navigateBack(navController)
            },
            title = title,
            mode = selectedLanguage,
            items = listOf(
                Locale.ENGLISH,
                Locale.forLanguageTag("es"),
                Locale.GERMAN,
                Locale.FRENCH,
                Locale.ITALIAN,
                Locale.forLanguageTag("nl"),
                Locale.forLanguageTag("pl"),
                Locale.forLanguageTag("pt"),
                Locale.forLanguageTag("sv"),
                Locale.forLanguageTag("cs"),
                Locale.forLanguageTag("el"),
            ),
            getTitle = ::languageLabel
        )
    }

    companion object {

        fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }

        /**
         * The view model sees the choice before anything else changes, and the pop happens while
         * the context still holds the old locale; context.locale is assigned last.
         */
        private fun languageSelected(
            navController: NavHostController,
            context: Context,
            languageViewModel: LanguageSettingViewModel,
            language: Locale
        ) {
            languageViewModel.languageSubmitted(language)
            navController.popBackStack()
            context.locale = language
        }

        /**
         * displayLanguage is rendered in the JVM default locale, so labels follow it. With an
         * English default, GERMAN gives "German", which passes through capitalized and then gets a
         * space and its flag emojis.
         */
        private fun languageLabel(language: Locale): String {
            val emoji = language.getFlagEmojisForLanguage()
            return language.displayLanguage.capitalized() + " " + emoji
        }
    }
}
