/*
 * Each recharge screen is driven from a signed-in retailer session, and two things are checked:
 * the text of the dialog the screen shows, and what StandInServer kept. That means the retailer's
 * prepaid balance and the fields of the last transaction it recorded. Every balance assertion
 * assumes the test began at 5000, so each expected figure is 5000 minus the recharges made in that
 * same test.
 */
package com.business.b2b.guliaenterprises;

import android.app.Activity;
import android.content.Intent;

import com.business.b2b.guliaenterprises.activities.DTHRecharge;
import com.business.b2b.guliaenterprises.activities.DatacardRecharge;
import com.business.b2b.guliaenterprises.activities.MobileRecharge;
import com.business.b2b.guliaenterprises.activities.PostpaidRecharge;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mobile, Datacard, DTH and Postpaid recharges, opened with the Intents the Dashboard's tiles send. */
public class RechargeTest extends AppTestCase {

    /**
     * Runs before every test, so each screen opens in the retailer's session, and every balance
     * read below belongs to that account.
     */
    @Before
    public void signInAsRetailer() {
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    /**
     * Builds the Intent a dashboard tile would send. A null operatorId leaves the "OperatorId"
     * extra out entirely instead of storing a null, which is how the datacard and DTH screens are
     * opened.
     */
    private static Intent tile(Class<? extends Activity> screen, String operatorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        return operatorId == null ? intent : intent.putExtra("OperatorId", operatorId);
    }

    @Test
    public void mobileRechargeDebitsThePrepaidBalance() {
        MobileRecharge screen = start(MobileRecharge.class, tile(MobileRecharge.class, "1"));
        String dialog = recharge(screen, "Jio", "9812345678", "199");
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("9812345678"));
        // 5000 minus the 199 just recharged gives 4801.
        assertEquals(4801, StandInServer.find(RETAILER).prepaid, 0.001);
        assertEquals("RJ", lastTransaction().get("OperatorCode"));
    }

    @Test
    public void datacardRechargeUsesItsOperatorList() {
        DatacardRecharge screen = start(DatacardRecharge.class, tile(DatacardRecharge.class, null));
        assertTrue(recharge(screen, "Jio Fi", "7000011111", "299").contains("Success"));
        assertEquals("JF", lastTransaction().get("OperatorCode"));
        // 5000 minus 299 gives 4701.
        assertEquals(4701, StandInServer.find(RETAILER).prepaid, 0.001);
    }

    @Test
    public void dthRechargeUsesItsOperatorList() {
        DTHRecharge screen = start(DTHRecharge.class, tile(DTHRecharge.class, null));
        assertTrue(recharge(screen, "Dish TV", "DTV0099", "350").contains("Success"));
        assertEquals("DT", lastTransaction().get("OperatorCode"));
        // The subscriber ID is recorded unchanged as the Number field, letters included.
        assertEquals("DTV0099", lastTransaction().get("Number"));
    }

    @Test
    public void postpaidPaymentUsesItsOperatorList() {
        PostpaidRecharge screen = start(PostpaidRecharge.class, tile(PostpaidRecharge.class, "4"));
        assertTrue(recharge(screen, "Airtel Postpaid", "9899001122", "650").contains("Success"));
        assertEquals("APP", lastTransaction().get("OperatorCode"));
        // 5000 minus 650 gives 4350, so postpaid payments come out of the same prepaid wallet as
        // recharges.
        assertEquals(4350, StandInServer.find(RETAILER).prepaid, 0.001);
    }

    @Test
    public void secondRechargeEmptyNumberAndShortBalance() {
        MobileRecharge screen = start(MobileRecharge.class, tile(MobileRecharge.class, "1"));
        assertTrue(recharge(screen, "Airtel", "9800000001", "100").contains("Success"));
        assertTrue(recharge(screen, "BSNL", "9800000002", "200").contains("Success"));
        // Both recharges went through one screen instance, so the second must send its own number
        // and operator rather than values left over from the first.
        assertEquals("9800000002", lastTransaction().get("Number"));
        assertEquals("BS", lastTransaction().get("OperatorCode"));
        // The amount typed as "200" is recorded with two decimals.
        assertEquals("200.00", lastTransaction().get("Amount"));

        // Comparing the request count before and after shows that the empty-number check stops the
        // recharge on the screen, before anything reaches the server.
        int sent = StandInServer.requests();
        type(screen, R.id.editAmount, "50");
        click(screen, R.id.btnRecharge);
        assertEquals("Enter Number", error(screen, R.id.editNumber));
        assertEquals(sent, StandInServer.requests());

        type(screen, R.id.editNumber, "9800000003");
        // 99999 is more than the 4700 left, so the server refuses it, and the balance stays at
        // 5000 - 100 - 200 = 4700.
        type(screen, R.id.editAmount, "99999");
        click(screen, R.id.btnRecharge);
        assertTrue(awaitDialog().contains("Insufficient balance"));
        assertEquals(4700, StandInServer.find(RETAILER).prepaid, 0.001);
    }
}
