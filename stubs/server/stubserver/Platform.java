package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StandInServer.ROUTES;
import static stubserver.StandInServer.account;
import static stubserver.StandInServer.map;
import static stubserver.StandInServer.money;
import static stubserver.StandInServer.refused;
import static stubserver.StandInServer.reply;

/** Sign-in, balances and schemes. */
public class Platform {

    public static final List<Map<String, Object>> SCHEMES = new ArrayList<>();

    static void register() {
        StandInServer.RESETS.add(() -> {
            SCHEMES.clear();
            SCHEMES.addAll(Bills.load("schemes.json", new TypeToken<List<Map<String, Object>>>() { }));
        });

        ROUTES.put("RGUSER/GetLoginDetails", form -> {
            Account a = account(form);
            if (a == null) {
                return refused("Invalid user name or password");
            }
            return reply(true, "Login successful", map("UserName", a.userName, "UserId", a.userId, "UserType", a.userType));
        });

        ROUTES.put("RGUSER/GetUserBalance", form -> {
            Account a = account(form);
            if (a == null) {
                return refused("Invalid user name or password");
            }
            return reply(true, "Balance", map("UserName", a.userName, "MainBalance", money(a.prepaid), "MainBalancetwo", money(a.utility)));
        });

        ROUTES.put("UserService/GetUserNews", form -> account(form) == null ? refused("Invalid user name or password")
                : reply(true, "News", new String(java.nio.file.Files.readAllBytes(StandInServer.DATA.resolve("news.txt")), "UTF-8").trim()));

        ROUTES.put("UserService/GetCreateNewScheme", form -> {
            Account a = account(form);
            if (a == null) {
                return refused("Invalid user name or password");
            }
            for (String field : new String[]{"SchemeName", "Amount", "SchemeDesc", "SchemeType"}) {
                if (form.get(field) == null || form.get(field).trim().isEmpty()) {
                    return refused(field + " is required");
                }
            }
            SCHEMES.add(map("SchemeId", String.valueOf(SCHEMES.size() + 1), "SchemeName", form.get("SchemeName"),
                    "Amount", form.get("Amount"), "SchemeDesc", form.get("SchemeDesc"),
                    "SchemeType", form.get("SchemeType"), "Owner", a.userName));
            return reply(true, "Scheme " + form.get("SchemeName") + " created", null);
        });
    }
}
