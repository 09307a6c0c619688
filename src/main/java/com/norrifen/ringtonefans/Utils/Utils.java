/*
 * Static helpers that format a millisecond length as a minute and second clock, read an audio
 * file's length from a Uri, turn a server timestamp into a relative phrase, and pick a random
 * integer in an inclusive range.
 */
package com.norrifen.ringtonefans.Utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

public class Utils {

    /**
     * Only minutes within the hour are shown: 185000 ms gives "03:05", but 3725000 ms (62 min 5 s)
     * wraps to "02:05".
     */
    public static String getDurationFromMilli(long duration) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // A duration is no time of day: in the device's zone, an offset such as +5:30 would shift
        // the minutes.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(new Date(duration));
    }

    /**
     * Returns the length in milliseconds. The finally block releases the retriever whether parsing
     * succeeds or throws.
     */
    public static int getRingtoneDuration(Context context, Uri uri) throws IOException {

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            String valueDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            // If the source reports no duration, the value is null and parseInt throws
            // NumberFormatException.
            return Integer.parseInt(valueDuration);
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    /**
     * The input must match yyyy-MM-dd'T'HH:mm:ss, and it is read in the device's default time
     * zone. PrettyTime describes it relative to now, giving phrases such as "3 days ago".
     */
    public static String getModifiedDate(String strDate) {

        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");

        try {
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            // On a parse failure, only the stack trace is printed and date stays null when it
            // reaches PrettyTime.
            e.printStackTrace();
        }

        PrettyTime prettyTime = new PrettyTime();

        String strFormattedDate = prettyTime.format(date);

        Log.i("DATE", "" + strFormattedDate);

        return strFormattedDate;
    }

    /**
     * Returns min to max, both included: min=0, max=2 gives 0, 1 or 2, and min=max gives min.
     */
    public static int getRandomIntegerBetweenRange(int min, int max) {
        // nextInt needs a positive bound, so max below min throws IllegalArgumentException, and a
        // range wider than int can hold overflows.
        return new Random().nextInt((max - min) + 1) + min;
    }
}
