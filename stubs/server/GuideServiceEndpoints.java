/*
 * Part of the server stand-in: the endpoints of guide services and spots. A guide's service is
 * created empty (createNewService), then filled and given pictures (uploadService); its detail
 * comes back as getServiceDetail (in ServiceOrderEndpoints). Spots (attractions, entertainment and
 * other places) are added with their labels, notices, plans and pictures, read, deleted and given a status. Vehicles and labels
 * are seeded from seed-guideservice.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class GuideServiceEndpoints {

    static void register(StandInServer server) {
        Store store = server.store;
        store.seed("seed-guideservice.json");

        server.add("getFacilitiesList", r -> {
            StartEndpoints.user(store, r.get("userID"));
            JsonArray cars = new JsonArray();
            for (JsonObject car : store.where("facilities", "userID", r.get("userID"))) {
                cars.add(car);
            }
            return Collections.singletonMap("facilitiesList", cars);
        });

        server.add("createNewService", r -> {
            StartEndpoints.user(store, r.get("userID"));
            JsonObject service = new JsonObject();
            service.addProperty("serviceId", store.nextId());
            service.addProperty("userID", r.get("userID"));
            service.addProperty("type", r.get("type"));
            service.addProperty("status", 0);
            service.add("pictures", new JsonArray());
            store.table("services").add(service);
            return Collections.singletonMap("serviceId", service.get("serviceId"));
        });

        server.add("uploadService", r -> {
            JsonObject service = service(store, r.get("serviceID"));
            if (!service.get("userID").getAsString().equals(r.get("userID"))) {
                throw new StandInServer.Failure(3, 3, "not this guide's service");
            }
            if (r.get("serviceName").isEmpty()) {
                throw new StandInServer.Failure(4, 4, "service name missing");
            }
            service.addProperty("serviceName", r.get("serviceName"));
            service.addProperty("flag", r.get("flag"));
            service.addProperty("description", r.get("description"));
            for (String key : Arrays.asList("primaryPrice", "incMileage", "exMileagePrice", "serviceTime", "serviceOutTimePrice")) {
                number(service, key, r.get(key));
            }
            JsonObject city = new JsonObject();
            number(city, "cityID", r.get("cityInfo.cityID"));
            city.addProperty("cityName", r.get("cityInfo.cityName"));
            number(city, "countryID", r.get("cityInfo.countryID"));
            city.addProperty("countryName", r.get("cityInfo.countryName"));
            service.add("cityInfo", city);
            JsonObject car = store.find("facilities", "facilityID", r.get("vehicleInfo.facilityId"));
            if (car != null) {
                service.add("facility", car);
            }
            // pictureIds: the pictures (gallery or cover) the guide took away.
            List<String> gone = Arrays.asList(r.get("pictureIds").split(","));
            JsonArray pictures = service.getAsJsonArray("pictures");
            for (int i = pictures.size() - 1; i >= 0; i--) {
                if (gone.contains(pictures.get(i).getAsJsonObject().get("pictureID").getAsString())) {
                    pictures.remove(i);
                }
            }
            if (service.has("pictureID") && gone.contains(service.get("pictureID").getAsString())) {
                service.remove("pictureID");
                service.remove("picURL");
            }
            for (int i = 0; i < 9; i++) {
                byte[] file = r.files.get("pic" + i);
                if (file != null) {
                    JsonObject picture = new JsonObject();
                    picture.addProperty("pictureID", store.nextId());
                    picture.addProperty("picURL", store.saveFile(file));
                    pictures.add(picture);
                }
            }
            if (r.files.containsKey("cover")) {
                service.addProperty("pictureID", store.nextId());
                service.addProperty("picURL", store.saveFile(r.files.get("cover")));
            }
            service.addProperty("status", 1);
            return Collections.singletonMap("serviceId", service.get("serviceId"));
        });

        server.add("getClassifyLabels", r -> {
            JsonElement labels = store.get("classifyLabels").getAsJsonObject().get(r.get("spotsTypeID"));
            return Collections.singletonMap("classifyList", labels == null ? new JsonArray() : labels);
        });

        server.add("addSpots", r -> {
            StartEndpoints.user(store, r.get("userID"));
            if (r.get("nameCh").isEmpty()) {
                throw new StandInServer.Failure(4, 4, "spot name missing");
            }
            JsonObject spot = new JsonObject();
            spot.addProperty("spotsID", store.nextId());
            for (String key : Arrays.asList("userID", "nameCh", "nameEn", "spotsTypeID", "countryName", "cityName",
                    "address", "zipCode", "tel", "serviceId", "description", "rank", "price", "lat", "lng", "travelTime")) {
                spot.addProperty(key, r.get(key));
            }
            number(spot, "countryID", r.get("countryID"));
            number(spot, "cityID", r.get("cityID"));
            JsonArray labels = new JsonArray();
            for (int t = 0; r.params.containsKey("classifyLabelsList[" + t + "].item1"); t++) {
                JsonObject label = new JsonObject();
                label.addProperty("item1", r.get("classifyLabelsList[" + t + "].item1"));
                label.addProperty("item2", r.get("classifyLabelsList[" + t + "].item2"));
                labels.add(label);
            }
            spot.add("classifyLabelsList", labels);
            // Notices come as spotsNoticeList[i].name/content; a skipped row leaves a gap in i.
            JsonArray notices = new JsonArray();
            long noticeCount = r.params.keySet().stream().filter(k -> k.matches("spotsNoticeList\\[\\d+]\\.name")).count();
            for (int i = 0; notices.size() < noticeCount; i++) {
                if (r.params.containsKey("spotsNoticeList[" + i + "].name")) {
                    JsonObject notice = new JsonObject();
                    notice.addProperty("name", r.get("spotsNoticeList[" + i + "].name"));
                    notice.addProperty("content", r.get("spotsNoticeList[" + i + "].content"));
                    notices.add(notice);
                }
            }
            spot.add("spotsNoticeList", notices);
            JsonArray plans = new JsonArray();
            for (int i = 0; r.params.containsKey("planIDList[" + i + "]"); i++) {
                JsonObject plan = new JsonObject();
                if (number(plan, "planID", r.get("planIDList[" + i + "]"))) {
                    plans.add(plan);
                }
            }
            spot.add("planList", plans);
            if (r.files.containsKey("cover")) {
                spot.addProperty("picURL", store.saveFile(r.files.get("cover")));
            }
            JsonArray pictures = new JsonArray();
            for (int i = 0; i < 9; i++) {
                if (r.files.containsKey("pic" + i)) {
                    pictures.add(store.saveFile(r.files.get("pic" + i)));
                }
            }
            spot.add("picURLs", pictures);
            spot.addProperty("status", 1);
            store.table("spots").add(spot);
            return spot;
        });

        server.add("getSpotsDetailForVisitorPOI", r -> spot(store, r.get("spotsID")));

        server.add("deleteSpots", r -> {
            store.table("spots").remove(spot(store, r.get("spotsID")));
            return null;
        });

        server.add("updateSpotsStatus", r -> {
            JsonObject spot = spot(store, r.get("spotsID"));
            if (!number(spot, "status", r.get("status"))) {
                throw new StandInServer.Failure(4, 4, "bad status");
            }
            return null;
        });
    }

    static JsonObject service(Store store, String serviceID) {
        JsonObject service = store.find("services", "serviceId", serviceID);
        if (service == null) {
            throw new StandInServer.Failure(2, 2, "no such service");
        }
        return service;
    }

    static JsonObject spot(Store store, String spotsID) {
        JsonObject spot = store.find("spots", "spotsID", spotsID);
        if (spot == null) {
            throw new StandInServer.Failure(2, 2, "no such spot");
        }
        return spot;
    }

    /** Stores the value as a number when it is one; tells whether it was. */
    static boolean number(JsonObject record, String key, String value) {
        try {
            record.add(key, new JsonPrimitive(new java.math.BigDecimal(value.trim())));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
