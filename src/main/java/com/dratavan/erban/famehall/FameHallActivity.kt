/*
 * Screen that shows a vertical list backed by FameInfoAdapter. onCreate inflates the view binding,
 * sets it as the content view, then calls initView to set up the RecyclerView. The binding is
 * lateinit, so initView must run only after inflation.
 */
package com.dratavan.erban.famehall

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.databinding.ActivityFameHallBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.famehall.presenter.FameHallPresenter
import mvp.MvpView

class FameHallActivity : BaseMvpActivity<MvpView, FameHallPresenter>() {
    private lateinit var binding: ActivityFameHallBinding

    /**
     * Created on first access, which happens inside initView.
     */
    private val fameInfoAdapter: FameInfoAdapter by lazy { FameInfoAdapter() }

    private fun initView(){
        binding.fameInfoList.apply {
            val layoutManager = LinearLayoutManager(this@FameHallActivity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            setLayoutManager(layoutManager)
            adapter = fameInfoAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFameHallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

}
