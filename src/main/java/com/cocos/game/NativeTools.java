package com.cocos.game;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.json.JSONObject;

public class NativeTools {
    private static NativeTools tools;

    public static NativeTools Instance(){
        if (tools == null){
            tools = new NativeTools();
        }
        return tools;
    }

    public void RunThread(Runnable runnable){
        new Thread(runnable).start();
    }

    // Calls the game's JS function name with str as a JS string, or null
    public void CallJs(String name, String str){
        CocosJavascriptJavaBridge.evalString(name + "(" + (str == null ? "null" : JSONObject.quote(str)) + ")");
    }
}
