package stubserver;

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
import static stubserver.StandInServer.newOtp;
import static stubserver.StandInServer.now;
import static stubserver.StandInServer.refused;
import static stubserver.StandInServer.reply;

/** The iServ money transfer provider (dmtapiservices): senders, recipients and transfers. */
public class IServ {

    static final double MONTHLY_LIMIT = 25000;

    /** A sender, by mobile number; verified once its registration OTP is confirmed. */
    public static class Sender {
        public String customerId, name, otp, rgCode;
        public boolean verified;
        public double used;
        public final List<Map<String, Object>> recipients = new ArrayList<>();
        public final List<Map<String, Object>> transfers = new ArrayList<>();
    }

    public static final Map<String, Sender> SENDERS = new LinkedHashMap<>();

    static void register() {
        StandInServer.RESETS.add(SENDERS::clear);

        ROUTES.put("dmtapiservices/sendervalidate", form -> {
            if (account(form) == null) {
                return refused("Invalid user name or password");
            }
            Sender sender = SENDERS.get(form.get("MobileNo"));
            if (sender == null) {
                return code(refused("Sender " + form.get("MobileNo") + " is not registered"), 2);
            }
            if (!sender.verified) {
                return code(refused("Customer not verified"), 0);
            }
            return code(reply(true, "Sender found", map("CustomerId", sender.customerId, "Name", sender.name,
                    "BalanceLimit", money(MONTHLY_LIMIT - sender.used), "BENEFICIARY_DATA", sender.recipients)), 1);
        });

        ROUTES.put("dmtapiservices/senderregistration", form -> {
            if (account(form) == null) {
                return refused("Invalid user name or password");
            }
            Sender sender = SENDERS.get(form.get("MobileNo"));
            if (sender != null && sender.verified) {
                return refused("Sender " + form.get("MobileNo") + " is already registered");
            }
            sender = new Sender();
            sender.customerId = "C" + (5000 + SENDERS.size() + 1);
            sender.name = form.get("SenderName");
            SENDERS.put(form.get("MobileNo"), sender);
            return otp(sender, "OTP sent to " + form.get("MobileNo"), null, 6);
        });

        ROUTES.put("dmtapiservices/senderconfirmation", form -> {
            Sender sender = SENDERS.get(form.get("MobileNo"));
            if (sender == null || sender.verified || !form.get("OTP").equals(sender.otp)) {
                return refused("Invalid OTP");
            }
            sender.verified = true;
            return reply(true, "Sender " + form.get("MobileNo") + " registered", null);
        });

        ROUTES.put("dmtapiservices/resendotpforsenderregistration", form -> {
            Sender sender = SENDERS.get(form.get("MobileNo"));
            return sender == null ? refused("Sender " + form.get("MobileNo") + " is not registered")
                    : otp(sender, "OTP sent again to " + form.get("MobileNo"), null, 6);
        });

        ROUTES.put("dmtapiservices/recipientregistration", form -> {
            Sender sender = verifiedSender(form);
            if (sender == null) {
                return refused("Sender " + form.get("MobileNo") + " is not registered");
            }
            Map<String, Object> recipient = map("Id", "R" + (100 + sender.recipients.size() + 1), "BeneName", form.get("BeneName"),
                    "AccountNo", form.get("BeneAccountno"), "IfscCode", form.get("IFSC"), "BankName", "",
                    "BeneMobileNo", form.get("BeneMobileNo"), "IsVerified", false, "IsOtpVerified", false);
            sender.recipients.add(recipient);
            return otp(sender, "OTP sent to " + form.get("MobileNo"), (String) recipient.get("Id"), 6);
        });

        ROUTES.put("dmtapiservices/resentrecipientotp", form -> {
            Sender sender = verifiedSender(form);
            return sender == null ? refused("Sender " + form.get("MobileNo") + " is not registered")
                    : otp(sender, "OTP sent again to " + form.get("MobileNo"), null, 6);
        });

        ROUTES.put("dmtapiservices/recipientconfirmation", form -> {
            Sender sender = verifiedSender(form);
            Map<String, Object> recipient = recipient(sender, "Id", form.get("Beneid"));
            if (recipient == null || !form.get("OTP").equals(sender.otp) || !form.get("RGCode").equals(sender.rgCode)) {
                return refused("Invalid OTP");
            }
            recipient.put("IsOtpVerified", true);
            return reply(true, "Beneficiary " + recipient.get("BeneName") + " verified", null);
        });

        ROUTES.put("dmtapiservices/recipientremove", form -> {
            Sender sender = verifiedSender(form);
            Map<String, Object> recipient = recipient(sender, "BeneMobileNo", form.get("BeneMobileNo"));
            if (recipient == null) {
                return refused("No beneficiary with mobile " + form.get("BeneMobileNo"));
            }
            sender.recipients.remove(recipient);
            return reply(true, "Beneficiary " + recipient.get("BeneName") + " removed", map("RGCode", sender.rgCode, "Beneid", recipient.get("Id")));
        });

        ROUTES.put("dmtapiservices/recipientverification", form -> {
            if (account(form) == null) {
                return refused("Invalid user name or password");
            }
            Sender sender = verifiedSender(form);
            Map<String, Object> recipient = recipient(sender, "Id", form.get("Beneid"));
            if (recipient == null || !sender.customerId.equals(form.get("SenderId"))) {
                return refused("No such beneficiary");
            }
            recipient.put("IsVerified", true);
            return reply(true, "Account " + recipient.get("AccountNo") + " belongs to " + recipient.get("BeneName"), null);
        });

        ROUTES.put("dmtapiservices/Moneytransfer", form -> {
            Account retailer = account(form);
            if (retailer == null) {
                return refused("Invalid user name or password");
            }
            Sender sender = verifiedSender(form);
            Map<String, Object> recipient = recipient(sender, "Id", form.get("BeneId"));
            if (recipient == null || !sender.customerId.equals(form.get("SenderId"))) {
                return refused("No such sender or beneficiary");
            }
            double amount = amount(String.valueOf(form.get("Amount")));
            Map<String, Object> refusal = debit(retailer, sender, amount, "iServ transfer to " + recipient.get("BeneName"));
            if (refusal != null) {
                return refusal;
            }
            int id = 7000 + sender.transfers.size() + 1;
            sender.transfers.add(map("Trxnid", id, "Number", form.get("MobileNo"), "Sendername", sender.name,
                    "Accountno", recipient.get("AccountNo"), "Accountname", recipient.get("BeneName"),
                    "Bankname", form.get("BeneBankname"), "IFSC", recipient.get("IfscCode"), "Status", "SUCCESS",
                    "Trxntype", form.get("PaymentType"), "Amount", amount, "Trxnnoref", "IMPS" + id, "Reason", "",
                    "Trxndate", now(), "Date", now()));
            return reply(true, "Rs " + money(amount) + " sent to " + recipient.get("BeneName") + ", transaction " + id, null);
        });

        ROUTES.put("dmtapiservices/transactionreport", form -> {
            return report(verifiedSender(form), form);
        });
    }

