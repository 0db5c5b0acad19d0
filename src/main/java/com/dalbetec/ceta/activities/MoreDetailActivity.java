/*
 * Shows the full details of one record as a header plus a stack of sections built at runtime. The
 * record arrives as a serialized map of field name to value under the dictionary extra. onCreate
 * sets the header from RecordID and then calls the build methods in turn; each one inflates a
 * section layout, appends it to moreDetailLayout and fills it from the map. The manufacturer
 * section also looks the manufacturer up in the shared specs database. The map is kept in mValues
 * so it can be saved and restored with instance state.
 */
package com.dalbetec.ceta.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbetec.ceta.App;
import com.dalbetec.ceta.R;
import com.dalbetec.ceta.model.Manufacturer;

import java.util.HashMap;

public class MoreDetailActivity extends BaseActivity {
    /**
     * Field-name-to-value map for the displayed record; every build method reads it, so it must be
     * set before any of them runs.
     */
    private HashMap<String, Object> mValues;

    public void clickBack(View view) {
        finish();
    }

    /**
     * The tapped view must be a TextView, since its text is used as the number. Nothing happens on
     * a device without a phone radio, for a null view, or for empty text.
     */
    public void clickCallPhone(View view) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int phoneType = telephonyManager.getPhoneType();
        if (phoneType != TelephonyManager.PHONE_TYPE_NONE && view != null) {
            String phoneNumber = ((TextView) view).getText().toString();
            if (!phoneNumber.isEmpty()) {
                callPhoneNumber(phoneNumber.trim());
            }
        }
    }

    public void callPhoneNumber(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phoneNumber)));
    }

    // keep the record's values across recreation
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable("dictionary", mValues);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onCreate has already filled the sections from the intent, so the
        // restored map affects only later reads, not what is on screen.
        mValues = (HashMap<String, Object>) savedInstanceState.getSerializable("dictionary");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_detail);
        TextView tv = (TextView) findViewById(R.id.header);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the extras or the map are missing, no section is built and the header stays as
            // the layout defines it.
            mValues = (HashMap<String, Object>) extras.getSerializable("dictionary");
            if (mValues != null) {
                String value = App.valueOrDefault(mValues, "RecordID", "");
                if (value != null) {
                    tv.setText(value);
                }

                // load the custom views and populate them
                LinearLayout nestedView = (LinearLayout) findViewById(R.id.moreDetailLayout);
                // Sections appear in call order: supply HEPA, exhaust HEPA, manufacturer, motor,
                // lighting, prefilter.
                buildSupplyHepaDetail(nestedView);
                buildExhaustHepaDetail(nestedView);
                buildManufacturerDetail(nestedView);
                buildMotorLightingDetail(nestedView);
                buildPrefilterDetail(nestedView);
            }
        }
    }

    /**
     * Fills one copy of the shared detail_hepa layout with the supply filter fields. Lookups go
     * through nested rather than the activity because both HEPA sections reuse the same ids, and
     * an activity-wide lookup could return a view from the wrong copy.
     */
    private void buildSupplyHepaDetail(LinearLayout _nestedView) {
        LinearLayout nested = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_hepa, null);
        if (nested != null) {
            _nestedView.addView(nested);

            TextView tv = (TextView) nested.findViewById(R.id.hepaHeader);
            tv.setText("Supply HEPA Model");

            // An empty description removes its row with GONE, so no blank line is left in the
            // section.
            String data = App.valueOrDefault(mValues, "SupplyFilterDesc", "");
            if (data.isEmpty()) {
                nested.findViewById(R.id.filterDesc).setVisibility(View.GONE);
            } else {
                tv = (TextView) nested.findViewById(R.id.filterDesc);
                tv.setText(data);
            }

            tv = (TextView) nested.findViewById(R.id.filterDepth);
            // Dimensions and rated flow are requested with 2 as the last argument, the rated
            // pressure drop below with 0.
            tv.setText(App.floatStringFromObject(mValues, "SupplyFilterDepth", 2));

            tv = (TextView) nested.findViewById(R.id.filterWidth);
            tv.setText(App.floatStringFromObject(mValues, "SupplyFilterWidth", 2));

            tv = (TextView) nested.findViewById(R.id.filterHeight);
            tv.setText(App.floatStringFromObject(mValues, "SupplyFilterHeight", 2));

            tv = (TextView) nested.findViewById(R.id.filterRatedFlow);
            tv.setText(App.floatStringFromObject(mValues, "SupplyFilterRatedFlow", 2));

            tv = (TextView) nested.findViewById(R.id.filterRatedDP);
            tv.setText(App.floatStringFromObject(mValues, "SupplyFilterRatedDP", 0));
        }
    }

    /**
     * Mirrors the supply section using the Exhaust keys. Because both share detail_hepa, a row
     * added to the layout needs filling in both methods.
     */
    private void buildExhaustHepaDetail(LinearLayout _nestedView) {
        LinearLayout nested = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_hepa, null);
        if (nested != null) {
            _nestedView.addView(nested);

            TextView tv = (TextView) nested.findViewById(R.id.hepaHeader);
            tv.setText("Exhaust HEPA Model");

            String data = App.valueOrDefault(mValues, "ExhaustFilterDesc", "");
            if (data.isEmpty()) {
                nested.findViewById(R.id.filterDesc).setVisibility(View.GONE);
            } else {
                tv = (TextView) nested.findViewById(R.id.filterDesc);
                tv.setText(data);
            }

            tv = (TextView) nested.findViewById(R.id.filterDepth);
            tv.setText(App.floatStringFromObject(mValues, "ExhaustFilterDepth", 2));

            tv = (TextView) nested.findViewById(R.id.filterWidth);
            tv.setText(App.floatStringFromObject(mValues, "ExhaustFilterWidth", 2));

            tv = (TextView) nested.findViewById(R.id.filterHeight);
            tv.setText(App.floatStringFromObject(mValues, "ExhaustFilterHeight", 2));

            tv = (TextView) nested.findViewById(R.id.filterRatedFlow);
            tv.setText(App.floatStringFromObject(mValues, "ExhaustFilterRatedFlow", 2));

            tv = (TextView) nested.findViewById(R.id.filterRatedDP);
            tv.setText(App.floatStringFromObject(mValues, "ExhaustFilterRatedDP", 0));
        }
    }

    /**
     * Looks up the record's Manufacturer value in the specs database. With no match, this section
     * is not added at all, whereas the other sections are added even when their values are empty.
     */
    private void buildManufacturerDetail(LinearLayout _nestedView) {
        Manufacturer data = App.mSpecsDb.getManufacturer(App.valueOrDefault(mValues, "Manufacturer", ""));
        if (data != null) {
            LinearLayout nested = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_manufacturer, null);
            if (nested != null) {
                _nestedView.addView(nested);

                TextView tv = (TextView) nested.findViewById(R.id.manufacturer);
                tv.setText(data.Manufacturer);

                tv = (TextView) nested.findViewById(R.id.website);
                tv.setText(data.WebSite);

                tv = (TextView) nested.findViewById(R.id.phone1);
                // Phone and fax are built from HTML with a tel: anchor, so the text carries a link
                // span to the number rather than plain text.
                tv.setText(Html.fromHtml("<html><body><a href='tel:" + data.Manufacturer_Phone1 + "'>" + data.Manufacturer_Phone1 + "</a></body></html>"));

                tv = (TextView) nested.findViewById(R.id.fax);
                tv.setText(Html.fromHtml("<html><body><a href='tel:" + data.Fax + "'>" + data.Fax + "</a></body></html>"));

                tv = (TextView) nested.findViewById(R.id.street1);
                tv.setText(data.Manufacturer_Street1);

                // An empty second street line is hidden so the address block closes up.
                if (data.Manufacturer_Street2.isEmpty()) {
                    nested.findViewById(R.id.street2).setVisibility(View.GONE);
                } else {
                    tv = (TextView) nested.findViewById(R.id.street2);
                    tv.setText(data.Manufacturer_Street2);
                }

                // Separators follow only non-empty parts: city A, state B, zip C give "A, B C"; an
                // empty city gives "B C"; an empty state gives "A, C".
                String address = data.Manufacturer_City;
                if (address != null && !address.isEmpty()) {
                    address += ", ";
                }
                address += data.Manufacturer_State;
                if (data.Manufacturer_State != null && !data.Manufacturer_State.isEmpty()) {
                    address += " ";
                }
                address += data.Manufacturer_Zip;

                tv = (TextView) nested.findViewById(R.id.cityStateZip);
                tv.setText(address);
            }
        }
    }

    /**
     * Builds two sections from the same detail_motor_lighting layout, motor then lighting, each a
     * header over four label and value rows. The copies and the activity layout share ids such as
     * header, so every lookup stays scoped to the copy being filled.
     */
    private void buildMotorLightingDetail(LinearLayout _nestedView) {
        LinearLayout
                nested = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_motor_lighting, null);

        String data;
        if (nested != null) {
            _nestedView.addView(nested);

            TextView tv = (TextView) nested.findViewById(R.id.header);
            tv.setText("Motor Information");

            tv = (TextView) nested.findViewById(R.id.labelOne);
            // A Blower value of Isolator, matched ignoring case, relabels the first two rows
            // Supply and Exhaust, while any other value keeps Blower Style and Motor Style. The
            // values shown are still the Blower and Motor fields either way.
            data = App.valueOrDefault(mValues, "Blower", "");
            tv.setText(data.compareToIgnoreCase("Isolator") == 0 ? "Supply" : "Blower Style");

            tv = (TextView) nested.findViewById(R.id.labelTwo);
            tv.setText(data.compareToIgnoreCase("Isolator") == 0 ? "Exhaust" : "Motor Style");

            tv = (TextView) nested.findViewById(R.id.labelThree);
            tv.setText("Capacitor");

            tv = (TextView) nested.findViewById(R.id.labelFour);
            tv.setText("Speed Control");


            tv = (TextView) nested.findViewById(R.id.dataOne);
            tv.setText(App.valueOrDefault(mValues, "Blower", ""));

            tv = (TextView) nested.findViewById(R.id.dataTwo);
            tv.setText(App.valueOrDefault(mValues, "Motor", ""));

            tv = (TextView) nested.findViewById(R.id.dataThree);
            tv.setText(App.valueOrDefault(mValues, "Capacitor", ""));

            tv = (TextView) nested.findViewById(R.id.dataFour);
            tv.setText(App.valueOrDefault(mValues, "SCR", ""));
        }

        // A second inflation gives the lighting section its own views; reusing the motor copy
        // would overwrite its rows.
        nested = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_motor_lighting, null);
        if (nested != null) {
            _nestedView.addView(nested);

            TextView tv = (TextView) nested.findViewById(R.id.header);
            tv.setText("Lighting Information");

            tv = (TextView) nested.findViewById(R.id.labelOne);
            tv.setText("Florescent Lamp Style");

            tv = (TextView) nested.findViewById(R.id.labelTwo);
            tv.setText("Florescent Ballast");

            tv = (TextView) nested.findViewById(R.id.labelThree);
            tv.setText("Ultraviolet Lamp Style");

            tv = (TextView) nested.findViewById(R.id.labelFour);
            tv.setText("Ultraviolet Lamp Ballast");


            tv = (TextView) nested.findViewById(R.id.dataOne);
            tv.setText(App.valueOrDefault(mValues, "FLLamp", ""));

            tv = (TextView) nested.findViewById(R.id.dataTwo);
            tv.setText(App.valueOrDefault(mValues, "FlBallast", ""));

            tv = (TextView) nested.findViewById(R.id.dataThree);
            tv.setText(App.valueOrDefault(mValues, "UVLamp", ""));

            tv = (TextView) nested.findViewById(R.id.dataFour);
            tv.setText(App.valueOrDefault(mValues, "UVBallast", ""));
        }
    }

    /**
     * Reuses the motor and lighting layout for a single value, leaving only the header and the
     * first value row visible.
     */
    private void buildPrefilterDetail(LinearLayout _nestedView) {
        LinearLayout
                nested = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_motor_lighting, null);

        if (nested != null) {
            _nestedView.addView(nested);
            TextView tv = (TextView) nested.findViewById(R.id.header);
            tv.setText("Prefilter Information");

            tv = (TextView) nested.findViewById(R.id.dataOne);
            tv.setText(App.valueOrDefault(mValues, "Prefilter", ""));

            // hide the unused rows
            nested.findViewById(R.id.labelOne).setVisibility(View.GONE);
            nested.findViewById(R.id.labelTwo).setVisibility(View.GONE);
            nested.findViewById(R.id.labelThree).setVisibility(View.GONE);
            nested.findViewById(R.id.labelFour).setVisibility(View.GONE);
            nested.findViewById(R.id.dataTwo).setVisibility(View.GONE);
            nested.findViewById(R.id.dataThree).setVisibility(View.GONE);
            nested.findViewById(R.id.dataFour).setVisibility(View.GONE);
        }
    }

    /**
     * Inflates and appends the layout without setting any of its views, so only what the layout
     * itself holds is shown; the downflow and certification methods below work the same way.
     */
    private void buildIsolatorParticle(LinearLayout _nestedView) {
        LinearLayout
                nested = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_isolator_particle, null);

        if (nested != null) {
            _nestedView.addView(nested);
        }
    }

    private void buildIsolatorDownflow(LinearLayout _nestedView) {
        LinearLayout
                nested = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_isolator_downflow, null);

        if (nested != null) {
            _nestedView.addView(nested);
        }
    }

    private void buildIsolatorCertification(LinearLayout _nestedView) {
        LinearLayout
                nested = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_isolator_certification, null);

        if (nested != null) {
            _nestedView.addView(nested);
        }
    }

    private void buildIsolatorExhaust(LinearLayout _nestedView) {

    }
}
