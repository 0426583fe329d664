/*
 * Hosts the Cocos2d-x game in one activity that is locked to sensor portrait and keeps the screen
 * on. onCreate stores the instance in a static field, and the static helpers rely on it, so they
 * only work after onCreate has run. Analytics starts once, behind a static flag that onResume and
 * onPause also check before they report. A back-key press does not close the activity; it is
 * queued onto the GL thread as a call to a Lua global function.
 */
package com.galbetro.emp.dream;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppActivity extends Cocos2dxActivity
{
    /**
     * Set in onCreate, and every static method dereferences it, so calling one of them before the
     * activity is created throws a NullPointerException.
     */
    private static AppActivity mInstance;

    /**
     * Set to true by initUMENG before the SDK is initialised; the lifecycle callbacks skip session
     * reporting while it is false.
     */
    public static boolean hasStartMobclickAgent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come before initUMENG, which passes mInstance to the SDK.
        mInstance = this;

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //umeng
        initUMENG();

        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // 设置保持屏幕长亮状态
        setKeepScreenOn(true);
    }

    public static void initUMENG()
    {
        // Makes repeated calls a no-op, for example when the activity is created again.
        if (!hasStartMobclickAgent)
        {
            hasStartMobclickAgent = true;

            //settings
            UMGameAgent.setDebugMode(false);
            UMGameAgent.init(mInstance);
            //analytics
            MobclickAgent.setScenarioType(mInstance, MobclickAgent.EScenarioType.E_UM_GAME);
        }
    }

    public static void OpenUrl(final String url)
    {
        // The runnable runs on the GL thread, so startActivity is called from that thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                // 跳转到网站
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mInstance.startActivity(intent);
            }
        });
    }

    /**
     * 结束游戏事件
     */
    public static void endGame()
    {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
        {
            @Override
            public void run()
            {
                // Sends an empty string argument; what happens next, including whether the game
                // exits, is up to the Lua function askExitGame.
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("askExitGame", "");
            }
        });
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        Log.d("AppActivity", "this key event is down");
        // Only the back key's ACTION_DOWN is consumed; its ACTION_UP and all other keys go on to
        // the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            switch (event.getAction())
            {
                case KeyEvent.ACTION_DOWN:  //key down
                    endGame();
                    return true;
                case KeyEvent.ACTION_UP:   //key up
                    break;
                default:
                    break;

            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Returns the entry's toString(), an empty string when the key has no value, or null if the
     * package lookup throws.
     */
    public static String getMetaData(String metaName)
    {
        try
        {
            ApplicationInfo appInfo = mInstance.getPackageManager().getApplicationInfo(mInstance.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get(metaName);

            return (value != null ) ? value.toString() : "";
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取versionCode
     */
    public static int getVersionInfo()
    {

        // Stays -1 if the package lookup throws.
        int versionCode = -1;

        PackageManager manager = mInstance.getPackageManager();

        try
        {
            PackageInfo info = manager.getPackageInfo(mInstance.getPackageName(), 0);

            versionCode = info.versionCode;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return versionCode;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reports resume and pause only once initUMENG has started the SDK, so that each onResume
        // has a matching onPause.
        if (hasStartMobclickAgent)
        {
            UMGameAgent.onResume(this);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (hasStartMobclickAgent)
        {
            UMGameAgent.onPause(this);
        }
    }
}
