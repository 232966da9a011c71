/*
 * Runs the app's launch as a plain program rather than under a build's test task. main starts the
 * backend server, runs the nested Robolectric class through JUnitCore, prints each failure's
 * trace, stops the server and exits with code 0 on success or 1 otherwise. The nested test
 * launches the app, prints the activity and its fragment tree, then lays out the window at a fixed
 * 1080x1920 and draws it into a bitmap that it saves as a PNG.
 */
package com.sy277.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sy277.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: starts the backend stand-in, launches the app from SplashActivity
 * under Robolectric, prints the activities and fragments on screen and saves a screenshot to
 * target/screenshot.png.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        System.out.println("backend stand-in at " + BackendServer.start());
        Result result = JUnitCore.runClasses(Run.class);
        // Failures are only printed here; the exit code below is what tells a calling script that
        // the run failed.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The server is stopped before System.exit, because exit ends the JVM and no code after it
        // runs.
        BackendServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Activity activity = AppStartTest.startApp();
            System.out.println("activity on screen: " + activity.getClass().getName());
            if (activity instanceof FragmentActivity) {
                print(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ");
            }
            View root = activity.getWindow().getDecorView();
            // The decor view is measured and laid out by hand at exactly 1080x1920. The bitmap has
            // the same size, so the drawing neither spills over nor leaves blank margins.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist or the stream throws.
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screenshot.png");
        }

        /**
         * Prints each fragment, then its child fragments two spaces deeper. Top-level fragments
         * get "  ", their children "    ", and so on down the tree.
         */
        private static void print(List<Fragment> fragments, String indent) {
            for (Fragment f : fragments) {
                System.out.println(indent + "fragment" + (f.isHidden() ? " (hidden): " : ": ") + f.getClass().getName());
                print(f.getChildFragmentManager().getFragments(), indent + "  ");
            }
        }
    }
}
