package com.norrifen.ringtonefans;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norrifen.ringtonefans.Retrofit.ApiClient;
import com.squareup.picasso.PicassoProvider;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.RingtoneServer;

/**
 * Runs the app as the host would, against the stand-in server. Native graphics measure text as a
 * device does, so a list shows only its first rows until it is scrolled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHarness {

    protected RingtoneServer server;

    @Before
    public void startHost() throws IOException {
        server = RingtoneServer.start(0);
        pointAt(server.port());
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Points the app at a port of this machine; a closed one makes every call fail. */
    protected static void pointAt(int port) {
        System.setProperty(ApiClient.SERVER_PROPERTY, localUrl(port));
    }

    /** The root URL of a server on this machine's port. */
    protected static String localUrl(int port) {
        return "http://127.0.0.1:" + port + "/";
    }

    protected static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /**
     * A server on this machine that holds each call unanswered: answer replies to the first call
     * waiting, and close makes every call fail.
     */
    protected static class HeldServer implements Closeable {
        private final ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());

        public HeldServer() throws IOException {
        }

        public int port() {
            return listener.getLocalPort();
        }

        public void answer(String response) throws IOException {
            try (Socket call = listener.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(call.getInputStream(), StandardCharsets.US_ASCII));
                while (!request.readLine().isEmpty()) {
                    // Reads the request's head, so the reply comes after it.
                }
                call.getOutputStream().write(response.getBytes(StandardCharsets.US_ASCII));
                call.shutdownOutput();
                while (request.read() != -1) {
                    // Until the app has read the reply and hung up.
                }
            }
        }

        @Override
        public void close() throws IOException {
            listener.close();
        }
    }

    /** Runs the main looper until the condition holds; replies arrive from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    protected static MainActivity startMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app and opens the screen of this toolbar menu item. */
    protected static MainActivity openScreen(int menuItem) {
        MainActivity activity = startMain();
        shadowOf(activity).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The app's own adapter inside the paginator's. */
    protected static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof ConcatAdapter) {
            adapter = ((ConcatAdapter) adapter).getAdapters().get(0);
        }
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        return rows;
    }

    /** The row at position as the app binds it. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows(list);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Each row's title, or "Ad: " and the ad's headline. */
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(list).getItemCount(); i++) {
            View row = row(list, i);
            TextView title = row.findViewById(R.id.text_view_item_ringtone_title);
            titles.add(title != null ? title.getText().toString() : "Ad: " + text(row, R.id.ad_headline));
        }
        return titles;
    }

    /** Clicks the button with this text under root, as the user taps it. */
    protected static void click(View root, String label) {
        View button = find(root, label);
        if (button == null) {
            fail("no button " + label);
        }
        button.performClick();
    }

    protected static View find(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
