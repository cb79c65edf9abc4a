/*
 * Backs SecurityHashUseCase's random generator with one SecureRandom per instance; nextInt yields
 * 0 up to but excluding upperBound.
 */
package tv.mirada.iris.assembler

import java.security.SecureRandom
import tv.mirada.iris.domain.secure.SecurityHashUseCase

class KotlinRandomGenerator : SecurityHashUseCase.RandomGenerator {
    private val secureRandom = SecureRandom()

    override fun nextLong(): Long = secureRandom.nextLong()

    override fun nextInt(upperBound: Int): Int {
        return secureRandom.nextInt(upperBound)
    }

}
