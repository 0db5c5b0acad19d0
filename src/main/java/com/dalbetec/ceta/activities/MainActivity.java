/*
 * Decides at startup whether the user goes straight to the cabinet list or must pass through the
 * configuration screen. It decides from the account code, user name, password and subscription end
 * date saved as settings. authenticate runs on creation and again each time a launched screen
 * returns, so the activity keeps relaunching one of the two screens. A cached Parse user with an
 * unexpired end date goes straight to the list. Otherwise the code checks connectivity, logs in
 * again and asks the getSubscription cloud function for a fresh end date.
 */
package com.dalbetec.ceta.activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.parse.FunctionCallback;
import com.parse.LogInCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.dalbetec.ceta.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * Static, so the refresh flag from the last returned screen outlives this instance; it is read
     * only when the cabinet list is launched.
     */
    private static boolean mRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authenticate();
    }

    /**
     * Each branch either starts a screen itself or hands off to a background login whose callback
     * decides. Without a saved end date every other check is skipped and configuration opens.
     */
    public void authenticate() {
        String accountCode = App.getSetting(MainActivity.this, "AccountCode", null);
        String userName = App.getSetting(MainActivity.this, "UserName", null);
        String password = App.getSetting(MainActivity.this, "Password", null);
        String subscriptionEndDate = App.getSetting(MainActivity.this, "SubscriptionEndDate", null);
        // Dates are compared as yyyyMMdd strings, where fixed-width digits make string order match
        // calendar order; compareTo > 0 means strictly after today, so an end date equal to today
        // counts as expired.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        boolean internetActive = false;
        if (subscriptionEndDate != null) {
            App.Log(String.format("Subscription: end date: %s", subscriptionEndDate));

            // if they are already logged in, then go straight to the cabinet types
            if (ParseUser.getCurrentUser() != null && (subscriptionEndDate != null && subscriptionEndDate.compareTo(today) > 0)) {
                displayCabinetTypes();
                return;
            }

            // check whether a wifi or mobile network is connected
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (cm != null) {
                final NetworkInfo[] nets = cm.getAllNetworkInfo();
                // Stops at the first connected Wi-Fi or mobile network; networks of any other type
                // are not considered.
                for (int i = 0; !internetActive && i < nets.length; i++) {
                    switch (nets[i].getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                        case ConnectivityManager.TYPE_MOBILE:
                            internetActive = nets[i].isConnected();
                            break;
                    }
                }
            }
            App.Log(String.format("Subscription: Connected state: %b", internetActive));

            // Online with saved credentials, it logs in again and checks the subscription only
            // after that login succeeds; a failed login shows the error and opens configuration.
            if (internetActive && accountCode != null && !accountCode.isEmpty() && userName != null && password != null) {
                Toast.makeText(this, "Checking subscription...", Toast.LENGTH_LONG).show();

                ParseUser.logInInBackground(userName, password, new LogInCallback() {
                    @Override
                    public void done(ParseUser user, ParseException e) {
                        if (e == null) {
                            checkSubscription(today);
                        } else {
                            App.Log(e.getLocalizedMessage());
                            Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                            showConfiguration();
                        }
                    }
                });
                return;
            } else if (accountCode != null && !accountCode.isEmpty() && userName != null && password != null) {
                App.Log("Subscription: They don't have internet; however, at one time they had an accountcode, username and password");

                // They don't have internet; however, at one time they had an accountcode, username and password
                displayCabinetTypes();

                return;
            }
        }

        showConfiguration();
    }

    /**
     * Stores the period end returned by the cloud function as the new SubscriptionEndDate and
     * opens the list only if it is after today. A failed call or an expired date clears the specs
     * database before configuration opens. When GetSessionInfo returns null, no call is made and
     * no screen is started.
     */
    private void checkSubscription(final String today) {
        HashMap<String, Object> parameters = App.GetSessionInfo(MainActivity.this);
        if (parameters != null)
            ParseCloud.callFunctionInBackground("getSubscription", parameters, new FunctionCallback<Map<String, Object>>() {
                public void done(Map<String, Object> result, ParseException e) {
                    if (e == null) {
                        Date period = (Date) result.get("current_period_ends_at");
                        String endDate = new SimpleDateFormat("yyyyMMdd").format(period);
                        App.saveSetting(MainActivity.this, "SubscriptionEndDate", endDate);

                        if (endDate != null && endDate.compareTo(today) > 0) {
                            displayCabinetTypes();
                            return;
                        }
                    }

                    App.mSpecsDb.clearData();
                    showConfiguration();
                }
            });

    }

    private void showConfiguration() {
        Intent i = new Intent(this, ConfigurationActivity.class);
        i.putExtra("refresh", true);
        startActivityForResult(i, 100);
    }

    /**
     * Passes the cabinet view type, the refresh flag kept from the last result, and startup set to
     * true.
     */
    private void displayCabinetTypes() {
        Intent i = new Intent(MainActivity.this, CetaListActivity.class);
        i.putExtra("view_type", CetaListActivity.ViewTypeCabinet);
        i.putExtra("refresh", mRefresh);
        i.putExtra("startup", true);
        startActivityForResult(i, 1);
    }


    /**
     * Both request codes are handled alike. The returned refresh extra is kept, or false when
     * there is no intent, no extras or no such key, and authenticate runs again to pick the next
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // check what was the acquired result
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                mRefresh = extras.getBoolean("refresh");
            } else {
                mRefresh = false;
            }
        } else {
            mRefresh = false;
        }

        authenticate();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // back is swallowed here; it is only logged
        App.Log("Exiting");
    }
}
