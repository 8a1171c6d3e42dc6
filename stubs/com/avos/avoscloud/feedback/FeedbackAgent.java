// Stand-in for LeanCloud's FeedbackAgent (the service is not rebuilt): opening the feedback
// thread is only logged.
package com.avos.avoscloud.feedback;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void startDefaultThreadActivity() {
        Log.d("FeedbackAgent", "startDefaultThreadActivity: feedback service not available");
    }
}
