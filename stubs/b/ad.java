// Stand-in for okhttp3's RequestBody under the obfuscated name the app calls; carries the real
// okhttp3.RequestBody to Request.Builder.post.
package b;

import okhttp3.RequestBody;

public class ad {

    final RequestBody body;

    ad(RequestBody body) {
        this.body = body;
    }
}
