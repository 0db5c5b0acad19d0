/*
 * Drill-down list screen that walks the user from cabinet type to manufacturer, model, sash height
 * and specification, then opens the detail screen. Each level is a new instance of this activity,
 * started with a view_type extra and the value just picked; the picked values live in static
 * fields, so deeper instances see every earlier choice. On creation it reads saved state and
 * intent extras and verifies the subscription through a Parse cloud function at most once a day;
 * only after that does GetCetaView fill the list from the local specs database. The cabinet level
 * is the root: it can check the server for newer spec data, reload all of it and load the
 * manufacturer table, and Back is ignored there. Model and sash levels with a single entry skip
 * ahead on their own and finish on their next resume.
 */
package com.dalbetec.ceta.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.dalbetec.ceta.App;
import com.dalbetec.ceta.R;
import com.dalbetec.ceta.model.CetaListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CetaListActivity extends BaseActivity
{
    /**
     * View type codes sent as the view_type extra, running from the root (1) to the detail screen
     * (6); each names the level a screen shows.
     */
    public static final int ViewTypeCabinet = 1;
    public static final int ViewTypeManufacturer = 2;
    public static final int ViewTypeModel = 3;
    public static final int ViewTypeSpecification = 4;
    public static final int ViewTypeSash = 5;
    public static final int ViewTypeDetail = 6;

    /**
     * Number of rows the current level found; onResume finishes the screen when this is 1 at the
     * model or sash level.
     */
    private int  _listCount;
    private int  _type;
    /**
     * Static so the specification screen can read the count found by the sash screen before it;
     * under 2 means that sash screen skipped ahead.
     */
    private static int _sashCount;
    /**
     * Set from the startup extra; it lets the cabinet level ask the server whether its spec data
     * is newer than the local copy.
     */
    private boolean mStartupCheck;
    /**
     * Set from the refresh extra, or by the startup check, and makes the cabinet level reload all
     * spec data.
     */
    private boolean mRefresh;

    /**
     * The choices made so far are static, so every instance in the process shares them, and an
     * instance overwrites only those its extras carry. mLastRemoteUpdate holds the server's newest
     * update day from the startup check.
     */
    private static String mCabinetType, mManufacturer, mModel, mSash, mSpecification, mLastRemoteUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before getExtras, because the subscription check can call
        // GetCetaView synchronously, and GetCetaView looks up views in this layout.
        setContentView(R.layout.activity_main);

        getExtras(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // The choices are saved per instance because the static copies are lost when the process
        // is killed.
        savedInstanceState.putInt("list_count", _listCount);
        savedInstanceState.putInt("type", _type);
        savedInstanceState.putString("cabinet", mCabinetType);
        savedInstanceState.putString("manufacturer", mManufacturer);
        savedInstanceState.putString("model", mModel);
        savedInstanceState.putString("sash", mSash);
        savedInstanceState.putString("specification", mSpecification);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // For keys the bundle lacks, getInt yields 0 and getString yields null.
        _listCount = savedInstanceState.getInt("list_count");
        _type = savedInstanceState.getInt("type");
        mCabinetType = savedInstanceState.getString("cabinet");
        mManufacturer = savedInstanceState.getString("manufacturer");
        mModel = savedInstanceState.getString("model");
        mSash = savedInstanceState.getString("sash");
        mSpecification = savedInstanceState.getString("specification");

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Example: a model list with one model starts the sash screen, and this screen's next
        // onResume sees a count of 1 at the model level and finishes, so Back from sash lands on
        // the manufacturer list.
        if (_listCount == 1 && _type != ViewTypeManufacturer && _type != ViewTypeCabinet && _type != ViewTypeSpecification) {
            this.finish();
        }
    }

    private void getExtras(Bundle savedInstanceState)
    {
        // A restarted process starts the statics empty: the saved choices come back before the query.
        if (savedInstanceState != null) onRestoreInstanceState(savedInstanceState);
        // Extras are applied after the saved state, so a value passed in the intent wins over a
        // restored one; an absent or null extra leaves the current static value unchanged.
        Bundle extras = getIntent().getExtras();

        if(extras !=null) {
            mRefresh = extras.getBoolean("refresh");
            mStartupCheck = extras.getBoolean("startup");
            // getInt returns 0 when view_type is absent; 0 matches no level, so GetCetaView then
            // shows nothing.
            _type = extras.getInt("view_type");

            String value = extras.getString("cabinet_type");
            if (value != null) mCabinetType = value;

            value = extras.getString("manufacturer");
            if (value != null) mManufacturer = value;

            value = extras.getString("model");
            if (value != null) mModel = value;

            value = extras.getString("sash");
            if (value != null) mSash = value;

            value = extras.getString("specification");
            if (value != null) mSpecification = value;

            // Only an intent that carries extras reaches the subscription check, which is the sole
            // path to GetCetaView.
            checkSubscription();
        }
    }


    private void checkSubscription()
    {
        // When App.CheckUser returns false, this screen loads no list.
        if (!App.CheckUser(this)) {
            return;
        }

        // yyyyMMdd strings are fixed-width digits, so comparing them as strings orders them like
        // dates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String today = sdf.format(new Date());


        String lastCheck = App.getSetting(this, "lastSubscriptionCheck", "");
        if (lastCheck.isEmpty() || !lastCheck.equals(today)) {
            // Today is stored before the call is made, so every later screen that day takes the
            // else branch and loads at once, even if this call fails or is still running.
            App.saveSetting(this, "lastSubscriptionCheck", today);

            HashMap<String, Object> params = App.GetSessionInfo(this);
            // With no session info, neither the list nor the configuration screen is opened.
            if (params != null) {
                ParseCloud.callFunctionInBackground("getSubscription", params, new FunctionCallback<Map<String, Object>>() {
                    public void done(Map<String, Object> map, ParseException e) {
                        if (e == null) {
                            // bdf formats the end date in the device's time zone before the
                            // comparison.
                            Date endDate = (Date) map.get("current_period_ends_at");
                            SimpleDateFormat bdf = new SimpleDateFormat("yyyyMMdd");
                            String strEndDate = bdf.format(endDate);
                            String strToday = bdf.format(new Date());

                            App.saveSetting(CetaListActivity.this, "SubscriptionEndDate", strEndDate);
                            // The end day must be strictly later than today; an end day equal to
                            // today compares as 0 and falls through to configuration.
                            if (strEndDate != null && strEndDate.compareTo(strToday) > 0) {
                                CetaListActivity.this.GetCetaView();
                                return;
                            }
                        }

                        // Reached on a cloud error or an expired subscription, and this screen
                        // stays open underneath.
                        Intent intent = new Intent(CetaListActivity.this, ConfigurationActivity.class);
                        CetaListActivity.this.startActivity(intent);

                    }
                });
            }

        }
        else {
            // Subscription already checked today
            GetCetaView();
        }
    }




    private void GetCetaView()
    {
        TextView header = (TextView)findViewById(R.id.header);
        TextView message = (TextView)findViewById(R.id.message);
        ListView listView = (ListView)findViewById(R.id.main_list);
        ArrayList<CetaListItem> list;
        CetaListAdapter adapter;
        Button backButtonView = (Button)findViewById(R.id.backButton);

        switch (_type) {
            // An unknown type shares the empty detail case and leaves the layout's default text
            // and list.
            default:
            case ViewTypeDetail:
                break;

            case ViewTypeSash:
                header.setText(this.getString(R.string.header_sash));
                message.setText(this.getString(R.string.select_sash));
                // Sash heights come from the WAOHeight column; the call passes the chosen cabinet
                // type, manufacturer and model and an empty sash.
                list = App.mSpecsDb.getDistinctValues("WAOHeight", mCabinetType, mManufacturer, mModel, "", false);

                _listCount = list.size();
                _sashCount = list.size();
                // With one height, the specification level opens directly with that height as its
                // sash and no list is shown here.
                if (_listCount == 1) {
                    this.StartListActivity(list.get(0), ViewTypeSpecification);
                }
                else {
                    // "No Sash Height" is the text shown for a row whose name App.valueOrDefault
                    // replaces.
                    adapter = new CetaListAdapter(this, R.layout.list_row, list.toArray(new CetaListItem[list.size()]), "No Sash Height");

                    listView.setAdapter(adapter);
                    listClickListener(listView, adapter, ViewTypeSpecification);
                }
                backButtonView.setVisibility(View.VISIBLE);
                backButtonView.setText(R.string.model);
                break;

            case ViewTypeSpecification:
                header.setText(this.getString(R.string.header_specification));
                message.setText(this.getString(R.string.select_specification));
                // Unlike the other levels, this call passes the chosen sash and true as its last
                // argument, and a tapped row opens DetailActivity.
                list = App.mSpecsDb.getDistinctValues("Manufacturer", mCabinetType, mManufacturer, mModel, mSash, true);

                _listCount = list.size();
                adapter = new CetaListAdapter(this, R.layout.list_row, list.toArray(new CetaListItem[list.size()]), "No Value");

                listView.setAdapter(adapter);
                listClickListener(listView, adapter, ViewTypeDetail);

                backButtonView.setVisibility(View.VISIBLE);
                // A sash count under 2 means the sash screen skipped ahead and finished, so Back
                // returns toward the model level and the label says so.
                if (_sashCount < 2) {
                    backButtonView.setText(R.string.model);
                }
                else {
                    backButtonView.setText(R.string.sash);
                }
                break;

            case ViewTypeModel:
                header.setText(this.getString(R.string.header_model));
                message.setText(this.getString(R.string.select_model));
                list = App.mSpecsDb.getDistinctValues("Model", mCabinetType, mManufacturer, "", "", false);

                _listCount = list.size();
                // A single model skips straight to its sash level, as sash does with its
                // specification level.
                if (_listCount == 1) {
                    this.StartListActivity(list.get(0), ViewTypeSash);
                }
                else {
                    adapter = new CetaListAdapter(this, R.layout.list_row, list.toArray(new CetaListItem[list.size()]), "");

                    listView.setAdapter(adapter);
                    listClickListener(listView, adapter, ViewTypeSash);
                }
                backButtonView.setVisibility(View.VISIBLE);
                backButtonView.setText(R.string.manufacturer);
                break;

            case ViewTypeManufacturer:
                header.setText(this.getString(R.string.header_manufacturer));
                message.setText(this.getString(R.string.select_manufacturer));
                // The manufacturer level never skips ahead, even with one entry, and onResume does
                // not finish it.
                list = App.mSpecsDb.getDistinctValues("Manufacturer", mCabinetType, "", "", "", false);

                _listCount = list.size();
                adapter = new CetaListAdapter(this, R.layout.list_row, list.toArray(new CetaListItem[list.size()]), "");

                listView.setAdapter(adapter);
                listClickListener(listView, adapter, ViewTypeModel);

                backButtonView.setVisibility(View.VISIBLE);
                backButtonView.setText(R.string.cabinet);
                break;

            case ViewTypeCabinet:
                header.setText(this.getString(R.string.header_type));
                message.setText(this.getString(R.string.select_type));

                // The cached App.mCabinetTypes are shown at once; when the cache is empty, no
                // adapter is set and the list waits for a reload.
                if (App.mCabinetTypes.size() > 0) {
                    adapter = new CetaListAdapter(this, R.layout.list_row, App.mCabinetTypes.toArray(new CetaListItem[App.mCabinetTypes.size()]), "");
                    listView.setAdapter(adapter);
                    listClickListener(listView, adapter, ViewTypeManufacturer);
                }
                _listCount = App.mCabinetTypes.size();
                // The cabinet level is the root, so it hides its back button.
                backButtonView.setVisibility(View.GONE);

                // A refresh request skips the update check and reloads at once.
                if (mRefresh) {
                    getCabinetTypes();
                }
                else if (mStartupCheck) {
                    // Check if data needs to be refreshed
                    final ProgressBar progress = (ProgressBar)findViewById(R.id.progressBar);
                    progress.setVisibility(View.VISIBLE);

                    // Only the most recently updated specdata row is fetched; its update day
                    // stands for the table's latest change.
                    ParseQuery<ParseObject> query = ParseQuery.getQuery("specdata");
                    query.setLimit(1);
                    query.orderByDescending("updatedAt");
                    query.getFirstInBackground(new GetCallback<ParseObject>() {
                        @Override
                        public void done(ParseObject parseObject, ParseException e) {
                            progress.setVisibility(View.INVISIBLE);

                            String lastLocalUpdate = App.getSetting(CetaListActivity.this, "LastUpdated", null);
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                            if (e == null && parseObject != null) {
                                Date remoteDate = parseObject.getUpdatedAt();
                                mLastRemoteUpdate = df.format(remoteDate);
                                App.Log(String.format("RemoteDate: %s, LocalDate: %s", mLastRemoteUpdate, lastLocalUpdate));

                                // A reload happens when nothing was stored before, or when the
                                // server day sorts after the stored day; the same day does not
                                // reload.
                                if (lastLocalUpdate == null || mLastRemoteUpdate.compareTo(lastLocalUpdate) > 0) {
                                    mRefresh = true;
                                }
                            }
                            else {
                                App.Log(e.getLocalizedMessage());
                                App.showAlert(CetaListActivity.this, CetaListActivity.this.getString(R.string.no_internet), CetaListActivity.this.getString(R.string.failure_to_connect), "OK", null, null);
                            }

                            // On a failed check mRefresh stays false, so no reload follows. It is
                            // cleared before reloading so the flag does not stay set.
                            if (mRefresh) {
                                mRefresh = false;
                                getCabinetTypes();
                            }
                        }
                    });
                }

                // Load a local copy of the manufacturers
                if (App.mManufacturers.size() == 0) {
                    ParseQuery<ParseObject> query = ParseQuery.getQuery("Manufacturer");
                    query.setLimit(1000);
                    query.orderByAscending("Manufacturer");
                    query.findInBackground(new FindCallback<ParseObject>() {
                        public void done(List<ParseObject> objects, ParseException e) {
                            // Errors are not inspected; only a non-null result is stored.
                            if (objects != null) {
                                App.Log(String.format("Loaded manufacturers from server: %d", objects.size()));
                                App.mSpecsDb.storeManufacturers(objects);
                                // Re-checked after the async query, so a list that was filled in
                                // the meantime is kept.
                                if (App.mManufacturers.size() == 0) {
                                    App.mManufacturers = App.mSpecsDb.getManufacturers();
                                }
                            }
                        }
                    });
                }
                break;
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }



    private void getCabinetTypes()
    {
        // The loading dialog stays up until the query returns, whether it succeeds or fails.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Loading")
                .setMessage(R.string.loading_message).create();
        dialog.show();

        ParseQuery query = ParseQuery.getQuery("specdata");
        // One call fetches at most 1000 specdata rows, and only those are stored.
        query.setLimit(1000);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> parseObjects, ParseException e) {

                dialog.dismiss();
                // On failure the dialog is already gone, and the screen keeps its old cached list.
                if (parseObjects != null) {
                    // The rows are stored locally first, so the cabinet types derived next, and
                    // every deeper level, read the new data.
                    App.mSpecsDb.storeData(parseObjects);
                    App.mCabinetTypes = App.mSpecsDb.getDistinctValues("CabinetType", "", "", "", "", false);

                    App.Log("Got cabinet types");

                    final ListView listView = (ListView)findViewById(R.id.main_list);
                    // Stores the server day noted by the startup check, so the next check reloads
                    // only when the server has a newer day; only that check sets
                    // mLastRemoteUpdate.
                    App.saveSetting(CetaListActivity.this, "LastUpdated", mLastRemoteUpdate);
                    CetaListAdapter adapter = new CetaListAdapter(CetaListActivity.this, R.layout.list_row, App.mCabinetTypes.toArray(new CetaListItem[App.mCabinetTypes.size()]), "");
                    listView.setAdapter(adapter);
                    listClickListener(listView, adapter, ViewTypeManufacturer);
                    CetaListActivity.this.finish();
                }
            }
        });

    }






    /**
     * viewType is fixed when the listener is bound and names the level to open next; the tapped
     * row supplies the value for that level.
     */
    private void listClickListener(ListView listView, final CetaListAdapter adapter, final int viewType)
    {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                CetaListItem item = adapter.getItem(position);
                StartListActivity(item, viewType);
            }
        });
    }




    /**
     * Each list case starts a new instance at viewType and sends the tapped row's name under the
     * key of the level it was picked from. A cabinet row opens manufacturers with cabinet_type, a
     * manufacturer row opens models with manufacturer, a model row opens sash with model, and a
     * sash row opens specifications with sash. The detail case instead sends the row's objectId as
     * specification.
     */
    private void StartListActivity(CetaListItem item, int viewType)
    {
        Intent listIntent, detailIntent;

        switch (viewType) {
            default:
                break;

            case ViewTypeCabinet:
                listIntent = new Intent(CetaListActivity.this, CetaListActivity.class);
                listIntent.putExtra("view_type", viewType);
                listIntent.putExtra("", "");
                startActivity(listIntent);
                break;

            case ViewTypeDetail:
                detailIntent = new Intent(CetaListActivity.this, DetailActivity.class);
                detailIntent.putExtra("specification", item.objectId);
                startActivity(detailIntent);
                break;

            case ViewTypeSpecification:
                listIntent = new Intent(CetaListActivity.this, CetaListActivity.class);
                listIntent.putExtra("view_type", viewType);
                listIntent.putExtra("sash", item.Name);
                startActivity(listIntent);
                break;

            case ViewTypeSash:
                listIntent = new Intent(CetaListActivity.this, CetaListActivity.class);
                listIntent.putExtra("view_type", viewType);
                listIntent.putExtra("model", item.Name);
                startActivity(listIntent);
                break;

            case ViewTypeModel:
                listIntent = new Intent(CetaListActivity.this, CetaListActivity.class);
                listIntent.putExtra("view_type", viewType);
                listIntent.putExtra("manufacturer", item.Name);
                startActivity(listIntent);
                break;

            case ViewTypeManufacturer:
                listIntent = new Intent(CetaListActivity.this, CetaListActivity.class);
                listIntent.putExtra("view_type", viewType);
                listIntent.putExtra("cabinet_type", item.Name);
                startActivity(listIntent);
                break;

        }
    }




    /**
     * Called from the 'Back' button in the activity's header.
     *
     * @param view The view of the header control that was clicked.
     */
    public void clickBack(View view)
    {
        // On the cabinet root Back does nothing, so the user cannot leave the list that way.
        if (_type != ViewTypeCabinet) {
            this.finish();
        }
    }


    @Override
    public void onBackPressed()
    {
        // super is not called, so on the cabinet level the system Back key is ignored instead of
        // closing the screen.
        if (_type != ViewTypeCabinet) {
            this.finish();
        }
    }


}
