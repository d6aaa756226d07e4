/*
 * Shows a static help screen. It inflates the layout, sets a toolbar title with an up button that
 * closes the activity, and turns on link clicking in three text views. No data is loaded or kept.
 */
package com.torvavel.dailysofttech;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

public class HelpLineActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.security_activity);

        Toolbar toolbar = findViewById(R.id.help_line_toolbar);
        toolbar.setTitle("হেল্প লাইন");

        setSupportActionBar(toolbar);

        // requireNonNull throws if no action bar was set, and the unchecked call after it depends
        // on that check.
        Objects.requireNonNull(getSupportActionBar())
                .setDisplayHomeAsUpEnabled(true);
        getSupportActionBar()
                .setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(v -> finish());

        // Make the links in the help texts clickable
        ((TextView) findViewById(R.id.u11)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.u22)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.u33)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
