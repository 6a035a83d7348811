/*
 * Single-method contract; implementers return the assembled user agent string.
 */
package app.libversion;

/** Gives the user agent built from library versions. */
public interface UserAgentProvider {
    String getUserAgent();
}
