/*
 * Wraps one static java.util.Random, so every caller draws from the same sequence.
 */
package cn.zenvivik.java.util;

/**
 * Shared source of random ints for the shim's hash codes.
 */
public final class Random {
    private static final java.util.Random random = new java.util.Random();

    private Random() {
    }

    public static int getRandomInt() {
        // Can return any of the 2^32 int values, negatives included.
        return random.nextInt();
    }
}
