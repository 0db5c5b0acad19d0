package com.dalbetec.ceta;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.parse.Parse;
import com.parse.ParseUser;
import com.dalbetec.ceta.model.CetaListItem;
import com.dalbetec.ceta.model.Manufacturer;
import com.dalbetec.ceta.model.SpecsDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The application: opens the local database, caches the cabinet types and manufacturers, connects
 * to the Parse server named in the resources, and holds the helpers the screens share.
 */
public class App extends Application {

    public static SpecsDb mSpecsDb;
    public static ArrayList<CetaListItem> mCabinetTypes = new ArrayList<CetaListItem>();
    public static ArrayList<Manufacturer> mManufacturers = new ArrayList<Manufacturer>();

    private static final String SETTINGS = "settings";

    @Override
    public void onCreate() {
        super.onCreate();

        mSpecsDb = new SpecsDb(this);
        mSpecsDb.createDataBase();
        mCabinetTypes = mSpecsDb.getDistinctValues("CabinetType", "", "", "", "", false);
        mManufacturers = mSpecsDb.getManufacturers();

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }

    public static String getSetting(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void saveSetting(Context context, String key, String value) {
        context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * An alert with a dismissing first button and, when its label is given, a second button that
     * runs the listener.
     */
    public static void showAlert(Context context, String title, String message, String firstButton,
                                 String secondButton, DialogInterface.OnClickListener secondListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(firstButton, null);
        if (secondButton != null) {
            builder.setPositiveButton(secondButton, secondListener);
        }
        builder.show();
    }

    /**
     * The value as text, or defaultValue when it is null or empty.
     */
    public static String valueOrDefault(String value, String defaultValue) {
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static String valueOrDefault(Map<String, Object> values, String key, String defaultValue) {
        Object value = values.get(key);
        return valueOrDefault(value == null ? null : value.toString(), defaultValue);
    }

    /**
     * The value as a number, or null when it is missing or not a number.
     */
    private static Float parseFloat(Map<String, Object> values, String key) {
        try {
            return Float.valueOf(valueOrDefault(values, key, "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The value with the given number of decimals, e.g. 4.5 with 2 gives 4.50; blank when it is
     * not a number.
     */
    public static String floatStringFromObject(Map<String, Object> values, String key, int decimals) {
        Float value = parseFloat(values, key);
        return value == null ? "" : String.format("%." + decimals + "f", value);
    }

    /**
     * The value as a number, 0 when it is not one.
     */
    public static Float floatFromObject(Map<String, Object> values, String key) {
        Float value = parseFloat(values, key);
        return value == null ? 0f : value;
    }

    /**
     * The value rounded to a whole number; blank when it is not a number.
     */
    public static String intStringFromObject(Map<String, Object> values, String key) {
        Float value = parseFloat(values, key);
        return value == null ? "" : String.valueOf(Math.round(value));
    }

    /**
     * Offers an email to an email app, when one is installed.
     */
    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void Log(String message) {
        android.util.Log.d("CETA", String.valueOf(message));
    }

    /**
     * The parameters the cloud functions get for the signed-in user, or null when nobody is
     * signed in.
     */
    public static HashMap<String, Object> GetSessionInfo(Context context) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user == null) {
            return null;
        }

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("userId", user.getObjectId());
        return parameters;
    }

    /**
     * True when a Parse user is signed in.
     */
    public static boolean CheckUser(Context context) {
        return ParseUser.getCurrentUser() != null;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
