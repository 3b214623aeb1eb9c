/*
 * Drives the internal wallet transfer and payment request screens against StandInServer as the
 * signed-in retailer. The transfer test checks both wallets on the server and the balance shown in
 * the navigation view. The request test checks the fields of each request as stored in
 * Wallets.PAYMENT_REQUESTS. The numbers assume the retailer starts with 5000 prepaid and 3000
 * utility.
 */
package com.business.b2b.guliaenterprises;

import android.content.Intent;
import android.widget.Spinner;

import com.business.b2b.guliaenterprises.activities.InternalWalletTransfer;
import com.business.b2b.guliaenterprises.activities.Payment_Request;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StandInServer;
import stubserver.Wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Moving balance between the user's own wallets, and payment requests to the upline. */
public class WalletTest extends AppTestCase {

    @Before
    public void signInAsRetailer() {
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    @Test
    public void prepaidToUtilityMovesTheAmountAndRefusesMoreThanHeld() {
        InternalWalletTransfer screen = start(InternalWalletTransfer.class,
                new Intent(RuntimeEnvironment.getApplication(), InternalWalletTransfer.class));
        type(screen, R.id.edAmount, "100");
        click(screen, R.id.btnTransfer);
        assertTrue(awaitDialog().contains("Success"));
        // 5000 − 100 = 4900 prepaid and 3000 + 100 = 3100 utility: the amount leaves one wallet
        // and enters the other.
        assertEquals(4900, StandInServer.find(RETAILER).prepaid, 0.001);
        assertEquals(3100, StandInServer.find(RETAILER).utility, 0.001);
        // The navigation view shows the new balance only after the transfer completes, so the test
        // waits for the figure rather than reading it at once.
        waitUntil(() -> text(screen, R.id.nav_view).contains("Prepaid: 4900.00"));

        // 6000 is more than the 4900 held, so the transfer is refused and the prepaid balance
        // stays at 4900.
        type(screen, R.id.edAmount, "6000");
        click(screen, R.id.btnTransfer);
        assertTrue(awaitDialog().contains("Insufficient balance in the prepaid wallet"));
        assertEquals(4900, StandInServer.find(RETAILER).prepaid, 0.001);
    }

    @Test
    public void prepaidAndUtilityRequestsReachTheUpline() {
        Payment_Request screen = start(Payment_Request.class, new Intent(RuntimeEnvironment.getApplication(), Payment_Request.class));
        // The bank spinner fills asynchronously; two entries mean the list has loaded before the
        // form is used.
        waitUntil(() -> ((Spinner) screen.findViewById(R.id.spinnerBank)).getCount() == 2);

        // The empty-amount check runs on the screen: the request count must not change.
        int sent = StandInServer.requests();
        click(screen, R.id.btnSubmit);
        assertEquals("Enter amount", error(screen, R.id.edAmount));
        assertEquals(sent, StandInServer.requests());

        requestPayment(screen, R.id.rbPrapaid, "2500", "NEFT", "UTR778899");
        assertTrue(awaitDialog().contains("Success"));
        // A successful request clears the amount field.
        assertEquals("", ((android.widget.EditText) screen.findViewById(R.id.edAmount)).getText().toString());
        requestPayment(screen, R.id.rbUtility, "1200", "Cheque", "CHQ1");
        assertTrue(awaitDialog().contains("Success"));

        // Requests are kept in the order sent, so index 0 is the prepaid one and index 1 the
        // utility one; the amount stays the typed string 2500, with no decimals added.
        Map<String, Object> prepaid = Wallets.PAYMENT_REQUESTS.get(0);
        assertEquals("Prepaid", prepaid.get("Wallet"));
        assertEquals("distributor1", prepaid.get("Upline"));
        assertEquals("2500", prepaid.get("Amount"));
        assertEquals("NEFT", prepaid.get("PaymentMode"));
        assertEquals("UTR778899", prepaid.get("RefNo"));
        // This test does not pass the date, bank, cheque number or remarks; they come from
        // requestPayment or from the screen.
        assertEquals("12/14/2026", prepaid.get("PaymentDate"));
        assertEquals("ICICI Bank", prepaid.get("BankName"));
        Map<String, Object> utility = Wallets.PAYMENT_REQUESTS.get(1);
        assertEquals("Utility", utility.get("Wallet"));
        assertEquals("000123", utility.get("ChequeNo"));
        assertEquals("Deposited at branch", utility.get("Remarks"));
    }
}
