/*
 * Part of the server stand-in: the endpoints of tickets and calendars. Tickets (the ticket types
 * of scenic spots, with their price and stock per day) live in the table "tickets"; airports are
 * seeded from seed-ticket.json; the spot picker lists the spots of the table "spots" (written by
 * the guide-services endpoints) and a few seeded ones ("seedSpots").
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class TicketEndpoints {

    /** Rows per page of the airport and spot lists. */
    static final int PAGE = 10;

    static void register(StandInServer server) {
        Store store = server.store;
        store.seed("seed-ticket.json");

        server.add("getTicketDetail", r -> {
            JsonObject ticket = ticket(store, r.get("ticketID")).deepCopy();
            return Collections.singletonMap("ticketDetail", ticket);
        });

        server.add("editTicketDetail", r -> {
            JsonObject sent = r.json == null ? null : r.json.getAsJsonObject("ticketDetail");
            if (sent == null) {
                throw new StandInServer.Failure(4, 4, "no ticket sent");
            }
            String userID = text(sent, "userID");
            StartEndpoints.user(store, userID);
            if (text(sent, "ticketType").isEmpty()) {
                throw new StandInServer.Failure(4, 4, "ticket type missing");
            }
            if (sent.has("belongToSpotsIDList")) {
                for (JsonElement spotID : sent.getAsJsonArray("belongToSpotsIDList")) {
                    if (spot(store, "spotsID", spotID.getAsString()).isEmpty()) {
                        throw new StandInServer.Failure(2, 2, "no such spot");
                    }
                }
            }
            JsonObject ticket;
            if (sent.has("ticketID") && !sent.get("ticketID").isJsonNull()) {
                ticket = ticket(store, sent.get("ticketID").getAsString());
                if (!text(ticket, "userID").equals(userID)) {
                    throw new StandInServer.Failure(3, 3, "not the ticket's owner");
                }
            } else {
                ticket = new JsonObject();
                ticket.addProperty("ticketID", store.nextId());
                store.table("tickets").add(ticket);
            }
            for (String key : new String[]{"userID", "belongToSpotsIDList", "ticketType", "sellerName", "validTime",
                    "description", "ticketStatus", "nontransferable", "ifDistribution", "ticketInstructionList",
                    "ticketDailyStockInfoList", "ticketDistributionList"}) {
                if (sent.has(key)) {
                    ticket.add(key, sent.get(key).deepCopy());
                }
            }
            if (!text(sent, "picURLBase64").isEmpty()) {
                ticket.addProperty("picURL", store.saveFile(Base64.getMimeDecoder().decode(text(sent, "picURLBase64"))));
            }
            if (!text(sent, "logoPicURLBase64").isEmpty()) {
                ticket.addProperty("logoPicURL", store.saveFile(Base64.getMimeDecoder().decode(text(sent, "logoPicURLBase64"))));
            }
            return Collections.singletonMap("ticketID", ticket.get("ticketID"));
        });

        server.add("updateTicketStatus", r -> {
            if (r.json == null || !r.json.has("ticketID") || !r.json.has("status")) {
                throw new StandInServer.Failure(4, 4, "ticket or status missing");
            }
            JsonObject ticket = ticket(store, r.json.get("ticketID").getAsString());
            ticket.add("ticketStatus", r.json.get("status"));
            return null;
        });

        server.add("deleteTicketDetail", r -> {
            if (r.json == null || !r.json.has("ticketID")) {
                throw new StandInServer.Failure(4, 4, "ticket missing");
            }
            store.table("tickets").remove(ticket(store, r.json.get("ticketID").getAsString()));
            return null;
        });

        server.add("getAllAirPort", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement airport : store.get("airports").getAsJsonArray()) {
                all.add(airport.getAsJsonObject());
            }
            return Collections.singletonMap("airportBeanList", page(all, r.get("page")));
        });

        server.add("searchAirPort", r -> {
            String keyword = r.get("keyword").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement element : store.get("airports").getAsJsonArray()) {
                JsonObject airport = element.getAsJsonObject();
                for (String key : new String[]{"airPortCode", "airPortNameCN", "airPortNameEN"}) {
                    if (!keyword.isEmpty() && text(airport, key).toLowerCase(Locale.ROOT).contains(keyword)) {
                        found.add(airport);
                        break;
                    }
                }
            }
            return Collections.singletonMap("airportBeanList", found);
        });

        server.add("getSpotsByCityID", r -> {
            List<JsonObject> spots = new ArrayList<>();
            for (JsonObject spot : spot(store, "cityID", r.get("cityID"))) {
                boolean visible = text(spot, "status").equals("2") || text(spot, "userID").equals(r.get("guideID"));
                if (text(spot, "spotsTypeID").equals(r.get("category")) && visible) {
                    spots.add(spot);
                }
            }
            return Collections.singletonMap("spotInfoBeanList", page(spots, r.get("page")));
        });
    }

    /** The spots, added and seeded, whose field has the value. */
    static List<JsonObject> spot(Store store, String field, String value) {
        List<JsonObject> found = new ArrayList<>(store.where("spots", field, value));
        found.addAll(store.where("seedSpots", field, value));
        return found;
    }

    static JsonObject ticket(Store store, String ticketID) {
        JsonObject ticket = store.find("tickets", "ticketID", ticketID);
        if (ticket == null) {
            throw new StandInServer.Failure(2, 2, "no such ticket");
        }
        return ticket;
    }

    /** The records of a 1-based page; a missing or bad page number is page 1. */
    static JsonArray page(List<JsonObject> records, String page) {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page.trim()));
        } catch (NumberFormatException e) {
            number = 1;
        }
        JsonArray rows = new JsonArray();
        for (int i = (number - 1) * PAGE; i < Math.min(records.size(), number * PAGE); i++) {
            rows.add(records.get(i));
        }
        return rows;
    }

    static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
