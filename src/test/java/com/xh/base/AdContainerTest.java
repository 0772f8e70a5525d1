/*
 * Checks that an AdContainer placed in a FrameLayout passes its background color and alignment on
 * to its container view.
 */
package com.xh.base;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {
    @Test
    public void backgroundColorAndAlignReachTheContainer() {
        AdContainer container = new AdContainer(RuntimeEnvironment.getApplication()) {};
        // The container gets a FrameLayout parent before setAlign is called, and the test later
        // reads the container view's params as FrameLayout.LayoutParams.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(container);

        container.setAdBackgroundColor(0xFF00AA00);
        container.setAlign(Gravity.BOTTOM);
        // The color is read back through ColorDrawable, so the background must be set as a plain
        // color drawable holding exactly 0xFF00AA00.
        assertEquals(0xFF00AA00, ((ColorDrawable) container.getContainerView().getBackground()).getColor());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getContainerView().getLayoutParams()).gravity);
    }
}
