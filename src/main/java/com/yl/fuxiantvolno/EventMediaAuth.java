package com.yl.fuxiantvolno;

/**
 * A media authorisation result posted on the RxBus: the play URL granted for a video.
 */
public class EventMediaAuth {
    private String url;
    private String video_id;

    public EventMediaAuth(String url, String video_id) {
        this.url = url;
        this.video_id = video_id;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_id() {
        return video_id;
    }
}
