/*
 * Registers the money transfer routes in the shared ROUTES table and keeps senders in SENDERS by
 * mobile number, each with its beneficiaries and transfer records; register runs once from the
 * StandInServer static block and adds SENDERS.clear to the resets. Registering a sender and adding
 * or deleting a beneficiary only store an action with pending and answer with an OTC reference.
 * The change happens when that reference is confirmed with its OTP through
 * GetVerifyCustomerRegistration, which runs any pending action. Every transfer goes through
 * transfer, which checks the retailer's password, the beneficiary, the amount and what is left of
 * the 25000 monthly limit before it debits the prepaid wallet. A transfer over the limit is
 * recorded FAILED and can be re-initiated once; the old record is marked TRUE only when the new
 * transfer succeeds.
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
import static stubserver.StandInServer.confirm;
import static stubserver.StandInServer.map;
import static stubserver.StandInServer.money;
import static stubserver.StandInServer.move;
import static stubserver.StandInServer.now;
import static stubserver.StandInServer.pending;
import static stubserver.StandInServer.refused;
import static stubserver.StandInServer.reply;
import static stubserver.StandInServer.resend;

/** The S-Paisa money transfer provider: senders, their beneficiaries and transfers. */
public class SPaisa {

    static final double MONTHLY_LIMIT = 25000;
    static final List<Map<String, String>> BRANCHES = Bills.load("bank_branches.json", new TypeToken<List<Map<String, String>>>() { });

    /** A registered sender, by mobile number. */
    public static class Sender {
        String name;
        public double used;
        public final Map<String, Map<String, String>> beneficiaries = new LinkedHashMap<>();
        public final List<Map<String, String>> transfers = new ArrayList<>();
    }

    public static final Map<String, Sender> SENDERS = new LinkedHashMap<>();

    static void register() {
        StandInServer.RESETS.add(SENDERS::clear);

        ROUTES.put("DMTServices/GetLogin", form -> {
            Sender sender = SENDERS.get(form.get("MobileNo"));
            if (sender == null) {
                Map<String, Object> answer = refused("Sender " + form.get("MobileNo") + " is not registered");
                answer.put("ResponseStatus", "2");
                return answer;
            }
            Map<String, Object> answer = reply(true, "Welcome " + sender.name, map("RemitLimitAvailable", money(MONTHLY_LIMIT - sender.used),
                    "Balance", money(MONTHLY_LIMIT), "Mobileno", form.get("MobileNo"),
                    "Beneficiary", new ArrayList<>(sender.beneficiaries.values())));
            answer.put("ResponseStatus", "1");
            return answer;
        });

        ROUTES.put("DMTServices/GetCustomerRegistration", form -> {
            String mobile = form.get("MobileNo");
            if (SENDERS.containsKey(mobile)) {
                return refused("Sender " + mobile + " is already registered");
            }
            String ref = pending(() -> {
                Sender sender = new Sender();
                sender.name = form.get("FName") + " " + form.get("LName");
                SENDERS.put(mobile, sender);
                return reply(true, "Sender " + mobile + " registered", null);
            });
            return reply(true, "OTP sent to " + mobile, map("OTCRef", ref));
        });
        ROUTES.put("DMTServices/GetVerifyCustomerRegistration", form -> confirm(form.get("OTCRef"), form.get("OTC")));
        ROUTES.put("DMTServices/GetResendOTC", form -> resend(form.get("OTCRef")));

        ROUTES.put("DMTServices/GetAddNewBeneficiary", form -> {
            Sender sender = SENDERS.get(form.get("SenderMobileNo"));
            if (sender == null) {
                return refused("Sender " + form.get("SenderMobileNo") + " is not registered");
            }
            String ref = pending(() -> {
                String code = "B" + (sender.beneficiaries.size() + 101);
                Map<String, String> beneficiary = new LinkedHashMap<>();
                beneficiary.put("BeneficiaryCode", code);
                beneficiary.put("BeneficiaryName", form.get("Name"));
                beneficiary.put("AccountNumber", form.get("AccountNo"));
                beneficiary.put("IFSC", form.get("IFSC"));
                beneficiary.put("BeneficiaryType", form.get("BeneType"));
                sender.beneficiaries.put(code, beneficiary);
                return reply(true, "Beneficiary " + form.get("Name") + " added", null);
            });
            return reply(true, "OTP sent to " + form.get("SenderMobileNo"), map("OTCRef", ref));
        });

        ROUTES.put("DMTServices/GetBeneficiaryDelete", form -> {
            Sender sender = SENDERS.get(form.get("SenderMobileNo"));
            if (sender == null || !sender.beneficiaries.containsKey(form.get("BeneCode"))) {
                return refused("No such beneficiary");
            }
            String ref = pending(() -> {
                sender.beneficiaries.remove(form.get("BeneCode"));
                return reply(true, "Beneficiary deleted", null);
            });
            return reply(true, "OTP sent to " + form.get("SenderMobileNo"), map("OTCRef", ref));
        });

        ROUTES.put("DMTServices/GetBranchName", form -> {
            List<Map<String, String>> branches = new ArrayList<>();
            for (Map<String, String> branch : BRANCHES) {
                if (branch.get("BankId").equals(form.get("bankid")) && branch.get("City").equalsIgnoreCase(form.get("city"))) {
                    branches.add(branch);
                }
            }
            return map("status", "SUCCESS", "BankBranchList", branches);
        });

        ROUTES.put("Bizzmoneyservice/GetValidateBeneficiary", form -> {
            Sender sender = SENDERS.get(form.get("SenderMobileNo"));
            Map<String, String> beneficiary = sender == null ? null : sender.beneficiaries.get(form.get("BeneCode"));
            if (beneficiary == null) {
                return refused("No such beneficiary");
            }
            return reply(true, "Validated", "Account " + beneficiary.get("AccountNumber") + " belongs to " + beneficiary.get("BeneficiaryName"));
        });

        ROUTES.put("Bizzmoneyservice/GetMoneyTransfers", form -> transfer(form, form.get("SenderMobileNo")));

        ROUTES.put("DMTServices/GetREINITIALIZETRANSACTION", form -> {
            Sender sender = SENDERS.get(form.get("MobileNo"));
            Map<String, String> failed = null;
            for (Map<String, String> t : sender == null ? new ArrayList<Map<String, String>>() : sender.transfers) {
                if (t.get("MrTransId").equals(form.get("TranId")) && t.get("Status").equals("FAILED") && t.get("Reinitiate").equals("FALSE")) {
                    failed = t;
                }
            }
            if (failed == null) {
                return refused("No failed transfer " + form.get("TranId") + " to re-initiate");
            }
            Map<String, Object> answer = transfer(form, form.get("MobileNo"));
            if (answer.get("Status").equals("Success")) {
                failed.put("Reinitiate", "TRUE");
            }
            return answer;
        });

        ROUTES.put("DMTServices/GETSenderHistory", form -> {
            Sender sender = SENDERS.get(form.get("MobileNo"));
            if (sender == null) {
                return refused("Sender " + form.get("MobileNo") + " is not registered");
            }
            return reply(true, "History", map("TransDetails", sender.transfers, "Beneficiary", new ArrayList<>(sender.beneficiaries.values())));
        });

        ROUTES.put("DMTServices/senderkycupdate", form -> reply(true, "KYC form",
                "<html><body><h3>Sender KYC</h3><form><p>Mobile: " + form.get("SenderMobileNo")
                        + "</p><p>PAN: <input name=\\\"pan\\\"></p><p>Aadhaar: <input name=\\\"aadhaar\\\"></p>"
                        + "<input type=\\\"submit\\\" value=\\\"Submit\\\"></form></body></html>"));
    }

