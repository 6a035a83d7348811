package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrozo.android.ui.R
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.widget.AppTopBar

@Composable
internal fun BleTopBar(upPress: () -> Unit, action: (ModeAction) -> Unit) {
	// The end slot holds a help icon that sends ModeAction.Idle; going back uses upPress.
	// The icon has no content description.
	AppTopBar(
		title = stringResource(id = R.string.home_add_device),
		end = {
			Image(painter = painterResource(id = R.drawable.ic_help),
				contentDescription = null,
				modifier = Modifier
					.size(24.dp)
					.clickable { action.invoke(ModeAction.Idle) })
		}, upPress = upPress)
}
