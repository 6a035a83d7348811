/*
 * Contract for a product list and a selected LeScanDevice. Products are read with getProducts, set
 * from scan results, or added one at a time, and the selected device may be null.
 */
package com.garrozo.android.ui.config;

import com.garrozo.android.core.domain.Product;
import com.privivex.smart.model.ble.LeScanDevice;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigDataSource {
    @NotNull
    List<Product> getProducts();

    void setScanResults(@NotNull ArrayList<Product> devices);

    void addProduct(@NotNull Product product);

    @Nullable
    LeScanDevice getSelectedDevice();

    void setSelectedDevice(@Nullable LeScanDevice device);
}
