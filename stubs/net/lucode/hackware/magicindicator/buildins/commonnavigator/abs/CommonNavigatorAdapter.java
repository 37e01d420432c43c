// Stand-in for the MagicIndicator class CommonNavigatorAdapter: gives a CommonNavigator its tab
// count, a title view per tab and the indicator (may be null).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
