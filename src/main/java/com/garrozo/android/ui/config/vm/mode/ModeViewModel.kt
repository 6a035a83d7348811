package com.garrozo.android.ui.config.vm.mode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.UiFormatUtils
import com.garrozo.android.ui.config.ConfigDataSource
import com.privivex.smart.model.ble.LeScanDevice
import com.privivex.smart.model.ble.LeScanType
import config.ConfigStore
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import scan.ScanRequest

/**
 * The add-a-robot screen: the products from the server and the robots a BLE scan finds nearby, one
 * entry per device uuid, each shown with its product.
 */
@HiltViewModel
class ModeViewModel @Inject constructor(
    private val productApi: ConfigStore,
    private val configStore: ConfigDataSource,
) : ViewModel() {
    @JvmField
    val scanDevicesById: MutableMap<String, LeScanDevice> = ConcurrentHashMap()

    @JvmField
    val scanningState = MutableStateFlow(false)

    @JvmField
    val scanDeviceListState = MutableStateFlow<Collection<MZBleScanDevice>>(emptyList())

    /** True once a scan ended without finding a robot. */
    @JvmField
    val scanIdleState = MutableStateFlow(false)

    private val products = MutableStateFlow<List<Product>>(emptyList())
    private val loadingState = MutableStateFlow(false)

    val scanDeviceList: Flow<List<MZBleScanDevice>> = scanDeviceListState.map { it.toList() }
    val scanIdle: Flow<Boolean> = scanIdleState
    val productList: Flow<List<Product>> = products
    val loading: StateFlow<Boolean> = loadingState

    private var scanJob: Job? = null

    init {
        loadModels()
    }

    fun handleAction(action: ModeAction) {
        when (action) {
            ModeAction.StartScan -> startScan()
            ModeAction.StopScan -> stopScan()
            ModeAction.LoadModels -> loadModels()
            // A product picked by hand: Bluetooth set-up then scans for it.
            is ModeAction.SelectModel -> {
                configStore.setSelectedDevice(null)
                configStore.setScanResults(arrayListOf(action.product))
            }
            is ModeAction.ConfigDevice -> configStore.setSelectedDevice(action.mzBleScanDevice.scanDeviceBean)
            // The help pages are opened by the activity.
            ModeAction.Idle, ModeAction.Refresh -> Unit
        }
    }

    private fun loadModels() {
        viewModelScope.launch {
            loadingState.value = true
            val result = productApi.fetchProducts("1")
            loadingState.value = false
            val list = result.data
            if (result.isSuccess && list != null) {
                products.value = list
                // Bluetooth set-up accepts the robots of these products when no robot was picked.
                configStore.setScanResults(ArrayList(list))
                updateScanDevices()
            } else {
                UiFormatUtils.showError(result)
            }
        }
    }

    private fun startScan() {
        if (scanningState.value) return
        scanningState.value = true
        scanIdleState.value = false
        val request = ScanRequest.ScanRequestBuilder().apply { types.add(LeScanType.SINGLE) }.create()
        AppConfig.instance.scanner.startScan2(request, ModeScanCallback(this))
        scanJob = viewModelScope.launch {
            delay(SCAN_SECONDS * 1000L)
            stopScan()
            scanIdleState.value = scanDevicesById.isEmpty()
        }
    }

    private fun stopScan() {
        scanJob?.cancel()
        if (scanningState.value) AppConfig.instance.scanner.stopBleScan()
        scanningState.value = false
    }

    /** Lists each robot found with its product; robots of unknown products are left out. */
    private fun updateScanDevices() {
        val byId = products.value.associateBy { it.id }
        scanDeviceListState.value = scanDevicesById.values.mapNotNull { device ->
            byId[device.productId]?.let { MZBleScanDevice(it, device) }
        }
    }

    override fun onCleared() {
        stopScan()
    }

    companion object {
        /** How long one scan runs. */
        const val SCAN_SECONDS = 30

        @JvmStatic
        fun updateScanDevices(viewModel: ModeViewModel) = viewModel.updateScanDevices()
    }
}
