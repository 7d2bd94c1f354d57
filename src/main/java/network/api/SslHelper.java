/*
 * Supplies the TLS pieces that RetrofitClient installs. The socket factory and trust manager both
 * hand server validation to the platform's default CA store, and the hostname verifier applies the
 * default check after rejecting listed names. createTrustManagers wraps the system
 * X509TrustManager, adds a validity-period check on the server certificate and turns any failure
 * into a CertificateException. excludedHosts is shared static state read on every hostname check.
 */
package network.api;

import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL工具类
 */
public abstract class SslHelper {
    /**
     * Public and mutable: assigning a new array takes effect on the next hostname check, and an
     * empty array blocks no host.
     */
    public static String[] excludedHosts = {};

    /**
     * 获取排除的主机列表
     */
    public static String[] getExcludedHosts() {
        return excludedHosts;
    }

    /**
     * 创建主机验证器
     */
    public static HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // A null or empty hostname fails here before the default verifier is reached.
                if (TextUtils.isEmpty(hostname)) return false;
                // 在排除列表里的主机名视为非法，其余按系统规则校验
                return !Arrays.asList(getExcludedHosts()).contains(hostname)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * 创建SSL Socket工厂
     */
    public static SSLSocketFactory createSslSocketFactory() {
        // Passing null key managers to init means no client certificate is offered during the
        // handshake.
        try {
            // 实例化一个SSLContext
            SSLContext sslContext = SSLContext.getInstance("SSL");

            // 获取TrustManager
            TrustManager[] trustAllCerts = createTrustManagers();

            // 初始化SSLContext，将我们的TrustManager指定为信任管理器
            sslContext.init(null, trustAllCerts, new SecureRandom());

            // 返回SSLContext的SSLSocketFactory部分
            return sslContext.getSocketFactory();

        } catch (Exception e) {
            // Any setup failure, including one from getSystemTrustManager, is rethrown unchecked,
            // so building the HTTP client fails at once.
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取系统默认的信任管理器
     */
    private static X509TrustManager getSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CA
            // certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is returned; if the factory yields none, the
            // IllegalStateException below is thrown and then wrapped.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            throw new IllegalStateException("No X509TrustManager available");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 创建信任管理器
     */
    public static TrustManager[] createTrustManagers() {
        // Looked up once per createTrustManagers call and captured by the wrapper, so each
        // returned array holds its own system trust manager.
        final X509TrustManager systemTrustManager = getSystemTrustManager();
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                        // 客户端证书验证 - 总是信任
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                        // 服务器证书验证
                        try {
                            // chain[0] is the server's own certificate. An empty or null chain
                            // throws here and ends as the same CertificateException as any failure
                            // from the system check, with the original cause not attached.
                            chain[0].checkValidity(); // 检查证书是否在有效期内
                            // 由系统信任的CA校验证书链
                            systemTrustManager.checkServerTrusted(chain, authType);
                        } catch (Exception e) {
                            // 确保服务器证书合法且受信任
                            throw new CertificateException("Certificate not valid or trusted.");
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // Returning the system issuers keeps the accepted CA list identical to the
                        // default trust store's.
                        return systemTrustManager.getAcceptedIssuers();
                    }
                }
        };
    }
}
