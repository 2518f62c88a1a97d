package decode;

import android.media.MediaMetadataRetriever;

/** Points a MediaMetadataRetriever at a video source before a frame is read. */
public interface MediaInitializer {
    void setVideoSource(MediaMetadataRetriever mediaMetadataRetriever, Object source);
}
