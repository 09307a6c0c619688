package com.norrifen.ringtonefans;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;

/**
 * The app's start on this machine, where Robolectric is the host: AppHarness starts the stand-in
 * server and does the host's part; this launches the manifest's launcher activity and, once the
 * first page has arrived, writes the screen to the PNG named by -Dstart.png (target/start.png by
 * default). Not part of the test run: mvn test -Dtest=StartApp
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.recyclerViewLatest);
        waitFor(() -> rows(list).getItemCount() >= 20);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Rows shown: " + rows(list).getItemCount() + "; screen written to " + png);
    }
}
