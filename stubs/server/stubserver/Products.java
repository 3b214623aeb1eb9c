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

/** The gift card catalogue and its bookings. */
public class Products {

    static final List<Map<String, Object>> CATALOGUE = Bills.load("products.json", new TypeToken<List<Map<String, Object>>>() { });
    public static final List<Map<String, Object>> BOOKINGS = new ArrayList<>();

    static void register() {
        StandInServer.RESETS.add(BOOKINGS::clear);

        ROUTES.put("TatkalServices/GetProductDetails", form -> account(form) == null
                ? refused("Invalid user name or password") : reply(true, "Products", CATALOGUE));

        ROUTES.put("TatkalServices/GetProductBooking", form -> {
            Account a = account(form);
            if (a == null) {
                return refused("Invalid user name or password");
            }
            Map<String, Object> product = null;
            for (Map<String, Object> p : CATALOGUE) {
                if (((Number) p.get("Id")).intValue() == (int) amount(form.get("ProductId"))) {
                    product = p;
                }
            }
            if (product == null) {
                return refused("Unknown product " + form.get("ProductId"));
            }
            int quantity = (int) amount(form.get("NoofProduct"));
            int minOrder = ((Number) product.get("MinOrder")).intValue();
            if (quantity < minOrder) {
                return refused("Order at least " + minOrder + " of " + product.get("Name"));
            }
            double total = ((Number) product.get("Price")).doubleValue() * quantity;
            if (!move(a, false, -total, "Booking of " + quantity + " x " + product.get("Name"))) {
                return refused("Insufficient balance");
            }
            Map<String, Object> booking = new LinkedHashMap<>(form);
            booking.remove("Password");
            booking.putAll(map("BookingId", String.valueOf(BOOKINGS.size() + 1), "Product", product.get("Name"),
                    "Total", money(total), "Date", now()));
            BOOKINGS.add(booking);
            return reply(true, "Booking " + booking.get("BookingId") + " of Rs " + money(total) + " confirmed", null);
        });
    }
}
