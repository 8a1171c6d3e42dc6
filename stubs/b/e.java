// Stand-in for okhttp3's Call under the obfuscated name the app calls; hands on to okhttp3.Call.
package b;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class e {

    private final Call call;

    e(Call call) {
        this.call = call;
    }

    /** enqueue(Callback): the app's callback gets this call and the wrapped response. */
    public void a(final f callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException ex) {
                callback.onFailure(e.this, ex);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(e.this, new ae(response));
            }
        });
    }
}
