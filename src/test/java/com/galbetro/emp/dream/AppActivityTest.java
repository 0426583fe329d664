/*
 * Robolectric tests of AppActivity, each run on a fresh activity that the @Before method drives
 * through create, start and resume. Work the activity hands to the stub GL view's queue runs on
 * the main looper, so tests idle that looper before looking for its effects. Calls into Lua show
 * up only as log lines from the stub bridge, which bridgeCalled searches.
 */
package com.galbetro.emp.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
    private AppActivity activity;

    @Before
    public void startGame()
    {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static boolean bridgeCalled()
    {
        // Runs posted events first, so that a call queued for the engine thread has been logged
        // before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge"))
        {
            // Matches on the function name only and ignores the quoted string argument that the
            // bridge logs.
            if (item.msg.startsWith("askExitGame(")) return true;
        }
        return false;
    }

    @Test
    public void startResumesPortraitWithScreenKeptOnAndAnalytics()
    {
        assertTrue(activity.isResumed());
        assertEquals(7, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(AppActivity.hasStartMobclickAgent);
    }

    @Test
    public void openUrlStartsViewIntentOnceTheQueueRuns()
    {
        AppActivity.OpenUrl("https://example.com/page");
        // Nothing has started before the looper idles, so the intent comes from the queued event
        // and not from a direct call.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
    }

    @Test
    public void backKeyDownAsksLuaToExit()
    {
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(bridgeCalled());
    }

    @Test
    public void backKeyUpAndOtherKeysGoOnToTheActivity()
    {
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // bridgeCalled also idles the looper, so a call queued by either key would still be found.
        assertFalse(bridgeCalled());
    }

    @Test
    public void getMetaDataReadsTheManifestOrAnswersEmpty()
    {
        // The value comes from the test manifest's meta-data, and a missing name gives an empty
        // string rather than null or an exception.
        assertEquals("official", AppActivity.getMetaData("UMENG_CHANNEL"));
        assertEquals("", AppActivity.getMetaData("NO_SUCH_NAME"));
    }

    @Test
    public void getVersionInfoReadsTheManifestVersionCode()
    {
        assertEquals(1, AppActivity.getVersionInfo());
    }
}
