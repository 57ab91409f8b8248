/*
 * Hands this activity to the GooglePay instance once it is created, and tells that instance on
 * every resume, each time after the base Activity step.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.game.GooglePay.GooglePay;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GooglePay.Instance().Init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GooglePay.Instance().onResume();
    }
}
