/*
 * Hosts IntentSurveyPage edge to edge in its own activity; the page gets the activity's finish as
 * its close callback, and launch opens the screen from any Context.
 */
package com.jalrirel.android.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class IntentSurveyActivity : ComponentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()

		setContent {
			IntentSurveyPage(
				::finish
			)
		}
	}

	companion object {

		fun launch(context: Context) {
			val intent = Intent(context, IntentSurveyActivity::class.java)
			context.startActivity(intent)
		}
	}
}
