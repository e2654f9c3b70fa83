/*
 * Shows an album's name and an on/off switch, both seeded from intent extras, and lets the
 * title-bar action send a change through the presenter. The save action compares the switch with
 * the starting showStatus. If they match, it just closes the page; otherwise it calls the
 * presenter's editAlbum or editCollectAlbumStatus. The activity also acts as the MicStateListener:
 * onMicStateChanged shows one of two toasts, posts an AlbumEditEvent on the default EventBus and
 * finishes. initView must run after binding is inflated in onCreate, because it reads and writes
 * binding views.
 */
package com.solnobex.android.asmr.audio.record.activity

import android.os.Bundle
import android.view.View
import app.callback.MicStateListener
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.audio.record.presenter.EditCollectionAlbumPresenter
import com.solnobex.android.asmr.databinding.ActivityEditCollectionAlbumBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.xchat_android_library.utils.ToastUtils
import event.AlbumEditEvent
import org.greenrobot.eventbus.EventBus

/**
 * Page: Edit Collection Album
 *
 */
@CreatePresenter(EditCollectionAlbumPresenter::class)
class EditCollectionAlbumActivity : BaseMvpActivity<MicStateListener, EditCollectionAlbumPresenter?>(),
        MicStateListener {
    private lateinit var binding: ActivityEditCollectionAlbumBinding
    private var showStatus: Boolean = false
    private var type: Boolean = false
    private var tagId: Long = 0
    private var title: String = ""
    /**
     * Lazy, so the label string is read from AppContextHolder.context only on first access in
     * initView, not when the activity object is constructed.
     */
    private val saveAction: TitleBar.TextAction by lazy {
        object : TitleBar.TextAction(AppContextHolder.context.getString(R.string.md5_769d88e425e03120b83ee4ed6b9d588e)) {
            override fun performAction(view: View?) {
                if (showStatus != binding.SwitchOpen.isOn()) {
                    // Only a true type with a positive tagId uses editAlbum. Every other case,
                    // including tagId 0, uses editCollectAlbumStatus.
                    if (type && tagId > 0) {
                        mvpPresenter?.editAlbum(title, tagId, showStatus) //编辑合集
                    } else {
                        mvpPresenter?.editCollectAlbumStatus(tagId, showStatus)
                    }
                } else {
                    this@EditCollectionAlbumActivity.finish()
                }

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCollectionAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(getString(R.string.edit_audio_list_information))
        initView()
    }

    private fun initView() {
        // Missing extras default to false, 0 and an empty string, so tvName then shows blank text.
        showStatus = intent.getBooleanExtra("showStatus", false)
        type = intent.getBooleanExtra("type", false)
        tagId = intent.getLongExtra("tagId", 0)
        title = intent.getStringExtra("title") ?: ""
        binding.tvName.text = title
        binding.titleBar.setActionTextColor(R.color.color_1a1a1a_deffffff)
        binding.titleBar.addAction(saveAction)
        // The switch starts at showStatus, so saving without touching it only finishes the page.
        binding.SwitchOpen.setOn(showStatus)
    }

    override fun showToast(message: String?) {
        // A null message falls back to a fixed string resource.
        ToastUtils.show(message ?: AppContextHolder.context.getString(R.string.md5_9f96034c4d8dab42c66159ab111fef13))
    }

    override fun onMicStateChanged(isOpen: Boolean) {
        if (isOpen) {
            ToastUtils.show(AppContextHolder.context.getString(R.string.md5_2a1891874ffc4fc52fcfd701bb02ff24))
        } else {
            ToastUtils.show(AppContextHolder.context.getString(R.string.md5_ae041d17e5cd5c4222dad6e95a699271))
        }
        // Both branches post the same event and then close the page.
        EventBus.getDefault().post(AlbumEditEvent())
        finish()
    }
}
