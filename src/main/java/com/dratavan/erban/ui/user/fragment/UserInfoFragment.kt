/*
 * Shows a user's profile as one list of rows of different item types in giftAdapter. showUserInfo
 * empties the list, adds a name row and a description row, and asks the presenter to load more
 * data. onUserCenterData appends the relationship, medal and gift rows, and queues gift-wall
 * entries from index 12 on in pendingGiftBatches. The queue is drained one batch at a time as type
 * 28 rows, either by tapping the type 1 row or by scrolling to the end. EventBus events of type
 * HonorProgressParams open the medal dialog while the view exists.
 */
package com.dratavan.erban.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentUserInfoBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.medal.dialog.MedalAchievementDialog
import com.dratavan.erban.ui.user.adapter.UserGiftAdapter
import com.dratavan.erban.ui.user.presenter.UserInfoPresenter
import com.dratavan.xchat_android_core.bean.UserInfoItem
import com.dratavan.xchat_android_core.user.bean.GiftWallItemInfo
import com.dratavan.xchat_android_core.user.bean.UserCenterData
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig

import honor.HonorProgressParams

import contract.FragmentContract

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import userinfo.UserInfoView

@CreatePresenter(UserInfoPresenter::class)
class UserInfoFragment : BaseMvpFragment<UserInfoView, UserInfoPresenter>(), UserInfoView, FragmentContract {

    private var uid: Long = 0
    private val giftAdapter = UserGiftAdapter()
    private lateinit var medalAchievementDialog: MedalAchievementDialog
    private lateinit var binding: FragmentUserInfoBinding
    private var userInfo: UserInfo? = null
    // 待分批显示的礼物
    private var pendingGiftBatches: MutableList<List<GiftWallItemInfo>> = mutableListOf()
    // 记录页面启动耗时
    private var elapsedMillis = System.currentTimeMillis()
    /**
     * This holds the construction time. showUserInfo subtracts it from the current time, and the
     * difference is passed on to loadUserData.
     */
    private val startMillis = elapsedMillis

    override fun getTitle(): CharSequence {
        return BasicConfig.INSTANCE.getString(R.string.info)
    }

    /**
     * Cuts the list into consecutive slices of batchSize, with a shorter last slice. Null or empty
     * input gives an empty list. For 130 items and a size of 60, the slices are 0 to 60 and 60 to
     * 120. Then to would be 180, which is above 130, so size becomes 10 and the last slice is 120
     * to 130.
     */
    private fun splitIntoBatches(list: List<GiftWallItemInfo>?, batchSize: Int): MutableList<List<GiftWallItemInfo>> {
        val batches = mutableListOf<List<GiftWallItemInfo>>()
        if (list.isNullOrEmpty()) return batches

        var size = batchSize
        val total = list.size
        var from = 0
        while (from < list.size) {
            val to = from + size
            if (to > total) {
                size = total - from
            }
            val batch = list.subList(from, from + size)
            batches.add(batch)
            from += size
        }
        return batches
    }

