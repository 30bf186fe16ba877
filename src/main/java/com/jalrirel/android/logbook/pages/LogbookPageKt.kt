/*
 * Renders the vehicle logbook screen from a LogbookViewModel.State and passes every user action
 * back out through the callbacks it is given. LogbookPage picks the top bar, bottom bar and body
 * for each state. For a non-empty list of logs, generateList turns the items into a flat sequence
 * of month headers and entries, and each entry is drawn as a card whose look depends on whether it
 * is a cleared-codes event, a manual log or a scan. The Log.Type extensions map each type to its
 * label and icon, subtitleText builds the cost and services lines for logs, and
 * getMonthAndYearFromLocalDate produces the header text. Nothing here holds state; the screen
 * changes only when a new state is passed in.
 */
package com.jalrirel.android.logbook.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.alertGreen
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.extensions.isSameDate
import com.jalrirel.android.extensions.nullIfBlank
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbook.formatted
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel.State
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * The screen is stateless: the caller owns the state and every callback. reload is wired only to
 * the retry button of NetworkError, and addNewLog only to the bottom button of WithLogs. editLog
 * runs on taps on Log cards, and onProblemClicked runs on taps on scans that have codes, getting
 * the vehicle id from state.vehicleKeys, then the scan id and the scan generation. Both when
 * blocks below branch over Loading, WithLogs, NoVehicle and NetworkError, so a new State subclass
 * has to be handled in both.
 */
