/*
 * Shows composite search results in a vertical list and passes the raw result on to neighbouring
 * views. A keyword arrives through compositeSearch: if the view is not yet created it is only
 * stored, and initiate searches it later; otherwise the presenter is asked at once. The presenter
 * answers in two steps. The grouped items go to the adapter. The whole result goes to every other
 * SearchView fragment in the same fragment manager, and to the parent fragment if that is a
 * SearchView.
 */
package com.dratavan.erban.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.entity.ItemGroup
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.search.adapter.CompositeSearchAdapter
import com.dratavan.erban.search.presenter.SearchPresenter
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult
import contract.FragmentContract
import search.view.SearchView

@CreatePresenter(SearchPresenter::class)
class CompositeSearchResultFragment : BaseMvpFragment<SearchView, SearchPresenter>(), SearchView, FragmentContract {
    private val adapter = CompositeSearchAdapter()
    private lateinit var recyclerView: RecyclerView
    /** The keyword handed over before the pager created this page: searched once its view exists. */
    private var keyword: String? = null

    override fun initiate() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = this.adapter
        // The empty view is inflated without a parent and carries the no-result tip text in place
        // of the layout's default.
        this.adapter.setEmptyView(layoutInflater.inflate(R.layout.fragment_no_data_large_iv, null).let {
            val text = it.findViewById<View>(R.id.no_data_text) as TextView
            text.text = getString(R.string.tips_search_result_no_data)
            it
        })
        // Searches a keyword that compositeSearch stored before the view existed, so a keyword
        // given early still gets searched once the list is set up.
        keyword?.let { mvpPresenter.compositeSearch(it) }
    }

    override fun getTitle(): String {
        return AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_88e7de9fe51dafa4c34996adf25f0373)
    }

    /**
     * The whole page is a bare RecyclerView, kept in recyclerView so initiate can give it a layout
     * manager and adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = RecyclerView(inflater.context).also {
        this.recyclerView = it
    }

    override fun onError(message: String?) {
        // ignore
    }

    fun compositeSearch(key: String) {
        keyword = key
        // Without a view only the keyword is kept, and initiate picks it up.
        if (view != null) mvpPresenter.compositeSearch(key)
    }

    override fun showSearchResultItems(items: MutableList<ItemGroup<*>>) {
        adapter.setList(items)
    }

    override fun showCompositeResult(dataInfo: CompositeSearchResult?) {
        // The result is passed to sibling fragments that are SearchViews, skipping this one, so
        // other pages receive the same result.
        val fragments = parentFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != this && fragment is SearchView) {
                (fragment as SearchView).showCompositeResult(dataInfo)
            }
        }
        val parent = parentFragment
        if (parent is SearchView) {
            parent.showCompositeResult(dataInfo)
        }
    }
}
