package app.audio;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.garvalix.free.app4.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioFileHelper {

    /**
     * Copies a raw resource to an mp3 file in external storage and returns that file, or null
     * when the copy fails.
     */
    public File copyRawToFile(Context ctx, String fileName, String ringToneKey) {
        // The directory and file name are fixed, so a later call with the same ringToneKey
        // overwrites the earlier copy.
        File folder = new File(Environment.getExternalStorageDirectory(),"/myRingtonFolder/Audio/");

        if(!folder.exists()){
            folder.mkdirs();
        }
        String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myRingtonFolder/Audio/";
        File audioFile = new File(directory + "/", ringToneKey + ".mp3");
        // fileName must be a raw resource entry name without its extension, since it is resolved
        // through an android.resource URI.
        Uri rawSongUri = Uri.parse("android.resource://"+ ctx.getPackageName()+"/raw/"+ fileName);
        AssetFileDescriptor assetFileDescriptor = null;
        ContentResolver cr = ctx.getContentResolver();
        try {
            assetFileDescriptor = cr.openAssetFileDescriptor(rawSongUri, "r");
        } catch (FileNotFoundException e) {
        }
        // Closing the input stream closes the descriptor too.
        try (FileInputStream inputStream = assetFileDescriptor.createInputStream();
             FileOutputStream outputStream = new FileOutputStream(audioFile)) {
            // Copies in 1024-byte chunks, writing only the bytes each read returned.
            byte[] buffer = new byte[1024];
            int readLength = 0;
            while ((readLength = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readLength);
            }
        } catch (IOException e) {
            return null;
        }
        return audioFile;
    }

    public int getProgressPercent(long currentDuration, long totalDuration) {
        // Both durations are cut to whole seconds before dividing, e.g. 90500 of 181000 ms gives
        // 90/181, so 49. A total under 1000 ms makes the divisor 0, which yields Infinity or NaN
        // rather than an exception.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        // calculating percentage
        Double percentage = (((double) currentSeconds) / totalSeconds) * 100;
        // return percentage
        return percentage.intValue();
    }

    public String formatDuration(long milliSeconds) {

        // For example 3725000 ms gives "1:02:05" and 65000 ms gives "1:05"; seconds, and minutes
        // after hours, are zero-padded, and hours appear only when nonzero.
        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Prepending 0 to seconds if it is one digit
        String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;

        String finalTimerString = "";
        if (hours > 0) {
            finalTimerString = hours + (minutes < 10 ? ":0" : ":");
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Function to change progress to milliseconds
     *
     * @param progress      progress in percentage
     * @param totalDuration total duration in milliseconds
     * @return current duration in milliseconds
     */
    public int percentToMillis(int progress, int totalDuration) {
        // Sub-second parts are dropped before and after scaling, e.g. 50% of 181500 ms uses 181 s,
        // giving 90 s, so 90000 is returned.
        totalDuration = totalDuration / 1000;
        int currentDuration = (int) (((double) progress / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    /**
     * @param context,
     * @param filename
     * @param ringTone 1 to set the alarm tone or 0 to set the ringtone for incoming calls;
     *                 it is done in two steps: insert the file into the MediaStore audio table
     *                 and set it as the default in the system settings
     */
    public void setAsRingtone(Context context, String filename, int ringTone, String ringToneKey) {
        File ringtoneFile = copyRawToFile(context, filename, ringToneKey);
        if (ringtoneFile == null) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE, filename);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        contentValues.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length()); contentValues.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        contentValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        contentValues.put(MediaStore.Audio.Media.IS_MUSIC, true);
        // The content URI is chosen from the file path, so the delete and insert below target the
        // same table.
        Uri ringToneUri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
        // remove an older entry for the same file before inserting it again
        contentResolver.delete(ringToneUri, MediaStore.MediaColumns.DATA + "=?", new String[]{ringtoneFile.getAbsolutePath()});

        Uri newUri = contentResolver.insert(ringToneUri, contentValues);//set it in database
        try {
            // Any other ringTone value leaves both defaults unchanged; the file is still copied
            // and inserted.
            switch (ringTone) {
                case 1: //alarm tone
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
                    Settings.System.putString(contentResolver, Settings.System.ALARM_ALERT, newUri.toString());
                    break;
                case 0://ringtone
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                    Settings.System.putString(contentResolver, Settings.System.RINGTONE, newUri.toString());
                    break;
            }
        }catch (Throwable th) {}
    }

    public void shareAudioFile(Context context, String fileName, String ringToneKey) {
        File audioFile = copyRawToFile(context, fileName, ringToneKey);
        if (audioFile == null) {
            return;
        }
        // The authority must match the FileProvider declared for this package, otherwise
        // getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(context, "com.garvalix.free.app4.provider", audioFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // Needed when context is not an Activity, since starting an activity from another context
        // requires a new task.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
    }

}
