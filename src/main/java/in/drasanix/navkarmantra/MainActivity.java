/*
 * Runs a counted repeat player for one bundled audio track. The repeat spinner sets how many times
 * the track plays, and the track's completion listener restarts it and advances the on-screen
 * count until that target is reached, then pauses and resets. A second spinner picks an optional
 * looping background sound, which the play/pause button pauses and resumes together with the main
 * track. Two image buttons toggle extra sounds on their own. onCreate must wire the players and
 * views before the listeners fire, onDestroy releases every player, and the options menu opens
 * another screen, a share chooser, dialogs and store pages.
 */
package in.drasanix.navkarmantra;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Target number of plays for one run. onCreate sets it to 1008, and it is replaced whenever
     * the repeat spinner reports a selection.
     */
    private int totalCount;
    /**
     * The 1-based number of the play in progress. The completion listener increments it and puts
     * it back to 1 when a run finishes.
     */
    private int currentCount;
    private TextView detailView;
    /**
     * Separate players toggled by their own image buttons, independent of the counting run and of
     * the background sound.
     */
    private MediaPlayer soundPlayerOne;
    private MediaPlayer soundPlayerTwo;
    /**
     * Plays the main track once per start. Looping is off so that each play ends in the completion
     * listener, which is what drives the counting.
     */
    private MediaPlayer mantraPlayer;
    /**
     * The looping background sound chosen in the sound spinner, or null when none is chosen. It is
     * re-created on every choice.
     */
    private MediaPlayer backgroundPlayer;
    private TextView countView;
    private TextView infoView;
    private ImageButton playPauseButton;
    /**
     * Application context, used for the action bar icon and for the package name in the share and
     * rate links.
     */
    private Context appContext;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id._toolbar);
        setSupportActionBar(toolbar);
        // Keeps the display awake while this activity is shown, so a long run is not interrupted
        // by the screen sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The same array that backs the repeat spinner, so a spinner position indexes its label
        // text directly.
        final String[] repeatValues = getResources().getStringArray(R.array.repeatValues);
        appContext = getApplicationContext();
        Drawable d= ContextCompat.getDrawable(appContext, R.mipmap.icon_app_five);
        getSupportActionBar().setIcon(d);
        Spinner repeatSpinner = findViewById(R.id.repeatSpinner);
        Spinner soundSpinner = findViewById(R.id.soundSpinner);
        ArrayAdapter<CharSequence> adapterOne = ArrayAdapter.createFromResource(this, R.array.repeatValues,R.layout.spinner_item_layout);
        ArrayAdapter<CharSequence> adapterTwo = ArrayAdapter.createFromResource(this, R.array.soundValues,R.layout.spinner_item_layout);
        repeatSpinner.setAdapter(adapterOne);
        soundSpinner.setAdapter(adapterTwo);
        repeatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any new target restarts the count from the first play.
                currentCount=1;
                // The last entry stands for a practically endless repeat
                if(position==repeatValues.length-1){
                    totalCount=100000;
                }else {
                    // The other labels are a number followed by the word Times. An entry like "108
                    // Times" becomes "108 " after the replace, then "108" after the trim, and
                    // parses to 108. A label that leaves no plain integer after this throws
                    // NumberFormatException.
                    String selectedCount = repeatValues[position];
                    selectedCount = selectedCount.replace("Times", "");
                    selectedCount = selectedCount.trim();
                    totalCount = Integer.parseInt(selectedCount);
                }
                // This relies on countView being assigned further down in onCreate before the
                // spinner reports a selection.
                countView.setText("1");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        soundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Releasing the previous player first means at most one background sound loops at
                // a time. Position 0 leaves the field null.
                if (backgroundPlayer!=null){
                    backgroundPlayer.release();
                    backgroundPlayer=null;
                }
                switch (position) {
                    case 0:
                        //Do nothing
                        break;
                    case 1:
                        // Each chosen sound starts looping right away, whether or not the main
                        // track is playing.
                        backgroundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beach);
                        backgroundPlayer.setLooping(true);
                        backgroundPlayer.start();
                        break;
                    case 2:
                        backgroundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.rain);
                        backgroundPlayer.setLooping(true);
                        backgroundPlayer.start();
                        break;
                    case 3:
                        backgroundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.throattrouble);
                        backgroundPlayer.setLooping(true);
                        backgroundPlayer.start();
                        break;
                    case 4:
                        backgroundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cough);
                        backgroundPlayer.setLooping(true);
                        backgroundPlayer.start();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // These players are created once here and live until onDestroy releases them.
        mantraPlayer = MediaPlayer.create(this, R.raw.navkar);
        soundPlayerOne=MediaPlayer.create(this, R.raw.cough);
        soundPlayerTwo=MediaPlayer.create(this, R.raw.throattrouble);
        mantraPlayer.setLooping(false);
        soundPlayerOne.setLooping(false);
        soundPlayerTwo.setLooping(false);
        countView=findViewById(R.id.countView);
        detailView = findViewById(R.id.detailView);
        infoView = findViewById(R.id.infoView);



        // Tapping the count shows or hides the detail and info texts together. INVISIBLE keeps
        // their layout space, so the screen does not shift.
        countView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if(detailView.getVisibility() == View.VISIBLE){
                    detailView.setVisibility(View.INVISIBLE);
                    infoView.setVisibility(View.INVISIBLE);
                    }else {
                    detailView.setVisibility(View.VISIBLE);
                    infoView.setVisibility(View.VISIBLE);

                    }
            }
        });




        playPauseButton=findViewById(R.id.playPauseButton);

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing the main track also pauses the background sound, so both resume together
                // on the next tap.
                if(mantraPlayer!=null && mantraPlayer.isPlaying()){
                    mantraPlayer.pause();
                    playPauseButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),android.R.drawable.ic_media_play));
                    if (backgroundPlayer!=null && backgroundPlayer.isPlaying()){
                        backgroundPlayer.pause();
                    }
                }else {
                    // Shows the current play number before starting. After a finished run this
                    // displays 1 again, because the completion listener reset the count.
                    String i = String.valueOf(currentCount);
                    countView.setText(i);
                    mantraPlayer.start();
                    playPauseButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),android.R.drawable.ic_media_pause));
                    // The background sound is resumed only when one is chosen.
                    if (backgroundPlayer!=null){
                        backgroundPlayer.start();
                    }
                }
            }
        });



        // Defaults used until the repeat spinner reports a selection.
        currentCount=1;
        totalCount=1008;
        mantraPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                    // This branch ends the run. With totalCount 3, the plays run as currentCount
                    // 1, 2 and 3, so the third completion lands here, shows 3 and resets the count
                    // to 1 for the next run.
                    if (currentCount >= totalCount) {
                        if (mantraPlayer!=null && mantraPlayer.isPlaying()){
                        mantraPlayer.pause();
                        }
                        if (backgroundPlayer!=null && backgroundPlayer.isPlaying()){
                        backgroundPlayer.pause();
                        }
                        String i = String.valueOf(currentCount);
                        countView.setText(i);
                        currentCount = 1;
                        // Shows the play icon so that the next tap on the button starts a new run.
                        playPauseButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),android.R.drawable.ic_media_play));
                    }else{
                        // This branch replays the track and shows the number of the play that now
                        // begins.
                        if (mantraPlayer!=null && !mantraPlayer.isPlaying()){
                            mantraPlayer.start();
                        }
                        currentCount=currentCount+1;
                        String i = String.valueOf(currentCount);
                        countView.setText(i);
                    }
            }
        });


        ImageButton coughSound =findViewById(R.id.coughSound);
        coughSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles this sound: it pauses if the sound is playing, and otherwise
                // starts or resumes it.
                if(soundPlayerOne!=null && soundPlayerOne.isPlaying()){
                    soundPlayerOne.pause();
                }else {
                    soundPlayerOne.start();
                }
            }
        });
        ImageButton throatTrouble =findViewById(R.id.throatTrouble);
        throatTrouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(soundPlayerTwo!=null && soundPlayerTwo.isPlaying()){
                    soundPlayerTwo.pause();
                }else {
                    soundPlayerTwo.start();
                }
            }
        });

        // Starts the mobile ads SDK. The completion callback does nothing, and the banner request
        // below is issued without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Loads a banner into the layout's ad view using a default request.
        adView = findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player to free its native resources, stopping the background player first
        // if it is still sounding. The fields keep their references, so the players must not be
        // used after this.
        if(mantraPlayer!=null) {
            mantraPlayer.release();
        }
        if(soundPlayerOne!=null) {
            soundPlayerOne.release();
        }
        if(soundPlayerTwo!=null) {
            soundPlayerTwo.release();
        }
        if(backgroundPlayer!=null) {
            if (backgroundPlayer.isPlaying()){
                backgroundPlayer.stop();
            }
            backgroundPlayer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        // Each recognised item is handled here. The first two branches return true, and the rest
        // fall through to the superclass call.
        if (id == R.id.action_detail) {
            intent = new Intent(this,DetailActivity.class);
            startActivity(intent);
            return true;
        }else if (id==R.id.action_share_app){
            // The share text ends with a store link built from this app's package name.
            String shareBodyText = "Android App \n\n\"Navkar Mantra\" \nApp has extremely simple and user friendly interface.\n\nSalient Features:\n" +
                    "1. Repeat Mantra n times\n2. Background Music - rain...\n3. Free Full Version App. No Ads\n4. Soothing Melodious Audio\nClick on the following link to download this app\nhttps://play.google.com/store/apps/details?id="+appContext.getPackageName();
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,shareBodyText);
            // Wraps the send intent in a chooser so the user picks the target app.
            intent = Intent.createChooser(intent,"Share via");
            startActivity(intent);
            return true;
        }else if (id==R.id.action_disclaimer){
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogTheme);
            builder.setTitle("Disclaimer");
            builder.setMessage(getResources().getString(R.string.action_disclaimer_desc));
            builder.setPositiveButton("Ok",null);
            builder.setIcon(R.mipmap.icon_app_five);
            builder.show();

        }else if (id==R.id.action_help){
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogTheme);
            builder.setTitle(getResources().getString(R.string.app_name)+" Help");
            builder.setMessage("To play "+getResources().getString(R.string.app_name)+" in background just press home button of you mobile." +
                    " Do not use back button it will close the app and stop the " + getResources().getString(R.string.app_name));
            builder.setPositiveButton("Ok",null);
            builder.setIcon(R.mipmap.icon_app_five);
            builder.show();
        }else if (id==R.id.action_more_apps){
            // Opens a store search by publisher through the market URI scheme.
            intent= new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+"Sample Publisher"));
            startActivity(intent);
        }else if (id==R.id.action_rate_app){
            // Opens this app's store page, looked up by package name.
            Uri uri = Uri.parse("market://details?id=" + appContext.getPackageName());
            intent= new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
