// Stand-in for okhttp3's Request (and its Builder as ac.a_2) under the obfuscated names the app
// calls; hands on to okhttp3.Request.
package b;

import okhttp3.Request;

public class ac {

    final Request request;

    ac(Request request) {
        this.request = request;
    }

    /** Stand-in for Request.Builder. */
    public static class a_2 {

        private final Request.Builder builder = new Request.Builder();

        /** header(String, String). */
        public a_2 b(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** url(String). */
        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        /** get(). */
        public a_2 a() {
            builder.get();
            return this;
        }

        /** delete(). */
        public a_2 c() {
            builder.delete();
            return this;
        }

        /** post(RequestBody). */
        public a_2 a(ad body) {
            builder.post(body.body);
            return this;
        }

        /** build(). */
        public ac d() {
            return new ac(builder.build());
        }
    }
}
