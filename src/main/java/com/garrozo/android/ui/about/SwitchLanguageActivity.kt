/*
 * Shows a list of selectable languages and a submit button, driven entirely by a view model. The
 * list renders the view model's state flow; tapping a row dispatches a select action carrying that
 * row's language, and the submit button dispatches a reload action. Effects from the view model
 * are collected for the lifetime of the screen, and a success effect closes the activity. Rows
 * hold no state of their own, so the highlight and checkmark change only when the view model
 * publishes a new list.
 */
package com.garrozo.android.ui.about

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setNavigationBarColor
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.EurekaButton

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SwitchLanguageActivity : HiltSwitchLanguageActivity() {
    /**
     * Obtained through the activity-scoped viewModels delegate, so the same instance and its state
     * survive configuration changes of this activity.
     */
    private val viewModel by viewModels<SwitchLanguageViewModel>()

    @Composable
    override fun Content() {
        setStatusBarColor()
        setNavigationBarColor(Color.Transparent)
        // Each emission of the state flow recomposes the screen, which re-renders the rows from
        // the new list.
        val viewState by viewModel.stateFlow.collectAsState()
        val context = LocalContext.current
        // Keyed on Unit, so the collector starts once when Content enters composition and is not
        // restarted by recomposition; it is cancelled when Content leaves composition.
        LaunchedEffect(key1 = Unit){
            viewModel.effects.collect {
                val currentLocale = Locale.current
                when (it) {
                    is SwitchLanguageResult.Success -> finish()
                }
            }
        }

        // One callback is handed to every row and to the button, so they raise actions without
        // referencing the view model.
        val actions: (SwitchLanguageAction) -> Unit = {
            viewModel.dispatch(it)
        }

        BaseScaffold(
            topBar = {
                AppTopBar(title = stringResource( R.string.Setting_changeLang) , upPress = { finish() })
            }
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
            ) {
                val (submitButton) = createRefs()

                // The navigation-bar inset plus 70 dp of bottom padding keeps the last rows clear
                // of the system bar and of the submit button, which is pinned over the bottom of
                // this list.
                LazyColumn(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .padding(bottom = 70.dp)
                        .background(Color.White)
                ) {
                    items(viewState.list) {
                        LanguageItem(languageItem = it, actions = actions)
                    }
                }

                // Submitting is separate from selecting: the button sends Reload with no language,
                // so it acts on whatever selection the view model already holds.
                EurekaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .padding(horizontal = 16.dp)
                        .constrainAs(submitButton) {
                            // Only the bottom edge is constrained; the width comes from
                            // fillMaxWidth and the 16 dp side padding.
                            bottom.linkTo(parent.bottom)
                        },
                    enabled = true,
                    text = stringResource(R.string.area_submit),
                    Color.White,
                    onClick = { actions(SwitchLanguageAction.Reload) }
                )
            }
        }
    }

    /**
     * Tapping anywhere on the 46 dp row dispatches SelectAction with this row's language; how the
     * row looks depends only on the selected flag passed in.
     */
    @Composable
    fun LanguageItem(languageItem: LanguageItem, actions:(SwitchLanguageAction) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(start = 16.dp, end = 16.dp)
                .clickable { actions(SwitchLanguageAction.SelectAction(languageItem.language)) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = 8.dp,
                    ),
                text = languageItem.language.display,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                color = if (languageItem.selected) MaterialTheme.colors.primary else Color.Black,
            )

            // Selected rows get both the primary text colour and a checkmark; unselected rows show
            // black text and no icon.
            if (languageItem.selected) {
                Image(
                    modifier = Modifier
                        .padding(
                            horizontal = 8.dp,
                        )
                        .size(22.dp),
                    painter = painterResource(id = R.drawable.ic_checked),
                    contentDescription = ""
                )
            }
        }
        // Emitted after the row within the same list item, so every row, including the last, is
        // followed by a faint half-dp divider.
        Divider(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .alpha(0.2f)
        )
    }
}
