package com.renlevia.steambang.base.progress;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * request progress request body<br>
 * to implement the progress listener for OkHttp request<br>
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * actual request body
     */
    private RequestBody body;

    /**
     * progress listener
     */
    private UploadProgressListener listener;

    /**
     * bufferedSink
     */
    private BufferedSink bufferedSink;

    /**
     * progress request body
     *
     * @param realBody        actual request body
     * @param requestListener realBody progress listener
     */
    public ProgressRequestBody(RequestBody realBody,
                               UploadProgressListener requestListener) {
        body = realBody;
        listener = requestListener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each call wraps the sink it is given, so a body written twice reaches each sink whole
        // and counts from zero each time.
        bufferedSink = Okio.buffer(countingSink(sink));
        // The body writes into the buffer, and bytes reach the counting sink only as the buffer
        // passes them on.
        body.writeTo(bufferedSink);
        // !!!important,otherwise will not call onProgress function
        bufferedSink.flush();
    }

    /**
     * call back the progress
     *
     * @param sink Buffer Sink
     * @return Sink
     */
    private Sink countingSink(Sink sink) {
        // Counts the bytes that pass through and reports the running total after each write.
        return new ForwardingSink(sink) {

            // current bytes wrote
            long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount)
                    throws IOException {
                // Bytes are passed on before they are counted, so a write that throws is never
                // reported as progress.
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // done is true only when the running total equals contentLength(). When the length
                // is unknown (-1), done stays false.
                listener.onProgress(bytesWritten, contentLength(),
                        bytesWritten == contentLength());
            }
        };
    }

}
