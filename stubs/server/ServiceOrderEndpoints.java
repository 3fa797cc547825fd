/*
 * Part of the server stand-in: the endpoints of service booking. A service (table "services",
 * seeded from seed-serviceorder.json in the same record shape the guide's service endpoints keep)
 * belongs to a guide (userID); getServiceDetail answers it with its kind, price, city, car,
 * pictures, cancel policies, activity prices and its guide (name, avatar and labels, table
 * "guideLabels"). Orders of a service go through addOrder (plan booking's endpoint).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

class ServiceOrderEndpoints {

    static void register(StandInServer server) {
        Store store = server.store;
        store.seed("seed-serviceorder.json");
        server.add("getServiceDetail", r -> serviceDetail(store, r.get("serviceID")));
    }

    static JsonObject serviceDetail(Store store, String serviceID) {
        JsonObject service = store.find("services", "serviceId", serviceID);
        if (service == null) {
            throw new StandInServer.Failure(2, 2, "no such service");
        }
        JsonObject services = new JsonObject();
        for (String key : Arrays.asList("serviceName", "serviceTypeID", "serviceTypeName", "userID", "primaryPrice",
                "incMileage", "exMileagePrice", "serviceTime", "serviceOutTimePrice", "description", "pictureID",
                "picURL", "type", "status")) {
            if (service.has(key)) {
                services.add(key, service.get(key));
            }
        }
        services.add("serviceID", service.get("serviceId"));
        JsonObject datas = new JsonObject();
        datas.add("services", services);
        datas.add("servicePictures", service.has("pictures") ? service.get("pictures") : new JsonArray());
        JsonArray facilities = new JsonArray();
        if (service.has("facility")) {
            facilities.add(service.get("facility"));
        }
        datas.add("facilitiesList", facilities);
        datas.add("servicePolicys", service.has("servicePolicys") ? service.get("servicePolicys") : new JsonArray());
        for (String key : Arrays.asList("cityInfo", "activityPrice")) {
            if (service.has(key)) {
                datas.add(key, service.get(key));
            }
        }
        if (service.has("userID")) {
            JsonObject guide = StartEndpoints.details(StartEndpoints.user(store, service.get("userID").getAsString()));
            JsonObject labels = store.find("guideLabels", "userID", guide.get("userID").getAsString());
            guide.addProperty("labels", labels == null ? "" : labels.get("labels").getAsString());
            datas.add("guider", guide);
        }
        return datas;
    }
}
