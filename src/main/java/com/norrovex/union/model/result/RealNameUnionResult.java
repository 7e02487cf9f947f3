package com.norrovex.union.model.result;

/**
 * The outcome of a real-name query: whether the query succeeded, whether the player is verified,
 * and the player's age (-1 when unknown).
 */
public class RealNameUnionResult {

    public final boolean success;

    public final boolean verified;

    public final int age;

    public RealNameUnionResult(boolean success, boolean verified, int age) {
        this.success = success;
        this.verified = verified;
        this.age = age;
    }
}
