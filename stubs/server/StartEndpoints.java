/*
 * Part of the server stand-in: the endpoints of the start (silent re-login, area codes, regions,
 * hot cities, version check, user details) and the users they share with the other parts.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Collections;

class StartEndpoints {

    static void register(StandInServer server) {
        Store store = server.store;
        store.seed("seed.json");
        store.saveFileAs("update.apk", "stand-in update package".getBytes());
        server.add("login", r -> {
            JsonObject user = user(store, r.get("areaCode"), r.get("phoneNumber"));
            if (user == null || !user.get("passWordMD5").getAsString().equals(r.get("passWordMD5"))) {
                throw new StandInServer.Failure(1, 1, "wrong phone number or password");
            }
            return ids(user);
        });
        server.add("checkthirdpartyregister", r -> {
            JsonObject user = store.find("users", "unionID", r.get("unionID"));
            if (user == null) {
                user = newUser(store, "", "");
                user.addProperty("unionID", r.get("unionID"));
                user.addProperty("openID", r.get("openID"));
            }
            JsonObject datas = ids(user);
            datas.addProperty("isBindPhone", user.get("phoneNumber").getAsString().isEmpty() ? 0 : 1);
            return datas;
        });
        server.add("getAreaCodeInfo", r -> Collections.singletonMap("areaCodeList", store.get("areaCodes")));
        server.add("getinfo", r -> Collections.singletonMap("tourist", details(user(store, r.get("userID")))));
        server.add("getGuiderDetail", r -> {
            JsonObject user = user(store, r.get("guiderID"));
            JsonObject details = details(user);
            details.add("userMobile", user.get("phoneNumber"));
            for (String key : new String[]{"weChatID", "countryName", "cityCnName"}) {
                if (!details.has(key)) {
                    details.addProperty(key, "");
                }
            }
            return details;
        });
        server.add("getregionkey", r -> Collections.singletonMap("regionKey", store.get("regionKey")));
        server.add("getcitylist", r -> Collections.singletonMap("regions", store.get("regions")));
        server.add("getchinacitylist", r -> {
            JsonObject datas = new JsonObject();
            datas.add("region", store.get("chinaRegion"));
            datas.add("districtAreas", store.get("districtAreas"));
            return datas;
        });
        server.add("getAllHotRegionList", r -> Collections.singletonMap("hotRegionInfoList", store.get("hotRegions")));
        server.add("getAndroidClientVersionInfo", r -> {
            JsonObject version = store.get("versions").getAsJsonObject().get(r.get("clientType")).getAsJsonObject().deepCopy();
            version.addProperty("versionURL", server.url() + version.get("versionURL").getAsString());
            return Collections.singletonMap("clientVersionInfo", version);
        });
    }

    /** The user with this id; an unknown id is refused. */
    static JsonObject user(Store store, String userID) {
        JsonObject user = store.find("users", "userID", userID);
        if (user == null) {
            throw new StandInServer.Failure(2, 2, "no such user");
        }
        return user;
    }

    /** The user with this phone number, or null. */
    static JsonObject user(Store store, String areaCode, String phoneNumber) {
        for (JsonObject user : store.where("users", "phoneNumber", phoneNumber)) {
            if (user.get("areaCode").getAsString().equals(areaCode)) {
                return user;
            }
        }
        return null;
    }

    static JsonObject newUser(Store store, String areaCode, String phoneNumber) {
        JsonObject user = new JsonObject();
        int id = store.nextId();
        user.addProperty("userID", id);
        user.addProperty("areaCode", areaCode);
        user.addProperty("phoneNumber", phoneNumber);
        user.addProperty("passWordMD5", "");
        user.addProperty("userName", "user" + id);
        user.addProperty("avatarPicURL", "");
        user.addProperty("sex", "1");
        user.addProperty("realName", "");
        user.addProperty("userType", "1");
        user.addProperty("unionID", "");
        user.addProperty("openID", "");
        store.table("users").add(user);
        return user;
    }

    /** The datas of a login: the user's id with status 0. */
    static JsonObject ids(JsonObject user) {
        JsonObject datas = new JsonObject();
        datas.add("userID", user.get("userID"));
        datas.addProperty("status", 0);
        return datas;
    }

    /** A user's public details: the record without its password. */
    static JsonObject details(JsonObject user) {
        JsonObject details = user.deepCopy();
        details.remove("passWordMD5");
        return details;
    }
}
