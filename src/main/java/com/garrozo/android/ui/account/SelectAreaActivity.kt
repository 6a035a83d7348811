/*
 * Shows a filterable list of areas for the user to pick from, and closes with RESULT_OK when the
 * view model reports success. The list, filter text and loading flag come from the view model's
 * state flow. Filter edits, row taps, the keyboard's done key and the submit button are all sent
 * through one actions lambda to the view model. One-off results arrive on a separate event flow.
 * The help icon only flips a local flag that shows a dialog.
 */
package com.garrozo.android.ui.account

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.toast.ToastHelper
import com.garrozo.android.core.account.AreaCode
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setSystemBarsColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.clickableNoRipple
import com.garrozo.android.ui.widget.dialog.HelpDialog
import com.garrozo.android.ui.widget.dialog.LoadingDialog
import com.garrozo.android.ui.widget.textfield.FilterTextField
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectAreaActivity : HiltSelectAreaActivity() {
    /**
     * Obtained through viewModels, so the same instance is kept across configuration changes for
     * as long as the activity lives.
     */
    private val viewModel by viewModels<SelectAreaViewModel>()

    @Composable
    override fun Content() {
        setSystemBarsColor()
        // collectAsState recomposes this content whenever the view model publishes a new state.
        val viewState: SelectAreaViewState by viewModel.state.collectAsState()
        // Held with remember, not rememberSaveable, so an open help dialog is not restored after
        // the activity is recreated.
        val helpState = remember { mutableStateOf(false) }
        if (viewState.isLoading) {
            LoadingDialog()
        }
        // Hides the soft keyboard before forwarding, and only for a row selection, so picking an
        // area while the filter has focus closes the keyboard; every action, selection or not, is
        // then passed to handleAction.
        val actions: Actions = { action ->
            if (action is AccountAction2.SelectAreaAction) {
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            viewModel.handleAction(action)
        }
        val context = LocalContext.current
        // Keyed on Unit, so the collector starts once per composition and is not restarted on
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.eventFlow.collect {
                // Only the CountingDown.INSTANCE event counts as success; any other emitted value
                // shows the area error toast and keeps the screen open.
                if (it == ResendState.CountingDown.INSTANCE) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastHelper.showToast(R.string.area_error, context)
                }
            }
        }
        BaseScaffold(topBar = {
            AppTopBar(title = stringResource(id = R.string.select_your_country), end = {
                Image(
                    painter = painterResource(id = R.drawable.ic_help),
                    null,
                    Modifier
                        .size(24.dp)
                        .clickableNoRipple { helpState.value = true }
                )
            }) {
                // The top bar's back action finishes without calling setResult, so the caller
                // receives the default RESULT_CANCELED.
                finish()
            }
        }) {
            ConstraintLayout(Modifier.fillMaxSize()) {
                val (topBar, filter, list, submit) = createRefs()
                val areaList = viewState.areaList
                val query = viewState.filter
                FilterTextField(modifier = Modifier
                    .constrainAs(filter) { top.linkTo(topBar.bottom) }
                    .fillMaxWidth()
                    .height(36.dp)
                    .padding(horizontal = 12.dp)
                    .background(Color(0x23000000), RoundedCornerShape(8.dp)),
                    value = query,
                    onValueChange = { actions(AccountAction2.FilterAction(it)) },
                    onDone = { actions(AccountAction2.CancelAction) })

                val selectState = rememberLazyListState()
                // The key is the boolean isNotEmpty, not the list, so this runs again only when
                // the list switches between empty and non-empty. For example, once a 200-entry
                // list loads with entry 37 selected, it jumps to index 36. Later filter changes
                // that leave the list non-empty do not scroll it again.
                LaunchedEffect(areaList.isNotEmpty()) {
                    if (areaList.isNotEmpty()) {
                        val index = areaList.indexOfFirst { it.selected }
                        // indexOfFirst returns -1 when no entry is selected, and the list then
                        // stays at the top.
                        if (index != -1) {
                            selectState.scrollToItem(index)
                        }
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .systemBarsPadding()
                        .imePadding()
                        .padding(top = 8.dp, start = 16.dp, end = 16.dp, bottom = 70.dp), state = selectState
                ) {
                    items(areaList) { code ->
                        AreaItem(code = code, actions = actions)
                    }
                }
                // Enabled whenever the state's list has at least one entry, whether or not any
                // entry is selected.
                val validate = viewState.areaList.isNotEmpty()

                EurekaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .padding(horizontal = 16.dp)
                        .constrainAs(submit) { bottom.linkTo(parent.bottom) }, enabled = validate,
                    text = stringResource(id = R.string.area_submit), textColor = Color.White,
                    onClick = { actions(AccountAction2.CancelAction) }
                )
            }
        }
        if (helpState.value) {
            // The dialog stays composed while the flag is true; its dismiss callback clears the
            // flag.
            HelpDialog {
                helpState.value = false
            }
        }
    }

    @Composable
    private fun AreaItem(code: AreaCode, actions: Actions) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .padding(horizontal = 8.dp)
            .clickableNoRipple { actions(AccountAction2.SelectAreaAction(code.code)) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = code.name, fontSize = 16.sp, color = if (code.selected) {
                    MaterialTheme.colors.primary
                } else Color.Unspecified,
                textAlign = TextAlign.Start
            )
            if (code.selected) Image(
                painter = painterResource(id = R.drawable.ic_checked),
                contentDescription = "", modifier = Modifier.size(22.dp)
            )
        }
        Divider(
            Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .alpha(0.2f), color = Color.White
        )
    }
}
