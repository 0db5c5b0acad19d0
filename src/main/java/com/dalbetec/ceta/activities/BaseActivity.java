/*
 * Shared base activity that shapes the options menu for each screen and carries out the chosen
 * menu action. onCreateOptionsMenu inflates one menu for every screen and hides items based on the
 * stored account code and on the subclass's class name. onOptionsItemSelected then acts on the
 * tapped item: it confirms and starts a data refresh, emails a discrepancy report built from the
 * launching intent's "dictionary" extra, shows version info, logs out, or restarts the search
 * list. Refresh and new search both open CetaListActivity at the cabinet level, and refresh falls
 * back to ConfigurationActivity when no account code is stored. The two dialog listeners are
 * fields handed to App.showAlert, and their onClick runs in this activity.
 */
package com.dalbetec.ceta.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.parse.ParseUser;
import com.dalbetec.ceta.App;
import com.dalbetec.ceta.R;
import com.dalbetec.ceta.ui.AppActivity;

import java.util.HashMap;

public class BaseActivity extends Activity
{
    public BaseActivity() {
        super();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Every screen inflates the same main_menu and the code below only hides items, so an item
        // added to the menu XML shows everywhere unless it is hidden here.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem item;
        item = menu.findItem(R.id.menu_settings);
        // Settings is hidden on every screen, whichever branch below runs.
        item.setVisible(false);

        // The subclass's runtime class name is matched below by substring, so any class whose name
        // contains one of the listed words is treated the same way.
        String className = this.getClass().getName();

        // When the account code reads as empty, the discrepancy, search, filter, refresh and
        // developer-info items are hidden on every screen.
        if (App.getSetting(this, "AccountCode", "").isEmpty()) {
            item = menu.findItem(R.id.menu_report_discrepancy);
            item.setVisible(false);
            item = menu.findItem(R.id.menu_new_search);
            item.setVisible(false);
            item = menu.findItem(R.id.menu_new_filter);
            item.setVisible(false);
            item = menu.findItem(R.id.menu_refresh);
            item.setVisible(false);
            item = menu.findItem(R.id.menu_developer_info);
            item.setVisible(false);
        }
        else if (className.contains("ConfigurationActivity") ||
                 className.contains("SignUpActivity") ||
                 className.contains("PopupActivity"))
        {
            // Setup screens keep search, filter and refresh but lose the discrepancy report and
            // developer info.
            item = menu.findItem(R.id.menu_report_discrepancy);
            item.setVisible(false);
            item = menu.findItem(R.id.menu_developer_info);
            item.setVisible(false);
        }
        else if (!className.contains("DetailActivity") &&
                 !className.contains("MoreDetailActivity")) {
            // Any other non-detail screen hides only the discrepancy report; for example,
            // CetaListActivity with an account code shows everything except settings and the
            // report.
            item = menu.findItem(R.id.menu_report_discrepancy);
            item.setVisible(false);
        }

        // Returning true lets the menu be displayed.
        return true;
    }


    /**
     * Handed to the refresh alert as its button handler, so the reload starts only from that
     * button.
     */
    private DialogInterface.OnClickListener refresh = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            refreshSpecifications();
        }
    };

    /**
     * Handed to the developer-info alert; it opens the developer site through whatever app handles
     * ACTION_VIEW for that URI.
     */
    private DialogInterface.OnClickListener website = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            Uri uri = Uri.parse("https://www.developer.example");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    };

    private void refreshSpecifications()
    {
        // The account code is read here with a null default, unlike the empty-string default in
        // onCreateOptionsMenu, so only a missing setting leads to configuration.
        if (App.getSetting(this, "AccountCode", null) != null) {
            Intent intent = new Intent(this, CetaListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The cabinet level with refresh=true makes the new list screen reload all spec data
            // from the server at once.
            intent.putExtra("view_type", CetaListActivity.ViewTypeCabinet);
            intent.putExtra("refresh", true);
            this.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, ConfigurationActivity.class);
            this.startActivityForResult(intent, 100);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_refresh:
                App.showAlert(this,
                        this.getString(R.string.refresh_data),
                        this.getString(R.string.refresh_message),
                        this.getString(R.string.no), this.getString(R.string.yes), refresh);
                break;

            case R.id.menu_report_discrepancy:
                // The report details come from the "dictionary" extra of the intent that opened
                // this screen; when that extra is absent, no email is composed.
                Bundle extras = getIntent().getExtras();
                HashMap<String, Object> dictionary =
                        (HashMap<String, Object>) extras.getSerializable("dictionary");

                if (dictionary != null) {
                    // Each field falls back to an empty string, so the subject and body always
                    // format.
                    String recordID     = App.valueOrDefault(dictionary, "RecordID", "");
                    String manufacturer = App.valueOrDefault(dictionary, "Manufacturer", "");
                    String model        = App.valueOrDefault(dictionary, "Model", "");
                    App.sendEmail(this,
                        "support@developer.example",
                        String.format("Report Discrepancy in CETA app: %s, %s (%s)", manufacturer, model, recordID),
                        String.format("I would like to report a discrepancy in the data for the CETA spec app.\n\nManufacturer: %s\nModel: %s\nRecordID: %s",
                                manufacturer, model, recordID));
                }
                break;

            case R.id.menu_developer_info:
                App.showAlert(this,
                        this.getString(R.string.menu_developer_info),
                        "CETA version " + App.getVersion(this) + "\nCopyright 2018",
                        this.getString(R.string.ok),
                        this.getString(R.string.developer_website),
                        website);
                break;

            case R.id.menu_logout:
                // Logging out ends the Parse session and blanks the stored credentials before
                // configuration opens.
                ParseUser.logOut();
                App.saveSetting(this, "UserName", "");
                App.saveSetting(this, "Password", "");
                Intent intent = new Intent(this, ConfigurationActivity.class);
                // NEW_TASK together with CLEAR_TASK starts configuration in a fresh task, which
                // drops every screen behind it, so Back cannot return to signed-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivityForResult(intent, 100);
                break;

            case R.id.menu_settings:
                this.startActivityForResult(new Intent(this, ConfigurationActivity.class), 100);
                break;

            case R.id.menu_new_search:
                // Unlike refresh, this sends neither the refresh nor the startup extra, so the
                // cabinet list shows its cached types without checking the server for newer spec
                // data.
                if (App.getSetting(this, "AccountCode", null) != null) {
                    // This reuses the intent variable declared in the logout case; all cases of
                    // one switch share one scope, and each case assigns the variable before using
                    // it.
                    intent = new Intent(this, CetaListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("view_type", CetaListActivity.ViewTypeCabinet);
                    this.startActivityForResult(intent, 1);
                }
                break;

            case R.id.menu_new_filter:
                intent = new Intent(this, AppActivity.class)
                        .addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(intent);
                break;
        }

        // Every item, handled or not, is also passed to Activity's handler, and that handler's
        // result is returned.
        return super.onOptionsItemSelected(item);
    }




    /**
     * The View parameter matches the signature a layout's onClick attribute requires; the method
     * reports cancellation to any caller that started this screen for a result, then closes the
     * screen.
     */
    public void clickLeft(View view)
    {
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

}
