package app.callbacks;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.zalrano.capitalboosts.PlayActivity;
import com.zalrano.capitalboosts.R;
import com.zalrano.capitalboosts.ui.AutoCompleteText;
import com.zalrano.capitalboosts.ui.CustomEditText;

import java.util.Arrays;

import androidx.core.content.ContextCompat;
import state.AppState;

/**
 * Mode 0 validates the number field and any other mode validates the points field. Both end by
 * refreshing the submit button state.
 */
public final class PlayTextWatcher implements TextWatcher {
    public final int mode;
    public final PlayActivity activity;

    public PlayTextWatcher(PlayActivity playActivity, int mode) {
        this.mode = mode;
        this.activity = playActivity;
    }

    private final void afterNumberChanged(Editable editable) {
    }

    private final void afterPointsChanged(Editable editable) {
    }

    private final void beforeNumberChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforePointsChanged(int start, int count, int after, CharSequence s) {
    }

    /**
     * All validation happens in onTextChanged. The before and after hooks do nothing.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0: {
                PlayActivity playActivity = this.activity;
                String number = playActivity.numberField.getText().toString();
                // Clearing the field removes the right-hand status icon but keeps the left
                // drawable.
                if (number.isEmpty()) {
                    playActivity.validNumber = false;
                    AutoCompleteText autoCompleteText = playActivity.numberField;
                    autoCompleteText.setCompoundDrawables(autoCompleteText.getCompoundDrawables()[0], null, null, null);
                } else if (AppState.gameType.equals("single")) {
                    if (Arrays.asList(playActivity.singleNumbers).contains(number)) {
                        playActivity.numberField.showValid();
                        playActivity.validNumber = true;
                    } else {
                        playActivity.numberField.setError("Invalid");
                        playActivity.validNumber = false;
                    }
                } else if (AppState.gameType.equals("jodi")) {
                    if (Arrays.asList(playActivity.jodiNumbers).contains(number)) {
                        playActivity.numberField.showValid();
                        playActivity.validNumber = true;
                    } else {
                        playActivity.numberField.setError("Invalid");
                        playActivity.validNumber = false;
                    }
                } else if (AppState.gameType.equals("sp")) {
                    if (Arrays.asList(playActivity.spNumbers).contains(number)) {
                        playActivity.numberField.showValid();
                        playActivity.validNumber = true;
                    } else {
                        playActivity.numberField.setError("Invalid");
                        playActivity.validNumber = false;
                    }
                } else if (AppState.gameType.equals("cp")) {
                    // cp checks only the length, 4 to 6 characters. Individual three-digit picks
                    // are checked against spNumbers only when the bid is added.
                    if (number.length() < 4 || number.length() > 6) {
                        playActivity.numberField.setError("Invalid");
                        playActivity.validNumber = false;
                    } else {
                        playActivity.numberField.showValid();
                        playActivity.validNumber = true;
                    }
                }
                playActivity.updateSubmitButton();
                return;
            }
            default: {
                PlayActivity playActivity = this.activity;
                if (playActivity.pointsField.getText().toString().isEmpty()) {
                    playActivity.validPoints = false;
                    CustomEditText customEditText = playActivity.pointsField;
                    customEditText.setCompoundDrawables(customEditText.getCompoundDrawables()[0], null, null, null);
                } else if (AppState.gameType.equals("cp") && Integer.valueOf(playActivity.pointsField.getText().toString()).intValue() < 2) {
                    playActivity.validPoints = false;
                    playActivity.pointsField.setError("Error");
                } else if (!AppState.gameType.equals("cp") && Integer.valueOf(playActivity.pointsField.getText().toString()).intValue() < 5) {
                    playActivity.validPoints = false;
                    playActivity.pointsField.setError("Error");
                } else {
                    playActivity.validPoints = true;
                    CustomEditText customEditText = playActivity.pointsField;
                    Drawable drawable = customEditText.getCompoundDrawables()[0];
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // intrinsic size is set first.
                    Drawable okDrawable = ContextCompat.getDrawable(customEditText.context, R.drawable.ic_ok);
                    okDrawable.setBounds(0, 0, okDrawable.getIntrinsicWidth(), okDrawable.getIntrinsicHeight());
                    customEditText.setCompoundDrawables(drawable, null, okDrawable, null);
                }
                playActivity.updateSubmitButton();
                return;
            }
        }
    }
}
