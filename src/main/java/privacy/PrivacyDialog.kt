/*
 * Builds the whole dialog layout in code in onCreate: a white, rounded, vertical column holding a
 * title, a text with two links that open web pages, an agree button and an exit link. Sizes are in
 * dp, scaled by the screen density. The window background is made transparent so only the rounded
 * column shows, at 80% of the screen width.
 */
package privacy

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.UriProvider
import com.solnobex.android.asmr.R

/**
 * First-run privacy dialog: links to the user agreement and the privacy policy, an agree button
 * and an exit button. The listener hears which one was pressed; the dialog closes either way.
 */
class PrivacyDialog(context: Context) : AppCompatDialog(context) {

    interface PrivacyDialogListener {
        fun onPrivacyConfirmed(isConfirm: Boolean)
    }

    /**
     * When this is null, either button only closes the dialog.
     */
    private var listener: PrivacyDialogListener? = null

    fun setListener(listener: PrivacyDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pixels per dp. It scales the padding and both corner radii.
        val density = context.resources.displayMetrics.density
        // 20dp in pixels. For example, a density of 2.0 gives 40 px, and the buttons use half of
        // it, 20 px, as their vertical padding.
        val padding = (20 * density).toInt()
        val appColor = ContextCompat.getColor(context, R.color.appColor)

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 12 * density
            }
        }

        root.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(Color.BLACK)
            setText(R.string.privacy_agreement)
        })

        val content = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.DKGRAY)
            setPadding(0, padding, 0, padding)
        }
        // The prompt comes first, then the two link texts. Their click spans, drawn in the app
        // colour, open the user agreement and the privacy policy in the in-app web view.
        SpanUtils.with(content)
            .append(context.getString(R.string.must_agree))
            .append(context.getString(R.string.tip_user_agreement))
            .setClickSpan(appColor, false) { CommonWebViewActivity.start(context, UriProvider.getUserProtocolUrl()) }
            .append(context.getString(R.string.tip_privacy_agreement))
            .setClickSpan(appColor, false) { CommonWebViewActivity.start(context, UriProvider.getPrivacyAgreement()) }
            .create()
        root.addView(content)

        root.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(0, padding / 2, 0, padding / 2)
            setTextColor(Color.WHITE)
            setText(R.string.text_agree)
            background = GradientDrawable().apply {
                setColor(appColor)
                cornerRadius = 22 * density
            }
            setOnClickListener {
                // The dialog is dismissed before the listener is told, so the listener runs with
                // the dialog already closing.
                dismiss()
                listener?.onPrivacyConfirmed(true)
            }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        root.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(0, padding / 2, 0, 0)
            setTextColor(Color.GRAY)
            setText(R.string.exit)
            setOnClickListener {
                dismiss()
                listener?.onPrivacyConfirmed(false)
            }
        })

        setContentView(root)
        // The window can be null, so both calls are skipped then.
        window?.apply {
            // Makes the window's own background transparent so the root's rounded white corners
            // show instead of the theme's background behind them.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // For example, a screen 1080 px wide gives a width of 864 px. The height follows the
            // content.
            setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
