package com.dalbetec.ceta.activities;

import android.content.Intent;
import android.os.Bundle;

/**
 * Account setup. It opens the sign-in screen, with an extra so that its Login and Reset buttons
 * work, and passes a successful sign-in back to the screen that opened it together with the
 * extras it was started with, such as "refresh". Alone on a cleared task, it goes on to the start.
 */
public class ConfigurationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Intent intent = new Intent(this, SignUpActivity.class);
            intent.putExtra("login", true);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
            // Started on a cleared task (logout), no screen waits for the result: start over.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        finish();
    }
}
