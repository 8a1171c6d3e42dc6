package com.renlevia.steambang.base.progress;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * response progress body<br/>
 * to implement the progress listener for OkHttp response<br/>
 *
 */
public class ProgressResponseBody extends ResponseBody {

    /**
     * actual response body
     */
    private ResponseBody body;

    /**
     * progress listener
     */
    private DownloadProgressListener listener;

    private BufferedSource bufferedSource;

    /**
     * progress response body
     *
     * @param realBody         actual response body
     * @param responseListener realBody progress listener
     */
    public ProgressResponseBody(ResponseBody realBody,
                                DownloadProgressListener responseListener) {
        body = realBody;
        listener = responseListener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is wrapped once, and its counter starts at 0 on the first call.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    /**
     * call back the progress
     *
     * @param source Source
     * @return Source
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            // current bytes read
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // -1 means end of stream, not a byte count, so it is not added to the total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // done is true only on the end-of-stream read. That last callback repeats the
                // previous total. An unknown length is reported as -1.
                listener.onProgress(totalBytesRead, contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
