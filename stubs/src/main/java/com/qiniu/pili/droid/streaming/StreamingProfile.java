// Stand-in for the live-stream publisher SDK (PLDroidMediaStreaming): where the stream is published.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {

    private String publishUrl;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        new URI(url);
        publishUrl = url;
        return this;
    }

    public String getPublishUrl() {
        return publishUrl;
    }
}
