/*
 * Shows a fixed message with a single button that returns to MainActivity, reusing an existing
 * MainActivity in the task instead of stacking a new one.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.utils.FontUtils;

public class SorryActivity extends AppCompatActivity {

    Button backHomeButton;

    private void goHome(View view){
        Intent homeIntent = new Intent(SorryActivity.this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, if MainActivity is already in the task, the activities
        // above it are finished and the running instance gets the intent through onNewIntent
        // instead of being recreated.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(homeIntent);
    }

    private void setupFonts(){

        FontUtils.applyFont(this, findViewById(R.id.success_msg), FontUtils.FONT_SECONDARY);
        FontUtils.applyFont(this, findViewById(R.id.backhome), FontUtils.FONT_SECONDARY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorry);

        backHomeButton = (Button) findViewById(R.id.backhome);

        // The button is found with findViewById before the listener is set, so the layout must
        // contain backhome.
        backHomeButton.setOnClickListener(v -> goHome(v));
        setupFonts();
    }

}
