/*
 * Moving money between a user's own wallets is done as two moves, debit first, so a failed debit
 * leaves both wallets as they were. Deposit banks are the upline's, which is the parent or "admin"
 * when there is none. A payment request only records the form without its password, marked
 * Pending, and moves no money.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StandInServer.ROUTES;
import static stubserver.StandInServer.account;
import static stubserver.StandInServer.amount;
import static stubserver.StandInServer.map;
import static stubserver.StandInServer.money;
import static stubserver.StandInServer.move;
import static stubserver.StandInServer.now;
import static stubserver.StandInServer.refused;
import static stubserver.StandInServer.reply;

/** Moves between a user's own wallets, the upline's deposit banks and payment requests to the upline. */
public class Wallets {

    static final List<Map<String, String>> BANKS = Bills.load("banks.json", new TypeToken<List<Map<String, String>>>() { });
    /** Payment requests, each for the prepaid or the utility wallet, to the requester's upline. */
    public static final List<Map<String, Object>> PAYMENT_REQUESTS = new ArrayList<>();

    static void register() {
        StandInServer.RESETS.add(PAYMENT_REQUESTS::clear);

        ROUTES.put("UserService/Wallettowallet", form -> {
            Account a = account(form);
            if (a == null) {
                return refused("Invalid user name or password");
            }
            double amount = amount(String.valueOf(form.get("Amount")));
            boolean fromUtility = "Utility".equalsIgnoreCase(form.get("FromWallet"));
            if (amount <= 0) {
                return refused("Enter a valid amount");
            }
            if (!move(a, fromUtility, -amount, "Moved to own " + (fromUtility ? "prepaid" : "utility") + " wallet")) {
                return refused("Insufficient balance in the " + (fromUtility ? "utility" : "prepaid") + " wallet");
            }
            move(a, !fromUtility, amount, "Moved from own " + (fromUtility ? "utility" : "prepaid") + " wallet");
            return reply(true, "Rs " + money(amount) + " moved to the " + (fromUtility ? "prepaid" : "utility") + " wallet", null);
        });

        ROUTES.put("UserService/GetBanksList", form -> {
            Account a = account(form);
            if (a == null) {
                return refused("Invalid user name or password");
            }
            return reply(true, "Banks", Bills.select(BANKS, "Owner", upline(a)));
        });

        ROUTES.put("UserService/GetPaymentRequest", form -> request(form, "Prepaid"));
        ROUTES.put("UserService/GetPaymentRequestS", form -> request(form, "Utility"));
    }

    static String upline(Account a) {
        return a.parent == null || a.parent.isEmpty() ? "admin" : a.parent;
    }

    private static Map<String, Object> request(Map<String, String> form, String wallet) {
        Account a = account(form);
        if (a == null) {
            return refused("Invalid user name or password");
        }
        if (amount(String.valueOf(form.get("Amount"))) <= 0) {
            return refused("Enter a valid amount");
        }
        Map<String, String> bank = null;
        for (Map<String, String> b : Bills.select(BANKS, "Owner", upline(a))) {
            if (b.get("BankId").equals(form.get("DepositbankId"))) {
                bank = b;
            }
        }
        if (bank == null) {
            return refused("Unknown deposit bank");
        }
        String id = String.valueOf(PAYMENT_REQUESTS.size() + 1);
        Map<String, Object> request = new LinkedHashMap<>(form);
        request.remove("Password");
        request.putAll(map("RequestId", id, "UserName", a.userName, "Upline", upline(a), "Wallet", wallet,
                "BankName", bank.get("BankName"), "Status", "Pending", "Date", now()));
        PAYMENT_REQUESTS.add(request);
        return reply(true, "Payment request " + id + " sent to " + upline(a), null);
    }
}
