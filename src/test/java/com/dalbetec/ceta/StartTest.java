/*
 * Tests where MainActivity sends the user at start, depending on saved credentials, the current
 * session, the paid period and network state. Each test starts logged out. storeCredentials writes
 * the four settings MainActivity reads, and startMain launches it and polls for the intent it
 * starts, since several paths wait on the server first. The tests cover four cases: nothing
 * stored, stored credentials while online for paid and unpaid users, stored credentials while
 * offline, and a signed-in user whose stored end date is still ahead.
 */
package com.dalbetec.ceta;

import static com.dalbetec.ceta.TestSupport.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalbetec.ceta.activities.CetaListActivity;
import com.dalbetec.ceta.activities.ConfigurationActivity;
import com.dalbetec.ceta.activities.MainActivity;
import com.dalbetec.ceta.activities.SignUpActivity;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

/**
 * The start: the manifest's launcher activity decides where the user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private App app;

    @Before
    public void signedOut() {
        app = (App) RuntimeEnvironment.getApplication();
        // Logging out here means a current user exists only when a test signs one in.
        ParseUser.logOut();
    }

    /**
     * Writes all four settings; each caller gives an end date that has already passed.
     */
    private void storeCredentials(String userName, String endDate) {
        App.saveSetting(app, "AccountCode", "code");
        App.saveSetting(app, "UserName", userName);
        App.saveSetting(app, "Password", PASSWORD);
        App.saveSetting(app, "SubscriptionEndDate", endDate);
    }

    private Intent startMain() {
        return TestSupport.awaitStarted(TestSupport.launch(new Intent(app, MainActivity.class)));
    }

    @Test
    public void withNothingStoredTheLauncherLeadsToSignIn() {
        // The package manager's launch intent checks that the manifest makes MainActivity the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = TestSupport.launch(launch);
        assertTrue(main instanceof MainActivity);

        Intent configuration = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfigurationActivity.class.getName(), configuration.getComponent().getClassName());
        assertTrue(configuration.getBooleanExtra("refresh", false));
        // next launches whatever configuration started; assigning it to SignUpActivity fails with
        // a ClassCastException if another screen was started.
        SignUpActivity signUp = TestSupport.next(TestSupport.launch(configuration));

        // Prints the screen's texts to the test output for reading.
        System.out.println("Screen: " + signUp.getClass().getSimpleName() + " " + TestSupport.texts(signUp));
        assertTrue(signUp.findViewById(R.id.buttonLogin).hasOnClickListeners());
        assertTrue(signUp.findViewById(R.id.buttonResetPassword).hasOnClickListeners());

        // Back on the launcher must not finish it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void storedCredentialsOnlineLogInAgainAndOpenTheListWhenPaid() throws Exception {
        String email = TestSupport.newUser(true);
        // Paid user with a passed end date while online: the app logs in again and stores a new
        // end date after today.
        storeCredentials(email, "20200101");

        Intent list = startMain();

        assertEquals(CetaListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("startup", false));
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
        assertTrue(App.getSetting(app, "SubscriptionEndDate", "").compareTo(TestSupport.today()) > 0);
    }

    @Test
    public void storedCredentialsOnlineButUnpaidClearTheLocalDataAndConfigure() throws Exception {
        // An unpaid user and one local spec row, so the clearing of local data can be seen.
        storeCredentials(TestSupport.newUser(false), "20200101");
        App.mSpecsDb.storeData(Collections.singletonList(
                TestSupport.parseObject("specdata", "s1", "CabinetType", "Class II")));

        Intent configuration = startMain();

        assertEquals(ConfigurationActivity.class.getName(), configuration.getComponent().getClassName());
        assertTrue(App.mSpecsDb.getSpecificationList().isEmpty());
    }

    @Test
    public void storedCredentialsOfflineOpenTheList() {
        storeCredentials("nobody@example.com", "20200101");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi and mobile are both marked disconnected. The stored user does not exist on the
        // server, so reaching the list with no current user shows no login was tried.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }

        assertEquals(CetaListActivity.class.getName(), startMain().getComponent().getClassName());
        assertEquals(null, ParseUser.getCurrentUser());
    }

    @Test
    public void aSignedInUserBeforeTheEndDateSkipsTheCheck() throws Exception {
        // An unpaid user whose stored end date is still ahead reaches the list, because no
        // subscription check is made.
        ParseUser.logIn(TestSupport.newUser(false), PASSWORD);
        App.saveSetting(app, "SubscriptionEndDate", "29991231");

        assertEquals(CetaListActivity.class.getName(), startMain().getComponent().getClassName());
    }
}
