/*
 * Text watcher for the play screen's two input fields: mode 0 checks the number field against the
 * current AppState.gameType and other modes check the points field, each setting the activity's
 * validNumber or validPoints flag, marking the field valid or in error, then calling
 * updateSubmitButton. Only onTextChanged does work; the other two callbacks are empty.
 */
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

public final class PlayTextWatcher implements TextWatcher {
    public final int mode;
    public final PlayActivity activity;

    public PlayTextWatcher(PlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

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
                String number = activity.numberField.getText().toString();
                if (number.isEmpty()) {
                    activity.validNumber = false;
                    AutoCompleteText autoCompleteText = activity.numberField;
                    // An empty field drops the right-hand drawable and keeps the left one,
                    // clearing any valid mark.
                    autoCompleteText.setCompoundDrawables(autoCompleteText.getCompoundDrawables()[0], null, null, null);
                } else if (AppState.gameType.equals("single")) {
                    // single, jodi and sp accept only exact entries of their allowed arrays, so
                    // partial input shows "Invalid" until it matches one.
                    if (Arrays.asList(activity.singleNumbers).contains(number)) {
                        activity.numberField.showValid();
                        activity.validNumber = true;
                    } else {
                        activity.numberField.setError("Invalid");
                        activity.validNumber = false;
                    }
                } else if (AppState.gameType.equals("jodi")) {
                    if (Arrays.asList(activity.jodiNumbers).contains(number)) {
                        activity.numberField.showValid();
                        activity.validNumber = true;
                    } else {
                        activity.numberField.setError("Invalid");
                        activity.validNumber = false;
                    }
                } else if (AppState.gameType.equals("sp")) {
                    if (Arrays.asList(activity.spNumbers).contains(number)) {
                        activity.numberField.showValid();
                        activity.validNumber = true;
                    } else {
                        activity.numberField.setError("Invalid");
                        activity.validNumber = false;
                    }
                } else if (AppState.gameType.equals("cp")) {
                    // cp checks length alone: "1234" to "123456" are accepted, "123" and "1234567"
                    // are not; which three-digit picks are real is decided later, when the bid is
                    // added.
                    if (number.length() < 4 || number.length() > 6) {
                        activity.numberField.setError("Invalid");
                        activity.validNumber = false;
                    } else {
                        activity.numberField.showValid();
                        activity.validNumber = true;
                    }
                }
                // Called on every path; game types other than the four tested, such as dp or tp,
                // reach it with validNumber unchanged.
                activity.updateSubmitButton();
                return;
            }
            default: {
                if (activity.pointsField.getText().toString().isEmpty()) {
                    activity.validPoints = false;
                    CustomEditText customEditText = activity.pointsField;
                    customEditText.setCompoundDrawables(customEditText.getCompoundDrawables()[0], null, null, null);
                } else if (AppState.gameType.equals("cp") && Integer.parseInt(activity.pointsField.getText().toString()) < 2) {
                    activity.validPoints = false;
                    activity.pointsField.setError("Error");
                } else if (!AppState.gameType.equals("cp") && Integer.parseInt(activity.pointsField.getText().toString()) < 5) {
                    activity.validPoints = false;
                    activity.pointsField.setError("Error");
                } else {
                    activity.validPoints = true;
                    CustomEditText customEditText = activity.pointsField;
                    Drawable drawable = customEditText.getCompoundDrawables()[0];
                    // setCompoundDrawables draws with each drawable's own bounds, so the ok icon
                    // is first given its intrinsic size; it goes on the right and the left
                    // drawable is kept.
                    Drawable okDrawable = ContextCompat.getDrawable(customEditText.context, R.drawable.ic_ok);
                    okDrawable.setBounds(0, 0, okDrawable.getIntrinsicWidth(), okDrawable.getIntrinsicHeight());
                    customEditText.setCompoundDrawables(drawable, null, okDrawable, null);
                }
                activity.updateSubmitButton();
                return;
            }
        }
    }
}
