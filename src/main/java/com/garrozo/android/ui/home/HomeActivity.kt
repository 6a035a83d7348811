/*
 * Builds the home screen: a toolbar with a navigation drawer, a swipe-to-refresh device list with
 * swipe menus, a message icon and an add button, all fed by HomeViewModel LiveData observed in
 * onCreate. The observers only update views, so the view model holds the state and the activity
 * redraws from whatever it emits. Click, refresh and menu events go to small listener classes that
 * receive this activity. onCreate also reports a page view and the user's identifiers, then runs
 * the notification permission flow. The drawer toggle must exist before onPostCreate and
 * onConfigurationChanged use it.
 */
package com.garrozo.android.ui.home

import app.session.SessionTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrozo.android.ui.PermissionUtils
import com.garrozo.android.ui.R
import com.garrozo.android.ui.SpUtils
import com.garrozo.android.ui.shouldShowRationale
import com.garrozo.android.ui.databinding.ActivityHomeBinding
import com.garrozo.android.ui.widget.dialog.ConfirmDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.GridSpacingDecoration
import javax.inject.Inject
import logging.Logger
import app.domain.DeviceStore
import app.domain.UserProfile
import config.ConfigStore
import swipemenu.DeviceSwipeMenuCreator
import app.analytics.AppInitializer
import transformation.AvatarTransformation

@AndroidEntryPoint
class HomeActivity : HomeActivityBase() {
    /**
     * Starts the home screen as the root of a fresh task. NEW_TASK lets a non-activity context
     * launch it, and CLEAR_TASK removes the activities already in that task, so Back leaves the
     * app instead of returning to an earlier screen.
     */
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var userPreference: UserProfile

    @Inject
    lateinit var appPreference: DeviceStore

    @Inject
    lateinit var spUtils: SpUtils

    private lateinit var binding: ActivityHomeBinding

    @Inject
    lateinit var pushService: ConfigStore

    @Inject
    lateinit var twService: SessionTracker

    private lateinit var drawerToggle: HomeDrawerToggle

    /**
     * Stays null until onCreateOptionsMenu runs, so earlier unread-count updates are skipped by
     * the safe calls and applied there.
     */
    private var messageActionProvider: MessageActionProvider? = null

    val viewModel: HomeViewModel by viewModels()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // drawerToggle is set in onCreate, so this relies on onCreate having run first.
        drawerToggle.onConfigurationChanged(newConfig)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // make sure the name of drawer will locate center
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.homeWelcomeTv.text =
            getString(R.string.user_register_agree_welcome_android, getString(R.string.app_name))

        drawerToggle =
            HomeDrawerToggle(this, binding.homeMainDl, binding.toolbar, R.string.app_name, R.string.app_name)
        binding.homeMainDl.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        binding.drawerNavigation.setNavigationItemSelectedListener(HomeNavigationListener(this))

        viewModel.loadingLiveData.observe(this) {
            // The spinner mirrors the view model's loading flag, so a refresh ends only when the
            // view model sets it false.
            binding.deviceRefresh.isRefreshing = it
        }
        binding.deviceRefresh.setColorSchemeResources(R.color.primary)
        binding.deviceRefresh.setOnRefreshListener(HomeSwipeRefreshListener(this))

