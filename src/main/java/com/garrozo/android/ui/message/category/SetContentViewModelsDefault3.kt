/*
 * Produces the CreationExtras for creating a view model: those from the caller's extras producer
 * when one is given, otherwise the activity's default creation extras.
 */
package com.garrozo.android.ui.message.category

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

public class SetContentViewModelsDefault3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras1 =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return extras1
    }
}
