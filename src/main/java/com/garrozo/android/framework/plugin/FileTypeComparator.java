/*
 * Orders File objects so regular files come before everything else, because false sorts before
 * true in compareValues.
 */
package com.garrozo.android.framework.plugin;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FileTypeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(!((File) a).isFile(), !((File) b).isFile());
    }
}
