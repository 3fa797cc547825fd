/*
 * Part of the server stand-in: the endpoints of sign-in. SMS codes (verify) are made and kept by
 * the Store; codes and passwords arrive MD5-hashed, as the screens send them. Picture codes are
 * real PNG pictures with four digits drawn on them (table "picCodes"). Invite codes are the ones
 * seeded in seed-login.json; a wrong one is refused with errcode 206. A phone that belongs to
 * another account is refused with errcode 801 by checkthirdpartybindphone; thirdpartybindphone
 * then joins the third-party login to that account. A bind request with no third-party login but a
 * user (thirdLoginInfo.userID, the signed-in account) binds the phone to that user; confirmed, it
 * takes the phone from the account that had it. The bind-only screen sends the MD5 of its hidden,
 * empty password row: then the password stays as it was.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.Random;

import javax.imageio.ImageIO;

class LoginEndpoints {

    /** Digits 0-9 as 5x7 dot rows (bit 4 = left column). */
    private static final int[][] DIGITS = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31},
            {31, 2, 4, 2, 1, 17, 14}, {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14},
            {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8}, {14, 17, 17, 14, 17, 17, 14},
            {14, 17, 17, 15, 1, 2, 12}};

    static void register(StandInServer server) {
        Store store = server.store;
        store.seed("seed-login.json");
        Random random = new Random();

        server.add("verify", r -> {
            if (r.get("phoneNumber").isEmpty()) {
                throw new StandInServer.Failure(3, 3, "no phone number");
            }
            store.newSmsCode(r.get("phoneNumber"));
            return status0();
        });
        server.add("loginbyvercode", r -> {
            checkSmsCode(store, r.get("phoneNumber"), r.get("verifyCodeMD5"));
            JsonObject user = StartEndpoints.user(store, r.get("areaCode"), r.get("phoneNumber"));
            if (user == null) {
                throw new StandInServer.Failure(1, 1, "no account with this phone number");
            }
            return StartEndpoints.ids(user);
        });
        server.add("registlogin", r -> {
            checkSmsCode(store, r.get("phoneNumber"), r.get("verifyCodeMD5"));
            JsonObject user = StartEndpoints.user(store, r.get("areaCode"), r.get("phoneNumber"));
            if (user == null) {
                user = StartEndpoints.newUser(store, r.get("areaCode"), r.get("phoneNumber"));
            }
            return StartEndpoints.ids(user);
        });
        server.add("resetpassword", r -> {
            JsonObject user = StartEndpoints.user(store, r.get("userId"));
            checkInviteCode(store, r.get("inviteCode"));
            if (r.get("passWordMD5").isEmpty()) {
                throw new StandInServer.Failure(4, 4, "no password");
            }
            user.addProperty("passWordMD5", r.get("passWordMD5"));
            return status0();
        });
        server.add("oldpwdcheckresetpwd", r -> {
            JsonObject user = StartEndpoints.user(store, r.get("userId"));
            if (!user.get("passWordMD5").getAsString().equals(r.get("oldPassWordMD5"))) {
                throw new StandInServer.Failure(1, 1, "wrong password");
            }
            return status0();
        });
        server.add("editusername", r -> {
            JsonObject user = StartEndpoints.user(store, r.get("userID"));
            if (r.get("userName").isEmpty()) {
                throw new StandInServer.Failure(4, 4, "no name");
            }
            user.addProperty("userName", r.get("userName"));
            return status0();
        });
        server.add("getPicCheckCodeInfo", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            JsonObject picCode = new JsonObject();
            picCode.addProperty("picUid", "pic" + store.nextId());
            picCode.addProperty("code", code);
            store.table("picCodes").add(picCode);
            JsonObject datas = new JsonObject();
            datas.add("picUid", picCode.get("picUid"));
            datas.addProperty("pictureInfo", Base64.getEncoder().encodeToString(picture(code, random)));
            return datas;
        });
        server.add("checkPicCode", r -> {
            JsonObject picCode = store.find("picCodes", "picUid", r.get("picUid"));
            if (picCode == null || !picCode.get("code").getAsString().equals(r.get("picCode"))) {
                throw new StandInServer.Failure(1, 1, "wrong picture code");
            }
            store.table("picCodes").remove(picCode);
            return status0();
        });
        server.add("thirdpartylogin", r -> {
            JsonObject user = store.find("users", "openID", r.get("openID"));
            int first = 0;
            if (user == null) {
                user = StartEndpoints.newUser(store, "", "");
                user.addProperty("openID", r.get("openID"));
                first = 1;
            }
            JsonObject datas = StartEndpoints.ids(user);
            datas.addProperty("isFirstLogin", first);
            datas.addProperty("isBindPhone", user.get("phoneNumber").getAsString().isEmpty() ? 0 : 1);
            return datas;
        });
        server.add("checkthirdpartybindphone", r -> {
            JsonObject third = thirdPartyBinding(store, r);
            JsonObject owner = StartEndpoints.user(store, r.get("thirdLoginInfo.areaCode"), r.get("thirdLoginInfo.phoneNumber"));
            if (owner != null && owner != third) {
                throw new StandInServer.Failure(801, 801, "phone number already bound to another account");
            }
            bindPhone(third, r);
            return StartEndpoints.ids(third);
        });
        server.add("thirdpartybindphone", r -> {
            JsonObject third = thirdPartyBinding(store, r);
            JsonObject owner = StartEndpoints.user(store, r.get("thirdLoginInfo.areaCode"), r.get("thirdLoginInfo.phoneNumber"));
            if (owner != null && owner != third && r.get("thirdLoginInfo.thirdLoginID").isEmpty()) {
                owner.addProperty("phoneNumber", ""); // a user's bind takes the phone from its account
                owner = null;
            }
            if (owner == null || owner == third) {
                bindPhone(third, r);
                return StartEndpoints.ids(third);
            }
            // The phone's account takes over the third-party login; the account made for it goes.
            owner.add("unionID", third.get("unionID"));
            owner.add("openID", third.get("openID"));
            setPassword(owner, r);
            store.table("users").remove(third);
            return StartEndpoints.ids(owner);
        });
        server.add("getimtoken", r -> Collections.singletonMap("imToken",
                "token-" + StartEndpoints.user(store, r.get("userID")).get("userID").getAsString()));
        server.add("updatePersonalImfForUserThreelogin", r -> {
            JsonObject user = StartEndpoints.user(store, r.get("userID"));
            byte[] avatar = r.files.get("avatar");
            if (avatar != null && avatar.length > 0) {
                user.addProperty("avatarPicURL", store.saveFile(avatar));
            }
            if (!r.get("userName").isEmpty()) {
                user.addProperty("userName", r.get("userName"));
            }
            if (!r.get("sex").isEmpty()) {
                user.addProperty("sex", r.get("sex"));
            }
            return status0();
        });
    }

    private static JsonObject status0() {
        JsonObject datas = new JsonObject();
        datas.addProperty("status", 0);
        return datas;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Refuses unless the MD5 is that of the last SMS code sent to the phone. */
    private static void checkSmsCode(Store store, String phone, String codeMD5) throws Exception {
        String code = store.smsCode(phone);
        if (code == null || !md5(code).equals(codeMD5)) {
            throw new StandInServer.Failure(3, 3, "wrong SMS code");
        }
    }

    /** An empty invite code is none; any other must be one of the seeded codes. */
    private static void checkInviteCode(Store store, String inviteCode) {
        if (inviteCode.isEmpty()) {
            return;
        }
        for (JsonElement code : store.get("inviteCodes").getAsJsonArray()) {
            if (code.getAsString().equals(inviteCode)) {
                return;
            }
        }
        throw new StandInServer.Failure(206, 206, "wrong invite code");
    }

    /** The account of the third-party login named in a bind request, after its checks. */
    private static JsonObject thirdPartyBinding(Store store, Request r) throws Exception {
        checkSmsCode(store, r.get("thirdLoginInfo.phoneNumber"), r.get("thirdLoginInfo.verifyCodeMD5"));
        checkInviteCode(store, r.get("thirdLoginInfo.inviteCode"));
        String unionID = r.get("thirdLoginInfo.thirdLoginID");
        JsonObject third = unionID.isEmpty() ? null : store.find("users", "unionID", unionID);
        if (third == null && !r.get("thirdLoginInfo.userID").isEmpty()) {
            third = StartEndpoints.user(store, r.get("thirdLoginInfo.userID"));
        }
        if (third == null) {
            throw new StandInServer.Failure(2, 2, "no such third-party login");
        }
        return third;
    }

    private static void bindPhone(JsonObject user, Request r) throws Exception {
        user.addProperty("areaCode", r.get("thirdLoginInfo.areaCode"));
        user.addProperty("phoneNumber", r.get("thirdLoginInfo.phoneNumber"));
        setPassword(user, r);
    }

    private static void setPassword(JsonObject user, Request r) throws Exception {
        if (!r.get("thirdLoginInfo.passWordMD5").equals(md5(""))) {
            user.addProperty("passWordMD5", r.get("thirdLoginInfo.passWordMD5"));
        }
    }

    /** A 120x40 PNG: the code's digits in dark dots on a light ground, crossed by a few lines. */
    private static byte[] picture(String code, Random random) throws Exception {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, 0xEEF2E0);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            int[] rows = DIGITS[code.charAt(i) - '0'];
            int left = 10 + i * 27 + random.nextInt(4);
            int top = 5 + random.nextInt(6);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((rows[row] >> (4 - col) & 1) != 0) {
                        for (int dx = 0; dx < 3; dx++) {
                            for (int dy = 0; dy < 3; dy++) {
                                image.setRGB(left + col * 3 + dx, top + row * 3 + dy, 0x203060);
                            }
                        }
                    }
                }
            }
        }
        for (int line = 0; line < 3; line++) {
            int y0 = random.nextInt(40);
            int y1 = random.nextInt(40);
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y0 + (y1 - y0) * x / 120, 0x8090A0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
