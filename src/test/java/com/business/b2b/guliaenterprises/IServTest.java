/*
 * Walks the money-transfer flow from a retailer's session. A sender logs in by mobile number,
 * registers and confirms the OTP the server issued, then adds beneficiaries that are each
 * confirmed by OTP, sends money and reads the history. The helpers build on each other: login
 * feeds register, register and addBeneficiary feed senderWithBeneficiary, and that feeds
 * transferScreen, so a test picks the deepest helper it needs. Screens are started one at a time
 * from the intent the previous screen queued, and results between them are passed by hand. OTPs
 * are always read from StandInServer.lastOtp(), and sender and recipient state is read back from
 * IServ.SENDERS.
 */
package com.business.b2b.guliaenterprises;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.business.b2b.guliaenterprises.iservmoney.MoneyLoginActivityIservmoney;
import com.business.b2b.guliaenterprises.iservmoney.MoneyRegisterIservmoney;
import com.business.b2b.guliaenterprises.iservmoney.OTPConfirmationActivity;
import com.business.b2b.guliaenterprises.iservmoney.OTPVerifyBeneficiaryActivity;
import com.business.b2b.guliaenterprises.iservmoney.fragments.AddBeneficiaryIservmoney;
import com.business.b2b.guliaenterprises.iservmoney.fragments.FundTransferActivityIServeMoney;
import com.business.b2b.guliaenterprises.iservmoney.fragments.MoneyDetailsFragmentIServeMoney;
import com.business.b2b.guliaenterprises.iservmoney.fragments.MoneyHistoryIServeMoney;
import com.business.b2b.guliaenterprises.iservmoney.fragments.ViewBeneficiaryIServeMoney;
import com.business.b2b.guliaenterprises.iservmoney.utils.OtpViewSixDigit;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.IServ;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money transfer through iServ, from the sender login that the third money-transfer tile opens. */
public class IServTest extends AppTestCase {

    /**
     * One sender number is used throughout; because login leads it to registration, each test
     * starts with it unregistered.
     */
    private static final String SENDER = "9600000001";

