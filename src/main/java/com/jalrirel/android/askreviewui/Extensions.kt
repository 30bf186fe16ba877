/*
 * Acts on the user's answer to the review prompt. Only a five-star rating with agreement to rate
 * leads anywhere. The user goes either to the app's store listing or to a review link fetched from
 * the server. Every failure on the server path falls back to the store listing.
 */
package com.jalrirel.android.askreviewui

import android.content.Context
import android.net.Uri
import com.apollographql.apollo3.exception.ApolloException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.session.GraphQlUserClient
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.utils.BrowserLauncher

suspend fun AskReviewResponse.handleResponse(
  context: Context,
  browserLauncher: BrowserLauncher,
  sessionClient: SessionClient,
  graphQlUserClient: GraphQlUserClient,
  logger: Logger,
) {
  if (this is AskReviewResponse.Rated) {
    // Any other response does nothing, such as a lower rating, a declined rating or a non-Rated
    // variant.
    if (numStars == 5 && agreedToRate) {

      // 20% chance to use play store review
      val shouldUsePlayStoreReview = Math.random() <= 0.2

      if (shouldUsePlayStoreReview) {
        requestPlayStoreReview(context, browserLauncher)
        return
      }

      // Only ApolloException is caught here, so any other exception from these calls propagates to
      // the caller.
      val reviewLinkResponse = try {
        val session = sessionClient.requireSession()

        graphQlUserClient.requestReviewLink(
          name = session.user.name,
          email = session.user.email,
          uuid = session.user.universalUuid
        )

      } catch (e: ApolloException) {
        logger.i("\uD83D\uDD25 Request Review Link failed with error: ${e.message}, using play store review instead")
        requestPlayStoreReview(context, browserLauncher)
        return
      }

      // Any GraphQL error sends the user to the store even if data is present, and only the first
      // error's message is logged.
      reviewLinkResponse.errors?.firstOrNull()?.let { error ->
        logger.i("\uD83D\uDD25 Request Review Link failed with error: ${error.message}, using play store review instead")
        requestPlayStoreReview(context, browserLauncher)
        return
      }

      reviewLinkResponse.data?.requestReviewLink?.let { reviewLink ->
        logger.i("🔗 Sending to TrustPilot with URL: ${reviewLink.link}")
        val uri = Uri.parse(reviewLink.link)
        browserLauncher.launch(context, uri)
      }
        ?: run {
          logger.e("Request Review Link has no GraphQL data object in response, using play store review instead")
          requestPlayStoreReview(context, browserLauncher)
        }
    }
  }
}

private fun requestPlayStoreReview(
  context: Context,
  browserLauncher: BrowserLauncher,
) {

  // The market URI names this app's own package, so the store opens the listing of the installed
  // app.
  val uri = Uri.parse("market://details?id=${context.packageName}")
  browserLauncher.launch(context, uri)
}
