/*
 * Game rates screen. On creation it empties the rates container, shows a blocking dialog and posts
 * to api/game_rates, handing the reply to TypedCallback code 28. populateRates fills the container
 * from two JSON arrays, writing a header for each title and, under each header, a row for every
 * rate. Back, from the button or the system, opens HomeActivity first when the launching intent
 * carried "action2".
 */
package com.zalrano.capitalboosts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.TypedCallback;

import com.zalrano.capitalboosts.helpers.CapitalBoostsApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import api.ApiClient;

public class GameRateActivity extends AppCompatActivity {
    public ImageView backButton;
    public ProgressDialog progressDialog;
    public LinearLayout ratesContainer;
    public boolean shouldOpenHome = false;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (shouldOpenHome)
            startActivity(new Intent(getApplicationContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_game_rates);
        backButton = findViewById(R.id.backButton);
        ratesContainer = findViewById(R.id.ratesContainer);
        shouldOpenHome = getIntent().hasExtra("action2");

        // Routed through onBackPressed so the action2 handling applies to the on-screen button
        // too.
        backButton.setOnClickListener((x) -> onBackPressed());
        // Clears any views the layout declared inside the container before rates are added.
        ratesContainer.removeAllViews();

        progressDialog = new ProgressDialog(GameRateActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiClient api = CapitalBoostsApp.getApi();
        api.request("api/game_rates", new HashMap<>()).enqueue(new TypedCallback(28, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Nested loops put every rate row under every title: 2 titles and 3 rates give 2 headers and 6
     * rows, in title order. A title needs "name", and a rate needs "name" and "win_rate"; a
     * missing key makes get return null and the getAs call then throws.
     */
    public final void populateRates(JsonArray gameTitles, JsonArray gameRates) {
        for (int i = 0; i < gameTitles.size(); i++) {
            // each title gets its own header view, a view can only have one parent
            TextView textView = new TextView(this);
            JsonObject game = gameTitles.get(i).getAsJsonObject();
            textView.setText(game.get("name").getAsString());
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackground(getResources().getDrawable(R.drawable.outline_bg));
            // Padding values are in pixels.
            textView.setPadding(8, 8, 8, 8);
            ratesContainer.addView(textView);
            View rowView;
            TextView numberTxt;
            TextView rateTxt;
            for (int j = 0; j < gameRates.size(); j++) {
                JsonObject rate = gameRates.get(j).getAsJsonObject();
                // Inflated with no parent, so layout attributes on the row's root are ignored and
                // addView applies the container's default layout params.
                rowView = getLayoutInflater().inflate(R.layout.layout_game_rate_indiv_row, null);
                numberTxt = rowView.findViewById(R.id.numberTxt);
                rateTxt = rowView.findViewById(R.id.rateTxt);
                numberTxt.setTextColor(getResources().getColor(R.color.white));
                rateTxt.setTextColor(getResources().getColor(R.color.white));

                numberTxt.setText(rate.get("name").getAsString() + " Payout");
                // The payout shown is win_rate times 10, appended as a double after the fixed
                // prefix: a win_rate of 9.5 shows 95.0.
                rateTxt.setText(" \u20b9 10 \u2192  " + rate.get("win_rate").getAsDouble() * 10.0);
                ratesContainer.addView(rowView);
            }
        }
    }
}
