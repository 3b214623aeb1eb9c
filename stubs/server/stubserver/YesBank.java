/*
 * Simulates a money transfer service in memory: register() adds path-keyed handlers to
 * StandInServer.ROUTES, plus a reset hook that clears SENDERS, the map from mobile number to
 * IServ.Sender. A sender is created by registration and is marked verified only when the
 * confirmation's OTP and RGCode equal sender.otp and sender.rgCode. Only verified senders can add,
 * confirm, remove or verify beneficiaries (ids from Y301 upward), transfer money or get a report.
 * A transfer also needs account(form) to match and IServ.debit to return no refusal, then appends
 * a record whose id counts from YB9001.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.IServ.code;
import static stubserver.IServ.otp;
import static stubserver.IServ.recipient;
import static stubserver.StandInServer.ROUTES;
import static stubserver.StandInServer.account;
import static stubserver.StandInServer.amount;
import static stubserver.StandInServer.map;
import static stubserver.StandInServer.money;
import static stubserver.StandInServer.now;
import static stubserver.StandInServer.refused;
import static stubserver.StandInServer.reply;

/** The Yes Bank money transfer provider (moneyyesservice): senders, recipients and transfers, with four-digit OTPs. */
public class YesBank {

    public static final Map<String, IServ.Sender> SENDERS = new LinkedHashMap<>();

