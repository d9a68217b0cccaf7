// The start command's runner (mvn -q test -Pstart): Robolectric hosts the app. It starts the server
// stand-in, launches MainActivity as the launcher does, prints the texts of the screen it shows (the
// screen MainActivity hands on to, if any) and saves a screenshot as target/start.png.
package com.zallanor.sibionicscgm.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // MainActivity hands a new user on to the self test or the login screen: show that one
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName() + (screen == activity.getWindow().getDecorView() ? "" : " with " + dialog.getClass().getSimpleName()));
            printTexts(screen);
            int width = activity.getWindow().getDecorView().getWidth();
            screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            screen.layout(0, 0, width, screen.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, screen.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
