package in.drasanix.navkarmantra;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a splash layout briefly, then opens MainActivity.
 */
public class MySplash extends AppCompatActivity {

    /** Called when activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The wait runs on a separate thread, so the splash layout can appear during the 400 ms.
        Thread background = new Thread() {
            public void run() {

                try {

                    //**** Set amount of time to wait here *****
                    sleep(400);

                    //Load next activity
                    Intent i = new Intent(getBaseContext(),
                            MainActivity.class);
                    startActivity(i);
                } catch (Exception e) {
                    // The finally block runs finish() even if the sleep or the start fails, so the
                    // splash never stays open.
                    e.printStackTrace();
                } finally {
                    // NEVER forget to kill this activity..
                    finish();
                }
            }
        };

        // Start the thread
        background.start();
    }
}
