/*
 * Hosts the topic square: it sets up a titled layout and, on creation, places a TopicListFragment
 * in the container.
 */
package com.bralavan.melrevik.moments.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityTopicListBinding
import com.dratavan.erban.base.BaseActivity

class TopicListActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TopicListActivity::class.java))
        }
    }

    private val binding: ActivityTopicListBinding by lazy {
        ActivityTopicListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTitleBar(getString(R.string.topic_square))
        // replace keeps a single list fragment in the container after the activity is recreated.
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        supportFragmentManager.beginTransaction().replace(carbon.R.id.container, TopicListFragment.newInstance(2, 0, true)).commitAllowingStateLoss()
    }
}
