/*
 * Task row view: reads its texts, icon, target and done counts and right-icon visibility from XML
 * attributes, inflates layout_task_item into itself and fills the child views during construction.
 * Afterwards only the count text changes, through setFrequency.
 */
package com.weldeza.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weldeza.whapps.R

class TaskLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  //图标
  private var iconResId = 0
  //标题
  private var title = ""
  //描述
  private var description = ""
  //次要描述
  private var subDescription = ""
  //是否显示右侧图标
  private var showRightIcon = true
  //目标次数
  private var targetFrequency = 0
  //当前次数
  private var currentFrequency = 0

  /**
   * Unset attributes fall back to ic_launcher, empty strings, zero counts and a shown right icon.
   * The typed array is recycled before any view work.
   */
  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TaskLayout, defStyleAttr, 0)
    iconResId = typedArray.getResourceId(R.styleable.TaskLayout_taskIcon,R.mipmap.ic_launcher)
    title = typedArray.getString(R.styleable.TaskLayout_taskTitle)?:""
    description = typedArray.getString(R.styleable.TaskLayout_taskDescription) ?: ""
    subDescription = typedArray.getString(R.styleable.TaskLayout_taskSubDescription) ?: ""
    targetFrequency = typedArray.getInteger(R.styleable.TaskLayout_taskAimFrequency,0)
    currentFrequency = typedArray.getInteger(R.styleable.TaskLayout_taskTimesDone,0)
    showRightIcon = typedArray.getBoolean(R.styleable.TaskLayout_taskRightIconShown, true)
    typedArray.recycle()
    val taskLayout = View.inflate(context,R.layout.layout_task_item,null)
    addView(taskLayout)
    // These lookups search this frame's children, so they only find views after the inflated
    // layout has been added above.
    findViewById<TextView>(R.id.tvTaskTitle).text=title
    findViewById<TextView>(R.id.tvDescription).text=description
    // The sub-description view is touched only when there is text for it.
    if (subDescription.isNotEmpty()){
      findViewById<TextView>(R.id.tvSubDescription).text=subDescription
      findViewById<TextView>(R.id.tvSubDescription).visibility=View.VISIBLE
    }
    if (iconResId>0){
      findViewById<ImageView>(R.id.ivTaskIcon).setBackgroundResource(iconResId)
    }
    if (showRightIcon.not()){
      findViewById<ImageView>(R.id.ivRightIcon).visibility=View.GONE
    }
    // Shown as done over target, e.g. 2 done of 5 gives (2/5).
    findViewById<TextView>(R.id.tvTaskFrequency).text="($currentFrequency/$targetFrequency)"
  }

  @SuppressLint("SetTextI18n")
  fun setFrequency(frequency:Int){
    val tvFrequency = findViewById<TextView>(R.id.tvTaskFrequency)
    tvFrequency.text="($frequency/$targetFrequency)"
  }

}
