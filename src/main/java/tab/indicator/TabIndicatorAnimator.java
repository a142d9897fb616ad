package tab.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * 탭 인디케이터의 양 끝을 서로 다른 속도로 움직여 늘어났다 줄어드는 애니메이션을 만든다.
 */
public class TabIndicatorAnimator extends com.google.android.material.tabs.a_2 {

    @Override
    public void b(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        // 한 쪽의 left값이 더 크면 오른쪽으로 이동하는 것이므로 오른쪽으로 늘려준다.
        RectF startTitleRect = com.google.android.material.tabs.a_2.a(tabLayout, startTitle);
        RectF endTitleRect = com.google.android.material.tabs.a_2.a(tabLayout, endTitle);

        float startFraction;
        float endFraction;
        // 오른쪽으로 이동
        boolean isWowZer = startTitleRect.left < endTitleRect.left;
        // When both left edges are equal, the move is treated as leftward.
        if (isWowZer) {
            // 오른쪽 끝이 먼저 빠르게 움직이고, 왼쪽 끝은 천천히 따라온다.
            startFraction = easeOutSine(fraction);
            // Both curves go from 0 to 1, so each end lands exactly on the target tab. At fraction
            // 0.5, sin gives about 0.71 and 1 - cos about 0.29, so the leading edge is well ahead
            // in mid-move.
            endFraction = (float) Math.sin(fraction * Math.PI / 2);
        }
        // 왼쪽으로 이동
        else {
            // 왼쪽 끝이 먼저 빠르게 움직이고, 오른쪽 끝은 천천히 따라온다.
            startFraction = (float) Math.sin(fraction * Math.PI / 2);
            endFraction = easeOutSine(fraction);
        }

        // 양 끝 위치를 각각의 진행률로 보간하여 이동시킨다.
        int left = w5.a_2.c((int) startTitleRect.left, (int) endTitleRect.left, startFraction);
        // Only the horizontal edges animate; top and bottom keep the current bounds.
        int top = indicator.getBounds().top;
        int right = w5.a_2.c((int) startTitleRect.right, (int) endTitleRect.right, endFraction);
        int bottom = indicator.getBounds().bottom;
        // 인디케이터에 사각형의 위치를 그려준다.
        indicator.setBounds(left, top, right, bottom);
    }
    /**
     * 초반엔 천천히, 후반엔 빠르게 움직이는 easing 함수 (0~1 -> 0~1)
     */
    public static float easeOutSine(float input) {
        return (float) (1 - Math.cos(input * Math.PI / 2));
    }
}
