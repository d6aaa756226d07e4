/*
 * Shows and edits the signed-in user's profile: name, gender and a four-level address of district,
 * thana, union and village. onCreate binds the views and wires the selection and click listeners.
 * It reads users/<uid> once when a user is signed in, and reads buyApps/<device id> once in every
 * case. Addresses load as a chain: loadDistricts reads SQLite and calls loadThanas, which calls
 * loadUnions, and unions and villages then come from Firebase listeners. At each SQLite level the
 * label shows the name whose id matches the one passed in.
 */
package com.torvavel.dailysofttech;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.Objects;

import app.profile.BuyAppCheckListener;
import app.profile.CafPaymentDbHelper;
import app.profile.ListSelectionListener;
import app.profile.ProfileClickListener;
import app.profile.ProfileUnionListener;
import app.profile.ProfileUserListener;
import app.profile.ProfileVillageListener;

import verification.SmsCodeSender;

public class ProfileActivity extends AppCompatActivity {
    public static final int CURRENT_VERSION = 0;
    /**
     * onCreate sets this to false again.
     */
    public boolean isAccountActive = false;

    public MaterialCardView unionCard, villageCard;
    public FirebaseDatabase database;
    public Button submitButton;
    public ArrayAdapter<String> districtAdapter, thanaAdapter, unionAdapter, villageAdapter;
    /**
     * Both strings start empty in onCreate.
     */
    public String sentCode;
    public String userId;
    public TextView marketingLabel;
    public SmsCodeSender codeSender;
    /**
     * Each flag is 0 until the matching load method runs and sets it to 1.
     */
    public int unionsLoaded, villagesLoaded;
    public AutoCompleteTextView districtField, thanaField, unionField, villageField, genderField;
    public AppCompatEditText nameField;
    public UserInfo currentUser;
    /**
     * Raw lists whose elements are List<Integer>. Districts hold one id and thanas hold the row's
     * first two columns, and entry i pairs with name i.
     */
    public ArrayList
            districtIds, thanaIds, unionIds, villageIds;
    public ArrayList<String>
            districtNames, thanaNames, unionNames, villageNames;
    public CafPaymentDbHelper dbHelper;
    public TextView nameLabel, genderLabel, unionLabel, villageLabel, thanaLabel, districtLabel, bkashLabel, editLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
                    Toolbar mToolbar = findViewById(R.id.profileToolbar);
                    mToolbar.setTitle("\u09aa\u09cd\u09b0\u09cb\u09ab\u09be\u0987\u09b2");
                    setSupportActionBar(mToolbar);
                    ActionBar ab = getSupportActionBar();
                    Objects.requireNonNull(ab).setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                    mToolbar.setNavigationOnClickListener(new ProfileClickListener(this, 0));

                    this.codeSender = new SmsCodeSender();
                    this.dbHelper = new CafPaymentDbHelper( this );
                    this.database = FirebaseDatabase.getInstance();
                    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                    userId = "";
                    sentCode = "";
                    unionsLoaded = 0;
                    villagesLoaded = 0;
                    isAccountActive = false;
                    unionCard = findViewById( R.id.unionCard );
                    // Both cards start hidden.
                    unionCard.setVisibility( View.GONE );
                    villageCard = findViewById( R.id.villageCard );
                    villageCard.setVisibility( View.GONE );
                    nameLabel = findViewById( R.id.nameLabel );
                    genderLabel = findViewById( R.id.mobileLabel );
                    unionLabel = findViewById( R.id.genderLabel );
                    villageLabel = findViewById( R.id.addressLabel );
                    thanaLabel = findViewById( R.id.thanaValue );
                    districtLabel = findViewById( R.id.districtValue );
                    bkashLabel = findViewById( R.id.registerText );
                    bkashLabel.setOnClickListener( new ProfileClickListener( this, 1 ) );
                    editLabel = findViewById( R.id.editLabel );
                    editLabel.setOnClickListener( new ProfileClickListener( this, 2 ) );
                    submitButton = findViewById( R.id.submitButton );
                    districtField = findViewById( R.id.districtField );
                    thanaField = findViewById( R.id.thanaField );
                    unionField = findViewById( R.id.unionField );
                    villageField = findViewById( R.id.villageField );
                    genderField = findViewById( R.id.genderField );
                    nameField = findViewById( R.id.addressField );
                    // The gender field offers exactly two choices.
                    ArrayList<String> genderList = new ArrayList<>();
                    genderList.add( "Male" );
                    genderList.add( "Female" );
                    ArrayAdapter<String> cAdapter = new ArrayAdapter<>( this, android.R.layout.simple_spinner_item, genderList );
                    cAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
                    genderField.setAdapter( cAdapter );
                    districtNames = new ArrayList<>();
                    thanaNames = new ArrayList<>();
                    unionNames = new ArrayList<>();
                    unionIds = new ArrayList<>();
                    villageNames = new ArrayList<>();
                    villageIds = new ArrayList<>();
                    districtIds = new ArrayList<>();
                    thanaIds = new ArrayList<>();
                    // The index marks the level for ListSelectionListener: 0 district, 1 thana, 2
                    // union, 3 village.
                    districtField.setOnItemClickListener( new ListSelectionListener( this, 0 ) );
                    thanaField.setOnItemClickListener( new ListSelectionListener( this, 1 ) );
                    unionField.setOnItemClickListener( new ListSelectionListener( this, 2 ) );
                    villageField.setOnItemClickListener( new ListSelectionListener( this, 3 ) );
                    // ProfileClickListener codes 0 to 4 are used in this method, for the toolbar,
                    // bkashLabel, editLabel, submitButton and marketingLabel.
                    submitButton.setOnClickListener( new ProfileClickListener( this, 3 ) );

