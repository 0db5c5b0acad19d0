/*
 * Robolectric tests of the specification detail screen and its more-detail screen. Each test
 * stores a single spec under object id s1, built from CABINET plus the test's own key-value pairs,
 * then launches DetailActivity with that id and reads texts by view id from the sections it adds.
 * They check which sections a uniform, zoned or isolator cabinet gets, how numbers are formatted,
 * what the more-detail sections show, the phone dial, and the intents the two email menu actions
 * start.
 */
package com.dalbetec.ceta;

import static com.dalbetec.ceta.TestSupport.parseObject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbetec.ceta.activities.DetailActivity;
import com.dalbetec.ceta.activities.MoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

/**
 * The detail screens of a specification, and what their menus send.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Alternating keys and values; showDetail appends its pairs after these, and the isolator test
     * relies on its later blank WAOHeight taking effect over the 10 here.
     */
    private static final String[] CABINET = {
            "CabinetType", "Class II", "Manufacturer", "Acme", "Model", "X", "RecordID", "R1",
            "SerialNoStart", "all", "SerialNoEnd", "ALL", "WAOHeight", "10", "WAOArea", "4.5",
            "InflowMin", "105", "InflowMax", "110", "Secondary_comments", "Secondary note",
            "RestrictedGridwide", "6", "DownflowCFMmin", "512.6", "SupplyFilterDepth", "11.5",
            "FLLamp", "F40", "FlBallast", "B-2", "Prefilter", "Foam", "Blower", "Isolator"};

    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
    }

    private DetailActivity showDetail(String... extraKeysAndValues) {
        // copyOf pads the copy with nulls that arraycopy then fills, e.g. the 36 base entries plus
        // 2 extra give 38.
        String[] values = Arrays.copyOf(CABINET, CABINET.length + extraKeysAndValues.length);
        System.arraycopy(extraKeysAndValues, 0, values, CABINET.length, extraKeysAndValues.length);
        App.mSpecsDb.storeData(Collections.singletonList(parseObject("specdata", "s1", values)));
        return TestSupport.launch(new Intent(app, DetailActivity.class).putExtra("specification", "s1"));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static ViewGroup sections(DetailActivity detail) {
        return detail.findViewById(R.id.mainDetailLayout);
    }

    @Test
    public void aUniformCabinetGetsTheCabinetSectionsWithFormattedValues() {
        DetailActivity detail = showDetail("DownflowStyle", "Uniform");

        assertEquals("R1", text(detail, R.id.header));
        assertEquals("R1 (Serial: All)", text(detail, R.id.message));
        ViewGroup sections = sections(detail);
        // Six sections for a cabinet with a sash height and uniform downflow.
        assertEquals(6, sections.getChildCount());
        assertEquals("10", text(detail, R.id.sashHeight));
        // 512.6 is rounded to the whole number 513.
        assertEquals("513", text(detail, R.id.downflowCFMmin));
        // Shows 0 although no DownflowVariation value was stored.
        assertEquals("0", text(detail, R.id.downflowVariation));
        // The zoned row is absent from a uniform cabinet.
        assertNull(detail.findViewById(R.id.zoneDescription));
        assertEquals("6", text(sections.getChildAt(3), R.id.restrictedGridWide));
        assertEquals("Secondary note", text(sections.getChildAt(4), R.id.comments));
        View dim = sections.getChildAt(5);
        // Area times inflow at two decimals: 4.5 × 105 = 472.50 and 4.5 × 110 = 495.00.
        assertEquals("472.50", text(dim, R.id.waoAreaByFlowMin));
        assertEquals("495.00", text(dim, R.id.waoAreaByFlowMax));
        assertEquals("Secondary note", text(dim, R.id.comments));
    }

    @Test
    public void aZonedCabinetGetsTheZonedSection() {
        DetailActivity detail = showDetail("DownflowStyle", "ZONED", "ZoneDescription", "Four zones");

        assertEquals("Four zones", text(detail, R.id.zoneDescription));
        // ZONED in capitals still selects the zoned section, and the uniform variation row is
        // absent.
        assertNull(detail.findViewById(R.id.downflowVariation));
    }

    @Test
    public void anIsolatorGetsTheIsolatorSections() {
        // Blanks WAOHeight and adds the isolator pass-through, plate, blower and chamber values.
        DetailActivity detail = showDetail("WAOHeight", "", "IsolatorPassthruDnFlowMin", "50",
                "IsolatorPassthruDnFlowMax", "70", "IsolatorTestPlateNeededYes_No", "Yes",
                "IsolatorAuxBlowerNeededYes_No", "No", "IsolatorChamberVolume", "12");

        // Seven sections, and neither the sash row nor the downflow grid row.
        assertEquals(7, sections(detail).getChildCount());
        assertNull(detail.findViewById(R.id.sashHeight));
        assertNull(detail.findViewById(R.id.downflowGridXCalcd));
        assertEquals("50.00", text(detail, R.id.isolatorPassthruDnFlowMin));
        assertEquals("70.00", text(detail, R.id.isolatorPassthruDnFlowMax));
        assertEquals("Yes", text(detail, R.id.testPlatesRequired));
        assertEquals("No", text(detail, R.id.isolatorAuxBlowerNeededYes_No));
        // 12 is shown with two decimals and a unit.
        assertEquals("12.00 cubic feet", text(detail, R.id.isolatorChamberVolume));
        // No thimble value was stored, and it shows as None.
        assertEquals("None", text(detail, R.id.thimble));
    }

    @Test
    public void moreDetailsShowFiltersContactMotorLightingAndPrefilterAndDialThePhone() {
        // Found through the spec's Manufacturer value, Acme; the empty second street line is
        // stored on purpose.
        App.mSpecsDb.storeManufacturers(Collections.singletonList(parseObject("Manufacturer", "m1",
                "Manufacturer", "Acme", "Manufacturer_Street1", "1 Main St", "Manufacturer_Street2", "",
                "Manufacturer_City", "Springfield", "Manufacturer_State", "IL", "Manufacturer_Zip", "62701",
                "Manufacturer_Phone1", "555-0100", "Fax", "555-0101", "WebSite", "acme.example")));
        DetailActivity detail = showDetail();
        // clickDetails accepts a null view, so it can be called without a tap.
        detail.clickDetails(null);
        MoreDetailActivity more = TestSupport.next(detail);

        assertEquals("R1", text(more, R.id.header));
        ViewGroup sections = more.findViewById(R.id.moreDetailLayout);
        assertEquals(6, sections.getChildCount());
        assertEquals("Supply HEPA Model", text(sections.getChildAt(0), R.id.hepaHeader));
        assertEquals("11.50", text(sections.getChildAt(0), R.id.filterDepth));
        // No filter description is among the stored values, and its row is hidden.
        assertEquals(View.GONE, sections.getChildAt(0).findViewById(R.id.filterDesc).getVisibility());
        assertEquals("Exhaust HEPA Model", text(sections.getChildAt(1), R.id.hepaHeader));
        View contact = sections.getChildAt(2);
        assertEquals("Springfield, IL 62701", text(contact, R.id.cityStateZip));
        // The empty second street line is hidden rather than shown blank.
        assertEquals(View.GONE, contact.findViewById(R.id.street2).getVisibility());
        assertEquals("Supply", text(sections.getChildAt(3), R.id.labelOne));
        assertEquals("B-2", text(sections.getChildAt(4), R.id.dataTwo));
        assertEquals("Foam", text(sections.getChildAt(5), R.id.dataOne));

        // Sets a GSM phone type so that the device counts as able to dial before the phone number
        // is tapped.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        contact.findViewById(R.id.phone1).performClick();
        Intent dial = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:555-0100"), dial.getData());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emailSpecOffersTheDetailAsAJpeg() throws Exception {
        TestSupport.registerEmailApp();
        DetailActivity detail = showDetail();

        assertTrue(detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_email_spec)));

        Intent email = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("R1 (Serial: All)", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The email app reads the image through the app's provider, with a read grant.
        Uri image = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals(image, email.getClipData().getItemAt(0).getUri());
        assertTrue((email.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;
        try (InputStream in = detail.getContentResolver().openInputStream(image)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/jpeg", options.outMimeType);
        // The values show as dark text on a light background.
        assertTrue(brightness(bitmap.getPixel(0, 0)) > 200);
        // More than 500 dark pixels shows that text was drawn, not just the background.
        int dark = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                dark += brightness(bitmap.getPixel(x, y)) < 160 ? 1 : 0;
            }
        }
        assertTrue(dark > 500);
    }

    /**
     * Average of the three channels, 0 to 255; e.g. white gives 255 and black gives 0.
     */
    private static int brightness(int color) {
        return (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
    }

    @Test
    public void reportDiscrepancyMailsSupportTheRecord() {
        TestSupport.registerEmailApp();
        DetailActivity detail = showDetail();

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_report_discrepancy));

        Intent email = shadowOf(detail).getNextStartedActivity();
        assertEquals(Uri.parse("mailto:support@developer.example"), email.getData());
        // Subject in the form Manufacturer, Model (RecordID).
        assertEquals("Report Discrepancy in CETA app: Acme, X (R1)", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body lists the record's fields one per line.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Manufacturer: Acme\nModel: X\nRecordID: R1"));
    }
}
