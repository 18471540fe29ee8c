/*
 * Runs each test on a main screen reached through AppStart.start(), then drives it by clicks,
 * spinner choices and menu items. A create listener records every MediaPlayer the app builds, and
 * tests look players up by raw resource id. Every action idles the main looper, so that posted
 * work has run before the assertions. play(n) moves the looper's clock on by n sound lengths, so
 * each pass of the mantra ends once per step. The tests rely on the defaults that
 * mainScreenShowsBarSpinnersAndBanner checks, for example a repeat choice of "3 Times".
 */
package in.drasanix.navkarmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** What the app does, each run from its start as a device would run it. */
@RunWith(RobolectricTestRunner.class)
public class NavkarMantraTest {

    /**
     * Players in the order they were created, filled by the listener set in startApp.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        // Installed before start() so that players made while the activities are created are
        // recorded too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        main = (MainActivity) AppStart.start();
    }

    /** The player last made from the raw sound, or null. */
    private MediaPlayer player(int rawId) {
        // Keeps overwriting the match, so after a sound is chosen again the newest player for that
        // id is returned.
        MediaPlayer found = null;
        for (MediaPlayer p : players) {
            if (shadowOf(p).getSourceResId() == rawId) {
                found = p;
            }
        }
        return found;
    }

    private State state(int rawId) {
        return shadowOf(player(rawId)).getState();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) main.findViewById(spinnerId)).setSelection(position);
        // Idling runs whatever the selection posted to the main looper before the caller checks
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int viewId) {
        main.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the mantra play through the given number of times. */
    private void play(int times) {
        for (int i = 0; i < times; i++) {
            // Advancing by one SOUND_MS lets a started player reach its end and fire its
            // completion once per loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppStart.SOUND_MS));
        }
    }

    private String count() {
        return ((TextView) main.findViewById(R.id.countView)).getText().toString();
    }

    private int playIcon() {
        // Gives the resource id the button's current drawable was made from, which tests compare
        // with the platform play and pause icons.
        return shadowOf(((ImageButton) main.findViewById(R.id.playPauseButton)).getDrawable()).getCreatedFromResId();
    }

    private Intent menu(int itemId) {
        // Fires the options item with this id; getNextStartedActivity then gives the intent it
        // started, or null when the item only shows a dialog.
        shadowOf(main).clickMenuItem(itemId);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void splashHandsOverToMainScreenAndFinishes() {
        assertEquals(MySplash.class, AppStart.splash.getClass());
        // The splash layout's second child is the text expected to read the app name.
        ViewGroup splashLayout = (ViewGroup) ((ViewGroup) AppStart.splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Navkar Mantra", ((TextView) splashLayout.getChildAt(1)).getText().toString());
        assertTrue(AppStart.splash.isFinishing());
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void mainScreenShowsBarSpinnersAndBanner() {
        Toolbar toolbar = main.findViewById(R.id._toolbar);
        assertEquals("Navkar Mantra", toolbar.getTitle().toString());
        assertEquals(R.mipmap.icon_app_five, shadowOf(toolbar.getLogo()).getCreatedFromResId());
        // Checks the keep-screen-on bit within the window's flags.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        Spinner repeat = main.findViewById(R.id.repeatSpinner);
        Spinner sound = main.findViewById(R.id.soundSpinner);
        assertEquals(7, repeat.getCount());
        assertEquals("3 Times", repeat.getSelectedItem().toString());
        assertEquals(5, sound.getCount());
        assertEquals("Cough", sound.getItemAtPosition(4).toString());
        assertTrue(((AdView) main.findViewById(R.id.adView)).isShown());
    }

    @Test
    public void repeatChoiceSetsTotalAndShowsOneAgain() {
        click(R.id.playPauseButton);
        play(2);
        select(R.id.repeatSpinner, 1);
        assertEquals("1", count());
        play(8);
        assertEquals("9", count());
        assertEquals(State.STARTED, state(R.raw.navkar));
        play(1);
        assertEquals("9", count());
        assertEquals(android.R.drawable.ic_media_play, playIcon());

        select(R.id.repeatSpinner, 6);
        click(R.id.playPauseButton);
        play(20);
        assertEquals("21", count());
        assertEquals(State.STARTED, state(R.raw.navkar));
    }

    @Test
    public void playAndPauseTheMantraAndBackground() {
        select(R.id.soundSpinner, 1);
        click(R.id.playPauseButton);
        assertEquals("1", count());
        assertEquals(State.STARTED, state(R.raw.navkar));
        assertEquals(State.STARTED, state(R.raw.beach));
        assertEquals(android.R.drawable.ic_media_pause, playIcon());

        click(R.id.playPauseButton);
        assertEquals(State.PAUSED, state(R.raw.navkar));
        assertEquals(State.PAUSED, state(R.raw.beach));
        assertEquals(android.R.drawable.ic_media_play, playIcon());
        play(3);
        assertEquals("1", count());
    }

    @Test
    public void countingStopsAtTheTotalAndKeepsTheNumber() {
        click(R.id.playPauseButton);
        play(1);
        assertEquals("2", count());
        play(2);
        assertEquals("3", count());
        assertNotEquals(State.STARTED, state(R.raw.navkar));
        assertEquals(android.R.drawable.ic_media_play, playIcon());

        click(R.id.playPauseButton);
        assertEquals("1", count());
        assertEquals(State.STARTED, state(R.raw.navkar));
    }

    @Test
    public void backgroundSoundLoopsAndANewChoiceReleasesTheOld() {
        select(R.id.soundSpinner, 1);
        MediaPlayer beach = player(R.raw.beach);
        assertEquals(State.STARTED, shadowOf(beach).getState());
        assertTrue(beach.isLooping());
        select(R.id.soundSpinner, 3);
        assertEquals(State.END, shadowOf(beach).getState());
        assertEquals(State.STARTED, state(R.raw.throattrouble));
        assertTrue(player(R.raw.throattrouble).isLooping());
        select(R.id.soundSpinner, 0);
        assertEquals(State.END, state(R.raw.throattrouble));
    }

    @Test
    public void coughAndThroatButtonsToggleTheirSoundsOverTheBackground() {
        select(R.id.soundSpinner, 2);
        click(R.id.coughSound);
        click(R.id.throatTrouble);
        assertEquals(State.STARTED, state(R.raw.cough));
        assertEquals(State.STARTED, state(R.raw.throattrouble));
        assertEquals(State.STARTED, state(R.raw.rain));
        click(R.id.coughSound);
        assertEquals(State.PAUSED, state(R.raw.cough));
        assertEquals(State.STARTED, state(R.raw.throattrouble));
        click(R.id.throatTrouble);
        assertEquals(State.PAUSED, state(R.raw.throattrouble));
    }

    @Test
    public void recreatingTheMainScreenReleasesEveryPlayer() {
        select(R.id.soundSpinner, 2);
        click(R.id.playPauseButton);
        click(R.id.coughSound);
        click(R.id.throatTrouble);
        // Copied before recreate, because the new activity's players are also added to players and
        // are still started.
        List<MediaPlayer> made = new ArrayList<>(players);
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (MediaPlayer p : made) {
            assertEquals(State.END, shadowOf(p).getState());
        }
    }

    @Test
    public void tappingTheCountHidesAndShowsBothTexts() {
        View detail = main.findViewById(R.id.detailView);
        View info = main.findViewById(R.id.infoView);
        click(R.id.countView);
        assertEquals(View.INVISIBLE, detail.getVisibility());
        assertEquals(View.INVISIBLE, info.getVisibility());
        click(R.id.countView);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());
    }

    @Test
    public void detailOpensTheDetailScreenWithItsText() {
        Intent intent = menu(R.id.action_detail);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The detail screen's content holds a scroll view whose first child shows the detail text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(detail.getString(R.string.detail_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void shareOffersAChooserOfThePlainTextWithTheStoreLink() {
        Intent chooser = menu(R.id.action_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=in.drasanix.navkarmantra"));
    }

    /**
     * Checks the most recent dialog; the message is matched by prefix only, and the title, Ok
     * button and app icon must match exactly.
     */
    private void assertDialog(String title, String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith(message));
        assertEquals("Ok", dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(R.mipmap.icon_app_five,
                shadowOf(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void disclaimerShowsItsDialog() {
        menu(R.id.action_disclaimer);
        assertDialog("Disclaimer", main.getString(R.string.action_disclaimer_desc));
    }

    @Test
    public void helpShowsItsDialog() {
        menu(R.id.action_help);
        assertDialog("Navkar Mantra Help", "To play Navkar Mantra in background");
    }

    @Test
    public void moreAppsAndRateAppOpenTheStore() {
        Intent more = menu(R.id.action_more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:Sample Publisher", more.getDataString());
        Intent rate = menu(R.id.action_rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=in.drasanix.navkarmantra", rate.getDataString());
    }
}
