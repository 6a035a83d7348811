package com.priralio.container;

import java.util.Map;

import k8.TypeHolder;

/**
 * Subclassing keeps the Map type argument visible at runtime despite erasure.
 */
public final class StringMapTypeToken extends TypeHolder<Map<String, ? extends String>> {
}
