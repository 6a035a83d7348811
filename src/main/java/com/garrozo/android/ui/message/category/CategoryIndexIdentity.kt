/*
 * Identity function on Int that returns its argument unchanged, so 5 gives 5.
 */
package com.garrozo.android.ui.message.category

internal object CategoryIndexIdentity : (Int) -> Int {

    override fun invoke(value: Int): Int {
        return value
    }
}
