/*
 * Shows a user's photos in a full-screen swipeable pager and lets the viewer close it or save the
 * photo currently on screen. launch packs the start index, the photo list and a uid into Intent
 * extras, and onCreate binds the views before initData reads the index and list back into the
 * Banner. A page-change listener keeps position equal to the visible page, and onViewClicked
 * relies on that index. Saving loads the photo as a bitmap, writes it as a JPEG on a computation
 * thread, and reports the outcome with a toast on the main thread. The subscription is disposed
 * when the activity is destroyed.
 */
package com.dratavan.erban.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.user.adapter.UserPhotoAdapter;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.erban.utils.FilePathUtils;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.utils.BitmapUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.TimeUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import screen.ScreenUtils;
import app.banner.EmptyPageChangeListener;
import scheduler.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class ShowPhotoActivity extends BaseActivity
{
    @BindView(com.solnobex.android.asmr.R.id.banner)
    Banner<UserPhoto, UserPhotoAdapter> banner;
    @BindView(com.solnobex.android.asmr.R.id.iv_exit)
    ImageView mIvExit;
    @BindView(com.solnobex.android.asmr.R.id.tv_save_picture)
    TextView  mTvSavePicture;
    private ArrayList<UserPhoto> photoList;
    private int                  position;

    /**
     * The list travels as a Serializable extra, so initData has to read it back with
     * getSerializableExtra and a cast.
     */
    public static void launch(Context context, int position, ArrayList<UserPhoto> userPhotoList, long uid)
    {
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("photoList", userPhotoList);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private void initData()
    {
        // If the extra is missing, position falls back to 1. photoList is null when no list was
        // passed, and onViewClicked checks for that.
        position = getIntent().getIntExtra("position", 1);
        photoList = (ArrayList<UserPhoto>) getIntent().getSerializableExtra("photoList");
        // Registering the activity as a lifecycle observer ties the banner to the activity's
        // lifecycle. The initial item is set without animation, so the first page does not slide
        // in.
        banner.setAdapter(new UserPhotoAdapter(photoList))
                .setCurrentItem(position + 1, false)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this))
                .addOnPageChangeListener(new EmptyPageChangeListener()
                {
                    @Override
                    public void onPageSelected(int position)
                    {
                        // This keeps the field in sync with the swiped-to page, so the save button
                        // indexes photoList with the page the banner reports.
                        ShowPhotoActivity.this.position = position;
                    }
                })
                .setOnBannerListener((data, position) -> onBannerClick((UserPhoto) data, position))
        ;
    }

    /**
     * Tapping any photo closes the viewer. The clicked item and its index are not used.
     */
    private void onBannerClick(UserPhoto data, int position)
    {
        finish();
    }

    @Override
    protected int getStatusBarType()
    {
        return 2;
    }

    @Override
    protected int getStatusBarColorRes()
    {
        return com.solnobex.android.asmr.R.color.black;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_show_photo);
        // Binding must come before initData, because initData dereferences the banner field that
        // ButterKnife fills in.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({ com.solnobex.android.asmr.R.id.iv_exit, com.solnobex.android.asmr.R.id.tv_save_picture })
    public void onViewClicked(View view)
    {
        // These guards run before the view id is checked, so they apply to the exit button as well
        // as the save button.
        if(CollectionUtils.isEmpty(photoList)){
            return;
        }

        // This stops an index past the end of the list from reaching photoList.get.
        if (position >= photoList.size()) {
            return;
        }

        UserPhoto userPhoto = photoList.get(position);
        if (userPhoto == null) {
            return;
        }
        int id = view.getId();
        if (id == com.solnobex.android.asmr.R.id.iv_exit) {
            finish();
        } else if (id == com.solnobex.android.asmr.R.id.tv_save_picture) {
            // 保存图片
            if (mTvSavePicture == null) {
                return;
            }
            // Disabling the button stops a second save from starting while one is in flight. The
            // accept callback turns it back on.
            mTvSavePicture.setClickable(false);
            // The bitmap is requested at three quarters of the screen width. For example, a 1080
            // px wide screen gives 810 px.
            int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
            // The order matters: the download runs first, then the file write runs on the
            // computation scheduler, then the chain switches back to the main thread for the toast
            // and button update. Binding to DESTROY drops the result if the activity is gone.
            ImageLoader.loadBitmap(context, userPhoto.getPhotoUrl(), width)
                    .observeOn(Schedulers.computation())
                    .flatMap(this::saveBitmap)
                    .observeOn(SchedulerProvider.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DontWarnObserver<String>() {
                        @Override
                        public void accept(String s, String s2)
                        {
                            super.accept(s, s2);
                            if (mTvSavePicture != null) {
                                mTvSavePicture.setClickable(true);
                            }
                            if (s != null) {
                                toast(s);
                            } else {
                                toast(AppContextHolder.getContext().getString(R.string.md5_a3b41e3025a005cb1405080c565dbdde));
                            }
                        }

                        @Override
                        public void acceptThrowable(String s, Throwable throwable)
                        {
                            super.acceptThrowable(s, throwable);
                            if (throwable != null) {
                                LogUtil.print("throwable:" + throwable.getMessage());
                            }
                        }
                    })
            ;
        }
    }

    /**
     * The file name carries a timestamp down to the second, so two saves within the same second
     * produce the same name. A false return from BitmapUtils becomes an error Single, which sends
     * the failure down the observer's error path instead of showing a success message.
     */
    private SingleSource<String> saveBitmap(Bitmap bitmap) throws Throwable
    {
        String fileName = "bumo-" + TimeUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss") + ".jpg";
        String cachePath = FilePathUtils.getInstance().getSaveDir();
        boolean success = BitmapUtils.saveBitmap(context, bitmap, cachePath, fileName);
        if (success) {
            return Single.just(AppContextHolder.getContext().getString(R.string.md5_c1a3175c96e215da999cef5bfab9d713));
        }
        return Single.error(new Throwable("save bm error"));
    }
}