    /**
     * Debits the retailer's prepaid balance and the sender's monthly limit; null when done, else the
     * refusal.
     */
    static Map<String, Object> debit(Account retailer, Sender sender, double amount, String remarks) {
        if (amount <= 0 || amount > MONTHLY_LIMIT - sender.used) {
            return refused("Amount above the sender's limit of Rs " + money(MONTHLY_LIMIT - sender.used));
        }
        if (!move(retailer, false, -amount, remarks)) {
            return refused("Insufficient balance");
        }
        sender.used += amount;
        return null;
    }

    /** The sender's transfers between the form's Fromdate and Todate. */
    static Map<String, Object> report(Sender sender, Map<String, String> form) {
        if (sender == null) {
            return refused("Sender " + form.get("MobileNo") + " is not registered");
        }
        Map<String, String> range = new LinkedHashMap<>();
        range.put("FromDate", form.get("Fromdate"));
        range.put("ToDate", form.get("Todate"));
        return reply(true, "Transactions", Reports.rows(sender.transfers, range, t -> true));
    }

    static Sender verifiedSender(Map<String, String> form) {
        Sender sender = SENDERS.get(form.get("MobileNo"));
        return sender != null && sender.verified ? sender : null;
    }

    static Map<String, Object> recipient(Sender sender, String key, String value) {
        for (Map<String, Object> recipient : sender == null ? new ArrayList<Map<String, Object>>() : sender.recipients) {
            if (recipient.get(key).equals(value)) {
                return recipient;
            }
        }
        return null;
    }

    /** A new OTP (and registration code) for the sender's pending confirmation. */
    static Map<String, Object> otp(Sender sender, String remarks, String beneId, int digits) {
        sender.otp = newOtp(digits);
        sender.rgCode = "RG" + StandInServer.RANDOM.nextInt(100000);
        return reply(true, remarks, map("RGCode", sender.rgCode, "Beneid", beneId));
    }

    static Map<String, Object> code(Map<String, Object> answer, int responseCode) {
        answer.put("ResponseCode", responseCode);
        return answer;
    }
}
