/*
 * Tests the money-transfer flow end to end. A sender's mobile number is entered on the login
 * screen, and the Intent that login starts shows the outcome: the registration screen for an
 * unknown sender, the dashboard for a registered one. Registering, adding a beneficiary and
 * deleting one each end in an OTP dialog, which confirmOtp fills with the last OTP StandInServer
 * issued. The helpers build on each other: senderWithBeneficiary registers, logs in and adds one
 * beneficiary, and transferScreen opens the list and follows row 0's transfer link. Results are
 * checked in dialogs and toasts and in the server's records: SPaisa.SENDERS and the retailer's
 * prepaid balance, which starts at 5000 beside a 25000 remittance limit.
 */
package com.business.b2b.guliaenterprises;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.AddBeneficiarySPaisa;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.AddMoneyUser;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.FundTransferActivity;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.MoneyHistory;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.MoneyTransferDashboard;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.MoneyTransferLogin;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.SenderKyc_Update_Activity;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.ViewBeneficiary;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.SPaisa;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money transfer through S-Paisa, from the sender login that the first money-transfer tile opens. */
public class SPaisaTest extends AppTestCase {

    /**
     * The sender most tests register. 9700000002 is used where a second, unregistered sender is
     * needed.
     */
    private static final String SENDER = "9700000001";