    override fun initiate() {
        medalAchievementDialog = MedalAchievementDialog(mContext, uid)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@UserInfoFragment.context)
            isFocusableInTouchMode = false
            requestFocus()
            adapter = giftAdapter
        }
        giftAdapter.setUserId(uid)
        // This registration pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this)

        // Only a type 1 row reacts. It is removed, and the first waiting batch, if any, is
        // appended as a type 28 row and dropped from the queue.
        giftAdapter.setOnItemClickListener { _, _, position ->
            val data = giftAdapter.data[position]
            if (data != null && data.itemType == 1) {
                giftAdapter.removeAt(position)
                if (pendingGiftBatches.size > 0) {
                    val userCenterData = UserCenterData()
                    userCenterData.cacheGiftList = pendingGiftBatches[0]
                    val userInfoItem = UserInfoItem<UserCenterData>(28, userCenterData)
                    giftAdapter.addData(userInfoItem)
                    pendingGiftBatches.removeAt(0)
                }
            }
        }

        // 添加滚动监听,如果继续滑动,自动加载下一批数据
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This runs only once scrolling has stopped and batches remain. Each time the user
                // settles at the end of the list, one more batch is appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingGiftBatches.isNotEmpty()) {
                    // 检查是否有数据
                    if (giftAdapter.data.isEmpty()) return
                    val itemType = (giftAdapter.data[giftAdapter.data.size-1] as UserInfoItem<*>).itemType
                    // The last row must be of type 28 and must be a UserInfoItem for the cast. In
                    // the code here, the first type 28 row comes from the type 1 click, so
                    // scrolling continues loading only after that.
                    if(itemType!=28)return
                    // 获取最后一个可见position
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // 如果滚动到最后,那么就继续加载下一批数据
                    if (lastVisiblePosition == giftAdapter.data.size-1) {
                        val userCenterData = UserCenterData()
                        userCenterData.cacheGiftList = pendingGiftBatches[0]
                        val userInfoItem = UserInfoItem<UserCenterData>(28, userCenterData)
                        giftAdapter.addData(userInfoItem)
                        pendingGiftBatches.removeAt(0)
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onUserCenterData(userCenterData: UserCenterData) {
        // Drops batches left from an earlier response so that they are not appended along with
        // these rows.
        pendingGiftBatches.clear()

        // 标签和关系
        if (!CollectionUtils.isEmpty(userCenterData.listRelationship)) {
            val userInfoItem = UserInfoItem<UserCenterData>(26, userCenterData)
            giftAdapter.addData(userInfoItem)
        }
        // 勋章
        if (userCenterData.medalWall != null && !CollectionUtils.isEmpty(userCenterData.medalWall?.records)) {
            val userInfoItem = UserInfoItem<UserCenterData>(27, userCenterData)
            giftAdapter.addData(userInfoItem)
        }
        // 礼物
        if (userCenterData.giftWallInfo != null && !CollectionUtils.isEmpty(userCenterData.giftWallInfo?.lightWalls)) {
            val userInfoItem = UserInfoItem<UserCenterData>(2, userCenterData)
            giftAdapter.addData(userInfoItem)

            // 如果更多礼物的话,就分批显示,超过120条时每批60条
            if (userCenterData.cacheGiftList.isNotEmpty() && userCenterData.giftWallInfo!!.lightWalls!!.size > 12) {
                val userInfoItem = UserInfoItem<UserCenterData>(1, userCenterData)
                giftAdapter.addData(userInfoItem)
                // 更新缓存的礼物列表（第12条之后的数据）
                val remainedListItem = userCenterData.giftWallInfo!!.lightWalls!!.subList(12, userCenterData.giftWallInfo!!.lightWalls!!.size)
                if(remainedListItem.size<120){
                    pendingGiftBatches.add(remainedListItem)
                }else{
                    // This replaces the queue instead of adding to it. The queue was emptied at
                    // the start of this method, so nothing is lost.
                    pendingGiftBatches = splitIntoBatches(remainedListItem, 60)
                }

            }
        }
    }

    fun showUserInfo(userInfo: UserInfo?) {
        // A null userInfo does nothing, and so does a call after the view is destroyed. Otherwise
        // the list is cleared and rebuilt, and the rows added later by onUserCenterData follow
        // these.
        userInfo?.let { it ->
            if(isDestroyView)return
            // 页面启动耗时
            elapsedMillis = System.currentTimeMillis() - startMillis
            // 保存下用户信息
            this.userInfo = it
            uid = it.uid
            giftAdapter.setUserId(uid)

            giftAdapter.setUserInfo(it)
            giftAdapter.setList(null)

            var userInfoItem: UserInfoItem<UserCenterData?>
            // One UserCenterData instance backs both the type 25 and type 11 rows, so both rows
            // see sociatyName and desc.
            val userCenterData = UserCenterData()
            // 公会名称
            val sociatyName = it.sociatyName
            if (sociatyName != null && sociatyName.isNotEmpty()) {
                userInfoItem = UserInfoItem(25)
                userCenterData.sociatyName = sociatyName
                userInfoItem.data = userCenterData
                giftAdapter.addData(userInfoItem)
            }

            // 用户签名
            userInfoItem = UserInfoItem(11)
            userCenterData.desc = it.userDesc
            userInfoItem.data = userCenterData
            giftAdapter.addData(userInfoItem)

            mvpPresenter?.loadUserData(uid,elapsedMillis)
        }
    }

    override fun showToast(text: String?) {
        ToastUtils.show(text)
    }

    override fun onDestroyView() {
        // A dialog that is still showing is dismissed so that it is not left open once the view is
        // gone.
        if (medalAchievementDialog.isShowing) {
            medalAchievementDialog.dismiss()
        }
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onInitArguments(bundle: Bundle) {
        super.onInitArguments(bundle)
        // this code are send uid
        uid = bundle.getLong("uid", 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImPushMsgPmLimitTimeEvent(event: HonorProgressParams) {
        // The single dialog instance is reused: it is closed if open, reloaded with the event's
        // honorId and isShowProgress, and shown again.
        if (medalAchievementDialog.isShowing) {
            medalAchievementDialog.dismiss()
        }
        medalAchievementDialog.loadMedal(event.honorId, event.isShowProgress)
        medalAchievementDialog.show()
    }

    companion object FragmentFactory {
        /**
         * Stores uid under the same "uid" key that onInitArguments reads. A missing key gives 0
         * there.
         */
        fun newInstance(uid: Long): UserInfoFragment {
            val args = Bundle()
            args.putLong("uid", uid)
            val fragment = UserInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
