// Stand-in for the OPPO game-centre SDK (sign-in and billing): told when the player confirms the exit.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {

    void exitGame();
}
