/*
 * Qualifier that tells apart injected bindings; BINARY retention keeps it in class files but hides
 * it from reflection.
 */
package com.garrozo.android.core.domain

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
