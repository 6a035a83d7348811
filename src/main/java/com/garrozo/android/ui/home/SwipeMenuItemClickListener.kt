/*
 * Swipe-menu handler for the device list. It always closes the menu, and only the first item of
 * the direction -1 menu leads on, to a warning dialog that asks before deleting.
 */
package com.garrozo.android.ui.home

import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.dialog.WarningDialog
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge

class SwipeMenuItemClickListener(
    private val activity: HomeActivity,
    private val adapter: DeviceListAdapter
) : OnItemMenuClickListener {

    override fun onItemClick(menuEvent: SwipeMenuBridge, position: Int) {
        menuEvent.closeMenu()
        // direction -1, first menu item: delete the device
        if (menuEvent.direction == -1 && menuEvent.position == 0) {
            val dialog = WarningDialog(activity)
            dialog.message = activity.getString(R.string.robot_edit_notice_delete)
            // The list position is passed on, and DeleteDeviceConfirmListener deletes the device
            // at that position only when the positive button is pressed.
            dialog.clickListener = DeleteDeviceConfirmListener(activity, adapter, position)
            dialog.show()
        }
    }

}
