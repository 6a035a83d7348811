package app.random

import kotlin.random.Random

/**
 * Routes every Random call to delegate; the final overrides leave subclasses choosing only which
 * generator backs them.
 */
public abstract class DelegatingRandom : Random() {

    /**
     * The actual delegate [java.util.Random] to which all the operations are routed.
     */
    public abstract val delegate: java.util.Random

    // Keeps the upper bitCount bits of a random int; yields 0 when bitCount is 0.
    public final override fun nextBits(bitCount: Int): Int = (-bitCount shr 31) and (delegate.nextInt() ushr (32 - bitCount))

    public final override fun nextBoolean(): Boolean = delegate.nextBoolean()

    /**
     * Fills the caller's array in place and returns that same array.
     */
    public final override fun nextBytes(array: ByteArray): ByteArray {
        delegate.nextBytes(array)
        return array
    }

    public final override fun nextDouble(): Double = delegate.nextDouble()

    public final override fun nextFloat(): Float = delegate.nextFloat()

    public final override fun nextInt(): Int = delegate.nextInt()

    public final override fun nextInt(until: Int): Int = delegate.nextInt(until)

    public final override fun nextLong(): Long = delegate.nextLong()
}
