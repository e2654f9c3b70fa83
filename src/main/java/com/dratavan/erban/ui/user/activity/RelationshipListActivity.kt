/*
 * Shows a scrolling list of one user's relationships, for the uid passed in the launching intent
 * or the signed-in user when none is given, and reloads it on pull-to-refresh. The companion's
 * start puts "uid" and "nick" extras that onCreate reads back under the same keys, and the nick
 * fills a formatted title. loadData subscribes to RelationshipModel's list, gives the result to
 * the adapter and clears the refresh indicator when the load ends. Tapping an avatar opens that
 * user's profile, and tapping elsewhere on a row opens a details web page. The nested Adapter
 * binds each Relationship's name, gender icon, avatar, headwear, level badge and backgrounds.
 */
package com.dratavan.erban.ui.user.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityRelationshipListBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship
import com.dratavan.xchat_android_core.user.UserNickHelper
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.StringTruncator

import app.relationship.icon.RelationshipIconChain

class RelationshipListActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityRelationshipListBinding
    private lateinit var mAdapter: Adapter
    private var uid: Long = 0
    private var nick: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelationshipListBinding.inflate(layoutInflater)
        // Without a "uid" extra, the list belongs to AuthModel's current user; the field's initial
        // 0 only holds until this line.
        uid = intent.getLongExtra("uid", AuthModel.get().currentUid)
        // getStringExtra gives null when the extra is absent, so nick falls back to an empty
        // string.
        nick = intent.getStringExtra("nick") ?: ""
        setContentView(binding.root)

        // The nick is resolved by UserNickHelper from nick and uid, cut by StringTruncator with a
        // limit of 8, then put into the format resource.
        val title = String.format(
            AppContextHolder.context.getString(R.string.md5_82c1c676c44fdf773827af3849af4845),
            StringTruncator.truncate(
                UserNickHelper.getNick(
                    nick, uid
                ), 8
            )
        )
        initTitleBar(title)
        binding.titleBar.addAction(object : TitleBar.ImageAction(R.drawable.ic_relationship_rule, R.string.live_notice_rules) {
            override fun performAction(view: View?) {
                CommonWebViewActivity.start(this@RelationshipListActivity, UriProvider.getRelationshipRule(6))
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = Adapter()
        // Registering iv_avatar as a child-click view sends avatar taps to the child listener
        // below, not the row listener.
        mAdapter.addChildClickViewIds(R.id.iv_avatar)
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as Relationship
            ActivityNavigator.startUserCenter(this, data.relationUid)
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as Relationship
            // The details URL uses the page owner's uid, not the row's relationUid, together with
            // the row's relationId and relationType.
            CommonWebViewActivity.start(
                this, UriProvider.getRelationshipDetails(uid, data.relationId, data.relationType)
            )
        }
        binding.recyclerView.adapter = mAdapter
        binding.refreshLayout.setOnRefreshListener(this)

        loadData()
    }

    /**
     * The Disposable returned by subscribe is not stored, which this suppression allows.
     */
    @SuppressLint("CheckResult")
    private fun loadData() {
        RelationshipModel.getInstance().loadRelationshipList(uid)
            .doFinally { binding.refreshLayout.isRefreshing = false }
            .subscribe({ data -> mAdapter.setList(data) }, { throwable -> toast(throwable.message) })
    }

    override fun onRefresh() {
        // SwipeRefreshLayout calls this on a pull; the indicator is set on here and cleared in
        // loadData's doFinally.
        loadData()
        binding.refreshLayout.isRefreshing = true
    }

    class Adapter : BaseRecyclerViewAdapter<Relationship>(R.layout.item_relationship_large) {
        override fun convert(holder: BaseViewHolder, item: Relationship) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            tvName.text = item.relationNick
            // Only gender 1 shows the male icon at the end; any other value shows the female icon.
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, if (item.relationGender == 1) R.drawable.ic_male else R.drawable.ic_female, 0
            )
            ImageLoadUtils.loadAvatarByType(item.relationAvatar, holder.getView<ImageView>(R.id.iv_avatar))
            NobleUtil.loadHeadWear(item.headwear, holder.getView<ImageView>(R.id.iv_wear))
            // "%02d" pads to two digits, so level 5 shows as "LV.05 " with a trailing space; 100
            // or more prints in full.
            holder.setText(R.id.tv_level, String.format("LV.%02d ", item.relationLevel))
            // Types 4 and 5 share one badge, and type 7 also checks for gender 2. Any other type,
            // such as 6, only logs an error and sets no badge background.
            when (item.relationType) {
                1 ->
                    holder.setBackgroundResource(R.id.tv_level, R.drawable.bg_relationship_level_couple)

                2 ->
                    holder.setBackgroundResource(R.id.tv_level, R.drawable.bg_relationship_level_bromance)

                3 ->
                    holder.setBackgroundResource(R.id.tv_level, R.drawable.bg_relationship_level_bestie)

                4, 5 ->
                    holder.setBackgroundResource(R.id.tv_level, R.drawable.bg_relationship_level_teacher_student)

                7 ->
                    holder.setBackgroundResource(
                        R.id.tv_level,
                        if (item.relationGender == 2) R.drawable.bg_relationship_level_confidant_female else R.drawable.bg_relationship_level_confidant_male
                    )

                else -> Log.e(TAG, "convert: unknown type")
            }
            // The row root gets its background from RelationshipIconChain's large icon for this
            // item.
            holder.setBackgroundResource(R.id.root, RelationshipIconChain().getLargeIcon(item))
        }
    }

    companion object {
        var TAG: String = RelationshipListActivity::class.java.simpleName
            private set

        @JvmStatic
        fun start(context: Context, uid: Long, nick: String) {
            val intent = Intent(context, RelationshipListActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("nick", nick)
            context.startActivity(intent)
        }
    }
}
