/*
 * Streams a ringtone from a link passed in the launching intent, shows its progress on a seek bar,
 * and lets the user download it, set it as alarm, call or notification sound, or share a link to
 * it. onCreate reads the extras and creates a player; the prepared listener starts playback and a
 * 50 ms ticker that moves the seek bar. DownloadFile checks storage permission and queues a Fetch
 * request; this activity, as the Fetch listener, posts notifications and sets isFileDownloaded on
 * completion. setRingtone needs that flag before it inserts the file into MediaStore and sets it
 * as a system default. The fields mediaPlayer, isPlaying, filePath and isFileDownloaded carry
 * state between these steps, and setListener must follow every initMediaPlayer call because it
 * wires the current player.
 */
package com.norrifen.ringtonefans.Activities;

import android.Manifest;
import android.app.Notification;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrifen.ringtonefans.R;
import com.norrifen.ringtonefans.Retrofit.ApiInterface;
import com.norrifen.ringtonefans.Utils.NotificationUtils;
import com.norrifen.ringtonefans.Utils.Utils;
import com.squareup.picasso.Picasso;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Extras;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Implements FetchListener so that download events come back here; only onAdded, onProgress and
 * onCompleted act on them, and the other callbacks are empty.
 */
public class PlayerActivity extends AppCompatActivity implements FetchListener {
    /**
     * Looked up with findViewById in initAdview, not bound through ButterKnife like the fields
     * below.
     */
    AdView mAdView;

    @BindView(R.id.titleTxt)
    TextView textViewTitle;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    @BindView(R.id.seekBarPlayer)
    SeekBar seekbar;
    @BindView(R.id.play)
    ImageView imageViewPlayPause;
    @BindView(R.id.durationMaxTxt)
    TextView textViewMaxDuration;
    @BindView(R.id.durationCurrentTxt)
    TextView textViewCurrentDuration;
    @BindView(R.id.tf_categoryName)
    TextView tf_categoryName;
    @BindView(R.id.tvUploadingTime)
    TextView tvUploadingTime;

    /**
     * Takes the play button's place until the player is prepared; showLoading and hideLoading swap
     * the two.
     */
    @BindView(R.id.load_animation)
    LottieAnimationView loadingLayout;


    /**
     * Called from onPrepared, so the play button only appears once the first stream has prepared.
     */
    void hideLoading(){
        loadingLayout.setVisibility(View.GONE);
        imageViewPlayPause.setVisibility(View.VISIBLE);
    }

