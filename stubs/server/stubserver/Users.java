/*
 * Serves a caller's child accounts, meaning those whose parent is the caller's user name.
 * AddNewUser uses the mobile number as the user name and gives the user a random six-digit
 * password. A transfer debits the caller first and credits the child only if that debit succeeds.
 * Both moves name the counterparty in the ledger, and the credit and debit reports read back
 * exactly those rows.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StandInServer.RANDOM;
import static stubserver.StandInServer.ROUTES;
import static stubserver.StandInServer.account;
import static stubserver.StandInServer.accounts;
import static stubserver.StandInServer.amount;
import static stubserver.StandInServer.find;
import static stubserver.StandInServer.map;
import static stubserver.StandInServer.money;
import static stubserver.StandInServer.move;
import static stubserver.StandInServer.refused;
import static stubserver.StandInServer.reply;

/** A distributor's users: creating them, their schemes, transfers to them and the reports of those. */
class Users {

    static void register() {
        ROUTES.put("UserService/AddNewUser", form -> {
            Account caller = account(form);
            if (caller == null) {
                return refused("Invalid user name or password");
            }
            for (String field : new String[]{"OwnerName", "MobileNo", "UserType"}) {
                if (form.get(field) == null || form.get(field).trim().isEmpty()) {
                    return refused(field + " is required");
                }
            }
            // The new user signs in with its mobile number as its user name.
            if (find(form.get("MobileNo")) != null) {
                return refused("User " + form.get("MobileNo") + " already exists");
            }
            Account user = new Account();
            user.userId = String.valueOf(1001 + accounts.size());
            user.userName = form.get("MobileNo");
            user.mobile = form.get("MobileNo");
            user.password = String.valueOf(100000 + RANDOM.nextInt(900000));
            user.userType = form.get("UserType");
            user.ownerName = form.get("OwnerName");
            user.parent = caller.userName;
            accounts.add(user);
            return reply(true, "User " + user.userName + " created with password " + user.password, null);
        });

        ROUTES.put("UserService/GetUserSchemes", form -> {
            Account caller = account(form);
            if (caller == null) {
                return refused("Invalid user name or password");
            }
            List<Map<String, Object>> schemes = new ArrayList<>();
            for (Map<String, Object> scheme : Platform.SCHEMES) {
                if (caller.userName.equals(scheme.get("Owner"))) {
                    schemes.add(scheme);
                }
            }
            return reply(true, "Schemes", schemes);
        });

        ROUTES.put("UserService/GetUserAllChild", form -> {
            Account caller = account(form);
            if (caller == null) {
                return refused("Invalid user name or password");
            }
            List<Map<String, Object>> users = new ArrayList<>();
            for (Account a : accounts) {
                if (caller.userName.equals(a.parent)) {
                    users.add(map("UserName", a.userName, "OwnerName", a.ownerName, "UserType", a.userType,
                            "MainBalance", money(a.prepaid), "MainBalancetwo", money(a.utility)));
                }
            }
            return reply(true, "Users", users);
        });

        ROUTES.put("UserService/GetWallettowalletcr", form -> transfer(form, false));
        ROUTES.put("UserService/GetWallettowalletcrs", form -> transfer(form, true));

        ROUTES.put("ReportsServices/GetPaymentCreditReport", form -> transfers(form, "Credit"));
        ROUTES.put("ReportsServices/GetPaymentDebitReport", form -> transfers(form, "Debit"));
        ROUTES.put("UserService/GetPayRequestReport", form -> Reports.requests(form, "Prepaid", true));
        ROUTES.put("UserService/GetPayRequestReports", form -> Reports.requests(form, "Utility", true));
    }

    /** Moves the amount from the caller's wallet to the same wallet of one of its users. */
    private static Object transfer(Map<String, String> form, boolean utilityWallet) {
        Account caller = account(form);
        if (caller == null) {
            return refused("Invalid user name or password");
        }
        Account user = find(form.get("CrUserName"));
        if (user == null || !caller.userName.equals(user.parent)) {
            return refused(form.get("CrUserName") + " is not your user");
        }
        double amount = amount(String.valueOf(form.get("Amount")));
        if (amount <= 0) {
            return refused("Enter a valid amount");
        }
        String remarks = String.valueOf(form.get("Remarks"));
        if (!move(caller, utilityWallet, -amount, remarks, user.userName)) {
            return refused("Insufficient balance");
        }
        move(user, utilityWallet, amount, remarks, caller.userName);
        return reply(true, "Rs " + money(amount) + " transferred to " + user.userName, null);
    }

    /** The caller's transfers with its users, as seen from the side credited or debited. */
    private static Object transfers(Map<String, String> form, String type) {
        Account caller = account(form);
        if (caller == null) {
            return refused("Invalid user name or password");
        }
        return reply(true, type + " report", Reports.ledgerRows(form, e -> e.get("Type").equals(type)
                && !e.get("Counterparty").equals("")
                && (e.get("UserName").equals(caller.userName) || e.get("Counterparty").equals(caller.userName))));
    }
}
