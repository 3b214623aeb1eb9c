/*
 * The retailer's history is set up by making two mobile recharges (100 and 249) and one gas bill
 * payment (300) through the real screens. The reports screen is then opened and each tab is read
 * by its pager index. tab returns the root view of the tab showing the given fragment class, and
 * rows returns the listed text as one string, so most checks are substring tests. Balances follow
 * from 5000 prepaid and 3000 utility at the start: prepaid goes 5000, 4900, 4651, and utility goes
 * 3000, 2700. The complaint and payment-request tests write new records and then read a tab again
 * to find them.
 */
package com.business.b2b.guliaenterprises;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.business.b2b.guliaenterprises.activities.BillingHistory_DistributorPrepaid;
import com.business.b2b.guliaenterprises.activities.GasActivity;
import com.business.b2b.guliaenterprises.activities.HistoryActivity;
import com.business.b2b.guliaenterprises.activities.MobileRecharge;
import com.business.b2b.guliaenterprises.activities.Payment_Request;
import com.business.b2b.guliaenterprises.fragment.BillingHistory_DistributorUtility;
import com.business.b2b.guliaenterprises.fragment.WalletSummaryFragment_DistributorUtility;
import com.business.b2b.guliaenterprises.fragment.history_fragments.CommitionReportFragment;
import com.business.b2b.guliaenterprises.fragment.history_fragments.DisputeHistory;
import com.business.b2b.guliaenterprises.fragment.history_fragments.OrderHistory;
import com.business.b2b.guliaenterprises.fragment.history_fragments.SearchHistoryByTxnId;
import com.business.b2b.guliaenterprises.fragment.history_fragments.WalletSummaryFragment;
import com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest.RetailerPaymentRequestHistoryFragmentPrepaid;
import com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest.RetailerPaymentRequestHistoryFragmentUtility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reports screen and its ten tabs, after two recharges and a bill payment made through the app. */
public class ReportsTest extends AppTestCase {

    /**
     * The reports activity opened in setup; the payment-request test replaces it with a fresh one
     * so that its tabs load the new request.
     */
    private HistoryActivity history;

    @Before
    public void payAndOpenReports() {
        // Setup runs before every test, so each one starts with the same three payments on record.
        // The recharges draw on the prepaid wallet and the gas bill on the utility wallet, which
        // the billing and wallet tests tell apart.
        signIn(RETAILER, RETAILER_PASSWORD);
        MobileRecharge mobile = start(MobileRecharge.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileRecharge.class).putExtra("OperatorId", "1"));
        assertTrue(recharge(mobile, "Airtel", "9800011111", "100").contains("Success"));
        assertTrue(recharge(mobile, "Jio", "9800022222", "249").contains("Success"));
        GasActivity gas = start(GasActivity.class, new Intent(RuntimeEnvironment.getApplication(), GasActivity.class));
        assertTrue(payTyped(gas, "Indraprastha Gas", "IGL4455", "300").contains("Success"));
        // Opened last, so its tabs load after all three payments exist.
        history = start(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
    }

    @Test
    public void rechargeHistoryListsBothAndAComplaintReachesTheDisputes() {
        View recharges = tab(history, 0, OrderHistory.class);
        String rows = rows(recharges);
        assertTrue(rows, rows.contains("9800011111") && rows.contains("9800022222") && rows.contains("Jio") && rows.contains("Rs. 249.00"));
        // The gas payment must not appear among the recharges.
        assertFalse(rows, rows.contains("IGL4455"));

        RecyclerView list = (RecyclerView) recharges.findViewById(R.id.recyclerView);
        // The stored message below carries 9800011111 ahead of the typed text, which shows that
        // row 0 is the 100 recharge.
        list.getChildAt(0).findViewById(R.id.txtRaiseComplain).performClick();
        AlertDialog complaint = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input field is found by searching its view tree for the first EditText.
        findEditText(complaint.getWindow().getDecorView()).setText("Not credited");
        complaint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passing the complaint form makes awaitDialog look for a dialog newer than it, which is
        // the reply to the submission.
        assertTrue(awaitDialog(complaint).contains("Complaint raised"));
        assertEquals("9800011111: Not credited", Reports.DISPUTES.get(0).get("Message"));

        // Tab 8 is read only after the complaint is raised, so it shows the new dispute in its
        // initial Pending state.
        String disputes = rows(tab(history, 8, DisputeHistory.class));
        assertTrue(disputes, disputes.contains("9800011111: Not credited") && disputes.contains("Pending"));
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null when the
     * tree has none. A null here would make the caller's setText throw.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void billingReportsListThePaymentsOfTheirWallet() {
        // The prepaid billing tab must list only the two recharges, and the utility tab only the
        // gas bill.
        String prepaid = rows(tab(history, 1, BillingHistory_DistributorPrepaid.class));
        assertTrue(prepaid, prepaid.contains("9800011111") && prepaid.contains("9800022222"));
        assertFalse(prepaid, prepaid.contains("IGL4455"));
        String utility = rows(tab(history, 2, BillingHistory_DistributorUtility.class));
        assertTrue(utility, utility.contains("IGL4455") && utility.contains("Indraprastha Gas"));
        assertFalse(utility, utility.contains("9800011111"));
    }

