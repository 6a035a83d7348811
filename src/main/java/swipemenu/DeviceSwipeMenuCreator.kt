/*
 * Builds each row's swipe menu: the left side stays empty and the right side gets a red delete
 * item, the same for every position.
 */
package swipemenu

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.garrozo.android.ui.R
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

/**
 * Gives every device row one swipe menu item on the right: delete.
 */
class DeviceSwipeMenuCreator(private val context: Context) : SwipeMenuCreator {

    override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        // 80 dp in pixels, e.g. density 2.75 gives 220 px; the MATCH_PARENT height fills the row.
        val width = (context.resources.displayMetrics.density * 80).toInt()
        rightMenu.addMenuItem(
            SwipeMenuItem(context)
                .setBackgroundColorResource(R.color.red)
                .setText(R.string.delete_desc)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
