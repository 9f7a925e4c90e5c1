// Part of the stand-in for the app's back end (see BackendServer): the offline web packages that the
// hybrid pages download (signed and digested with a key pair of this stand-in's own), the referee
// host config, and the request-crypto key exchange and encrypted API of the app's network layer
// (with the Coded stand-in's cipher). None of these are the app's own keys.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvetra.momo.util.jni.Coded;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static stubs.backend.Views.o;

/**
 * Holds the state the routes share. An RSA pair is made once per instance and signs each package's
 * verify.json, and a random AES key seals that package's feature digest. It also keeps the tamper
 * mode each bid was given through /stub/mk/tamper, the kv-to-secret map that the exchange route
 * fills, and the log batches and device reports that the /stub routes read back. register needs
 * the server's base URL so that checkUpdate points at pkg. openRequest yields the secret, or an
 * empty string for a kv that no exchange made, and sealAnswer answers that empty secret with code
 * 40042.
 */
final class Extras {
    static final String PKG_VERSION = "1.0.0";
    static final String APP_KEY = "YOUR_APP_KEY";
    final KeyPair keys;
    final byte[] featureKey = new byte[16];
    private final Map<String, String> tamper = new HashMap<>();
    /** kv -> secret of the key exchanges made. */
    final Map<String, String> secrets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final com.google.gson.JsonArray logBatches = new com.google.gson.JsonArray();
    private byte[] lastBatch = new byte[0];
    private final com.google.gson.JsonArray deviceReports = new com.google.gson.JsonArray();