    void showLoading(){
        loadingLayout.setVisibility(View.VISIBLE);
        imageViewPlayPause.setVisibility(View.GONE);
    }
    /**
     * Built with no looper argument, so it uses the looper of the thread that constructs the
     * activity, the main thread; the ticker can therefore update views.
     */
    private Handler mSeekbarUpdateHandler = new Handler();
    /**
     * True while the play button should pause: set by onPrepared and by a tap on play, cleared by
     * a tap on pause and by completion.
     */
    Boolean isPlaying=false;
    MediaPlayer mediaPlayer;
    Uri ringtoneUri;
    /**
     * Filled from intent extras in onCreate; ringtoneLink is reused by retries and downloads,
     * ringtoneTitle also names the saved file, and shareLink goes into the share text.
     */
    String ringtoneLink,shareLink,ringtoneTitle,category;
    ApiInterface apiInterface;
    /**
     * Reposts itself every 50 ms until removeCallbacks in onBackPressed, onDestroy or a stream
     * error stops it. It reads mediaPlayer on each tick, so it must be stopped before the player
     * is released.
     */
    private Runnable mUpdateSeekbar = new Runnable() {
        @Override
        public void run() {

            // The bar's max is the duration in milliseconds, so the position in milliseconds maps
            // straight onto it.
            seekbar.setProgress(mediaPlayer.getCurrentPosition());
            String currentDuration = Utils.getDurationFromMilli(mediaPlayer.getCurrentPosition());
            textViewCurrentDuration.setText(currentDuration);

            mSeekbarUpdateHandler.postDelayed(this, 50);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
        // Must run before any bound view field is used. showLoading and the intent handling below
        // depend on it.
        ButterKnife.bind(this);
        // Hides the play button so it can't be tapped before the first preparation.
        showLoading();

        seekbar.setProgress(0);
        initAdview();

        Intent intent=getIntent();
        ringtoneTitle=intent.getStringExtra("title");
        textViewTitle.setText(ringtoneTitle);
        // The two branches read the same link, share link and category; a search result only hides
        // the upload time, while the other path shows it.
        if (intent.getBooleanExtra("isSearch",false)){
           tvUploadingTime.setVisibility(View.GONE);
            ringtoneLink=intent.getStringExtra("link");
            shareLink=intent.getStringExtra("sharelink");
            category=intent.getStringExtra("category");
            tf_categoryName.setText(category);
            // Must precede setListener, which attaches its listeners to whatever mediaPlayer holds
            // at that moment.
            initMediaPlayer(ringtoneLink);
            setListener();
        }else{
            // For example, a date extra of "x" shows "Uploaded : x"; a missing extra is
            // concatenated as "null".
            String date = "Uploaded : "+intent.getStringExtra("date");
            tvUploadingTime.setText(date);
            ringtoneLink=intent.getStringExtra("link");
            shareLink=intent.getStringExtra("sharelink");
            category=intent.getStringExtra("category");
            tf_categoryName.setText(category);
            initMediaPlayer(ringtoneLink);
            setListener();
        }



        // onDestroy calls fetch.removeListener, so both intent branches fall through to this.
        initFetch();
        

    }

    /**
     * Set by download_file to the .mp3 path and read by setRingtone once a download has completed.
     */
    String filePath;
    /**
     * Creates a new player on every call, including retries. prepareAsync returns at once, and
     * playback starts in the prepared listener from setListener. If the link is missing or
     * setDataSource throws, a toast is shown and the player stays unprepared.
     */
    private void initMediaPlayer(String ringtoneLink) {
        // The previous player is not released here; a caller that replaces one must release it
        // first, as the retry button does.
        mediaPlayer=new MediaPlayer();
        // Puts the icon back to play, so the next tap goes through the start branch and plays
        // again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                imageViewPlayPause.setImageResource(R.drawable.m_play);
                isPlaying=false;
            }
        });

        try {
            ringtoneUri=Uri.parse(ringtoneLink);
            mediaPlayer.setDataSource(this,ringtoneUri);
            // The stream type only takes effect if set before preparation, hence before
            // prepareAsync.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();

        }catch (IOException | RuntimeException exception){
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of failing.
            Toast.makeText(this, ""+exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Returning false makes MediaPlayer also call the completion listener, which resets the
        // play icon and isPlaying. reset() puts the player back to idle before the retry dialog
        // appears; the ticker stops first, as an idle player answers its position query with
        // another error.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int i1) {
                // The switch only logs; every error code, listed or not, goes through the same
                // reset and retry dialog below.
                switch(what) {
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        Log.d("MediaPlayer Error", "MEDIA ERROR UNKNOWN " );
                        break;
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        Log.d("MediaPlayer Error", "MEDIA ERROR SERVER DIED ");
                        break;
                    case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                        Log.d("MediaPlayer Error", "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK ");
                        break;
                }
                mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
                mediaPlayer.reset();
                setRetryDialog();

                return false;
            }
        });
    }
    /**
     * Wires the prepared, buffering and seek bar listeners and the play/pause click to the current
     * mediaPlayer; each new player from initMediaPlayer starts with none of the first two, so this
     * must run again after each one.
     */
    private void setListener() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                hideLoading();
                PlayerActivity.this.mediaPlayer.start();
                isPlaying=true;
                // For example, a 30 s clip gives a max of 30000, so a progress of 15000 is the
                // midpoint.
                seekbar.setMax(mediaPlayer.getDuration());
                String maxDuration = Utils.getDurationFromMilli(mediaPlayer.getDuration());
                textViewMaxDuration.setText(maxDuration);
                // Posts the ticker with no delay; a retry's onError has already removed the
                // earlier post, so the retry does not add a second ticker.
                changeSeekBar();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                // i is a percentage, and the bar's max is the duration in milliseconds.
                seekbar.setSecondaryProgress(i * seekbar.getMax() / 100);
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The ticker's setProgress also fires this listener; without the check, every tick
                // would seek the player to the position it just reported.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        imageViewPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Each tap flips isPlaying and swaps the icon to the opposite action before pausing
               // or starting.
               if (isPlaying){
                   Picasso.get().load(R.drawable.m_play).into(imageViewPlayPause);

                   mediaPlayer.pause();
                   isPlaying=false;
               }else{
                   isPlaying=true;

                   Picasso.get().load(R.drawable.m_pause).into(imageViewPlayPause);

                   mediaPlayer.start();
               }
            }
        });

    }


    /**
     * Created in initFetch and used by download_file to queue requests.
     */
    private Fetch fetch;
    private static final String TAG = "TEST";
    /**
     * Also creates mNotificationUtils, which the download callbacks use. At most 4 downloads run
     * at once, and this activity receives every event through addListener until onDestroy.
     */
    private void initFetch() {
        mNotificationUtils=new NotificationUtils(this);
        final FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(getApplicationContext())
                .setDownloadConcurrentLimit(4)
                .build();

        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        fetch.addListener(this);
    }
    /**
     * Only called from onPrepared.
     */
    private void changeSeekBar() {
        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
    }

    @Override
    public void onBackPressed() {
        // The ticker stops before release, since it queries the player's position on each tick.
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        mediaPlayer.stop();
        mediaPlayer.release();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also reached without back, such as on rotation or when the system closes the screen.
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        mediaPlayer.release();
        // Detaches the activity so Fetch stops delivering events to a destroyed screen.
        fetch.removeListener(this);
        super.onDestroy();
    }
    /**
     * Loads a banner into the adView from the layout with a default request.
     */
    void initAdview(){
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Shown from the player's error listener, after the player has been reset.
     */
    void setRetryDialog(){
        CFAlertDialog.Builder builder= new CFAlertDialog.Builder(PlayerActivity.this)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle("RINGTONES FANS")
                .setMessage("ERROR WHILE STREAMING THIS RINGTONE!!");
        builder    .addButton("TRY AGAIN", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A fresh player needs its listeners registered again, so setListener follows.
                // The old one, reset by the error, is released first.
                mediaPlayer.release();
                initMediaPlayer(ringtoneLink);
                setListener();
                dialog.dismiss();

            }
        });
        builder    .addButton("GO BACK", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Goes through the same teardown as the back key, which stops the ticker, stops
                // and releases the player, and finishes the activity.
                onBackPressed();
                dialog.dismiss();

            }
        });
        builder.show();

    }

    /**
     * Takes a View so it can be wired as a click handler. A missing link stops here; below API 23
     * storage access is granted at install, so the download starts without a runtime check.
     */
    public void DownloadFile(View view) {
        if(ringtoneLink==null){
            Toast.makeText(getApplicationContext(),"Song not found",Toast.LENGTH_LONG).show();
        }
        else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {

            if(checkForPermission()){
                download_file();
            }
            else{
                requestStoragePermissions();
            }

        }else{
            download_file();
        }
    }
    /**
     * Below API 23 it always answers true, since runtime permissions only exist from that level.
     */
    private boolean checkForPermission()
    {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            if(ContextCompat.checkSelfPermission(PlayerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return true;
        }
    }
    /**
     * Saves to RingtonesFans/<title>.mp3 under external storage; for example the title "Bell"
     * gives RingtonesFans/Bell.mp3. mkdir makes only the last folder, and its result is not
     * checked.
     */
    public void download_file() {

        File direct = new File(Environment.getExternalStorageDirectory()
                + "/RingtonesFans");

        if (!direct.exists()) {
            direct.mkdir();
        }

        File musicFile = new File(direct, ringtoneTitle);

        // The title comes from the intent, so a title such as "../x" would resolve outside the
        // folder; the canonical path check refuses it before any request is queued.
        if (!isInsideFolder(direct, new File(musicFile.getPath()+".mp3"))) {
            Toast.makeText(getApplicationContext(), "Could not save this ringtone", Toast.LENGTH_SHORT).show();
            return;
        }

        Request request = new Request(ringtoneLink, musicFile.getPath()+".mp3");
         // Recorded before the download finishes; setRingtone still waits for isFileDownloaded
         // before using it.
         filePath=musicFile.getPath()+".mp3";
        Log.d("request_path", request.getFile());
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);
        HashMap<String, String> extras = new HashMap<>();
        extras.put("songName", ringtoneTitle);
        request.setExtras(new Extras(extras));

        // Success needs no action here because the listener callbacks report progress; only a
        // failure to enqueue shows a toast.
        fetch.enqueue(request, updatedRequest -> {
        }, error -> {
            Toast.makeText(getApplicationContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();

        });
    }

    /**
     * Compares canonical paths, which resolve ".." and links. The appended separator keeps a
     * sibling folder such as RingtonesFansX from matching as a prefix, and an IOException counts
     * as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Asks for write access with request code 140 on both branches.
     */
    private void requestStoragePermissions()
    {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 140);
        }
        else{
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 140);

        }
    }
    private NotificationUtils mNotificationUtils;
    /**
     * Set only by onCompleted and never cleared, so one completed download unlocks setRingtone for
     * the rest of the activity's life.
     */
    boolean isFileDownloaded=false;
    @Override
    public void onWaitingNetwork(@NonNull Download download) {

    }

    @Override
    public void onAdded(@NonNull Download download) {

        // onAdded, onProgress and onCompleted all post with id 101, so each update replaces the
        // last notification in place.
        Notification.Builder nb = mNotificationUtils.getAndroidChannelNotification("Ringtone Downloader",ringtoneTitle+" Downloading Started .." );
        mNotificationUtils.getManager().notify(101, nb.build());


        // Avoids showing a toast from an activity that is already closing.
        if(!isFinishing()){
            Toast.makeText(this, "Downloading Started", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onQueued(@NonNull Download download, boolean b) {

    }

    @Override
    public void onCompleted(@NonNull Download download) {
        Notification.Builder nb = mNotificationUtils.getAndroidChannelNotification("Ringtone Downloader"," downloaded completed .." );
        mNotificationUtils.getManager().notify(101, nb.build());
        // This flag gates setRingtone.
        isFileDownloaded=true;
        if(!isFinishing()){
            Toast.makeText(this, "Downloading Completed!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onProgress(@NonNull Download download, long l, long l1) {
        // Percent of the file downloaded, shown in the same notification.
        int progress = download.getProgress();
        Notification.Builder nb = mNotificationUtils.getAndroidChannelNotification("Ringtone Downloader"," Downloading Started .. "+progress+"% progress " );
        mNotificationUtils.getManager().notify(101, nb.build());
    }

    @Override
    public void onPaused(@NonNull Download download) {

    }

    @Override
    public void onResumed(@NonNull Download download) {

    }

    @Override
    public void onCancelled(@NonNull Download download) {

    }

    @Override
    public void onRemoved(@NonNull Download download) {

    }

    @Override
    public void onDeleted(@NonNull Download download) {

    }

    @Override
    public void onDownloadBlockUpdated(@NonNull Download download, @NonNull DownloadBlock downloadBlock, int i) {

    }

    @Override
    public void onStarted(@NonNull Download download, @NonNull List<? extends DownloadBlock> list, int i) {

    }

    @Override
    public void onError(@NonNull Download download, @NonNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {

    }
    /**
     * Inserts a MediaStore row for the file and sets it as the default sound for type 1 (alarm), 2
     * (call) or 3 (notification); any other type inserts the row but sets nothing.
     */
    private void setRingtoneNow(String filepath,int type){

        File k = new File(filepath);


        ContentValues values = new ContentValues();
        // The absolute path in DATA also serves as the lookup key in the query below.
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, ringtoneTitle);
        // File.length is 0 when the file does not exist.
        values.put(MediaStore.MediaColumns.SIZE, k.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "ringtone");
        try {
            values.put(MediaStore.Audio.Media.DURATION, Utils.getRingtoneDuration(this, Uri.fromFile(k)));
        } catch (IOException | RuntimeException e) {
            // A file whose duration can't be read leaves the column empty.
        }
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

//Insert it into the database
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
        Uri newUri = this.getContentResolver().insert(uri, values);
        // A file set before already has its row, and the store refuses a second one for its path.
        if (newUri == null) {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()}, null)) {
                // A null or empty cursor leaves newUri null.
                if (cursor != null && cursor.moveToFirst()) {
                    newUri = ContentUris.withAppendedId(uri, cursor.getLong(0));
                }
            }
        }
        if (type==1){
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
            Toast.makeText(this, "Alarm Ringtone updated!", Toast.LENGTH_SHORT).show();
        }
        else if (type==2){

            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(this, "Call Ringtone updated!", Toast.LENGTH_SHORT).show();
        }
        else if (type==3){

            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
            Toast.makeText(this, "Notification Ringtone updated!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Offers the three targets; each button passes its type number 1, 2 or 3 through setRingtone,
     * which checks the download and settings permission first.
     */
    public void SetRingtune(View view) {

        CFAlertDialog.Builder builder= new CFAlertDialog.Builder(PlayerActivity.this)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle("RINGTONE FANS")
                .setMessage("WHERE DO YOU WANT TO SET THIS RINGTONE?.");        builder    .addButton("SET AS ALARM", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setRingtone(1);
                dialog.dismiss();

            }
        });
        builder    .addButton("SET AS RINGTONE", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setRingtone(2);
                dialog.dismiss();

            }
        });
        builder    .addButton("SET AS NOTIFICATION", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setRingtone(3);
                dialog.dismiss();

            }
        });

        builder.show();

    }
    /**
     * Opens the system screen where the user grants this package the right to change system
     * settings; the user must then tap a set button again.
     */
    void askPermissionDialog(String msg){
        new CFAlertDialog.Builder(PlayerActivity.this)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle("RINGTONE FANS")
                .setMessage(msg)
                .addButton("ALLOW FROM SETTING", -1, getResources().getColor(R.color.colorPrimaryDark), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                }).show();

    }
    /**
     * setActualDefaultRingtoneUri needs the write-settings right from API 23, so canWrite is
     * checked there; older levels go straight to setRingtoneNow.
     */
    void setRingtone(int ringtoneTYPE){
        if (isFileDownloaded){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                if (Settings.System.canWrite(this)) {
                    setRingtoneNow(filePath,ringtoneTYPE);
                } else {
                    askPermissionDialog("RINGTONES FANS NEED SETTING PERMISSION TO CHANGE YOUR PHONE RINGTONE.");

                }
            }else {
                setRingtoneNow(filePath,ringtoneTYPE);
            }


        }else{
            Toast.makeText(PlayerActivity.this, "Please first Download the ringtone!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends plain text through a chooser so the user picks the receiving app.
     */
    public void ShareMusicFile(View view) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
// Add data to the intent, the receiving app will decide
// what to do with it.
            share.putExtra(Intent.EXTRA_SUBJECT, "Best Ringtones App");
            // For a title "Bell" the text starts "Check out this Ringtone!!", then "Ringtone Name
            // : Bell", then the share link, each on its own line.
            String text="";
            text+="Check out this Ringtone!!"+"\n";
            text+="Ringtone Name : "+ringtoneTitle+""+"\n";
            text+=" Download Link"+" : "+shareLink+"\n";
            text+="For More ringtones , Download this app"+"\n";
            share.putExtra(Intent.EXTRA_TEXT, text+"https://play.google.com/store/apps/details?id=com.norrifen.ringtonefans"+"\n");

            startActivity(Intent.createChooser(share, "choose one"));
        }catch (Exception e){

        }

    }
}
