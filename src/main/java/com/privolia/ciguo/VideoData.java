package com.privolia.ciguo;

/**
 * A video entry handed to HomeIndexAdapter.OnVideoClick.
 */
public class VideoData {
}
