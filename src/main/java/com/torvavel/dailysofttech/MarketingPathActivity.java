/*
 * Lets the user narrow a marketing area step by step through four drop-down fields: district,
 * thana, union and village. Districts and thanas are read from local SQLite tables through
 * CafPaymentDbHelper. Unions and users come from Firebase Realtime Database listeners. A pick on
 * any field goes to MarketingSelectionListener with a level index, and loadUsers then watches the
 * users under the most specific area given. Names and ids are filled together, so position i in a
 * drop-down matches entry i of that level's id list.
 */
package com.torvavel.dailysofttech;

import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.profile.CafPaymentDbHelper;
import app.profile.MarketingClickListener;
import app.profile.MarketingSelectionListener;
import app.profile.MarketingStatusUpdater;
import app.profile.MarketingUnionListener;

import java.util.ArrayList;
import java.util.Objects;

public class MarketingPathActivity extends AppCompatActivity {
    /**
     * Compared with the first column of every district and thana row while those lists load.
     */
    public static final int CURRENT_VERSION = 0;

    /**
     * Each adapter is rebuilt over its name list on every load and then set on the matching field.
     */
    public ArrayAdapter<String> districtAdapter, thanaAdapter, unionAdapter, villageAdapter;
    public AutoCompleteTextView districtField, thanaField, unionField, villageField;

