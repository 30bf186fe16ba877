/*
 * Shows a single-choice dialog of the supported countries, sorted by display country name, with
 * the current country passed in as the selected value. Picking a country hands it to
 * LanguageSettingViewModel and then pops the back stack. Dismissing only pops, leaving the view
 * model untouched.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.extensions.capitalized
import com.jalrirel.android.settings.R
import com.jalrirel.android.settings.viewmodels.LanguageSettingViewModel
import com.jalrirel.android.store.CountryStore

import java.util.Locale

import org.kodein.di.compose.localDI
import org.kodein.di.instance

// Content of the country picker dialog in the settings navigation graph.
internal class CountryPickerScreen(private val navController: NavHostController) {

    @Composable
    fun invoke(entry: NavBackStackEntry) {
        val languageSettingViewModel: LanguageSettingViewModel by localDI().instance()
        val title = stringResource(id = R.string.select_country)
        // Falls back to the device's default locale when the view model holds no locale yet, so
        // the picker always gets a non-null current value.
        val currentLocale = languageSettingViewModel.localeLD.value?.countryLocale ?: Locale.getDefault()
        val onSubmitCountry = { locale: Locale -> submitCountry(navController, languageSettingViewModel, locale) }
        val mode = PickerMode.SingleMode(onSubmitCountry, currentLocale)
        // The list is re-sorted on each composition; display country names follow the default
        // locale, so the order changes with the device language.
        val data = CountryStore.Impl.SUPPORTED_COUNTRIES.sortedWith(CountryNameComparator())
        val onDismiss: () -> Unit = { navController.popBackStack() }
        GenericListPickerDialog(
            onDismiss = onDismiss,
            title = title,
            mode = mode,
            data = data,
            true,
            listItemText = { capitalizedCountryName(it) }
        )
    }

    private fun submitCountry(navController: NavHostController, viewModel: LanguageSettingViewModel, locale: Locale) {
        viewModel.countrySubmitted(locale)
        navController.popBackStack()
    }

    companion object {
        /**
         * Names are shown in the default locale's language, capitalized.
         */
        private fun capitalizedCountryName(locale: Locale) = locale.displayCountry.capitalized()
    }
}
