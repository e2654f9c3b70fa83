/*
 * Lists chat backgrounds in a three-column grid and opens a preview dialog for the tapped one.
 * initiate sets up the grid, attaches the click handler and the adapter, then calls the
 * presenter's loadData. The presenter answers through showDressList, which replaces the adapter's
 * whole list. The binding is a lateinit field, so onCreateView must assign it before initiate uses
 * it.
 */
package com.dratavan.erban.decoration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentStoreItemTabBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.decoration.adapter.ChatBackgroundAdapter
import com.dratavan.erban.decoration.dialog.StoreChatBackgroundPreviewDialog
import com.dratavan.erban.decoration.presenter.ChatBackgroundPresenter
import com.dratavan.xchat_android_core.decoration.bean.BaseDress
import dress.IDressListView
import app.ui.adapter.BaseItemClickListener
import contract.FragmentContract

/**
 * 聊天背景
 *
 */
@CreatePresenter(ChatBackgroundPresenter::class)
class ChatBackgroundFragment : BaseMvpFragment<IDressListView, ChatBackgroundPresenter>(), IDressListView, FragmentContract {
    private lateinit var binding: FragmentStoreItemTabBinding
    private val adapter = ChatBackgroundAdapter()
    override fun getTitle(): String {
        return AppContextHolder.context.getString(R.string.md5_4e8c75e6d0d0beef3994c687f308d3a6)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoreItemTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initiate() {
        val layoutManager = GridLayoutManager(context, 3)
        // Items with view type 0 or -1 stretch across all three columns, so each sits on a row of
        // its own. Every other type takes one cell, which puts three items on each row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    0 -> layoutManager.spanCount
                    -1 -> layoutManager.spanCount
                    else -> 1
                }
            }
        }
        binding.recyclerStoreItemTab.layoutManager = layoutManager
        adapter.setOnItemClickListener(object : BaseItemClickListener() {
            override fun onValidItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val dress = adapter.data[position] as BaseDress
                StoreChatBackgroundPreviewDialog(mContext, dress).show()
            }
        })
        // The adapter is attached before data is requested, so the list passed to showDressList
        // lands in an adapter that is already bound to the grid.
        binding.recyclerStoreItemTab.adapter = adapter
        mvpPresenter.loadData()
    }

    override fun showDressList(data: List<MultiItemEntity>) {
        // setList replaces the current contents instead of appending, so a repeated load does not
        // duplicate entries.
        adapter.setList(data)
    }
}