@Composable
fun LogbookPage(
    state: LogbookViewModel.State,
    reload: () -> Unit,
    onProblemClicked: (Int, Int, ScanGeneration) -> Unit,
    editLog: (LogbookItem) -> Unit,
    addNewLog: () -> Unit
) {
    // Read from the composition; it is null when no owner is provided, and then the top bar's back
    // action does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The back action goes through the system dispatcher, so it acts like the device back button
    // and not like a separate navigation path.
    GenericScaffold(
            topBar = {
                GenericTopBar(
                        title = stringResource(R.string.scan_history_title),
                        { onBackPressedDispatcher?.onBackPressed() }
                )
            },
            bottomBar = {
                when (state) {
                    // Loading and NoVehicle show no bottom bar, so the user has no action button
                    // on those screens.
                    State.Loading -> {}

                    is State.WithLogs -> GenericBottomBar(
                            content = {
                                GenericButton(
                                        text = stringResource(R.string.logbook_add_new_log),
                                        onClick = addNewLog,
                                        style = ButtonStyle.Confirmation,
                                        fontWeight = FontWeight.Bold,
                                )
                            },
                    )

                    State.NoVehicle -> {}

                    // Retry only calls reload; this page does not change its own state and waits
                    // for the caller to pass in a new one.
                    State.NetworkError -> GenericBottomBar(
                            content = {
                                GenericButton(
                                        text = stringResource(R.string.retry),
                                        onClick = reload,
                                        style = ButtonStyle.Destructive,
                                        fontWeight = FontWeight.Bold,
                                )
                            }
                    )
                }
            },
    ) {
        // The body follows the same state as the bottom bar; only the branch for a non-empty
        // WithLogs has a scrolling list.
        Column {
            when (state) {
                State.Loading -> LoadingCard(
                        modifier = Modifier
                                .padding(Dimensions.STANDARD_PADDING)
                )

                State.NetworkError ->
                    GenericCard(
                            modifier = Modifier
                                    .padding(Dimensions.STANDARD_PADDING)
                    ) {
                        Text(
                                text = "NetworkError"
                        )
                    }


                State.NoVehicle ->
                    GenericCard(
                            modifier = Modifier
                                    .padding(Dimensions.STANDARD_PADDING)
                    ) {
                        Text(
                                text = "NoVehicle"
                        )
                    }

                is State.WithLogs -> if (state.logbookItems.isEmpty()) {
                    // An empty WithLogs still has the add-new-log bottom button, so the first
                    // entry can be created from this screen.
                    GenericCard(
                            modifier = Modifier
                                    .padding(Dimensions.STANDARD_PADDING)
                    ) {
                        Text(
                                text = "Empty LogbookState"
                        )
                    }

                } else {
                    // weight(1f) gives the list the height left over in the Column, so it fills
                    // and scrolls within the scaffold content.
                    LazyColumn(
                            modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = Dimensions.STANDARD_PADDING)

                    ) {
                        // The description card is its own lazy item placed before the display
                        // items, so it is not counted in the index that itemsIndexed passes below.
                        item {
                            // Logbook description
                            GenericCard {
                                // Two lines of description: a bold lead line, then a second line
                                // indented by 16dp under it.
                                Column(
                                        verticalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    Text(
                                            text = stringResource(R.string.logbook_description_1),
                                            style = MaterialTheme.typography.bodyMedium,
                                            fontWeight = FontWeight.Bold
                                    )
                                    Text(
                                            modifier = Modifier
                                                    .padding(start = 16.dp),
                                            text = stringResource(R.string.logbook_description_2),
                                            style = MaterialTheme.typography.bodyMedium,
                                    )
                                }
                            }
                        }
                        // Rebuilt each time this list content runs. The headers it produces depend
                        // on the order of state.logbookItems, because generateList adds a header
                        // only when the month goes back in time.
                        val displayItems = state.logbookItems.generateList()
                        itemsIndexed(displayItems) { index, displayItem ->

                            when (displayItem) {
                                is DisplayItem.DateHeader -> {

                                    // Index 0 is the first display item, and generateList always
                                    // makes it a header when the list is non-empty. Skipping the
                                    // spacer there keeps the first header close to the description
                                    // card, while each later header gets extra space above it to
                                    // separate the months.
                                    if (index > 0) {
                                        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                                    }
                                    GenericCardHeader(
                                            title = displayItem.formattedDate
                                    )
                                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))
                                }

                                is DisplayItem.LogbookDisplayItem -> {
                                    val logbookItem = displayItem.logbookItem
                                    val date = logbookItem.startDate.formatted()
                                    // The end date is kept only when isSameDate says it is on a
                                    // different day from the start. For example, a log that spans
                                    // two days shows the start, " -", a line break and the end,
                                    // while a range within one day shows only the start.
                                    val endDate =
                                            logbookItem.endDate
                                                    ?.takeIf { !it.isSameDate(logbookItem.startDate) }
                                                    ?.formatted()

                                    // Each LogbookItem subclass builds its own
                                    // GenericListCardTileInfo, but all three branches show the
                                    // same trailing date text in the same grey.
                                    when (logbookItem) {

                                        is LogbookItem.CodesCleared -> {
                                            // Cleared-code events are display only: no subtitle
                                            // and no click action.
                                            GenericCard {
                                                GenericListItem(
                                                        item = GenericListCardTileInfo(
                                                                title = stringResource(R.string.logbook_item_codes_cleared),
                                                                subtitle = null,
                                                                onClick = null,
                                                                leading = ComposableSingletonsLogbookPage.replayIcon,
                                                                trailing = {
                                                                    Text(
                                                                            text = buildString {
                                                                                append(date)
                                                                                if (endDate != null) {
                                                                                    append(" -\n")
                                                                                    append(endDate)
                                                                                }
                                                                            },
                                                                            color = Color(0xFF879299)
                                                                    )
                                                                }
                                                        ),
                                                )

                                            }
                                        }


                                        is LogbookItem.Log -> {
                                            // Matches the raw type string against each entry's
                                            // value. A string that matches no entry falls back to
                                            // OTHER, so types the enum does not know still render,
                                            // with the OTHER icon.
                                            val logType = LogbookItem.Log.Type.entries
                                                    .find { it.value == logbookItem.type }
                                                    ?: LogbookItem.Log.Type.OTHER

                                            GenericCard {
                                                // subtitleText can return two lines (cost, then
                                                // services), which is why the subtitle allows two
                                                // lines. A tap anywhere on the card passes the whole
                                                // item to editLog.
                                                GenericListItem(
                                                        item = GenericListCardTileInfo(
                                                                title = when (logType) {
                                                                    // For OTHER, the raw type text is used as the title
                                                                    // instead of the string from
                                                                    // getLocalizedStringResId, so unmatched type names
                                                                    // stay visible; this also applies when the raw value
                                                                    // matched OTHER itself.
                                                                    LogbookItem.Log.Type.OTHER -> logbookItem.type
                                                                    else -> stringResource(logType.getLocalizedStringResId())
                                                                },
                                                                subtitle = subtitleText(
                                                                        logbookItem,
                                                                        logType
                                                                ),
                                                                subtitleMaxLines = 2,
                                                                onClick = { editLog(logbookItem) },
                                                                leading = {
                                                                    Image(
                                                                            painter = painterResource(logType.icon()),
                                                                            contentDescription = null,
                                                                            modifier = Modifier
                                                                                    .size(40.dp)
                                                                    )
                                                                },
                                                                trailing = {
                                                                    Column(
                                                                            horizontalAlignment = Alignment.End
                                                                    ) {
                                                                        Row(
                                                                                verticalAlignment = Alignment.CenterVertically,
                                                                                content = {

                                                                                    // Show image indicator if imageUrl exists
                                                                                    if (logbookItem.imageUrl != null) {
                                                                                        // Shown only when imageUrl is non-null, in the same
                                                                                        // row as the chevron and before it, to mark that the
                                                                                        // log has an image.
                                                                                        Icon(
                                                                                                imageVector = Icons.Rounded.Image,
                                                                                                contentDescription = null,
                                                                                                modifier = Modifier.size(20.dp),
                                                                                                tint = Color.alertGreen
                                                                                        )
                                                                                    }
                                                                                    TrailingChevron()

                                                                                }
                                                                        )
                                                                        Text(
                                                                                text = buildString {
                                                                                    append(date)
                                                                                    if (endDate != null) {
                                                                                        append(" -\n")
                                                                                        append(endDate)
                                                                                    }
                                                                                },
                                                                                color = Color(0xFF879299)
                                                                        )
                                                                    }
                                                                }
                                                        ),
                                                )
                                            }
                                        }

                                        is LogbookItem.Scan -> {
                                            // Scans with at least one code can be tapped and list
                                            // their codes on one subtitle line. Scans without
                                            // codes get a check icon and no click action.
                                            if (logbookItem.codes.isNotEmpty()) {
                                                GenericCard {
                                                    GenericListItem(
                                                            item = GenericListCardTileInfo(
                                                                    title = "${pluralStringResource(R.plurals.logbook_item_scans, logbookItem.count, logbookItem.count)}" +
                                                                            ": ${
                                                                                pluralStringResource(
                                                                                        R.plurals.logbook_item_problems_detected,
                                                                                        logbookItem.codes.size,
                                                                                        logbookItem.codes.size
                                                                                )
                                                                            }",
                                                                    subtitle = logbookItem.codes.joinToString(", "),
                                                                    subtitleMaxLines = 1,
                                                                    onClick = {
                                                                        onProblemClicked(
                                                                                state.vehicleKeys.vehicleId,
                                                                                logbookItem.scanId,
                                                                                logbookItem.scanGeneration
                                                                        )
                                                                    },
                                                                    leading = ComposableSingletonsLogbookPage.engineIcon,
                                                                    trailing = {
                                                                        Column(
                                                                                horizontalAlignment = Alignment.End
                                                                        ) {
                                                                            TrailingChevron()
                                                                            Text(
                                                                                    text = buildString {
                                                                                        append(date)
                                                                                        if (endDate != null) {
                                                                                            append(" -\n")
                                                                                            append(endDate)
                                                                                        }
                                                                                    },
                                                                                    color = Color(0xFF879299)
                                                                            )
                                                                        }

                                                                    }
                                                            ),
                                                    )
                                                }
                                            } else {

                                                // Same scan-count prefix as the branch above, but
                                                // the second part is a fixed no-problems string
                                                // instead of a plural, because there are no codes to
                                                // count.
                                                GenericCard {
                                                    GenericListItem(
                                                            item = GenericListCardTileInfo(
                                                                    title = "${pluralStringResource(R.plurals.logbook_item_scans, logbookItem.count, logbookItem.count)}" +
                                                                            ": ${
                                                                                stringResource(
                                                                                        R.string.logbook_item_no_problems_detected
                                                                                )
                                                                            }",
                                                                    subtitle = null,
                                                                    onClick = null,
                                                                    trailing = {
                                                                        Text(
                                                                                text = buildString {
                                                                                    append(date)
                                                                                    if (endDate != null) {
                                                                                        append(" -\n")
                                                                                        append(endDate)
                                                                                    }
                                                                                },
                                                                                color = Color(0xFF879299)
                                                                        )
                                                                    },
                                                                    leading = {
                                                                        Icon(
                                                                                imageVector = Icons.Rounded.CheckCircle,
                                                                                contentDescription = "Scan result",
                                                                                tint = Color.alertGreen,
                                                                        )
                                                                    },
                                                            )
                                                    )

                                                }

                                            }

                                        }
                                    }
                                    // Every entry is followed by standard spacing, so the spacer
                                    // of a following header adds to it.
                                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}

/**
 * Uses the full standalone form of the month name in the default locale at call time; some locales
 * spell this form differently from the month inside a full date. The day is ignored. For example,
 * a date in March gives "March" followed by the year number in an English locale.
 */
fun LocalDate.getMonthAndYearFromLocalDate(): String {
    val monthName = this.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
    val year = this.year
    return "$monthName $year"
}

/**
 * A when expression must cover every Type entry, so adding an entry fails to compile until both
 * this function and icon() map it.
 */
fun LogbookItem.Log.Type.getLocalizedStringResId(): Int = when (this) {
    LogbookItem.Log.Type.MAINTENANCE_AND_REPAIR -> R.string.log_type_maintenance_repair
    LogbookItem.Log.Type.GAS -> R.string.log_type_gas
    LogbookItem.Log.Type.CAR_WASH -> R.string.log_type_car_wash
    LogbookItem.Log.Type.FINES -> R.string.log_type_fines
    LogbookItem.Log.Type.PARKING -> R.string.log_type_parking
    LogbookItem.Log.Type.REGISTRATION -> R.string.log_type_registration
    LogbookItem.Log.Type.TOLLS -> R.string.log_type_tolls
    LogbookItem.Log.Type.OTHER -> R.string.log_type_other
}

/**
 * Drawable ids, drawn at 40dp as the leading image of Log cards.
 */
fun LogbookItem.Log.Type.icon(): Int = when (this) {
    LogbookItem.Log.Type.MAINTENANCE_AND_REPAIR -> R.drawable.log_maintenance
    LogbookItem.Log.Type.GAS -> R.drawable.log_gas
    LogbookItem.Log.Type.CAR_WASH -> R.drawable.log_car_wash
    LogbookItem.Log.Type.FINES -> R.drawable.log_fines
    LogbookItem.Log.Type.PARKING -> R.drawable.log_parking
    LogbookItem.Log.Type.REGISTRATION -> R.drawable.log_registration
    LogbookItem.Log.Type.TOLLS -> R.drawable.log_tolls
    LogbookItem.Log.Type.OTHER -> R.drawable.log_other
}

// Inserts a month header before the first item and whenever an item falls in an earlier month
private fun List<LogbookItem>.generateList(): List<DisplayItem> {
    // Each month is compared as the first day of that month in the system default time zone. Two
    // items in the same month therefore compare equal, and a start near midnight can fall in a
    // different month than it would in UTC.
    val groupedList = mutableListOf<DisplayItem>()
    var lastDate: LocalDate? = null

    // The first item's month always gets a header, even when later items are newer. For an empty
    // list, date is null, no header is added and the result is empty.
    val date = firstOrNull()?.startDate?.atZone(ZoneId.systemDefault())?.toLocalDate()?.withDayOfMonth(1)
    if (date != null) {
        lastDate = date
        val formattedDate = date.getMonthAndYearFromLocalDate()
        groupedList.add(DisplayItem.DateHeader(formattedDate))
    }

    // lastDate is non-null whenever this loop runs, because it was set from the first item. For
    // example, items starting in May, May, April, June produce: May header, item, item, April
    // header, item, item. The June item stays under April because only an earlier month adds a
    // header.
    for (item in this) {
        val itemDate = item.startDate.atZone(ZoneId.systemDefault()).toLocalDate().withDayOfMonth(1)
        // The comparison is strict, so the first item, whose month equals lastDate, does not get a
        // second header, and repeated or later months reuse the current header.
        if (itemDate < lastDate) {
            lastDate = itemDate
            val formattedDate = itemDate.getMonthAndYearFromLocalDate()
            groupedList.add(DisplayItem.DateHeader(formattedDate))
        }
        // Each input item gives exactly one entry, placed after any header added for it, so the
        // output size is the number of items plus the number of headers.
        groupedList.add(DisplayItem.LogbookDisplayItem(item))
    }

    return groupedList
}

/**
 * Marked Composable only because it reads string resources.
 */
@Composable
private fun subtitleText(log: LogbookItem.Log, type: LogbookItem.Log.Type): String? {
    // null when the log has no cost or format() returns null; otherwise the formatted amount is
    // put into the cost string resource.
    val costString: String? = log.cost?.format()?.let { formatted ->
        stringResource(R.string.cost, formatted)
    }

    // Services count only for MAINTENANCE_AND_REPAIR logs; for any other type the chain starts
    // from null. An empty list, or a join that comes out blank, gives null instead of an empty
    // items line.
    val servicesString: String? =
            (if (type == LogbookItem.Log.Type.MAINTENANCE_AND_REPAIR) log else null)
                    ?.serviceTypes
                    ?.takeIf { it.isNotEmpty() }
                    ?.joinToString(", ")
                    ?.nullIfBlank()
                    ?.let {
                        stringResource(R.string.items, it)
                    }
    // Cost and services go on separate lines when both exist, either one stands alone when only it
    // exists, and the result is null when neither exists, so the card shows no subtitle. For
    // example, a cost together with services A and B gives the cost line, a newline, then the
    // items line listing "A, B".
    val servicesOrCostString =
            costString?.let {
                if (servicesString != null) "$it\n$servicesString" else it
            } ?: servicesString

    return servicesOrCostString
}
