/*
 * Implements IGameStub by loading libexecgame.so, first by absolute path in the app's native
 * library directory and then by library name. initGame returns true once either load succeeds.
 */
package com.dorrorix;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class Game implements IGameStub {
    @Override
    public boolean initGame(Context context)
    {
        String libName = "libexecgame.so";
        String soPath = context.getApplicationInfo().nativeLibraryDir + "/" + libName;
        try
        {
            System.load(soPath);
            Log.d("LTE", "System:" + Build.DEVICE + "," + Build.VERSION.RELEASE);
        }
        catch (UnsatisfiedLinkError e)
        {
            Log.e("LTE", "load lib" + soPath + Log.getStackTraceString(e));
            Log.e("LTE", "System:" + Build.DEVICE + "," + Build.VERSION.RELEASE);
            // A failure of this second load is not caught and propagates out of initGame.
            System.loadLibrary("execgame");
        }
        return true;
    }
}