    /**
     * Sends the amount to the sender's beneficiary, debiting the retailer's prepaid balance and the
     * sender's monthly limit. Above the limit left the transfer is recorded FAILED.
     */
    private static Map<String, Object> transfer(Map<String, String> form, String mobile) {
        Account retailer = account(form);
        if (retailer == null) {
            return refused("Invalid user name or password");
        }
        Sender sender = SENDERS.get(mobile);
        Map<String, String> beneficiary = sender == null ? null : sender.beneficiaries.get(form.get("BeneCode"));
        if (beneficiary == null) {
            return refused("No such beneficiary");
        }
        double amount = amount(String.valueOf(form.get("Amount")));
        if (amount <= 0) {
            return refused("Enter a valid amount");
        }
        Map<String, String> transfer = new LinkedHashMap<>();
        transfer.put("MrTransId", "MR" + (1000 + sender.transfers.size() + 1));
        transfer.put("Amount", money(amount));
        transfer.put("TransDateTime", now());
        transfer.put("BenefAccNo", beneficiary.get("AccountNumber"));
        transfer.put("Reinitiate", "FALSE");
        if (amount > MONTHLY_LIMIT - sender.used) {
            transfer.put("Status", "FAILED");
            sender.transfers.add(transfer);
            return refused("Transfer " + transfer.get("MrTransId") + " failed: only Rs " + money(MONTHLY_LIMIT - sender.used) + " of the limit is left");
        }
        if (!move(retailer, false, -amount, "Money transfer to " + beneficiary.get("BeneficiaryName"))) {
            return refused("Insufficient balance");
        }
        sender.used += amount;
        transfer.put("Status", "SUCCESS");
        sender.transfers.add(transfer);
        return reply(true, "Transfer " + transfer.get("MrTransId") + " done",
                "Rs " + money(amount) + " sent to " + beneficiary.get("BeneficiaryName") + ", transaction " + transfer.get("MrTransId"));
    }
}
