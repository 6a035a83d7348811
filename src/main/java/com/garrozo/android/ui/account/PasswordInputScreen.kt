/*
 * Collects two password entries and, when they match, passes the first one to
 * RegisterViewModel.setPassword. The view model's events flow goes to PasswordInputStateCollector,
 * which reacts to each result. The screen also shows a loading dialog while uiState.showLoading is
 * set.
 */
package com.garrozo.android.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.toast.ToastHelper
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.ShadowPasswordTextField
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.dialog.LoadingDialog

@Composable
fun PasswordInputScreen(
    buttonLabel: String? = stringResource(id = R.string.user_register_reset),
    onNavigateToInputPassword: () -> Unit,
    viewModel: RegisterViewModel = hiltViewModel()
) {
    // Collecting the view model's StateFlow here makes the screen recompose whenever uiState
    // changes, so the loading dialog follows it.
    val uiState by viewModel.uiState.collectAsState()

    val context = LocalContext.current
    // The constant key starts this effect once, when the screen enters composition. Recomposition
    // does not restart it. Leaving composition cancels it, which stops the event collection.
    LaunchedEffect(true) {
        viewModel.events.collect(
            PasswordInputStateCollector(
                onNavigateToInputPassword,
                context
            )
        )
    }

    // The dialog is shown only while the flag is true. It is removed on the next recomposition
    // after the flag clears.
    if (uiState.showLoading) {
        LoadingDialog()
    }

    Column(
      Modifier
          .widthIn(min = 284.dp)
          .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(80.dp))
        // Both fields are kept with remember, so they survive recomposition but not the screen
        // leaving composition.
        var pwd1 by remember {
            mutableStateOf("")
        }
        var pwd2 by remember {
            mutableStateOf("")
        }
        ShadowPasswordTextField(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            label = stringResource(id = R.string.robot_select_wifi_password_place_holder),
            value = pwd1,
            onValueChange = { pwd1 = it }
        )

        Spacer(modifier = Modifier.height(16.dp))

        ShadowPasswordTextField(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            label = stringResource(id = R.string.user_reset_password_confirm_placeholder),
            value = pwd2,
            onValueChange = { pwd2 = it }
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.user_register_password_notice),
            fontSize = 14.sp,
            color = colorResource(id = R.color.black_1).copy(alpha = 0.6f)
        )

        // This weighted spacer takes the Column's leftover height, which pushes the button and the
        // bottom spacers down.
        Spacer(modifier = Modifier.weight(1f))

         // A null buttonLabel becomes an empty label through orEmpty.
         EurekaButton(
             modifier = Modifier.fillMaxWidth(),
             text = buttonLabel.orEmpty(),
             enabled = pwd1.isNotEmpty() && pwd2.isNotEmpty(),
             onClick = {
                 if (pwd1 != pwd2) {
                     ToastHelper.showToast(R.string.user_register_password_notice_not_equal, context)
                 } else {
                     // Only the first value is sent; after the equality check both values are the
                     // same.
                     viewModel.setPassword(pwd1)
                 }
             }
         )

        Spacer(modifier = Modifier.height(44.dp))

        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}
