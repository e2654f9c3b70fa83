/*
 * Drives the screen for composing a moment: text with @-mentions and emoji, up to nine images or
 * videos, a recorded voice clip or a shared item, one topic, and a privacy choice that is shown
 * only for topics where isCpTopic() is true. User actions arrive through onClick, the adapter
 * listeners, the recording callbacks and EventBus events. Each path edits the shared state in
 * selectedMedia, momentMedia, shareInfo, selectedTopics and atUserMap, then calls
 * updatePublishButton so the publish control stays in step. A TextWatcher keeps mention spans
 * consistent with atUserMap, and buildContentWithTags flattens those spans into text with uids,
 * both for publishing through MomentPublishPresenter and for saving a per-user draft in
 * AppDataBase, which onCreate restores only when the activity starts without extras.
 */
package com.bralavan.melrevik.moments.publish.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.helper.GlideEngine
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener
import com.netease.nim.uikit.business.session.emoji.MoonUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.bean.ShareInfo
import com.solnobex.android.asmr.databinding.ActivityPublishBinding
import com.trello.rxlifecycle4.android.ActivityEvent
import com.bralavan.melrevik.core.moments.bean.MomentMedia
import com.bralavan.melrevik.core.moments.bean.MomentPrivacyType
import com.bralavan.melrevik.core.moments.bean.PublishItem
import com.bralavan.melrevik.core.moments.bean.ShareTextInfo
import com.bralavan.melrevik.core.moments.bean.Topic
import com.bralavan.melrevik.moments.adapter.TopicAdapter
import com.bralavan.melrevik.moments.preview.VideoPreviewActivity
import com.bralavan.melrevik.moments.publish.ImageAdapter
import com.bralavan.melrevik.moments.publish.ait.AitFriendActivity
import com.bralavan.melrevik.moments.publish.presenter.MomentPublishPresenter
import com.bralavan.melrevik.moments.publish.privacy.MomentPrivacyActivity
import com.bralavan.melrevik.moments.topic.TopicsSquareActivity
import com.dratavan.erban.PictureSelectorHelper
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.ui.widget.RecordingVoiceView
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.tutu.database.AppDataBase
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.CollectionUtils
import app.keyboard.KeyboardUtils
import app.media.PermissionUtils
import ait.AitUserEvent
import movement.ClickableLinkMovement
import ui.dialog.DialogButton
import app.moment.fullPattern
import app.moment.nameOnlyPattern
import app.moment.getDisplayPath
import app.moment.isVideo
import app.moment.getMediaTypeCode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.callback.PermissionCallback
import ui.usercard.KeyboardHeightWatcher
import app.ui.span.UserClickSpan
import moment.publish.MomentPublishTempData
import topicevent.SelectedTopicEvent
import java.io.File

