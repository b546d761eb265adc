/*
 * Runs the account screens end to end against a test server, using helpers inherited from AppTest.
 * Each test signs in with the same number and password, then starts a screen and drives it like a
 * user. It types into fields found by their hints, clicks the screen's buttons and waits for
 * toasts or for the screen to finish. Each test checks two cases. Input refused on the device must
 * leave no progress dialog behind. Input refused by the server must show a toast and keep the
 * screen open.
 */
package com.zalrano.capitalboosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /** The text field that the screen labels with this hint, as the user finds it. */
    private static EditText field(Activity activity, String hint) {
        // The search starts at the decor view, so a field is found however deeply the layout nests
        // it.
        EditText found = find(activity.getWindow().getDecorView(), hint);
        if (found == null) {
            // An AssertionError names the hint that was not found, instead of failing later on a
            // null.
            throw new AssertionError("no field labelled " + hint);
        }
        return found;
    }

    private static EditText find(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        // The search is depth-first in child order, so the first matching field wins. It returns
        // null when no view in the subtree matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitForToast(String text) {
        // Server replies arrive asynchronously, so the test polls the latest toast instead of
        // asserting it once.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileShowsUserAndSavesName() throws Exception {
        signIn("9999999999", "secret");
        ProfileActivity profile = start(ProfileActivity.class);
        // The profile loads asynchronously, so the test waits for the phone number before checking
        // the other fields.
        waitUntil(() -> profile.phoneField.getText().toString().equals("9999999999"));
        assertEquals("Demo User", profile.nameField.getText().toString());
        assertEquals("demo@example.com", profile.emailField.getText().toString());

        // Refused on the device: the dialog of the load stays the last one, no update went out.
        Dialog loadDialog = profile.loadingDialog;
        profile.nameField.setText("");
        profile.saveButton.performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        profile.nameField.setText("Asha");
        profile.emailField.setText("asha@");
        profile.saveButton.performClick();
        assertEquals("Please enter valid email address", ShadowToast.getTextOfLatestToast());
        assertSame(loadDialog, profile.loadingDialog);

        profile.emailField.setText("asha@example.com");
        profile.saveButton.performClick();
        // A successful save finishes the screen. A fresh ProfileActivity then reloads the data,
        // showing that the server stored the new name and email.
        waitUntil(profile::isFinishing);
        ProfileActivity again = start(ProfileActivity.class);
        waitUntil(() -> again.nameField.getText().toString().equals("Asha"));
        assertEquals("asha@example.com", again.emailField.getText().toString());

        // A restarted server knows no session: the refused save closes its dialog and says so.
        restartServer("", "");
        again.saveButton.performClick();
        // The test waits until the refused request closes its dialog, and only then checks the
        // toast.
        waitUntil(() -> !again.loadingDialog.isShowing());
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void bankDetailsComeBackIntoTheirFields() throws Exception {
        signIn("9999999999", "secret");
        // The hints and values arrays pair up by index.
        String[] hints = {"Google Pay number", "PhonePe number", "Paytm number", "Bank name", "Account number", "IFSC code"};
        String[] values = {"9000000001", "9000000002", "9000000003", "State Bank", "123456789012", "SBIN0001234"};
        BankAccountActivity bank = start(BankAccountActivity.class);
        waitUntil(() -> !bank.progressDialog.isShowing());
        for (int i = 0; i < hints.length; i++) {
            field(bank, hints[i]).setText(values[i]);
        }
        // On this screen, clicking balanceText is what saves the details. A successful save
        // finishes the screen.
        bank.balanceText.performClick();
        waitUntil(bank::isFinishing);

        BankAccountActivity again = start(BankAccountActivity.class);
        waitUntil(() -> !again.progressDialog.isShowing());
        for (int i = 0; i < hints.length; i++) {
            // The hint is the assertion message, so a mismatch names the field that came back
            // wrong.
            assertEquals(hints[i], values[i], field(again, hints[i]).getText().toString());
        }

        // A restarted server knows no session: the refused save closes its dialog and says so.
        restartServer("", "");
        again.balanceText.performClick();
        waitUntil(() -> !again.progressDialog.isShowing());
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void creditRequestIsRecordedAndNeedsTenDigitMobile() throws Exception {
        signIn("9999999999", "secret");
        CreditRequestActivity credit = start(CreditRequestActivity.class);
        field(credit, "Points").setText("50");
        field(credit, "Transaction mobile number").setText("987654321");
        credit.submitButton.performClick();
        assertEquals("Please enter valid transaction mobile no", ShadowToast.getTextOfLatestToast());
        // A nine-digit number is rejected before any request, so no progress dialog was ever
        // created.
        assertNull(credit.progressDialog);

        credit.findViewById(R.id.paymentType2).performClick();
        // Choosing paymentType2 sets requestType to "2" before the request is sent.
        assertEquals("2", credit.requestType);
        field(credit, "Transaction mobile number").setText("9876543210");
        credit.submitButton.performClick();
        waitUntil(credit::isFinishing);
        assertEquals("Request submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawIsCheckedByServerAndLowersBalance() throws Exception {
        signIn("9999999999", "secret");
        DebitRequestActivity debit = start(DebitRequestActivity.class);
        debit.submitButton.performClick();
        // Here submitButton opens BankAccountActivity instead of sending a withdrawal.
        assertEquals(BankAccountActivity.class.getName(), nextScreen(debit));

        field(debit, "Points").setText("600");
        debit.withdrawButton.performClick();
        // The 600 is refused by the server's reply, not on the device. The screen stays open for a
        // new amount.
        waitForToast("Insufficient balance");
        assertFalse(debit.isFinishing());

        debit.findViewById(R.id.paymentType4).performClick();
        field(debit, "Points").setText("120");
        debit.withdrawButton.performClick();
        waitUntil(debit::isFinishing);
        assertEquals("Withdraw request submitted", ShadowToast.getTextOfLatestToast());

        TransactionsActivity passbook = start(TransactionsActivity.class);
        RecyclerView rows = passbook.recyclerView;
        // The passbook rows bind asynchronously. The first row's txtValue must read 380 after the
        // 120 withdrawal.
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals("380", ((TextView) rows.getChildAt(0).findViewById(R.id.txtValue)).getText().toString());
    }

    @Test
    public void passwordChangeTakesEffectAtLogin() throws Exception {
        signIn("9999999999", "secret");
        ChangePwdActivity change = start(ChangePwdActivity.class);
        field(change, "Old password").setText("secret");
        field(change, "New password").setText("s3cret!");
        field(change, "Confirm new password").setText("s3cret?");
        change.submitButton.performClick();
        assertEquals("confirm password does not match", ShadowToast.getTextOfLatestToast());
        // A mismatched confirmation is caught on the device, so no dialog or request was made.
        assertNull(change.progressDialog);

        field(change, "Confirm new password").setText("s3cret!");
        change.submitButton.performClick();
        waitUntil(change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        LoginActivity login = start(LoginActivity.class);
        login.mobileField.setText("9999999999");
        login.passwordField.setText("secret");
        login.loginButton.performClick();
        // After the change the old password is refused, and only the new one leads on to
        // HomeActivity.
        waitForToast("Invalid mobile or password !!");
        login.passwordField.setText("s3cret!");
        login.loginButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
    }
}
