/*
 * Login screen that signs a user in with Parse, stores the credentials as settings, and finishes
 * with RESULT_OK only when the subscription from the getSubscription cloud function ends after
 * today. A password reset request can also be sent for the typed email. Both actions disable the
 * two buttons and show the progress bar while their background call runs. The AccountCode,
 * UserName, Password and SubscriptionEndDate keys saved here are the same settings MainActivity
 * reads at startup.
 */
package com.dalbetec.ceta.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.parse.FunctionCallback;
import com.parse.LogInCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;
import com.dalbetec.ceta.App;
import com.dalbetec.ceta.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignUpActivity extends BaseActivity {
    /**
     * Views looked up once in onCreate and shared with the click handlers and the background
     * callbacks.
     */
    Button loginButton;
    Button resetPasswordButton;
    EditText emailEdit;
    EditText passwordEdit;
    ProgressBar progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sign_up);
        loginButton = (Button) findViewById(R.id.buttonLogin);
        resetPasswordButton = (Button) findViewById(R.id.buttonResetPassword);

        progress = (ProgressBar) findViewById(R.id.progressBar);

        emailEdit = (EditText) findViewById(R.id.email);
        passwordEdit = (EditText) findViewById(R.id.password);

        progress.setVisibility(View.INVISIBLE);

        // Button listeners, the saved user name and the keyboard are set up only when the starting
        // intent carries extras; without extras, only the Enter key on the password field can
        // start a login.
        if (getIntent().getExtras() != null) {
            loginButton.setText(getString(R.string.login));
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    login();
                }
            });
            resetPasswordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetPassword(emailEdit.getText().toString());
                }
            });

            // fill in their existing one
            String userFromDB = App.getSetting(this, "UserName", null);
            // With a saved name, focus moves to the password field so the user types only that.
            if (userFromDB != null) {
                emailEdit.setText(userFromDB);
                passwordEdit.requestFocus();
            } else {
                emailEdit.requestFocus();
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Toggles the soft keyboard with SHOW_FORCED so it appears without the user
                // tapping a field.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }

        passwordEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled only at key down, so one press starts one login, and returning
                // true consumes it; other keys return false and reach the field normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            login();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The buttons are disabled before validating so a second tap cannot start a parallel login; a
     * failed check re-enables them.
     */
    public void login() {
        App.hideKeyboard(this);
        disableButtons();
        progress.setVisibility(View.VISIBLE);

        final String email = emailEdit.getText().toString();
        final String password = passwordEdit.getText().toString();
        // Only minimum lengths are checked. A 3-character email or a 5-character password is
        // refused with a toast before any network call, and the email's format is never examined.
        if (email.length() < 4 || password.length() < 6) {
            enableButtons();
            progress.setVisibility(View.INVISIBLE);
            Toast.makeText(SignUpActivity.this, "Please fill the entire form",
                    Toast.LENGTH_LONG).show();
            return;
        }

        // On success, the user's object id is saved as AccountCode together with the typed name
        // and password, and then the subscription is fetched.
        ParseUser.logInInBackground(email, password, new LogInCallback() {
            public void done(ParseUser user, ParseException e) {
                if (e == null) {
                    // they got it right..
                    //login success and get the account code
                    String id = user.getObjectId();
                    App.saveSetting(SignUpActivity.this, "AccountCode", id);
                    App.saveSetting(SignUpActivity.this, "UserName", email);
                    App.saveSetting(SignUpActivity.this, "Password", password);


                    // fetch the subscription and check its end date
                    HashMap<String, Object> parameters = App.GetSessionInfo(SignUpActivity.this);
                    if (parameters != null) {
                        // Only an end date after today finishes with RESULT_OK. An expired date
                        // clears the specs database and keeps the screen open, and a failed call
                        // changes nothing here.
                        ParseCloud.callFunctionInBackground("getSubscription", parameters, new FunctionCallback<Map<String, Object>>() {
                            public void done(Map<String, Object> result, ParseException e) {
                                if (e == null) {
                                    Date period = (Date) result.get("current_period_ends_at");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                    String endDate = sdf.format(period);
                                    String today = sdf.format(new Date());
                                    // Saved before the comparison, so even an expired end date
                                    // replaces the stored one.
                                    App.saveSetting(SignUpActivity.this, "SubscriptionEndDate", endDate);

                                    if (endDate != null && endDate.compareTo(today) > 0) {
                                        setResult(RESULT_OK);
                                        enableButtons();
                                        finish();
                                    } else {
                                        App.mSpecsDb.clearData();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    App.Log(String.format("Subscription: %s", e.getLocalizedMessage()));
                    Toast.makeText(SignUpActivity.this, e.getLocalizedMessage(),
                            Toast.LENGTH_LONG).show();
                    enableButtons();
                }
                // Hidden as soon as the login callback ends, while the subscription request
                // started above may still be running.
                progress.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Blank or whitespace-only input is refused with a toast before any button is disabled;
     * otherwise the trimmed email is sent.
     */
    public void resetPassword(String email) {
        if (email == null || "".equals(email.trim())) {
            Toast.makeText(SignUpActivity.this, R.string.password_reset_missing,
                    Toast.LENGTH_LONG).show();
            return;
        }

        disableButtons();
        progress.setVisibility(View.VISIBLE);

        ParseUser.requestPasswordResetInBackground(email.trim(),
                new RequestPasswordResetCallback() {
                    public void done(ParseException e) {
                        enableButtons();
                        // GONE hides the bar and also frees its space, whereas login hides it with
                        // INVISIBLE.
                        progress.setVisibility(View.GONE);

                        if (e != null) {
                            // Something went wrong. Look at the ParseException to see
                            // what's up.
                            e.printStackTrace();
                            String message = e.getMessage();
                            // Falls back to the password_reset_failure string when the exception
                            // carries no usable message.
                            if (message == null || "".equals(message.trim())) {
                                message = getString(R.string.password_reset_failure);
                            }
                            Toast.makeText(SignUpActivity.this, message,
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(SignUpActivity.this,
                                    R.string.password_reset_success, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Paired with enableButtons around each background request so that neither button fires while
     * a request is pending.
     */
    public void disableButtons() {
        loginButton.setEnabled(false);
        resetPasswordButton.setEnabled(false);
    }

    public void enableButtons() {
        loginButton.setEnabled(true);
        resetPasswordButton.setEnabled(true);
    }

}
