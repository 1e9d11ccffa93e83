/*
 * Wraps an OkHttp response body so that reading it reports progress to a listener, while content
 * type and length pass straight through. The first call to source() builds one buffered, counting
 * source over the upstream, and every later call returns that same source.
 */
package com.lanrenor.common.net.download;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody upstream;
    private BufferedSource cachedSource;
    private ProgressListener progressListener;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.upstream = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return upstream.contentType();
    }

    @Override
    public long contentLength() {
        return upstream.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching keeps a single running count; wrapping again on each call would restart it from
        // zero.
        if (cachedSource == null){
            cachedSource = Okio.buffer(wrapSource(upstream.source()));
        }
        return cachedSource;
    }

    // Reports progress in whole megabytes whenever another megabyte has been read
    private Source wrapSource(Source source) {
        return new ForwardingSource(source){
            long totalBytes = 0;
            long lastByte =0;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                 long byread =  super.read(sink,byteCount);
                // End of stream returns -1, which adds nothing to the count.
                totalBytes += byread != -1?byread : 0;
                long currentByte = totalBytes/1024/1024;
                // lastByte starts at 0, so nothing is reported before the first full megabyte.
                // With a 5,242,880-byte body, reaching 1,100,000 bytes gives 1 and calls
                // onProgress(1, 5). An unknown length of -1 gives a total of 0 by integer
                // division.
                if (lastByte != currentByte){
                    lastByte = currentByte;
                    progressListener.onProgress(lastByte,contentLength()/1024/1024);
                }
                return byread;
            }
        };
    }
}
