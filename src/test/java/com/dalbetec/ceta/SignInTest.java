/*
 * Tests sign-in and password reset on the sign-up screen, reached by walking the real start chain.
 * Before each test the user is logged out, MainActivity is launched, and then each activity it
 * starts (configuration, then sign-up) is launched in turn. The intents that started them are kept
 * so results can be passed back by hand with receiveResult. Each test fills the two fields, clicks
 * a button and then checks toasts, saved settings, started intents or the mail the server writes.
 * Server work finishes on callbacks, so the tests poll the main looper through
 * TestSupport.waitFor.
 */
package com.dalbetec.ceta;

import static android.app.Activity.RESULT_OK;
import static com.dalbetec.ceta.TestSupport.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Objects;

/**
 * Sign-in and password reset on the screen the start leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private App app;
    private MainActivity main;
    /**
     * Each screen is kept with the intent that started it, because receiveResult needs that intent
     * to route a result back to its caller.
     */
    private Intent configurationIntent;
    private ConfigurationActivity configuration;
    private Intent signUpIntent;
    private SignUpActivity signUp;

    @Before
    public void openSignIn() {
        // Logging out first gives every test the same signed-out start.
        ParseUser.logOut();
        app = (App) RuntimeEnvironment.getApplication();
        main = TestSupport.launch(new Intent(app, MainActivity.class));
        configurationIntent = shadowOf(main).getNextStartedActivity();
        configuration = TestSupport.launch(configurationIntent);
        signUpIntent = shadowOf(configuration).getNextStartedActivity();
        signUp = TestSupport.launch(signUpIntent);
    }

    private void fillIn(String email, String password) {
        ((EditText) signUp.findViewById(R.id.email)).setText(email);
        ((EditText) signUp.findViewById(R.id.password)).setText(password);
    }

    private void awaitToast(String text) {
        // Toasts from server callbacks arrive later, so this polls. Calling equals on the expected
        // text keeps a null latest toast from throwing.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaidSignInReturnsToTheLauncherWhichOpensTheList() throws Exception {
        TestSupport.serverObject("specdata", "CabinetType", "Class II");
        String email = TestSupport.newUser(true);
        fillIn(email, PASSWORD);
        signUp.findViewById(R.id.buttonLogin).performClick();
        // Sign-in runs in the background; the test waits for the screen to finish.
        TestSupport.waitFor(signUp::isFinishing);

        assertEquals(RESULT_OK, shadowOf(signUp).getResultCode());
        assertEquals(ParseUser.getCurrentUser().getObjectId(), App.getSetting(app, "AccountCode", null));
        assertEquals(email, App.getSetting(app, "UserName", null));
        assertEquals(PASSWORD, App.getSetting(app, "Password", null));
        // Settings keep dates as yyyyMMdd text, which sorts in date order, so a greater string
        // means the paid period ends after today.
        assertTrue(App.getSetting(app, "SubscriptionEndDate", "").compareTo(TestSupport.today()) > 0);

        // Results are passed by hand along the chain: sign-up's OK reaches configuration, which
        // finishes with OK, and its result intent goes on to main.
        shadowOf(configuration).receiveResult(signUpIntent, RESULT_OK, null);
        assertTrue(configuration.isFinishing());
        assertEquals(RESULT_OK, shadowOf(configuration).getResultCode());
        shadowOf(main).receiveResult(configurationIntent, RESULT_OK, shadowOf(configuration).getResultIntent());

        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CetaListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("refresh", false));

        // The reloading list finishes; its result, without data, asks for no further refresh.
        CetaListActivity reloading = TestSupport.launch(list);
        // The list opened with refresh reloads and finishes by itself, so the test waits for it.
        TestSupport.waitFor(reloading::isFinishing);
        shadowOf(main).receiveResult(list, shadowOf(reloading).getResultCode(), shadowOf(reloading).getResultIntent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CetaListActivity.class.getName(), next.getComponent().getClassName());
        // The default true means this passes only if the extra is set and false.
        assertFalse(next.getBooleanExtra("refresh", true));
    }

    @Test
    public void tooShortInputAsksForTheWholeForm() {
        // The password is acceptable, so the short email alone brings the message.
        fillIn("a@b", PASSWORD);
        signUp.findViewById(R.id.buttonLogin).performClick();

        assertEquals("Please fill the entire form", ShadowToast.getTextOfLatestToast());
        // The button stays enabled so the form can be sent again.
        assertTrue(signUp.findViewById(R.id.buttonLogin).isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheServerMessage() throws Exception {
        // A real paid user with a wrong password, so the server's rejection text reaches the
        // toast.
        fillIn(TestSupport.newUser(true), "wrong-password");
        signUp.findViewById(R.id.buttonLogin).performClick();

        awaitToast("Invalid username/password.");
        assertTrue(signUp.findViewById(R.id.buttonLogin).isEnabled());
        // The null default shows the account code was never saved.
        assertEquals(null, App.getSetting(app, "AccountCode", null));
    }

    @Test
    public void resetPasswordMailsTheLink() throws Exception {
        String email = TestSupport.newUser(false);
        // The mail check below looks for the bare address, so the spaces must not reach the reset
        // request. The password stays empty because reset needs only the email.
        fillIn(" " + email + " ", "");
        signUp.findViewById(R.id.buttonResetPassword).performClick();

        awaitToast(app.getString(R.string.password_reset_success));
        // The test server writes each mail as a file here. Every file is scanned, since other
        // tests leave mails too, and requireNonNull fails at once if the folder is missing.
        File mails = new File("stubs/.run/mail");
        TestSupport.waitFor(() -> {
            for (File mail : Objects.requireNonNull(mails.listFiles())) {
                try {
                    String text = new String(Files.readAllBytes(mail.toPath()));
                    if (text.contains("To: " + email) && text.contains("request_password_reset")) {
                        return true;
                    }
                } catch (Exception e) {
                    // Wrapped because a BooleanSupplier cannot throw checked exceptions.
                    throw new RuntimeException(e);
                }
            }
            return false;
        });
    }

    @Test
    public void resetPasswordWithoutAnEmailAsksForIt() {
        signUp.findViewById(R.id.buttonResetPassword).performClick();

        assertEquals(app.getString(R.string.password_reset_missing), ShadowToast.getTextOfLatestToast());
    }
}
