package com.cyvirel.apmb.app;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import bankserver.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The program's start under Robolectric, its host here: opens the activity that the manifest's
 * launcher entry names, built through the Application class, as a user opens the app, with the bank
 * server's stand-in running in-process (unless it already runs). Then it takes a user's steps from
 * the property "steps", separated by ";" (see AppDriver). After the start and after each step it
 * saves a picture of the screen in target/screens/ and prints the texts that the screen shows.
 * Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    private int shots;

    @Test
    public void start() throws Exception {
        BankServer server = null;
        try {
            server = BankServer.start(7022);
        } catch (IOException alreadyRunning) {
            System.out.println("(the bank server's stand-in already runs on port 7022)");
        }
        AppDriver app = new AppDriver(server).launch();
        show(app, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                try {
                    app.step(step.trim());
                } catch (IllegalStateException noSuchView) {
                    System.out.println(noSuchView.getMessage());
                }
                show(app, step.trim().replace(' ', '_'));
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    private void show(AppDriver app, String name) throws Exception {
        String file = String.format(Locale.ROOT, "%02d", shots++) + "_" + name.replaceAll("[^A-Za-z0-9_]", "");
        System.out.println("== " + app.activity.getClass().getSimpleName() + " ("
                + save(app.activity.getWindow().getDecorView(), file) + ")");
        Dialog dialog = app.dialog();
        if (dialog != null) {
            System.out.println("-- with a dialog (" + save(dialog.getWindow().getDecorView(), file + "_dialog") + ")");
        }
        for (String text : app.texts()) {
            System.out.println("  " + text);
        }
    }

    private static File save(View root, String name) throws Exception {
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
