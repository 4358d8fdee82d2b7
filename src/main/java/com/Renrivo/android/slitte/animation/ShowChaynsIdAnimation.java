/*
 * Slides two views left together by the pixel width of a dimension resource over 500 ms, or slides
 * them back to rest, by writing translationX on every animation frame. The constructor sets the
 * duration, attaches itself to both views and starts, so constructing an instance is enough to run
 * it. The TYPE passed there fixes the direction for the animation's whole life.
 */
package com.Renrivo.android.slitte.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.Renrivo.android.slitte.R;

public class ShowChaynsIdAnimation extends Animation {
    private View view1;
    private View view2;
    private TYPE type;
    private float view2Width;

    public ShowChaynsIdAnimation(View view1, View view2, TYPE type) {
        this.view1 = view1;
        this.view2 = view2;
        this.type = type;
        this.view2Width = this.view2.getContext().getResources().getDimensionPixelSize(R.dimen.chayns_id_close_button_width);
        this.setDuration(500L);
        this.view1.setAnimation(this);
        this.view2.setAnimation(this);
        // On HIDE, view2 disappears at once, before the slide-back runs.
        this.view2.setVisibility(this.type == TYPE.SHOW ? View.VISIBLE : View.GONE);
        this.startNow();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        switch (this.type) {
            case SHOW:
                // Both views move from 0 to -view2Width as interpolatedTime goes from 0 to 1; with
                // a 100 px width, halfway puts both at -50 px, while HIDE runs the same path in
                // reverse.
                this.view2.setTranslationX(-(this.view2Width * interpolatedTime));
                this.view1.setTranslationX(-(this.view2Width * interpolatedTime));
                break;
            case HIDE:
                this.view2.setTranslationX(-((1.0F - interpolatedTime) * this.view2Width));
                this.view1.setTranslationX(-((1.0F - interpolatedTime) * this.view2Width));
        }

    }

    public static enum TYPE {
        SHOW,
        HIDE
    }
}
