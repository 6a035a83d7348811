/*
 * Injection qualifier that picks this binding over others of the same type.
 */
package com.garrozo.android.core.domain

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class GlobalRetrofit
