/*
 * Lets the user pick a picture count, a column layout and a header template, starting from values
 * passed in the launching intent. The list adapter's callbacks write each choice into fields.
 * Those fields are sent back as a RESULT_OK intent when the user leaves through the toolbar back
 * button or system back. A global layout listener on the root view infers keyboard visibility from
 * the visible frame and rebinds the header row whenever that state changes.
 */
package com.torravia.cammark.shot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravia.cammark.R
import lifecycle.Analytics
import collage.ColumnRowType
import collage.HeadType
import app.ui.binding.ToolbarListBinding
import base.BaseActivity
import kotlin.math.max
import kotlin.math.min

class LayoutConfigActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var binding: ToolbarListBinding
    /**
     * Starting count, replaced in onCreate by the pictures_count extra and kept between 2 and 20
     * when edited.
     */
    private var pictureCount = 10
    /**
     * Last keyboard state seen by onGlobalLayout, so the header is rebound only when the state
     * flips.
     */
    private var keyboardShown = false
    private var columnMode = ColumnRowType.SINGLE
    private var headType = HeadType.NONE
    private var isShooting = false

    override fun createContentView(): View {
        this.binding = ToolbarListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.toolBar.apply {
            applyStatusBarHeight()
            setTitleTypeFace(Typeface.defaultFromStyle(Typeface.BOLD))
            setTitle(R.string.config_on_shot_title)
            // The toolbar back button sets the result before finishing, as onBackPressed does.
            setBackListener {
                sendResult()
                finish()
            }
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val layout = getString(R.string.pzsjdk_template)
        val template = getString(R.string.pzsjdk_jigsaw_template)
        // The Header must stay at position 0, because onGlobalLayout casts items[0] to it.
        val items = listOf(
            ConfigItem.Header(pictureCount, !isShooting, keyboardShown),
            ConfigItem.Title(layout),
            ConfigItem.LayoutType(selectedType = columnMode),
            ConfigItem.Title(template),
            ConfigItem.Template(selectedType = headType)
        )
        // With no item animator, notifyItemChanged(0) rebinds the header in place without a change
        // animation.
        recyclerView.itemAnimator = null
        recyclerView.adapter = ConfigAdapter(items,
            onEditValueChanged = { count ->
                pictureCount = max(2, min(count, 20))
            },
            onTypeSelected = {
                columnMode = it
            },
            onTemplateSelected = {
                headType = it
            }
        )
    }

    object Launcher {
        /** Opens the layout settings with the given extras; the choice comes back through launcher. */
        fun launch(context: Context, launcher: ActivityResultLauncher<Intent>, extras: Intent) {
            // Copies the extras into a new intent aimed at this activity, leaving the caller's
            // intent untouched.
            launcher.launch(Intent(extras).setClass(context, LayoutConfigActivity::class.java))
        }
    }

    override fun finish() {
        super.finish()

    }

    /**
     * Uses the same keys that onCreate reads, so a caller can pass the result back into the next
     * launch.
     */
    private fun sendResult() {
        val intent = Intent().apply {
            putExtra("pictures_count", pictureCount)
            putExtra("column_row", columnMode.typeId)
            putExtra("head_type", headType.typeId)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onBackPressed() {
        sendResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing extras fall back to 10 pictures and the first ColumnRowType and HeadType
        // constants, and the fields are filled before super.onCreate.
        pictureCount = intent.getIntExtra("pictures_count", 10)
        columnMode = ColumnRowType.values()[intent.getIntExtra("column_row", 0)]
        headType = HeadType.values()[intent.getIntExtra("head_type", 0)]
        isShooting = intent.getBooleanExtra("is_shoting", false)
        super.onCreate(savedInstanceState)
        // Listens to every layout pass of the root view to track the soft keyboard, and is removed
        // again in onDestroy.
        window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        window.decorView.rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = window.decorView.rootView.height
        // Keyboard height is the root height minus the visible frame's bottom: with a 2000 px root
        // and a frame ending at 1400, 600 exceeds 15% (300), so the keyboard counts as shown.
        val keypadHeight: Int = screenHeight - r.bottom
        val shown = keypadHeight > screenHeight * 0.15
        if (keyboardShown != shown) {
            val adapter = binding.recyclerView.adapter as ConfigAdapter
            val item = adapter.items[0] as ConfigItem.Header
            item.onKeyboardShow = shown
            adapter.notifyItemChanged(0)
        }
        keyboardShown = shown
    }

    override fun onResume() {
        super.onResume()
        // Records a page view on every resume, including returns from other screens.
        Analytics.track(2, "show", "page", "typesetting_pag")
    }
}
