/*
 * Draws the top of the codes-cleared screen: a centered column with a check mark animation above a
 * bold 20 sp completion message, padded by the standard horizontal padding.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions

@Composable
fun ClearedCodesHeader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderLottieAnimation()
        Text(
            text = stringResource(R.string.codes_cleared_fix_complete_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimensions.STANDARD_PADDING,
                ),
            textAlign = TextAlign.Center,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun HeaderLottieAnimation() {
    // rememberLottieComposition loads the raw resource asynchronously and keeps it across
    // recompositions; until loading finishes, composition is null and LottieAnimation draws
    // nothing in its 180 dp box.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_check_mark))

    LottieAnimation(
        composition = composition,
        modifier = Modifier.size(180.dp),
        iterations = 1,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit
    )
}
