/*
 * Supplies the activity's ViewModelStore on demand, so view models obtained through it live as
 * long as that store.
 */
package com.garrozo.android.ui.message.category

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

public class SetContentViewModelsDefault2(
    private val activity: ComponentActivity,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
