/*
 * Moves a tab indicator between two tabs with unequal speeds for its two edges. The leading edge
 * in the direction of travel follows the sine ease-out and moves ahead early. The trailing edge
 * follows the ease-in and catches up late, so the indicator stretches and then shrinks.
 */
package tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import tabs.indicator.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import math.MathUtils;

public class ElasticTabIndicatorInterpolator extends TabIndicatorInterpolator {

    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable
            indicator) {
        RectF start = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF end = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);
        float startFraction;
        float endFraction;
        // When moving right, the right edge leads, so it takes easeOut and the left edge takes
        // easeIn.
        if (start.left < end.left) {
            startFraction = easeIn(fraction);
            endFraction = easeOut(fraction);
        } else {
            // Indicator moves towards the left.
            startFraction = easeOut(fraction);
            endFraction = easeIn(fraction);
        }
        int indicatorLeft = MathUtils.lerp((int) start.left, (int) end.left, startFraction);
        int indicatorRight = MathUtils.lerp((int) start.right, (int) end.right, endFraction);
        // Only the horizontal bounds change. The current top and bottom are kept.
        indicator.setBounds(indicatorLeft, indicator.getBounds().top, indicatorRight, indicator.getBounds().bottom);
    }

    public static float easeIn(float input) {
        // easeIn maps 0 to 0 and 1 to 1 but starts slowly. At 0.5 it gives 1 - cos(π/4) ≈ 0.293.
        return (float) (1 - Math.cos((input * Math.PI) / 2));
    }

    public static float easeOut(float input) {
        // easeOut has the same endpoints but starts fast. At 0.5 it gives sin(π/4) ≈ 0.707.
        return (float) Math.sin((input * Math.PI) / 2);
    }
}