    Extras() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        random.nextBytes(featureKey);
    }

    /** "1.2.3" -> each part padded to 4 digits, joined, leading zeros dropped, then "0": 1000200030. */
    static long versionCode(String version) {
        StringBuilder s = new StringBuilder();
        for (String part : version.split("\\.")) s.append(String.format("%04d", Integer.parseInt(part)));
        return Long.parseLong(s + "0");
    }

    void register(Map<String, BackendServer.Handler> routes, String base) {
        // The statistics log upload: one gzip file of an app.event.batch.EventBatch; accepted batches are kept.
        routes.put("/v4/transfer/event/lab/upload_event", r -> {
            if (r.files.isEmpty()) return o("ec", 40010, "em", "bad batch");
            byte[] gz = r.files.get(0).bytes();
            int events;
            try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(gz))) {
                events = app.event.batch.EventBatch.parseFrom(in.readAllBytes()).getEventsCount();
            } catch (java.io.IOException e) {
                return o("ec", 40010, "em", "bad batch");
            }
            logBatches.add(o("size", gz.length, "events", events, "time", System.currentTimeMillis()));
            lastBatch = gz;
            return o("ec", 0, "em", "", "data", o("count", events));
        });
        // The device fingerprint report (app.device3.DeviceInfoCollector): the body is hex text of Base64 of the
        // report JSON (the Coded stand-in seals nothing). Each report is kept; the answer is hex text of a JSON
        // object with the device's token (a digest of the report) under each of the report's
        // own keys, since the name the app reads it under is hidden in its native code.
        routes.put("/v1/device/fingerprint", r -> {
            JsonObject report;
            try {
                byte[] hex = r.files.isEmpty() ? new byte[0] : new String(r.files.get(0).bytes(), StandardCharsets.UTF_8).trim().getBytes(StandardCharsets.UTF_8);
                report = JsonParser.parseString(new String(Base64.getDecoder().decode(app.net.util.HexUtil.decode(hex)), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return new BackendServer.Raw(400, "text/plain", "bad report".getBytes(StandardCharsets.UTF_8), Map.of());
            }
            deviceReports.add(report);
            String token = app.net.util.HexUtil.toHex(MessageDigest.getInstance("SHA-256").digest(report.toString().getBytes(StandardCharsets.UTF_8))).substring(0, 32);
            JsonObject answer = new JsonObject();
            for (String k : report.keySet()) answer.addProperty(k, token);
            return new BackendServer.Raw(200, "text/plain", app.net.util.HexUtil.toHex(answer.toString().getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), Map.of());
        });
        routes.put("/stub/device/reports", r -> o("count", deviceReports.size(), "list", deviceReports));
        routes.put("/stub/log/batches", r -> o("count", logBatches.size(), "list", logBatches));
        routes.put("/stub/log/last", r -> new BackendServer.Raw(200, "application/octet-stream", lastBatch, Map.of()));
        // Network time: Properties lines of the current time in Asia/Shanghai, each value ending in ';'.
        routes.put("/time.asp", r -> {
            java.time.ZonedDateTime t = java.time.ZonedDateTime.now(java.time.ZoneId.of("Asia/Shanghai"));
            String text = "nyear=" + t.getYear() + ";\nnmonth=" + t.getMonthValue() + ";\nnday=" + t.getDayOfMonth() + ";\nnhrs="
                    + t.getHour() + ";\nnmin=" + t.getMinute() + ";\nnsec=" + t.getSecond() + ";\n";
            return new BackendServer.Raw(200, "text/plain", text.getBytes(StandardCharsets.UTF_8), Map.of());
        });
        routes.put("/v4/config/ext/checkUpdate", r -> {
            String bid = r.s("bid");
            long newest = versionCode(PKG_VERSION);
            long local = r.s("localVersion").matches("\\d+") ? Long.parseLong(r.s("localVersion")) : 0;
            return o("bid", bid, "update", local != newest, "version", newest,
                    "url", base + "/mk/pkg/" + bid + "-" + PKG_VERSION + ".zip", "patchUrl", "", "patchFrom", 0,
                    "progress", 100, "message", "", "asymEncrypt", 1);
        });
        routes.put("/stub/mk/tamper", r -> {
            tamper.put(r.s("bid"), r.s("mode"));
            return o("bid", r.s("bid"), "mode", r.s("mode"));
        });
        routes.put("/v4/config/ext/getWebConfig", r -> o("testEnv", false, "whiteHosts", strings("example"),
                "security", o("enabled", true, "whitelist", strings("example"))));
        // The referee's host table: the hosts the app names resolve to this machine.
        routes.put("/config", r -> o("version", r.i("version", 1), "ttl", 86400,
                "hosts", JsonParser.parseString("{\"core.service.example\":[\"127.0.0.1\"],"
                        + "\"failover.service.example\":[\"127.0.0.2\",\"127.0.0.1\"]}"),
                "banned_ips", strings("10.0.0.9"), "banned_ports", JsonParser.parseString("[5222]")));
        routes.put("/v1/download/kosi/index", r -> {
            if (!"exchange".equals(r.s("type"))) {
                String plain = "{\"api_encrypt\":\"1\",\"referee\":\"1\"}";
                String sig = Coded.getInstance().sign(plain.getBytes(StandardCharsets.UTF_8), Coded.getInstance().getKey(2, 1));
                return o("ec", 0, "data", o("degrade", o("plain_config", plain, "config_key", sig, "config_kv", 1)));
            }
            byte[] app = APP_KEY.getBytes(StandardCharsets.UTF_8);
            String raw = new String(decrypt(Base64.getDecoder().decode(r.s("key")), app), StandardCharsets.UTF_8);
            byte[] s = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(raw.getBytes(StandardCharsets.UTF_8)), 16);
            String kv = String.format("%08x", random.nextInt());
            secrets.put(kv, Base64.getEncoder().encodeToString(s));
            Base64.Encoder b64 = Base64.getEncoder();
            return o("ec", 0, "data", o("kv", kv, "enc_key", b64.encodeToString(encrypt(s, app)), "key_version", 1,
                    "ck", b64.encodeToString(encrypt(("ck-" + kv).getBytes(StandardCharsets.UTF_8), app)),
                    "code_version", 1, "map_id", "m" + kv));
        });
    }

    /** GET /mk/pkg/<bid>-<version>.zip, or null for another path. */
    BackendServer.Raw pkg(String path) throws Exception {
        if (!path.startsWith("/mk/pkg/") || !path.endsWith(".zip")) return null;
        String name = path.substring(8, path.length() - 4);
        String bid = name.substring(0, name.lastIndexOf('-'));
        String mode = tamper.getOrDefault(bid, "none");
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("m.webapp.example/lovesnail/mk/v-/4.x/login.html",
                "<html><head><title>login</title></head><body>login</body></html>".getBytes(StandardCharsets.UTF_8));
        files.put("config.json", ("{\"bid\":\"" + bid + "\",\"version\":" + versionCode(PKG_VERSION)
                + ",\"asymEncrypt\":1,\"frequency\":5}").getBytes(StandardCharsets.UTF_8));
        JsonObject verify = new JsonObject();
        for (Map.Entry<String, byte[]> e : files.entrySet()) verify.addProperty(e.getKey(), hex(MessageDigest.getInstance("SHA-1").digest(e.getValue())));
        byte[] verifyBytes = verify.toString().getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(verifyBytes);
        byte[] sign = signer.sign();
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(featureKey, "AES"));
        byte[] feature = aes.doFinal(hex(MessageDigest.getInstance("SHA-256").digest(verifyBytes)).getBytes(StandardCharsets.UTF_8));
        if (mode.equals("digest")) files.put("m.webapp.example/lovesnail/mk/v-/4.x/login.html", "<html>changed</html>".getBytes(StandardCharsets.UTF_8));
        if (mode.equals("signature")) sign[0] ^= 0x5a;
        files.put("verify.json", verifyBytes);
        files.put("sign", sign);
        files.put("feature", feature);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return new BackendServer.Raw(200, "application/zip", out.toByteArray(), Map.of());
    }

    /** The secret of an encrypted request (header X-KV with a "mzip" parameter): its parameters are decrypted and merged. */
    String openRequest(BackendServer.Req r) {
        String kv = r.headers.get("x-kv");
        if (kv == null || !r.p.has("mzip")) return null;
        String secret = secrets.get(kv);
        if (secret == null) return "";
        byte[] plain = decrypt(Base64.getDecoder().decode(r.s("mzip")), secret.getBytes(StandardCharsets.UTF_8));
        JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e -> r.p.add(e.getKey(), e.getValue()));
        return secret;
    }

    /** The answer of an encrypted request: gzip, then encrypted with the secret; an unknown kv gets code 40042. */
    static BackendServer.Raw sealAnswer(String secret, byte[] json) throws Exception {
        if (secret.isEmpty()) return new BackendServer.Raw(200, "application/octet-stream", new byte[0], Map.of("X-MZIPC", "40042"));
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream g = new GZIPOutputStream(gz)) { g.write(json); }
        return new BackendServer.Raw(200, "application/octet-stream", encrypt(gz.toByteArray(), secret.getBytes(StandardCharsets.UTF_8)),
                Map.of("X-MZIPC", "0"));
    }

    private static byte[] encrypt(byte[] in, byte[] key) {
        byte[] out = new byte[Coded.getInstance().calcOutputLength(in.length, 1)];
        return Arrays.copyOf(out, Coded.getInstance().encrypt(in, in.length, key, key.length, out));
    }

    private static byte[] decrypt(byte[] in, byte[] key) {
        byte[] out = new byte[Coded.getInstance().calcOutputLength(in.length, 2)];
        return Arrays.copyOf(out, Coded.getInstance().decrypt(in, in.length, key, key.length, out));
    }

    static com.google.gson.JsonArray strings(String... values) {
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
