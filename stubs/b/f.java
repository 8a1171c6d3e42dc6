// Stand-in for okhttp3's Callback under the obfuscated name the app calls; the app implements it
// anonymously and b.e hands okhttp3's callbacks on to it.
package b;

import java.io.IOException;

public interface f {

    void onFailure(e call, IOException e);

    void onResponse(e call, ae response) throws IOException;
}
