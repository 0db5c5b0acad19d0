/*
 * Tests the local spec database App.mSpecsDb directly, using rows built by TestSupport.parseObject
 * in the form the server sends, together with the adapter that draws its list rows. A second test
 * calls activateUser against the test server and checks both the screen it opens and the user row
 * it changes.
 */
package com.dalbetec.ceta;

import static com.dalbetec.ceta.TestSupport.parseObject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalbetec.ceta.activities.CetaListActivity;
import com.dalbetec.ceta.activities.CetaListAdapter;
import com.dalbetec.ceta.model.CetaListItem;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The local database's list rules, and its public activateUser call.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecsDbTest {

    @Test
    public void noMatchGivesABlankRowThatShowsTheDefaultTextButNoCabinetType() {
        // Both the stored RecordID and the manufacturer filter below contain an apostrophe. The
        // query has to take that value, and the stored text has to read back unchanged.
        App.mSpecsDb.storeData(Collections.singletonList(parseObject("specdata", "s1",
                "CabinetType", "Class II", "Manufacturer", "Acme", "Model", "X", "RecordID", "R'1")));
        // The activity gives the adapter and activateUser a context.
        CetaListActivity activity = Robolectric.buildActivity(CetaListActivity.class).setup().get();

        // No row has type Class III, so this call gives an empty list.
        assertTrue(App.mSpecsDb.getDistinctValues("CabinetType", "Class III", "", "", "", false).isEmpty());
        // Here the filter also matches nothing, but the result is one row with an empty objectId.
        ArrayList<CetaListItem> rows = App.mSpecsDb.getDistinctValues("Manufacturer", "Class II", "O'Brien", "", "", true);
        assertEquals(1, rows.size());
        assertEquals("", rows.get(0).objectId);

        // The adapter is given "No Value" as its default text, which the blank row shows while its
        // subItem is hidden.
        CetaListAdapter adapter = new CetaListAdapter(activity, R.layout.list_row,
                rows.toArray(new CetaListItem[0]), "No Value");
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("No Value", ((TextView) row.findViewById(R.id.item)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.subItem).getVisibility());
        assertEquals("R'1", App.mSpecsDb.getSpecification("s1").RecordID);
    }

    @Test
    public void activateUserRunsTheCloudFunctionThenOpensTheList() throws Exception {
        // A signed-in paid user whose subscription check is already recorded for today.
        ParseUser user = TestSupport.passedCheck();
        CetaListActivity activity = Robolectric.buildActivity(CetaListActivity.class).setup().get();

        App.mSpecsDb.activateUser(activity, user.getObjectId());

        // The cloud function answers in the background, so the test polls for the started list. It
        // then reads the user row with the master key to see active set.
        Intent list = TestSupport.awaitStarted(activity);
        assertEquals(CetaListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(CetaListActivity.ViewTypeCabinet, list.getIntExtra("view_type", 0));
        assertTrue(TestSupport.master("GET", "users/" + user.getObjectId(), null).getBoolean("active"));
    }
}