                    if ( currentUser != null ) {
            userId =  currentUser.getUid();
                    // A one-time read of this user's record, handed to ProfileUserListener;
                    // nothing is read when no one is signed in.
                    database.getReference().child("users").child(userId)
                                .addListenerForSingleValueEvent ( new ProfileUserListener(this));
                    }

                    marketingLabel = findViewById(R.id.emailLabel);
                    // Signed-out users cannot edit and see no marketing link, but the buyApps check
                    // below still runs.
                    if (currentUser == null) {
                        marketingLabel.setVisibility(View.GONE);
                        editLabel.setVisibility(View.GONE);
                    }
                    marketingLabel.setOnClickListener(new ProfileClickListener(this, 4));

        // ANDROID_ID is a per-device value, used here as the key under buyApps.
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

                    // A one-time read, handed to BuyAppCheckListener.
                    database.getReference().child("buyApps").child(android_id)
                            .addListenerForSingleValueEvent(new BuyAppCheckListener(this));
    }

    /**
     * Shows text in the custom toast layout.
     */
    public final void showToast( String toastText)
    {
        Toast toast = new Toast( getApplicationContext() );
        toast.setDuration(Toast.LENGTH_SHORT);
        View layout;
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // A toast view has no parent, so the layout is inflated without one.
        layout   = inflater.inflate( R.layout.toast, null, false );
        TextView tv = layout.findViewById(R.id.valueLabel);
        tv.setText(toastText);
        toast.setView( layout );
        toast.show();
    }


    /**
     * Rebuilds the district list from rows with status '1' and sets districtLabel to the name
     * whose id equals distId. It then passes all four ids down to loadThanas. If no row matches,
     * for example when distId is 0, the label keeps its earlier text.
     */
    public final void loadDistricts(int distId, int upaID, int unionID, int VillageID) {
        {
            try {
                // get districts
                districtNames.clear();
                districtIds.clear();
                String districtSQL = CafPaymentDbHelper.buildQuery("tblDistrict as tpt ",
                        "tpt.* ",
                        "tpt.status = '1'  ");

                Cursor cursor = this.dbHelper.rawQuery(districtSQL);

                while (cursor.moveToNext()) {
                    ArrayList<Integer> ids = new ArrayList<>();
                    ids.add(cursor.getInt(0));
                    districtIds.add(ids);
                    districtNames.add(cursor.getString(1));

                    // All columns are selected, so column 0 is taken as the id and column 1 as the
                    // name by the table's column order.
                    if (cursor.getInt(0) == distId) {
                        districtLabel.setText(cursor.getString(1));
                    }
                }
                cursor.close();
                districtAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtNames);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                districtField.setAdapter(districtAdapter);
                // Called inside the try, so a failed district read stops the whole chain below it.
                loadThanas(distId, upaID, unionID, VillageID);

            } catch (Exception e) {
                // The error is logged and not rethrown; the lists keep any rows added before the
                // failure.
                Log.e("Error: ", String.valueOf(e));
            }
        }
    }


    /**
     * Lists the thanas whose district_id equals distId and sets thanaLabel to the one whose first
     * column equals upaID. It then asks for that thana's unions. distId is an int, so district 5
     * yields "tpt.district_id = '5'  ".
     */
    public final void loadThanas(int distId, int upaID, int unionID, int VillageID) {
        {

            try {
                // get thanas
                thanaNames.clear();
                thanaIds.clear();
                String thanaSQL = "tpt.district_id = '" + distId + "'  ";
                thanaSQL = CafPaymentDbHelper.buildQuery("tblThana as tpt ",
                        "tpt.* ",
                        thanaSQL);

                Cursor cursor = this.dbHelper.rawQuery(thanaSQL);

                while (cursor.moveToNext()) {
                    ArrayList<Integer> ids = new ArrayList<>();
                    ids.add(cursor.getInt(0));
                    ids.add(cursor.getInt(1));
                    thanaIds.add(ids);
                    thanaNames.add(cursor.getString(2));
                    if (cursor.getInt(0) == upaID) {
                        thanaLabel.setText(cursor.getString(2));
                    }
                }
                cursor.close();
                thanaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, thanaNames);
                thanaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                thanaField.setAdapter(thanaAdapter);
                // From here the chain goes on through Firebase callbacks rather than returning
                // results.
                loadUnions(upaID, unionID, VillageID);

            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e));
            }
        }
    }

    /**
     * Clears the union lists, marks unions as requested and watches unions/<thanaID>. The listener
     * gets the activity and all three ids through its fields before it is attached, and it stays
     * attached for later changes.
     */
    public final void loadUnions(int thanaID, int unionID, int villageID) {
        unionNames.clear();
        unionIds.clear();
        unionsLoaded = 1;

        Query query = database.getReference("unions")
                .child(String.valueOf(thanaID));

        ProfileUnionListener unionListener = new ProfileUnionListener();
        unionListener.activity = this;
        unionListener.unionId = unionID;
        unionListener.thanaId = thanaID;
        unionListener.villageId = villageID;
        query.addValueEventListener(unionListener);

    }

    /**
     * Clears the village lists, marks villages as requested, and hands the wanted village id to
     * ProfileVillageListener.
     */
    public final void loadVillages(int thanaID, int unionID, int VillageID) {
        villageNames.clear();
        villageIds.clear();
        villagesLoaded = 1;

        // Villages are keyed by thana and union together, so union 4 in thana 12 reads
        // "villages/12_4".
        database.getReference("villages")
                .child(thanaID + "_" + unionID)
                .addValueEventListener(new ProfileVillageListener(this, VillageID));

    }


}
