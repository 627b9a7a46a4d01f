/*
 * Checks WhiteBoardView's page loading and its per-page images under Robolectric. The first test
 * serves a 40x30 PNG from a loopback HttpServer only at /page.jpg. It expects gotoPage to report
 * one success for that URL, and exactly one failure, after time for any late report, for a URL
 * that nothing serves. The second test puts the board in whiteboard mode and checks that an image
 * added to page 2 counts for page 2 only.
 */
package com.zalrerex.whiteboard.view;

import static android.os.Looper.getMainLooper;
import static com.quavolio.topedu.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;

import com.sun.net.httpserver.HttpServer;
import com.zalrerex.whiteboard.drawable.CRectangle;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The HT whiteboard's pages: their document pictures and the images drawn on them. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardViewTest {

    @Test
    public void aPageWhosePictureLoadsFromItsSecondAddressReportsOnlySuccess() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real encoded image is served so that the bytes decode as a picture.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // Only the .jpg address serves the picture; the .jpeg one tried first is not found.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/page.jpg");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) {
                exchange.getResponseBody().write(png.toByteArray());
            }
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The board is set as the activity's content view so that it sits in a view tree while
            // pages load.
            WhiteBoardView board = new WhiteBoardView(activity);
            activity.setContentView(board);
            // Reports are kept in order, so a duplicate, or a success mixed with a failure, would
            // break the list equality below.
            List<String> reports = new ArrayList<>();
            WhiteBoardView.OnGotoPageListener listener = new WhiteBoardView.OnGotoPageListener() {
                @Override
                public void success(Object... objs) {
                    reports.add("success");
                }

                @Override
                public void onLoadItemFail(String url, String msg) {
                }

                @Override
                public void failure(String url, String msg) {
                    reports.add("failure");
                }
            };
            String address = "http://127.0.0.1:" + server.getAddress().getPort();
            // Page 1 must report only success, even though an earlier address fails before
            // /page.jpg is found.
            board.gotoPage(1, address + "/page.jpg", Color.WHITE, 0f, listener);
            waitFor(() -> reports.contains("success"));
            assertEquals(Arrays.asList("success"), reports);

            // a page that no address serves fails once, after its last address
            reports.clear();
            board.gotoPage(2, address + "/missing.jpg", Color.WHITE, 0f, listener);
            waitFor(() -> !reports.isEmpty());
            // One more second of idling lets any late second report arrive before the list is
            // compared.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Arrays.asList("failure"), reports);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void imagesAreAnsweredForThePageAsked() {
        WhiteBoardView board = new WhiteBoardView(Robolectric.buildActivity(Activity.class).setup().get());
        board.setWhiteboardMode(true);
        board.addImage(2, new CRectangle(0, new Paint(), 0, 0));
        // Page 3 has no images, since only page 2 was given one.
        assertTrue(board.hasPageImages(2));
        assertFalse(board.hasPageImages(3));
    }
}
