/*
 * Draws every value from the calling thread's ThreadLocalRandom. The ranged overloads call it
 * directly instead of using the base Random's range logic.
 */
package app.random.threadlocal

import app.random.DelegatingRandom
import java.util.concurrent.ThreadLocalRandom

public class ThreadLocalRandomSource : DelegatingRandom() {
    /**
     * This is a getter, not a stored field, because caching current() would tie every caller to
     * the first thread's generator.
     */
    override val delegate: java.util.Random
        get() = ThreadLocalRandom.current()
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
