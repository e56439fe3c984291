/*
 * Supplies BaseRandom's random by casting the value RandomStorage returns, on every access.
 */
package app.random

import java.util.Random

class RandomProvider : BaseRandom() {
    private val implStorage = RandomStorage()
    override val random: Random
        get() = implStorage.get() as Random
}
