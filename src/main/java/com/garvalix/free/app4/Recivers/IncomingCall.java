/*
 * Pauses the MediaPlayer held in SongsActivity while a phone call rings and resumes it once the
 * call is over. onReceive registers a single CallStateListener with TelephonyManager the first
 * time it runs in the process, and the static field stops later broadcasts from adding more. The
 * listener remembers whether it did the pausing, so it never restarts playback that it did not
 * pause itself.
 */
package com.garvalix.free.app4.Recivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.garvalix.free.app4.activites.SongsActivity;

public class IncomingCall extends BroadcastReceiver {

    Context context;
    /**
     * Static, so it outlives each receiver instance and stays set for the life of the process once
     * assigned.
     */
    private static CallStateListener customPhoneListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        try
        {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The first broadcast registers the one listener with TelephonyManager.
            if (customPhoneListener == null) {
                customPhoneListener = new CallStateListener();
                manager.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        catch(Exception e)
        {
            // Any exception from looking up the service or registering is only logged; the
            // broadcast is otherwise dropped.
            Log.e("Phone Receive Error", " " + e);
        }

    }

    private class CallStateListener extends PhoneStateListener {
        /**
         * Set by a ring that paused playback and cleared on the next idle; an off-hook state in
         * between leaves it unchanged.
         */
        private boolean pausedByCall;

        @Override
        public void onCallStateChanged(int state,String incomingNumber){

            Log.d("MyPhoneListener",state+"   incoming no:"+incomingNumber);

            // Ringing pauses the player held in SongsActivity, if there is one playing.
            if (state==TelephonyManager.CALL_STATE_RINGING) {
                MediaPlayer mediaPlayer = SongsActivity.mediaPlayer;
                if(mediaPlayer!=null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    pausedByCall = true;
                }
            }

            // Idle starts the player again only if ringing paused it.
            if (state==TelephonyManager.CALL_STATE_IDLE) {

                MediaPlayer mediaPlayer = SongsActivity.mediaPlayer;
                if(mediaPlayer!=null && pausedByCall) {
                    pausedByCall = false;
                    mediaPlayer.start();
                }

            }

        }
    }

}
