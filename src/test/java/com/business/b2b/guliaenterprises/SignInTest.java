/*
 * Covers what a retailer and a distributor see after signing in. The launcher entry resolves to
 * the login screen, signIn returns the Intent of the screen the login opens, and the Dashboard
 * fills its drawer and header from server data that arrives after it starts. Validation failures
 * show as field errors and are checked to send no request by comparing StandInServer's request
 * count before and after. Server balances are changed directly to test the refresh broadcast.
 */
package com.business.b2b.guliaenterprises;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.business.b2b.guliaenterprises.activities.AddScheme;
import com.business.b2b.guliaenterprises.activities.Dashboard;
import com.business.b2b.guliaenterprises.activities.LoginActivity;
import com.business.b2b.guliaenterprises.helper.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Platform;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (sign-in to the Dashboard), the balance drawer and Add Scheme. */
public class SignInTest extends AppTestCase {

    @Test
    public void launcherSignsInToTheDashboardWithNameNewsAndBalances() {
        // Resolving the launcher Intent through the package manager checks the manifest's entry
        // point, not just that LoginActivity can be started.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);

        Intent home = signIn(RETAILER, RETAILER_PASSWORD);
        assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
        // Sign-in saves the server's id for the retailer in preferences under "userid".
        assertEquals("1002", PrefUtils.getFromPrefs(RuntimeEnvironment.getApplication(), "userid", ""));
        Dashboard dashboard = start(Dashboard.class, home);
        // Name, news and balances arrive after the Dashboard starts, so the test waits for both
        // views before reading them.
        waitUntil(() -> text(dashboard, R.id.nav_view).contains("5000.00") && text(dashboard, R.id.TxtUserName).contains("Diwali"));
        String drawer = text(dashboard, R.id.nav_view);
        assertTrue(drawer, drawer.contains(RETAILER) && drawer.contains("Prepaid: 5000.00") && drawer.contains("Utility: 3000.00"));
        // The retailer's drawer has payment requests but no Add Scheme entry; the distributor test
        // below opens that entry.
        assertTrue(drawer, drawer.contains("My Payment Requests") && !drawer.contains("Add Scheme"));
        assertEquals(RETAILER + "\n", text(dashboard, R.id.TxtLastSeen));
        // The news text is shown in the name header.
        assertTrue(text(dashboard, R.id.TxtUserName).contains("extra commission on all DTH recharges"));
    }

    @Test
    public void wrongPasswordShowsRemarkAndEmptyNameSendsNothing() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.editUserName, RETAILER);
        type(login, R.id.editPassword, "wrong");
        click(login, R.id.btnLogin);
        assertTrue(awaitDialog().contains("Invalid user name or password"));
        // A rejected login must not start any screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The request count shows that an empty user name is refused before anything is sent.
        int sent = StandInServer.requests();
        type(login, R.id.editUserName, "");
        click(login, R.id.btnLogin);
        assertEquals("Enter User Name", ((EditText) login.findViewById(R.id.editUserName)).getError().toString());
        assertEquals(sent, StandInServer.requests());
    }

    @Test
    public void balanceRefreshShowsTheServersNewBalance() {
        Dashboard main = start(Dashboard.class, signIn(RETAILER, RETAILER_PASSWORD));
        waitUntil(() -> text(main, R.id.nav_view).contains("Prepaid: 5000.00"));
        // The server's balances are changed directly, so the drawer can only show them after the
        // "BalanceRefresh" local broadcast makes the Dashboard fetch them again.
        StandInServer.find(RETAILER).prepaid = 4321;
        StandInServer.find(RETAILER).utility = 1234;
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("BalanceRefresh"));
        waitUntil(() -> text(main, R.id.nav_view).contains("Prepaid: 4321.00"));
        assertTrue(text(main, R.id.nav_view).contains("Utility: 1234.00"));
    }

    @Test
    public void addSchemeFromTheDrawerStoresTheScheme() {
        Dashboard main = start(Dashboard.class, signIn(DISTRIBUTOR, DISTRIBUTOR_PASSWORD));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_add_scheme, 0);
        AddScheme addScheme = start(AddScheme.class, shadowOf(main).getNextStartedActivity());

        // The request count shows that a missing scheme name is caught on the screen.
        int sent = StandInServer.requests();
        click(addScheme, R.id.btnAddUser);
        assertEquals("Enter Scheme Name", ((EditText) addScheme.findViewById(R.id.editSchemeName)).getError().toString());
        assertEquals(sent, StandInServer.requests());

        type(addScheme, R.id.editSchemeName, "Gold");
        type(addScheme, R.id.editDiscreption, "Gold retailers");
        type(addScheme, R.id.editAmount, "500");
        ((android.widget.Spinner) addScheme.findViewById(R.id.spinnerUserType)).setSelection(1);
        click(addScheme, R.id.btnAddUser);
        String dialog = awaitDialog();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Scheme Gold created"));
        // A new scheme is appended, so the last entry of Platform.SCHEMES is the one just created.
        assertEquals("Retailer", Platform.SCHEMES.get(Platform.SCHEMES.size() - 1).get("SchemeType"));
        assertEquals("500", Platform.SCHEMES.get(Platform.SCHEMES.size() - 1).get("Amount"));
        // The form is cleared after a successful save.
        assertEquals("", ((EditText) addScheme.findViewById(R.id.editSchemeName)).getText().toString());
    }
}
