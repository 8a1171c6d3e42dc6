// Stand-in for okhttp3's FormBody (and its Builder as s.a_2) under the obfuscated names the app
// calls; hands on to okhttp3.FormBody. Like FormBody, it is a request body.
package b;

import okhttp3.FormBody;

public class s extends ad {

    s(FormBody body) {
        super(body);
    }

    /** Stand-in for FormBody.Builder. */
    public static class a_2 {

        private final FormBody.Builder builder = new FormBody.Builder();

        /** add(String, String). */
        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        /** build(). */
        public s a() {
            return new s(builder.build());
        }
    }
}