    /**
     * Raw lists whose elements are List<Integer>. A district entry holds one id, and a thana entry
     * holds the row's first two columns, each at the same index as its name.
     */
    public ArrayList
            districtIds,
            thanaIds,
            unionIds,
            villageIds;
    public MaterialTextView
            districtLabel,
            thanaLabel,
            unionLabel,
            villageLabel,
            policyLabel;
    public ArrayList<String>
            districtNames,
            thanaNames,
            unionNames,
            villageNames;
    /**
     * Local source of districts and thanas; database serves unions and users.
     */
    public CafPaymentDbHelper dbHelper;
    public FirebaseDatabase database;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketingpath);

                    Toolbar mToolbar = findViewById(R.id.marketingToolbar);
                    mToolbar.setTitle("\u0995\u09cb\u09a5\u09be\u09df \u09ae\u09be\u09b0\u09cd\u0995\u09c7\u099f\u09bf\u0982 \u0995\u09b0\u09ac\u09cb ?");
                    setSupportActionBar(mToolbar);
                    ActionBar ab = getSupportActionBar();
                    Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                    // The second argument picks the action inside MarketingClickListener; the
                    // policy label below passes 1 to the same class.
                    mToolbar.setNavigationOnClickListener(new MarketingClickListener(this, 0));

                    dbHelper = new CafPaymentDbHelper(this);
                    database = FirebaseDatabase.getInstance();
                    districtField = findViewById(R.id.districtField);
            thanaField = findViewById(R.id.thanaField);
            unionField = findViewById(R.id.unionField);
            villageField = findViewById(R.id.villageField);
            districtLabel = findViewById(R.id.districtLabel);
            thanaLabel = findViewById(R.id.thanaLabel);
            unionLabel = findViewById(R.id.unionLabel);
            villageLabel = findViewById(R.id.villageLabel);

            // All eight lists are created here, before the selection listeners and the loads below
            // can touch them.
            districtNames = new ArrayList<>();
            thanaNames = new ArrayList<>();
            unionNames = new ArrayList<>();
            unionIds = new ArrayList<>();
            villageNames = new ArrayList<>();
            villageIds = new ArrayList<>();
            districtIds = new ArrayList<>();
            thanaIds = new ArrayList<>();
            // The index given to each listener marks the level: 0 district, 1 thana, 2 union, 3
            // village.
            districtField.setOnItemClickListener(
                    new MarketingSelectionListener(this, 0));
            thanaField.setOnItemClickListener(
                    new MarketingSelectionListener(this, 1));
            unionField.setOnItemClickListener(
                    new MarketingSelectionListener(this, 2));
            villageField.setOnItemClickListener(
                    new MarketingSelectionListener(this, 3));

                    try {
                        // get districts
                        districtNames.clear();
                        // Names and ids are cleared together so they stay aligned by position.
                        districtIds.clear();
                        // Only rows with status '1' are read. Because every column is selected
                        // with tpt.*, the loop relies on the table's column order when it reads
                        // column 0 as the id and column 1 as the name.
                        String districtSQL = CafPaymentDbHelper.buildQuery("tblDistrict as tpt ",
                                "tpt.* ",
                                "tpt.status = '1'  ");

                        Cursor cursor = dbHelper.rawQuery(districtSQL);

                        while (cursor.moveToNext()) {
                            ArrayList<Integer> ids = new ArrayList<>();
                            ids.add(cursor.getInt(0));
                            districtIds.add(ids);
                            districtNames.add(cursor.getString(1));

                            if (cursor.getInt(0) == CURRENT_VERSION) {
                                cursor.getString(1);
                                // a row with id 0 aborts the load
                                cursor.close();
                                throw new NullPointerException();
                            }
                        }
                        cursor.close();
                        districtAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtNames);
                        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        districtField.setAdapter(districtAdapter);
                        // At startup this loads the thanas whose district_id is 0, before any
                        // district is picked.
                        loadThanas(0, 0, 0, 0);
                    } catch (Exception e) {
                        // Any failure in the load, the thrown exception included, ends up here and
                        // is only printed, so the field may be left without an adapter.
                        e.printStackTrace();
                    }
            policyLabel = findViewById(R.id.register);
            SpannableString ss=new SpannableString("\u09ae\u09c2\u09b2\u09cd\u09af \u09b6\u09c7\u09af\u09bc\u09be\u09b0 \u09a8\u09c0\u09a4\u09bf \u098f\u0996\u09be\u09a8\u09c7");
            UnderlineSpan underlineSpan=new UnderlineSpan();
            // The underline covers the whole text, from index 0 to its length, with no span flags.
            ss.setSpan(underlineSpan,0,ss.length(),0);
            policyLabel.setText(ss);
            policyLabel.setOnClickListener(new MarketingClickListener(this, 1));
        }

    /**
     * Builds one Firebase query on users, using the most specific area whose id is above 0:
     * village, then union, then thana, else district. For example, loadUsers(3, 7, 0, 0) matches
     * thana_id 7, and loadUsers(3, 0, 0, 0) matches distric_id 3.
     */
    public final void loadUsers(int distID, int upaID, int unionID, int VillageID) {

        // The district query is the default and is kept even when distID is 0.
        Query query = database.getReference()
                .child("users")
                .orderByChild("distric_id")
                .equalTo(distID);
        if (VillageID > 0) query = database.getReference()
                .child("users")
                .orderByChild("village_id").equalTo(VillageID);
        else if (unionID > 0) query = database.getReference()
                .child("users")
                .orderByChild("union_id").equalTo(unionID);
        else if (upaID > 0) query = database.getReference()
                .child("users")
                .orderByChild("thana_id").equalTo(upaID);

        // The value listener stays attached and runs again on each change to the matched users. It
        // gets all four ids in village, union, thana, district order.
        query.addValueEventListener(new MarketingStatusUpdater(this, VillageID,  unionID,  upaID,  distID));

    }

    public final void loadThanas(int distId, int thanaID, int unionID, int villageID) {
        try {
            // get thanas
            thanaNames.clear();
            thanaIds.clear();
            // distId is an int, so district 5 gives the condition "tpt.district_id = '5'  ".
            String thanaSQL = "tpt.district_id = '" + distId + "'  ";
            thanaSQL = CafPaymentDbHelper.buildQuery("tblThana as tpt ",
                    "tpt.* ",
                    thanaSQL);

                Cursor cursor = dbHelper.rawQuery(thanaSQL);

                while (cursor.moveToNext()) {
                    // A thana entry keeps two columns, where a district entry keeps one.
                    ArrayList<Integer> ids = new ArrayList<>();
                    ids.add(cursor.getInt(0));
                    ids.add(cursor.getInt(1));
                    thanaIds.add(ids);
                    thanaNames.add(cursor.getString(2));
                    if (cursor.getInt(0) == CURRENT_VERSION) {
                        cursor.getString(2);
                        // a row with id 0 aborts the load
                        cursor.close();
                        throw new NullPointerException();
                    }
                }
                cursor.close();
                thanaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, thanaNames);
                thanaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                thanaField.setAdapter(thanaAdapter);
                // Moves on to the unions of thana 0, whatever ids were passed in.
                loadUnions(0, 0, 0);

            } catch(Exception e) {
                e.printStackTrace();

            }
    }

    /**
     * Reads the Firebase node unions/<thanaID>, so thana 12 reads unions/12. Each update is handed
     * to MarketingUnionListener, and the union lists are emptied before the listener is attached.
     */
    public final void loadUnions(int thanaID, int unionID, int villageID) {
        unionNames.clear();
        unionIds.clear();

        database.getReference("unions")
                .child(String.valueOf(thanaID))
                .addValueEventListener(new MarketingUnionListener(this));

    }

}
