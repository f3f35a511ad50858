/*
 * logIn asks the ContentServer for a QR code, has it confirm the code's token for the given uuid,
 * asks once for the login status, parses that reply as a User and stores its token and the user in
 * the app's Config.
 */
package com.yl.fuxiantvolno;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yl.fuxiantvolno.bean.User;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.ContentServer;

/**
 * A box on which the user has logged in before: a session made on the server stand-in (QR code, phone confirms,
 * poll) and stored in the app's Config, as a QR login leaves it.
 */
public final class Session {

    private Session() {
    }

    public static User logIn(ContentServer server, String uuid) throws Exception {
        JsonObject code = call(server, "TvRemote/createTvQrCode", "stbId=test&caId=test");
        String qrToken = code.get("token").getAsString();
        // There is no polling loop, so confirming must come before the single status request.
        server.confirm(qrToken, uuid);
        User user = new Gson().fromJson(call(server, "TvRemote/getLoginStatus?token=" + qrToken + "&changeUser=0", null),
                User.class);
        // Only token and user are stored; the login flag is left as it is.
        Config config = App.getInstance().getConfig();
        config.setToken(user.getToken());
        config.setUser(user);
        return user;
    }

    private static JsonObject call(ContentServer server, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Writing a body after setDoOutput makes HttpURLConnection send a POST; without a form the
        // request is a GET.
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream sends the request and throws IOException on an error status, which
        // propagates out of logIn.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }
}
