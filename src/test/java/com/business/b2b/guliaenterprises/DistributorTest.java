/*
 * Exercises the distributor's side of the app through screens opened from the dashboard's
 * navigation drawer: adding downline users, moving prepaid and utility balance to them, and
 * reading credit, debit, billing and payment-request reports. open() signs in and follows a drawer
 * item into the HistoryActivity tab host. The addUser and transfer helpers drive the forms inside
 * its pager and return the text of the dialog the app shows. Users and balances are checked
 * against the records StandInServer keeps, tying what the screen said to what the server holds.
 * The last test turns on server errors partway through and checks that the same flows then report
 * the error or show an empty list.
 */
package com.business.b2b.guliaenterprises;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.business.b2b.guliaenterprises.activities.AddScheme;
import com.business.b2b.guliaenterprises.activities.AddUsertoService;
import com.business.b2b.guliaenterprises.activities.BillingHistory_DistributorPrepaid;
import com.business.b2b.guliaenterprises.activities.Dashboard;
import com.business.b2b.guliaenterprises.activities.HistoryActivity;
import com.business.b2b.guliaenterprises.activities.MobileRecharge;
import com.business.b2b.guliaenterprises.activities.Payment_Request;
import com.business.b2b.guliaenterprises.activities.ViewUser1;
import com.business.b2b.guliaenterprises.activities.WalletTransfer;
import com.business.b2b.guliaenterprises.fragment.CreditReportActivity;
import com.business.b2b.guliaenterprises.fragment.DebitReportActivity;
import com.business.b2b.guliaenterprises.fragment.history_fragments.distributor_paymentreqreport.DistributorPaymentRequestHistoryFragmentPrepaid;
import com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest.RetailerPaymentRequestHistoryFragmentPrepaid;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downline users, transfers to them and the distributor's reports, opened from the drawer. */
public class DistributorTest extends AppTestCase {

