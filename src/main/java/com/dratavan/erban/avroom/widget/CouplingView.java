/*
 * Shows the paired result of a blind-date round and can save the whole card as a JPEG. The card
 * holds two avatars, nicknames, a time, a tip line and a background that depends on the level.
 * setCPDate must fill it before saving, because checkPermissionAndSave returns early without data.
 * Saving draws the card root into a white ARGB bitmap, with the save button hidden and the
 * background forced visible, writes it through BitmapUtils, and reports the outcome to the
 * SaveImgListener. resetView and unregister recycle the kept bitmap.
 */
package com.dratavan.erban.avroom.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.room.widget.BaseRoomDataView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.FilePathUtils;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo;
import com.dratavan.xchat_android_core.utils.BitmapUtils;
import com.dratavan.xchat_android_library.utils.TimeUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * cp情侣结束动画
 */

public class CouplingView extends BaseRoomDataView {

    @BindView(R.id.ci_male)
    CircleImageView ciMale;
    @BindView(R.id.ci_female)
    CircleImageView ciFemale;
    @BindView(R.id.tv_male_nick)
    TextView tvMaleNick;
    @BindView(R.id.tv_female_nick)
    TextView tvFemaleNick;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.cl_parent)
    ConstraintLayout viewRoot;

    /**
     * Set by setCPDate and required for saving; unregister clears it.
     */
    private BlindDateRoomDataInfo blindDateInfo;
    private SaveImgListener saveListener;
    private Context context;
    /**
     * The last snapshot; it is kept after saving and recycled by resetView or unregister.
     */
    private Bitmap bitmap;

    public CouplingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Binds the views of the inflated layout to the fields; the save click is wired only when the
     * button was bound.
     */
    private void initView(Context context) {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.layout_blind_date_end_animation, this));
        this.context = context;
        if (tvSave == null) {
            return;
        }
        tvSave.setOnClickListener(view -> onSaveClick(view));
    }

    private void onSaveClick(View view) {
        checkPermissionAndSave();
    }

    /**
     * On Android 6 and above without write-storage permission, this only notifies the listener and
     * returns; no permission request is made here.
     */
    private void checkPermissionAndSave() {
        if (blindDateInfo == null || context == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (saveListener != null) {
                    saveListener.onPermissionDenied();
                }
                return;
            }
        }
        saveImage();
    }

    /**
     * Registering does nothing here; unregister still clears the data and the bitmap.
     */
    @Override
    public void register(Context context) {

    }

    /**
     * Returns the card to its state before data arrives: save button visible, background hidden
     * and empty.
     */
    public void resetView() {
        if (tvSave != null) {
            tvSave.setVisibility(VISIBLE);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (imgBg != null) {
            imgBg.setAlpha(0f);
            imgBg.setImageDrawable(null);
        }
    }

    /**
     * Gender 1 gives a nickname the first background resource and any other value gives the
     * second. Only the default level shows its background at once; the other levels stay at alpha
     * 0 and appear only in the saved image.
     */
    public void setCPDate(BlindDateRoomDataInfo blindDateRoomDataInfo) {
        if (blindDateRoomDataInfo == null || ciMale == null) return;
        this.blindDateInfo = blindDateRoomDataInfo;
        ImageLoadUtils.loadUserHeadAuto(blindDateRoomDataInfo.getAvatar(), ciMale);
        ImageLoadUtils.loadUserHeadAuto(blindDateInfo.getHeartAvatar(), ciFemale);
        tvMaleNick.setText(blindDateInfo.getNick() != null ? blindDateInfo.getNick() : "");
        tvFemaleNick.setText(blindDateInfo.getHeartNick() != null ? blindDateInfo.getHeartNick() : "");
        tvMaleNick.setBackgroundResource(blindDateInfo.getBeginGender() == 1 ? R.drawable.bg_2f95ff_007dff_8 : R.drawable.bg_ff6b8e_ff426e_8);
        tvFemaleNick.setBackgroundResource(blindDateInfo.getAfterGender() == 1 ? R.drawable.bg_2f95ff_007dff_8 : R.drawable.bg_ff6b8e_ff426e_8);
        tvTime.setText(blindDateInfo.getHeartTime() != null ? blindDateInfo.getHeartTime() : "");
        tvTips.setText(getContext().getString(R.string.hand_in_hand_success_tips, blindDateRoomDataInfo.getErbanNo()));
        //设置保存按钮
        tvSave.setVisibility(VISIBLE);
        imgBg.setAlpha(0f);
        //设置图片
        if (blindDateInfo.isEndAnimationLevelDefault()) {
            imgBg.setImageResource(R.drawable.icon_blind_date_end);
            imgBg.setAlpha(1f);
        } else if (blindDateInfo.isEndAnimationLevelOne()) {
            imgBg.setImageResource(R.drawable.icon_blind_date_end_one);
        } else if (blindDateInfo.isEndAnimationLevelTwo()) {
            imgBg.setImageResource(R.drawable.icon_blind_date_end_two);
        } else {
            imgBg.setImageResource(R.drawable.icon_blind_date_end_three);
        }
    }

    public void setSaveImgListener(SaveImgListener saveImgListener) {
        saveListener = saveImgListener;
    }

    /**
     * Hiding the save button and making the background opaque before drawing keeps the button out
     * of the picture and the background in it. The file name carries a timestamp to the second,
     * and the path passed to the listener is the save directory and that name joined by a slash.
     */
    public void saveImage() {
        if (context == null) {
            return;
        }
        tvSave.setVisibility(GONE);
        imgBg.setAlpha(1f);
        bitmap = Bitmap.createBitmap(viewRoot.getWidth(), viewRoot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        viewRoot.draw(canvas);
        String fileName = "melrevik-" + TimeUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss") + ".jpg";
        String fileAbsPath = FilePathUtils.getInstance().getSaveDir();
        // Shows one of two library string resources, depending on whether BitmapUtils reported
        // success.
        if (BitmapUtils.saveBitmap(context, bitmap, fileAbsPath, fileName)) {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c1a3175c96e215da999cef5bfab9d713));
            if (null != saveListener) {
                saveListener.onSaveSuccess(FilePathUtils.getInstance().getSaveDir() + "/" + fileName);
            }
        } else {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_efc20449a4d4f9db28fba23bd18fb318));
        }
        // For non-default levels the background is hidden and emptied again, so another save
        // before the next setCPDate draws no background image. The save button stays hidden until
        // resetView or setCPDate.
        if (imgBg != null && (blindDateInfo == null || !blindDateInfo.isEndAnimationLevelDefault())) {
            imgBg.setAlpha(0f);
            imgBg.setImageDrawable(null);
        }
    }

    @Override
    public void unregister(Context context) {
        if (blindDateInfo != null) {
            blindDateInfo = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Callbacks for the save flow: permission refusal, reported before any drawing, and success
     * with the full file path.
     */
    public interface SaveImgListener {

        void onPermissionDenied();

        void onSaveSuccess(String file);

    }
}
