// Stand-in for the Cocos2d-x engine's GL view (no renderer here): the main looper stands in for the
// engine's GL thread, and queued events run on it in order.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View
{
    private static Cocos2dxGLSurfaceView mInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context)
    {
        super(context);
        mInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance()
    {
        return mInstance;
    }

    public void queueEvent(Runnable event)
    {
        // Posts to the main looper, where the engine runs the event on its GL thread.
        mHandler.post(event);
    }
}
