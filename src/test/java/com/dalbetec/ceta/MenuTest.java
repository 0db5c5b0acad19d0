/*
 * Robolectric tests of the options menu shared by the app's screens. visibleItems builds a screen,
 * has it fill a RoboMenu, and turns each item's visibility into a digit string in ITEMS order, so
 * one comparison checks all eight items. accountList saves an account code before building the
 * list screen, because without the code that screen shows only the logout item. The other tests
 * pick an item by passing a RoboMenuItem to onOptionsItemSelected, then read the intents or dialog
 * the screen produces through Robolectric shadows and the test server.
 */
package com.dalbetec.ceta;

import static com.dalbetec.ceta.TestSupport.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import com.dalbetec.ceta.activities.BaseActivity;
import com.dalbetec.ceta.activities.CetaListActivity;
import com.dalbetec.ceta.activities.ConfigurationActivity;
import com.dalbetec.ceta.activities.DetailActivity;
import com.dalbetec.ceta.activities.MainActivity;
import com.dalbetec.ceta.activities.MoreDetailActivity;
import com.dalbetec.ceta.activities.SignUpActivity;
import com.dalbetec.ceta.ui.AppActivity;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The options menu of the screens: which items show, and what the shared items do.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The order here fixes the digit positions in visibleItems' strings: index 0 is refresh, 5
     * developer info, 6 logout and 7 settings. Reordering or adding an item means rewriting every
     * expected string below.
     */
    private static final int[] ITEMS = {R.id.menu_refresh, R.id.menu_new_search, R.id.menu_new_filter,
            R.id.menu_email_spec, R.id.menu_report_discrepancy, R.id.menu_developer_info, R.id.menu_logout,
            R.id.menu_settings};

    /**
     * Robolectric's application, cast to App so settings can be written into it; it is set again
     * before each test.
     */
    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
    }

    /** The visible items, as 1 or 0 in the order of ITEMS. */
    private static String visibleItems(Class<? extends BaseActivity> screen) {
        // setup() drives the screen through create, start and resume, so whatever state it reads
        // at start is in place before the menu is built.
        BaseActivity activity = Robolectric.buildActivity(screen).setup().get();
        // The menu is built by hand and handed to onCreateOptionsMenu, so the visibility read
        // below is exactly what that method set; every screen's menu must contain every ID in
        // ITEMS, or findItem has no item to read.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        StringBuilder visible = new StringBuilder();
        for (int item : ITEMS) {
            visible.append(menu.findItem(item).isVisible() ? 1 : 0);
        }
        return visible.toString();
    }

    /**
     * The code is saved before the activity is built, so the list screen starts in its signed-in
     * form.
     */
    private CetaListActivity accountList() {
        App.saveSetting(app, "AccountCode", "code");
        return Robolectric.buildActivity(CetaListActivity.class).setup().get();
    }

    @Test
    public void theItemsDependOnTheAccountCodeAndTheScreen() {
        // With no account code, only digit 6 (logout) is 1.
        assertEquals("00000010", visibleItems(CetaListActivity.class));

        App.saveSetting(app, "AccountCode", "code");
        // With the code, sign-up shows refresh, new search, new filter and logout. The list adds
        // developer info, detail also adds email spec and report discrepancy, and more detail
        // drops email spec. Settings is hidden on every screen checked.
        assertEquals("11100010", visibleItems(SignUpActivity.class));
        assertEquals("11100110", visibleItems(CetaListActivity.class));
        assertEquals("11111110", visibleItems(DetailActivity.class));
        assertEquals("11101110", visibleItems(MoreDetailActivity.class));
    }

    @Test
    public void developerInfoShowsTheVersionAndOpensTheWebsite() {
        CetaListActivity list = accountList();

        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_developer_info));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("CETA version 1.0\nCopyright 2018", shadowOf(alert).getMessage().toString());
        // Only the positive button opens the website. awaitStarted runs the main looper until the
        // screen starts an intent, for up to 20 seconds.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent website = TestSupport.awaitStarted(list);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(Uri.parse("https://www.developer.example"), website.getData());
    }

    @Test
    public void logoutEndsTheSessionBlanksTheCredentialsAndConfigures() throws Exception {
        // Logging in needs a real user on the test server; newUser(true) creates one with a paid
        // month.
        ParseUser user = ParseUser.logIn(TestSupport.newUser(true), PASSWORD);
        // Saved credentials let the test see logout overwrite them with empty strings: getSetting
        // with a null default returns "", not null.
        App.saveSetting(app, "UserName", user.getUsername());
        App.saveSetting(app, "Password", PASSWORD);
        CetaListActivity list = accountList();

        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));

        assertNull(ParseUser.getCurrentUser());
        assertEquals("", App.getSetting(app, "UserName", null));
        assertEquals("", App.getSetting(app, "Password", null));
        // Read without waiting, so logout starts the configuration screen before
        // onOptionsItemSelected returns.
        Intent configuration = shadowOf(list).getNextStartedActivity();
        assertEquals(ConfigurationActivity.class.getName(), configuration.getComponent().getClassName());
        // A new task, so the cleared screens seen while signed in are gone; a new sign-in on it
        // goes on to the start.
        assertTrue((configuration.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Launching configuration starts its next screen; answering that with RESULT_OK makes
        // configuration start MainActivity.
        ConfigurationActivity setup = TestSupport.launch(configuration);
        shadowOf(setup).receiveResult(shadowOf(setup).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        // A Parse pointer query on the user's sessions, URL-encoded and read with the master key;
        // zero results shows the session is gone on the server too, not only in the local client.
        String where = new JSONObject().put("user", new JSONObject().put("__type", "Pointer")
                .put("className", "_User").put("objectId", user.getObjectId())).toString();
        assertEquals(0, TestSupport.master("GET", "sessions?where=" + Uri.encode(where), null)
                .getJSONArray("results").length());
    }

    @Test
    public void newSearchOpensTheCabinetsAndNewFilterTheFilterList() {
        Activity list = accountList();

        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_search));
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(CetaListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(CetaListActivity.ViewTypeCabinet, search.getIntExtra("view_type", 0));

        // getNextStartedActivity takes intents off the queue, so this reads the filter screen's
        // intent, not the search intent checked above.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_filter));
        assertEquals(AppActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
