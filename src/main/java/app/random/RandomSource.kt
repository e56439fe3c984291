/*
 * The Default companion forwards nextInt to a single instance that RandomSourceFactory creates
 * when the companion is initialized.
 */
package app.random

import java.io.Serializable

abstract class RandomSource {

    companion object Default : RandomSource(), Serializable {
        private val instance: RandomSource = RandomSourceFactory.create()

        override fun nextInt(): Int = instance.nextInt()
    }

    abstract fun nextInt(): Int
}
