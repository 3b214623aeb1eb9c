/*
 * Drives the Electricity, Gas, Insurance and offline utility screens under Robolectric against
 * StandInServer, signing in as the retailer before each test. Each test opens a screen, picks an
 * operator, fills the fields and clicks through to the answer dialog. It then checks the
 * transaction and request fields the server recorded and the retailer's utility balance. The
 * balance assertions assume each test starts with 3000 in the utility wallet: 3000 − 1250 = 1750
 * after the electricity bill, and 3000 − 300 = 2700 after gas. The offline() calls check that a
 * payment without network ends in a Failure dialog and debits nothing.
 */
package com.business.b2b.guliaenterprises;

import android.app.Activity;
import android.content.Intent;

import com.business.b2b.guliaenterprises.activities.Electricity;
import com.business.b2b.guliaenterprises.activities.GasActivity;
import com.business.b2b.guliaenterprises.activities.InsuranceActivity;
import com.business.b2b.guliaenterprises.activities.UtilityOfflineRecharge;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Electricity, Gas, Insurance and the offline utility payment, with the operator picker. */
public class UtilityBillTest extends AppTestCase {

    @Before
    public void signInAsRetailer() {
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    /**
     * Builds the explicit intent for the given screen class and launches it through start, so
     * every test opens its screen the same way.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens Electricity and fetches the bill of consumer 150012345 of BSES Rajdhani. */
    private static Electricity electricityWithBill() {
        Electricity screen = open(Electricity.class);
        chooseOperator(screen, "BSES Rajdhani");
        type(screen, R.id.edSubscriberId, "150012345");
        click(screen, R.id.buttonGetBillingDetails);
        // The bill arrives asynchronously, so the test waits for the due amount 1250.00 before any
        // step that needs the bill.
        waitUntil(() -> text(screen, R.id.textViewDewAmount).contains("1250.00"));
        return screen;
    }

    @Test
    public void electricityBillIsFetchedAndPaid() {
        Electricity screen = electricityWithBill();
        // The screen shows the due date followed by a line break, so the expected text keeps the
        // trailing newline.
        assertEquals("2027-01-05\n", text(screen, R.id.electricityDueDate));

        click(screen, R.id.buttonProceedToPay);
        String dialog = awaitDialog();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("150012345"));
        // 3000 − 1250 = 1750: the paid bill is taken from the utility wallet.
        assertEquals(1750, StandInServer.find(RETAILER).utility, 0.001);

        // Counted before the bad fetch, so the later assertion proves that an unknown consumer
        // adds no transaction.
        int payments = StandInServer.TRANSACTIONS.size();
        type(screen, R.id.edSubscriberId, "999");
        click(screen, R.id.buttonGetBillingDetails);
        // An unknown consumer is reported in a toast, not a dialog, so the test polls the latest
        // toast text.
        waitUntil(() -> "No bill found for consumer 999".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(payments, StandInServer.TRANSACTIONS.size());
    }

    @Test
    public void gasPaysTheTypedSubscriberAndNeedsAnOperator() {
        GasActivity screen = open(GasActivity.class);
        // Counting requests before the click shows that the missing-operator check runs on the
        // screen and sends nothing.
        int sent = StandInServer.requests();
        click(screen, R.id.buttonGetBillingDetails);
        assertEquals("Select Operator", error(screen, R.id.edittextOperator));
        assertEquals(sent, StandInServer.requests());

        assertTrue(payTyped(screen, "Indraprastha Gas", "IGL7788", "300").contains("Success"));
        assertEquals("IGL7788", lastTransaction().get("Number"));
        assertEquals("300.00", lastTransaction().get("Amount"));
        // The Mode tells this gas payment apart from the insurance one, which sends Insurance.
        assertEquals("Gas", lastSent("Mode"));
        // 3000 − 300 = 2700.
        assertEquals(2700, StandInServer.find(RETAILER).utility, 0.001);
    }

    @Test
    public void insurancePaysThePolicyNumber() {
        InsuranceActivity screen = open(InsuranceActivity.class);
        assertTrue(payTyped(screen, "LIC of India", "POL123456", "450").contains("Success"));
        assertEquals("POL123456", lastTransaction().get("Number"));
        // The operator is recorded by its code, LIC, not by the name picked in the list.
        assertEquals("LIC", lastTransaction().get("OperatorCode"));
        assertEquals("Insurance", lastSent("Mode"));
    }

    @Test
    public void offlineUtilityPaymentSendsItsFields() {
        UtilityOfflineRecharge screen = open(UtilityOfflineRecharge.class);
        chooseOperator(screen, "Torrent Power");
        type(screen, R.id.edittextKNumber, "K-5566");
        type(screen, R.id.edittextCName, "Sunil Verma");
        click(screen, R.id.editttextDueDate);
        // The click adds the date picker through a fragment transaction that has not run yet;
        // executing pending transactions lets findFragmentByTag see it.
        screen.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Months are zero-based in this picker, so month 0 and day 15 of 2027 reach the server as
        // 01/15/2027 in Param1.
        picker.getOnDateSetListener().onDateSet(picker, 2027, 0, 15);
        type(screen, R.id.edittextBillAmount, "710");
        type(screen, R.id.edittextSubdivision, "Ward 4");
        click(screen, R.id.buttonSubmit);
        assertTrue(awaitDialog().contains("Success"));
        assertEquals("K-5566", lastTransaction().get("Number"));
        assertEquals("710.00", lastTransaction().get("Amount"));
        assertEquals("01/15/2027", lastSent("Param1"));
        assertEquals("Sunil Verma", lastSent("Param2"));
        assertEquals("Ward 4", lastSent("Param3"));
        // Resubmitting the same filled form after going offline means only the missing network can
        // cause the failure, not a field check.
        offline();
        click(screen, R.id.buttonSubmit);
        assertTrue(awaitDialog().contains("Failure"));
    }

    @Test
    public void twoBillsInARowAndAShortBalanceIsRefused() {
        GasActivity gas = open(GasActivity.class);
        // Two payments from one screen: the second must replace the first as the last transaction,
        // and 100 + 200 = 300 leaves 2700.
        assertTrue(payTyped(gas, "Indraprastha Gas", "IGL1", "100").contains("Success"));
        assertTrue(payTyped(gas, "Mahanagar Gas", "MGL2", "200").contains("Success"));
        assertEquals("MGL2", lastTransaction().get("Number"));
        assertEquals("200.00", lastTransaction().get("Amount"));

        Electricity electricity = open(Electricity.class);
        chooseOperator(electricity, "BSES Rajdhani");
        type(electricity, R.id.edSubscriberId, "150099999");
        click(electricity, R.id.buttonGetBillingDetails);
        // A bill of 9999.00 is more than the 2700 left, so the payment must be refused and the
        // balance left unchanged.
        waitUntil(() -> text(electricity, R.id.textViewDewAmount).contains("9999.00"));
        click(electricity, R.id.buttonProceedToPay);
        assertTrue(awaitDialog().contains("Insufficient balance"));
        assertEquals(2700, StandInServer.find(RETAILER).utility, 0.001);
    }

    @Test
    public void withNoNetworkAPaymentEndsInAFailureMessage() {
        Electricity electricity = electricityWithBill();
        GasActivity gas = open(GasActivity.class);
        // Both screens are opened and the gas operator is chosen before offline(), so only the two
        // payments run without network.
        chooseOperator(gas, "Indraprastha Gas");
        offline();
        click(electricity, R.id.buttonProceedToPay);
        assertTrue(awaitDialog().contains("Failure"));
        type(gas, R.id.edSubscriberId, "IGL7788");
        type(gas, R.id.mEditText_amount, "300");
        // On the gas screen this button sends the payment once the subscriber and amount are
        // typed.
        click(gas, R.id.buttonGetBillingDetails);
        assertTrue(awaitDialog().contains("Failure"));
        // The balance is still 3000: neither failed payment was debited.
        assertEquals(3000, StandInServer.find(RETAILER).utility, 0.001);
    }
}
