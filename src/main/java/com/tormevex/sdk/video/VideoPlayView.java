package com.tormevex.sdk.video;

import android.content.Context;
import android.widget.VideoView;

/**
 * The surface an ad video plays on; a VideoStrategy loads the video into it.
 */
public class VideoPlayView extends VideoView {
    public VideoPlayView(Context context) {
        super(context);
    }
}
