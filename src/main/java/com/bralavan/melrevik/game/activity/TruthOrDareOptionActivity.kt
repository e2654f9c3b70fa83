/*
 * Edits the list of truth-or-dare options through TruthOrDareOptionPresenter. onCreate asks for
 * the data, and onOptionsReceived fills the adapter. After a confirmation, the cancel button asks
 * the presenter to reset to defaults. After its own confirmation, the OK button checks that no
 * name is blank, turns all names into a JSON array and passes it to updateData. Each of these
 * requests opens a progress dialog, which the listener callbacks close; onRoundStart also shows a
 * toast and finishes the screen.
 */
package com.bralavan.melrevik.game.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.R
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R.id as Id
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityTruthOrDareOptionBinding
import com.bralavan.melrevik.game.adapter.TruthOrDareOptionAdapter
import com.bralavan.melrevik.game.presenter.TruthOrDareOptionPresenter
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.xchat_android_core.game.bean.TruthOrDareOption
import app.game.TruthOrDareListener
import json.JsonUtils

@CreatePresenter(TruthOrDareOptionPresenter::class)
class TruthOrDareOptionActivity : BaseMvpActivity<TruthOrDareListener, TruthOrDareOptionPresenter>(),
    TruthOrDareListener, View.OnClickListener {

    private lateinit var binding: ActivityTruthOrDareOptionBinding
    /**
     * Created in onCreate. Its data is the editable list whose optionName values are read when OK
     * is pressed.
     */
    private lateinit var adapter: TruthOrDareOptionAdapter


    /**
     * Shows progress before the request; the progress dialog is closed by whichever listener
     * callback the presenter answers with.
     */
    fun restoreOptions() {
        dialogManager?.showProgressDialog(context)
        mvpPresenter?.resetToDefault()
    }

    /**
     * The argument is the whole JSON array built in onClick, not a single option name.
     */
    fun deleteOption(optionName: String) {
        dialogManager?.showProgressDialog(context)
        mvpPresenter?.updateData(optionName)
    }


    /**
     * Closes the progress dialog, shows a toast and leaves the screen.
     */
    override fun onRoundStart() {
        dialogManager?.dismissDialog()
        toast(AppContextHolder.context.getString(R.string.md5_55aa6366c0d09a392d8acf54c4c4b837))
        finish()
    }

    /**
     * Only closes the progress dialog and keeps the screen open, so the user can try again.
     */
    override fun onRoundEnd() {
        dialogManager?.dismissDialog()
    }

    /**
     * Replaces the adapter contents with the received list.
     */
    override fun onOptionsReceived(options: List<TruthOrDareOption>) {
        dialogManager?.dismissDialog()
        adapter.setList(options)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            Id.back -> {
                finish()
            }

            Id.btn_cancel -> {
                dialogManager?.showOkCancelDialog(
                    getString(com.solnobex.android.asmr.R.string.tips_restore_truth_or_dare_option)
                ) { restoreOptions() }
            }

            // Stops at the first blank name: for names a, a single space and b, the toast fires on
            // the second and nothing is sent. An empty list passes and still reaches the
            // confirmation.
            Id.btn_ok -> {
                var invalid = false
                val options: MutableList<String> = ArrayList()
                for (option in adapter.data) {
                    // isBlank also treats names made only of whitespace as empty.
                    invalid = option.optionName.isBlank()
                    if (invalid) {
                        toast(com.solnobex.android.asmr.R.string.toast_option_must_not_empty)
                        break
                    }
                    options.add(option.optionName)
                }
                if (!invalid) {
                    // Serialised only once every name has passed, and captured for the
                    // confirmation callback.
                    val jsonOptions: String = JsonUtils.toJson(options)
                    dialogManager?.showOkCancelDialog(
                        getString(com.solnobex.android.asmr.R.string.tips_commit_truth_or_dare_option)
                    ) { deleteOption(jsonOptions) }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setFullBlackStatuBar(this, false)
        binding = ActivityTruthOrDareOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnOk.setOnClickListener(this)
        binding.title.paint.isFakeBoldText = true
        adapter = TruthOrDareOptionAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The result arrives through onOptionsReceived, which fills the adapter.
        mvpPresenter?.loadData()
        // Pushes the back button down by the status bar height, so it sits below the status bar.
        val layoutParams = binding.back.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        binding.back.layoutParams = layoutParams
    }

    /**
     * Starts this activity.
     */
    companion object Starter {
        /**
         * Launches the screen with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, TruthOrDareOptionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
