/*
 * Shows the about screen and wires its callbacks: back closes the activity, and phone or email
 * taps open the dialer or a mail view through implicit intents.
 */
package com.garrozo.android.ui.about

import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable

import dagger.hilt.android.AndroidEntryPoint

import logging.Logger

@AndroidEntryPoint
class AboutActivity : HiltAboutActivity() {
    @Composable
    override fun Content() {
        AboutScreen(
            upPress = {
                finish()
            },
            callPhone = { phone ->
                val intentDial = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:$phone")
                intentDial.data = data
                try {
                    // If starting the intent throws, for example because no app can handle it, the
                    // error is logged instead of crashing; the email case does the same.
                    startActivity(intentDial)
                } catch (e: Exception) {
                    Logger.error("dial phone: ${e.message}")
                }
            },
            callEmail = { email ->
                val intent = Intent(Intent.ACTION_VIEW)
                val data = Uri.parse("mailto:$email")
                intent.data = data
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Logger.error("send email: ${e.message}")
                }
            }
        )
    }
}
