/*
 * Keeps a local SQLite copy of specification and manufacturer records pulled from Parse and
 * answers list and detail lookups from it. The constructor caches the declared fields of
 * Specification and Manufacturer. createDataBase must run next: it opens the file into the static
 * mDatabase, first creating the specdata and Manufacturers tables if the file is missing.
 * storeData and storeManufacturers replace each table's contents with the ParseObjects given, and
 * the get methods copy columns back into model objects by name. The context, database and field
 * arrays are static, so all instances share them and each constructor call overwrites them.
 */
package com.dalbetec.ceta.model;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.dalbetec.ceta.App;
import com.dalbetec.ceta.activities.CetaListActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecsDb extends SQLiteOpenHelper {

    /**
     * Shared by all instances and set only in createDataBase. While it is null, every query method
     * returns null or an empty list and the store methods do nothing; close closes it but leaves
     * the reference set.
     */
    private static SQLiteDatabase mDatabase;
    private static String DB_NAME = "Specs";
    private static final int DB_VERSION = 1;
    private static Context mContext;
    /**
     * Taken from getDeclaredFields, which includes non-public fields. Names are filtered against
     * objectid and $change before they become column names.
     */
    private static Field[] DB_FIELDS;
    private static Field[] MFG_FIELDS;

    public SpecsDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
        DB_FIELDS = Specification.class.getDeclaredFields();
        MFG_FIELDS = Manufacturer.class.getDeclaredFields();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        App.Log("onUpgrade called for SQLiteDatabase");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        App.Log("onCreate called for SQLiteDatabase");
    }

    /**
     * Reports whether the database file exists and opens read-only. An SQLiteException while
     * opening is swallowed and counts as missing, and the probe connection is closed before
     * returning.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        try {
            String myPath = mContext.getDatabasePath(DB_NAME).getPath();
            File dbFile = new File(myPath);

            if (dbFile.exists()) {
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            }
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }

    public void createDataBase() {
        boolean dbExists = checkDataBase();

        String filePath = mContext.getDatabasePath(DB_NAME).getPath();

        if (!dbExists) {
            // Makes SQLiteOpenHelper create the empty file, calling onCreate, so the openDatabase
            // below finds it.
            this.getReadableDatabase();
            mDatabase = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);

            // Adds one text column per Specification field, e.g. fields ObjectId, RecordID and
            // Model give "create table specdata (ObjectId text,RecordID text,Model text);".
            String query = "create table specdata (ObjectId text";

            for (Field f : DB_FIELDS) {
                if (!f.getName().equalsIgnoreCase("objectid") && !f.getName().equalsIgnoreCase("$change")) {
                    query += "," + f.getName() + " text";
                }
            }
            query += ");";
            mDatabase.execSQL(query);

            // These columns are written out by hand, not built from MFG_FIELDS, so they must keep
            // matching Manufacturer's field names, which storeManufacturers and getManufacturer
            // rely on.
            query = "create table Manufacturers (ObjectId text, Manufacturer text, Manufacturer_Street1 text, Manufacturer_Street2 text, Manufacturer_City text, Manufacturer_State text, Manufacturer_Zip text, WebSite text, Manufacturer_Phone1, Fax text, Manufacturer_Contact1_Email text, Comments text)";
            mDatabase.execSQL(query);
        } else {
            // open database
            mDatabase = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    @Override
    public synchronized void close() {
        if (mDatabase != null) {
            mDatabase.close();
        }

        super.close();
    }

    /**
     * Returns the first row with the given ObjectId, or null when there is none, the database is
     * not open, or copying throws. A null objectId puts the text null inside the quotes, so it
     * matches only an ObjectId stored as that text.
     */
    public Specification getSpecification(String objectId) {
        Specification row = null;

        if (mDatabase != null) {
            String queryString = "select * from specdata where ObjectId = '" + (objectId != null ? EscapeString(objectId) : null) + "'";
            Cursor cursor = mDatabase.rawQuery(queryString, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        row = new Specification();
                        int i = 0;

                        row.ObjectId = cursor.getString(i);
                        String columns[] = cursor.getColumnNames();
                        i=0;
                        for (String column : columns) {
                            // Column i is read by position, matching getColumnNames order. Names
                            // with no public field of the same spelling are printed by setValue
                            // and skipped.
                            row.setValue(row, column, cursor.getString(i));
                            i++;
                        }
                    } catch (Exception e) {
                        App.Log(String.format("Exception getting specification: %s", e.getMessage()));
                        row = null;
                    }
                }

                cursor.close();
            }
        }

        return row;
    }

    /**
     * Loads only the six columns the list needs, sorted by manufacturer, model, record and serial
     * range, so every other field stays null. Any exception ends the read and returns the rows
     * gathered so far.
     */
    public ArrayList<Specification> getSpecificationList() {
        ArrayList<Specification> rows = new ArrayList<Specification>();
        Cursor cursor = null;

        if (mDatabase != null) {
            try {
                String queryString = "select ObjectId, Manufacturer, Model, RecordID, SerialNoStart, SerialNoEnd from specdata order by Manufacturer, Model, RecordID, SerialNoStart, SerialNoEnd";
                cursor = mDatabase.rawQuery(queryString, null);
                while (cursor.moveToNext()) {
                    Specification spec = new Specification();
                    for (String column : cursor.getColumnNames()) {
                        spec.setValue(spec, column, cursor.getString(cursor.getColumnIndex(column)));
                    }

                    rows.add(spec);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return rows;
    }

    /**
     * Copies columns by position, so each index must match its place in the select list below.
     */
    public ArrayList<Manufacturer> getManufacturers() {
        ArrayList<Manufacturer> rows = new ArrayList<Manufacturer>();

        if (mDatabase != null) {
            String queryString = "select ObjectId, Manufacturer, Manufacturer_Street1, Manufacturer_Street2, Manufacturer_City, Manufacturer_State, Manufacturer_Zip, WebSite, Manufacturer_Phone1, Fax, Manufacturer_Contact1_Email, Comments from Manufacturers order by Manufacturer";
            Cursor cursor = mDatabase.rawQuery(queryString, null);

            while (cursor.moveToNext()) {
                Manufacturer row = new Manufacturer();

                row.ObjectId = cursor.getString(0);
                row.Manufacturer = cursor.getString(1);
                row.Manufacturer_Street1 = cursor.getString(2);
                row.Manufacturer_Street2 = cursor.getString(3);
                row.Manufacturer_City = cursor.getString(4);
                row.Manufacturer_State = cursor.getString(5);
                row.Manufacturer_Zip = cursor.getString(6);
                row.WebSite = cursor.getString(7);
                row.Manufacturer_Phone1 = cursor.getString(8);
                row.Fax = cursor.getString(9);
                row.Manufacturer_Contact1_Email = cursor.getString(10);
                row.Comments = cursor.getString(11);

                rows.add(row);
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return rows;
    }
    
    /**
     * Returns the first manufacturer whose name matches exactly, or null. The name must not be
     * null: EscapeString would throw outside the try and the exception would reach the caller.
     */
    public Manufacturer getManufacturer(String name) {
        Manufacturer row = null;

        if (mDatabase != null) {
            String queryString = "select * from Manufacturers where Manufacturer = '" + EscapeString(name) + "'";
            Cursor cursor = mDatabase.rawQuery(queryString, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        row = new Manufacturer();
                        int i=0;
                        String [] columns = cursor.getColumnNames();
                        for (String column : columns) {
                        	if (column != "$change") {
                            	row.setValue(row, column, cursor.getString(i));
                        	}
                        	i++;
                        }
                    } catch (Exception e) {
                        App.Log(String.format("Exception getting manufacturer: %s", e.getMessage()));
                        row = null;
                    }
                }

                cursor.close();
            }
        }

        return row;
    }
    
    /**
     * Lists the distinct values of fieldName among rows with a non-empty CabinetType. Each
     * non-empty level narrows the rows: level one matches CabinetType, two Manufacturer, three
     * Model, four WAOHeight, and each one used is added to the GROUP BY. With addDescription the
     * record and serial columns are selected and grouped as well. fieldName goes into the SQL
     * unescaped, so it must be a column name.
     */
    public ArrayList<CetaListItem> getDistinctValues(String fieldName, String levelOneValue, String levelTwoValue, String levelThreeValue, String levelFourValue, boolean addDescription) {
        ArrayList<CetaListItem> rows = new ArrayList<CetaListItem>();
        
        if (mDatabase != null) {
            // objectid is not grouped, so SQLite takes it from one of the rows in each group.
            String queryString = "select count(*), objectid, " + fieldName;
            String groupBy=" group by " + fieldName;

            if (addDescription) {
                queryString += ",RecordID,SerialNoStart,SerialNoEnd";
                groupBy += ",RecordID,SerialNoStart,SerialNoEnd"; 
            }

            queryString += " from specdata where length(CabinetType) > 0 ";
            // Each of these conditions tests the escaped literal, not a column. Its branch already
            // requires a non-empty value, so the condition holds and the rows returned stay the
            // same.
            if (levelTwoValue != null && levelTwoValue.length() > 0 && fieldName.equalsIgnoreCase("manufacturer")) {
                queryString += " and length('" + EscapeString(levelTwoValue) + "') > 0 ";
            } else if (levelThreeValue != null && levelThreeValue.length() > 0 && fieldName.equalsIgnoreCase("model")) {                    
                queryString += " and length('" + EscapeString(levelThreeValue) + "') > 0 ";
            }  else if (levelFourValue != null && levelFourValue.length() > 0 && fieldName.equalsIgnoreCase("waoheight")) {                  
                queryString += " and length('" + EscapeString(levelFourValue) + "') > 0 ";
            }
            
            if (levelOneValue != null && levelOneValue.length() > 0) {
                queryString += " and CabinetType = '" + EscapeString(levelOneValue) + "'";
                groupBy += ",CabinetType";
            } 
            
            if (levelTwoValue != null && levelTwoValue.length() > 0){
                queryString += " and Manufacturer = '" + EscapeString(levelTwoValue) + "'";
                groupBy += ",Manufacturer";
            }
            
            if (levelThreeValue != null && levelThreeValue.length() > 0){
                queryString += " and Model = '" + EscapeString(levelThreeValue) + "'";
                groupBy += ",Model";
            }
            
            if (levelFourValue != null && levelFourValue.length() > 0) {
                queryString += " and WAOHeight = '" + EscapeString(levelFourValue) + "'";
                groupBy += ",WAOHeight";
            }
            
            // E.g. fieldName Model, level one Hood and level two Acme give "... where
            // length(CabinetType) > 0  and CabinetType = 'Hood' and Manufacturer = 'Acme' group by
            // Model,CabinetType,Manufacturer order by Model".
            queryString = queryString + groupBy + " order by " + fieldName;
            Cursor cursor = mDatabase.rawQuery(queryString, null);
            // When nothing matches, one item with an empty id and name is returned, except for the
            // cabinettype list, which stays empty.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CetaListItem item = new CetaListItem();
                    
                    if (addDescription) {
                        // Columns 3 to 5 exist only because addDescription selected RecordID,
                        // SerialNoStart and SerialNoEnd.
                        item.Description = getFullDescription(cursor.getString(3), cursor.getString(4), cursor.getString(5));
                        item.objectId = cursor.getString(1);
                        item.Name = cursor.getString(2);
                    } else {
                        item.objectId = cursor.getString(1);
                        item.Name = cursor.getString(2);
                    }
 
                    rows.add(item);
                }
            } else if (!fieldName.equalsIgnoreCase("cabinettype")) {
                CetaListItem item = new CetaListItem();
                
                item.objectId = "";
                item.Name = "";
                rows.add(item);    
            }

            cursor.close();
        }
        
        return rows;
    }
    
    /**
     * Opens CetaListActivity with view_type 1 once the cloud call succeeds. The result is not
     * read.
     */
    public void activateUser(final Context context, String id){
        Map<String, String> params = new HashMap();

        params.put("id", id);
        params.put("token", "YOUR_ACTIVATION_TOKEN");
        // The callback runs after the cloud call finishes, so the activity starts some time after
        // this method has returned.
        ParseCloud.callFunctionInBackground("activateUser", params, new FunctionCallback<Map<String,Object>>() {

            @Override
            public void done(Map<String, Object> result, ParseException e) {

                // A ParseException ends the callback without any message or navigation.
                if (e != null) return;
                Intent intent = new Intent(context, CetaListActivity.class);
                intent.putExtra("view_type", CetaListActivity.ViewTypeCabinet);
                context.startActivity(intent);              
            }
        });
    }
    
    /**
     * A null serial fails the all test and prints as null, e.g. "R1 (Serial: null - 200)".
     */
    public String getFullDescription(String recordId, String startSerial, String endSerial) {
        String description;
        boolean serialAll;

        serialAll = startSerial != null && endSerial != null && startSerial.equalsIgnoreCase("all") && endSerial.equalsIgnoreCase("all");
        description = recordId + " " + (serialAll ? "(Serial: All)" : "(Serial: " + startSerial + " - " + endSerial + ")");
        
        return description;
    }

    /**
     * Replaces all Manufacturers rows with one row per ParseObject, built from its objectId and
     * the keys named like Manufacturer's fields. The first statement that fails is logged and
     * stops the rest, keeping the rows inserted before it.
     */
    public void storeManufacturers(List<ParseObject> objects) {
        try {
            if (mDatabase != null) {
                String query = "delete from Manufacturers; vacuum;";
                mDatabase.execSQL(query);
                
                StringBuilder sb;
                query = "insert into Manufacturers (ObjectId";
                for (Field f : MFG_FIELDS) {
                    if (!f.getName().equalsIgnoreCase("ObjectId") && !f.getName().equalsIgnoreCase("$change")) {
                        query += "," + f.getName();
                    }
                }
                query += ")values(";

                for (ParseObject po : objects) {
                    // Each statement is the shared column list plus quoted values, e.g. "insert
                    // into Manufacturers (ObjectId,Manufacturer,...)values('abc','Acme',...)".
                    sb = new StringBuilder(query + "'" + po.getObjectId() + "'");
 
                    for (Field f : MFG_FIELDS) {
                        if (!f.getName().equalsIgnoreCase("ObjectId") && !f.getName().equalsIgnoreCase("$change")) {
                            AddKeyValue(po, sb, f.getName());
                        }
                    }

                    sb = sb.append(")");
                    mDatabase.execSQL(sb.toString());
                }
            }
        } catch (Exception e) {
            App.Log(e.getMessage());
        }
    }
    
    /**
     * Empties both tables. Errors are logged with their localized message and not rethrown.
     */
    public void clearData() {
        try {
            if (mDatabase != null) {
                String query = "delete from specdata; vacuum;";
                mDatabase.execSQL(query);

                // Clear manufacturers
                query = "delete from Manufacturers; vacuum;";
                mDatabase.execSQL(query);
            }
        } catch (Exception e) {
            App.Log(e.getLocalizedMessage());
        }
    }

    /**
     * Follows the same replace-all steps as storeManufacturers, for specdata with columns from
     * DB_FIELDS. Values are read by field name, so each field name must equal its Parse key.
     */
    public void storeData(List<ParseObject> objects) {
        try {
            if (mDatabase != null) {
                String query = "delete from specdata; vacuum;";
                mDatabase.execSQL(query);

                StringBuilder sb;
                query = "insert into specdata (ObjectId";
                for (Field f : DB_FIELDS) {
                    if (!f.getName().equalsIgnoreCase("objectid") && !f.getName().equalsIgnoreCase("$change")) {
                        query += "," + f.getName();
                    }
                }
                query += ")values(";

                for (ParseObject po : objects) {
                    sb = new StringBuilder(query + "'" + po.getObjectId() + "'");
                    for (Field f : DB_FIELDS) {
                        if (!f.getName().equalsIgnoreCase("objectid") && !f.getName().equalsIgnoreCase("$change")) {
                            AddKeyValue(po, sb, f.getName());
                        }
                    }
                    
                    sb = sb.append(")");
                    
                    mDatabase.execSQL(sb.toString());
                }
            }
        } catch (Exception e) {
            App.Log(e.getMessage());
        }
    }

    /**
     * Appends one quoted value, or an empty string when the object lacks the key. If the key holds
     * a non-string value, getString returns null and EscapeString throws; the caller's catch then
     * ends the whole store.
     */
    private void AddKeyValue(ParseObject aRow, StringBuilder aQuery, String key) {
        if (aRow.has(key)) {    
            aQuery.append(",'" + EscapeString(aRow.getString(key)) + "'");
        } else {
            aQuery.append(", ''");
        }  
    }
    
    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. it's
     * becomes it''s. A null value throws NullPointerException.
     */
    private String EscapeString(String value) {
    	return value.replaceAll("'", "''");
    }
}