    @Before
    public void signInAsRetailer() {
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    /** Logs the sender in and returns the Intent of the screen the login opens. */
    private static Intent login(String mobile) {
        MoneyTransferLogin login = start(MoneyTransferLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), MoneyTransferLogin.class).putExtra("OperatorId", "1"));
        type(login, R.id.moneyTransfermobilenumber, mobile);
        click(login, R.id.moneyTransferLogin);
        // The returned Intent is not started here; callers start it or only read its target.
        // senderWithBeneficiary ignores it and relies on the login alone to set the sender for the
        // screens that follow.
        return next(login);
    }

    /** Types the OTP the server sent into the OTP dialog and confirms it. */
    private static void confirmOtp() {
        // The OTP dialog must be the latest one shown, so every caller first waits until a dialog
        // holding otpET exists.
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otpET)).setText(StandInServer.lastOtp());
        otp.findViewById(R.id.verifyOtpBtn).performClick();
    }

    private static void registerSender(String mobile) {
        Intent registration = login(mobile);
        // A number the server does not know yet must lead to the registration screen.
        assertEquals(AddMoneyUser.class.getName(), registration.getComponent().getClassName());
        AddMoneyUser screen = start(AddMoneyUser.class, registration);
        type(screen, R.id.EditFirstName, "Mohan");
        type(screen, R.id.EditLastName, "Lal");
        click(screen, R.id.btnAddBeneficary);
        // The OTP dialog appears only after the server answers, so the wait looks for its input
        // field rather than for any dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null);
        confirmOtp();
        // The screen finishes only once the OTP is accepted, so this wait marks the end of
        // registration.
        waitUntil(screen::isFinishing);
    }

    private static void addBeneficiary(String name, String account, String ifsc) {
        AddBeneficiarySPaisa screen = start(AddBeneficiarySPaisa.class, new Intent(RuntimeEnvironment.getApplication(), AddBeneficiarySPaisa.class));
        type(screen, R.id.edBeneficiaryName, name);
        type(screen, R.id.edBankAccountNumber, account);
        type(screen, R.id.edIfscCode, ifsc);
        click(screen, R.id.btnAddBeneficary);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null);
        confirmOtp();
        // As with registration, finishing marks the beneficiary as stored.
        waitUntil(screen::isFinishing);
    }

    /** A registered, logged-in sender with one beneficiary. */
    private static void senderWithBeneficiary() {
        registerSender(SENDER);
        // A second login follows registration so that the session is on the registered sender
        // before the beneficiary is added.
        login(SENDER);
        addBeneficiary("RaviKumar", "50100011122", "HDFC0000003");
    }

    private static RecyclerView beneficiaries() {
        ViewBeneficiary list = start(ViewBeneficiary.class, new Intent(RuntimeEnvironment.getApplication(), ViewBeneficiary.class));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.RVBeneficiaryList);
        // The adapter is set only once the list arrives from the server.
        waitUntil(() -> rows.getAdapter() != null);
        return rows;
    }

    private static FundTransferActivity transferScreen() {
        RecyclerView list = beneficiaries();
        row(list, 0).itemView.findViewById(R.id.txtTransfer).performClick();
        // The click starts FundTransferActivity from the list activity, so the Intent is taken
        // from that activity's record of started activities, extras for the chosen row included.
        return start(FundTransferActivity.class, shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    @Test
    public void newSenderRegistersWithOtpAndReachesTheDashboard() {
        registerSender(SENDER);
        Intent dashboard = login(SENDER);
        assertEquals(MoneyTransferDashboard.class.getName(), dashboard.getComponent().getClassName());
        MoneyTransferDashboard screen = start(MoneyTransferDashboard.class, dashboard);
        assertEquals("Rs. 25000.00\n", text(screen, R.id.TxtRemitanceLimit));
        assertTrue(text(screen, R.id.mobilenumbertxt).contains(SENDER));
    }

    @Test
    public void twoBeneficiariesOneFoundThroughTheBranchAreListed() {
        registerSender(SENDER);
        login(SENDER);
        addBeneficiary("RaviKumar", "50100011122", "HDFC0000003");

        AddBeneficiarySPaisa screen = start(AddBeneficiarySPaisa.class, new Intent(RuntimeEnvironment.getApplication(), AddBeneficiarySPaisa.class));
        type(screen, R.id.edBeneficiaryName, "SitaDevi");
        type(screen, R.id.edBankAccountNumber, "30099887766");
        // The IFSC picker dialog holds chained spinners: each choice loads the next list, from
        // bank to state to city to branch. Find then writes the matching code into the IFSC field.
        click(screen, R.id.txtGetIFSCBYBank);
        Dialog picker = ShadowDialog.getLatestDialog();
        choose(picker, R.id.spinnerBank, "HDFC Bank");
        choose(picker, R.id.spinnerState, "Delhi");
        choose(picker, R.id.spinnerCity, "New Delhi");
        choose(picker, R.id.spinnerBranch, "Karol Bagh");
        picker.findViewById(R.id.btnFind).performClick();
        assertEquals("HDFC0000148", ((EditText) screen.findViewById(R.id.edIfscCode)).getText().toString());
        // Reopening the picker and pressing Find with nothing chosen in the new dialog gives a
        // toast instead of a code.
        click(screen, R.id.txtGetIFSCBYBank);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFind).performClick();
        assertEquals("No branch found for this bank", ShadowToast.getTextOfLatestToast());
        // Dismissed so that the OTP wait below sees the dialog opened by Add rather than the
        // picker.
        ShadowDialog.getLatestDialog().dismiss();
        click(screen, R.id.btnAddBeneficary);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null);
        confirmOtp();
        waitUntil(screen::isFinishing);

        String listed = rows(beneficiaries());
        assertTrue(listed, listed.contains("RaviKumar") && listed.contains("SitaDevi") && listed.contains("HDFC0000148"));
    }

    /**
     * Waits until the spinner's adapter lists the label, since options load after earlier choices,
     * and selects it only when it is not already the selection. settle then lets the work started
     * by the selection finish before the next spinner is chosen.
     */
    private static void choose(Dialog dialog, int spinnerId, String label) {
        Spinner spinner = (Spinner) dialog.findViewById(spinnerId);
        waitUntil(() -> {
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (spinner.getAdapter().getItem(i).toString().equals(label)) {
                    if (spinner.getSelectedItemPosition() != i) {
                        spinner.setSelection(i);
                    }
                    return true;
                }
            }
            return false;
        });
        settle();
    }

    @Test
    public void transferDebitsBalanceAndLimitAndIsInTheHistory() {
        senderWithBeneficiary();
        FundTransferActivity transfer = transferScreen();
        click(transfer, R.id.buttonPayNow);
        // With no amount typed, the screen stops the payment with a toast.
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());

        pay(transfer, "1500");
        String dialog = awaitDialog();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Rs 1500.00 sent to RaviKumar"));
        // 5000 minus the 1500 transferred gives 3500.
        assertEquals(3500, StandInServer.find(RETAILER).prepaid, 0.001);
        MoneyTransferDashboard dashboard = start(MoneyTransferDashboard.class, login(SENDER));
        // The limit is read again through a fresh login: 25000 - 1500 = 23500.
        assertEquals("Rs. 23500.00\n", text(dashboard, R.id.TxtRemitanceLimit));

        MoneyHistory history = start(MoneyHistory.class, new Intent(RuntimeEnvironment.getApplication(), MoneyHistory.class));
        RecyclerView list = (RecyclerView) history.findViewById(R.id.my_recycler_view);
        waitUntil(() -> list.getAdapter() != null);
        String rows = rows(list);
        // The history row names the beneficiary by account number.
        assertTrue(rows, rows.contains("Rs. 1500.00") && rows.contains("SUCCESS") && rows.contains("Ben 50100011122"));
    }

    @Test
    public void transferOfTenIsAllowedAndNineIsRefused() {
        senderWithBeneficiary();
        FundTransferActivity transfer = transferScreen();
        // Settling before the request count and latest dialog are recorded keeps work left over
        // from opening the screen out of the comparison.
        settle();
        int sent = StandInServer.requests();
        Dialog before = ShadowDialog.getLatestDialog();
        pay(transfer, "9");
        assertTrue(awaitDialog(before).contains("minimum Transaction limit is 10.0"));
        // 9 is below the minimum of 10, so the refusal happens on the screen and no request is
        // sent.
        assertEquals(sent, StandInServer.requests());
        // A fresh transfer screen pays exactly 10, which passes, so the minimum is inclusive.
        pay(transferScreen(), "10");
        assertTrue(awaitDialog().contains("Rs 10.00 sent to RaviKumar"));
    }

    @Test
    public void transferAboveTheLimitFailsAndIsReinitiatedSmaller() {
        senderWithBeneficiary();
        FundTransferActivity transfer = transferScreen();
        // 26000 is above the 25000 remittance limit, so the server fails the transfer.
        pay(transfer, "26000");
        assertTrue(awaitDialog().contains("failed"));

        MoneyHistory history = start(MoneyHistory.class, new Intent(RuntimeEnvironment.getApplication(), MoneyHistory.class));
        RecyclerView list = (RecyclerView) history.findViewById(R.id.my_recycler_view);
        waitUntil(() -> list.getAdapter() != null);
        assertTrue(rows(list).contains("FAILED"));
        // Row 0 is the failed transfer, and on such a row the txtRaiseComplain view is the
        // reinitiate link.
        View reinitiate = row(list, 0).itemView.findViewById(R.id.txtRaiseComplain);
        assertEquals(View.VISIBLE, reinitiate.getVisibility());
        reinitiate.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The reinitiate form is filled with the failed amount, which is replaced by a smaller one
        // before submitting.
        assertEquals("26000.00", ((EditText) form.findViewById(R.id.editAmount)).getText().toString());
        ((EditText) form.findViewById(R.id.editAmount)).setText("2000");
        form.findViewById(R.id.btnSubmit).performClick();
        assertTrue(awaitDialog(form).contains("Success"));

        // Reinitiating adds a second transfer instead of changing the first, and the failed one is
        // marked "TRUE" under "Reinitiate". The balance 5000 - 2000 = 3000 shows the failed 26000
        // leaves no net debit.
        assertEquals(2, SPaisa.SENDERS.get(SENDER).transfers.size());
        assertEquals("SUCCESS", SPaisa.SENDERS.get(SENDER).transfers.get(1).get("Status"));
        assertEquals("2000.00", SPaisa.SENDERS.get(SENDER).transfers.get(1).get("Amount"));
        assertEquals("TRUE", SPaisa.SENDERS.get(SENDER).transfers.get(0).get("Reinitiate"));
        assertEquals(3000, StandInServer.find(RETAILER).prepaid, 0.001);
    }

    @Test
    public void validateShowsTheAnswerAndDeleteWithOtpRemovesTheBeneficiary() {
        senderWithBeneficiary();
        RecyclerView list = beneficiaries();
        row(list, 0).itemView.findViewById(R.id.txtValidate).performClick();
        String dialog = awaitDialog();
        // Validation shows the server's answer naming the holder of the beneficiary's account.
        assertTrue(dialog, dialog.contains("Account 50100011122 belongs to RaviKumar"));

        row(list, 0).itemView.findViewById(R.id.txtDelete).performClick();
        // Deleting asks for an OTP, and the list empties once it is confirmed.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null);
        confirmOtp();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(SPaisa.SENDERS.get(SENDER).beneficiaries.values().toString().contains("RaviKumar"));
        // A newly loaded list confirms the deletion was kept by the server.
        assertEquals(0, beneficiaries().getAdapter().getItemCount());
    }

    @Test
    public void serverErrorsAreShownInPlaceOfTheAnswer() throws Exception {
        AddMoneyUser registration = start(AddMoneyUser.class, login("9700000002"));
        type(registration, R.id.EditFirstName, "Asha");
        type(registration, R.id.EditLastName, "Rani");
        click(registration, R.id.btnAddBeneficary);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null);
        // Server errors are turned on only after the OTP dialog is open, so every request from
        // here on fails. Each screen must then show the error text "Not Found" in a dialog in
        // place of a result.
        serverErrors();
        confirmOtp();
        assertTrue(awaitDialog().contains("Not Found"));
        click(registration, R.id.btnAddBeneficary);
        assertTrue(awaitDialog().contains("Not Found"));
        // Screens that load data on opening are checked by noting the latest dialog first, so that
        // only a newer one passes the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        start(ViewBeneficiary.class, new Intent(RuntimeEnvironment.getApplication(), ViewBeneficiary.class));
        assertTrue(awaitDialog(before).contains("Not Found"));
        before = ShadowDialog.getLatestDialog();
        start(MoneyHistory.class, new Intent(RuntimeEnvironment.getApplication(), MoneyHistory.class));
        assertTrue(awaitDialog(before).contains("Not Found"));
        AddBeneficiarySPaisa screen = start(AddBeneficiarySPaisa.class, new Intent(RuntimeEnvironment.getApplication(), AddBeneficiarySPaisa.class));
        type(screen, R.id.edBeneficiaryName, "SitaDevi");
        type(screen, R.id.edBankAccountNumber, "30099887766");
        type(screen, R.id.edIfscCode, "HDFC0000148");
        click(screen, R.id.btnAddBeneficary);
        assertTrue(awaitDialog().contains("Not Found"));
        click(screen, R.id.txtGetIFSCBYBank);
        assertTrue(awaitDialog().contains("Not Found"));
        ShadowDialog.getLatestDialog().dismiss();
        MoneyTransferLogin login = start(MoneyTransferLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), MoneyTransferLogin.class).putExtra("OperatorId", "1"));
        type(login, R.id.moneyTransfermobilenumber, SENDER);
        click(login, R.id.kycRegistration);
        assertTrue(awaitDialog().contains("Not Found"));
    }

    @Test
    public void withNoNetworkEachRequestEndsInAFailureMessage() {
        senderWithBeneficiary();
        // The transfer screen is opened while still online, so that the payment later in the test
        // is attempted offline.
        FundTransferActivity transfer = transferScreen();
        AddBeneficiarySPaisa screen = start(AddBeneficiarySPaisa.class, new Intent(RuntimeEnvironment.getApplication(), AddBeneficiarySPaisa.class));
        click(screen, R.id.txtGetIFSCBYBank);
        Dialog picker = ShadowDialog.getLatestDialog();
        choose(picker, R.id.spinnerBank, "HDFC Bank");
        choose(picker, R.id.spinnerState, "Delhi");
        // The network goes down after bank and state are loaded, so the request made by choosing a
        // city is the first to fail.
        offline();
        Dialog before = ShadowDialog.getLatestDialog();
        choose(picker, R.id.spinnerCity, "North Delhi");
        assertTrue(awaitDialog(before).contains("Failure"));
        picker.dismiss();
        type(screen, R.id.edBeneficiaryName, "SitaDevi");
        type(screen, R.id.edBankAccountNumber, "30099887766");
        type(screen, R.id.edIfscCode, "HDFC0000148");
        click(screen, R.id.btnAddBeneficary);
        assertTrue(awaitDialog().contains("Failure"));
        pay(transfer, "1500");
        assertTrue(awaitDialog().contains("Failure"));
        before = ShadowDialog.getLatestDialog();
        start(MoneyHistory.class, new Intent(RuntimeEnvironment.getApplication(), MoneyHistory.class));
        assertTrue(awaitDialog(before).contains("Failure"));
        // The registration screen is started directly with a "mobile" extra, because offline the
        // login screen cannot lead there.
        AddMoneyUser registration = start(AddMoneyUser.class, new Intent(RuntimeEnvironment.getApplication(), AddMoneyUser.class).putExtra("mobile", "9700000002"));
        type(registration, R.id.EditFirstName, "Asha");
        type(registration, R.id.EditLastName, "Rani");
        click(registration, R.id.btnAddBeneficary);
        assertTrue(awaitDialog().contains("Failure"));
    }

    @Test
    public void kycRegistrationOpensTheServersForm() {
        MoneyTransferLogin login = start(MoneyTransferLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), MoneyTransferLogin.class).putExtra("OperatorId", "1"));
        type(login, R.id.moneyTransfermobilenumber, SENDER);
        click(login, R.id.kycRegistration);
        Intent kyc = next(login);
        assertEquals(SenderKyc_Update_Activity.class.getName(), kyc.getComponent().getClassName());
        // The KYC screen receives the server's HTML form as a string extra, holding the sender's
        // number and a pan input.
        assertTrue(kyc.getStringExtra("senderkycupdate").contains("Mobile: " + SENDER) && kyc.getStringExtra("senderkycupdate").contains("<input name=\"pan\">"));
        // Starting it checks that the screen opens with that content.
        start(SenderKyc_Update_Activity.class, kyc);
    }
}
