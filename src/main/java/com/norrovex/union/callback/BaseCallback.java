package com.norrovex.union.callback;

/**
 * What the game hands to a vendor call to hear its answer.
 */
public interface BaseCallback {
}
