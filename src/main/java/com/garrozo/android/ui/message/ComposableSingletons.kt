/*
 * Provides a lazy-list item body, used from a LazyItemScope, that stacks a placeholder image above
 * a grey caption. The column spans the full width, so its children can be centred horizontally
 * within it.
 */
package com.garrozo.android.ui.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrozo.android.ui.R

/**
 * 消息中心列表为空时显示的占位项
 */
internal val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
    Column(Modifier.fillMaxWidth()) {
        // FillWidth scales the image to its width while keeping its aspect ratio; it sits 32dp
        // below the top and is centred in the column.
        Image(
            painter = painterResource(R.drawable.ic_empty_holder),
            contentDescription = null,
            modifier = Modifier.padding(top = 32.dp).align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillWidth
        )
        // fillMaxWidth comes before the paddings, so the text spans the full width minus 40dp on
        // each side and is centred inside that inset, 6dp below the image.
        Text(
            text = stringResource(R.string.user_message_list_no_data),
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp).padding(horizontal = 40.dp),
            color = Color(0xFFA8A8A8),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
