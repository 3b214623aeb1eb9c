package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StandInServer.ROUTES;
import static stubserver.StandInServer.TRANSACTIONS;
import static stubserver.StandInServer.account;
import static stubserver.StandInServer.amount;
import static stubserver.StandInServer.map;
import static stubserver.StandInServer.money;
import static stubserver.StandInServer.move;
import static stubserver.StandInServer.now;
import static stubserver.StandInServer.refused;
import static stubserver.StandInServer.reply;

/** Operator lists, bill fetching, utility bill payments and recharges. */
class Bills {

    static final List<Map<String, String>> OPERATORS = load("operators.json", new TypeToken<List<Map<String, String>>>() { });
    static final List<Map<String, String>> BILLS = load("bills.json", new TypeToken<List<Map<String, String>>>() { });
    static final Map<String, List<Map<String, String>>> BBPS = load("bbps.json", new TypeToken<Map<String, List<Map<String, String>>>>() { });

    static void register() {
        String[][] lists = {{"GetMobileOperatorList", "1"}, {"GetDataCardOperatorList", "2"}, {"GetDTHOperatorList", "3"},
                {"GetPostPaidOperatorList", "4"}, {"GetInsuranceOperatorList", "5"},
                {"GetElectricityOperatorList", "6"}, {"GetGasOperatorList", "7"}};
        for (String[] list : lists) {
            ROUTES.put("RechargeplanService/" + list[0], form -> map("Result", map("Data", select(OPERATORS, "OperatorType", list[1]))));
        }

        ROUTES.put("RGUSER/GetUtilityBillPayValidate", form -> {
            if (account(form) == null) {
                return refused("Invalid user name or password");
            }
            Map<String, String> bill = bill(form.get("OperatorCode"), form.get("Number"));
            if (bill == null) {
                return refused("No bill found for consumer " + form.get("Number"));
            }
            return reply(true, "Bill fetched", map("Price", bill.get("Price"), "DueDate", bill.get("DueDate")));
        });

        ROUTES.put("Recharge/GetUtilityBillPay", form -> pay(form, true, "Utility bill"));
        ROUTES.put("Recharge/GetUtilityByOff", form -> pay(form, true, "Offline utility bill"));
        ROUTES.put("Recharge/GetAllRecharge", form -> pay(form, false, "Recharge"));

        ROUTES.put("Recharge/GetCategoryName", form -> reply(true, "Categories", BBPS.get("Categories")));
        ROUTES.put("Recharge/GetServiceNameBBPS", form -> reply(true, "Services", select(BBPS.get("Services"), "CategoryId", form.get("CategoryId"))));
        // A BBPS service's operators are those whose operator type is the service's id.
        ROUTES.put("Recharge/GetOperatorNameBBPS", form -> reply(true, "Operators", select(OPERATORS, "OperatorType", form.get("ServiceId"))));
        ROUTES.put("Recharge/bbpsbillpay", form -> pay(form, true, "BBPS " + form.get("Mode")));
    }

    /**
     * Debits the amount from the named wallet and records the payment with every field sent; refused
     * for unknown users or operators, amounts that are not positive and balances that are short.
     */
    static Map<String, Object> pay(Map<String, String> form, boolean utilityWallet, String what) {
        Account a = account(form);
        if (a == null) {
            return refused("Invalid user name or password");
        }
        String code = form.containsKey("OPTID") ? form.get("OPTID") : form.get("OperatorCode");
        Map<String, String> operator = operator(code);
        if (operator == null) {
            return refused("Unknown operator " + code);
        }
        double amount = amount(String.valueOf(form.get("Amount")));
        if (amount <= 0) {
            return refused("Enter a valid amount");
        }
        String number = form.containsKey("MobileNumber") ? form.get("MobileNumber") : form.get("Number");
        if (!move(a, utilityWallet, -amount, what + " " + operator.get("OperatorName") + " " + number)) {
            return refused("Insufficient balance");
        }
        String transId = String.valueOf(1000 + TRANSACTIONS.size() + 1);
        Map<String, Object> txn = map("TransId", transId, "UserName", a.userName, "Number", number,
                "OperatorCode", code, "Operator", operator.get("OperatorName"), "Amount", money(amount),
                "Wallet", utilityWallet ? "Utility" : "Prepaid", "Kind", what, "Status", "Success", "Date", now());
        txn.put("Form", form);
        TRANSACTIONS.add(txn);
        return reply(true, what + " of Rs " + money(amount) + " for " + number + " done, transaction " + transId, null);
    }

    static List<Map<String, String>> select(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> selected = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (row.get(key).equals(value)) {
                selected.add(row);
            }
        }
        return selected;
    }

    static Map<String, String> operator(String code) {
        for (Map<String, String> operator : OPERATORS) {
            if (operator.get("OperatorCode").equals(code)) {
                return operator;
            }
        }
        return null;
    }

    static Map<String, String> bill(String operatorCode, String number) {
        for (Map<String, String> bill : BILLS) {
            if (bill.get("OperatorCode").equals(operatorCode) && bill.get("Number").equals(number)) {
                return bill;
            }
        }
        return null;
    }

    static <T> T load(String file, TypeToken<T> type) {
        try {
            return StandInServer.read(file, type.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
