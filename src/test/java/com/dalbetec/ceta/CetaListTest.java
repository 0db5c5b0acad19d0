/*
 * Robolectric tests that drive CetaListActivity level by level, from cabinet type through
 * manufacturer, model and sash height to the specifications and then the detail screen. Each test
 * starts signed out, seeds the App-wide database and cabinet-type cache with local specs or with
 * objects created through TestSupport, and opens the cabinet level with a startup flag. They then
 * inspect the adapter, the next started intent, alerts and saved settings. The reload tests wait
 * on background work with waitFor, because the list finishes itself once the reload is done.
 */
package com.dalbetec.ceta;

import static com.dalbetec.ceta.TestSupport.PASSWORD;
import static com.dalbetec.ceta.TestSupport.parseObject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbetec.ceta.activities.CetaListActivity;
import com.dalbetec.ceta.activities.ConfigurationActivity;
import com.dalbetec.ceta.activities.DetailActivity;
import com.dalbetec.ceta.model.CetaListItem;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

/**
 * The cabinet list: its daily subscription check, its reloads from the server and the drill-down.
 */
@RunWith(RobolectricTestRunner.class)
public class CetaListTest {
    private App app;

    @Before
    public void signedOut() {
        // Every test starts signed out so that a user from an earlier test does not carry over;
        // tests that need a user sign in themselves.
        app = (App) RuntimeEnvironment.getApplication();
        ParseUser.logOut();
    }

    private CetaListActivity openCabinets(boolean startup) {
        // startup true asks for the launch-time server check that the two startup tests observe;
        // the other tests pass false.
        return TestSupport.launch(new Intent(app, CetaListActivity.class)
                .putExtra("view_type", CetaListActivity.ViewTypeCabinet).putExtra("startup", startup));
    }

    private static ListView list(CetaListActivity activity) {
        return activity.findViewById(R.id.main_list);
    }

    private static CetaListItem item(CetaListActivity activity, int position) {
        return (CetaListItem) list(activity).getAdapter().getItem(position);
    }

    /** Taps the row and opens the level it starts. */
    private static CetaListActivity tap(CetaListActivity level, int position) {
        shadowOf(list(level)).performItemClick(position);
        return TestSupport.next(level);
    }

