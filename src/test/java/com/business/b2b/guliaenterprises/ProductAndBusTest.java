/*
 * Covers buying gift cards and the bus journey screen under a retailer session. openProduct walks
 * the catalogue into one product's description, and the booking test continues into
 * ProductBooking. That test checks both the total shown and what StandInServer and Products
 * recorded. The bus tests check that a source saved through PrefUtilsBus is shown, and that a date
 * picked in BusDatePickerActivity is shown and still shown on a new BusMainActivity.
 */
package com.business.b2b.guliaenterprises;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.business.b2b.guliaenterprises.activities.BusDatePickerActivity;
import com.business.b2b.guliaenterprises.activities.BusMainActivity;
import com.business.b2b.guliaenterprises.helper.PrefUtilsBus;
import com.business.b2b.guliaenterprises.adapter.ProductBooking;
import com.business.b2b.guliaenterprises.product.ProductActivity;
import com.business.b2b.guliaenterprises.product.ProductDescription;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import stubserver.Products;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gift cards (catalogue, product, booking) and the bus journey date. */
public class ProductAndBusTest extends AppTestCase {

    @Before
    public void signInAsRetailer() {
        // The booking debits this retailer's prepaid wallet.
        signIn(RETAILER, RETAILER_PASSWORD);
    }

    /** Opens the catalogue and the product at that position, as the Gift Cards tile does. */
    private static ProductDescription openProduct(int position) {
        ProductActivity catalogue = start(ProductActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class));
        RecyclerView list = (RecyclerView) catalogue.findViewById(R.id.recyclerView);
        // The catalogue's adapter is set only after the product list loads.
        waitUntil(() -> list.getAdapter() != null);
        // Confirms the catalogue has loaded before a row is clicked by position.
        assertTrue(rows(list).contains("Flipkart Gift Card 1000"));
        row(list, position).itemView.performClick();
        return start(ProductDescription.class, shadowOf(catalogue).getNextStartedActivity());
    }

    @Test
    public void catalogueOpensAProductWithItsDetails() {
        // Position 1 of the catalogue is the 1000 gift card.
        ProductDescription product = openProduct(1);
        assertEquals("Flipkart Gift Card 1000\n", text(product, R.id.productName));
        assertEquals("Rs.1000.0\n", text(product, R.id.productPrice));
        assertEquals("Flipkart voucher worth Rs 1000.", text(product, R.id.productDescription).trim());
    }

    @Test
    public void bookingAboveTheMinimumDebitsPriceTimesQuantity() {
        ProductDescription product = openProduct(2);
        click(product, R.id.buttonBuyNow);
        ProductBooking booking = start(ProductBooking.class, shadowOf(product).getNextStartedActivity());
        // The booking opens at quantity 2; one tap on plus makes 3, and 3 at 250 each gives
        // Rs.750.
        assertEquals("2\n", text(booking, R.id.cart_product_quantity_tv));
        click(booking, R.id.cart_plus_img);
        assertEquals("Rs.750", text(booking, R.id.textViewTotalAmount).trim());

        // Counts server requests so the test can show that an invalid submit sends none.
        int sent = StandInServer.requests();
        click(booking, R.id.buttonSubmit);
        // Submitting without a mobile number puts an error on that field and leaves the count
        // unchanged, so validation happens before any request.
        assertEquals("Enter Mobile Number", error(booking, R.id.EdittextNumber));
        assertEquals(sent, StandInServer.requests());

        type(booking, R.id.EdittextNumber, "9899112233");
        type(booking, R.id.edittextEmailID, "neha@example.com");
        type(booking, R.id.edittextCustomerName, "Neha");
        type(booking, R.id.edittextAddress, "Karol Bagh");
        type(booking, R.id.edittextPanCard, "ABCDE1234F");
        click(booking, R.id.buttonSubmit);
        assertTrue(awaitDialog().contains("confirmed"));
        // 5000 less the 750 total leaves 4250, so the debit is price times quantity.
        assertEquals(4250, StandInServer.find(RETAILER).prepaid, 0.001);
        Map<String, Object> held = Products.BOOKINGS.get(0);
        // The first held booking records the quantity as the string "3", along with the customer,
        // the number and the product name.
        assertEquals("3", held.get("NoofProduct"));
        assertEquals("Neha", held.get("passenger_name"));
        assertEquals("9899112233", held.get("Mobile_Number"));
        assertEquals("Movie Voucher 250", held.get("Product"));
    }

    @Test
    public void savedSourceIsShownAndSearchAsksForTheDestination() {
        // Saved before the screen starts, so the source is already in preferences when the screen
        // reads it.
        PrefUtilsBus.saveString(RuntimeEnvironment.getApplication(), "source", "Delhi");
        BusMainActivity bus = start(BusMainActivity.class);
        assertEquals("Delhi\n", text(bus, R.id.bus_dept_city_name));
        click(bus, R.id.bus_search_button);
        // The snackbar view exists only once it is shown, so the test waits for it.
        waitUntil(() -> bus.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Select Destination\n", text(bus, android.support.design.R.id.snackbar_text));
    }

    @Test
    public void chosenJourneyDateShowsAndIsKept() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BusMainActivity.class);
        BusMainActivity bus = start(BusMainActivity.class, open);
        click(bus, R.id.bus_dep_date_layout);
        // The date layout starts the picker for a result; that same intent is used both to start
        // the picker and to return its result.
        Intent request = shadowOf(bus).getNextStartedActivityForResult().intent;
        BusDatePickerActivity picker = start(BusDatePickerActivity.class, request);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        ((CalendarPickerView) picker.findViewById(R.id.calendar_view)).selectDate(day.getTime());
        click(picker, R.id.buttonOkay);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is delivered by hand because Robolectric does not pass results
        // between separately started activities.
        shadowOf(bus).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The day field shows the date as dd/MM/yy and the month field shows the full weekday
        // name.
        String shown = new SimpleDateFormat("dd/MM/yy", Locale.US).format(day.getTime());
        String weekday = new SimpleDateFormat("EEEE", Locale.US).format(day.getTime());
        assertEquals(shown + "\n", text(bus, R.id.bus_dep_day_id));
        assertEquals(weekday + "\n", text(bus, R.id.bus_dep_month_id));
        // A second screen started from the same intent also shows the date, so the choice is kept
        // outside the activity instance.
        assertEquals(shown + "\n", text(start(BusMainActivity.class, open), R.id.bus_dep_day_id));
    }
}
