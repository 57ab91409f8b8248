// Stand-in for the Cocos engine's Java-to-JS bridge (the engine is not rebuilt): it logs the script it is given.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static boolean evalString(String value) {
        Log.i("CocosJavascriptJavaBridge", value);
        return true;
    }
}
