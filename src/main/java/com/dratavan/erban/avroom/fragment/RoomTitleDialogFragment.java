/*
 * Shows a dialog with a title and a scrollable description passed in through the fragment
 * arguments, and closes it when the close view is tapped. The factory stores both texts in the
 * arguments bundle, and onCreateView reads them back when it builds the view. If either text is
 * missing or empty, a string resource is shown in its place.
 */
package com.dratavan.erban.avroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;

/**
 * desc:标题对话框
 */
public class RoomTitleDialogFragment extends DialogFragment {

    /**
     * Stores both strings under the keys title and desc, which onCreateView reads back. Arguments
     * survive fragment recreation, which fields set in a constructor would not.
     */
    public static DialogFragment newInstance(String title, String desc) {
        RoomTitleDialogFragment fragment = new RoomTitleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing -1 to setLayout means MATCH_PARENT for both width and height, so the dialog
        // window spans the whole screen under a translucent status bar.
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setLayout(-1, -1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the no-title style and
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //插入布局
        View view = inflater.inflate(R.layout.fragment_dialog_room_title, container);
        //bindViews
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_dialog_desc);

        // Lets a long description scroll inside its TextView instead of being cut off.
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        //获取传递的数据
        Bundle bundle = getArguments();
        String title = null;
        String desc = null;
        if (bundle != null) {
            title = bundle.getString("title", "");
            desc = bundle.getString("desc", "");
        }
        // Both values stay null when there are no arguments. isEmpty treats null and empty alike,
        // so either case shows the resource text.
        title = TextUtils.isEmpty(title) ? AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_61e7a24b51aa7a52543c2fe0d0ef13bb) : title;
        desc = TextUtils.isEmpty(desc) ? AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_67d7c03768e9ce7433c9524cfccbb8a1) : desc;
        tvTitle.setText(title);
        tvDesc.setText(desc);

        //bindevents
        view.findViewById(R.id.tv_close).setOnClickListener(v -> onCloseClicked(v));
        return view;
    }
}
