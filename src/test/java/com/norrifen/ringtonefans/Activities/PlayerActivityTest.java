/*
 * Drives PlayerActivity through the intent extras it reads (title, link, sharelink, category,
 * date) against the local server that AppHarness starts. Playback runs on ShadowMediaPlayer, whose
 * media info from AppHarness gives every source 30000 ms. Downloads go over the real loopback
 * network, so tests poll with waitFor until notification 101 or the file shows the result. Setting
 * a sound needs DeviceMediaStore registered under the media authority first. Dialog buttons are
 * found and tapped by their visible text.
 */
package com.norrifen.ringtonefans.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import com.norrifen.ringtonefans.AppHarness;
import com.norrifen.ringtonefans.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The player: streaming, download, set as, share. */
public class PlayerActivityTest extends AppHarness {

    /**
     * The 30000 ms duration comes from AppHarness's media info provider and shows as "00:30".
     * Running the looper two seconds forward must move the seek bar to at least 2000.
     */
    @Test
    public void playsTheStreamWithItsDetailsAMovingSeekBarAndPlayPause() {
        PlayerActivity activity = open("Trumpet Fanfare", link(145));
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        assertEquals("Trumpet Fanfare", text(window, R.id.titleTxt));
        assertEquals("Instrumental", text(window, R.id.tf_categoryName));
        // The date extra "6 days ago" is shown after the "Uploaded : " prefix.
        assertEquals("Uploaded : 6 days ago", text(window, R.id.tvUploadingTime));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.load_animation).getVisibility());
        assertEquals("00:30", text(window, R.id.durationMaxTxt));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SeekBar seekBar = activity.findViewById(R.id.seekBarPlayer);
        assertEquals(30000, seekBar.getMax());
        assertTrue(seekBar.getProgress() >= 2000);
        // Only the first five characters, the mm:ss part, are compared.
        assertEquals("00:02", text(window, R.id.durationCurrentTxt).substring(0, 5));

        // The play button toggles: the first tap pauses and the second resumes.
        activity.findViewById(R.id.play).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(activity.mediaPlayer).getState());
        activity.findViewById(R.id.play).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void aStreamErrorOpensTheRetryDialogWhoseTryAgainPlaysAgainAndGoBackLeaves() {
        PlayerActivity activity = open("Trumpet Fanfare", link(145));
        shadowOf(Looper.getMainLooper()).idle();
        // The failed player is kept because TRY AGAIN puts a new player into activity.mediaPlayer,
        // and the old one must end up released.
        MediaPlayer failed = activity.mediaPlayer;
        // As on a device, a call that the player's state doesn't allow reports an error.
        shadowOf(failed).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // A server-died error with extra 0 should bring up the retry dialog once the looper has
        // run.
        shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "GO BACK"));

        click(dialog, "TRY AGAIN");
        shadowOf(Looper.getMainLooper()).idle();
        // The failed player has reached END and the new one plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(failed).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());

        // The replacement is failed the same way, so a second dialog appears; GO BACK must finish
        // the activity, which makes two dialogs shown in total.
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        shadowOf(activity.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "GO BACK");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The activity is torn down without Back while a download runs. The player must be released,
     * and the download's late events must neither post a notification nor mark the file
     * downloaded.
     */
    @Test
    public void closingThePlayerOtherwiseThanByBackStopsItAndItsDownloadEvents() throws Exception {
        // With the permission granted beforehand, the tap starts the download at once instead of
        // asking.
        grantStorage();
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent("Trumpet Fanfare", link(145))).setup();
        PlayerActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnDownload).performClick();
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());

        File saved = new File(Environment.getExternalStorageDirectory(), "RingtonesFans/Trumpet Fanfare.mp3");
        long size = Files.size(Paths.get("stubs/server/ringtone.wav"));
        // The download keeps writing after destroy; the wait ends when the saved file is as long
        // as the served ringtone.wav.
        waitFor(() -> saved.length() == size);
        // Some slack, plus a second of looper time, for any posted completion work to run before
        // the checks.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(manager).getNotification(101));
        assertFalse(activity.isFileDownloaded);
    }

    /**
     * The first tap without the grant must only request WRITE_EXTERNAL_STORAGE and write nothing;
     * the helper then grants and taps again.
     */
    @Test
    public void downloadAsksForStorageThenSavesTheFileWithNotifications() throws Exception {
        PlayerActivity activity = open("Trumpet Fanfare", link(145));
        File saved = new File(Environment.getExternalStorageDirectory(), "RingtonesFans/Trumpet Fanfare.mp3");
        activity.findViewById(R.id.btnDownload).performClick();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(saved.exists());

        download(activity);
        assertTrue(ShadowToast.showedToast("Downloading Started"));
        assertTrue(ShadowToast.showedToast("Downloading Completed!"));
        // The saved bytes equal the served WAV, although the file is named title + ".mp3" under
        // RingtonesFans.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/ringtone.wav")), Files.readAllBytes(saved.toPath()));
    }

    /**
     * A null link gives "Song not found". A title with "../../" gives "Could not save this
     * ringtone", and no file lands in the storage root or its parent.
     */
    @Test
    public void downloadRefusesAMissingLinkAndATitleThatLeavesTheFolder() {
        open("Trumpet Fanfare", null).findViewById(R.id.btnDownload).performClick();
        assertEquals("Song not found", ShadowToast.getTextOfLatestToast());

        grantStorage();
        open("../../Escape Tone", link(135)).findViewById(R.id.btnDownload).performClick();
        assertEquals("Could not save this ringtone", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Escape Tone.mp3").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory().getParentFile(), "Escape Tone.mp3").exists());
    }

    /**
     * Each round checks that the slot starts empty, taps Set As, picks one button, and expects its
     * toast and a set URI. For example, i = 0 taps "SET AS ALARM", checks TYPE_ALARM and expects
     * "Alarm Ringtone updated!".
     */
    @Test
    public void setAsSetsTheDownloadedFileAsAlarmCallRingtoneAndNotificationSound() {
        PlayerActivity activity = open("Trumpet Fanfare", link(145));
        download(activity);
        String[] buttons = {"SET AS ALARM", "SET AS RINGTONE", "SET AS NOTIFICATION"};
        int[] types = {RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION};
        String[] toasts = {"Alarm Ringtone updated!", "Call Ringtone updated!", "Notification Ringtone updated!"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]));
            activity.findViewById(R.id.btnSetAs).performClick();
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), buttons[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]));
        }
    }

    /**
     * Before a download, the choice only toasts. After it, with the write-settings app op at
     * MODE_ERRORED, a dialog offers the system screen. Its button must start
     * ACTION_MANAGE_WRITE_SETTINGS for this package, while the alarm stays unset.
     */
    @Test
    public void setAsAsksForADownloadFirstAndOffersTheSettingsScreenWithoutTheGrant() {
        PlayerActivity activity = open("Trumpet Fanfare", link(145));
        activity.findViewById(R.id.btnSetAs).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "SET AS ALARM");
        assertEquals("Please first Download the ringtone!", ShadowToast.getTextOfLatestToast());

        download(activity);
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        activity.findViewById(R.id.btnSetAs).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "SET AS ALARM");
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.getWindow().getDecorView(), "ALLOW FROM SETTING");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.norrifen.ringtonefans", settings.getDataString());
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
    }

    /**
     * The shared text sits in the chooser's EXTRA_INTENT. The text is also the assertion message,
     * so a failure prints it.
     */
    @Test
    public void shareOpensAChooserWithTheTitleAndShareLink() {
        PlayerActivity activity = open("Trumpet Fanfare", link(145));
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Ringtone Name : Trumpet Fanfare"));
        assertTrue(text, text.contains(" Download Link : " + root() + "ringtone/145/"));
    }

    /**
     * The host's part: the device's media store takes a file's path from an app with legacy
     * storage, which Robolectric's own refuses, and keeps one row for each path.
     */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Row i holds id i + 1, so ids start at 1 and 0 can mean "no row".
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A second insert for a path already stored is refused with null, keeping one row per
            // path.
            if (row(values.getAsString(MediaStore.MediaColumns.DATA)) > 0) {
                return null;
            }
            rows.add(values);
            // The new row's id is the list size, e.g. the first insert returns uri/1.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        /** The id of the row for this path, or 0. */
        private long row(String path) {
            // A linear scan that returns the first match's index plus one.
            for (int i = 0; i < rows.size(); i++) {
                if (path.equals(rows.get(i).getAsString(MediaStore.MediaColumns.DATA))) {
                    return i + 1;
                }
            }
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // The id from the URI minus one indexes the list, e.g. uri/2 reads rows.get(1); an id
            // never returned by insert throws.
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            // Only a selection of exactly "_data=?" is answered; any other selection gets an empty
            // cursor.
            long id = (MediaStore.MediaColumns.DATA + "=?").equals(selection) ? row(selectionArgs[0]) : 0;
            if (id > 0) {
                // At most one row, since paths are unique.
                cursor.addRow(new Object[]{id});
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Rows never change: updates and deletes report 0 rows touched.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private PlayerActivity open(String title, String link) {
        // Built through setup, so the activity has run through onResume before the test touches
        // it.
        return start(PlayerActivity.class, intent(title, link));
    }

    private Intent intent(String title, String link) {
        // The share link is ringtone/145/ whatever link is passed, which the share test relies on.
        return new Intent()
                .putExtra("title", title)
                .putExtra("link", link)
                .putExtra("sharelink", root() + "ringtone/145/")
                .putExtra("category", "Instrumental")
                .putExtra("date", "6 days ago");
    }

    private String root() {
        return localUrl(server.port());
    }

    private String link(int id) {
        // For example, 145 gives root + "audio/145.wav".
        return root() + "audio/" + id + ".wav";
    }

    private static void grantStorage() {
        // The grant goes on the application's shadow, so every activity sees it, including ones
        // started later.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Grants the storage permission, taps Download and waits for the completion notification. */
    private static void download(PlayerActivity activity) {
        // Registered before the tap so the media store insert made after the download reaches this
        // provider.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        grantStorage();
        activity.findViewById(R.id.btnDownload).performClick();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion text begins with a space and must match exactly; a progress notification
        // under the same id does not end the wait.
        waitFor(() -> {
            Notification notification = shadowOf(manager).getNotification(101);
            return notification != null && " downloaded completed ..".equals(notification.extras.getString(Notification.EXTRA_TEXT));
        });
        // The activity's own flag must agree with the notification.
        assertTrue(activity.isFileDownloaded);
    }
}
