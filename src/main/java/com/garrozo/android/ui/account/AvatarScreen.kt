/*
 * Lets the user replace an account avatar by taking a photo or picking one from the gallery,
 * cropping it and confirming the upload. AvatarScreen draws the current or cropped image under a
 * top bar, with a bottom sheet for choosing the source. Its taps become AvatarAction values sent
 * to the view model. launcher and launchRequest register the activity-result launchers and collect
 * the view model's actionFlow, whose PhoneState values set two permission flags. A set flag makes
 * requestCamera or requestStore ask for permissions and then start the camera or gallery. Each
 * result goes to a crop activity, and the cropped file is stored in state before the OK button
 * appears.
 */
package com.garrozo.android.ui.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.garrozo.android.ui.PermissionsRequired
import com.garrozo.android.ui.R
import com.garrozo.android.ui.createCropIntent
import com.garrozo.android.ui.createPictureUri
import com.garrozo.android.ui.findActivity
import com.garrozo.android.ui.shouldShowRationale
import com.garrozo.android.ui.widget.EurekaButton
import com.garrozo.android.ui.widget.EurekaDivider
import com.garrozo.android.ui.widget.dialog.LoadingDialog
import java.io.File
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("LongMethod")
fun AvatarScreen(
    viewModel: AvatarViewModel = hiltViewModel(),
    avatarUrl: String?,
    upPress: () -> Unit
) {
    // The sheet rows and the result callbacks in launcher all report through this single path to
    // viewModel.onAction.
    val action: (AvatarAction) -> Unit = { viewModel.onAction(it) }
    // The launcher callbacks read viewStatus.value when a result arrives, not when they are
    // created, so they see the crop and camera values stored in the meantime.
    val viewStatus = viewModel.uiState.collectAsState()
    // Runs once when the upload succeeds, not on every recomposition.
    if (viewStatus.value.modifySuccess) {
        LaunchedEffect(Unit) { upPress.invoke() }
    }
    // The dialog is composed alongside the sheet layout for as long as loadingStatus stays true,
    // and disappears on the next recomposition after it turns false.
    if (viewStatus.value.loadingStatus) {
        LoadingDialog()
    }
    val scope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet moves straight between Hidden and fully expanded, so a
    // single show() call opens it completely.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    ModalBottomSheetLayout(
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 23.dp, topEnd = 23.dp),
        sheetContent = {
            Column {
                Row(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .clickable {
                            // hide() is a suspend call, so it runs in the remembered scope; the
                            // action below is sent at once, without waiting for the sheet
                            // animation to finish.
                            scope.launch {
                                sheetState.hide()
                            }
                            // The photograph row sends DismissAction, while the gallery row below
                            // sends PickAction; any permission request follows only from what the
                            // view model then emits on actionFlow.
                            action.invoke(AvatarAction.DismissAction)
                        }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.user_account_avatar_photograph),
                        color = Color.Black,
                        fontSize = 16.sp
                    )
                }
                EurekaDivider(start = 16.dp)
                Row(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .clickable {
                            scope.launch {
                                sheetState.hide()
                            }
                            action.invoke(AvatarAction.PickAction)
                        }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.feedback_upload_choose),
                        color = Color.Black,
                        fontSize = 16.sp
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Cancel only hides the sheet and sends no action, so the state is left as it was.
                EurekaButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    true,
                    stringResource(id = R.string.btn_title_cancel),
                    onClick = {
                        scope.launch {
                            sheetState.hide()
                        }
                    }
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            val model = ImageRequest.Builder(LocalContext.current)
                .crossfade(true)
                .data(
                    if (viewStatus.value.showOk) {
                        viewStatus.value.crop
                    } else if (TextUtils.isEmpty(avatarUrl)) {
                        R.drawable.ic_dialog_user_default_small
                    } else {
                        avatarUrl
                    }
                ).build()

            AsyncImage(
                model = model,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.ic_dialog_user_default_small),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = if (viewStatus.value.showOk) {
                    // The cropped image fills the width. The small default icon is shown at its
                    // own size with Inside, and a remote avatar fills the height.
                    ContentScale.FillWidth
                } else {
                    if (TextUtils.isEmpty(avatarUrl)) ContentScale.Inside else ContentScale.FillHeight
                }
            )
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(44.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.user_account_avatar),
                    modifier = Modifier,
                    color = Color.Gray,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // After a crop the bar swaps its back and sheet icons for Cancel, which leaves
                // without uploading, and OK.
                if (viewStatus.value.showOk) {
                    Text(
                        text = stringResource(id = R.string.btn_title_cancel),
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .clickable { upPress.invoke() }
                            .padding(horizontal = 16.dp),
                        color = Color(0xFFFCFCFC),
                        fontSize = 16.sp
                    )
                    Text(
                        text = stringResource(id = R.string.btn_title_ok),
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(enabled = viewStatus.value.showOk) {
                                // OK sends RetryAction. When the view model then reports
                                // modifySuccess, the effect at the top of AvatarScreen calls
                                // upPress.
                                viewModel.onAction(AvatarAction.RetryAction)
                            }
                            .padding(horizontal = 16.dp),
                        color = Color.Gray,
                        fontSize = 16.sp
                    )
                } else {
                    // Without a crop, the back arrow leaves the screen and the icon on the right
                    // opens the source sheet.
                    Image(
                        painter = painterResource(id = R.drawable.ic_back_white),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .fillMaxHeight()
                            .clickable { upPress.invoke() }
                            .padding(horizontal = 16.dp)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_right_avatar),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(horizontal = 16.dp)
                            .size(24.dp)
                            .clickable {
                                scope.launch {
                                    sheetState.show()
                                }
                            },
                        contentScale = ContentScale.FillHeight
                    )
                }
            }
        }
    }
    // Called after the layout on every composition. The launchers inside are remembered, so they
    // stay registered across recompositions.
    launcher(viewStatus, action, viewModel)
}

