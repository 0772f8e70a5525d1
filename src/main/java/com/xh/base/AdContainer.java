/*
 * A FrameLayout that hosts an ad and reports its pixel size, using stored defaults when its layout
 * params give none; its container view is itself, so color and alignment calls change this view.
 */
package com.xh.base;

import android.content.Context;
import android.widget.FrameLayout;

public class AdContainer extends FrameLayout {
    private FrameLayout containerView;
    private int defaultWidth;
    private int defaultHeight;
    FrameLayout.LayoutParams layoutParams;

    public FrameLayout getContainerView() {
        return containerView;
    }

    // 获取高度
    public int getHeightInPixels() {
        // Non-positive heights, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), are not pixel
        // sizes, so the default height is returned instead.
        int height = layoutParams.height;
        return height > 0 ? height : defaultHeight;
    }

    // 获取宽度
    public int getWidthInPixels() {
        int width = layoutParams.width;
        return width > 0 ? width : defaultWidth;
    }

    // 设置背景颜色
    public void setAdBackgroundColor(int color) {
        containerView.setBackgroundColor(color);
    }

    // 设置FrameLayout的gravity
    public void setAlign(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerView.getLayoutParams();
        params.gravity = gravity;
        containerView.setLayoutParams(params);
    }

    protected AdContainer(Context context) {
        super(context);
        containerView = this;
    }
}
