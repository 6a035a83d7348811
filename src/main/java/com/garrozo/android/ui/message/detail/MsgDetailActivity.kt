/*
 * Shows the detail of one message. The activity reads a message id from its launch intent and
 * builds a view model for that id through an injected assisted factory. It then renders a card
 * from the view model's state flow, showing the time, an image, the title and the body. Collecting
 * the state means every new state recomposes the card, and the top bar's back action finishes the
 * activity.
 */
package com.garrozo.android.ui.message.detail

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.garrozo.android.ui.R
import com.garrozo.android.ui.compose.setStatusBarColor
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold
import com.garrozo.android.ui.widget.shadow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MsgDetailActivity : MsgDetailBaseActivity() {

    /**
     * Filled in by Hilt before Content runs; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var detailViewModelFactory: MsgDetailViewModel.Factory

    @Composable
    override fun Content() {
        // Without a string extra under "obj1", Content returns at once and composes nothing: no
        // view model is created and the screen stays blank.
        val messageId = intent.extras?.getString("obj1") ?: return
        // The lazy delegate builds the view model on first access, using the factory with this
        // message id, and the activity's store keeps it across recreation.
        val viewModel: MsgDetailViewModel by viewModels {
            AssistedViewModelFactory(detailViewModelFactory, messageId)
        }
        setStatusBarColor()
        // The up action calls finish, so the back arrow closes this screen rather than navigating
        // elsewhere.
        MsgDetailScreen(
            viewModel,
            upPress = {
                finish()
            }
        )
    }

    /**
     * The hiltViewModel default applies only when no view model is passed; Content always passes
     * one.
     */
    @Composable
    fun MsgDetailScreen(
        viewModel: MsgDetailViewModel = hiltViewModel(),
        upPress: () -> Unit = {}
    ) {
        val action: (MsgDetailState) -> Unit = {
            viewModel.handleAction(it)
        }
        // Reading viewState.value inside the layout lambdas ties each text and the image to the
        // latest emitted state.
        val viewState = viewModel.state.collectAsState()
        // Modifier order matters: the outer 12dp padding becomes a margin around the card, while
        // the shadow, white background and clip apply to the inset area.
        BaseScaffold(
            topBar = {
                AppTopBar(
                    title = stringResource(id = R.string.msg_detail_title),
                    upPress = upPress
                )
            },
            content = {
                ConstraintLayout(
                    modifier = Modifier
                        .padding(12.dp)
                        .shadow(Color.Black, 0.05f, 12.dp, 12.dp, 0.dp, 4.dp, true)
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                ) {
                    // The time text is pinned to the top-right corner on its own, independent of
                    // the centred column below.
                    val time = createRef()
                    Text(
                        text = viewState.value.time,
                        fontSize = 12.sp,
                        color = Color(0xFFA8A8A8),
                        modifier = Modifier
                            .constrainAs(time) {
                                top.linkTo(parent.top, 20.dp)
                                end.linkTo(parent.end, 20.dp)
                            }
                    )
                    val (img, title, content, extra) = createRefs()
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(viewState.value.imageUrl)
                            .build(),
                        placeholder = painterResource(id = R.drawable.ic_robot_holder),
                        error = painterResource(id = R.drawable.ic_robot_holder),
                        contentDescription = "",
                        modifier = Modifier
                            .size(72.dp)
                            .constrainAs(img) {
                                // Linking both start and end to the parent with a fixed 72dp size
                                // centres the image horizontally.
                                top.linkTo(parent.top, 24.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = viewState.value.title,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .constrainAs(title) {
                                // With 44dp margins on both sides and fillToConstraints, the title
                                // width is the card width minus 88dp, for example 300dp gives
                                // 212dp, and centred text wraps inside it.
                                top.linkTo(img.bottom, 12.dp)
                                start.linkTo(parent.start, 44.dp)
                                end.linkTo(parent.end, 44.dp)
                                width = Dimension.fillToConstraints
                            },
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                    // The padding comes before constrainAs, so the 24dp sides and 22dp bottom
                    // belong to the measured box and set the card's bottom spacing.
                    // preferredWrapContent keeps the text as narrow as it needs to be, but never
                    // wider than the parent.
                    Text(
                        text = viewState.value.content,
                        fontSize = 12.sp,
                        color = Color(0xFFA8A8A8),
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .padding(bottom = 22.dp)
                            .constrainAs(content) {
                                top.linkTo(title.bottom, 12.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.preferredWrapContent
                            }
                    )
                }
            }
        )
    }
}
