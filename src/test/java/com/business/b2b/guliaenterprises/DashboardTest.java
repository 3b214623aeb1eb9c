/*
 * Drives the signed-in dashboard under Robolectric. Each test taps a tile in one of its three
 * RecyclerView rows, or one of its header icons, and checks which activity the tap started by
 * reading the shadow activity's queue of started intents. A fresh dashboard is started before
 * every test by signing in as the retailer. The tile() helper both clicks and drains the next
 * started intent, so each assertion sees only the intent of its own tap. The second test follows a
 * mobile recharge through to the recharge tab of the reports screen.
 */
package com.business.b2b.guliaenterprises;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.business.b2b.guliaenterprises.activities.BusMainActivity;
import com.business.b2b.guliaenterprises.activities.DTHRecharge;
import com.business.b2b.guliaenterprises.activities.Dashboard;
import com.business.b2b.guliaenterprises.activities.DatacardRecharge;
import com.business.b2b.guliaenterprises.activities.Electricity;
import com.business.b2b.guliaenterprises.activities.GasActivity;
import com.business.b2b.guliaenterprises.activities.HistoryActivity;
import com.business.b2b.guliaenterprises.activities.InsuranceActivity;
import com.business.b2b.guliaenterprises.activities.InternalWalletTransfer;
import com.business.b2b.guliaenterprises.activities.MobileRecharge;
import com.business.b2b.guliaenterprises.activities.Payment_Request;
import com.business.b2b.guliaenterprises.activities.PostpaidRecharge;
import com.business.b2b.guliaenterprises.activities.UtilityOfflineRecharge;
import com.business.b2b.guliaenterprises.bbps.BBPSMainActivity;
import com.business.b2b.guliaenterprises.fragment.history_fragments.OrderHistory;
import com.business.b2b.guliaenterprises.iservmoney.MoneyLoginActivityIservmoney;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.MoneyLoginActivityYesBank;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.MoneyTransferLogin;
import com.business.b2b.guliaenterprises.product.ProductActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Dashboard: every tile and icon opens its screen. */
public class DashboardTest extends AppTestCase {

    /**
     * Replaced before each test, so taps from one test do not carry into the next.
     */
    private Dashboard dashboard;

    @Before
    public void signInToTheDashboard() {
        dashboard = start(Dashboard.class, signIn(RETAILER, RETAILER_PASSWORD));
    }

    /** Taps the tile of the row and returns the Intent of the screen it starts, or null. */
    private Intent tile(int row, int position) {
        RecyclerView.ViewHolder tile = row((RecyclerView) dashboard.findViewById(row), position);
        tile.itemView.performClick();
        // Returns null when the click started nothing, because every earlier intent was already
        // taken from the queue by the call that caused it.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        // Compares class names because the intent's component holds its target as a name, not as a
        // Class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void everyTileAndIconOpensItsScreen() {
        // The order of this array is the order of tiles in the first row: position i must open
        // recharges[i].
        Class<?>[] recharges = {MobileRecharge.class, DatacardRecharge.class, DTHRecharge.class, PostpaidRecharge.class,
                Electricity.class, InsuranceActivity.class, GasActivity.class};
        for (int i = 0; i < recharges.length; i++) {
            assertEquals(recharges[i].getName(), tile(R.id.RVtransactionList1, i).getComponent().getClassName());
        }
        // The first-row tiles also pass an OperatorId extra; position 0 sends "1" and position 3
        // sends "4".
        assertEquals("1", tile(R.id.RVtransactionList1, 0).getStringExtra("OperatorId"));
        assertEquals("4", tile(R.id.RVtransactionList1, 3).getStringExtra("OperatorId"));

        // Positions 0 and 4 of the travel row start no activity, so their tile() calls return
        // null.
        assertNull(tile(R.id.RVTravelsandBooking, 0));
        assertOpens(BusMainActivity.class, tile(R.id.RVTravelsandBooking, 1));
        assertOpens(BBPSMainActivity.class, tile(R.id.RVTravelsandBooking, 2));
        assertOpens(UtilityOfflineRecharge.class, tile(R.id.RVTravelsandBooking, 3));
        assertNull(tile(R.id.RVTravelsandBooking, 4));

        assertOpens(MoneyTransferLogin.class, tile(R.id.RVOtherList, 0));
        assertOpens(MoneyLoginActivityYesBank.class, tile(R.id.RVOtherList, 1));
        assertOpens(MoneyLoginActivityIservmoney.class, tile(R.id.RVOtherList, 2));
        assertOpens(ProductActivity.class, tile(R.id.RVOtherList, 3));

        // Icons sit outside any row, so their intents are read from the shadow directly rather
        // than through tile().
        click(dashboard, R.id.img1);
        assertOpens(InternalWalletTransfer.class, shadowOf(dashboard).getNextStartedActivity());
        click(dashboard, R.id.imgReport);
        assertOpens(HistoryActivity.class, shadowOf(dashboard).getNextStartedActivity());
        click(dashboard, R.id.img_payment_req);
        assertOpens(Payment_Request.class, shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void mobileTileRechargeShowsInTheReportsRechargeHistory() {
        // Starting the recharge screen from the tile's own intent carries OperatorId "1" into it.
        MobileRecharge mobile = start(MobileRecharge.class, tile(R.id.RVtransactionList1, 0));
        assertTrue(recharge(mobile, "Vodafone Idea", "9877766655", "179").contains("Success"));

        // The reports screen is opened only after the recharge reports Success, so its first tab
        // loads a history that already holds the row.
        click(dashboard, R.id.imgReport);
        HistoryActivity reports = start(HistoryActivity.class, shadowOf(dashboard).getNextStartedActivity());
        View recharges = tab(reports, 0, OrderHistory.class);
        String rows = rows(recharges);
        // The row text is passed as the failure message, so a mismatch shows what was actually
        // listed.
        assertTrue(rows, rows.contains("9877766655") && rows.contains("Vodafone Idea") && rows.contains("Rs. 179.00"));
    }
}
