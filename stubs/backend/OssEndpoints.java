/*
 * Runs a local HTTP server on a free loopback port. It checks each PUT's signature against
 * credentials minted by the backend's temporary-credential route and keeps the uploaded bytes in
 * memory.
 */
package backend;

import com.alibaba.sdk.android.oss.common.utils.CRC64;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the backend stand-in: OSS upload. The backend's STS endpoint (GET joy_system/oss/get/temporary)
 * hands out temporary credentials, valid for one hour; the object store, which stands in for the OSS
 * endpoint on its own port (OSS is its own host), keeps each object that a PUT signed with such
 * credentials sends, and serves it back to a GET (OSS header signature: HMAC-SHA1 over verb, Content-MD5, Content-Type, Date, the
 * x-oss- headers and /bucket/key). It answers with the object's ETag (MD5) and the CRC-64 that the SDK
 * checks. The app finds it through the system property evrotix.oss.endpoint.
 */
public final class OssEndpoints {

    /** access key id -> {secret, security token}. */
    private final Map<String, String[]> credentials = new ConcurrentHashMap<>();
    /** "bucket/key" -> the object's bytes. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final HttpServer server;

    private OssEndpoints() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static OssEndpoints register(StubBackend backend) throws IOException {
        OssEndpoints oss = new OssEndpoints();
        backend.route("GET", "/joy_system/oss/get/temporary", call -> {
            String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String[] pair = {UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString()};
            oss.credentials.put(id, pair);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessKeyId", id);
            data.put("accessKeySecret", pair[0]);
            data.put("securityToken", pair[1]);
            data.put("expiration", java.time.Instant.now().plusSeconds(3600).toString());
            return data;
        });
        return oss;
    }

    /** The OSS endpoint's address (the app reaches buckets under it by path). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String[] bucketKey = path.substring(1).split("/", 2);
        // Unlike OSS, which needs a signed request for an object in a private bucket, a GET here
        // needs no signature. A GET for an unknown key falls through to the 405 below, not OSS's
        // 404 NoSuchKey.
        if (exchange.getRequestMethod().equals("GET") && bucketKey.length == 2 && objects.containsKey(bucketKey[0] + "/" + bucketKey[1])) {
            answer(exchange, 200, objects.get(bucketKey[0] + "/" + bucketKey[1]));
            return;
        }
        if (!exchange.getRequestMethod().equals("PUT") || bucketKey.length < 2) {
            answer(exchange, 405, error("MethodNotAllowed", "only object PUT and GET are served"));
            return;
        }
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String[] idSig = auth.startsWith("OSS ") ? auth.substring(4).split(":", 2) : new String[0];
        String[] pair = idSig.length == 2 ? credentials.get(idSig[0]) : null;
        // The expiration handed out is never checked here, whereas OSS rejects STS credentials
        // once they expire.
        if (pair == null || !pair[1].equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
            answer(exchange, 403, error("InvalidAccessKeyId", "unknown access key or security token"));
            return;
        }
        String md5 = exchange.getRequestHeaders().getFirst("Content-MD5");
        // OSS adds query sub-resources to the signed resource and rejects a skewed Date; this
        // signs only the bare path and never checks Date.
        StringBuilder toSign = new StringBuilder("PUT\n")
                .append(md5 == null ? "" : md5).append('\n')
                .append(header(exchange, "Content-Type")).append('\n')
                .append(header(exchange, "Date")).append('\n');
        Map<String, String> ossHeaders = new TreeMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> {
            if (name.toLowerCase().startsWith("x-oss-")) ossHeaders.put(name.toLowerCase(), values.get(0).trim());
        });
        ossHeaders.forEach((name, value) -> toSign.append(name).append(':').append(value).append('\n'));
        toSign.append(path);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(pair[0].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
            if (!expected.equals(idSig[1])) {
                answer(exchange, 403, error("SignatureDoesNotMatch", "the request signature does not match"));
                return;
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(body);
            if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(digest))) {
                answer(exchange, 400, error("InvalidDigest", "Content-MD5 does not match the body"));
                return;
            }
            objects.put(bucketKey[0] + "/" + bucketKey[1], body);
            CRC64 crc = new CRC64();
            crc.update(body, 0, body.length);
            StringBuilder etag = new StringBuilder();
            for (byte b : digest) etag.append(String.format("%02X", b));
            exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc.getValue()));
            answer(exchange, 200, new byte[0]);
        } catch (Exception e) {
            answer(exchange, 500, error("InternalError", String.valueOf(e)));
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        if (bytes.length > 0) exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
