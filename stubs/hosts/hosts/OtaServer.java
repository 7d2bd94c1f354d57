// Stands in for the firmware servers https://ota.firmware.example and https://ota.vendor.example
// and the after-sale server https://ota.example (catalogue jobs.md §4d), which the code names
// literally. It is an HTTPS proxy on 127.0.0.1 with a certificate made at run time for those
// names: installJvmRouting() points the JVM's https proxy at it and trusts the certificate, so
// HttpURLConnection (xUtils, FileDownloadThread) reaches it by those names.
package hosts;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import static hosts.CloudServer.json;
import static hosts.CloudServer.obj;

public class OtaServer extends Dispatcher {

    public static final List<String> HOSTS = Arrays.asList("ota.firmware.example", "ota.vendor.example", "ota.example");

    /** A firmware image that updates modules running version fromCode to version code. */
    public static class Release {
        public String fromCode, code, parts, description, fileName;
        public int otaType;
        public byte[] image;

        /** The hash FileHashUtil computes for the downloaded file. */
        public String fileHash() {
            try {
                return new BigInteger(1, MessageDigest.getInstance("SHA1").digest(image)).toString(16).toUpperCase();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public final MockWebServer server = new MockWebServer();
    public final HeldCertificate certificate;
    public final List<Release> releases = Collections.synchronizedList(new ArrayList<>());
    /** Every form the app posted: its host and path under "path", then its fields. */
    public final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<>());

    public OtaServer() {
        HeldCertificate.Builder b = new HeldCertificate.Builder().commonName(HOSTS.get(0));
        for (String host : HOSTS) {
            b.addSubjectAlternativeName(host);
        }
        certificate = b.build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        server.setDispatcher(this);
    }

    public static OtaServer start() throws IOException {
        OtaServer ota = new OtaServer();
        ota.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return ota;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Sends this JVM's https connections through this server and trusts its certificate. The
     * proxy settings are read per connection, so this may run after the JVM started; other https
     * hosts are refused here, so nothing leaves the machine.
     */
    public void installJvmRouting() {
        HandshakeCertificates trust = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate())
                .addPlatformTrustedCertificates()
                .build();
        SSLContext.setDefault(trust.sslContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(trust.sslSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    /** Publishes firmware: modules at version fromCode are offered version code. */
    public Release publish(String fromCode, String code, String parts, int otaType, String description, String fileName, byte[] image) {
        Release r = new Release();
        r.fromCode = fromCode;
        r.code = code;
        r.parts = parts;
        r.otaType = otaType;
        r.description = description;
        r.fileName = fileName;
        r.image = image;
        releases.add(r);
        return r;
    }

    /** Every request line is read before it is known whether it opens a tunnel, so each one may. */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public MockResponse dispatch(RecordedRequest req) {
        if ("CONNECT".equals(req.getMethod())) {
            String target = req.getRequestLine().split(" ")[1];
            String host = target.substring(0, target.lastIndexOf(':'));
            if (HOSTS.contains(host)) {
                return new MockResponse().clearHeaders().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            return new MockResponse().setResponseCode(403).setSocketPolicy(SocketPolicy.DISCONNECT_AT_END);
        }
        String host = String.valueOf(req.getHeader("Host")).replaceAll(":\\d+$", "");
        HttpUrl url = HttpUrl.get("https://" + host + req.getPath());
        String path = url.encodedPath();
        if (req.getMethod().equals("POST")) {
            Map<String, String> form = new LinkedHashMap<>();
            form.put("path", host + path);
            for (String name : url.queryParameterNames()) {
                form.put(name, url.queryParameter(name));
            }
            HttpUrl body = HttpUrl.get("https://" + host + "/?" + req.getBody().readUtf8());
            for (String name : body.queryParameterNames()) {
                form.put(name, body.queryParameter(name));
            }
            return post(path, form);
        }
        if (path.startsWith("/download/")) {
            for (Release r : releases) {
                if (path.equals("/download/" + r.code + "/" + r.fileName)) {
                    return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(r.image));
                }
            }
            return new MockResponse().setResponseCode(404);
        }
        String code = url.queryParameter("code");
        switch (path) {
            case "/software/update":
            case "/software/urial/update":
                for (Release r : releases) {
                    if (r.fromCode.equals(code)) {
                        Map<String, Object> data = release(host, r);
                        data.put("new_version", r.code);
                        return json(3000, "有新版本", data);
                    }
                }
                return json(3001, "已是最新版本", null);
            case "/software/byCode": {
                List<Object> found = new ArrayList<>();
                for (Release r : releases) {
                    if (r.code.equals(code)) {
                        found.add(release(host, r));
                    }
                }
                return json(200, "success", obj("software", found));
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse post(String path, Map<String, String> form) {
        switch (path) {
            case "/operation/ota":
            case "/ur/create":
                posts.add(form);
                return json(200, "success", null);
            case "/user/sendAfterSaleInfo":
                if (form.get("describe") == null || form.get("describe").isEmpty()) {
                    return json(400, "请填写问题描述", null);
                }
                for (Map<String, String> earlier : posts) {
                    if (earlier.get("path").endsWith(path) && String.valueOf(earlier.get("serialNumber")).equals(form.get("serialNumber"))
                            && String.valueOf(earlier.get("code")).equals(form.get("code"))) {
                        return json(5002, "该问题已提交，请勿重复提交", null);
                    }
                }
                posts.add(form);
                return json(200, "success", null);
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private static Map<String, Object> release(String host, Release r) {
        return obj("code", r.code, "download_link", "https://" + host + "/download/" + r.code + "/" + r.fileName,
                "description", r.description, "fileHash", r.fileHash(), "ota_type", r.otaType, "parts", r.parts);
    }
}
