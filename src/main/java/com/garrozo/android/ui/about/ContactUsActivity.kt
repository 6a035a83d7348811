/*
 * Shows a contact screen with a top bar, the logo and one tappable card for each ServiceEnum
 * entry, each card showing that entry's description resource and content. Tapping the Hotline card
 * removes the dashes from its content and opens the dialer, and tapping the GlobalSupport card
 * opens a mailto link. Any other entry's card does nothing when tapped. If no app can handle the
 * intent, the failure is caught and logged so the activity stays open.
 */
package com.garrozo.android.ui.about

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrozo.android.ui.Logo
import com.garrozo.android.ui.R
import com.garrozo.android.ui.base.BaseComposeActivity
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.widget.AppTopBar
import logging.Logger

class ContactUsActivity : BaseComposeActivity() {

    @Composable
    override fun Content() {
        setStatusBarColor()
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                AppTopBar(title = stringResource(R.string.user_contact), upPress = fun() {
                    // Closes this activity, so the user returns to whatever screen is below it on
                    // the back stack.
                    finish()
                })
            }
        ) { padding ->
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(padding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // These fixed spacers set where the logo sits: 80dp from the top and 108dp above
                // the first card.
                Spacer(Modifier.height(80.dp))
                Logo()
                Spacer(Modifier.height(108.dp))

                // Cards follow ServiceEnum declaration order, so reordering the enum reorders the
                // screen.
                ServiceEnum.values().forEach { service ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 64.dp)
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .clip(RoundedCornerShape(12.dp))
                            .clickable {
                                // Every card is clickable, but only these two entries react to a
                                // tap.
                                if (service == ServiceEnum.Hotline) {
                                    // Removing the dashes turns a displayed number such as
                                    // "400-123-4567" into "4001234567" for the tel: URI.
                                    dial(service.content.replace("-", ""))
                                } else if (service == ServiceEnum.GlobalSupport) {
                                    // The content is used directly as the mail address in the
                                    // mailto: URI.
                                    openGlobalSupport(service.content)
                                }
                            },
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The description is drawn at 60% alpha above the content, as the card's
                        // label.
                        Text(
                            text = stringResource(service.desc),
                            fontSize = 14.sp,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                                .padding(top = 5.dp)
                                .alpha(0.6f),
                        )
                        // The content is shown unchanged, dashes included, because only the dial
                        // path strips them.
                        Text(
                            text = service.content,
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .padding(bottom = 5.dp),
                            color = MaterialTheme.colors.primary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    // This 8dp gap follows every card, including the last one.
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     */
    private fun dial(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The number goes into the URI as given and is not encoded; the caller has already removed
        // the dashes.
        intent.data = Uri.parse("tel:$phone")
        // startActivity throws if no app on the device handles the dial intent; the failure is
        // only logged.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Logger.error("dial: ${e.message}")
        }
    }

    /**
     * The view intent with a mailto: URI lets the system pick a mail app for the address in
     * content.
     */
    private fun openGlobalSupport(content: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("mailto:$content")
        try {
            // Without a mail app startActivity throws; the failure is only logged.
            startActivity(intent)
        } catch (e: Exception) {
            // Only the exception message is logged, and the user sees nothing.
            Logger.error("send email: ${e.message}")
        }
    }
}
