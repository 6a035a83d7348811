/*
 * Injection qualifier, kept in class files, that separates one binding from others of its type.
 */
package com.garrozo.android.core.domain

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PluginRootDir
