package com.belraria.videodownloader.vo;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One row of td_video_history: a downloaded post or story.
 */
public class VideoHistoryModel implements Serializable {
    public static final String MEDIA_TYPE_MP4 = "mp4";
    public static final String MEDIA_TYPE_IMAGE = "image";

    public String history_id;
    public String origin_url;
    public String video_url;
    public String thumb_url;
    public String user_name;
    public String title;
    public String media_tags;
    public String media_type;
    // several files are separated by commas
    public String local_file_path;
    public int is_download_finished = 0;
    public int is_audio_download_finished = 0;
    public int is_private = 0;
    public int download_id = 0;
    public int notify_id = 0;
    public long size = 0;
    public long time = 0;
    public long create_time = 0;

    /**
     * The #tags found in media_tags, space separated; "" when there are none.
     */
    public String getTags() {
        if (media_tags == null) return "";
        StringBuilder sb = new StringBuilder();
        Matcher m = Pattern.compile("#[^\\s#]+").matcher(media_tags);
        while (m.find()) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(m.group());
        }
        return sb.toString();
    }
}
