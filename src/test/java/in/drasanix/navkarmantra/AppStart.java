/*
 * Starts the app under Robolectric the way a launcher would. start() first gives every media
 * player a fixed length. It then launches the activity the manifest names as launcher, waits for
 * that activity to finish, and builds the activity it started. The launcher activity stays in the
 * static splash field, so tests can inspect it after start() returns. printMainScreen reads the
 * main screen's spinners, counter and play button and prints what they show.
 */
package in.drasanix.navkarmantra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start under Robolectric, its host here: run by the README's start command, not by the
 * plain test command. It does the host's part, as a device would, and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** How long each raw sound plays, in milliseconds. */
    static final int SOUND_MS = 1000;

    /** The launcher activity that the last start launched. */
    static Activity splash;

    /**
     * Gives each raw sound a duration, launches the manifest's launcher activity and follows the
     * intent that it starts once its wait is over; returns the activity started.
     */
    static Activity start() throws Exception {
        // Set before any activity is built, so every player the activities create reports a length
        // of SOUND_MS and has a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // device does at launch.
        splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Polls the wall clock every 10 ms and stops once the splash is finishing or 5 seconds
        // have passed; on timeout it goes on to read whatever the splash has started.
        for (long end = System.currentTimeMillis() + 5000; !splash.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // Takes the next intent the splash handed to startActivity off the shadow's queue of
        // started intents.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    /**
     * The intent must name an explicit component; asSubclass throws ClassCastException when the
     * named class is not an Activity.
     */
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    @Test
    public void printMainScreen() throws Exception {
        Activity main = start();
        ImageButton play = main.findViewById(R.id.playPauseButton);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", title " + main.getTitle());
        System.out.println("Repeat: " + ((Spinner) main.findViewById(R.id.repeatSpinner)).getSelectedItem());
        System.out.println("Sound: " + ((Spinner) main.findViewById(R.id.soundSpinner)).getSelectedItem());
        System.out.println("Count: " + ((TextView) main.findViewById(R.id.countView)).getText());
        // Any drawable not made from the platform play icon is printed as the pause icon.
        System.out.println("Play button: " + (shadowOf(play.getDrawable()).getCreatedFromResId()
                == android.R.drawable.ic_media_play ? "play icon" : "pause icon"));
    }
}
