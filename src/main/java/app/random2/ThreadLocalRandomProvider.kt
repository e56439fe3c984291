package app.random2

import app.random.BaseRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Backs [BaseRandom] with [ThreadLocalRandom], so each thread uses its own generator.
 */
class ThreadLocalRandomProvider : BaseRandom() {
    
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
