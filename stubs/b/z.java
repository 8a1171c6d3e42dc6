// Stand-in for okhttp3's OkHttpClient (and its Builder as z.a_2) under the obfuscated names the
// app calls; hands on to okhttp3.OkHttpClient.
package b;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public class z {

    private final OkHttpClient client;

    z(OkHttpClient client) {
        this.client = client;
    }

    /** newCall(Request). */
    public e a(ac request) {
        return new e(client.newCall(request.request));
    }

    /** Stand-in for OkHttpClient.Builder. */
    public static class a_2 {

        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** connectTimeout(long, TimeUnit). */
        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout(long, TimeUnit). */
        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout(long, TimeUnit). */
        public a_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** sslSocketFactory(SSLSocketFactory). */
        @SuppressWarnings("deprecation")
        public a_2 a(SSLSocketFactory sslSocketFactory) {
            builder.sslSocketFactory(sslSocketFactory);
            return this;
        }

        /** followSslRedirects(boolean). */
        public a_2 a(boolean followSslRedirects) {
            builder.followSslRedirects(followSslRedirects);
            return this;
        }

        /** followRedirects(boolean). */
        public a_2 b(boolean followRedirects) {
            builder.followRedirects(followRedirects);
            return this;
        }

        /** build(). */
        public z c() {
            return new z(builder.build());
        }
    }
}
