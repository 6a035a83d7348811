/*
 * Hosts the PrivacyConfirm composable. Agreeing opens RegisterActivity and finishes this activity,
 * and disagreeing finishes it with RESULT_CANCELED.
 */
package com.garrozo.android.ui.account

import androidx.compose.runtime.Composable
import com.garrozo.android.ui.about.ProtocolViewActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProtocolConfirmActivity : HiltProtocolConfirmActivity() {

    @Composable
    override fun Content() {
        PrivacyConfirm(
            gotoHtml = { ProtocolViewActivity.Launcher.start(this@ProtocolConfirmActivity, it) },
            agree = {
                RegisterActivity.start(this@ProtocolConfirmActivity)
                finish()
            },
            disagree = { setResult(RESULT_CANCELED); finish() }
        )
    }

    /**
     * With back blocked, only the agree or disagree actions close this activity.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
