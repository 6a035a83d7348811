/*
 * Defines two constants, OPEN and CLOSE, for a disturb type.
 */
package com.garrozo.android.core.domain

enum class DisturbType {
    OPEN,
    CLOSE
}
