/*
 * Names three activation stages as plain constants with no fields or methods.
 */
package com.privivex.smart.model;

public enum ActivatorProgress {
    TRANSPORTING,
    CONNECTING,
    REGISTERING
}