    /** Signs in and opens the drawer item's tab screen. */
    private HistoryActivity open(String user, String password, int item) {
        // Each call signs in again and starts a new dashboard, so open() can be called several
        // times in one test, once per report.
        Dashboard main = start(Dashboard.class, signIn(user, password));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The drawer action starts HistoryActivity; the intent is taken from the shadow and
        // started so that its tabs are created.
        return start(HistoryActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static String addUser(HistoryActivity users, String owner, String mobile) {
        // The add-user form is the AddUsertoService fragment inside the tab host, found by class
        // rather than by pager position.
        View form = fragment(users, AddUsertoService.class).getView();
        // Waits for the scheme spinner to hold two entries, that is until the schemes have loaded,
        // before the form is filled.
        waitUntil(() -> ((Spinner) form.findViewById(R.id.spinnerScheme)).getCount() == 2);
        ((EditText) form.findViewById(R.id.editOwnerName)).setText(owner);
        ((EditText) form.findViewById(R.id.editMobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.editPan)).setText("ABCDE1234F");
        ((EditText) form.findViewById(R.id.editFirm)).setText("Sharma Telecom");
        ((EditText) form.findViewById(R.id.editArea)).setText("Rohini");
        ((EditText) form.findViewById(R.id.editAddress)).setText("Sector 7");
        ((Spinner) form.findViewById(R.id.spinnerUserType)).setSelection(1);
        // Both success and refusal are read from the text of the dialog that follows the submit.
        form.findViewById(R.id.btnAddUser).performClick();
        return awaitDialog();
    }

    /** Picks the user in the users tab and sends a transfer from the wallet transfer that opens. */
    private static String transfer(HistoryActivity users, String user, boolean utility, String amount) {
        ((ViewPager) users.findViewById(R.id.pager)).setCurrentItem(1);
        // Pager item 1 holds the ViewUser1 list; the wait below also needs the user's number in
        // the pager text, so rows are loaded before the scan.
        ListView list = (ListView) fragment(users, ViewUser1.class).getView().findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null && text(users, R.id.pager).contains(user));
        // Clicks every row whose text contains the user, so a user matching several rows opens
        // each one in turn.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(user)) {
                list.performItemClick(null, i, i);
            }
        }
        // Runs the fragment transaction the row click queued, so the WalletTransfer form is
        // attached and its view exists below.
        users.getSupportFragmentManager().executePendingTransactions();
        View form = fragment(users, WalletTransfer.class).getView();
        // The utility flag picks between the two radio buttons, so one form sends either a utility
        // or a prepaid transfer.
        form.findViewById(utility ? R.id.rbUtility : R.id.rbPrapaid).performClick();
        ((EditText) form.findViewById(R.id.edAmount)).setText(amount);
        ((EditText) form.findViewById(R.id.edRemarks)).setText("Top up");
        form.findViewById(R.id.btnTransfer).performClick();
        String dialog = awaitDialog();
        // Pops the transfer form off the back stack, so the next call finds the users list again.
        users.getSupportFragmentManager().popBackStackImmediate();
        return dialog;
    }

    @Test
    public void addedUserIsListedAndAnExistingNameIsRefused() {
        HistoryActivity users = open(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, R.id.nav_users);
        // The new mobile number is created under the signed-in distributor as a Retailer, the type
        // at spinnerUserType index 1.
        assertTrue(addUser(users, "Neha Sharma", "9876500011").contains("User 9876500011 created"));
        assertEquals(DISTRIBUTOR, StandInServer.find("9876500011").parent);
        assertEquals("Retailer", StandInServer.find("9876500011").userType);
        ((ViewPager) users.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(() -> text(fragment(users, ViewUser1.class).getView()).contains("Neha Sharma (9876500011)"));

        ((ViewPager) users.findViewById(R.id.pager)).setCurrentItem(0);
        // Reusing the same mobile number with a different owner name is refused, so uniqueness is
        // by number.
        assertTrue(addUser(users, "Someone Else", "9876500011").contains("User 9876500011 already exists"));
    }

    @Test
    public void transfersToAUserMoveBothBalancesAndTooMuchIsRefused() {
        HistoryActivity users = open(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, R.id.nav_users);
        // Worked: the distributor's prepaid 50000 less 200 is 49800 and its utility 20000 less 50
        // is 19950, while the retailer's 5000 and 3000 rise to 5200 and 3050; the two wallets move
        // independently.
        assertTrue(transfer(users, RETAILER, false, "200").contains("Success"));
        assertTrue(transfer(users, RETAILER, true, "50").contains("Success"));
        assertEquals(49800, StandInServer.find(DISTRIBUTOR).prepaid, 0.001);
        assertEquals(19950, StandInServer.find(DISTRIBUTOR).utility, 0.001);
        assertEquals(5200, StandInServer.find(RETAILER).prepaid, 0.001);
        assertEquals(3050, StandInServer.find(RETAILER).utility, 0.001);

        // 60000 exceeds the 49800 left, so the transfer is refused and the balance below is
        // unchanged.
        assertTrue(transfer(users, RETAILER, false, "60000").contains("Insufficient balance"));
        assertEquals(49800, StandInServer.find(DISTRIBUTOR).prepaid, 0.001);
    }

    @Test
    public void creditAndDebitReportsListTheTransfers() {
        HistoryActivity users = open(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, R.id.nav_users);
        // Return values are ignored here; the test only needs both transfers recorded for the
        // reports.
        transfer(users, RETAILER, false, "200");
        transfer(users, RETAILER, true, "50");
        HistoryActivity reports = open(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, R.id.nav_credit_debit);
        String credits = rows(tab(reports, 0, CreditReportActivity.class));
        // Each credit row shows the balance before and after: the retailer's prepaid goes from
        // 5000.00 to 5200.00 and its utility from 3000.00 to 3050.00.
        assertTrue(credits, credits.contains("Prepaid Credit") && credits.contains("Rs. 5000.00") && credits.contains("Rs. 5200.00"));
        assertTrue(credits, credits.contains("Utility Credit") && credits.contains("Rs. 3000.00") && credits.contains("Rs. 3050.00"));
        String debits = rows(tab(reports, 1, DebitReportActivity.class));
        // Debit rows show the distributor's side of the same transfers, 50000.00 to 49800.00 and
        // 20000.00 to 19950.00, and name the retailer.
        assertTrue(debits, debits.contains("Prepaid Debit") && debits.contains("Rs. 50000.00") && debits.contains("Rs. 49800.00"));
        assertTrue(debits, debits.contains("Rs. 20000.00") && debits.contains("Rs. 19950.00") && debits.contains(RETAILER));
    }

    @Test
    public void distributorSeesItsUsersPaymentRequests() {
        // The retailer signs in first so that the request below is filed by it; the distributor
        // then signs in to see it among the requests it received.
        signIn(RETAILER, RETAILER_PASSWORD);
        Payment_Request request = start(Payment_Request.class, new Intent(RuntimeEnvironment.getApplication(), Payment_Request.class));
        // Waits for the bank list to load before requestPayment picks from it.
        waitUntil(() -> ((Spinner) request.findViewById(R.id.spinnerBank)).getCount() > 0);
        requestPayment(request, R.id.rbPrapaid, "3000", "NEFT", "NEFT4321");
        assertTrue(awaitDialog().contains("Success"));

        HistoryActivity received = open(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, R.id.nav_distributor_requests);
        String rows = rows(tab(received, 0, DistributorPaymentRequestHistoryFragmentPrepaid.class));
        assertTrue(rows, rows.contains("Ref NEFT4321") && rows.contains(RETAILER) && rows.contains("Rs. 3000"));
    }

    @Test
    public void billingAndOwnPaymentRequestReportsOpenFromTheDrawer() {
        signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD);
        // OperatorId "1" is set by hand because this screen is not opened from a dashboard tile
        // here.
        MobileRecharge mobile = start(MobileRecharge.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileRecharge.class).putExtra("OperatorId", "1"));
        assertTrue(recharge(mobile, "Airtel", "9811100000", "150").contains("Success"));
        Payment_Request request = start(Payment_Request.class, new Intent(RuntimeEnvironment.getApplication(), Payment_Request.class));
        waitUntil(() -> ((Spinner) request.findViewById(R.id.spinnerBank)).getCount() > 0);
        requestPayment(request, R.id.rbPrapaid, "10000", "RTGS", "RTGS777");
        assertTrue(awaitDialog().contains("Success"));

        // Each open() signs the distributor in again; the billing tab lists its own recharge and
        // the requests tab its own payment request.
        String billing = rows(tab(open(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, R.id.nav_billing_report), 0, BillingHistory_DistributorPrepaid.class));
        assertTrue(billing, billing.contains("9811100000") && billing.contains("Rs. 150.00"));
        String own = rows(tab(open(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, R.id.nav_retailer_requests), 0, RetailerPaymentRequestHistoryFragmentPrepaid.class));
        assertTrue(own, own.contains("Ref RTGS777") && own.contains("Rs. 10000"));
    }

    @Test
    public void serverErrorsAreShownOrLeaveAnEmptyReport() throws Exception {
        HistoryActivity users = open(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, R.id.nav_users);
        ((ViewPager) users.findViewById(R.id.pager)).setCurrentItem(1);
        // The users list is loaded while the server still answers, so the transfers below can
        // reach their form once errors start.
        waitUntil(() -> text(users, R.id.pager).contains(RETAILER));
        // This dashboard is signed in before serverErrors() because open() would have to sign in
        // again once errors are on; its drawer is used at the end.
        Dashboard main = start(Dashboard.class, signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD));
        // Called before serverErrors(), so whatever the new dashboard does on start runs while the
        // server still answers.
        settle();
        serverErrors();
        // With errors on, the transfer dialog carries the error text instead of a result.
        assertTrue(transfer(users, RETAILER, false, "200").contains("Not Found"));
        assertTrue(transfer(users, RETAILER, true, "50").contains("Not Found"));

        AddScheme addScheme = start(AddScheme.class);
        type(addScheme, R.id.editSchemeName, "Gold");
        type(addScheme, R.id.editDiscreption, "Gold retailers");
        type(addScheme, R.id.editAmount, "500");
        click(addScheme, R.id.btnAddUser);
        assertTrue(awaitDialog().contains("Not Found"));

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_billing_report, 0);
        HistoryActivity billing = start(HistoryActivity.class, shadowOf(main).getNextStartedActivity());
        // A failed report load leaves the billing tab with no rows rather than an error dialog.
        assertTrue(isEmpty(tab(billing, 0, BillingHistory_DistributorPrepaid.class)));
    }
}
