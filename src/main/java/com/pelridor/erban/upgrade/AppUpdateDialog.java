/*
 * Shows an upgrade prompt that cannot be cancelled, for a NewestVersionInfo, and drives the
 * download and install of the new package. The caller sets activity, versionInfo and from, then
 * calls showDialog, which adds the fragment and registers it with Aria so that download callbacks
 * reach the handlers below. Tapping update asks for storage permission through an Observable, then
 * starts an Aria download into the app's media download directory. On completion the file's MD5 is
 * compared with the expected value before an install intent is sent, and dismissing unregisters
 * from Aria.
 */
package com.pelridor.erban.upgrade;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.luck.picture.lib.R;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.dratavan.erban.base.DialogManagerInterface;
import com.dratavan.erban.common.permission.PermissionDescriptionFragment;
import com.dratavan.xchat_android_core.Constants;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import permission.callback.PermissionCallback;
import fileutil.Md5Utils;
import app.media.PermissionUtils;
import app.storage.StorageDirs;

import dialog.DialogManager;

public class AppUpdateDialog extends DialogFragment implements View.OnClickListener,  DialogManagerInterface {
    /**
     * Used for permission checks, the settings page, the DialogManager and launching the
     * installer; if it is null, installApk falls back to the application context.
     */
    private RxAppCompatActivity activity;
    private TextView titleView;
    private TextView contentView;
    private TextView upgradingTips;
    private ProgressBar progressBar;
    private ImageView closeImage;
    private Button updateButton;

    /**
     * Read once by initViews for the title, description and close-icon state, so it has to be set
     * before the view is created.
     */
    private NewestVersionInfo versionInfo;

    private DialogManager dialogManager;

    /**
     * Holds the id returned by Aria's create(); 0 means no task is running, and it is reset to 0
     * by both onDownloadComplete and onDownloadFail.
     */
    private long downloadId = 0;
    /**
     * Optional source tag; statistics events are sent only when it is non-empty.
     */
    private String from;
    private RxPermissions helper;

