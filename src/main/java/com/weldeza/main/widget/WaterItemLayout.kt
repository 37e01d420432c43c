/*
 * Grid of water cells. setWaterItem rebuilds eight square cells, each a third of the screen width
 * less fixed margins, and marks the first ones up to the task's frequency as complete. onMeasure
 * reserves three rows and onLayout places the cells three per row.
 */
package com.weldeza.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util.ScreenMetrics
import com.weldeza.main.dao.TaskRecord
import com.weldeza.whapps.R

//饮用水明细
class WaterItemLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  //一行3个数值
  private val LINE_COUNT = 3
  private var itemWidth = 0
  //展示个数
  private var itemCount = 8
  /**
   * Leftover width becomes two equal column gaps, e.g. width 900 with itemWidth 280 gives margin
   * 30. Cell i goes to column i % 3, and each row after the first starts 4dp below the one above
   * it.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    //获得可用宽度
    val width = measuredWidth - paddingLeft - paddingEnd
    val margin = (width-itemWidth*LINE_COUNT)/(LINE_COUNT-1)
    var paddingY = paddingTop
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      val left = paddingLeft + (child.measuredWidth + margin) * (i % LINE_COUNT)
      val right = left + child.measuredWidth
      val top = paddingY
      val bottom = top + child.measuredHeight
      // Only LinearLayout children are positioned here.
      if (child is LinearLayout) {
        child.layout(left, top, right, bottom)
      }
      val shouldMoveToNewLine = (i % LINE_COUNT==LINE_COUNT-1)&&(i>0)
      if (shouldMoveToNewLine){
        paddingY += child.measuredHeight + (ScreenMetrics.density * 4f + 0.5f).toInt()
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    //measueHeight
    val height = paddingBottom + paddingTop + itemWidth*LINE_COUNT + (4f * ScreenMetrics.density + 0.5f).toInt() * 2
    setMeasuredDimension(ScreenMetrics.widthPixels, height)
  }

  fun setWaterItem(task: TaskRecord) {
    //清除所有view
    removeAllViews()
    for (i in 0 until itemCount) {
      val view = View.inflate(context, R.layout.layout_water_item, null)
      val density = ScreenMetrics.density
      //屏幕宽度减去两侧边距和间距后三等分
      itemWidth = (ScreenMetrics.widthPixels - (24f * density + 0.5f).toInt() * 2 - (density * 6f + 0.5f).toInt() * 2)/LINE_COUNT
      val layoutParams = LayoutParams(itemWidth, itemWidth)
      view.layoutParams = layoutParams
      // Cell i is complete when frequency is at least i+1, so frequency 3 fills cells 0–2. A null
      // frequency throws.
      if (task.frequency!!>=i+1){
        view.setBackgroundResource(R.drawable.bg_water_item_complete)
      }
      addView(view)
    }

  }
}
