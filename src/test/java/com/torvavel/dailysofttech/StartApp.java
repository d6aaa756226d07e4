package com.torvavel.dailysofttech;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import gateway.BkashGateway;
import gateway.SmsGateway;

/**
 * Starts the app (mvn -B test -Dtest=StartApp): the host's and the device's part, an ANDROID_ID and
 * the stand-in gateways, then MainActivity; prints the home screen's texts and draws it into
 * target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick free ports. url() and baseUrl() report the ports taken, so
        // the properties are set only after both servers have started.
        SmsGateway sms = new SmsGateway(0);
        BkashGateway bkash = new BkashGateway(0);
        System.setProperty("sms.gateway", sms.url());
        System.setProperty("bkash.gateway", bkash.baseUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");

        // The gateway properties and ANDROID_ID are in place before the activity is built.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Database answers are posted to the main looper, so idling delivers them before the
        // screen is read.
        TestSupport.idle();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen drawn into target/home-screen.png");
        sms.stop();
        bkash.stop();
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("screen: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
