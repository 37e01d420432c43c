// Stand-in for the MagicIndicator class PositionData: where a tab title lies in its navigator.
// mLeft, mTop, mRight, mBottom = the edges of the title view; mContent* = those of its content
// (the text); width() = mRight - mLeft.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }
}
