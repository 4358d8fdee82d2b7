/*
 * Robolectric tests of the activity's initial layout and of ShowChaynsIdAnimation. After setup the
 * bar is shown, while the close button and the fragment container are gone. The animation is
 * stepped by hand in both directions, with translations checked in pixels to within half a pixel.
 */
package com.Renrivo.android.slitte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.Transformation;

import com.Renrivo.android.slitte.animation.ShowChaynsIdAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheChaynsIdAreaWithItsContainerHidden() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The manifest must name SlitteApp, whose static context LoginManager reads.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SlitteApp);
        assertNotNull(activity.getChaynsIDManager());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chaynsIDAreaMore).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivChaynsIdClose).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlFragmentChaynsId).getVisibility());
    }

    /**
     * Asks for the transformation at start time plus that share of the duration, so 0.5 lands
     * halfway. The result is dropped, and only the views' translations are checked.
     */
    private static void play(ShowChaynsIdAnimation animation, float fraction) {
        animation.getTransformation(animation.getStartTime() + (long) (animation.getDuration() * fraction), new Transformation());
    }

    @Test
    public void showChaynsIdAnimationSlidesTheBarByTheCloseButtonWidthAndBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View more = activity.findViewById(R.id.chaynsIDAreaMore);
        View close = activity.findViewById(R.id.ivChaynsIdClose);
        float width = activity.getResources().getDimensionPixelSize(R.dimen.chayns_id_close_button_width);

        // Building a SHOW animation makes the close button visible at once, before any frame
        // plays.
        ShowChaynsIdAnimation show = new ShowChaynsIdAnimation(more, close, ShowChaynsIdAnimation.TYPE.SHOW);
        assertEquals(View.VISIBLE, close.getVisibility());
        play(show, 1);
        assertEquals(-width, close.getTranslationX(), 0.5f);
        assertEquals(-width, more.getTranslationX(), 0.5f);

        // HIDE hides the close button at once and slides the bar back from -width to 0, so halfway
        // it sits at -0.5 width.
        ShowChaynsIdAnimation hide = new ShowChaynsIdAnimation(more, close, ShowChaynsIdAnimation.TYPE.HIDE);
        assertEquals(View.GONE, close.getVisibility());
        play(hide, 0.5f);
        assertEquals(-0.5f * width, more.getTranslationX(), 0.5f);
        play(hide, 1);
        assertEquals(0, more.getTranslationX(), 0.5f);
    }
}
