/*
 * Forwards initGame to a new Game on each call and returns its answer unchanged.
 */
package com.dorrorix;

import android.content.Context;

/**
 * Hands the application's start on to the game.
 */
public class ProxyApplication implements IGameStub {
    @Override
    public boolean initGame(Context context)
    {
        return new Game().initGame(context);
    }
}
