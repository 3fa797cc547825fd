/*
 * Part of the server stand-in: the endpoints of plan booking. A plan (table "plans") belongs to a
 * guide (userID) and has daily stock (table "planStock": one row per date and stock option, with
 * its prices and how many are left); "planGuides" lists the guides serving a plan with their cars.
 * addOrder stores an order (table "orders"); a plan order (ordertype 2) takes its people from the
 * chosen stock option of that date, and its amount is priced from that option.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

class PlanEndpoints {

    static final int PAGE_SIZE = 10;

    static void register(StandInServer server) {
        Store store = server.store;
        store.seed("seed-plan.json");
        server.add("getPlanDetail", r -> Collections.singletonMap("planDetailBean", planDetail(store, r.get("planID"))));
        server.add("getGuideInfoList", r -> {
            plan(store, r.get("planID"));
            List<JsonObject> rows = store.where("planGuides", "planID", r.get("planID"));
            int page = r.get("pageIndex").isEmpty() ? 0 : Integer.parseInt(r.get("pageIndex"));
            JsonArray list = new JsonArray();
            for (int i = page * PAGE_SIZE; i < rows.size() && i < (page + 1) * PAGE_SIZE; i++) {
                JsonObject item = new JsonObject();
                item.add("guider", StartEndpoints.details(StartEndpoints.user(store, rows.get(i).get("guiderID").getAsString())));
                item.add("planServiceList", rows.get(i).get("planServiceList"));
                list.add(item);
            }
            return Collections.singletonMap("guideInfoList", list);
        });
        server.add("addOrder", r -> addOrder(store, r.json));
    }

    static JsonObject plan(Store store, String planID) {
        JsonObject plan = store.find("plans", "planID", planID);
        if (plan == null) {
            throw new StandInServer.Failure(3, 3, "no such plan");
        }
        return plan;
    }

    /** The plan with its stock grouped by date (yyyyMMdd, in date order). */
    static JsonObject planDetail(Store store, String planID) {
        JsonObject detail = plan(store, planID).deepCopy();
        TreeMap<String, JsonArray> days = new TreeMap<>();
        for (JsonObject stock : store.where("planStock", "planID", planID)) {
            days.computeIfAbsent(stock.get("scheduleDate").getAsString(), d -> new JsonArray()).add(stock);
        }
        JsonArray list = new JsonArray();
        for (String day : days.keySet()) {
            JsonObject daily = new JsonObject();
            daily.addProperty("scheduleDate", day);
            daily.add("stockInfoList", days.get(day));
            list.add(daily);
        }
        detail.add("planStockInfoList", list);
        return detail;
    }

    static JsonObject addOrder(Store store, JsonObject request) {
        if (request == null) {
            throw new StandInServer.Failure(4, 4, "no order");
        }
        StartEndpoints.user(store, text(request, "visitid"));
        JsonArray details = request.has("orderdetails") ? request.getAsJsonArray("orderdetails") : new JsonArray();
        if (details.size() == 0) {
            throw new StandInServer.Failure(4, 4, "no contact");
        }
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            if (text(detail, "fullname").isEmpty() || text(detail, "mobilephone").isEmpty()) {
                throw new StandInServer.Failure(4, 4, "name and phone are required");
            }
        }
        double cost = request.has("realcostmoney") ? request.get("realcostmoney").getAsDouble() : 0;
        if ("2".equals(text(request, "ordertype"))) {
            plan(store, text(request, "servicetripid"));
            cost = 0;
            for (JsonElement element : details) {
                cost += takeStock(store, text(request, "servicetripid"), element.getAsJsonObject());
            }
        }
        int id = store.nextId();
        JsonObject order = request.deepCopy();
        order.addProperty("orderid", id);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + id);
        order.addProperty("costMoney", cost);
        order.addProperty("orderStatus", "unpaid");
        store.table("orders").add(order);
        JsonObject datas = new JsonObject();
        datas.add("orderNo", order.get("orderNo"));
        datas.addProperty("orderid", id);
        datas.addProperty("costMoney", cost);
        return datas;
    }

    /** Takes the detail's people from its stock option on its date; returns what they cost. */
    private static double takeStock(Store store, String planID, JsonObject detail) {
        int adults = detail.has("adultNum") ? detail.get("adultNum").getAsInt() : 0;
        int kids = detail.has("kidNum") ? detail.get("kidNum").getAsInt() : 0;
        if (adults < 1) {
            throw new StandInServer.Failure(5, 5, "at least one adult");
        }
        List<String> dates = new ArrayList<>();
        for (JsonElement date : detail.getAsJsonArray("schedules")) {
            dates.add(date.getAsString().replace("-", ""));
        }
        JsonObject stock = null;
        for (JsonObject row : store.where("planStock", "stockID", text(detail, "stockID"))) {
            if (row.get("planID").getAsString().equals(planID) && dates.contains(row.get("scheduleDate").getAsString())) {
                stock = row;
            }
        }
        if (stock == null) {
            throw new StandInServer.Failure(5, 5, "no stock on that date");
        }
        int left = stock.get("stockQuantity").getAsInt();
        if (left < adults + kids) {
            throw new StandInServer.Failure(5, 5, "not enough stock");
        }
        stock.addProperty("stockQuantity", left - adults - kids);
        return stock.get("adultPrice").getAsDouble() * adults + stock.get("kidPrice").getAsDouble() * kids;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}
