/*
 * Builds the settings screen as one stateless composable: the caller passes in view-model state
 * snapshots and callbacks, and the page only reads the state and forwards taps. The content is one
 * scrolling column with three list cards (account, preferences, other). After them come a debug
 * button for staff only, a logout button and a delete-account text button, with standard spacers
 * between them. The only state the page owns is whether the zip code dialog is open: the zip tile
 * sets it and the dialog composed after the scaffold clears it. Two small string helpers at the
 * end build tile titles. One upper-cases the first letter of the mileage unit labels, and the
 * other maps a locale's language code to flag emoji.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.apisensormanagementpage.ApiSensorManagementActivity
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.isUS
import com.jalrirel.android.extensions.capitalized
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.settings.R
import com.jalrirel.android.settings.viewmodels.BluetoothModeViewModel
import com.jalrirel.android.settings.viewmodels.EmailAddressSettingViewModel
import com.jalrirel.android.settings.viewmodels.LanguageSettingViewModel
import com.jalrirel.android.settings.viewmodels.MileageUnitSettingViewModel
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel
import com.jalrirel.android.settings.viewmodels.PhoneSettingViewModel
import com.jalrirel.android.settings.viewmodels.ZipCodeViewModel
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.zipcode.internal.ZipUpdateDialogCompose
import java.util.Locale

/**
 * The page holds no view model. Every value comes from the state parameters and every action
 * leaves through a lambda, so a setting changes on screen only when the caller passes new state
 * and the page recomposes. Each of the two Boolean setters receives the value its tile's switch
 * would take after a toggle.
 */