        viewModel.unreadCountLiveData.observe(this) { unReadCount ->
            Logger.forest.info("onCreate, unread message count: $unReadCount")
            // Any positive count shows the icon, and zero or less hides it. For example, 3 shows
            // it and 0 hides it.
            if (unReadCount > 0) {
                messageActionProvider?.iconVisibility = View.VISIBLE
            } else {
                messageActionProvider?.iconVisibility = View.GONE
            }
        }
        viewModel.userMsgLiveData.observe(this) {
            // The text is always the connecting message; only visibility changes. It is hidden on
            // true and shown on false or null.
            binding.appTips.text = getString(R.string.home_mqtt_connecting)
            binding.appTips.visibility = if (it == true) View.GONE else View.VISIBLE
        }
        viewModel.appInfoLiveData.observe(this) {
            // Only a forced upgrade opens a dialog. A null value, or a forceUpgrade of false or
            // null, does nothing.
            if (it?.forceUpgrade == true) {
                val message = getString(R.string.update_newKeyVersion) + ": " + it.versionName
                val dialog = AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.user_check_update_notice_action_ok, AppUpgradeDialogListener(this, it))
                    .create()
                // Not cancelable, so Back and outside taps cannot dismiss it; the positive button
                // is the only way out.
                dialog.setCancelable(false)
                dialog.show()
                val colorPrimary = this.getColor(R.color.primary)
                // The button exists only after show(), so the color is set afterwards.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorPrimary)
            }
        }


        // One adapter instance is shared by the listeners and both list observers, so they all see
        // the same devices list.
        val adapter = DeviceListAdapter(this)
        binding.homeDevicesRv.layoutManager =
            LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        binding.homeDevicesRv.setSwipeMenuCreator(DeviceSwipeMenuCreator(this))
        binding.homeDevicesRv.setOnItemMenuClickListener(SwipeMenuItemClickListener(this, adapter))
        binding.homeDevicesRv.setOnItemClickListener(DeviceItemClickListener(this, adapter))
        // Ten density-independent pixels are converted to pixels and truncated. For example, a
        // density of 2.75 gives 27.5, which becomes 27.
        val margin = (resources.displayMetrics.density * 10).toInt()
        binding.homeDevicesRv.addItemDecoration(GridSpacingDecoration(margin))
        binding.homeDevicesRv.adapter = adapter
        viewModel.deviceListLiveData.observe(this) {
            // An empty list shows the welcome text and robot image in place of devices.
            if (it.isEmpty()) {
                binding.homeWelcomeTv.visibility = View.VISIBLE
                binding.homeRobot.visibility = View.VISIBLE
            } else {
                binding.homeWelcomeTv.visibility = View.GONE
                binding.homeRobot.visibility = View.GONE
            }
            // The adapter's list is refilled in place rather than replaced, and the whole list is
            // redrawn.
            adapter.devices.clear()
            adapter.devices.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.deviceStateLiveData.observe(this) {
            // Only the first device with a matching id is updated. An unknown id changes nothing
            // and triggers no redraw.
            adapter.devices.firstOrNull { info ->  info.id == it.deviceId}?.let { bean ->
                bean.connected = it.online
                adapter.notifyDataSetChanged()
            }
        }
        val headerView = binding.drawerNavigation.getHeaderView(0)
        // The !! makes onCreate fail at once if the drawer header lacks either view.
        val headIcon = headerView.findViewById<ImageView>(R.id.head_icon)!!
        val userName = headerView.findViewById<TextView>(R.id.user_name)!!
        viewModel.userInfoLiveData.observe(this) {
            userName.text = it.name
            Glide.with(this)
                .load(it.avatar)
                .transform(AvatarTransformation())
                .placeholder(R.drawable.ic_dialog_user_default_small)
                .error(R.drawable.ic_dialog_user_default_small)
                .into(headIcon)
        }
        binding.homeAddBtn.setOnClickListener(OpenModeClickListener(this))

        //tw sdk: 页面访问量统计
        twService.category = "首页"
        twService.logEvent("Android_page_view", Pair("page_name", "原生首页"))

        //tw sdk: 上报uid和token
        var uid = userPreference.regionName
        val token = appPreference.region
        // The tracker gets the raw name, which may be null. The null is replaced with an empty
        // string only afterwards, for the initializer.
        twService.userId = uid

        if (uid == null) {
            uid = ""
        }
        AppInitializer.AppInitializerHolder.instance.let {
            // onCreate throws if the initializer has no application bridge, so that bridge must be
            // set before this screen opens.
            if (it.applicationBridge == null) {
                throw Exception("init error")
            }
            it.uid = uid
            it.token = token ?: ""
        }

        checkPostNotificationsPermission()
    }

    private fun checkPostNotificationsPermission() {
        // Runs only on API 33 or later, and only while rejectNotification has not been stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !spUtils.prefs.getBoolean("rejectNotification", false)
        ) {
            val permissionList = arrayOf("android.permission.POST_NOTIFICATIONS")
            val key = "notifications"
            // Reads the same key that is passed to PermissionUtils.requestPermissions.
            val askedBefore = spUtils.prefs.getBoolean(key, false)
            val noRationale = !shouldShowRationale(permissionList[0])
            val notGranted =
                ContextCompat.checkSelfPermission(this, permissionList[0]) != PackageManager.PERMISSION_GRANTED
            Logger.forest.info("requestPermission: $noRationale, $notGranted, $askedBefore")
            Logger.forest.info("requestPermission: $key")
            // explain first when the permission was asked before, is still missing and the system shows no rationale
            if (noRationale && notGranted && askedBefore) {
                // Any RuntimeException, including the null assertion after a failed lookup, yields
                // an empty app name.
                val appName = try {
                    val pm = applicationContext.packageManager
                    var applicationInfo: ApplicationInfo? = null
                    try {
                        applicationInfo = pm.getApplicationInfo(packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // leave the info null; the label lookup then falls back to an empty name
                    }
                    // A package name containing ".test" gets a suffix added to its label.
                    if (packageName.contains(".test")) {
                        pm.getApplicationLabel(applicationInfo!!).toString() + "测试"
                    } else {
                        pm.getApplicationLabel(applicationInfo!!) as String
                    }
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    ""
                }
                val title = String.format(getString(R.string.permission_notifications), appName)
                ConfirmDialogFragment(
                    title,
                    getString(R.string.permission_notifications_tips),
                    getString(R.string.btn_title_reject),
                    getString(R.string.btn_title_agree),
                    { spUtils.putBoolean2("rejectNotification", true) },
                    { PermissionUtils.requestPermissions(this, spUtils, key, permissionList) }
                ).show(supportFragmentManager, "")
            } else {
                PermissionUtils.requestPermissions(this, spUtils, key, permissionList)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        val item = menu.findItem(R.id.open_message)
        // The action provider of open_message must be a MessageActionProvider, or this cast
        // throws.
        messageActionProvider = MenuItemCompat.getActionProvider(item) as MessageActionProvider
        messageActionProvider?.clickListener = OpenMessageCenterListener(this)
        // The menu may be built after the first unread count arrived, while the provider was still
        // null, so the current value is applied here. With no value yet, the icon keeps its
        // default visibility.
        viewModel.unreadCountLiveData.value?.let {
            Logger.forest.debug("onCreateOptionsMenu, unread message count: $it")
            if (it > 0) {
                messageActionProvider?.iconVisibility = View.VISIBLE
            } else {
                messageActionProvider?.iconVisibility = View.GONE
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Synced again after onRestoreInstanceState has run, so the toggle reflects any restored
        // drawer state.
        drawerToggle.syncState()
    }
}
