/*
 * Hosts three tabs (friends, attentions, fans) from which the user picks a recipient for a car,
 * headwear or dress gift. Each start method puts a key_type code (1 car, 2 headwear, 9 dress) and
 * the matching Serializable item into the Intent. init reads these back and builds the title bar,
 * the search action, the pager and the tab navigator. A child fragment calls sendDecoration with
 * the chosen uid and nick, which builds DecorationPurchaseHelper options for the stored item and
 * shows its dialog. A result with request code 200 and RESULT_OK is passed back to the caller and
 * closes the screen.
 */
package com.dratavan.erban.ui.user.decorationsend;

import app.indicator.MagicIndicatorBinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.decoration.purchase.DecorationPurchaseHelper;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.common.ViewPagerAdapter;
import com.dratavan.erban.decoration.widgets.TabNavigatorAdapter;
import com.dratavan.erban.search.SearchActivity;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;

import navigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择好友赠送座驾、头饰或装扮
 */
public class DecorationSendActivity extends BaseActivity implements TabNavigatorAdapter.TabClickListener{

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.view_indicator)
    MagicIndicator viewIndicator;

    private CarInfo carInfo;

    private HeadWearInfo headWearInfo;

    private BaseDress dress;

    /**
     * Selects the item in use: 1 uses carInfo, 2 uses headWearInfo and 9 uses dress; the other two
     * fields stay null because their extras are absent.
     */
    private int keyType;

    /**
     * Read from the application context when the activity instance is built, in pager order, and
     * passed to ViewPagerAdapter as page titles.
     */
    private String[] tabTitles = new String[]{
            AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_59d29a3663b5647d4bc339fd3fa195aa),
            AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4c0a3ab48ef1af7edb8e77496363d457),
            AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_1c173c837882e4a435755601517b93c6)
    };

    /**
     * The order must match tabTitles and the TabInfo list in init, because onTabClick maps a tab
     * position straight to a pager index.
     */
    private List<Fragment> createFragments(){
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DSFriendListFragment.newInstance());
        fragments.add(DSAttentionFragment.newInstance());
        fragments.add(DSFansListFragment.newInstance());
        return fragments;
    }

    /**
     * HeadWearInfo is checked first and CarInfo second; any other type, including null, throws
     * AndroidRuntimeException.
     */
    public static void startDecorationSend(Context context, BaseDecoration decoration){
        if(decoration instanceof HeadWearInfo){
            startWithHeadWear(context,(HeadWearInfo) decoration);
        }else if(decoration instanceof CarInfo){
            startWithCar(context,(CarInfo) decoration);
        }else{
            throw new AndroidRuntimeException("There is no this decoration type.");
        }
    }

    public static void startWithDress(Context context, BaseDress dress) {
        Intent intent = new Intent(context, DecorationSendActivity.class);
        // This key code must match the set accepted by init and the switch cases in performAction
        // and sendDecoration.
        intent.putExtra("key_type",9);
        intent.putExtra("dressInfo",dress);
        context.startActivity(intent);
    }

    public static void startWithCar(Context context,CarInfo carInfo){
        Intent intent=new Intent(context, DecorationSendActivity.class);
        intent.putExtra("key_type",1);
        intent.putExtra("carInfo",carInfo);
        context.startActivity(intent);
    }

    public static void startWithHeadWear(Context context,HeadWearInfo headWearInfo){
        Intent intent=new Intent(context, DecorationSendActivity.class);
        intent.putExtra("key_type",2);
        intent.putExtra("wearInfo",headWearInfo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_send);
        init();
    }

    public void init(){
        // A missing key_type falls back to 1, the car flow.
        keyType = getIntent().getIntExtra("key_type",1);
        // finish() only schedules closing and does not return from init, so the setup below still
        // runs for an unknown code.
        if(keyType!=1&&keyType!=2&&keyType!=9){
            finish();
        }
        // Each cast reads one extra; for the current key_type the two unrelated extras are absent
        // and yield null.
        carInfo= (CarInfo) getIntent().getSerializableExtra("carInfo");
        headWearInfo= (HeadWearInfo) getIntent().getSerializableExtra("wearInfo");
        dress = (BaseDress) getIntent().getSerializableExtra("dressInfo");
        initTitleBar(getString(R.string.title_select_friend));



        titleBar.addAction(new TitleBar.Action() {
            @Override
            public int getDrawable() {
                return R.drawable.ic_home_main_search;
            }

            @Override
            public String getText() {
                return null;
            }

            @Override
            public void performAction(View view) {
                // Car search receives carInfo, headwear search receives a null car plus
                // headWearInfo, and the dress code 9 does nothing.
                switch (keyType){
                    case 1:
                        SearchActivity.startWithCar(DecorationSendActivity.this,carInfo);
                        break;
                    case 2:
                        SearchActivity.startWithCarAndWear(DecorationSendActivity.this,null,headWearInfo);
                        break;
                    case 9:
                        break;
                }
            }
        });


        // With three pages, a limit of 3 keeps every fragment created, so switching tabs does not
        // rebuild the lists.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),createFragments(),tabTitles));

        //获取栏目
        List<TabInfo> tabItems = new ArrayList<>(2);
        tabItems.add(new TabInfo(1, getString(R.string.tab_title_friends)));
        tabItems.add(new TabInfo(2, getString(R.string.tab_title_attentions)));
        tabItems.add(new TabInfo(3,getString(R.string.tab_title_fans)));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(this,tabItems,0);
        adapter.setTabClickListener(this);
        commonNavigator.setAdapter(adapter);
        viewIndicator.setNavigator(commonNavigator);
        // The binder keeps the indicator in step with pager swipes, while tab taps come back
        // through onTabClick.
        MagicIndicatorBinder.bind(viewIndicator,viewpager);
    }

    @Override
    protected int getStatusBarType() {
        return 4;
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    /**
     * The purchase type passed depends on keyType: car uses 4, headwear 3 and dress 6. Nothing is
     * shown if the item for the current keyType is null or if keyType matches none of the cases.
     */
    public void sendDecoration(long targetUid,String nick){
        DecorationPurchaseHelper.Options options = null;
        switch (keyType){
            case 1:
                if(carInfo!=null) {
                    options = new DecorationPurchaseHelper
                            .OptionsBuilder()
                            .setType(4)
                            .setNick(nick)
                            .setDecoration(carInfo)
                            .setTargetUid(targetUid).getOptions();
                    new DecorationPurchaseHelper(context, getDialogManager(), options).show();
                }
                break;
            case 2:
                if(headWearInfo!=null){
                    options = new DecorationPurchaseHelper
                            .OptionsBuilder()
                            .setType(3)
                            .setNick(nick)
                            .setDecoration(headWearInfo)
                            .setTargetUid(targetUid)
                            .getOptions();
                    new DecorationPurchaseHelper(context, getDialogManager(), options).show();
                }
                break;
            case 9:
                if(dress==null) return;
                // The dress is copied into a plain BaseDecoration (id, price, name, valid days,
                // with gold sale set to true) so the purchase helper receives the same kind of
                // object as in the other cases.
                BaseDecoration commodity=new BaseDecoration();
                commodity.setDecorationId(dress.getId());
                commodity.setPrice(dress.getPrice());
                commodity.setName(dress.getProdName());
                commodity.setDays(dress.getValidDays());
                commodity.setGoldSale(true);

                options = new DecorationPurchaseHelper
                        .OptionsBuilder()
                        .setType(6)
                        .setNick(nick)
                        .setDecoration(commodity) //设置对应的装饰
                        .setTargetUid(targetUid).getOptions();

                new DecorationPurchaseHelper(context, getDialogManager(), options).show();
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求码200成功返回时，回传结果并关闭页面
        if(requestCode==200&&resultCode==RESULT_OK){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    @Override
    public void onTabClick(int position) {
        // The tab position is used directly as the pager index, which relies on both lists having
        // the same order.
        viewpager.setCurrentItem(position);
    }

}
