package app.base.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.ScreenMetrics
import app.ads.InterstitialAdManager
import com.weldeza.main.base.BaseActivity
import com.weldeza.whapps.R

/**
 * A title bar which can be attached to a view.
 */
class TitleBar(
    val context: Context,
    title: String = "",
    private val alignTitleLeft: Boolean = false,
    private val showActionImage: Boolean = false,
    private val showBack: Boolean = true,
    private var finishOnBack: Boolean = true
) {

    private var title: String = "";
    private lateinit var backButton: ImageView;
    private lateinit var actionImage: ImageView;
    private lateinit var titleView: TextView;

    init {
        this.title = title;
    }

    /**
     * Inflates into actionBar and returns actionBar itself. Must run before setTitle, which needs
     * titleView.
     */
    fun inflate(actionBar: ViewGroup): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.title_back_bar, actionBar);
        backButton = rootView.findViewById(R.id.actionBack);
        titleView = rootView.findViewById(R.id.actionTitle);
        val titleRightView: TextView = rootView.findViewById(R.id.actionRightTitle);
        val actionItem: RelativeLayout = rootView.findViewById(R.id.actionItem);
        actionImage = rootView.findViewById<ImageView>(R.id.actionImg);
        this.setTitle(title);
        // The title must sit in a RelativeLayout, or this cast throws.
        val layoutParams: RelativeLayout.LayoutParams = titleView.layoutParams as RelativeLayout.LayoutParams;
        if (alignTitleLeft) {
            layoutParams.addRule(RelativeLayout.END_OF, R.id.actionBack);    // show title in the left rather than the center
        }
        if (showActionImage) {
            actionImage.visibility = View.VISIBLE;
        }
        if (!showBack) {
            backButton.visibility = View.GONE;
            // The title gets a 15-unit left inset instead of the button. Adding 0.5 rounds, so
            // density 2.0 gives 30.5, which becomes 30 px.
            titleView.setPadding((15 * ScreenMetrics.density + 0.5f).toInt(), 0, 0, 0);
        }
        // Back does nothing unless the context is a BaseActivity and finishOnBack is set.
        backButton.setOnClickListener {
            if (context is BaseActivity<*, *>) {
                if (finishOnBack) {         // show the loaded ad before leaving
                    InterstitialAdManager.getInstance().showLoadedAd();
                    context.finish();
                }
            }
        }
        return rootView;
    }

    /**
     * Throws if called before inflate, because titleView is lateinit.
     */
    fun setTitle(title: String) {
        titleView.setText(title);
    }
}
