/*
 * Part of the server stand-in: the endpoints of chat (the chat token, getimtoken, is sign-in's):
 * friend relations, table "imRelations" of {userID (who asked), friendID (who was asked), status
 * 0 asked / 1 agreed}. Seeded with four travellers
 * (seed-chat.json), three of them friends of the first seeded user.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


class ChatEndpoints {

    static void register(StandInServer server) {
        Store store = server.store;
        store.seed("seed-chat.json");
        store.table("users").addAll(store.get("chatUsers").getAsJsonArray());
        server.add("getIMFriendList", r -> {
            String me = StartEndpoints.user(store, r.get("userID")).get("userID").getAsString();
            JsonArray friends = new JsonArray();
            for (JsonElement element : store.table("imRelations")) {
                JsonObject relation = element.getAsJsonObject();
                String asker = relation.get("userID").getAsString();
                String asked = relation.get("friendID").getAsString();
                int status = relation.get("status").getAsInt();
                if (status == 1 && (asker.equals(me) || asked.equals(me))) {
                    friends.add(friend(store, asker.equals(me) ? asked : asker, 1));
                } else if (status == 0 && asked.equals(me)) {
                    friends.add(friend(store, asker, 0));
                }
            }
            return friends;
        });
        server.add("addIMRelation", r -> {
            String me = StartEndpoints.user(store, r.get("userID")).get("userID").getAsString();
            String other = StartEndpoints.user(store, r.get("friendID")).get("userID").getAsString();
            if (me.equals(other)) {
                throw new StandInServer.Failure(3, 3, "cannot add yourself");
            }
            if (relation(store, me, other) != null || relation(store, other, me) != null) {
                throw new StandInServer.Failure(4, 4, "already asked or already friends");
            }
            JsonObject relation = new JsonObject();
            relation.addProperty("userID", me);
            relation.addProperty("friendID", other);
            relation.addProperty("status", 0);
            store.table("imRelations").add(relation);
            return null;
        });
        server.add("updateIMRelationStatus", r -> {
            JsonObject relation = relation(store, r.get("userID"), r.get("friendID"));
            if (relation == null || relation.get("status").getAsInt() != 0) {
                throw new StandInServer.Failure(5, 5, "no such friend request");
            }
            relation.addProperty("status", Integer.parseInt(r.get("status")));
            return null;
        });
    }

    /** The relation asked by asker of asked, or null. */
    private static JsonObject relation(Store store, String asker, String asked) {
        for (JsonObject relation : store.where("imRelations", "userID", asker)) {
            if (relation.get("friendID").getAsString().equals(asked)) {
                return relation;
            }
        }
        return null;
    }

    /** A user as a friend list shows him, with his relation to the current user. */
    private static JsonObject friend(Store store, String userID, int constant) {
        JsonObject user = StartEndpoints.user(store, userID);
        JsonObject friend = new JsonObject();
        friend.add("userID", user.get("userID"));
        friend.add("userName", user.get("userName"));
        friend.add("avatarPicURL", user.get("avatarPicURL"));
        friend.addProperty("countryName", user.has("countryName") ? user.get("countryName").getAsString() : "");
        friend.addProperty("cityCnName", user.has("cityCnName") ? user.get("cityCnName").getAsString() : "");
        friend.addProperty("constant", constant);
        return friend;
    }
}
