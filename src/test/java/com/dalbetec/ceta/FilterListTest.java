/*
 * A single Robolectric test of the filter list in AppActivity. It stores three specs, waits until
 * the list shows all three and refreshing has stopped, and checks their order and lines. It then
 * types words to narrow the list, taps a row to open the detail, and starts the swipe-to-refresh
 * listener directly to see the spinner stop.
 */
package com.dalbetec.ceta;

import static com.dalbetec.ceta.TestSupport.parseObject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbetec.ceta.activities.DetailActivity;
import com.dalbetec.ceta.ui.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The filter list: every stored spec, narrowed by the words typed.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterListTest {

    private static String line(RecyclerView recycler, int position, int id) {
        // getChildAt matches adapter positions here because the few rows are all laid out with
        // none scrolled off.
        return ((TextView) recycler.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void everySpecIsListedTypedWordsNarrowItAndATapOpensTheDetail() throws Exception {
        App.mSpecsDb.storeData(Arrays.asList(
                parseObject("specdata", "s1", "CabinetType", "Class II", "Manufacturer", "Nordic", "Model", "Z", "RecordID", "R3", "SerialNoStart", "all", "SerialNoEnd", "All"),
                parseObject("specdata", "s2", "CabinetType", "Class II", "Manufacturer", "Acme", "Model", "Y", "RecordID", "R2", "SerialNoStart", "1", "SerialNoEnd", "5"),
                parseObject("specdata", "s3", "CabinetType", "Class II", "Manufacturer", "Acme", "Model", "X", "RecordID", "R1", "SerialNoStart", "all", "SerialNoEnd", "all")));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeToRefresh);
        // The list fills in the background, so the test waits for all three rows and for
        // refreshing to stop.
        TestSupport.waitFor(() -> recycler.getChildCount() == 3 && !swipe.isRefreshing());

        // Listed by manufacturer and then model, Acme X, Acme Y, Nordic Z, although they were
        // stored in another order.
        assertEquals("Acme", line(recycler, 0, R.id.line1));
        assertEquals("X", line(recycler, 0, R.id.line2));
        assertEquals("R1 (Serial: All)", line(recycler, 0, R.id.line3));
        // Numeric serial bounds show as a range, here 1 - 5.
        assertEquals("R2 (Serial: 1 - 5)", line(recycler, 1, R.id.line3));

        ((EditText) activity.findViewById(R.id.filterBy)).setText(" z  y ");
        TestSupport.waitFor(() -> recycler.getChildCount() == 2);
        assertEquals("Y", line(recycler, 0, R.id.line2));
        assertEquals("Nordic", line(recycler, 1, R.id.line1));

        // Row 1 is Nordic Z, stored as s1.
        recycler.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s1", detail.getStringExtra("specification"));

        swipe.setRefreshing(true);
        // The listener is private in SwipeRefreshLayout, so it is read by reflection and called
        // the way a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertFalse(swipe.isRefreshing());
    }
}
