/*
 * Shows web tabs marked as chaynsID tapps in a sliding container view of the host activity. It
 * keeps one fragment per tapp id, so a later show reuses that fragment and reloads it. showTapp
 * rewrites the tab URL, swaps the fragment into the container through a back-stacked transaction
 * and slides the container in. close slides the container out and, when no user is logged in,
 * drops every cached fragment. While the activity is paused, both calls are only recorded, and
 * onActivityResumed replays them. onBackPressed, pullToRefresh and onNFCScan act on the last shown
 * fragment only while the container is visible, and they report whether they handled the input.
 */
package com.Renrivo.android.slitte.manager;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Renrivo.android.colors.ColorManager;
import com.Renrivo.android.slitte.R;
import com.Renrivo.android.slitte.SlitteApp;
import com.Renrivo.android.slitte.animation.ShowChaynsIdAnimation;
import com.Renrivo.android.slitte.data.model.Tab;
import com.Renrivo.android.slitte.events.OnProCardEvent;
import com.Renrivo.android.slitte.fragments.NewURLFragment;
import com.Renrivo.android.slitte.service.NFCRecognitionCheckService;
import com.Renrivo.android.slitte.utils.events.EventBus;

public class ChaynsIDManager {
    /**
     * Cache of created fragments keyed by tapp id; it is emptied on close when no user is logged
     * in.
     */
    private SparseArray<Fragment> m_fragments = new SparseArray<>();
    /**
     * Fragment most recently put in the container; it is the target of back, refresh and NFC
     * handling.
     */
    private Fragment lastFragment;
    private FragmentManager fragmentManager;
    private int containerId;
    private View rlFragmentChaynsId;
    private AppCompatActivity activity;
    /**
     * While true, showTapp and close only record their request in showCalledTapp or closedCalled.
     */
    private boolean activityPaused;
    private boolean closedCalled;
    /**
     * Tab whose show was requested while paused; the latest request wins.
     */
    private Tab showCalledTapp;

    public ChaynsIDManager(AppCompatActivity activity, int chaynsIdContainerId, FragmentManager fragmentManager) {
        this.activity = activity;
        this.containerId = chaynsIdContainerId;
        this.fragmentManager = fragmentManager;
        this.rlFragmentChaynsId = activity.findViewById(chaynsIdContainerId);
    }

    public void onActivityPaused() {
        this.activityPaused = true;
    }

    /**
     * A pending close runs first and discards any pending show, whichever of the two came last
     * while paused.
     */
    public void onActivityResumed() {
        this.activityPaused = false;
        if (this.closedCalled) {
            close();
            this.showCalledTapp = null;
        }
        if (this.showCalledTapp != null) {
            showTapp(this.showCalledTapp);
        }
    }