    private static boolean hasCabinetType(String type) {
        // Reads the App-wide cache rather than an adapter, because the reload tests inspect it
        // after the reloading screen has finished.
        for (CetaListItem item : App.mCabinetTypes) {
            if (type.equals(item.Name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three specs of one cabinet type: Acme model X at sash heights 8 and 10, and Nordic model Z
     * at 8. The serial bounds mix all, ALL and numbers, so the tests can check that any casing of
     * all shows as All and that numbers show as a range.
     */
    private void storeLocalSpecs() {
        App.mSpecsDb.storeData(Arrays.asList(
                parseObject("specdata", "s1", "CabinetType", "Class II", "Manufacturer", "Acme", "Model", "X", "WAOHeight", "8", "RecordID", "R1", "SerialNoStart", "all", "SerialNoEnd", "all"),
                parseObject("specdata", "s2", "CabinetType", "Class II", "Manufacturer", "Acme", "Model", "X", "WAOHeight", "10", "RecordID", "R2", "SerialNoStart", "100", "SerialNoEnd", "200"),
                parseObject("specdata", "s3", "CabinetType", "Class II", "Manufacturer", "Nordic", "Model", "Z", "WAOHeight", "8", "RecordID", "R3", "SerialNoStart", "ALL", "SerialNoEnd", "all")));
        // App.onCreate filled this cache before these rows were stored, so it is reloaded here for
        // the cabinet level to list them.
        App.mCabinetTypes = App.mSpecsDb.getDistinctValues("CabinetType", "", "", "", "", false);
    }

    @Test
    public void theDailyCheckSendsAnUnpaidUserToConfiguration() throws Exception {
        ParseUser.logIn(TestSupport.newUser(false), PASSWORD);

        // With no lastSubscriptionCheck saved, opening the list runs the daily check, which for
        // this user must lead to the configuration screen.
        Intent next = TestSupport.awaitStarted(openCabinets(false));

        assertEquals(ConfigurationActivity.class.getName(), next.getComponent().getClassName());
        // The check date is recorded even though the user was sent away.
        assertEquals(TestSupport.today(), App.getSetting(app, "lastSubscriptionCheck", null));
    }

    @Test
    public void theListShowsOnlyForASignedInUserAndWithoutACallWhenCheckedToday() throws Exception {
        storeLocalSpecs();
        // A check dated today skips the subscription call; signed out, the list still gets no
        // adapter, so signing in is required apart from the check.
        App.saveSetting(app, "lastSubscriptionCheck", TestSupport.today());
        assertNull(list(openCabinets(false)).getAdapter());

        ParseUser.logIn(TestSupport.newUser(false), PASSWORD);
        CetaListActivity cabinets = openCabinets(false);

        // One row, because all three specs share the type Class II and distinct values collapse
        // them.
        assertEquals(1, list(cabinets).getAdapter().getCount());
        assertEquals("Class II", item(cabinets, 0).Name);
        assertEquals(app.getString(R.string.header_type), ((TextView) cabinets.findViewById(R.id.header)).getText());
        // No started activity shows that the daily check did not redirect again.
        assertNull(shadowOf(cabinets).getNextStartedActivity());
    }

    @Test
    public void theStartupCheckReloadsNewerServerDataAndLoadsTheManufacturers() throws Exception {
        // Random names keep these server objects apart from any that earlier runs left behind,
        // since this test does not delete them.
        String type = "Type " + UUID.randomUUID();
        String maker = "Maker " + UUID.randomUUID();
        TestSupport.serverObject("specdata", "CabinetType", type, "Manufacturer", maker, "Model", "M1");
        TestSupport.serverObject("Manufacturer", "Manufacturer", maker, "Manufacturer_City", "Springfield");
        ParseUser.logIn(TestSupport.newUser(true), PASSWORD);
        // An old LastUpdated date makes the server data count as newer, so the startup check
        // reloads it; afterwards the date becomes today.
        App.saveSetting(app, "LastUpdated", "20000101");

        CetaListActivity cabinets = openCabinets(true);
        // The loading alert appears from background work, so the test polls for it before reading
        // its message.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.loading_message), shadowOf(loading).getMessage().toString());
        // The list finishing and a non-empty manufacturer cache together mark the end of the
        // reload.
        TestSupport.waitFor(() -> cabinets.isFinishing() && App.mManufacturers.size() > 0);

        assertFalse(loading.isShowing());
        assertTrue(hasCabinetType(type));
        // Filtering manufacturers by the new type returns the new maker, so the specs themselves
        // were stored, not only the type cache.
        assertEquals(maker, App.mSpecsDb.getDistinctValues("Manufacturer", type, "", "", "", false).get(0).Name);
        assertEquals(TestSupport.today(), App.getSetting(app, "LastUpdated", null));
        assertEquals("Springfield", App.mSpecsDb.getManufacturer(maker).Manufacturer_City);
    }

    @Test
    public void aFailedStartupCheckShowsTheNoInternetAlert() throws Exception {
        ParseUser user = ParseUser.logIn(TestSupport.newUser(false), PASSWORD);
        // The user is deleted on the server while still signed in locally; the test relies on this
        // making the startup check fail.
        TestSupport.master("DELETE", "users/" + user.getObjectId(), null);
        // Dating the daily check today keeps it out of the way, so the alert seen comes from the
        // startup check.
        App.saveSetting(app, "lastSubscriptionCheck", TestSupport.today());

        openCabinets(true);

        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_internet), shadowOf(alert).getTitle().toString());
        assertEquals(app.getString(R.string.failure_to_connect), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void theMenuRefreshReloadsFromTheServerAfterYes() throws Exception {
        String type = "Type " + UUID.randomUUID();
        TestSupport.serverObject("specdata", "CabinetType", type);
        TestSupport.passedCheck();
        CetaListActivity cabinets = openCabinets(false);

        // The menu action only asks for confirmation; nothing reloads before the positive button
        // is pressed.
        cabinets.onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.refresh_message), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent reload = TestSupport.awaitStarted(cabinets);
        assertTrue(reload.getBooleanExtra("refresh", false));
        assertTrue((reload.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The reload intent is launched by hand; that launch does the reload and finishes when it
        // is done.
        CetaListActivity reloading = TestSupport.launch(reload);
        TestSupport.waitFor(reloading::isFinishing);

        assertTrue(hasCabinetType(type));
    }

    @Test
    public void singleModelsAndSashHeightsAreSkippedOnTheWayToTheDetail() throws Exception {
        storeLocalSpecs();
        TestSupport.passedCheck();
        CetaListActivity cabinets = openCabinets(false);
        // The top level has no back button.
        assertEquals(View.GONE, cabinets.findViewById(R.id.backButton).getVisibility());

        CetaListActivity manufacturers = tap(cabinets, 0);
        // Acme is listed before Nordic, so Nordic is at position 1.
        assertEquals("Nordic", item(manufacturers, 1).Name);

        CetaListActivity models = tap(manufacturers, 1);
        // Nordic has only model Z, so the model level finishes at once and starts the sash level;
        // Z has only height 8, so that level finishes too and lands on the specifications.
        assertTrue(models.isFinishing());
        CetaListActivity sashes = TestSupport.next(models);
        assertTrue(sashes.isFinishing());
        CetaListActivity specifications = TestSupport.next(sashes);
        // ALL and all both show as All.
        assertEquals("R3 (Serial: All)", item(specifications, 0).Description);
        // With model and sash both skipped, the back label reads Model, whereas it reads Sash when
        // several heights were listed.
        assertEquals(app.getString(R.string.model), ((TextView) specifications.findViewById(R.id.backButton)).getText());

        shadowOf(list(specifications)).performItemClick(0);
        Intent detail = shadowOf(specifications).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the spec's object id s3, not its RecordID R3.
        assertEquals("s3", detail.getStringExtra("specification"));
    }

    @Test
    public void aLevelRecreatedInANewProcessListsItsSavedChoices() throws Exception {
        storeLocalSpecs();
        TestSupport.passedCheck();
        CetaListActivity cabinets = openCabinets(false);
        CetaListActivity manufacturers = tap(cabinets, 0);
        // Acme has only model X, so the model level is skipped straight to the sash heights.
        CetaListActivity sashes = TestSupport.next(tap(manufacturers, 0));
        // Heights are listed as text, 10 before 8, so position 1 chooses height 8.
        shadowOf(list(sashes)).performItemClick(1);
        Intent specificationIntent = shadowOf(sashes).getNextStartedActivity();
        Bundle saved = new Bundle();
        // This activity is built only to write its state into saved and is not used afterwards.
        Robolectric.buildActivity(CetaListActivity.class, specificationIntent).setup().saveInstanceState(saved);
        // A new process starts the choices held in statics empty.
        for (String name : new String[] {"mCabinetType", "mManufacturer", "mModel", "mSash"}) {
            Field field = CetaListActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // Clearing the static choices leaves the saved bundle as the only source of the chosen
            // type, maker, model and sash.
            field.set(null, null);
        }

        // Recreated from the bundle; its list must come from the restored choices alone.
        CetaListActivity specifications = Robolectric.buildActivity(CetaListActivity.class, specificationIntent).setup(saved).get();

        // Acme X at sash 8 only, not Nordic's spec at the same height.
        assertEquals(1, list(specifications).getAdapter().getCount());
        assertEquals("R1 (Serial: All)", item(specifications, 0).Description);
    }

    @Test
    public void severalSashHeightsAreListedAndBackLeavesEveryLevelButTheCabinets() throws Exception {
        storeLocalSpecs();
        TestSupport.passedCheck();
        CetaListActivity cabinets = openCabinets(false);
        CetaListActivity manufacturers = tap(cabinets, 0);
        CetaListActivity sashes = TestSupport.next(tap(manufacturers, 0));

        // Two heights, so this level stays open instead of skipping ahead.
        assertFalse(sashes.isFinishing());
        assertEquals(2, list(sashes).getAdapter().getCount());
        assertEquals("10", item(sashes, 0).Name);
        CetaListActivity specifications = tap(sashes, 0);
        assertEquals("R2 (Serial: 100 - 200)", item(specifications, 0).Description);
        assertEquals(app.getString(R.string.sash), ((TextView) specifications.findViewById(R.id.backButton)).getText());

        // Neither the back click nor the back key leaves the top level.
        cabinets.clickBack(null);
        cabinets.onBackPressed();
        assertFalse(cabinets.isFinishing());
        // The back button and the back key each finish any level below the top.
        manufacturers.findViewById(R.id.backButton).performClick();
        assertTrue(manufacturers.isFinishing());
        specifications.onBackPressed();
        assertTrue(specifications.isFinishing());
    }
}
