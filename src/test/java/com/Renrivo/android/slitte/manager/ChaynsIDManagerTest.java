/*
 * Robolectric tests that drive ChaynsIDManager through the real MainActivity. They cover showing,
 * reusing and replacing a tapp's fragment, closing with and without a saved user, deferring show
 * and close while paused, back presses, pull-to-refresh and NFC scans. Each test starts from a
 * freshly set-up activity and ends it in tearDown. Page calls are checked through the shadow web
 * view's last evaluated JavaScript, compared by its end, because callPage wraps each call in a
 * window check.
 */
package com.Renrivo.android.slitte.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.Renrivo.android.slitte.Globals;
import com.Renrivo.android.slitte.MainActivity;
import com.Renrivo.android.slitte.R;
import com.Renrivo.android.slitte.SlitteApp;
import com.Renrivo.android.slitte.animation.ShowChaynsIdAnimation;
import com.Renrivo.android.slitte.data.model.Tab;
import com.Renrivo.android.slitte.events.OnProCardEvent;
import com.Renrivo.android.slitte.fragments.NewURLFragment;
import com.Renrivo.android.slitte.service.NFCRecognitionCheckService;
import com.Renrivo.android.slitte.utils.Preferences;
import com.Renrivo.android.slitte.utils.events.EventBus;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChaynsIDManagerTest {
    /**
     * The exact tails callPage builds for the hidden state, with no argument, and for the shown
     * state, with 'onFocus' in quotes.
     */
    private static final String HIDDEN_CALL = "window.tappVisibilityChanged();";
    private static final String SHOWN_CALL = "window.tappVisibilityChanged('onFocus');";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ChaynsIDManager manager;
    private View container;

    @Before
    public void setUp() {
        // The activity comes out of setup resumed, so showTapp in a test commits without waiting
        // for a resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        manager = activity.getChaynsIDManager();
        container = activity.findViewById(R.id.rlFragmentChaynsId);
    }

    /**
     * Ends the activity, so that its pages leave the app's EventBus.
     */
    @After
    public void tearDown() {
        // stop is the step that runs each NewURLFragment's onStop.
        controller.pause().stop().destroy();
    }

    private static Tab tab(int tappID) {
        Tab tab = new Tab();
        tab.setTappID(tappID);
        tab.setUrl("https://tapp.example/" + tappID);
        return tab;
    }

    /**
     * Idling the main looper runs the pending fragment transaction. Only after that can the
     * fragment be found under the tapp ID as text, so tapp 1 is found under "1".
     */
    private NewURLFragment show(Tab tab) {
        manager.showTapp(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return (NewURLFragment) activity.getSupportFragmentManager().findFragmentByTag("" + tab.getTappID());
    }

    @Test
    public void showTappShowsReusesAndReplacesTheTapp() {
        Tab first = tab(1);
        // The test expects ##COLOR## to become 336699 and ##colormode## to become 0 in the loaded
        // URL. The two placeholders differ in case, yet both are replaced.
        first.setUrl("https://tapp.example/1?color=##COLOR##&mode=##colormode##");
        NewURLFragment fragment = show(first);

        assertEquals(View.VISIBLE, container.getVisibility());
        // The fragment's view goes straight into the container.
        assertSame(container, fragment.getView().getParent());
        assertEquals("https://tapp.example/1?color=336699&mode=0", shadowOf(fragment.getWebView()).getLastLoadedUrl());
        View close = activity.findViewById(R.id.ivChaynsIdClose);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Showing a tapp starts a ShowChaynsIdAnimation on the close button.
        assertTrue(close.getAnimation() instanceof ShowChaynsIdAnimation);

        // Showing the same tapp again returns the same fragment, reloads its page once and tells
        // the page it has focus.
        assertSame(fragment, show(first));
        assertEquals(1, shadowOf(fragment.getWebView()).getReloadInvocations());
        assertTrue(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript().endsWith(SHOWN_CALL));

        // A different tapp gets a new fragment in the same container, and the page it replaces
        // hears that it is hidden.
        NewURLFragment second = show(tab(2));
        assertNotSame(fragment, second);
        assertSame(container, second.getView().getParent());
        assertTrue(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript().endsWith(HIDDEN_CALL));
    }

    @Test
    public void closeHidesTheAreaAndDropsTheFragmentsOfALoggedOutUser() {
        NewURLFragment fragment = show(tab(1));

        // Clicking the close button runs the same close as MainActivity's click listener.
        activity.findViewById(R.id.ivChaynsIdClose).performClick();

        assertEquals(View.GONE, container.getVisibility());
        View close = activity.findViewById(R.id.ivChaynsIdClose);
        assertEquals(View.GONE, close.getVisibility());
        assertTrue(close.getAnimation() instanceof ShowChaynsIdAnimation);
        assertTrue(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript().endsWith(HIDDEN_CALL));
        // Right after the click the fragment is still added; it is removed only once the slide
        // ends.
        assertTrue(fragment.isAdded());
        // Idling the main looper plays the slide to its end.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }

    @Test
    public void closeKeepsTheFragmentsOfALoggedInUser() {
        // Any value stored under PREF_SAVED_USER counts as logged in, since only the key's
        // presence is checked.
        Preferences.setPreference(SlitteApp.getAppContext(), Globals.PREF_SAVED_USER, "user");
        NewURLFragment fragment = show(tab(1));

        manager.close();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragment.isAdded());
        // Showing the same tapp after a close reuses the kept fragment.
        assertSame(fragment, show(tab(1)));
    }

    @Test
    public void showAndCloseWhilePausedRunOnResumeWithCloseWinning() {
        controller.pause();
        manager.showTapp(tab(1));
        // While paused, showTapp leaves the screen unchanged; the show runs after resume.
        assertEquals(View.GONE, container.getVisibility());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());

        controller.pause();
        // With a show and a close queued during one pause, the close wins on resume, and the tapp
        // 2 fragment is never left added.
        manager.showTapp(tab(2));
        manager.close();
        // A close while paused does not hide the container yet.
        assertEquals(View.VISIBLE, container.getVisibility());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("2"));
    }

    @Test
    public void backGoesBackInTheTappWhileItCanElseToTheActivity() {
        NewURLFragment fragment = show(tab(1));
        // Two history entries let the web view go back exactly once.
        shadowOf(fragment.getWebView()).pushEntryToHistory("https://tapp.example/1");
        shadowOf(fragment.getWebView()).pushEntryToHistory("https://tapp.example/1/next");
        // showTapp puts its transaction on the back stack, one entry here.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        assertEquals(1, shadowOf(fragment.getWebView()).getGoBackInvocations());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        // The goBack count stays at 1, so the second press found no earlier page and popped the
        // back-stack entry instead.
        assertEquals(1, shadowOf(fragment.getWebView()).getGoBackInvocations());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Down at y 10 with the page at its top, so downY is 10. Up at 10 + 150 dp, a 150 dp move, is
     * past the 100 dp threshold; at density 2 that is 300 px against 200 px.
     */
    private void pull(View view) {
        float distance = 150 * view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }

    @Test
    public void pullToRefreshSwitchesTheShownTappsPull() {
        // With no tapp shown, pullToRefresh reports false.
        assertFalse(manager.pullToRefresh(true));
        NewURLFragment fragment = show(tab(1));

        // With pull switched off the same gesture reloads nothing; switched on, it reloads once.
        assertTrue(manager.pullToRefresh(false));
        pull(fragment.getRefreshableView());
        assertEquals(0, shadowOf(fragment.getWebView()).getReloadInvocations());

        assertTrue(manager.pullToRefresh(true));
        pull(fragment.getRefreshableView());
        assertEquals(1, shadowOf(fragment.getWebView()).getReloadInvocations());
    }

    private static final byte[] TAG_ID = {0x0A, 0x1B, 0x2C};
    /**
     * Both scan paths expect the id bytes reversed as upper-case hex, so 0A 1B 2C becomes 2C1B0A.
     */
    private static final String CARD_CALL = "window.onProCard('2C1B0A');";

    /**
     * Android pauses a resumed singleTop activity to hand it a new intent.
     */
    private void deliver(Intent intent) {
        controller.pause().newIntent(intent).resume();
    }

    private static Intent scan() {
        // Only the id extra is set, which is all getRFID reads from the scan intent.
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, TAG_ID);
    }

    @Test
    public void aScanReachesAPageWithItsRfidCallbackOn() {
        NewURLFragment fragment = show(tab(1));
        // The switch is set straight on ChaynsCalls, as the page's JavaScript would set it.
        fragment.getWebView().getChaynsCalls().setNFCRfidCallback(true);

        deliver(scan());

        // With only the callback on, the card reaches the page without any service being run.
        assertTrue(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript().endsWith(CARD_CALL));
    }

    /**
     * Counts the cards posted on the app's EventBus.
     */
    public static class CardCounter {
        /**
         * Bumped once per OnProCardEvent the bus delivers.
         */
        int cards;

        @Subscribe
        public void onProCardEvent(OnProCardEvent event) {
            cards++;
        }
    }

    @Test
    public void recognitionChecksEachScanInItsServiceOncePerInterval() {
        NewURLFragment fragment = show(tab(1));
        // Recognition is on with a 5000 ms interval and vibration, and these values become the
        // service intent's extras.
        fragment.getWebView().getChaynsCalls().setNFCRecognition(true, 5000, true);
        CardCounter counter = new CardCounter();
        EventBus.getInstance().register(counter);
        try {
            deliver(scan());
            // Robolectric records started services instead of running them, so the test runs the
            // service by hand below.
            Intent started = shadowOf(activity.getApplication()).getNextStartedService();
            assertEquals(NFCRecognitionCheckService.class.getName(), started.getComponent().getClassName());
            assertEquals(5000, started.getIntExtra("INTENT_EXTRA_INTERVAL", 0));
            assertTrue(started.getBooleanExtra("INTENT_EXTRA_VIBRATE", false));
            // The scan intent itself travels as a parcelable extra with its id bytes intact.
            Intent data = started.getParcelableExtra("INTENT_EXTRA_NFC_DATA");
            assertArrayEquals(TAG_ID, data.getByteArrayExtra(NfcAdapter.EXTRA_ID));

            // One service instance takes three starts. lastRfid and lastRecognition are static, so
            // the interval check would also span separate instances.
            ServiceController<NFCRecognitionCheckService> service = Robolectric.buildService(NFCRecognitionCheckService.class, started).create();
            service.startCommand(0, 1);
            assertEquals(1, counter.cards);
            assertTrue(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript().endsWith(CARD_CALL));
            // Vibration follows each recognition because the vibrate extra is true.
            assertTrue(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());

            // Idling advances elapsedRealtime. At 4000 ms the same card is within the 5000 ms
            // interval and dropped; after 1000 ms more, 5000 >= 5000, so it is posted again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            service.startCommand(0, 2);
            assertEquals(1, counter.cards);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            service.startCommand(0, 3);
            assertEquals(2, counter.cards);
        } finally {
            EventBus.getInstance().unregister(counter);
        }
    }

    @Test
    public void aScanGoesNowhereWithoutATappThatWaitsForIt() {
        // With no tapp shown, onNFCScan returns false.
        assertFalse(manager.onNFCScan(scan()));

        NewURLFragment fragment = show(tab(1));
        // A shown page with neither switch on also gets false, and no service is started.
        assertFalse(manager.onNFCScan(scan()));
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        // A card posted straight on the bus does not reach that page either, because ChaynsWebView
        // forwards cards only while one of its switches is on.
        EventBus.getInstance().post(new OnProCardEvent("2C1B0A"));
        assertNull(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript());
    }
}
