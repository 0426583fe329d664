// Stand-in for the Cocos2d-x engine's activity (no engine is rebuilt here): only the members that
// AppActivity calls. Its content is the stand-in GL view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

public class Cocos2dxActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Unlike the engine's activity, this starts no native code and no renderer.
        setContentView(new Cocos2dxGLSurfaceView(this));
    }

    public void setKeepScreenOn(boolean value)
    {
        if (value)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