    /**
     * The guards run in order: missing version info records a failure event, an empty link shows a
     * toast, and a running task (downloadId > 0) shows a "downloading" toast instead of starting a
     * second download.
     */
    private void startDownload() {
        if (versionInfo == null) {
            if (!TextUtils.isEmpty(from)) {
                Map<String, String> map = new HashMap<>();
                map.put("from", from);
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_UPGRADE_FAILED, "弹窗升起点击立即更新按钮后更新失败的次数", map);
            }
            return;
        }
        if (TextUtils.isEmpty(versionInfo.getUpdateDownloadLink())) {
            ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_cd6b2ec6e17ccffb5a886652b9cd5f4a));
            return;
        }
        if (downloadId > 0) {
            ToastUtils.show(getString(com.solnobex.android.asmr.R.string.downloading));
            return;
        }
        // The target file is named after the update version, so version "2.3.0" downloads to
        // <download dir>/2.3.0.
        String filePath = StorageDirs.getAppDir(getContext(), Constants.MEDIA_DOWNLOAD_DIR).getAbsolutePath();
        downloadId = Aria.download(this)
                .load(versionInfo.getUpdateDownloadLink())
                .setFilePath(filePath + File.separator + versionInfo.getUpdateVersion())
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .create();
    }

    /**
     * Status 3 hides the close icon, and because back presses and outside touches are blocked, the
     * dialog then has no way out; status 4 shows the icon, and any other value keeps the layout's
     * default.
     */
    private void updateCloseImageVisibility() {
        switch (versionInfo.getUpdateStatus()) {
            case 3:
                closeImage.setVisibility(View.GONE);
                break;
            case 4:
                closeImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The progress bar and its percentage text are always shown or hidden together.
     */
    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        upgradingTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static entry point for PermissionSettingsListener, because openAppSettings is private.
     */
    public static void openSettingsFromDialog(AppUpdateDialog dialog) {
        dialog.openAppSettings();
    }

    private void openAppSettings() {
        PermissionUtils.openAppSettings(activity, 0);
    }

    private void setVersionDesc() {
        contentView.setText(versionInfo.getUpdateVersionDesc());
    }

    /**
     * If versionInfo is null, the title and content keep their layout text. Progress stays hidden
     * until permission is granted and the download starts.
     */
    private void initViews(View view) {
        titleView = view.findViewById(com.solnobex.android.asmr.R.id.tv_update_title);
        closeImage = view.findViewById(com.solnobex.android.asmr.R.id.close_image);
        updateButton = view.findViewById(com.solnobex.android.asmr.R.id.btn_update_button);
        closeImage.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        contentView = view.findViewById(com.solnobex.android.asmr.R.id.tv_update_dialog_content);
        progressBar = view.findViewById(com.solnobex.android.asmr.R.id.progressBar);
        upgradingTips = view.findViewById(com.solnobex.android.asmr.R.id.tv_upgrading_tips);
        if (versionInfo != null) {
            // The title is the version string followed by a localized suffix, for example "2.3.0"
            // plus the title string.
            titleView.setText(versionInfo.getUpdateVersion() + getString(com.solnobex.android.asmr.R.string.title_upgrade_app));
            setVersionDesc();
            updateCloseImageVisibility();
        }
        setProgressVisible(false);
        helper = new RxPermissions(this);
    }

    /**
     * On grant, the update button is swapped for the progress views before the download starts; on
     * denial, only a toast is shown and the button stays.
     */
    private void requestPermission() {
        requestPermission(PermissionUtils.getStoragePermissions()).subscribe(aBoolean -> {
            if (aBoolean) {
                updateButton.setVisibility(View.GONE);
                setProgressVisible(true);
                startDownload();
            } else {
                ToastUtils.show(getString(com.solnobex.android.asmr.R.string.ask_again));
            }
        });
    }

    public Observable<Boolean> requestPermission(String[] permission) {
        return checkPermission(permission);
    }

    /**
     * Observable.create is cold, so each subscription runs the permission check again.
     */
    public Observable<Boolean> checkPermission(String... permissions) {
        return Observable.create(emitter -> requestPermissionsEmitter(permissions, emitter));
    }

    /**
     * The id is cleared first, so a new download can start even if the checks below fail.
     */
    void onDownloadComplete(DownloadTask task) {
        downloadId = 0;
        AbsNimLog.w("ErbanUpdateDialog", "taskSuccess");
        try {
            File file = new File(task.getFilePath());
            String md5 = Md5Utils.getFileMd5(file);
            // If the MD5 does not match, the file is not installed and only a failure toast is
            // shown.
            if (!Objects.equals(md5, versionInfo.getUpdateFileMd5())) {
                ToastUtils.show(getString(com.solnobex.android.asmr.R.string.download_failed));
            } else {
                ToastUtils.show(getString(com.solnobex.android.asmr.R.string.downlaod_completed));
                progressBar.setProgress(100);
                upgradingTips.setText("100%");
                installApk(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the APK; NEW_TASK is needed because the intent may be
     * started from the application context rather than an activity.
     */
    private void installApk(File file) {
        try {
            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        getContext(),
                        getContext().getPackageName() + ".fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                BasicConfig.INSTANCE.getAppContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the id and brings the update button back, so the user can retry from the same dialog.
     */
    void onDownloadFail(DownloadTask task) {
        downloadId = 0;
        AbsNimLog.w("ErbanUpdateDialog", "taskFail");
        if (!TextUtils.isEmpty(from)) {
            Map<String, String> map = new HashMap<>(1);
            map.put("from", from);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_UPGRADE_FAILED, "弹窗升起点击立即更新按钮后更新失败的次数", map);
        }
        ToastUtils.show(getString(com.solnobex.android.asmr.R.string.download_failed));
        setProgressVisible(false);
        updateButton.setVisibility(View.VISIBLE);
    }

    public void onDownloadProgress(DownloadTask task) {
        AbsNimLog.w("ErbanUpdateDialog", "taskRunning");
        // getPercent is 0–100, which matches the max set in onDownloadStart.
        int progress = task.getPercent();
        progressBar.setProgress(progress);
        upgradingTips.setText(progress + "%");
    }


    public void onDownloadStart(DownloadTask task) {
        // Resets the bar to 0 of 100 so that percent values map directly onto it.
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    public void setActivity(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void setVersionInfo(NewestVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * The fixed tag lets show skip adding a second instance.
     */
    public void showDialog(FragmentManager fm) {
        show(fm, "ErbanUpdateDialog");
    }

    @Override
    public DialogManager getDialogManager() {
        // Built lazily on the activity and set so that outside touches do not close its dialogs.
        if (dialogManager == null) {
            dialogManager = new DialogManager(activity);
            dialogManager.setCanceledOnClickOutside(false);
        }
        return dialogManager;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The update button records a statistics event (only when from is set), then goes through
        // the permission flow.
        if (id == com.solnobex.android.asmr.R.id.btn_update_button) {
            //立即更新
            if (!TextUtils.isEmpty(from)) {
                Map<String, String> map = new HashMap<>();
                map.put("from", from);
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_UPGRADE, "立即更新", map);
            }
            requestPermission();
        } else if (id == com.solnobex.android.asmr.R.id.close_image) {
            //取消下载
            if (versionInfo != null) {
                // The close icon cancels a running download by its id before dismissing;
                // dismissAllowingStateLoss avoids a crash if state has already been saved.
                if (downloadId > 0) {
                    Aria.download(this).load(downloadId).cancel();
                }
            }
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // onBackPressed is overridden to do nothing, so back presses never close the dialog.
        return new AppCompatDialog(requireContext()) {
            @Override
            public void onBackPressed() {
                //屏蔽返回键
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the window's content view only for its layout params,
        // then the window is given a transparent background and a fixed size of 280 × 460 dp.
        Window window = getDialog().getWindow();
        View root = inflater.inflate(com.solnobex.android.asmr.R.layout.dialog_erban_update, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(DensityUtils.dpToPx(280.0F), DensityUtils.dpToPx(460.0F));
        // Cancel is turned off on both the fragment and its dialog, along with outside touches.
        setCancelable(false);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        initViews(root);
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the register call in show, so Aria stops delivering callbacks once the dialog
        // is gone.
        Aria.download(this).unRegister();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The fragment is added only if none with this tag exists; commitAllowingStateLoss avoids
        // an IllegalStateException after state is saved. Registration runs on every call, even
        // when adding is skipped.
        if (manager.findFragmentByTag(tag) == null) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
        Aria.download(this).register();
    }

    /**
     * If the permissions are already held, true is emitted at once and the stream completes.
     * Otherwise a description fragment is shown: superPermission emits true, and the other
     * callback opens the settings tips dialog without emitting anything.
     */
    private void requestPermissionsEmitter(String[] permissions, ObservableEmitter<Boolean> emitter) throws Throwable {
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            PermissionDescriptionFragment permissionDescriptionFragment = new PermissionDescriptionFragment(permissions, 0, new PermissionCallback() {
                @Override
                public void superPermission() {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }, this::showPermissionTipsDialog);
            permissionDescriptionFragment.show(getChildFragmentManager(), "PermissionDescriptionFragment");
        }
    }

    /**
     * OK in this dialog opens the app settings page through PermissionSettingsListener.
     */
    protected void showPermissionTipsDialog() {
        getDialogManager().showOkCancelDialog(
                getString(com.solnobex.android.asmr.R.string.permission_tips_title),
                getString(com.solnobex.android.asmr.R.string.permission_tips_content),
                getString(com.solnobex.android.asmr.R.string.permission_tips_go_setting),
                true,
                new PermissionSettingsListener(this)
        );
    }

}
