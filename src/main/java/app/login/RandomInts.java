/*
 * Returns streamSize random ints from the given generator, from the origin (inclusive) up to the
 * bound (exclusive).
 */
package app.login;

import java.util.stream.IntStream;

import java.util.Random;

public final class RandomInts {

    public static IntStream ints(Random numberGenerator, long streamSize, int randomNumberOrigin, int randomNumberBound) {
        return numberGenerator.ints(streamSize, randomNumberOrigin, randomNumberBound);
    }
}
