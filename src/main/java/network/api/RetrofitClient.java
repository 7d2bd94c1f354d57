/*
 * Builds the Retrofit ApiService on an OkHttp client that stamps the stored login token on every
 * request and checks TLS through SslHelper. createApiService sets the base URL and Gson
 * conversion, then asks createHttpClient for a fresh client, so each call yields a new client with
 * its own connection pool. The token is read from SpHelper inside the interceptor for each
 * request, so a token saved after the service was built is still picked up.
 */
package network.api;

import android.util.Log;

import app.util.SpHelper;

import config.AppConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {
    /**
     * Returns a new map on each call, which is what the header interceptor reads for every
     * request.
     */
    public static HashMap getHeaders() {
        return buildAuthHeaders();
    }

    public static HashMap buildAuthHeaders() {
        // When no token is stored the default value is used, and the Authorization header is still
        // added with it.
        String token = (String) SpHelper.getInstance().getValue("token", "");

        HashMap hashMap = new HashMap();
        // The stored token becomes the whole header value; no scheme prefix is added here.
        hashMap.put("Authorization", token);
        return hashMap;
    }


    public static ApiService createApiService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiHost)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build();

        // create returns a proxy in which each interface method call builds its request from that
        // method's annotations.
        return retrofit.create(ApiService.class);
    }

    public static OkHttpClient createHttpClient() {
        // 1. 先创建一个HttpLoggingInterceptor，专门打印日志到Logcat
        // 使用我们自定义的Logger来“捕捉”日志
        HttpLoggingInterceptor debugLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("RetrofitLog", "retrofitBack = " + message);
            }
        });

        // NONE level keeps URLs and request and response bodies, including tokens and phone numbers,
        // out of Logcat.
        debugLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);


        OkHttpClient client;
        // This interceptor runs before the header interceptor, so even at a higher level it would
        // log requests without the Authorization header.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(debugLoggingInterceptor);
        // 1. 配置SSL证书
        SSLSocketFactory sslSocketFactory = SslHelper.createSslSocketFactory();

        // 2. 配置证书验证
        final X509TrustManager trustManager = (X509TrustManager) SslHelper.createTrustManagers()[0];
        // 3. 配置主机验证
        HostnameVerifier hostnameVerifier = SslHelper.createHostnameVerifier();

        // The trust manager comes from a separate createTrustManagers call from the one inside the
        // socket factory, and both delegate to the platform default trust store. Only the connect
        // timeout is raised, to 60 seconds; read and write timeouts keep OkHttp's defaults.
        client = builder.sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(hostnameVerifier)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        HashMap headers = getHeaders();

                        Request.Builder addHeaderBuilder = chain.request().newBuilder();
                        // addHeader appends rather than replaces, so a request that already
                        // carries Authorization ends up with two such headers.
                        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                            addHeaderBuilder.addHeader(
                                    (String) entry.getKey(),
                                    (String) entry.getValue()
                            );
                        }
                        Request requestBuilder = addHeaderBuilder.build();
                        // The rebuilt request, not the original, is passed on, so later
                        // interceptors and the network see the added headers.
                        return chain.proceed(requestBuilder);
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    // The empty body drops every line, so the HEADERS level set on this
                    // interceptor writes nothing.
                    @Override
                    public void log(String message) {
                    }
                }).setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        return client;
    }

}
