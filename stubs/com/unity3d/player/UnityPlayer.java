/*
 * Stand-in for Unity's engine bridge (the engine is not part of this source). It keeps the
 * activity the engine runs in and logs, under the tag "Unity", each message sent to the game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	/**
	 * Unlike Unity, which calls the named method on the named GameObject, this stub delivers
	 * nothing to a game.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + " " + message);
	}
}
