/*
 * Collects bids on one screen. The number field's suggestions come from lists built when the
 * activity is created, picked by AppState.gameType. Two PlayTextWatcher instances set validNumber
 * and validPoints, and updateSubmitButton combines them to enable the add button.
 * PlayClickListener modes 0, 1 and 2 serve the back, add and play buttons, and the bid list shows
 * AppState.getBids() through a MultiTypeAdapter of mode 0.
 */
package com.zalrano.capitalboosts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.capitalboosts.ui.AutoCompleteText;
import com.zalrano.capitalboosts.ui.CustomEditText;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import app.callbacks.PlayClickListener;
import app.callbacks.PlayTextWatcher;
import state.AppState;

/**
 * Collects bids for the game in AppState.gameType on the market in AppState.selectedGame, then
 * places them all at once.
 */
public class PlayActivity extends AppCompatActivity {
    /** The numbers of each game: single digits, jodis and single pattis (three distinct digits, 0 ranking last). */
    public final String[] singleNumbers = numbers(1);
    public final String[] jodiNumbers = numbers(2);
    public final String[] spNumbers = singlePattis();

    public ImageView backButton;
    public TextView titleText;
    public AutoCompleteText numberField;
    public CustomEditText pointsField;
    public TextView submitButton;
    public TextView playButton;
    public RecyclerView bidsList;
    public MultiTypeAdapter betAdapter;
    public ProgressDialog loadingDialog;
    /**
     * Set by the text watchers and read by updateSubmitButton; both start false.
     */
    public boolean validNumber = false;
    public boolean validPoints = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        backButton = findViewById(R.id.backButton);
        titleText = findViewById(R.id.titleText);
        numberField = findViewById(R.id.numberField);
        pointsField = findViewById(R.id.pointsField);
        submitButton = findViewById(R.id.submitButton);
        playButton = findViewById(R.id.playButton);
        bidsList = findViewById(R.id.bidsList);

        titleText.setText(AppState.selectedGame.name);
        // Any gameType other than "single" or "jodi" gets the single pattis.
        String[] suggestions = AppState.gameType.equals("single") ? singleNumbers
                : AppState.gameType.equals("jodi") ? jodiNumbers : spNumbers;
        numberField.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, suggestions));

        betAdapter = new MultiTypeAdapter(0);
        // The rows come from AppState.getBids() rather than a list owned by this screen.
        betAdapter.items = AppState.getBids();
        bidsList.setLayoutManager(new LinearLayoutManager(this));
        bidsList.setAdapter(betAdapter);

        numberField.addTextChangedListener(new PlayTextWatcher(this, 0));
        pointsField.addTextChangedListener(new PlayTextWatcher(this, 1));
        backButton.setOnClickListener(new PlayClickListener(this, 0));
        submitButton.setOnClickListener(new PlayClickListener(this, 1));
        playButton.setOnClickListener(new PlayClickListener(this, 2));
        // Called once after the watchers are attached, so the button starts disabled until both
        // fields are valid.
        updateSubmitButton();
    }

    /** The add button works only while both the number and the points are valid. */
    public void updateSubmitButton() {
        submitButton.setEnabled(validNumber && validPoints);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // closed here; the field may be null if no request was made.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Gives every number of the given width, zero-padded: digits 2 makes count 100 and format
     * "%02d", so 7 becomes "07" and the list runs "00" to "99".
     */
    private static String[] numbers(int digits) {
        int count = (int) Math.pow(10, digits);
        String[] numbers = new String[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = String.format("%0" + digits + "d", i);
        }
        return numbers;
    }

    private static String[] singlePattis() {
        // 0 sits last so it ranks highest. Taking indices i < j < k yields each set of three
        // distinct digits once with its digits in rank order, 120 in all, from "123" to "890".
        String order = "1234567890";
        ArrayList<String> pattis = new ArrayList<>();
        for (int i = 0; i < order.length(); i++) {
            for (int j = i + 1; j < order.length(); j++) {
                for (int k = j + 1; k < order.length(); k++) {
                    pattis.add("" + order.charAt(i) + order.charAt(j) + order.charAt(k));
                }
            }
        }
        return pattis.toArray(new String[0]);
    }
}
