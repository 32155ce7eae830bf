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

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        try
        {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            CallStateListener customPhoneListener = new CallStateListener();
            // Every received broadcast creates and registers a new listener with TelephonyManager.
            manager.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        catch(Exception e)
        {
            // Any exception from getting the service or registering is only logged, and this
            // broadcast ends with no listener.
            Log.e("Phone Receive Error", " " + e);
        }

    }

    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state,String incomingNumber){

            Log.d("MyPhoneListener",state+"   incoming no:"+incomingNumber);

            // Ringing pauses the player held in SongsActivity, if there is one.
            if (state==TelephonyManager.CALL_STATE_RINGING) {
                MediaPlayer mediaPlayer = SongsActivity.mediaPlayer;
                if(mediaPlayer!=null) {
                    mediaPlayer.pause();
                }
            }

            // Idle calls start() on any existing player, whether or not it was playing before the
            // call.
            if (state==TelephonyManager.CALL_STATE_IDLE) {

                MediaPlayer mediaPlayer = SongsActivity.mediaPlayer;
                if(mediaPlayer!=null) {
                    mediaPlayer.start();
                }

            }

        }
    }

}