    @Test
    public void commissionReportListsTheOperatorsRates() {
        String rows = rows(tab(history, 3, CommitionReportFragment.class));
        // The tab lists rates per operator, including one for an operator never paid in setup, so
        // it shows configured rates rather than activity.
        assertTrue(rows, rows.contains("Airtel") && rows.contains("2.50") && rows.contains("BSES Rajdhani") && rows.contains("5.00"));
    }

    @Test
    public void walletSummariesListTheDebitsWithMatchingBalances() {
        String prepaid = rows(tab(history, 4, WalletSummaryFragment.class));
        // Each debit shows the balance around it: 5000 before the first, 4900 after 100, and 4651
        // after 249.
        assertTrue(prepaid, prepaid.contains("Rs. 5000.00") && prepaid.contains("Rs. 4900.00") && prepaid.contains("Rs. 4651.00"));
        assertTrue(prepaid, prepaid.contains("Prepaid Debit"));
        String utility = rows(tab(history, 5, WalletSummaryFragment_DistributorUtility.class));
        // Utility goes from 3000 to 2700 after the 300 gas bill, and no prepaid figure may appear
        // in this tab.
        assertTrue(utility, utility.contains("Rs. 3000.00") && utility.contains("Rs. 2700.00") && utility.contains("Utility Debit"));
        assertFalse(utility, utility.contains("4900.00"));
    }

    @Test
    public void paymentRequestHistoryListsTheUsersRequests() {
        // Tab 6 starts empty because setup made no payment requests.
        assertTrue(isEmpty(tab(history, 6, RetailerPaymentRequestHistoryFragmentPrepaid.class)));
        Payment_Request screen = start(Payment_Request.class, new Intent(RuntimeEnvironment.getApplication(), Payment_Request.class));
        // The bank spinner fills after the screen opens, so the request waits until it has
        // entries.
        waitUntil(() -> ((Spinner) screen.findViewById(R.id.spinnerBank)).getCount() > 0);
        requestPayment(screen, R.id.rbPrapaid, "1500", "IMPS", "IMPS9911");
        assertTrue(awaitDialog().contains("Success"));

        // A new reports activity is started because the old one's tabs were loaded before the
        // request existed.
        history = start(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
        String rows = rows(tab(history, 6, RetailerPaymentRequestHistoryFragmentPrepaid.class));
        assertTrue(rows, rows.contains("Ref IMPS9911") && rows.contains("Rs. 1500") && rows.contains("IMPS") && rows.contains("Pending"));
        // The request was made for the prepaid wallet, so the utility request tab stays empty.
        assertTrue(isEmpty(tab(history, 7, RetailerPaymentRequestHistoryFragmentUtility.class)));
    }

    @Test
    public void searchByNumberListsOnlyThatNumber() {
        ((ViewPager) history.findViewById(R.id.pager)).setCurrentItem(9);
        waitUntil(() -> fragment(history, SearchHistoryByTxnId.class) != null && fragment(history, SearchHistoryByTxnId.class).getView() != null);
        View search = fragment(history, SearchHistoryByTxnId.class).getView();
        ((EditText) search.findViewById(R.id.editSearchNumber)).setText("9800022222");
        search.findViewById(R.id.btnSearch).performClick();
        // Search results arrive after the click, so the list is awaited before being read.
        waitUntil(() -> ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildCount() > 0);
        String rows = rows(search);
        assertTrue(rows, rows.contains("9800022222") && !rows.contains("9800011111"));

        ((EditText) search.findViewById(R.id.editSearchNumber)).setText("9999999999");
        // Searching an unknown number must empty the list rather than keep the earlier results.
        search.findViewById(R.id.btnSearch).performClick();
        waitUntil(() -> isEmpty(search));
    }
}
