/*
 * Finishes itself right after creation, so starting it shows nothing lasting.
 */
package com.qq.exit.page;

import android.app.Activity;
import android.os.Bundle;

public class ExitActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
