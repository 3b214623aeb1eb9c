package stubserver;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.StandInServer.LEDGER;
import static stubserver.StandInServer.ROUTES;
import static stubserver.StandInServer.TRANSACTIONS;
import static stubserver.StandInServer.account;
import static stubserver.StandInServer.map;
import static stubserver.StandInServer.now;
import static stubserver.StandInServer.refused;
import static stubserver.StandInServer.reply;

/** The reports, each computed from the recorded transactions, ledger, payment requests and disputes. */
public class Reports {

    static final List<Map<String, String>> COMMISSION = Bills.load("commission.json", new TypeToken<List<Map<String, String>>>() { });
    public static final List<Map<String, Object>> DISPUTES = new ArrayList<>();

    static void register() {
        StandInServer.RESETS.add(DISPUTES::clear);

        ROUTES.put("RGUSER/GetLastTransaction", form -> transactions(form, t -> t.get("Kind").equals("Recharge")));
        ROUTES.put("RGUSER/GetTransactionByMobileNo", form -> transactions(form,
                t -> t.get("Kind").equals("Recharge") && t.get("Number").equals(form.get("MobileNo"))));
        ROUTES.put("UserService/GetBillingReport", form -> transactions(form, t -> t.get("Wallet").equals("Prepaid")));
        ROUTES.put("UserService/GetBillingReports", form -> transactions(form, t -> t.get("Wallet").equals("Utility")));
        ROUTES.put("UserService/GetCommissionReport", form -> account(form) == null
                ? refused("Invalid user name or password") : reply(true, "Commission", COMMISSION));
        ROUTES.put("UserService/GetPaymentsHistory", form -> ledger(form, "Prepaid"));
        ROUTES.put("UserService/GetPaymentsHistorys", form -> ledger(form, "Utility"));
        ROUTES.put("UserService/GetPayRequestHistory", form -> requests(form, "Prepaid", false));
        ROUTES.put("UserService/GetPayRequestHistorys", form -> requests(form, "Utility", false));

        ROUTES.put("RGUSER/GetDisputeRaised", form -> {
            Account a = account(form);
            if (a == null) {
                return refused("Invalid user name or password");
            }
            for (Map<String, Object> t : TRANSACTIONS) {
                if (t.get("TransId").equals(form.get("TransId")) && t.get("UserName").equals(a.userName)) {
                    DISPUTES.add(map("TransId", form.get("TransId"), "UserName", a.userName,
                            "Message", form.get("Number") + ": " + form.get("Remark"), "Status", "Pending",
                            "Date", now(), "ResponseDate", "", "Response", "", "UserType", a.userType));
                    return reply(true, "Complaint raised for transaction " + form.get("TransId"), null);
                }
            }
            return refused("No transaction " + form.get("TransId"));
        });
        ROUTES.put("RgUser/GetDisputeTransaction", form -> {
            Account a = account(form);
            if (a == null) {
                return refused("Invalid user name or password");
            }
            return reply(true, "Disputes", rows(DISPUTES, form, d -> d.get("UserName").equals(a.userName)));
        });
    }

    private static Object transactions(Map<String, String> form, Predicate<Map<String, Object>> which) {
        Account a = account(form);
        if (a == null) {
            return refused("Invalid user name or password");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : rows(TRANSACTIONS, form, t -> t.get("UserName").equals(a.userName) && which.test(t))) {
            rows.add(map("TransId", t.get("TransId"), "Number", t.get("Number"), "Operator", t.get("Operator"),
                    "Amount", t.get("Amount"), "Status", t.get("Status"), "Date", t.get("Date")));
        }
        return reply(true, "Transactions", rows);
    }

    /** The wallet's credits and debits, in the rows of the credit and debit reports. */
    static Object ledger(Map<String, String> form, String wallet) {
        Account a = account(form);
        if (a == null) {
            return refused("Invalid user name or password");
        }
        return reply(true, "Wallet summary", ledgerRows(form, e -> e.get("UserName").equals(a.userName) && e.get("Wallet").equals(wallet)));
    }

    static List<Map<String, Object>> ledgerRows(Map<String, String> form, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : rows(LEDGER, form, which)) {
            String date = (String) e.get("Date");
            boolean credit = e.get("Type").equals("Credit");
            Object other = e.get("Counterparty");
            rows.add(map("Trxnid", String.valueOf(LEDGER.indexOf(e) + 1), "RechDate", date.substring(0, 10),
                    "RechTime", date.substring(11), "PaymentType", e.get("Wallet") + " " + e.get("Type"),
                    "Amount", e.get("Amount"), "OldBal", e.get("OldBalance"), "NewBal", e.get("NewBalance"),
                    "RTCRUsername", credit ? e.get("UserName") : other, "RTDRUsername", credit ? other : e.get("UserName"),
                    "Remarks", e.get("Remarks")));
        }
        return rows;
    }

    /** Payment requests for that wallet: the user's own, or (for a distributor) those its users sent it. */
    static Object requests(Map<String, String> form, String wallet, boolean toMe) {
        Account a = account(form);
        if (a == null) {
            return refused("Invalid user name or password");
        }
        return reply(true, "Payment requests", rows(Wallets.PAYMENT_REQUESTS, form,
                r -> r.get("Wallet").equals(wallet) && r.get(toMe ? "Upline" : "UserName").equals(a.userName)));
    }

    /** The rows that match and whose date lies in the range the form gives; empty dates mean all. */
    static List<Map<String, Object>> rows(List<Map<String, Object>> all, Map<String, String> form, Predicate<Map<String, Object>> which) {
        String from = first(form, "FromDate", "From");
        String to = first(form, "ToDate", "To");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : all) {
            String day = ((String) row.get("Date")).substring(0, 10);
            if (which.test(row) && (from.isEmpty() || day.compareTo(iso(from)) >= 0) && (to.isEmpty() || day.compareTo(iso(to)) <= 0)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String first(Map<String, String> form, String key, String otherKey) {
        String value = form.containsKey(key) ? form.get(key) : form.get(otherKey);
        return value == null ? "" : value.trim();
    }

    /** A date the app sends (yyyy-MM-dd or MM/dd/yyyy) as yyyy-MM-dd. */
    private static String iso(String date) {
        try {
            return date.contains("/") ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                    new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(date)) : date;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date " + date);
        }
    }
}
