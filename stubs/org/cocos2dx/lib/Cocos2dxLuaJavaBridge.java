// Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua here, so a call of a Lua global
// function is logged with its name and value.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge
{
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value)
    {
        // Only logs, where the engine calls into Lua.
        Log.d("Cocos2dxLuaJavaBridge", luaFunctionName + "(\"" + value + "\")");
    }
}
