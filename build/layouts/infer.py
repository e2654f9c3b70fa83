"""View types for binding fields that have no class yet, from what the callers do with them."""
import re

W = 'android.widget.'
RULES = [
    # (members/contexts that decide, type); first match wins
    ({'addTextChangedListener', 'setSelection', 'imeOptions', 'inputType'}, W + 'EditText'),
    ({'startFlipping', 'stopFlipping'}, W + 'AdapterViewFlipper'),
    ({'registerOnPageChangeCallback'}, 'androidx.viewpager2.widget.ViewPager2'),
    ({'addOnPageChangeListener', 'setCurrentItem', 'currentItem', 'offscreenPageLimit', 'arg:binding.tabLayout.setViewPager'},
     'androidx.viewpager.widget.ViewPager'),
    ({'setTabData'}, 'com.flyco.tablayout.CommonTabLayout'),
    ({'setViewPager', 'getTitleView'}, 'com.flyco.tablayout.SlidingTabLayout'),
    ({'clearCheck', 'checkedRadioButtonId', 'check'}, W + 'RadioGroup'),
    ({'setReferencedIds', 'referencedIds'}, 'androidx.constraintlayout.widget.Group'),
    ({'startPlay', 'setAnimListener', 'loadAndPlay'}, 'com.tencent.qgame.animplayer.AnimView'),
    ({'finishRefresh', 'finishLoadMore', 'setOnRefreshListener', 'setOnLoadMoreListener', 'E', 'F', 'J', 'H', 'I'},
     'com.scwang.smart.refresh.layout.SmartRefreshLayout'),
    ({'loadUrl', 'getSettings', 'settings', 'addJavascriptInterface', 'setWebViewClient', 'setWebChromeClient'},
     'android.webkit.WebView'),
    ({'setBase', 'setFormat', 'setOnChronometerTickListener'}, W + 'Chronometer'),
    ({'adapter', 'setAdapter', 'layoutManager', 'setLayoutManager', 'addOnScrollListener', 'addItemDecoration',
      'scrollToPosition', 'setNestedScrollingEnabled', 'arg:.attachToRecyclerView', 'smoothScrollToPosition'},
     'androidx.recyclerview.widget.RecyclerView'),
    ({'isOn', 'setOn', 'setOnSwitchStateChangeListener'}, 'com.dratavan.xchat_android_library.widget.IOSSwitchView'),
    ({'isChecked', 'setChecked', 'setOnCheckedChangeListener'}, W + 'CheckBox'),
    ({'setImageResource', 'setImageDrawable', 'setImageBitmap', 'scaleType'}, W + 'ImageView'),
    ({'text', 'setText', 'getText', 'setTextColor', 'setTextSize', 'paint', 'arg:SpanUtils.with', 'textSize'},
     W + 'TextView'),
]


def infer(ctxs):
    s = set(ctxs)
    for keys, typ in RULES:
        if s & keys:
            return typ
    for c in s:
        if c.startswith('arg:') and re.search(r'(?i)(image|load|avatar|glide|into)', c):
            return W + 'ImageView'
    return 'android.view.View'
