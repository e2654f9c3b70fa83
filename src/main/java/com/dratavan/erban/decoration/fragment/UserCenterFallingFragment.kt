/*
 * Lists user-center falling decorations in a three-column grid for the user whose uid is passed
 * in. newInstance packs the uid into the arguments and onInitArguments reads it back. initiate
 * then builds the grid, wires two click paths and asks the presenter to load; the results arrive
 * through showDressList. Tapping a cell opens a store preview that also receives the uid. Tapping
 * the cell's iv_preview child opens a plain preview built only from the dress's Android picture.
 */
package com.dratavan.erban.decoration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentStoreItemTabBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.decoration.adapter.UserCenterFallingAdapter
import com.dratavan.erban.decoration.dialog.StoreUserCenterFallingPreviewDialog
import com.dratavan.erban.decoration.dialog.UserCenterFallingPreviewDialog
import com.dratavan.erban.decoration.presenter.UserCenterFallingPresenter
import com.dratavan.xchat_android_core.decoration.bean.BaseDress
import dress.IDressListView
import app.ui.adapter.BaseItemClickListener
import contract.FragmentContract

/**
 * 个人中心下坠
 *
 */
@CreatePresenter(UserCenterFallingPresenter::class)
class UserCenterFallingFragment : BaseMvpFragment<IDressListView, UserCenterFallingPresenter>(), IDressListView, FragmentContract {
    companion object {
        @JvmStatic
        fun newInstance(uid: Long): UserCenterFallingFragment {
            val bundle = Bundle()
            // This key must match the one read back in onInitArguments.
            bundle.putLong("uid", uid)
            val fragment = UserCenterFallingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentStoreItemTabBinding
    private val adapter = UserCenterFallingAdapter()
    private var uid: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoreItemTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onInitArguments(bundle: Bundle?) {
        // With no arguments the uid stays 0, and a bundle that lacks the key also yields 0 from
        // getLong.
        uid = bundle?.getLong("uid") ?: 0L
    }

    override fun getTitle(): String {
        return AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_aabaef060da55a6705ce0ccf16f9b27d)
    }

    override fun initiate() {
        val layoutManager = GridLayoutManager(context, 3)
        // Same span rule as above: view types 0 and -1 fill the whole row of three, and every
        // other type takes one cell.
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

        // Registering this id is what lets taps on iv_preview reach the child click listener set
        // below.
        adapter.addChildClickViewIds(R.id.iv_preview)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        adapter.setOnItemClickListener(object : BaseItemClickListener() {
            override fun onValidItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val dress = adapter.data[position] as BaseDress
                StoreUserCenterFallingPreviewDialog(mContext, dress, uid).show()
            }
        })
        binding.recyclerStoreItemTab.adapter = adapter
        mvpPresenter.loadData()
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter parameter shadows the field, so this.adapter is used to read the fragment's
        // own list. Nothing opens when picAndroid is null.
        val dress = this.adapter.data[position] as BaseDress
        dress.picAndroid?.let {
            UserCenterFallingPreviewDialog(mContext, it).show()
        }
    }

    override fun showDressList(data: List<MultiItemEntity>) {
        adapter.setList(data)
    }
}