    static void register() {
        StandInServer.RESETS.add(SENDERS::clear);

        ROUTES.put("moneyyesservice/sendervalidate", form -> {
            IServ.Sender sender = SENDERS.get(form.get("MobileNo"));
            if (sender == null) {
                return code(refused("Sender " + form.get("MobileNo") + " is not registered"), 2);
            }
            if (!sender.verified) {
                return code(refused("Customer not verified"), 0);
            }
            String[] names = sender.name.split(" ", 2);
            return code(reply(true, "Sender found", map("SEDNERFNAME", names[0], "SENDERLNAME", names[1], "SENDERTITLE", "",
                    "SENDERMONTHLYBAL", money(IServ.MONTHLY_LIMIT), "SENDERAVAILBAL", money(IServ.MONTHLY_LIMIT - sender.used),
                    "BENEFICIARY_DATA", sender.recipients)), 1);
        });

        ROUTES.put("moneyyesservice/senderregistration", form -> {
            IServ.Sender sender = SENDERS.get(form.get("MobileNo"));
            if (sender != null && sender.verified) {
                return refused("Sender " + form.get("MobileNo") + " is already registered");
            }
            sender = new IServ.Sender();
            sender.name = form.get("FName") + " " + form.get("LName");
            SENDERS.put(form.get("MobileNo"), sender);
            return otp(sender, "OTP sent to " + form.get("MobileNo"), null, 4);
        });

        ROUTES.put("moneyyesservice/Senderconfirmation", form -> {
            IServ.Sender sender = SENDERS.get(form.get("MobileNo"));
            if (sender == null || sender.verified || !form.get("OTP").equals(sender.otp) || !form.get("RGCode").equals(sender.rgCode)) {
                return refused("Invalid OTP");
            }
            sender.verified = true;
            return reply(true, "Sender " + form.get("MobileNo") + " registered", null);
        });

        ROUTES.put("moneyyesservice/resendotpforsenderregistration", form -> {
            IServ.Sender sender = SENDERS.get(form.get("MobileNo"));
            return sender == null ? refused("Sender " + form.get("MobileNo") + " is not registered")
                    : otp(sender, "OTP sent again to " + form.get("MobileNo"), null, 4);
        });

        ROUTES.put("moneyyesservice/recipientregistration", form -> {
            IServ.Sender sender = verified(form);
            if (sender == null) {
                return refused("Sender " + form.get("MobileNo") + " is not registered");
            }
            String id = "Y" + (300 + sender.recipients.size() + 1);
            sender.recipients.add(map("BENEID", id, "BENENAME", form.get("BeneName"), "BANKACCOUNTNO", form.get("BeneAccountno"),
                    "BANKIFSCCODE", form.get("IFSC"), "BENEBANKNAME", "", "ISBENEVERIFIED", false, "BENEOTPVERIFIED", false));
            return otp(sender, "OTP sent to " + form.get("MobileNo"), id, 4);
        });

        ROUTES.put("moneyyesservice/resentrecipientotp", form -> withOtp(form, "OTP sent again to " + form.get("MobileNo")));
        ROUTES.put("moneyyesservice/recipientremove", form -> withOtp(form, "OTP sent to " + form.get("MobileNo") + " to confirm the removal"));

        ROUTES.put("moneyyesservice/recipientconfirmation", form -> confirmed(form, recipient -> {
            recipient.put("BENEOTPVERIFIED", true);
            return "Beneficiary " + recipient.get("BENENAME") + " verified";
        }));
        ROUTES.put("moneyyesservice/recipientremoveconfirm", form -> confirmed(form, recipient -> {
            SENDERS.get(form.get("MobileNo")).recipients.remove(recipient);
            return "Beneficiary " + recipient.get("BENENAME") + " removed";
        }));

        ROUTES.put("moneyyesservice/recipientverification", form -> {
            Map<String, Object> recipient = recipient(verified(form), "BENEID", form.get("Beneid"));
            if (recipient == null) {
                return refused("No such beneficiary");
            }
            recipient.put("ISBENEVERIFIED", true);
            return reply(true, "Account " + recipient.get("BANKACCOUNTNO") + " belongs to " + recipient.get("BENENAME"), null);
        });

        ROUTES.put("moneyyesservice/Moneytransfer", form -> {
            Account retailer = account(form);
            if (retailer == null) {
                return refused("Invalid user name or password");
            }
            IServ.Sender sender = verified(form);
            Map<String, Object> recipient = recipient(sender, "BENEID", form.get("BeneId"));
            if (recipient == null) {
                return refused("No such sender or beneficiary");
            }
            double amount = amount(String.valueOf(form.get("Amount")));
            Map<String, Object> refusal = IServ.debit(retailer, sender, amount, "Yes Bank transfer to " + recipient.get("BENENAME"));
            if (refusal != null) {
                return refusal;
            }
            String id = "YB" + (9000 + sender.transfers.size() + 1);
            sender.transfers.add(map("TXNID", id, "TRANSFERAMOUNT", money(amount), "TRANSACTIONDATE", now(), "Date", now(),
                    "TRANSACTIONSTATUS", "SUCCESS", "TRANSACTIONSTATUSMESSAGE", "Transfer successful", "BANKREFERENCENO", "REF" + id,
                    "BENENAME", recipient.get("BENENAME"), "BENEBANKNAME", form.get("BeneBankname"),
                    "BANKACCOUNTNO", recipient.get("BANKACCOUNTNO"), "BANKIFSCCODE", recipient.get("BANKIFSCCODE")));
            return reply(true, "Rs " + money(amount) + " sent to " + recipient.get("BENENAME") + ", transaction " + id, null);
        });

        ROUTES.put("moneyyesservice/transactionreport", form -> IServ.report(verified(form), form));
    }

    private static IServ.Sender verified(Map<String, String> form) {
        IServ.Sender sender = SENDERS.get(form.get("MobileNo"));
        return sender != null && sender.verified ? sender : null;
    }

    /** A new OTP for the sender's next recipient confirmation or removal. */
    private static Map<String, Object> withOtp(Map<String, String> form, String remarks) {
        IServ.Sender sender = verified(form);
        return sender == null ? refused("Sender " + form.get("MobileNo") + " is not registered") : otp(sender, remarks, null, 4);
    }

    /** Runs the change on the recipient when the OTP and registration code are the sender's last ones. */
    private static Map<String, Object> confirmed(Map<String, String> form, java.util.function.Function<Map<String, Object>, String> change) {
        IServ.Sender sender = verified(form);
        Map<String, Object> recipient = recipient(sender, "BENEID", form.get("Beneid"));
        if (recipient == null || !form.get("OTP").equals(sender.otp) || !form.get("RGCode").equals(sender.rgCode)) {
            return refused("Invalid OTP");
        }
        sender.otp = null;
        return reply(true, change.apply(recipient), null);
    }
}
