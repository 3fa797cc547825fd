/*
 * Part of the server stand-in: the endpoints of my pages (account details and WeChat binding, QR
 * code, feedback, cooperation contract). The current contract comes from seed-my.json; the
 * contracts guides signed are kept in table "contractSnaps", feedback in table "feedback", and a
 * WeChat binding as the user's "weChatID".
 */
package server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class MyEndpoints {

    static void register(StandInServer server) {
        Store store = server.store;
        store.seed("seed-my.json");
        server.add("thirdpartybind", r -> {
            JsonObject user = StartEndpoints.user(store, r.get("userID"));
            String id = r.get("thirdLoginID");
            if (id == null || id.isEmpty()) {
                throw new StandInServer.Failure(1, 1, "no WeChat id");
            }
            JsonObject other = store.find("users", "weChatID", id);
            if (other != null && other != user) {
                throw new StandInServer.Failure(3, 3, "this WeChat is bound to another account");
            }
            user.addProperty("weChatID", id);
            return null;
        });
        server.add("thirdpartyunbind", r -> {
            JsonObject user = StartEndpoints.user(store, r.get("userID"));
            if (text(user, "weChatID").isEmpty() || !text(user, "weChatID").equals(r.get("thirdLoginID"))) {
                throw new StandInServer.Failure(3, 3, "this WeChat is not bound to the account");
            }
            user.addProperty("weChatID", "");
            return null;
        });
        // Draws a QR code of the user's id and keeps it as a picture under /files/.
        server.add("getqrcode", r -> {
            JsonObject user = StartEndpoints.user(store, r.get("userID"));
            String name = "qrcode" + user.get("userID").getAsString() + ".png";
            store.saveFileAs(name, png(new QRCodeWriter().encode(user.get("userID").getAsString(), BarcodeFormat.QR_CODE, 200, 200)));
            return Collections.singletonMap("qrCodeID", "files/" + name);
        });
        server.add("setFeedBack", r -> {
            if (r.get("content") == null || r.get("content").trim().isEmpty()) {
                throw new StandInServer.Failure(1, 1, "empty feedback");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedbackID", store.nextId());
            for (String field : new String[]{"userID", "name", "content", "contact", "version"}) {
                feedback.addProperty(field, r.get(field));
            }
            store.table("feedback").add(feedback);
            return null;
        });
        server.add("getContract", r -> store.get("contract"));
        // The contract the guide signed, or no datas when there is none.
        server.add("getContractSnap", r -> {
            StartEndpoints.user(store, r.get("userID"));
            JsonObject snap = store.find("contractSnaps", "userID", r.get("userID"));
            if (snap == null) {
                return null;
            }
            JsonObject datas = new JsonObject();
            datas.add("contractID", snap.get("contractID"));
            datas.add("contractContent", snap.get("contractContent"));
            return datas;
        });
        server.add("agreeContract", r -> {
            StartEndpoints.user(store, r.get("userID"));
            JsonObject contract = store.get("contract").getAsJsonObject();
            if (!contract.get("contractID").getAsString().equals(r.get("contractID"))) {
                throw new StandInServer.Failure(4, 4, "no such contract");
            }
            if (store.find("contractSnaps", "userID", r.get("userID")) != null) {
                throw new StandInServer.Failure(5, 5, "already signed");
            }
            JsonObject snap = contract.deepCopy();
            snap.addProperty("userID", r.get("userID"));
            store.table("contractSnaps").add(snap);
            return null;
        });
        server.add("rejectContract", r -> {
            JsonObject snap = store.find("contractSnaps", "userID", r.get("userID"));
            if (snap == null) {
                throw new StandInServer.Failure(6, 6, "no signed contract");
            }
            store.table("contractSnaps").remove(snap);
            return null;
        });
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    /** The matrix as a black-on-white greyscale PNG. */
    static byte[] png(BitMatrix matrix) throws IOException {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) {
                    deflater.write(matrix.get(x, y) ? 0 : 255);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 0, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] name = type.getBytes("US-ASCII");
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
