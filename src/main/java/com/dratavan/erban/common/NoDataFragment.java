/*
 * Shows an empty-data page with an icon, a tip text and an optional action button. Factory methods
 * store the layout, text and icon in the arguments. onCreateView restores these values from saved
 * state, else from the arguments, else from built-in defaults, and replaces any zero or empty
 * value with a default before inflating. Root taps go to the shared click listener and button taps
 * go to the ActionListener. onSaveInstanceState writes the three values back under the same keys.
 */
package com.dratavan.erban.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.R;

public class NoDataFragment extends AbsStatusFragment {

    private int layoutId;
    private CharSequence tipText;
    private int drawableRes;
    private ActionListener actionListener;
    private boolean darkMode = false;
    /**
     * Zero means no color was chosen, so resolveTextColor falls back to the dark or light default.
     */
    @ColorRes
    private int textColor;

    private View.OnClickListener defaultClickListener = (v) -> dispatchClick(v);

    private void dispatchClick(View v) {
        if (null != clickListener) {
            clickListener.onClick(v);
        }
    }

    private void onActionButtonClick(View v) {
        if (actionListener != null) {
            actionListener.onButtonClick();
        }
    }

    public static NoDataFragment newInstance(int layoutId, int drawableRes, CharSequence text) {
        Bundle bundle = new Bundle();
        bundle.putInt("LAYOUTID", layoutId);
        bundle.putCharSequence("TIP_PARAM", text);
        bundle.putInt("DRAWABLE_PARAM", drawableRes);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener is kept in a field, not in the arguments, so a fragment recreated from saved
     * state has no action listener until setActionListener is called again.
     */
    public static NoDataFragment newInstanceWithListener(int layoutId, int drawableRes, CharSequence text, ActionListener actionListener) {
        Bundle bundle = new Bundle();
        bundle.putInt("LAYOUTID", layoutId);
        bundle.putCharSequence("TIP_PARAM", text);
        bundle.putInt("DRAWABLE_PARAM", drawableRes);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(bundle);
        fragment.setActionListener(actionListener);
        return fragment;
    }

    /**
     * LAYOUTID is left out here, so getInt later returns 0 and onCreateView picks the large-icon
     * layout.
     */
    public static NoDataFragment newInstanceDefaultLayout(int drawableRes, CharSequence text) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("TIP_PARAM", text);
        bundle.putInt("DRAWABLE_PARAM", drawableRes);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setTextColor(@ColorRes int colorRes) {
        textColor = colorRes;
    }

    /**
     * Example: with textColor 0 and darkMode true the text gets color_B5B5B5, and with darkMode
     * false it gets no_data_tip_color.
     */
    protected int resolveTextColor() {
        if (textColor > 0) {
            return ContextCompat.getColor(requireContext(), textColor);
        } else {
            return ContextCompat.getColor(requireContext(), darkMode ? R.color.color_B5B5B5 : com.solnobex.android.asmr.R.color.no_data_tip_color);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Saved state takes priority so that the values already normalized at first creation are
        // reused. The drawable default passed to getInt applies only when the key is missing.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("LAYOUTID");
            tipText = savedInstanceState.getCharSequence("TIP_PARAM");
            drawableRes = savedInstanceState.getInt("DRAWABLE_PARAM", com.solnobex.android.asmr.R.drawable.icon_common_failure);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                layoutId = bundle.getInt("LAYOUTID");
                tipText = bundle.getCharSequence("TIP_PARAM");
                drawableRes = bundle.getInt("DRAWABLE_PARAM", com.solnobex.android.asmr.R.drawable.icon_common_failure);
            } else {
                layoutId = com.solnobex.android.asmr.R.layout.fragment_no_data_large_iv;
                tipText = getString(com.solnobex.android.asmr.R.string.no_list_data);
                drawableRes = com.solnobex.android.asmr.R.drawable.icon_common_failure;
            }
        }

        // This also covers arguments built without text. For example, newInstance(0, 0, null) ends
        // with the no-list-data string, the failure icon and the large-icon layout.
        if (tipText == null || tipText.length() <= 0) {
            tipText = getString(com.solnobex.android.asmr.R.string.no_list_data);
        }

        if (drawableRes <= 0) {
            drawableRes = com.solnobex.android.asmr.R.drawable.icon_common_failure;
        }

        if (layoutId <= 0) {
            layoutId = com.solnobex.android.asmr.R.layout.fragment_no_data_large_iv;
        }

        View view = LayoutInflater.from(getActivity()).inflate(layoutId, parent, false);
        view.setOnClickListener(defaultClickListener);
        ((ImageView) view.findViewById(com.solnobex.android.asmr.R.id.no_data_icon)).setImageDrawable(getResources().getDrawable(drawableRes));
        TextView text = view.findViewById(com.solnobex.android.asmr.R.id.no_data_text);
        text.setText(tipText);
        text.setTextColor(resolveTextColor());
        if ((view.findViewById(com.solnobex.android.asmr.R.id.no_data_button)) != null) {
            view.findViewById(com.solnobex.android.asmr.R.id.no_data_button).setOnClickListener((v) -> onActionButtonClick(v));
        }
        View rootView = view.findViewById(com.solnobex.android.asmr.R.id.root_view);
        if (rootView != null) {
            rootView.setBackgroundResource(darkMode ? com.luck.picture.lib.R.color.white : com.luck.picture.lib.R.color.app_bg_color);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // darkMode, textColor and actionListener are not saved, so after recreation they take
        // their defaults unless set again.
        outState.putInt("LAYOUTID", layoutId);
        outState.putCharSequence("TIP_PARAM", tipText);
        outState.putInt("DRAWABLE_PARAM", drawableRes);
    }

    /**
     * darkMode is read only in onCreateView, so it must be set before the view is created to
     * affect text color and background.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        void onButtonClick();
    }
}
