package com.dalbetec.ceta.activities;

import android.content.Intent;
import android.os.Bundle;

/**
 * Account setup. It opens the sign-in screen, with an extra so that its Login and Reset buttons
 * work, and passes a successful sign-in back to the screen that opened it together with the
 * extras it was started with, such as "refresh".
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
        }
        finish();
    }
}