@Composable
internal fun SettingsPage(
    onBackPressed: () -> Unit,
    onNavigateToChangePhoneScreen: () -> Unit,
    onNavigateToChangeEmailScreen: () -> Unit,
    onNavigateToChangeNameScreen: () -> Unit,
    onNavigateToDebugScreen: () -> Unit,
    bluetoothModeState: BluetoothModeViewModel.State,
    mileageUnitState: MileageUnitSettingViewModel.State,
    phoneSettingState: PhoneSettingViewModel.State,
    emailSettingState: EmailAddressSettingViewModel.State,
    nameSettingState: NameSettingViewModel.State,
    languageSettingState: LanguageSettingViewModel.State,
    setBluetoothMode: (Boolean) -> Unit,
    setMileageUnit: (Boolean) -> Unit,
    launchPrivacy: () -> Unit,
    launchTos: () -> Unit,
    showLogoutDialog: () -> Unit,
    showDeleteDialog: () -> Unit,
    zipCodeState: ZipCodeViewModel.State,
    onSubmitZip: (String) -> Unit,
    goToAppSupport: () -> Unit,
    showLanguageSelector: () -> Unit,
    showCountrySelector: () -> Unit,
    onNavigateToReleaseNotes: () -> Unit,
    onSubmitFeedback: () -> Unit
) {
    // Used for two things: reading the current locale for the language tile title, and starting
    // the sensor management activity directly from its tile.
    val context = LocalContext.current
    // Held with remember alone, so the flag lasts only as long as this composition and is not kept
    // across activity recreation. It starts false, so the zip dialog is closed when the page first
    // appears.
    var showZipDialog by remember {
        mutableStateOf(false)
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.settings_activity_title),
                onBackPressed = onBackPressed
            )
        },
    ) {
        // All cards share this one column, so the page scrolls as a whole when the content is
        // taller than the screen.
        ScrollableColumn {
            // When takeIf yields null, listOfNotNull drops the zip tile, so this card has four
            // tiles or three. Name and phone fall back to a tap-to-update label when null, and zip
            // falls back to a tap-to-set label. The email title is passed through with no
            // fallback.
            GenericListCard(
                title = stringResource(id = R.string.account_information),
                tileInfoList = listOfNotNull(
                    GenericListCardTileInfo(
                        title = nameSettingState.currentName ?: stringResource(id = R.string.tap_to_update),
                        subtitle = stringResource(id = R.string.name),
                        leading = { Icon(Icons.Filled.Person, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = onNavigateToChangeNameScreen
                    ),
                    GenericListCardTileInfo(
                        title = emailSettingState.currentEmailAddress,
                        subtitle = stringResource(id = R.string.email),
                        leading = { Icon(Icons.Filled.Email, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = onNavigateToChangeEmailScreen
                    ),
                    GenericListCardTileInfo(
                        title = phoneSettingState.currentPhoneNumber ?: stringResource(id = R.string.tap_to_update),
                        subtitle = stringResource(id = R.string.phone),
                        leading = { Icon(Icons.Filled.Phone, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = onNavigateToChangePhoneScreen
                    ),
                    // The zip code tile is only shown in the US
                    GenericListCardTileInfo(
                        title = zipCodeState.zipCode ?: stringResource(id = R.string.tap_to_set),
                        subtitle = stringResource(id = R.string.zip_code_subtitle),
                        leading = { Icon(Icons.Filled.LocationOn, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = {
                            showZipDialog = true
                        }
                    ).takeIf { isUS() }
                )
            )
            // The same standard gap separates every pair of sections below.
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            // The language title comes from the context locale, while the country title comes from
            // languageSettingState.countryLocale, so the two tiles can reflect different locales.
            // The language title is the capitalized display language, a space, then the flags. For
            // example, a locale whose language is "de" gives its display name followed by one
            // flag. A language missing from the flag map leaves the title ending in that space.
            GenericListCard(
                title = stringResource(id = R.string.preferences),
                tileInfoList = listOf(
                    GenericListCardTileInfo(
                        title = with(context.locale) {
                            "${displayLanguage.capitalized()} ${getFlagEmojisForLanguage()}"
                        },
                        subtitle = stringResource(id = R.string.select_language),
                        leading = { Icon(Icons.Filled.Face, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = showLanguageSelector
                    ),
                    GenericListCardTileInfo(
                        title = languageSettingState.countryLocale.displayCountry.capitalized(),
                        onClick = showCountrySelector,
                        subtitle = stringResource(id = R.string.select_country),
                        leading = { Icon(Icons.Filled.Place, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
                    ),
                    GenericListCardTileInfo(
                        title = when (mileageUnitState.selectedUnit) {
                            // This when is an expression over an enum with no else branch, so it
                            // must stay exhaustive. A new MileageFormatter.Unit value will not
                            // compile until it gets a branch here and in the switch below.
                            MileageFormatter.Unit.MILES -> stringResource(id = R.string.mileage_unit_imperial).customCapitalize()
                            // customCapitalize changes only the first character. A resource label
                            // such as "metric" would show as "Metric", and the rest of the label
                            // is kept as written.
                            MileageFormatter.Unit.KILOMETERS -> stringResource(id = R.string.mileage_unit_metric).customCapitalize()
                        },
                        subtitle = stringResource(R.string.distance_unit),
                        // the switch is display-only: a tap on the row flips the unit
                        onClick = { setMileageUnit(mileageUnitState.selectedUnit != MileageFormatter.Unit.MILES) },
                        leading = { Icon(Icons.Filled.Edit, contentDescription = null) },
                        trailing = {
                            Switch(
                                checked = when (mileageUnitState.selectedUnit) {
                                    // Checked means miles. The row's onClick passes selectedUnit
                                    // != MILES, which is false while in MILES and true while in
                                    // KILOMETERS. That is the same Boolean the switch's
                                    // onCheckedChange would send, so both paths give the flag one
                                    // meaning.
                                    MileageFormatter.Unit.MILES -> true
                                    MileageFormatter.Unit.KILOMETERS -> false
                                },
                                onCheckedChange = setMileageUnit,
                                enabled = false,
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = Color.White,
                                    uncheckedThumbColor = Color.White,
                                    uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                                    uncheckedBorderColor = MaterialTheme.colorScheme.outline
                                )
                            )
                        }
                    ),
                    GenericListCardTileInfo(
                        title = stringResource(R.string.settings_force_bluetooth_classic),
                        subtitle = stringResource(R.string.settings_bluetooth_type_dialog_message),
                        onClick = { setBluetoothMode(bluetoothModeState == BluetoothModeViewModel.State.BluetoothClassicOff) },
                        leading = { Icon(Icons.Filled.Refresh, contentDescription = null) },
                        trailing = {
                            Switch(
                                checked = when (bluetoothModeState) {
                                    // Checked mirrors BluetoothClassicOn. The row's onClick sends
                                    // true only from BluetoothClassicOff and false from
                                    // BluetoothClassicOn, which is the opposite of the current
                                    // checked value. Because the switch has enabled = false,
                                    // Compose never calls its onCheckedChange, so the row tap is
                                    // the only way this setting changes.
                                    BluetoothModeViewModel.State.BluetoothClassicOff -> false
                                    BluetoothModeViewModel.State.BluetoothClassicOn -> true
                                },
                                onCheckedChange = setBluetoothMode,
                                enabled = false,
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = Color.White,
                                    uncheckedThumbColor = Color.White,
                                    uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                                    uncheckedBorderColor = MaterialTheme.colorScheme.outline
                                )
                            )
                        }
                    ),
                )
            )
            // The gap between the preferences card and the other card.
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            // Unlike the other tiles, the sensor tile starts ApiSensorManagementActivity itself
            // with the composition's context instead of calling a caller-supplied lambda. The
            // terms and privacy tiles set no subtitle.
            GenericListCard(
                title = stringResource(id = R.string.other),
                tileInfoList = listOf(
                    GenericListCardTileInfo(
                        title = stringResource(id = R.string.my_sensors_activity_title),
                        subtitle = stringResource(id = R.string.view_register_and_delete_sensors),
                        leading = { Icon(Icons.Filled.Build, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = {
                            ApiSensorManagementActivity.launch(context)
                        }
                    ),
                    GenericListCardTileInfo(
                        title = stringResource(id = R.string.help_center),
                        subtitle = stringResource(id = R.string.have_questions_we_have_answers),
                        leading = { Icon(Icons.Filled.Info, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = goToAppSupport
                    ),
                    GenericListCardTileInfo(
                        title = stringResource(id = R.string.app_feedback),
                        subtitle = stringResource(id = R.string.app_feedback_subtitle),
                        leading = { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = onSubmitFeedback
                    ),
                    GenericListCardTileInfo(
                        title = stringResource(id = R.string.see_what_s_new),
                        subtitle = stringResource(id = R.string.patch_notes_new_features),
                        leading = { Icon(Icons.Filled.Notifications, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = onNavigateToReleaseNotes
                    ),
                    GenericListCardTileInfo(
                        title = stringResource(id = R.string.terms),
                        leading = { Icon(Icons.AutoMirrored.Filled.List, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = launchTos
                    ),
                    GenericListCardTileInfo(
                        title = stringResource(id = R.string.privacy),
                        leading = { Icon(Icons.Filled.Lock, contentDescription = null) },
                        trailing = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = launchPrivacy
                    )
                )
            )

            // The debug card appears only when isStaff is true. The spacer sits inside the if, so
            // a hidden card leaves no extra gap. The button label is a literal rather than a
            // string resource, so it does not follow the selected language.
            if (emailSettingState.isStaff) {
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                GenericCard {
                    // Navigation goes through onNavigateToDebugScreen. The page does not check
                    // staff status again when the button is tapped.
                    GenericButton(
                        modifier = Modifier
                            .padding(all = Dimensions.LARGE_PADDING)
                            .fillMaxWidth(),
                        text = "Debug Mode",
                        onClick = onNavigateToDebugScreen,
                        style = ButtonStyle.Neutral,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            // Tapping only calls showLogoutDialog. No sign-out happens on this page.
            GenericCard {
                GenericButton(
                    modifier = Modifier
                        .padding(all = Dimensions.LARGE_PADDING)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.action_logout),
                    onClick = showLogoutDialog,
                    style = ButtonStyle.Neutral,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.SemiBold
                )
            }

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            // The delete action is a full-width borderless text button with red content colour,
            // placed outside any card to set it apart. Like logout, it only calls
            // showDeleteDialog, and the page itself changes no account data.
            TextButton(
                onClick = showDeleteDialog,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Red)
            ) {
                Text(text = stringResource(id = R.string.delete_my_account))
            }

        }
    }

    // Composed after the scaffold rather than inside the scrolling column, so its visibility
    // depends only on openDialog and not on the scroll position. Submit forwards the entered zip
    // to onSubmitZip and then closes the dialog, while dismiss only closes it. The tile's title
    // changes only once the caller supplies a new zipCodeState.
    ZipUpdateDialogCompose(
        openDialog = showZipDialog,
        onDismiss = { showZipDialog = false },
        onSubmit = {
            onSubmitZip(it)
            showZipDialog = false
        }
    )
}

/**
 * Upper-cases only the first character using the default locale and appends the rest of the string
 * unchanged. For example, "kilometers" becomes "Kilometers". Char.uppercase returns a String, so a
 * character whose upper case is longer than one character can lengthen the result. An empty string
 * is returned unchanged, which avoids indexing this[0] on no characters.
 */
private fun String.customCapitalize() = if (isNotEmpty()) {
    this[0].uppercase(Locale.getDefault()) + substring(1)
} else {
    this
}

/**
 * A public extension that returns the flag emoji associated with this locale's language code,
 * separated by single spaces. The settings page uses it to decorate the language tile title.
 */
fun Locale.getFlagEmojisForLanguage(): String {
    // The map is rebuilt on every call. Its keys are two-letter lowercase codes compared exactly
    // against Locale.language, so only these eleven languages get flags. Spanish, English and
    // French map to two flags each, and every other entry maps to one.
    val flags = mapOf(
        "es" to listOf("🇪🇸","🇲🇽"),
        "en" to listOf("🇺🇸", "🇬🇧"),
        "fr" to listOf("🇫🇷", "🇨🇦"),
        "de" to listOf("🇩🇪"),
        "it" to listOf("🇮🇹"),
        "nl" to listOf("🇳🇱"),
        "pl" to listOf("🇵🇱"),
        "pt" to listOf("🇵🇹"),
        "sv" to listOf("🇸🇪"),
        "cs" to listOf("🇨🇿"),
        "el" to listOf("🇬🇷"),
    )

 // flags[language] is null for an unmapped code such as "ja", and orEmpty turns that into an empty
 // list, so the result is an empty string. For "en", both flags are joined with one space between
 // them and no space at either end.
 return flags[language].orEmpty().joinToString(" ")
}
