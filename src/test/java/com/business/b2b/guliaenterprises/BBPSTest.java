/*
 * Robolectric tests of the BBPS bill payment screen. Each test starts signed in as the retailer,
 * with location permission granted and a simulated GPS location. The tests drive the form's
 * category, service and operator spinners, the subscriber and mobile fields, and the one button
 * that first fetches a bill and then pays it. Results are checked in the dialogs and toasts the
 * screen shows and in what StandInServer recorded: balances, the form fields sent and the list of
 * transactions.
 */
package com.business.b2b.guliaenterprises;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.business.b2b.guliaenterprises.bbps.BBPSMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BBPS bill payment: category, service, operator, fetch and pay, with the location it sends. */
public class BBPSTest extends AppTestCase {

    /**
     * View of the screen's first fragment, which holds every field the tests use.
     */
    private View form;

    @Before
    public void openBillPay() {
        signIn(RETAILER, RETAILER_PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the simulated location are set before the screen starts; the payment
        // later sends these coordinates as its Geocode field.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(28.6139);
        location.setLongitude(77.209);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        BBPSMainActivity bbps = start(BBPSMainActivity.class, new Intent(app, BBPSMainActivity.class));
        // Assumes that the form fragment is the first fragment added to the screen.
        form = bbps.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Picks the spinner entry with that label once the server's list has filled the spinner. */
    private void choose(int spinnerId, String label) {
        Spinner spinner = (Spinner) form.findViewById(spinnerId);
        // settle first lets the server calls of earlier selections finish, so the spinner is not
        // judged by a list that is about to be replaced.
        settle();
        waitUntil(() -> indexOf(spinner, label) >= 0);
        spinner.setSelection(indexOf(spinner, label));
        // Waits until the spinner reports the label as selected, because the next choose depends
        // on that selection.
        waitUntil(() -> spinner.getSelectedItem().toString().equals(label));
    }

    private static int indexOf(Spinner spinner, String label) {
        // A spinner with no adapter yet counts as having no entries, and gives -1 just as a
        // missing label does.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(label)) {
                return i;
            }
        }
        return -1;
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private String amount() {
        return ((EditText) form.findViewById(R.id.EdittextAmount)).getText().toString();
    }

    private void chooseElectricity(String operator) {
        choose(R.id.spinnerCategary, "Utility");
        choose(R.id.spinnerService, "Electricity");
        choose(R.id.spinnerOperator, operator);
    }

    private void submit(String subscriber) {
        type(R.id.edittextSubscriberID, subscriber);
        type(R.id.edittextMobileNumber, "9811122233");
        // The same button fetches a bill while none is shown and pays once one has been fetched,
        // which is why the tests press it twice.
        form.findViewById(R.id.btnRecharge).performClick();
    }

    /** Fetches the bill of that subscriber and waits until its amount shows. */
    private void fetch(String subscriber, String expectedAmount) {
        submit(subscriber);
        // The fetched amount shows in the amount field; waiting for its exact text also tells a
        // second fetch apart from the first.
        waitUntil(() -> amount().equals(expectedAmount));
    }

    @Test
    public void electricityBillIsFetchedAndPaidWithTheLocation() {
        chooseElectricity("BSES Rajdhani");
        fetch("150012345", "1250.00");
        form.findViewById(R.id.btnRecharge).performClick();
        String dialog = awaitDialog();
        assertTrue(dialog, dialog.contains("SUCCESS") && dialog.contains("150012345"));
        // 1750 is the retailer's utility balance once the 1250.00 bill is paid.
        assertEquals(1750, StandInServer.find(RETAILER).utility, 0.001);
        // Geocode is the simulated latitude and longitude joined by a comma.
        assertEquals("28.6139,77.209", lastSent("Geocode"));
        assertEquals("9811122233", lastSent("CustomerMobileNo"));
        assertEquals("Electricity", lastSent("Mode"));
        // The operator code the server recorded for the chosen operator.
        assertEquals("BR", lastTransaction().get("OperatorCode"));
    }

    @Test
    public void postpaidAmountIsTypedAndPaid() {
        choose(R.id.spinnerCategary, "Telecom");
        choose(R.id.spinnerService, "Postpaid");
        choose(R.id.spinnerOperator, "Airtel Postpaid");
        type(R.id.edittextSubscriberID, "9899001122");
        type(R.id.edittextMobileNumber, "9899001122");
        // Postpaid is paid without a fetch: the amount is typed, so a single press pays it.
        type(R.id.EdittextAmount, "480");
        form.findViewById(R.id.btnRecharge).performClick();
        assertTrue(awaitDialog().contains("SUCCESS"));
        // The server recorded the typed 480 with two decimals.
        assertEquals("480.00", lastTransaction().get("Amount"));
        assertEquals("Postpaid", lastSent("Mode"));
        assertEquals(2520, StandInServer.find(RETAILER).utility, 0.001);
    }

    @Test
    public void secondBillIsFetchedAgainUnknownAndEmptySubscriber() {
        chooseElectricity("BSES Rajdhani");
        fetch("150012345", "1250.00");
        form.findViewById(R.id.btnRecharge).performClick();
        awaitDialog();

        fetch("150067890", "820.50");
        form.findViewById(R.id.btnRecharge).performClick();
        assertTrue(awaitDialog().contains("SUCCESS"));
        assertEquals("150067890", lastTransaction().get("Number"));
        assertEquals("820.50", lastTransaction().get("Amount"));

        // An unknown subscriber is answered with a toast, not a dialog.
        submit("123");
        waitUntil(() -> "No bill found for consumer 123".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // An empty subscriber is rejected on the form with a field error, and the unchanged
        // request count shows that nothing was sent.
        int sent = StandInServer.requests();
        submit("");
        assertEquals("Enter Number", ((EditText) form.findViewById(R.id.edittextSubscriberID)).getError().toString());
        assertEquals(sent, StandInServer.requests());
    }

    @Test
    public void anotherSubscriberIsFetchedBeforeAnythingIsPaid() {
        chooseElectricity("BSES Rajdhani");
        fetch("150012345", "1250.00");
        // A second fetch with nothing paid in between replaces the shown amount and records no
        // transaction.
        fetch("150067890", "820.50");
        assertTrue(StandInServer.TRANSACTIONS.isEmpty());
    }

    @Test
    public void withNoKnownLocationTheUserIsAskedToTurnItOn() {
        chooseElectricity("BSES Rajdhani");
        fetch("150012345", "1250.00");
        // Clearing the GPS location after the fetch leaves the pay step without a location, so it
        // shows a toast and sends no payment.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        form.findViewById(R.id.btnRecharge).performClick();
        waitUntil(() -> "Turn on location and try again".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(StandInServer.TRANSACTIONS.isEmpty());
    }
}
