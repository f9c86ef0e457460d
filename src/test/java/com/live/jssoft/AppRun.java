/*
 * Starts MainActivity as a visible window and waits for its first dialog. It then prints each
 * shown, non-empty text of the window and of the dialog, depth first. Finally it draws both into
 * one PNG, with the dialog centred over the screen. NATIVE graphics mode makes Robolectric draw
 * real pixels, which the saved image depends on.
 */
package com.live.jssoft;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The README's start command, not a test: launches the launcher against the API stand-in as a
 * device would, prints the texts on the screen and saves it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppTest {

    @Test
    public void start() throws Exception {
        // visible() attaches the window, so the views are laid out and have the sizes that the
        // bitmap uses.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The dialog appears only after background work, so the looper runs until the dialog
        // exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        View dialogView = dialog.getWindow().getDecorView();
        print(screen);
        print(dialogView);

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Shifts the origin by half the size difference so that the dialog is drawn centred. For
        // example, a 480-wide screen and a 400-wide dialog give an x offset of 40.
        canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
        dialogView.draw(canvas);
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void print(View view) {
        // Only TextViews that are shown and have text are printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("| " + ((TextView) view).getText());
        }
        // The instanceof check in the loop condition ends the loop at once for views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
