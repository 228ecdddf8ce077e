/*
 * Stand-in for ijkplayer's player interface (ijkplayer is not served): the listeners the local
 * MP4 player sets on IjkMediaPlayer.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