@CreatePresenter(MomentPublishPresenter::class)
class MomentPublishActivity : BaseMvpActivity<MomentPublishView, MomentPublishPresenter>(),
    MomentPublishView, View.OnClickListener, IEmoticonSelectedListener,
    RecordingVoiceView.RecordListener ,
    ClipboardManager.OnPrimaryClipChangedListener{
    /**
     * View binding created in onCreate; every other member touches it, so nothing that reads it
     * may run before onCreate inflates it.
     */
    lateinit var binding: ActivityPublishBinding
    /**
     * Created in setupImageList over publishItems; refreshImageItems and removeImageAt rely on it,
     * so setupImageList must run before any draft or media result is applied.
     */
    private lateinit var imageAdapter: ImageAdapter
    /**
     * Set from the launch extras or from a restored draft; while non-null, the share card or
     * shared voice replaces images and recording, and the voice clip is not saved into drafts.
     */
    private var shareInfo: ShareInfo? = null
    /**
     * Holds the single non-image attachment, either a recorded clip from onRecordSaved or the
     * media built from shareInfo in applyShareInfo; null means there is no voice or share
     * attachment.
     */
    private var momentMedia: MomentMedia? = null
    /**
     * Read from the "KEY_publish" extra; when true, a topic passed at launch may trigger the
     * mention picker through setTopic.
     */
    private var isPublishMode = false
    private var clipboardManager: ClipboardManager? = null
    /**
     * Set once by the first edit made while no topic is selected, and never reset in this class,
     * so the topic list is revealed by typing at most once per activity instance.
     */
    private var isUpdatingText = false

    /**
     * Ordinal into MomentPrivacyType.values(); reset to PUBLIC by updatePrivacy on every topic
     * change and set from the privacy screen's result code.
     */
    private var privacyTypeIndex : Int = MomentPrivacyType.PUBLIC.ordinal
    /**
     * Backing rows for imageAdapter: one row per selected media item in the same order, followed
     * by at most one add slot (button type 1), so a row position equals its selectedMedia index.
     */
    private val publishItems : ArrayList<PublishItem> = ArrayList()
    /**
     * The picked images or videos, capped at nine by pickMedia; it is saved into drafts and passed
     * to the presenter on publish.
     */
    val selectedMedia : ArrayList<LocalMedia> = ArrayList()
    /**
     * Holds at most one topic because setTopic clears it before adding; observeTopics hooks every
     * change to updatePrivacy.
     */
    private val selectedTopics : ObservableArrayList<Topic> = ObservableArrayList()
    /**
     * Maps a mention's display text to its uid; the TextWatcher strips click spans from mentions
     * whose text has no entry here.
     */
    private var atUserMap : MutableMap<String,Long> = hashMapOf()
    /**
     * Share type sent to the presenter; it stays -1 unless applyShareInfo copies a type from
     * shareInfo.
     */
    private var shareType = -1

    /**
     * A reset recording re-enables the controls that onRecordStarted locked.
     */
    override fun onRecordReset() {
        setPublishingState(false)
    }

    /**
     * Turns the saved file into momentMedia and shows it as the voice attachment; the focus flags
     * are restored here because setPublishingState(true) cleared them when recording began.
     */
    override fun onRecordSaved(file: File, duration: Int) {
        momentMedia = MomentMedia(file.absolutePath, duration.toLong())
        showVoiceMedia(momentMedia!!)
        updatePublishButton()
        binding.contentEdit.isFocusable = true
        binding.contentEdit.isFocusableInTouchMode = true
    }

    override fun onRecordStarted() {
        setPublishingState(true)
    }

    /**
     * While true, locks the toolbar buttons, hides the image row and stops the editor from taking
     * focus; false undoes each of these.
     */
    private fun setPublishingState(isPublishing: Boolean) {
        binding.photoImage.isEnabled = !isPublishing
        binding.voiceImage.isEnabled = !isPublishing
        binding.aitImage.isEnabled = !isPublishing
        binding.emojiImage.isEnabled = !isPublishing
        binding.imagesRecycler.visibility = if (isPublishing) View.GONE else View.VISIBLE
        binding.contentEdit.isFocusable = !isPublishing
        binding.contentEdit.isFocusableInTouchMode = !isPublishing
    }

    /**
     * Attached in onCreate through KeyboardHeightWatcher; only the hidden event does anything.
     */
    private val keyboardListener = object : KeyboardHeightWatcher.KeyboardListener {
        override fun onKeyboardShown(height: Int) {}

        override fun onKeyboardHidden(height: Int) {
            // performClick runs the emoji toggle in onClick, whose branch for a visible picker
            // hides it, restores the emoji icon and asks for the keyboard.
            if (binding.emojiPicker.visibility == View.VISIBLE) {
                binding.emojiImage.performClick()
            }
            if (binding.recordVoiceView.visibility == View.VISIBLE) {
                binding.recordVoiceView.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the editor with the shared text and pins the share's topic as non-removable; passing
     * false for ait lets a topic where isCpTopic() is true open the mention picker.
     */
    override fun showShareText(textInfo: ShareTextInfo) {
        binding.contentEdit.setText(textInfo.shareText)
        setTopic(textInfo.topic, false, false)
    }

    companion object {
        val TAG = MomentPublishActivity::class.java.simpleName

        /**
         * Each starter opens this screen with the same entry animation; finish plays the matching
         * exit animation.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MomentPublishActivity::class.java))
            if (context is Activity) {
                context.overridePendingTransition(R.anim.anim_publish_in, R.anim.anim_publish_tmp)
            }
        }

        /**
         * The "key_share_info" extra is read back in onCreate and routed through applyShareInfo.
         */
        fun startWithShareInfo(context: Context, shareInfo: ShareInfo) {
            val intent = Intent(context, MomentPublishActivity::class.java)
            intent.putExtra("key_share_info", shareInfo)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.anim_publish_in, R.anim.anim_publish_tmp)
            }
        }

        /**
         * The topic travels in "key_topic" and the flag in "KEY_publish"; onCreate reads the flag
         * only when a topic is present.
         */
        fun startWithTopic(context: Context, topic: Topic, publish: Boolean?) {
            val intent = Intent(context, MomentPublishActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("key_topic", topic)
            intent.putExtra("KEY_publish",publish)
            intent.putExtras(bundle)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.anim_publish_in, R.anim.anim_publish_tmp)
            }
        }

        /**
         * The "key_ait_user" user is inserted as a mention during onCreate, as if chosen from the
         * mention picker.
         */
        fun startWithUser(context: Context, userInfo: UserInfo) {
            val intent = Intent(context, MomentPublishActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("key_ait_user",userInfo)
            intent.putExtras(bundle)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.anim_publish_in, R.anim.anim_publish_tmp)
            }
        }
    }

    /**
     * With nothing to keep, that is the publish control disabled and no media, the draft row is
     * deleted at once; otherwise a popup offers one option that saves a draft and an exit option
     * that discards it, and both close the screen.
     */
    @SuppressLint("CheckResult")
    private fun showExitDialog() {
        if (!binding.publishText.isEnabled && selectedMedia.isEmpty() && momentMedia == null) {
            deleteTempAndFinish()
            return
        }
        val list: MutableList<DialogButton> = ArrayList()
        list.add(DialogButton(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_88f8e44039d31e4cff08194f1e82f2c1)) { submitMoment() })
        dialogManager.showCommonPopupDialog(list, DialogButton(getString(R.string.exit)){
            discardAndExit()
        })
    }

    /**
     * Saves the current input as this user's draft and closes the screen, whether or not the save
     * succeeds.
     */
    @SuppressLint("CheckResult")
    private fun submitMoment(){
        // A shared item owns momentMedia, so voice is only kept for drafts without shareInfo; the
        // share is stored on its own field.
        val shareInfo = shareInfo
        var voice: MomentMedia?
        if (shareInfo == null) {
            voice = momentMedia
        } else {
            voice = null
        }
        val photos : ArrayList<LocalMedia>? = selectedMedia
        val aitMap : MutableMap<String,Long>? = atUserMap
        // Passing null keeps the uids inline in the text without collecting them; restoreTempData
        // later feeds this text back through buildSpannableContent.
        var content = buildContentWithTags(null)
        val selectedTopics : ObservableArrayList<Topic>? = selectedTopics
        val momentPublishTempData = MomentPublishTempData(
           AuthModel.get().currentUid,content,selectedTopics,aitMap,photos,voice,shareInfo
        )
        // The update is only tried after the lookup for the current uid emits; its row count is
        // mapped to Long to fit the insert's result type.
        val singleObservable = AppDataBase.getInstance().momentPublishTempDao.queryByUid(AuthModel.get().currentUid).flatMap {
            return@flatMap AppDataBase.getInstance().momentPublishTempDao.update(momentPublishTempData).map { it.toLong() }
        }
        // If either the lookup or the update fails, the draft is inserted as a new row instead.
        singleObservable.onErrorResumeNext{
            AppDataBase.getInstance().momentPublishTempDao.insert(momentPublishTempData)
        }
            .compose(RxHelper.handleSchedulers())
            .subscribe({ finish() }){
            finish()
        }

        // Logged as soon as the save is started, without waiting for the database result.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_CREATE_PRESERVATION)
    }

    /**
     * Deletes the stored draft, then finishes, and records the exit event.
     */
    private fun discardAndExit(){
        deleteTempAndFinish()
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_CREATE_OUT)
    }

    /**
     * Order matters: the binding must exist before listeners attach, and setupImageList must
     * create imageAdapter before applyShareInfo, the mention insert or restoreTempData touch the
     * image row.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        initTitleBar("")
        setupImageList()
        setupContentInput()
        // The presenter answers through showTopics, which re-applies any topic selected from the
        // extras in the meantime.
        mvpPresenter.loadTopics()
        binding.publishText.setOnClickListener(this)
        binding.photoImage.setOnClickListener(this)
        binding.emojiImage.setOnClickListener(this)
        binding.aitImage.setOnClickListener(this)
        binding.voiceImage.setOnClickListener(this)
        binding.voiceRemoveImage.setOnClickListener(this)
        binding.addVoiceCoverImage.setOnClickListener(this)
        binding.removeVoiceCoverImage.setOnClickListener(this)
        binding.chooseCoverText.setOnClickListener(this)
        binding.topicTitleText.setOnClickListener(this)
        binding.recordVoiceView.setViewListener(this)
        binding.privacyText.setOnClickListener(this)
        // Lets onKeyboardHidden close the emoji picker and the recorder when the keyboard goes
        // away.
        KeyboardHeightWatcher.getInstance().attach(this, keyboardListener)
        observeTopics()
        // Extras may carry a share, a topic and a mention together; each is applied on its own.
        intent.extras?.let { bundle ->
            shareInfo = bundle.getParcelable("key_share_info")
            if (shareInfo != null) {
                applyShareInfo(false)
            }
            // In publish mode the topic is applied with ait false, so a topic where isCpTopic() is
            // true opens the mention picker; otherwise the picker is skipped.
            bundle.getParcelable<Topic>("key_topic")?.let {
                isPublishMode = intent.getBooleanExtra("KEY_publish",false)
                if (isPublishMode) {
                    setTopic(it, false, false)
                } else {
                    setTopic(it, false, true)
                }
            }

            // A user passed at launch becomes the first mention; the flag keyed by the current uid
            // shows the tips dialog only the first time, then stores false.
            val aitUser = bundle.getSerializable("key_ait_user") as UserInfo?
            if (aitUser != null) {
                onAitUserEvent(AitUserEvent(aitUser))
                if ((SharedPreferenceUtils.get("key_first_publish_journal"+AuthModel.get().getCurrentUid(),true) as Boolean)){
                    SharedPreferenceUtils.put("key_first_publish_journal"+AuthModel.get().getCurrentUid(),false)
                    dialogManager.showOkDialog(getString(R.string.journal_publish_tips))
                }
            }
        }
        // Any extras at all, even ones the branches above ignore, skip restoring the saved draft.
        if (intent.extras == null){
            loadTempData()
        }
        // Registered here and removed in onDestroy so onPrimaryClipChanged stops once the activity
        // is gone.
        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager?.addPrimaryClipChangedListener(this)
    }

    /**
     * Undoes the EventBus and clipboard registrations from onCreate and closes any dialog still
     * open.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        clipboardManager?.removePrimaryClipChangedListener(this)
        dialogManager?.dismissDialog()
    }

    override fun onPrimaryClipChanged() {
        val clipData = clipboardManager!!.primaryClip
        if (clipData != null) {
            val clipText = clipData.getItemAt(0).text
            if (clipText != null) {
                val text = clipText.toString()
                if (text.contains("\u2009" + "")) {
                    com.dratavan.xchat_android_core.utils.TextUtils.copyTextToClipboard(this,text.replace("\u2009" + "",""))
                }
            }
        }
    }

    /**
     * Sets up the 300-character counter, focus, link clicks for mention spans, and the watcher
     * that maintains mentions, emoji and the publish control.
     */
    private fun setupContentInput() {
        binding.inputLimitText.text = getString(R.string.progressbar_value, 0, 300)
        binding.contentEdit.requestFocus()
        binding.contentEdit.movementMethod = ClickableLinkMovement.INSTANCE
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            private var changeStart = 0
            private var changeCount = 0
            private var matchStart = 0
            private var matchEnd = 0

            // Runs before each edit: reveals the topic list on the first edit made without a
            // selected topic, and records whether the edit deletes part of a mention.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                if (!this@MomentPublishActivity.isUpdatingText) {
                    if (binding.selectedTopicText.visibility == View.GONE){
                        this@MomentPublishActivity.isUpdatingText = true
                        binding.topicRecycler.visibility = View.VISIBLE
                        binding.topicTipsText.visibility = View.GONE
                        binding.topicTitleText.visibility = View.GONE
                    }
                }

                // -1 means no mention removal is pending; this reset also stops the nested pass
                // caused by s.delete in afterTextChanged from repeating the removal.
                matchStart = -1
                matchEnd = -1
                // count > after means characters are being removed; deleteStart is the first index
                // actually removed, because the first after characters are replaced rather than
                // deleted.
                if (count > after) {
                    val deleteStart = start + after
                    // Deleting the separator that ends a mention removes the whole mention.
                    val cur = s.subSequence(deleteStart, start + count).toString()
                    if (cur.indexOf('\u2009') == -1) {
                        return
                    }
                    // Finds the nameOnlyPattern match containing the deleted index, skipping its
                    // first character; if several do, the last one wins.
                    val matcher = nameOnlyPattern.matcher(s)
                    while (matcher.find()) {
                        val mentionStart = matcher.start()
                        val mentionEnd = matcher.end()
                        // Example: a match spanning 3 to 8 with the character at 7 deleted gives
                        // matchStart 3 and matchEnd 7, so afterTextChanged deletes the four
                        // characters at 3 to 6 that remain.
                        if (mentionStart + 1 <= deleteStart && deleteStart < mentionEnd) {
                            matchStart = mentionStart
                            matchEnd = deleteStart
                        }
                    }
                }

            }

            // Saves the changed range so afterTextChanged can limit emoticon replacement to the
            // new text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                changeCount = count
                changeStart = start
            }

            // After each edit: drop spans from mentions that have no atUserMap entry, cap mentions
            // at five, finish any pending mention removal, convert emoticons and refresh the
            // counter and publish control.
            override fun afterTextChanged(s: Editable) {
                val matcher = nameOnlyPattern.matcher(s)
                var atNumber = 0
                while (matcher.find()) {
                    val name = matcher.group()
                    atNumber++
                    val span = s.getSpans(matcher.start(), matcher.end(), UserClickSpan::class.java)
                    // A match keeps its UserClickSpan only while atUserMap still has its text, so
                    // mentions that were edited into other text lose their click target.
                    if (span.isNotEmpty() && atUserMap[name] == null) {
                        for (mySpan in span) {
                            s.removeSpan(mySpan)
                        }
                    }
                }
                // With five mention matches the @ button is disabled; removing one re-enables it
                // on the next edit.
                binding.aitImage.isEnabled = atNumber < 5

                if (matchStart != -1) {
                    val spans = s.getSpans(matchStart, matchEnd, UserClickSpan::class.java)
                    for (span in spans) {
                        s.removeSpan(span)
                    }
                    // Editing s here re-enters this watcher, whose beforeTextChanged resets
                    // matchStart and matchEnd before scanning again.
                    s.delete(matchStart, matchEnd)
                }

                // Emoticon replacement only runs while the IM session is logged in, and only over
                // the range saved by onTextChanged.
                if (AuthModel.get().isImLogin) {
                    MoonUtil.replaceEmoticons(this@MomentPublishActivity, s, changeStart, changeCount)
                }
                binding.inputLimitText.text = getString(R.string.progressbar_value, s.length, 300)
                updatePublishButton()

            }
        })

    }


    /**
     * Builds the horizontal image row with a left inset on the first item, click routing for
     * previews and the add slot, and a delete button on each item.
     */
    private fun setupImageList() {
        binding.imagesRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.imagesRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_16)
                }
            }
        })
        imageAdapter = ImageAdapter(publishItems)
        imageAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item: PublishItem = publishItems[position]
            // Add rows are handled first; any other row is a media row whose position indexes
            // selectedMedia directly.
            if (item.isAddVoice) {
                requestAudioPermission()
                binding.emojiPicker.visibility = View.GONE
                return@setOnItemClickListener
            }
            if (item.isAddItem) {
                pickMedia()
                return@setOnItemClickListener
            }
            if (selectedMedia[position].isVideo()) {
                VideoPreviewActivity.start(this, selectedMedia[position].getDisplayPath())
                return@setOnItemClickListener
            }
            // Opens the image preview at the tapped position over all selected media.
            PictureSelectorHelper.previewImages(this, position, selectedMedia)
        }
        imageAdapter.addChildClickViewIds(R.id.iv_delete)
        imageAdapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int -> confirmImageDelete(position) }
        // The initial add slot, so an empty row still offers picking media.
        publishItems.add(PublishItem(-1L, 1, null, 0))
        binding.imagesRecycler.adapter = imageAdapter
    }

    /**
     * Removes the item only after the user confirms the dialog.
     */
    private fun confirmImageDelete(position: Int) {
        dialogManager.showOkCancelDialog(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_0947bf86b3ac37d583667e544776a677)) {
            removeImageAt(position)
        }
    }

    /**
     * Keeps selectedMedia and publishItems aligned after one media item is removed.
     */
    fun removeImageAt(position: Int) {
        selectedMedia.removeAt(position)
        // With no media left the row is rebuilt to show only the add slot, and voice recording
        // becomes available again.
        if (selectedMedia.isEmpty()) {
            binding.voiceImage.isEnabled = true
            refreshImageItems()
        } else {
            imageAdapter.removeAt(position)
            // If the last row is not the add slot, for example when the row was full at nine,
            // updateAddButton appends one at index selectedMedia.size and the adapter is told of
            // the insert.
            if (publishItems[publishItems.size - 1].buttonType != 1) {
                updateAddButton()
                imageAdapter.notifyItemInserted(selectedMedia.size)
            }
        }
    }


    /**
     * Every kind of list change, including the clear and add inside setTopic, reruns
     * updatePrivacy.
     */
    private fun observeTopics() {
        selectedTopics.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<Topic>>() {
            override fun onChanged(list: ObservableArrayList<Topic>?) {
                updatePrivacy(list)
            }
            override fun onItemRangeChanged(list: ObservableArrayList<Topic>?, positionStart: Int, itemCount: Int) {
                updatePrivacy(list)
            }
            override fun onItemRangeInserted(list: ObservableArrayList<Topic>?, positionStart: Int, itemCount: Int) {
                updatePrivacy(list)
            }
            override fun onItemRangeMoved(list: ObservableArrayList<Topic>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                updatePrivacy(list)
            }
            override fun onItemRangeRemoved(list: ObservableArrayList<Topic>?, positionStart: Int, itemCount: Int) {
                updatePrivacy(list)
            }
        }
        )
    }

    /**
     * Loads this user's draft and applies it; the subscription is dropped when the activity is
     * destroyed, and a failed load only prints the error.
     */
    @SuppressLint("CheckResult")
    private fun loadTempData() {
        AppDataBase.getInstance().momentPublishTempDao.queryByUid(AuthModel.get().currentUid)
            .compose(RxHelper.handleSchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({ restoreTempData(it) }, { it.printStackTrace() })
    }

    /**
     * Rebuilds the editor, topic, media and share state from a saved draft.
     */
    private fun restoreTempData(momentPublishTempData: MomentPublishTempData){
        val content = momentPublishTempData.content
        val selectedTopics = momentPublishTempData.selectedTopics
        val aitMap = momentPublishTempData.aitMap
        val photos = momentPublishTempData.photos
        val voice = momentPublishTempData.voice
        val shareInfo = momentPublishTempData.shareInfo

        // Mentions are loaded before setText because the watcher strips spans whose text is
        // missing from atUserMap; buildSpannableContent also adds entries before the text is set.
        if (aitMap != null) {
            atUserMap = aitMap.toMutableMap()
        }
        binding.contentEdit.setText(buildSpannableContent(content.orEmpty()))
        momentMedia = voice

        // setTopic clears the list on each call, so only the last saved topic remains.
        selectedTopics?.forEach {
            setTopic(it,true,true)
        }

        // Set before the media steps, but applyShareInfo only runs after them and then replaces
        // momentMedia with media built from the share.
        this.shareInfo = shareInfo
        // Restored images rebuild the row and lock voice recording, as a fresh pick does.
        photos?.takeIf { it.isNotEmpty() }?.let {
            selectedMedia.addAll(it)
            refreshImageItems()
            binding.voiceImage.isEnabled = false
        }
        // A saved cover is shown through showShareCover, which needs momentMedia set as it is
        // here.
        momentMedia?.let {
            showVoiceMedia(it)
            showShareCover(it.cover)
        }
        // true skips asking the presenter to load the share text again.
        if (this.shareInfo != null) {
            applyShareInfo(true)
        }
        updatePublishButton()
    }

    /**
     * Back goes through the same save-or-discard choice as the title bar's left button.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onLeftClickListener() {
        showExitDialog()
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DYNAMIC_CREATE_RETURN)
    }

    /**
     * Stops any recording in progress when the screen leaves view and shows the recorder's
     * completed state.
     */
    override fun onStop() {
        super.onStop()
        binding.recordVoiceView.cancelRecordingTasks()
        binding.recordVoiceView.showCompleteState()
    }

    /**
     * "/DEL" is sent as a delete key event, so deleting part of a mention goes through the
     * watcher's handling; other keys replace the selection.
     */
    override fun onEmojiSelected(key: String) {
        val editable: Editable = binding.contentEdit.text
        if ("/DEL" == key) {
            binding.contentEdit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            val start: Int = binding.contentEdit.selectionStart
            val end: Int = binding.contentEdit.selectionEnd
            // Without a selection the cursor can be -1, so index is clamped to 0; the end is
            // clamped to at least index. Example: a selection from 3 to 7 is replaced, and -1 with
            // -1 inserts at 0.
            val index = start.coerceAtLeast(0)
            editable.replace(index, index.coerceAtLeast(end), key)
        }
    }

    override fun onStickerSelected(categoryName: String, stickerName: String) {
    }

    /**
     * Drops the selected topic and shows the topic list again; the view argument is not used.
     */
    private fun clearTopic(view: View?){
        binding.selectedTopicText.visibility = View.GONE
        binding.topicRecycler.visibility = View.VISIBLE
        binding.topicTipsText.visibility = View.GONE
        binding.topicTitleText.visibility = View.GONE
        selectedTopics.clear()
    }

   /**
    * Click handler attached to the close icon that setTopic draws for removable topics.
    */
   private val clearTopicListener = View.OnClickListener {
       view ->
       clearTopic(view)
   }

    /**
     * Returns the editor text with each mention's uid inserted right after its span, and appends
     * the uids to out in text order when out is given.
     */
    private fun buildContentWithTags(out: MutableList<Long>?): String {
        val editable: Editable = binding.contentEdit.text
        var str: String = binding.contentEdit.text.toString()
        val spans: Array<UserClickSpan> = editable.getSpans(0, editable.length, UserClickSpan::class.java)
        // Spans come back unordered, so they are sorted by start; the running offset is only
        // correct when earlier spans are inserted first.
        if (spans.size > 1){
            spans.sortWith(Comparator { o1: UserClickSpan?, o2: UserClickSpan? ->
                val spanStart1: Int = binding.contentEdit.text.getSpanStart(o1)
                val spanStart2: Int = binding.contentEdit.text.getSpanStart(o2)
                compareValues(spanStart1, spanStart2)
            })
        }
        // offset is how far later spans have shifted. Example: spans ending at 7 and 13 with uids
        // 42 and 7 get "42" inserted at 7, then "7" at 13 + 2 = 15.
        var offset = 0
        for (span in spans) {
            val spanEnd: Int = binding.contentEdit.text.getSpanEnd(span)
            val insertText: String = span.uid.toString()
            str = StringBuilder(str).insert(spanEnd + offset, insertText).toString()
            offset += insertText.length
            out?.add(span.uid)
        }
        return str
    }

    /**
     * Called by the presenter with the topic list; it fills the topic row and re-applies a topic
     * that was selected before the list arrived.
     */
    override fun showTopics(allTopics: List<Topic>) {
        binding.topicRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.topicRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = this@MomentPublishActivity.resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_8)
                }
            }
        })
        val adapter = TopicAdapter()
        adapter.setList(allTopics)
        binding.topicRecycler.adapter = adapter
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int -> onTopicItemClick(allTopics, position) }
        if (selectedTopics.size > 0) {
            val selectedTopic: Topic = selectedTopics[0]
            // A share's topic stays non-removable.
            if (shareInfo != null) {
                setTopic(selectedTopic, false, false)
                return
            }
            // Any other topic becomes removable only if a loaded topic's component1() equals its
            // topicId.
            for (topic in allTopics) {
                if (topic.component1() == selectedTopic.topicId) {
                    setTopic(selectedTopic, true, false)
                }
            }
        }
    }

    /**
     * A row whose topicId is -1 opens the topic square instead of being selected.
     */
    private fun onTopicItemClick(topics: List<Topic>, position: Int) {
        val topic: Topic = topics[position]
        if (topic.topicId == -1L) {
            TopicsSquareActivity.start(this, 1, true)
            return
        }
        setTopic(topic, true, false)
    }

    /**
     * After storage permission, picks a single cropped and compressed image and shows it as the
     * voice or share cover.
     */
    @SuppressLint("CheckResult")
    private fun pickCover() {
        checkPermission(*PermissionUtils.getStoragePermissions())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe{
                val pictureSelectionModel = PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                pictureSelectionModel.setCropEngine(PictureSelectorHelper.createCropEngine(true))
                    .setCompressEngine(PictureSelectorHelper.createCompressEngine(true))
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // An empty or null result leaves the current cover unchanged.
                            val media = result?.firstOrNull() ?: return
                            showShareCover(media.getDisplayPath())
                        }

                        override fun onCancel() {}
                    })
            }
    }

    /**
     * Sends the moment to the presenter, which answers through hideLoading or showToast2.
     */
    @SuppressLint("CheckResult")
    private fun publish() {
        // The first time the user publishes without a topic, only a tip is shown and the flag is
        // cleared, so the user must tap publish again.
        val first: Boolean = SharedPreferenceUtils.get("key_first_select_topic", true) as Boolean
        if (first && CollectionUtils.isEmpty(selectedTopics)) {
            SharedPreferenceUtils.put("key_first_select_topic", false)
            dialogManager.showOkDialog(getString(R.string.first_publish_tips))
            return
        }
        dialogManager.showProgressDialog(context)
        // Filled by buildContentWithTags with the uid of each mention in text order.
        val aitNames: MutableList<Long> = ArrayList()
        val content: String = buildContentWithTags(aitNames)
        // The privacy value comes from MomentPrivacyType.values() at privacyTypeIndex.
        mvpPresenter.publish(
            content,
            selectedTopics,
            aitNames,
            selectedMedia,
            momentMedia,
            shareType,
            MomentPrivacyType.values()[privacyTypeIndex].value
        )
    }

    /**
     * Makes topic the only selection and shows it in place of the topic list; canRemove adds a
     * close icon wired to clearTopic, and ait suppresses the mention picker. A null topic changes
     * nothing.
     */
    private fun setTopic(topic: Topic?, canRemove: Boolean, ait: Boolean) {
        if (topic == null) {
            return
        }
        selectedTopics.clear()
        selectedTopics.add(topic)
        binding.topicRecycler.visibility = View.GONE
        binding.selectedTopicText.visibility = View.VISIBLE
        binding.topicTipsText.visibility = View.GONE
        binding.topicTitleText.visibility = View.GONE
        val builder: SpanUtils = SpanUtils.with(binding.selectedTopicText)
        if (canRemove) {
            builder.append(topic.getTopicNameFormat())
                .appendSpace(resources.getDimensionPixelSize(com.chad.library.R.dimen.dp_4))
                .appendImage(R.drawable.ic_close_moment_publish_selected_topic, 1)
                .setClickSpan(0, false, clearTopicListener)
        } else {
            builder.append(topic.topicName)
        }
        builder.create()
        // For a topic where isCpTopic() is true and ait false, performClick opens the mention
        // picker through onClick.
        if (!ait && topic.isCpTopic()) {
            binding.aitImage.performClick()
        }
    }

    /**
     * Turns shareInfo into momentMedia and swaps the attachment area to the shared item; images
     * and recording are locked while text, mentions and emoji stay enabled.
     */
    private fun applyShareInfo(fromDb: Boolean) {
        val shareInfo: ShareInfo? = shareInfo
        if (shareInfo == null) {
            return
        }
        shareType = shareInfo.type
        // Only a fresh share asks the presenter for its text; drafts already hold their content.
        if (!fromDb) {
            mvpPresenter.loadShareInfo(shareType)
        }
        // Built fresh each time, so this replaces any recorded clip or earlier media.
        val media = MomentMedia()
        momentMedia = media
        shareInfo.share_link?.let { media.resUrl = it }
        shareInfo.share_image?.let { media.cover = it }
        media.resDuration = shareInfo.time.toLong()
        media.refId =  shareInfo.id
        binding.imagesRecycler.visibility = View.GONE
        binding.recordVoiceView.visibility = View.GONE
        binding.voiceRemoveImage.visibility = View.GONE
        binding.voiceImage.isEnabled = false
        binding.aitImage.isEnabled = true
        binding.emojiImage.isEnabled = true
        binding.photoImage.isEnabled = false
        // Type 4 shows the voice bar with the share's link and length and offers a cover; every
        // other type shows the share card.
        if (shareInfo.type == 4) {
            binding.voiceBar.visibility = View.VISIBLE
            binding.addVoiceCoverImage.visibility = View.VISIBLE
            val lorsaFenInfo = LorsaFenInfo()
            lorsaFenInfo.voiceUrl = shareInfo.share_link
            lorsaFenInfo.voiceLength = shareInfo.time
            binding.voiceBar.setLorsaFenInfo(lorsaFenInfo)
            binding.mediaBinding.shareLayout.visibility = View.GONE
            return
        }
        binding.addVoiceCoverImage.visibility = View.GONE
        binding.mediaBinding.shareLayout.visibility = View.VISIBLE
        binding.mediaBinding.shareTitleText.text = if (shareInfo.share_title != null) shareInfo.share_title else ""
        binding.mediaBinding.shareContentText.text = if (shareInfo.share_content != null) shareInfo.share_content else ""
        // Types 1, 3 and 5 set their own label, play icon and placeholder image; other types keep
        // the card's title and content but leave the label and image untouched.
        when (shareInfo.type) {
            1 -> {
                binding.mediaBinding.shareTypeText.text = getString(R.string.text_audio)
                binding.mediaBinding.playIcon.visibility = View.GONE
                ImageLoadUtils.loadImageWithOptions(shareInfo.share_image, binding.mediaBinding.shareCoverImage, R.drawable.default_avatar)
                return
            }
            3 -> {
                binding.mediaBinding.shareTypeText.text = getString(R.string.video)
                binding.mediaBinding.playIcon.visibility = View.VISIBLE
                ImageLoadUtils.loadImageWithOptions(shareInfo.share_image, binding.mediaBinding.shareCoverImage, R.drawable.default_avatar)
                return
            }
            5 -> {
                binding.mediaBinding.shareTypeText.text = getString(R.string.audio_list)
                binding.mediaBinding.playIcon.visibility = View.GONE
                ImageLoadUtils.loadImageWithOptions(shareInfo.share_image, binding.mediaBinding.shareCoverImage, R.drawable.icon_audio_list_default)
                return
            }
            else -> return
        }
    }

    /**
     * Caps media at nine: the picker may include video only when nothing is selected yet, and
     * otherwise images only.
     */
    @SuppressLint("CheckResult")
    private fun pickMedia() {
        // Example: with nine items the picker does not open; with four it allows five more.
        if (selectedMedia.size >= 9) {
            toast(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_31dd7e69a0cdba9c6005062e6e3d9f09))
            return
        }
        checkPermission(*PermissionUtils.getStoragePermissions())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({
                // Videos from the gallery must run 1 to 61 seconds, recordings 1 to 60, and at
                // most one video is picked.
                PictureSelector.create(this@MomentPublishActivity)
                    .openGallery(if (selectedMedia.isEmpty()) SelectMimeType.ofAll() else SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(9 - selectedMedia.size)
                    .setFilterVideoMinSecond(1)
                    .setFilterVideoMaxSecond(61)
                    .setMaxVideoSelectNum(1)
                    .setRecordVideoMinSecond(1)
                    .setRecordVideoMaxSecond(60)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (result.isNullOrEmpty()) {
                                return
                            }
                            // New picks are appended after the existing ones, the row is rebuilt
                            // and voice recording is locked.
                            selectedMedia.addAll(result)
                            refreshImageItems()
                            binding.voiceImage.isEnabled = false
                        }

                        override fun onCancel() {}
                    })
            }, { it.printStackTrace() })
    }

    /**
     * Shows media as the voice attachment in place of images and the recorder, and locks adding
     * photos or another recording.
     */
    private fun showVoiceMedia(media: MomentMedia) {
        binding.imagesRecycler.visibility = View.GONE
        binding.addVoiceCoverImage.visibility = View.VISIBLE
        binding.voiceBar.visibility = View.VISIBLE
        binding.voiceRemoveImage.visibility = View.VISIBLE
        binding.recordVoiceView.visibility = View.GONE
        binding.photoImage.isEnabled = false
        binding.voiceImage.isEnabled = false
        binding.aitImage.isEnabled = true
        binding.emojiImage.isEnabled = true
        val lorsaFenInfo = LorsaFenInfo()
        lorsaFenInfo.voiceUrl = media.resUrl
        lorsaFenInfo.voiceLength = media.resDuration.toInt()
        binding.voiceBar.setLorsaFenInfo(lorsaFenInfo)
    }

    /**
     * Shows url as the cover, shrinks the voice bar to fit beside it and stores url on
     * momentMedia; a null or empty url changes nothing, and momentMedia must be non-null or the !!
     * throws.
     */
    fun showShareCover(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        ImageLoader.loadDefaultCover(binding.voiceCoverImage, url)
        binding.voiceCoverGroup.visibility = View.VISIBLE
        binding.addVoiceCoverImage.visibility = View.GONE
        binding.voiceRemoveImage.visibility = View.GONE
        binding.voiceBar.setVoiceLineWidth(resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_38))
        binding.voiceBar.setTextSize(resources.getDimensionPixelSize(com.example.resource.R.dimen.sp_15))
        val layoutParams: ViewGroup.LayoutParams = binding.voiceBar.layoutParams
        layoutParams.width = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_120)
        layoutParams.height = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_28)
        // The cover stored here is saved with the draft and sent on publish.
        momentMedia!!.cover = url
    }

    private fun buildSpannableContent(raw: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(raw)
        var matcher = fullPattern.matcher(builder)
        while (matcher.find()) {
            val token = matcher.group()
            val parts: List<String> =
                token.split('\u2009')
            val name = parts[0]
            val uid: Long = parts[1].toLong()
            atUserMap[name + ""] = uid
            val span = SpannableString(name + "")
            span.setSpan(UserClickSpan(uid, -16776961, false), 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.replace(matcher.start(), matcher.end(), span)
            // The replacement changes the text length, so a new matcher scans the builder again
            // from the start.
            matcher = fullPattern.matcher(builder)
        }
        return builder
    }

    /**
     * Publishing needs non-blank text, a selected image or video, or momentMedia; the control is
     * dimmed to half opacity when disabled.
     */
    private fun updatePublishButton() {
        val enabled = binding.contentEdit.text.isNotBlank() || selectedMedia.isNotEmpty() || momentMedia != null
        binding.publishText.isEnabled = enabled
        binding.publishText.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * Any topic change returns privacy to PUBLIC, discarding an earlier choice, and shows the
     * privacy control only when a selected topic has isCpTopic() true.
     */
    private fun updatePrivacy(list: ObservableArrayList<Topic>?) {
        privacyTypeIndex = MomentPrivacyType.PUBLIC.ordinal
        binding.privacyText.text = MomentPrivacyType.PUBLIC.toString()
        var visible = View.GONE
        list?.forEach {
            if (it.isCpTopic()){
                visible = View.VISIBLE
            }
        }
        binding.privacyText.visibility = visible
    }

    /**
     * Shows the recorder through permissionCallback once audio permission is granted.
     */
    private fun requestAudioPermission() {
        checkPermission(permissionCallback, R.string.ask_again, PermissionUtils.getAudioPermissions())
    }

    private val permissionCallback: PermissionCallback = object : PermissionCallback {
        override fun superPermission() {
            binding.recordVoiceView.visibility = View.VISIBLE
            KeyboardUtils.hideKeyboard(this@MomentPublishActivity)
        }
    }

    /**
     * Rebuilds publishItems from selectedMedia as type 2 rows, appends the add slot if allowed,
     * scrolls to the end and refreshes the publish control.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshImageItems() {
        val newItems: MutableList<PublishItem> = ArrayList()
        selectedMedia.forEach {
            newItems.add(PublishItem(it.id, 2, it.getDisplayPath(), it.getMediaTypeCode()))
        }
        publishItems.clear()
        publishItems.addAll(newItems)
        updateAddButton()
        imageAdapter.notifyDataSetChanged()
        binding.imagesRecycler.scrollToPosition(publishItems.size - 1)
        updatePublishButton()
    }

    /**
     * Re-enables the photo button, then disables it and adds no add slot if any selected item is a
     * video; otherwise an add slot is appended below nine items.
     */
    private fun updateAddButton() {
        binding.photoImage.isEnabled = true
        for (media in selectedMedia) {
            if (media.isVideo()) {
                binding.photoImage.isEnabled = false
                return
            }
        }

        if (selectedMedia.size < 9){
            publishItems.add(PublishItem(-1L, 1, null, 0))
        }

    }

    /**
     * Each branch compares view with one control; only one can match a given click.
     */
    override fun onClick(view: View) {

        if (view == binding.photoImage) {
            pickMedia()
        }

        // Toggles between the emoji picker and the keyboard, swapping the icon to match and hiding
        // the recorder when the picker opens.
        if (view == binding.emojiImage) {
            if (binding.emojiPicker.visibility == View.GONE) {
                binding.emojiPicker.visibility = View.VISIBLE
                binding.recordVoiceView.visibility = View.GONE
                binding.emojiPicker.show(this)
                binding.emojiImage.setImageResource(R.drawable.ic_moment_publish_input)
                KeyboardUtils.hideKeyboard(this)
            } else {
                binding.emojiPicker.visibility = View.GONE
                binding.emojiImage.setImageResource(R.drawable.ic_moment_publish_emoji)
                KeyboardUtils.showKeyboard(this, binding.contentEdit)
            }
        }

        if (view == binding.aitImage) {
            startActivity(Intent(this, AitFriendActivity::class.java))
        }

        if (view == binding.publishText) {
            publish()
        }

        // The voice button hides an open recorder; otherwise it closes the emoji picker and asks
        // for audio permission.
        if (view == binding.voiceImage) {
            if (binding.recordVoiceView.visibility == View.VISIBLE) {
                binding.recordVoiceView.visibility = View.GONE
            } else {
                binding.emojiPicker.visibility = View.GONE
                requestAudioPermission()
            }
        }

        // Removes the voice attachment: the image row and buttons come back, the recorder resets
        // and momentMedia is cleared.
        if (view == binding.voiceRemoveImage) {
            binding.addVoiceCoverImage.visibility = View.GONE
            binding.voiceBar.visibility = View.GONE
            binding.voiceRemoveImage.visibility = View.GONE
            binding.voiceCoverGroup.visibility = View.GONE
            binding.imagesRecycler.visibility = View.VISIBLE
            binding.voiceImage.isEnabled = true
            binding.photoImage.isEnabled = true
            binding.recordVoiceView.resetRecording()
            momentMedia = null
            updatePublishButton()
        }

        if (view == binding.addVoiceCoverImage){
            pickCover()
        }

        // Removes the cover and returns the voice bar to its full size; the remove-voice button
        // only returns when the attachment is not a share, and the stored cover becomes "".
        if (view == binding.removeVoiceCoverImage){
            binding.voiceCoverGroup.visibility = View.GONE
            binding.addVoiceCoverImage.visibility = View.VISIBLE
            if (shareInfo == null) {
                binding.voiceRemoveImage.visibility = View.VISIBLE
            }
            binding.voiceBar.setVoiceLineWidth(resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_54))
            binding.voiceBar.setTextSize(resources.getDimensionPixelSize(com.example.resource.R.dimen.sp_17))
            val layoutParams: ViewGroup.LayoutParams = binding.voiceBar.layoutParams
            layoutParams.width = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_215)
            layoutParams.height = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_38)
            momentMedia!!.cover = ""
        }

        if (view == binding.chooseCoverText){
            pickCover()
        }

        if (view == binding.topicTitleText){
            TopicsSquareActivity.start(this, 1, true)
        }

        // The current privacy index goes to the privacy screen as "type"; the reply arrives in
        // onPrivacyResult.
        if (view == binding.privacyText){
            privacyLauncher.launch(Intent(this, MomentPrivacyActivity::class.java)
                .apply {
                    putExtra("type", privacyTypeIndex)
                })
        }
    }

    /**
     * The result code is used directly as an index into MomentPrivacyType.values(); a cancelled
     * screen returns RESULT_CANCELED, which is 0, and so selects the first type.
     */
    private fun onPrivacyResult(it: ActivityResult) {
        privacyTypeIndex = it.resultCode
        binding.privacyText.text = MomentPrivacyType.values()[it.resultCode].toString()
    }

    /**
     * Registered while the activity is being constructed, before it starts, which is when the
     * result API accepts registrations.
     */
    private val privacyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPrivacyResult(it)
    }

    /**
     * Deletes this user's draft row, then finishes; on failure it shows the error message and
     * still finishes.
     */
    @SuppressLint("CheckResult")
    private fun deleteTempAndFinish() {
        AppDataBase.getInstance().momentPublishTempDao.deleteByUid(AuthModel.get().getCurrentUid())
            .compose(RxHelper.handleSchedulers())
            .subscribe({
                finish()
            }, {t -> toast(t.message)
            t.printStackTrace()
            finish()})
    }

    /**
     * Every close plays the exit animation that matches the starters' entry animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_publish_tmp, R.anim.anim_publish_out)
    }

    /**
     * The presenter's success path: it closes the progress dialog, reports success and closes the
     * screen.
     */
    override fun hideLoading() {
        dialogManager.dismissDialog()
        toast(getString(R.string.publish_success))
        finish()
    }

    /**
     * Closes the progress dialog and shows msg, leaving the screen open so the user can retry.
     */
    override fun showToast2(msg: String) {
        dialogManager.dismissDialog()
        toast(msg)
    }

    /**
     * Inserts a mention chosen in the picker at the cursor and records its uid under the inserted
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAitUserEvent(aitUserEvent: AitUserEvent) {
        val name = "@" + aitUserEvent.userInfo.realNick + ""
        atUserMap[name] = aitUserEvent.userInfo.uid
        val selectionStart: Int = binding.contentEdit.selectionStart
        // selectionStart can be -1 when the editor has no cursor, so the insert falls back to the
        // start.
        val start = selectionStart.coerceAtLeast(0)
        val span = SpannableString(name)
        // Exclusive at both ends, so text typed right beside the mention does not join the span.
        span.setSpan(UserClickSpan(aitUserEvent.userInfo.uid, -16776961, false), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.contentEdit.text.insert(start, span)
    }

    /**
     * A topic chosen on the topic square becomes removable and, when isCpTopic() is true, opens
     * the mention picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedTopicEvent(selectedTopicEvent: SelectedTopicEvent) {
        setTopic(selectedTopicEvent.topic, true, false)
    }
}
