// Stand-in for the MagicIndicator class CommonNavigator: a navigator that lays its adapter's tab
// titles out in a row (each an equal share of the width in adjust mode, else as wide as its
// content), with the adapter's indicator beneath them. On a selected page that title gets
// onSelected and the others onDeselected; the indicator gets the titles' positions and every page
// event. (onEnter/onLeave of the titles are not called by this navigator.)
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private IPagerIndicator indicator;
    private LinearLayout titleContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    /** Rebuilds the titles and the indicator from the adapter. */
    private void build() {
        removeAllViews();
        titles.clear();
        positions.clear();
        indicator = null;
        titleContainer = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A plain row that never scrolls, so titles beyond the width are cut off, where the
        // library's navigator scrolls horizontally to the selected title.
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                View view = (View) title;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView(view, params);
            }
        }
        if (currentIndex >= count) {
            currentIndex = 0;
        }
        selectTitle(currentIndex);
    }

    private void selectTitle(int index) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                titles.get(i).onSelected(i, count);
            } else {
                // Every other title is deselected on each selection, where the library calls
                // onDeselected only on titles not already deselected.
                titles.get(i).onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (IPagerTitleView title : titles) {
            PositionData data = new PositionData();
            if (title instanceof View) {
                View view = (View) title;
                data.mLeft = titleContainer.getLeft() + view.getLeft();
                data.mTop = titleContainer.getTop() + view.getTop();
                data.mRight = titleContainer.getLeft() + view.getRight();
                data.mBottom = titleContainer.getTop() + view.getBottom();
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
                // Measures any TextView's text, centred in the title; the library instead takes
                // content edges from titles that implement IMeasurablePagerTitleView and uses the
                // view edges for the rest.
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    Paint paint = textView.getPaint();
                    int textWidth = (int) paint.measureText(textView.getText().toString());
                    Paint.FontMetrics metrics = paint.getFontMetrics();
                    int textHeight = (int) (metrics.descent - metrics.ascent);
                    int centerX = (data.mLeft + data.mRight) / 2;
                    int centerY = (data.mTop + data.mBottom) / 2;
                    data.mContentLeft = centerX - textWidth / 2;
                    data.mContentTop = centerY - textHeight / 2;
                    data.mContentRight = centerX + textWidth / 2;
                    data.mContentBottom = centerY + textHeight / 2;
                }
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(currentIndex, 0f, 0);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        selectTitle(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
