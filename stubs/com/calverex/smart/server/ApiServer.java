// Stand-in for the product's API server, whose cloud cannot be had here. It serves
// "thing.m.storage.upload.sign" (3.0) over HTTP on this machine and computes each sign from the
// request; it takes no uploads itself. Alone: main with a port.
package com.calverex.smart.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Objects;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {
    private final byte[] key = new byte[32];
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        new SecureRandom().nextBytes(key);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ApiServer(Integer.parseInt(args[0])).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject data = request.getJSONObject("postData");
        String fileName = data == null ? "" : Objects.toString(data.getString("uploadFileName"), "");
        JSONObject answer;
        if (!"thing.m.storage.upload.sign".equals(request.getString("a")) || !"3.0".equals(request.getString("v"))) {
            answer = error("API_NOT_FOUND", "no such API");
        } else if (Objects.toString(request.getString("sid"), "").isEmpty()) {
            answer = error("USER_SESSION_INVALID", "session required");
        } else if (fileName.isEmpty()) {
            answer = error("PARAM_ILLEGAL", "uploadFileName is empty");
        } else {
            answer = new JSONObject().fluentPut("success", true)
                    .fluentPut("result", sign(data, fileName, exchange.getRequestHeaders().getFirst("Host")));
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static JSONObject error(String code, String message) {
        return new JSONObject().fluentPut("success", false).fluentPut("errorCode", code).fluentPut("errorMsg", message);
    }

    /** The upload address for biz and file name, an expiry, and an HMAC over method, key, type and expiry. */
    private JSONObject sign(JSONObject data, String fileName, String host) throws IOException {
        String objectKey = data.getString("biz") + "/" + fileName;
        long expiration = System.currentTimeMillis() / 1000 + 900;
        String signed = String.join("\n", data.getString("method"), objectKey, data.getString("type"), String.valueOf(expiration));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return new JSONObject().fluentPut("objectKey", objectKey).fluentPut("url", "http://" + host + "/upload/" + objectKey)
                    .fluentPut("method", data.getString("method")).fluentPut("expiration", expiration)
                    .fluentPut("sign", HexFormat.of().formatHex(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
