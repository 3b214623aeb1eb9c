/*
 * Drives the Yes Bank money transfer screens against StandInServer and its YesBank records: sender
 * login, registration, four-digit OTP confirmation, then the sender screen with tabs for
 * beneficiaries and history. The test starts each following screen itself from the intent the
 * previous screen sent (next), so the flow runs one activity at a time. OTPs are read back from
 * StandInServer.lastOtp() and typed into the OTP view or dialog. Adding, verifying and deleting a
 * beneficiary each raise an OTP dialog, which confirmOtp answers.
 */
package com.business.b2b.guliaenterprises;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.business.b2b.guliaenterprises.money_transfer_yes_bank.MoneyLoginActivityYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.MoneyRegisterYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.OTPConfirmationActivity;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.fragments.FundTransferActivityYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.fragments.MoneyDetailsFragmentYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.utils.OtpViewFourDigit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;
import stubserver.YesBank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money transfer through Yes Bank, from the sender login that the second money-transfer tile opens. */
public class YesBankTest extends AppTestCase {

    /**
     * The mobile number the sender logs in with; it is also the key of the sender's record in
     * YesBank.SENDERS.
     */
    private static final String SENDER = "9500000001";

    @Before
    public void signInAsRetailer() {
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    /** Registers the sender through the login, registration and four-digit OTP screens. */
    private static MoneyDetailsFragmentYesBank registerSender() {
        // The login gets OperatorId 1 in its intent; later screens get only what each screen puts
        // in the intent it sends.
        MoneyLoginActivityYesBank login = start(MoneyLoginActivityYesBank.class,
                new Intent(RuntimeEnvironment.getApplication(), MoneyLoginActivityYesBank.class).putExtra("OperatorId", "1"));
        type(login, R.id.moneyTransfermobilenumber, SENDER);
        click(login, R.id.moneyTransferLogin);
        // An unregistered number leads on to registration; next(login) takes the intent the login
        // sent, and the test starts it.
        MoneyRegisterYesBank registration = start(MoneyRegisterYesBank.class, next(login));
        type(registration, R.id.editFirstName, "Suresh");
        type(registration, R.id.editLastName, "Yadav");
        click(registration, R.id.btnRegister);
        OTPConfirmationActivity otp = start(OTPConfirmationActivity.class, next(registration));
        // The server's last OTP must have four digits to fit OtpViewFourDigit.
        assertEquals(4, StandInServer.lastOtp().length());
        otp.findViewById(R.id.otp_one_edit_text).requestFocus();
        ((OtpViewFourDigit) otp.findViewById(R.id.otp_view)).setOTP(StandInServer.lastOtp());
        click(otp, R.id.verifyOtpBtn);
        Intent sender = next(otp);
        // Checks that a verified OTP leads to the sender screen before starting it.
        assertEquals(MoneyDetailsFragmentYesBank.class.getName(), sender.getComponent().getClassName());
        return start(MoneyDetailsFragmentYesBank.class, sender);
    }

    /**
     * As the tests use them, tab 1 is the add-beneficiary form and tab 2 the transfer history.
     */
    private static void selectTab(MoneyDetailsFragmentYesBank screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(tab).select();
    }

    /** Types the OTP the server sent into the OTP dialog and confirms it; returns the answer shown. */
    private static String confirmOtp() {
        // Requiring otpET as well as a showing dialog makes sure the latest dialog is the OTP one
        // and not an earlier answer dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otpET)).setText(StandInServer.lastOtp());
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        return awaitDialog(otp);
    }

    private static void addBeneficiary(MoneyDetailsFragmentYesBank screen, String name, String account) {
        selectTab(screen, 1);
        type(screen, R.id.edBeneficiaryName, name);
        type(screen, R.id.edBankAccountNumber, account);
        type(screen, R.id.edIfscCode, "ICIC0000011");
        click(screen, R.id.btnAddBeneficary);
        // A beneficiary counts only after its OTP is confirmed, and the answer must say it was
        // verified.
        assertTrue(confirmOtp().contains("Beneficiary " + name + " verified"));
    }

    private static ListView list(MoneyDetailsFragmentYesBank screen, int count) {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // The list fills asynchronously, so the wait is for the exact row count, not just for an
        // adapter.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Adds the beneficiary Rakesh and opens the transfer screen that its row's option opens. */
    private static FundTransferActivityYesBank transferScreen(MoneyDetailsFragmentYesBank screen) {
        addBeneficiary(screen, "Rakesh", "11112222");
        // Row 0 is Rakesh, the only beneficiary; its transfer option sends the intent that
        // next(screen) picks up.
        option(list(screen, 1), 0, R.id.actionTransfer);
        return start(FundTransferActivityYesBank.class, next(screen));
    }

    @Test
    public void newSenderConfirmsTheFourDigitOtpAndReachesItsScreen() {
        MoneyDetailsFragmentYesBank screen = registerSender();
        waitUntil(() -> text(screen, R.id.txtSender).contains("Suresh Yadav"));
        // Once loaded, the header shows 25000.00 along with the sender's name.
        assertTrue(text(screen, R.id.txtSender).contains("25000.00"));
        // The server marks the sender record verified only after the OTP step.
        assertTrue(YesBank.SENDERS.get(SENDER).verified);
    }

    @Test
    public void twoBeneficiariesConfirmedByOtpAreListed() {
        MoneyDetailsFragmentYesBank screen = registerSender();
        addBeneficiary(screen, "Rakesh", "11112222");
        addBeneficiary(screen, "Meena", "33334444");
        ListView list = list(screen, 2);
        // Both rows are rendered from the adapter and joined, so the check does not depend on
        // their order; the account shows with its IFSC in parentheses.
        String rows = text(list.getAdapter().getView(0, null, list)) + text(list.getAdapter().getView(1, null, list));
        assertTrue(rows, rows.contains("Rakesh") && rows.contains("Meena") && rows.contains("33334444(ICIC0000011)"));
    }

    @Test
    public void transferDebitsTheRetailerAndTheHistoryListsIt() {
        MoneyDetailsFragmentYesBank screen = registerSender();
        FundTransferActivityYesBank transfer = transferScreen(screen);
        click(transfer, R.id.buttonPayNow);
        // An empty amount stops the payment with a toast rather than a dialog.
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        pay(transfer, "700");
        String dialog = awaitDialog();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Rs 700.00 sent to Rakesh"));
        // 5000 − 700 = 4300: the transfer is taken from the prepaid wallet, not the utility one.
        assertEquals(4300, StandInServer.find(RETAILER).prepaid, 0.001);

        selectTab(screen, 2);
        RecyclerView history = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
        // The history adapter appears once the tab's list has loaded; its rows must show the
        // amount, SUCCESS and the beneficiary.
        waitUntil(() -> history.getAdapter() != null);
        String rows = rows(history);
        assertTrue(rows, rows.contains("Rs. 700.00") && rows.contains("SUCCESS") && rows.contains("Rakesh"));
    }

    @Test
    public void withNoNetworkATransferEndsInAFailureMessage() {
        MoneyDetailsFragmentYesBank screen = registerSender();
        FundTransferActivityYesBank transfer = transferScreen(screen);
        // The test goes offline only after the transfer screen is open, so the failure comes from
        // the payment itself.
        offline();
        pay(transfer, "700");
        assertTrue(awaitDialog().contains("Failure"));
    }

    @Test
    public void validateVerifyOtpAndDeleteShowInTheList() {
        MoneyDetailsFragmentYesBank screen = registerSender();
        addBeneficiary(screen, "Rakesh", "11112222");
        // Clears the OTP flag on the server record so that the validate and verify OTP options
        // have a state to change.
        YesBank.SENDERS.get(SENDER).recipients.get(0).put("BENEOTPVERIFIED", false);
        ListView list = list(screen, 1);

        option(list, 0, R.id.actionValidate);
        assertTrue(awaitDialog().contains("Account 11112222 belongs to Rakesh"));
        // Validation must switch the row's icon to R.mipmap.verified; the row is rendered again
        // from the adapter on each poll.
        waitUntil(() -> shadowOf(((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imageView)).getDrawable())
                .getCreatedFromResId() == R.mipmap.verified);

        option(list, 0, R.id.actionVerifyOTP);
        assertTrue(confirmOtp().contains("Beneficiary Rakesh verified"));
        // Confirming the OTP sets the flag back to true on the server record.
        assertEquals(true, YesBank.SENDERS.get(SENDER).recipients.get(0).get("BENEOTPVERIFIED"));

        option(list, 0, R.id.action_delete);
        assertTrue(confirmOtp().contains("Beneficiary Rakesh removed"));
        // Deletion also needs the OTP; after it the list must be empty, the server record must no
        // longer hold Rakesh and the empty view must show.
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertFalse(YesBank.SENDERS.get(SENDER).recipients.toString().contains("Rakesh"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtEmptyView).getVisibility());
    }
}