    @Before
    public void signInAsRetailer() {
        // Every test runs under the retailer's session, whose wallet the transfers debit.
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static Intent login(String mobile) {
        // OperatorId "1" is put on the intent here, as the tile that opens this screen would do.
        MoneyLoginActivityIservmoney login = start(MoneyLoginActivityIservmoney.class, intent(MoneyLoginActivityIservmoney.class).putExtra("OperatorId", "1"));
        type(login, R.id.moneyTransfermobilenumber, mobile);
        click(login, R.id.moneyTransferLogin);
        // Returns the intent the login started, which for a number not yet registered is the
        // registration screen.
        return next(login);
    }

    /** Types the OTP into the six boxes, as a user does from the first box on, and taps Verify. */
    private static void enterOtp(Activity screen, String otp) {
        screen.findViewById(R.id.otp_one_edit_text).requestFocus();
        ((OtpViewSixDigit) screen.findViewById(R.id.otp_view)).setOTP(otp);
        click(screen, R.id.verifyOtpBtn);
    }

    /** Registers the sender and returns its OTP screen once the server has sent the OTP. */
    private static OTPConfirmationActivity register(String mobile) {
        MoneyRegisterIservmoney registration = start(MoneyRegisterIservmoney.class, login(mobile));
        type(registration, R.id.editFirstName, "Kavita");
        type(registration, R.id.editLastName, "Rao");
        click(registration, R.id.btnRegister);
        // Returns the OTP screen still unconfirmed, so callers choose whether to confirm it by
        // typing, by broadcast or with a wrong code.
        return start(OTPConfirmationActivity.class, next(registration));
    }

    private static void addBeneficiary(String name, String mobile, String account) {
        AddBeneficiaryIservmoney screen = start(AddBeneficiaryIservmoney.class, intent(AddBeneficiaryIservmoney.class));
        type(screen, R.id.edBeneficiaryName, name);
        type(screen, R.id.edBenMobile, mobile);
        type(screen, R.id.edBankAccountNumber, account);
        type(screen, R.id.edIfscCode, "SBIN0000691");
        click(screen, R.id.btnAddBeneficary);
        // Adding a beneficiary opens its own OTP screen, which is confirmed with the latest OTP
        // the server issued.
        OTPVerifyBeneficiaryActivity otp = start(OTPVerifyBeneficiaryActivity.class, next(screen));
        enterOtp(otp, StandInServer.lastOtp());
        // The screen finishes once the OTP is accepted, and RESULT_OK below shows the confirmation
        // succeeded.
        waitUntil(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
    }

    /** A registered sender, logged in, with one verified beneficiary. */
    private static void senderWithBeneficiary() {
        OTPConfirmationActivity otp = register(SENDER);
        enterOtp(otp, StandInServer.lastOtp());
        // Takes the screen that the confirmed OTP opened off the queue, so the next intent read
        // belongs to the beneficiary form.
        next(otp);
        addBeneficiary("Arjun Mehta", "9811000001", "20001234567");
    }

    private static ListView beneficiaries() {
        ViewBeneficiaryIServeMoney screen = start(ViewBeneficiaryIServeMoney.class, intent(ViewBeneficiaryIServeMoney.class));
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // The adapter is set only once the beneficiaries have loaded.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** The transfer screen that the list opens for the beneficiary of a new sender. */
    private static FundTransferActivityIServeMoney transferScreen() {
        senderWithBeneficiary();
        ListView list = beneficiaries();
        option(list, 0, R.id.actionTransfer);
        // The list's context is the beneficiary screen, whose next started intent is the transfer
        // screen.
        return start(FundTransferActivityIServeMoney.class, next((Activity) list.getContext()));
    }

    @Test
    public void newSenderConfirmsTheOtpAndReachesTheDashboard() {
        OTPConfirmationActivity otp = register(SENDER);
        // Delivers the OTP as a local broadcast with action "otp" and extra "message" instead of
        // typing it; next() then yields the screen the confirmation opened.
        LocalBroadcastManager.getInstance(otp).sendBroadcast(new Intent("otp").putExtra("message", StandInServer.lastOtp()));
        Intent dashboard = next(otp);
        assertEquals(MoneyDetailsFragmentIServeMoney.class.getName(), dashboard.getComponent().getClassName());
        MoneyDetailsFragmentIServeMoney screen = start(MoneyDetailsFragmentIServeMoney.class, dashboard);
        // The new sender is shown a balance of Rs. 25000.00 together with the registered first and
        // last name.
        assertEquals("Rs. 25000.00\n", text(screen, R.id.TxtBalance));
        assertTrue(text(screen, R.id.mobilenumbertxt).contains("Kavita Rao"));
    }

    @Test
    public void twoBeneficiariesConfirmedByOtpAreListedAsVerified() {
        senderWithBeneficiary();
        addBeneficiary("Pooja Nair", "9811000002", "20007654321");
        ListView list = beneficiaries();
        // Builds each row with getView and checks that its icon was created from
        // R.mipmap.verified, so both OTP confirmations show.
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(R.mipmap.verified, shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        }
        // The second row is the beneficiary added second, so list order follows the order of
        // adding.
        assertTrue(text(list.getAdapter().getView(1, null, list)).contains("Pooja Nair"));
    }

    @Test
    public void transferDebitsTheRetailerAndTodaysHistoryListsIt() {
        FundTransferActivityIServeMoney transfer = transferScreen();
        click(transfer, R.id.buttonPayNow);
        // Paying with no amount only shows a toast; pay() then enters one.
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        pay(transfer, "1200");
        String dialog = awaitDialog();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Rs 1200.00 sent to Arjun Mehta"));
        // 3800 is what remains after the 1200 transfer, so the wallet is debited by exactly the
        // amount sent.
        assertEquals(3800, StandInServer.find(RETAILER).prepaid, 0.001);

        MoneyHistoryIServeMoney history = start(MoneyHistoryIServeMoney.class, intent(MoneyHistoryIServeMoney.class));
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.my_recycler_view);
        waitUntil(() -> rows.getAdapter() != null);
        String listed = rows(rows);
        // The history lists the amount as Rs. 1200.0, with status SUCCESS and the beneficiary's
        // name.
        assertTrue(listed, listed.contains("Rs. 1200.0") && listed.contains("SUCCESS") && listed.contains("Arjun Mehta"));
    }

    @Test
    public void validateAndDeleteThroughTheirSheets() {
        senderWithBeneficiary();
        addBeneficiary("Pooja Nair", "9811000002", "20007654321");
        ListView list = beneficiaries();
        option(list, 0, R.id.actionValidate);
        ViewBeneficiaryIServeMoney screen = (ViewBeneficiaryIServeMoney) list.getContext();
        // Runs the pending transaction so the confirmation sheet exists before getLatestDialog is
        // asked for it.
        screen.getSupportFragmentManager().executePendingTransactions();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(awaitDialog().contains("Account 20001234567 belongs to Arjun Mehta"));
        // Validating marks the first recipient IsVerified in the server's record.
        assertEquals(true, IServ.SENDERS.get(SENDER).recipients.get(0).get("IsVerified"));

        // Deleting the second row should leave one; the wait below holds until the list reloads
        // with that row gone.
        option(list, 1, R.id.action_delete);
        screen.getSupportFragmentManager().executePendingTransactions();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertFalse(text(list.getAdapter().getView(0, null, list)).contains("Pooja Nair"));
    }

    @Test
    public void verifyOtpFromTheListConfirmsAndReloadsIt() {
        senderWithBeneficiary();
        // Clearing IsOtpVerified makes the beneficiary appear unconfirmed, so the list offers the
        // verify-OTP action.
        IServ.SENDERS.get(SENDER).recipients.get(0).put("IsOtpVerified", false);
        ListView list = beneficiaries();
        option(list, 0, R.id.actionVerifyOTP);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ViewBeneficiaryIServeMoney screen = (ViewBeneficiaryIServeMoney) list.getContext();
        // The OTP screen is started for a result only after the server replies, so the test waits
        // for that intent.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The intent carries the sender as YSEBANUSERNAME and the recipient id R101 as
        // YSEBANKBENEID.
        assertEquals(SENDER, request.intent.getStringExtra("YSEBANUSERNAME"));
        assertEquals("R101", request.intent.getStringExtra("YSEBANKBENEID"));
        OTPVerifyBeneficiaryActivity otp = start(OTPVerifyBeneficiaryActivity.class, request.intent);
        enterOtp(otp, StandInServer.lastOtp());
        waitUntil(otp::isFinishing);
        // Robolectric does not route results between activities the test starts itself, so the OTP
        // screen's result is handed to the list screen, which then reloads.
        shadowOf(screen).receiveResult(request.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        waitUntil(() -> shadowOf(((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imageView)).getDrawable())
                .getCreatedFromResId() == R.mipmap.verified);
    }

    @Test
    public void historyShowsAgainAfterPickingFromAndToDates() {
        senderWithBeneficiary();
        ListView list = beneficiaries();
        option(list, 0, R.id.actionTransfer);
        pay(start(FundTransferActivityIServeMoney.class, next((Activity) list.getContext())), "500");
        awaitDialog();

        MoneyHistoryIServeMoney history = start(MoneyHistoryIServeMoney.class, intent(MoneyHistoryIServeMoney.class));
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.my_recycler_view);
        waitUntil(() -> rows.getAdapter() != null);
        Calendar today = Calendar.getInstance();
        for (int field : new int[]{R.id.fromDate, R.id.toDate}) {
            click(history, field);
            history.getFragmentManager().executePendingTransactions();
            // The picker is a DialogFragment on the framework fragment manager under the tag
            // Datepickerdialog; calling its listener directly stands for choosing today.
            DatePickerDialog picker = (DatePickerDialog) history.getFragmentManager().findFragmentByTag("Datepickerdialog");
            picker.getOnDateSetListener().onDateSet(picker, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            // Dismissing and running the transactions removes this picker, so the lookup for the
            // second field finds the new one.
            picker.dismiss();
            history.getFragmentManager().executePendingTransactions();
            if (field == R.id.fromDate) {
                // With only the from date set, the list is hidden; it shows again once both dates
                // are set.
                assertEquals(View.GONE, rows.getVisibility());
            }
        }
        waitUntil(() -> rows.getVisibility() == View.VISIBLE);
        assertTrue(rows(rows).contains("Rs. 500.0"));
    }

    @Test
    public void withNoNetworkATransferEndsInAFailureMessage() {
        FundTransferActivityIServeMoney transfer = transferScreen();
        // The network goes off only after the screen is reached, so all of the setup above still
        // succeeds.
        offline();
        pay(transfer, "500");
        assertTrue(awaitDialog().contains("Failure"));
    }

    @Test
    public void wrongOtpShowsTheErrorAndRegistersNothing() {
        OTPConfirmationActivity otp = register(SENDER);
        // Picks a six-digit code that differs from the real one: 222222 if the OTP is 111111,
        // otherwise 111111.
        String wrong = StandInServer.lastOtp().equals("111111") ? "222222" : "111111";
        enterOtp(otp, wrong);
        assertTrue(awaitDialog().contains("Invalid OTP"));
        // The sender stays unverified and the OTP screen stays open for another try.
        assertFalse(IServ.SENDERS.get(SENDER).verified);
        assertFalse(otp.isFinishing());
    }
}
