/*
 * Shows the mail_icon drawable at 35 dp with no content description; Image applies no tint, so the
 * drawable keeps its own colours.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.settings.R

@Composable
private fun MailIcon() {
  val painter = painterResource(R.drawable.mail_icon)
  Image(painter, null, Modifier.size(35.dp))
}
