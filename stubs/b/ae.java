// Stand-in for okhttp3's Response under the obfuscated name the app calls; hands on to
// okhttp3.Response. The body is the real okhttp3.ResponseBody (the app calls bytes() and close()
// on it).
package b;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ae {

    private final Response response;

    ae(Response response) {
        this.response = response;
    }

    /** code(). */
    public int c() {
        return response.code();
    }

    /** body(). */
    public ResponseBody h() {
        return response.body();
    }

    /** header(String). */
    public String b(String name) {
        return response.header(name);
    }
}
