/*
 * Fetches action items and updates their state through ActionItemsApi, turning each call's outcome
 * into a RepoResponse instead of letting exceptions escape. Fetched items get their itemType by
 * matching the raw typeOf string. Each unmatched string sends a Mixpanel event before the item is
 * marked UNKNOWN. Both calls rethrow coroutine cancellation, map NetworkException to NetworkError
 * and wrap anything else as UnknownError.
 */
package com.jalrirel.android.baseactionitems.internal.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await

internal class NetworkActionItemRepo(
  private val api: ActionItemsApi,
  private val mixpanel: Mixpanel,
) : ActionItemsRepository {
  private fun ActionItem.ActionItemState.wrapped() = ActionItemUpdateRequest(this)
  /**
   * Matching is exact and case-sensitive, so a string such as "Wear_Item" counts as unrecognised.
   */
  private fun parseItemType(item: ActionItem): ActionItem.ItemType =
    when (item.typeOf) {
      "update_payment_method" -> ActionItem.ItemType.UPDATE_PAYMENT_METHOD
      "recall_alert" -> ActionItem.ItemType.RECALL_ALERT
      "scheduled_maintenance" -> ActionItem.ItemType.SCHEDULED_MAINTENANCE
      "emissions_check_reminder" -> ActionItem.ItemType.EMISSIONS_CHECK_REMINDER
      "wear_item" -> ActionItem.ItemType.WEAR_ITEM
      "winback_flow" -> ActionItem.ItemType.WINBACK_FLOW
      "new_issue" -> ActionItem.ItemType.NEW_ISSUE
      "update_mileage" -> ActionItem.ItemType.UPDATE_MILEAGE
      "custom_campaign_message" -> ActionItem.ItemType.CUSTOM_CAMPAIGN_MESSAGE
      "expiration_recovery" -> ActionItem.ItemType.EXPIRATION_RECOVERY
      "scan_reminder" -> ActionItem.ItemType.SCAN_REMINDER
      else -> {
        // Unrecognised types are reported before falling back to UNKNOWN
        trackAsUnknown(item)
        ActionItem.ItemType.UNKNOWN
      }
    }

  private fun PrimitiveArgsBuilder.putUnknownTypeOf(actionItem: ActionItem) =
    put("type of", actionItem.typeOf.toString())

  private fun trackAsUnknown(actionItem: ActionItem): Unit =
    mixpanel.trackEvent("Unknown Action Item Received") { putUnknownTypeOf(actionItem) }

  override suspend fun getActionItems():
    ActionItemsRepository.RepoResponse<List<ActionItem>> = try {

    api
      .getActionItems()
      .await()
      .data
      .map { actionItem -> actionItem.copy(itemType = parseItemType(actionItem)) }
      .let { items -> ActionItemsRepository.RepoResponse.Success(items) }

  } catch (cancellation: CancellationException) {
    // This catch must come before the Exception branch, because CancellationException is an
    // Exception and would otherwise be swallowed as UnknownError, breaking cancellation.
    throw cancellation

  } catch (networkError: NetworkException) {
    ActionItemsRepository.RepoResponse.NetworkError()

  } catch (otherProblem: Exception) {
    ActionItemsRepository.RepoResponse.UnknownError(otherProblem)

  } catch (throwable: Throwable) {
    // Errors are caught here too, so they also come back as UnknownError.
    ActionItemsRepository.RepoResponse.UnknownError(throwable)
  }

  override suspend fun setActionItemState(
    item: ActionItem,
    state: ActionItem.ActionItemState,
  ): ActionItemsRepository.RepoResponse<ActionItem> = try {

    // The returned item is passed through unchanged, so unlike getActionItems its itemType is not
    // parsed from typeOf.
    api
      .updateActionItemState(item.itemId, state.wrapped())
      .await()
      .data
      .let { ActionItemsRepository.RepoResponse.Success(it) }

  } catch (cancellation: CancellationException) {
    throw cancellation

  } catch (networkError: NetworkException) {
    ActionItemsRepository.RepoResponse.NetworkError()

  } catch (otherProblem: Exception) {
    ActionItemsRepository.RepoResponse.UnknownError(otherProblem)

  } catch (throwable: Throwable) {
    ActionItemsRepository.RepoResponse.UnknownError(throwable)
  }
}