@Composable
fun launcher(
    viewStatus: State<AvatarViewState>,
    action: (AvatarAction) -> Unit,
    viewModel: AvatarViewModel
) {
    val context = LocalContext.current
    // Handles the crop activity's result. The OK state is only entered when the crop finished with
    // RESULT_OK and a crop file is already in state.
    val callResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled crop, or a missing crop file, leaves the screen in its pre-crop look.
        if (it.resultCode == Activity.RESULT_OK && viewStatus.value.crop != null) {
            action.invoke(AvatarAction.ShowOkAction())
        }
    }
    // Handles the gallery pick: it turns the returned content Uri into a file path and starts
    // cropping that file.
    val avatarLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data?.data
                if (data != null) {
                    val application = context.applicationContext
                    val cr = application.contentResolver
                    val projection = arrayOf(MediaStore.Images.Media.DATA)
                    // The DATA column is queried for the picked Uri. A null cursor, an empty
                    // cursor or a null column value gives a null path, and then nothing further
                    // happens.
                    val cursor: Cursor? = cr.query(data, projection, null, null, null)
                    val path = cursor?.let { rCursor ->
                        var cursor1: String? = null
                        if (rCursor.moveToFirst()) {
                            cursor1 = rCursor.getString(rCursor.getColumnIndex(projection[0]))
                        }
                        // The cursor is closed inside let right after reading, whether or not a
                        // row was found.
                        rCursor.close()
                        cursor1
                    }
                    val result = path?.let { x ->
                        createCropIntent(application, File(x))
                    }
                    if (result != null) {
                        // The crop activity is launched first, then result.second is passed in
                        // CropAction; callResult later needs that value present as
                        // viewStatus.value.crop.
                        callResult.launch(result.first)
                        action.invoke(AvatarAction.CropAction(result.second))
                    }
                }
            }
        }
    val avatarPhotoLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // 拍肖像之后，直接操作肖像
                val file = viewStatus.value.camera
                if (file != null) {
                    val application = context.applicationContext
                    val result = createCropIntent(application, file)
                    callResult.launch(result.first)
                    action.invoke(AvatarAction.CropAction(result.second))
                }
            }
        }
    // Here the camera-result launcher is passed as cameraLauncher and the gallery-result launcher
    // as takePhotoLauncher.
    launchRequest(context, action, avatarPhotoLauncher, viewModel, avatarLauncher)
}

