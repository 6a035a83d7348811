/*
 * Holds configuration-flow state in memory: the chosen BLE scan device and the latest scanned
 * product list, each replaced whole by its setter.
 */
package com.garrozo.android.ui.config

import com.garrozo.android.core.domain.Product
import com.privivex.smart.model.ble.LeScanDevice
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every injection point in one injector scope shares this instance, so a value set through one
 * caller is seen by all others.
 */
@Singleton
class ConfigStoreImpl @Inject constructor() : ConfigDataSource {
    var scanDevice: LeScanDevice? = null
    private var products: List<Product>? = null

    override fun getSelectedDevice(): LeScanDevice? {
        return scanDevice
    }

    override fun setSelectedDevice(device: LeScanDevice?) {
        this.scanDevice = device
    }

    override fun getProducts(): List<Product> {
        // Returns an empty list, not null, until setScanResults runs.
        return this.products.orEmpty()
    }

    override fun setScanResults(products: ArrayList<Product>) {
        // This keeps the caller's list reference, so later changes to that list show through
        // getProducts.
        this.products = products
    }

    // Products are not stored individually.
    override fun addProduct(value: Product) {
    }
}
