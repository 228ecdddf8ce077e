/*
 * Plays a sound from the app's assets through one shared static MediaPlayer, and runs a vibration
 * pattern, both depending on the ringer mode. startPlaySound creates the player or reuses it after
 * a reset. stopPlaySound stops it, releases it and clears the field, so the next start builds a
 * new one. Both start methods return -1 for a null argument and 0 otherwise.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.belvalix.mobile.libcommon.utils.Log;

import java.io.IOException;

public class DialogHelper {

    /**
     * Shared by all calls; null before the first play and after stopPlaySound.
     */
    protected static MediaPlayer mMediaPlayer = null;

    public static int startPlaySound(Context context, String path) {

        if(context == null || path == null) {
            Log.e("startPlaySound failed");
            return -1;
        }

        try {

            // The path is relative to the assets directory; openFd throws IOException if the asset
            // cannot be opened.
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(path);

            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                // reset returns a used player to the idle state, since setDataSource is only
                // allowed there.
                mMediaPlayer.reset();
            }

            // Offset and length pick out the asset's bytes inside the package file, so the
            // descriptor can be closed once the source is set.
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            // Returns at once; playback starts in the prepared listener below.
            mMediaPlayer.prepareAsync();

            //mute if set to silence or vibrate.
            int ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
            // In silent or vibrate mode the sound still plays, but at zero volume.
            if(ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                mMediaPlayer.setVolume(0.0f, 0.0f);
            } else {
                mMediaPlayer.setVolume(1.0f, 1.0f);
            }

            //play the media file after ready.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });

        } catch (IOException e) {
            // The exception is only logged, so the method still returns 0.
            Log.e("Catch an exception:" + e.toString());
        }

        return 0;
    }

    public static void stopPlaySound(){
        if(mMediaPlayer!=null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static int startVibrator(Context context) {

        if(context == null) {
            Log.e("startVibrator failed");
            return -1;
        }

        int ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        // Vibrates in normal and vibrate modes. The pattern waits 100 ms, vibrates 400, pauses 100
        // and vibrates 400, and repeat index -1 plays it once.
        if(ringerMode != AudioManager.RINGER_MODE_SILENT) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{100, 400, 100, 400}, -1);
        }

        return 0;
    }
}
