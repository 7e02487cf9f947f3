/*
 * The ad formats that requests and configured sizes are keyed by.
 */
package com.norrovex.adbase.type;

public enum ADType {
    SPLASH,
    BANNER,
    DIALOG_BANNER,
    PRELOAD_DIALOG,
    RENDER_DIALOG,
    REWARD_VIDEO,
    INSERT_SCREEN,
    RENDER_REWARD_VIDEO,
    PRELOAD_REWARD_VIDEO,
    INSERT_POP
}