    /**
     * Called while paused, it only remembers the tab; otherwise it clears that request before
     * showing.
     */
    public void showTapp(Tab tab) {
        if (this.activityPaused) {
            this.showCalledTapp = tab;
        } else {
            this.showCalledTapp = null;
            tab.setInjectHeader(false);
            tab.setLoadOnFirstShow(true);
            tab.setChaynsIdTapp(true);
            if (tab.getUrl() != null) {
                String url = tab.getUrl();
                // Fills the placeholders case-insensitively: ##color## gets the low 24 bits of the
                // chaynsID colour as six uppercase hex digits (0xFF1A2B3C becomes 1A2B3C), and
                // ##colormode## gets 0. The first pattern leaves ##colormode## alone because
                // "mode" follows "color" instead of "##".
                url = url.replaceAll("(?i)##color##", String.format("%06X", ColorManager.getINSTANCE().getChaynsIDTapp() & 0xFFFFFF)).replaceAll("(?i)##colormode##", "0");
                tab.setUrl(url);
            }

            // A cached fragment is reused and its web view reloaded instead of being created
            // again; cached records which case applies, so only new fragments enter the cache.
            Fragment newFragment = m_fragments.get(tab.getTappID());

            boolean cached = true;
            if (newFragment == null) {
                newFragment = TabManager.createViewFragment(tab);
                cached = false;
            } else {
                ((NewURLFragment) newFragment).getWebView().reload();
            }

            Fragment currentFragment = fragmentManager.findFragmentByTag("" + tab.getTappID());
            // isInLayout is true only for fragments declared in layout XML, so fragments added by
            // tag here are replaced again on each show.
            if (currentFragment == null || !currentFragment.isInLayout()) {
                // The outgoing tapp is told its visibility changed before it is replaced.
                if (this.lastFragment != null) {
                    ((NewURLFragment) this.lastFragment).getWebView().getChaynsCalls().tappVisibilityChanged();
                }
                // Execute the changes specified
                FragmentTransaction ft = this.fragmentManager.beginTransaction();
                ft.replace(this.containerId, newFragment, "" + tab.getTappID());
                // Putting the swap on the back stack lets the fragment manager's back navigation
                // undo it.
                ft.addToBackStack(null);
                if (!cached) {
                    this.m_fragments.append(tab.getTappID(), newFragment);
                }
                ft.commit();
                this.lastFragment = newFragment;
            }

            // The shown fragment gets an onFocus notice whether or not it was swapped in; the null
            // check covers a web view that does not exist yet.
            if (((NewURLFragment) newFragment).getWebView() != null) {
                ((NewURLFragment) newFragment).getWebView().getChaynsCalls().tappVisibilityChanged("onFocus");
            }

            // Slides the container in and animates the header controls only when it was hidden, so
            // repeated shows just swap content.
            if (this.rlFragmentChaynsId.getVisibility() == View.GONE) {
                Animation animation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.slide_in_from_top);
                this.rlFragmentChaynsId.startAnimation(animation);
                this.rlFragmentChaynsId.setVisibility(View.VISIBLE);
                new ShowChaynsIdAnimation(this.activity.findViewById(R.id.chaynsIDAreaMore), this.activity.findViewById(R.id.ivChaynsIdClose), ShowChaynsIdAnimation.TYPE.SHOW);
            }
        }
    }

    /**
     * Deferred while paused, in the same way as showTapp.
     */
    public void close() {
        if (this.activityPaused) {
            this.closedCalled = true;
        } else {
            this.closedCalled = false;
            // With the container already hidden, only the cache cleanup in the else branch
            // applies.
            if (this.rlFragmentChaynsId.getVisibility() == View.VISIBLE) {
                if (this.lastFragment != null) {
                    ((NewURLFragment) this.lastFragment).getWebView().getChaynsCalls().tappVisibilityChanged();
                }

                final Animation animation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.slide_out_to_top);
                this.rlFragmentChaynsId.startAnimation(animation);
                this.rlFragmentChaynsId.setVisibility(View.GONE);
                new ShowChaynsIdAnimation(this.activity.findViewById(R.id.chaynsIDAreaMore), this.activity.findViewById(R.id.ivChaynsIdClose), ShowChaynsIdAnimation.TYPE.HIDE);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Cached fragments are removed after the slide-out, so a logged-out user
                        // gets fresh ones on the next show.
                        if (!LoginManager.getInstance().isLoggedIn()) {
                            for (int i = 0; i < m_fragments.size(); i++) {
                                fragmentManager.beginTransaction().remove(m_fragments.valueAt(i)).commit();
                            }
                            m_fragments.clear();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else if (!LoginManager.getInstance().isLoggedIn()) {
                // Nothing to animate, so the cache is cleared at once and the last fragment
                // forgotten.
                for (int i = 0; i < m_fragments.size(); i++) {
                    fragmentManager.beginTransaction().remove(m_fragments.valueAt(i)).commit();
                }
                m_fragments.clear();
                this.lastFragment = null;
            }
        }
    }

    /**
     * Returns true only when the visible tapp's web view stepped back in its own history, which
     * tells the caller to skip its default back handling.
     */
    public boolean onBackPressed() {
        if (this.rlFragmentChaynsId != null && this.rlFragmentChaynsId.getVisibility() == View.VISIBLE && this.lastFragment != null && ((NewURLFragment) this.lastFragment).getWebView() != null && ((NewURLFragment) this.lastFragment).getWebView().canGoBack()) {
            ((NewURLFragment) this.lastFragment).getWebView().goBack();
            return true;
        }
        return false;
    }

    /**
     * Enables or disables pull-to-refresh on the visible tapp; false means the container is hidden
     * or has no refreshable view, and the setting was not applied.
     */
    public boolean pullToRefresh(boolean on) {
        if (this.rlFragmentChaynsId != null && this.rlFragmentChaynsId.getVisibility() == View.VISIBLE && this.lastFragment != null && ((NewURLFragment) this.lastFragment).getRefreshableView() != null) {
            ((NewURLFragment) this.lastFragment).getRefreshableView().setEnabled(on);
            return true;
        }
        return false;
    }

    /**
     * Returns true when the visible tapp consumed the scan.
     */
    public boolean onNFCScan(Intent data) {
        if (this.rlFragmentChaynsId != null && this.rlFragmentChaynsId.getVisibility() == View.VISIBLE && this.lastFragment != null && ((NewURLFragment) this.lastFragment).getWebView() != null) {

            // NFC recognition takes precedence over the RFID callback: the scan is handed to a
            // service together with the tapp's interval and vibrate options.
            if (((NewURLFragment) this.lastFragment).getWebView().isNFCRecognitionOn()) {
                Intent scanIntent = new Intent(SlitteApp.getAppContext(), NFCRecognitionCheckService.class);
                scanIntent.putExtra("INTENT_EXTRA_NFC_DATA", data);
                scanIntent.putExtra("INTENT_EXTRA_INTERVAL", ((NewURLFragment) this.lastFragment).getWebView().getChaynsCalls().getNFCRecognitionInterval());
                scanIntent.putExtra("INTENT_EXTRA_VIBRATE", ((NewURLFragment) this.lastFragment).getWebView().getChaynsCalls().getNFCRecognitionVibrate());
                SlitteApp.getAppContext().startService(scanIntent);

                return true;
            } else if (((NewURLFragment) this.lastFragment).getWebView().isNFCRfidCallbackOn()) {
                // With the RFID callback on, the tag id read from the intent is posted as an event
                // on the bus.
                String rfid = NFCManager.getInstance().getRFID(data, true);

                EventBus.getInstance().post(new OnProCardEvent(rfid));
                return true;
            }
        }
        return false;
    }
}