@Composable
fun launchRequest(
    context: Context,
    action: (AvatarAction) -> Unit,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    viewModel: AvatarViewModel,
    takePhotoLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // Each flag, while true, composes one PermissionsRequired request. Both callbacks reset it to
    // false, so a later PhoneState event can start a new request.
    val requestCameraPermission = remember {
        mutableStateOf(false)
    }
    val requestStorePermission = remember {
        mutableStateOf(false)
    }
    requestCamera(requestCameraPermission, context, action, cameraLauncher)
    requestStore(requestStorePermission, context, takePhotoLauncher)
    // Keyed on Unit, the collection starts once and lasts as long as this composable stays in
    // composition.
    LaunchedEffect(
        key1 = Unit,
        block = {
            viewModel.actionFlow.collect(
                PermissionEventCollector(requestCameraPermission, requestStorePermission)
            )
        })
}

@Suppress("RestrictedApi", "LongMethod")
@Composable
fun requestCamera(
    requestPermission: MutableState<Boolean>,
    context: Context,
    action: (AvatarAction) -> Unit,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    if (requestPermission.value) {
        // From API 33, READ_MEDIA_IMAGES takes the place of the storage pair used on older
        // releases; CAMERA is requested on both.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf<String?>(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf<String?>(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        PermissionsRequired(
            permissions = permissions,
            onGranted = {
                //申请成功启动相机
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                val application = context.applicationContext
                val result = createPictureUri(application)
                if (result != null) {
                    // The camera writes the photo to result.first. If createPictureUri returns
                    // null, no camera is started, but the flag is still reset.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, result.first);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // CaptureAction is sent before launch, so the photo's file is already in state
                    // when avatarPhotoLauncher receives the result.
                    action.invoke(AvatarAction.CaptureAction(result.second))
                    launcher.launch(intent)
                }
                requestPermission.value = false
            },
            onDenied = {
                requestPermission.value = false
                // the first permission whose rationale is no longer shown leads to the app settings
                val permission = permissions.firstOrNull {
                    // The elements are never null in either branch, so !! holds. If any permission
                    // reports no rationale, the app's details settings page is opened. If every
                    // one still reports a rationale, the denial simply ends the request.
                    !context.findActivity().shouldShowRationale(it!!)
                }
                if (permission != null) {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.applicationContext.packageName, null)
                        )
                    )
                }
            }
        )
    }
}

@Suppress("RestrictedApi", "LongMethod")
@Composable
fun requestStore(
    requestPermission: MutableState<Boolean>,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // Logs on every composition of requestStore, whether or not a request is pending.
    Timber.d("requestPermission :" + requestPermission.value)
    if (requestPermission.value) {
        // Only image-read access is asked for: READ_MEDIA_IMAGES from API 33, and the two storage
        // permissions before that.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf<String?>(
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf<String?>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        PermissionsRequired(
            permissions = permissions,
            onGranted = {
                //申请成功打开相册
                val intent = Intent(Intent.ACTION_PICK)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                launcher.launch(intent)
                requestPermission.value = false
            },
            onDenied = {
                requestPermission.value = false
                // the first permission whose rationale is no longer shown leads to the app settings
                val permission = permissions.firstOrNull {
                    // Same settings fallback as in requestCamera, applied to the storage
                    // permission list.
                    !context.findActivity().shouldShowRationale(it!!)
                }
                if (permission != null) {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.applicationContext.packageName, null)
                        )
                    )
                }
            }
        )
    }
}
