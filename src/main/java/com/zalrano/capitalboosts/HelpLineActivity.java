package com.zalrano.capitalboosts;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.HelpLineClickListener;

import state.AppData;

/**
 * Help screen with phone and WhatsApp contact options. All three taps go to HelpLineClickListener,
 * and only the index tells the three listeners apart.
 */
public class HelpLineActivity extends AppCompatActivity {

    public ImageView backButton;
    public LinearLayout phoneOption,whatsappOption;

    @Override
    public void onBackPressed() {
        super.onBackPressed();



        startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_line_layout);
        backButton=findViewById(R.id.backButton);

        phoneOption=findViewById(R.id.phoneOption);
        whatsappOption=findViewById(R.id.emailOption);
        // Each option carries its value as a view tag, set before its listener is attached.
        phoneOption.setTag(AppData.contactNumber);
        whatsappOption.setTag(AppData.whatsappNumber);

        // Index 0 is the back button, 1 the phone option and 2 the WhatsApp option.
        backButton.setOnClickListener(new HelpLineClickListener(this,0));
        phoneOption.setOnClickListener(new HelpLineClickListener(this,1));
        whatsappOption.setOnClickListener(new HelpLineClickListener(this,2));
    }




}
