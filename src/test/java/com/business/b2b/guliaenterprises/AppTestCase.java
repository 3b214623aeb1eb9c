/*
 * Base class for Robolectric tests that drive the app's real screens against StandInServer, which
 * is started and reset before each test. Some helpers act as a user would, typing into fields,
 * clicking, picking operators and pressing keypad keys. Others wait for asynchronous server
 * answers by running the main looper until a condition holds or until requests stop arriving. The
 * rest read results back from view text, bound list rows, field errors and the transactions the
 * server recorded. The offline and serverErrors helpers redirect all later app calls by setting
 * the api.base.url system property.
 */
package com.business.b2b.guliaenterprises;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.activities.LoginActivity;
import com.business.b2b.guliaenterprises.activities.OperatorActivity;
import com.business.b2b.guliaenterprises.helper.DBHelper;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app on Robolectric against the stand-in server, signed in as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Accounts that StandInServer knows; signIn enters them through the sign-in form.
     */
    protected static final String RETAILER = "retailer1", RETAILER_PASSWORD = "ret@123";
    protected static final String DISTRIBUTOR = "distributor1", DISTRIBUTOR_PASSWORD = "dist@123";

    @Before
    public void startServer() throws Exception {
        // start runs before reset, so the server is up when reset is called.
        StandInServer.start();
        StandInServer.reset();
        // Each test's screens get their own broadcasts, not those of screens an earlier test left open.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /** From here on the app's calls reach a port of this machine where nothing listens, as with no network. */
    protected static void offline() {
        // Nothing listens on port 1 of the loopback address, so the app's connections fail quickly
        // instead of reaching any server.
        System.setProperty("api.base.url", "http://127.0.0.1:1/api/");
    }

    /** From here on the stand-in server answers every call of the app with HTTP 404 and no body. */
    protected static void serverErrors() throws IOException {
        // start returns the server's base URL. Swapping its /api/ segment for /none/ keeps the
        // host and port but sends every call to a path the server does not serve.
        System.setProperty("api.base.url", StandInServer.start().replace("/api/", "/none/"));
    }

    /** Signs in through the sign-in screen and returns the Intent of the home screen it opens. */
    protected Intent signIn(String userName, String password) {
        // setup drives the activity through create, start and resume, so its views exist and are
        // attached before anything is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editUserName, userName);
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        // The sign-in answer arrives asynchronously, so next waits until the screen starts the
        // home screen.
        return next(login);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Passing the Intent lets screens that read extras get them exactly as they would when
        // opened by another screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Intent of the next screen the screen starts, once it starts one. */
    protected static Intent next(Activity screen) {
        // peek leaves the queue untouched while polling; only the final get removes the Intent, so
        // a second call returns the screen started after it.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Picks the option in the popup menu of the list's row. */
    protected static void option(ListView list, int row, int item) {
        // getView with a null convertView builds a fresh view for that row, and clicking its
        // options view opens the popup menu.
        list.getAdapter().getView(row, null, list).findViewById(R.id.textViewOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the chosen item, without the menu being shown or
        // tapped.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Taps the screen's operator field, picks the named operator in OperatorActivity, once the screen
     * has stored its operator list, and hands the choice back to the screen.
     */
    protected static void chooseOperator(Activity screen, String name) {
        click(screen, R.id.edittextOperator);
        // The same Intent also sits in the plain started-activity queue. Taking it from there and
        // checking that the two match empties both queues, so a later next call does not return
        // the picker.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(request.filterEquals(shadowOf(screen).getNextStartedActivity()));
        // Waits until DBHelper holds operators for the type the screen asked for, before the
        // picker is built from that same request Intent.
        waitUntil(() -> !new DBHelper(screen).getOperators(request.getStringExtra("operator_TYPE")).isEmpty());
        OperatorActivity picker = start(OperatorActivity.class, request);
        ListView list = (ListView) picker.findViewById(R.id.list);
        // Clicks every row whose text equals name. The picker should finish on the click, which
        // the next assert checks, so a name that is not offered fails with that name in the
        // message.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(name + " not offered", picker.isFinishing());
        // Delivers the picker's result code and Intent to the screen, as if the picker had
        // returned to it.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Recharges through a recharge screen and returns the result dialog's text. */
    protected static String recharge(Activity screen, String operator, String number, String amount) {
        chooseOperator(screen, operator);
        type(screen, R.id.editNumber, number);
        type(screen, R.id.editAmount, amount);
        click(screen, R.id.btnRecharge);
        // Returns the text of the first dialog shown after whichever dialog was latest when
        // awaitDialog was called.
        return awaitDialog();
    }

    /** Pays a bill whose amount the user types on Gas or Insurance, and returns the dialog's text. */
    protected static String payTyped(Activity screen, String operator, String number, String amount) {
        chooseOperator(screen, operator);
        type(screen, R.id.edSubscriberId, number);
        type(screen, R.id.mEditText_amount, amount);
        click(screen, R.id.buttonGetBillingDetails);
        return awaitDialog();
    }

    /** Fills and sends the payment request form for the wallet's radio button. */
    protected static void requestPayment(Activity screen, int wallet, String amount, String mode, String refNo) {
        // Clicking the wallet's radio button first picks which wallet the request is for.
        click(screen, wallet);
        Spinner modes = (Spinner) screen.findViewById(R.id.spinnerPaymentMode);
        // Selects the entry whose item equals mode; an unknown mode leaves the selection as it
        // was.
        for (int i = 0; i < modes.getCount(); i++) {
            if (modes.getItemAtPosition(i).equals(mode)) {
                modes.setSelection(i);
            }
        }
        type(screen, R.id.edAmount, amount);
        type(screen, R.id.edRefNo, refNo);
        click(screen, R.id.edPaymentDate);
        // The date picker is added by a framework fragment transaction; running pending
        // transactions makes it findable by its tag at once.
        screen.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Calls the picker's date-set listener directly with a fixed date, as choosing that date
        // would, and then closes the picker.
        picker.getOnDateSetListener().onDateSet(picker, 2026, 11, 14);
        picker.dismiss();
        // Only the Cheque mode gets a cheque number here; other modes leave that field empty.
        if (mode.equals("Cheque")) {
            type(screen, R.id.edChequeNo, "000123");
        }
        type(screen, R.id.edRemarks, "Deposited at branch");
        click(screen, R.id.btnSubmit);
    }

    /** Shows the tab and returns its view once its report has arrived. */
    protected static View tab(FragmentActivity screen, int position, Class<? extends Fragment> type) {
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(position);
        // The tab's fragment and its view may not exist until the looper has run, so both are
        // awaited before the view is read.
        waitUntil(() -> fragment(screen, type) != null && fragment(screen, type).getView() != null);
        View view = fragment(screen, type).getView();
        // The tab counts as ready once its empty view shows or its list has at least one child,
        // that is, once its answer has been handled either way.
        waitUntil(() -> view.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE
                || ((RecyclerView) view.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return view;
    }

    protected static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        // Matches the exact class, not subclasses; returns null when no such fragment has been
        // added.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f;
            }
        }
        return null;
    }

    /** The text of every row of the tab's list, each bound as the list would bind it. */
    protected static String rows(View tab) {
        return rows((RecyclerView) tab.findViewById(R.id.recyclerView));
    }

    /** The text of every row of the list, each bound as the list would bind it. */
    @SuppressWarnings("unchecked")
    protected static String rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        StringBuilder rows = new StringBuilder();
        // Binds every adapter position, not just the children on screen, so rows scrolled out of
        // view are included; each row's text is appended in order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.append(text(row(list, i).itemView));
        }
        return rows.toString();
    }

    /** Row i of the list, bound as the list would bind it, so that its views can be clicked. */
    @SuppressWarnings("unchecked")
    protected static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Each position gets a new holder that is bound once, so the list's own on-screen holders
        // are left as they are.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder;
    }

    protected static boolean isEmpty(View tab) {
        return tab.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
    }

    /** Presses the amount's keys on a transfer screen's keypad, then Pay Now. */
    protected static void pay(Activity transfer, String amount) {
        // Each character of amount is matched against the keypad's touchable Buttons by label. For
        // "500" the keys 5, 0 and 0 are pressed and never the "00" key, because a label must equal
        // a single character.
        for (char digit : amount.toCharArray()) {
            for (View key : transfer.findViewById(R.id.keyboardView).getTouchables()) {
                if (key instanceof Button && ((Button) key).getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        click(transfer, R.id.buttonPayNow);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // Returns null when the field shows no error, so a test can assert that no error is shown.
        return error == null ? null : error.toString();
    }

    /** The last recharge or bill payment the server recorded. */
    protected static Map<String, Object> lastTransaction() {
        // Expects at least one recorded transaction; the newest one is last in the list.
        return StandInServer.TRANSACTIONS.get(StandInServer.TRANSACTIONS.size() - 1);
    }

    /** A form field the server received with the last recorded payment. */
    @SuppressWarnings("unchecked")
    protected static String lastSent(String field) {
        // The transaction's Form entry maps each form field name the server received to its value.
        return ((Map<String, String>) lastTransaction().get("Form")).get(field);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Runs the main looper until the condition holds, as answers from the server arrive. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Fails with "timed out" after 10 seconds. Between checks it runs the main looper's queued
        // tasks and sleeps 20 ms, so background threads can deliver server answers.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no more requests reach the server. */
    protected static void settle() {
        // Reads the server's request count, runs the looper ten times with 30 ms sleeps, and
        // repeats while the count has changed. It returns only after roughly 300 ms with no new
        // request, so a chain of requests that each trigger the next is followed to its end.
        int seen;
        do {
            seen = StandInServer.requests();
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        } while (seen != StandInServer.requests());
    }

    /** Waits for a new dialog (not a progress dialog) to show and returns all the text in it. */
    protected static String awaitDialog(Dialog before) {
        waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Skips the dialog that was latest before, any dialog not showing, and progress
            // dialogs, so a spinner shown during the request is not taken for the result.
            return latest != before && latest != null && latest.isShowing() && !(latest instanceof ProgressDialog);
        });
        // Reads the whole window's decor view, so the title, the message and the button labels are
        // all included.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    protected static String awaitDialog() {
        // Whatever dialog is latest now counts as old; only a dialog shown after this call is
        // returned.
        return awaitDialog(ShadowDialog.getLatestDialog());
    }

    /** All the text a view shows, its children's included. */
    protected static String text(View view) {
        if (view instanceof TextView) {
            // Buttons and EditTexts are TextViews too, so their text is included; each TextView
            // adds exactly one line.
            return ((TextView) view).getText().toString() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }
}
