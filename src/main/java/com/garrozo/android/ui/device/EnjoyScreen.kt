/*
 * Builds the device-management screen around one nav controller. The highlighted tab is derived
 * from the current back-stack route rather than its own state, so it stays right after Back. The
 * tab row and ManagerNavigation share that controller. The shared tab's badge reads the pending
 * count from the view model's state flow, which recomposes the row when the count changes.
 */
package com.garrozo.android.ui.device

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.AppTopBar
import com.garrozo.android.ui.widget.BaseScaffold

/**
 * Device management: two tabs, my devices ("owner") and devices shared with me ("shared"), the
 * second with a badge counting the shares still pending.
 */
@Composable
fun EnjoyScreen(onBack: () -> Unit, viewModel: EnjoyViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Before the back stack has an entry, the owner tab counts as selected.
    val route = backStackEntry?.destination?.route ?: "owner"
    // Tapping the tab already shown does nothing.
    val select = { to: String ->
        if (to != route) {
            navController.navigate(to) {
                // popUpTo("owner") keeps owner and clears what is above it, and launchSingleTop
                // stops a duplicate. The stack is therefore at most owner then shared, and Back
                // from shared returns to owner.
                popUpTo("owner")
                launchSingleTop = true
            }
        }
    }
    BaseScaffold(
        topBar = { AppTopBar(title = stringResource(R.string.share_title), upPress = onBack) }
    ) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                // My devices never shows a badge, because its count is always 0.
                EnjoyTab(stringResource(R.string.share_myshare), route == "owner", 0) { select("owner") }
                EnjoyTab(stringResource(R.string.share_receive), route == "shared", state.unProcessSharedMsg) {
                    select("shared")
                }
            }
            // Shares navController with the tabs, so a tab tap changes both the content and the
            // route read above.
            ManagerNavigation(navController, Modifier.fillMaxSize())
        }
    }
}

@Composable
private fun EnjoyTab(text: String, selected: Boolean, count: Int, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is tappable too.
    Row(
        modifier = Modifier.clickable(onClick = onClick).padding(end = 24.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = if (selected) Color.Black else Color(0xFFA8A8A8),
            fontSize = if (selected) 18.sp else 16.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
        // Pending shares are counted on the badge; none shows no badge.
        if (count > 0) {
            // The start padding comes before the background, which leaves a 4 dp gap between the
            // text and the badge. The padding after the background sets the pill's size around the
            // number.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .background(MaterialTheme.colors.primary, CircleShape)
                    .padding(horizontal = 6.dp, vertical = 1.dp),
                contentAlignment = Alignment.Center
            ) {
                // The count is shown in full, e.g. 120 as "120".
                Text(text = "$count", color = Color.White, fontSize = 10.sp)
            }
        }
    }
}
