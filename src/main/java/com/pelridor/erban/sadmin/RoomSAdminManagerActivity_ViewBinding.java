/*
 * Connects the activity's annotated fields and click handler to views found in a source view. Each
 * of the four clickable views is looked up once, stored in the target field, and given a
 * debouncing listener that calls onViewClicked. References to those views are also kept here so
 * that unbind can detach their listeners. Calling unbind clears every field, and calling it a
 * second time throws.
 */
package com.pelridor.erban.sadmin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomSAdminManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared and makes a second unbind call
     * fail.
     */
    private RoomSAdminManagerActivity target;

    /**
     * These four references exist only so unbind can remove each click listener after the target
     * fields are cleared.
     */
    private View blackListView;
    private View removeLimitView;
    private View closeRoomView;
    private View hideRoomView;

    @UiThread
    public RoomSAdminManagerActivity_ViewBinding(RoomSAdminManagerActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view is of another type; the quoted text names the
        // field in that error message.
        target.stvOpHideRoom = Utils.findRequiredViewAsType(source, R.id.stv_op_hide_room,
                "field 'stvOpHideRoom'", SuperTextView.class);
        target.switchHideRoom = Utils.findRequiredViewAsType(source, R.id.switch_hide_room,
                "field 'switchHideRoom'", IOSSwitchView.class);

        // A single lookup serves both the field assignment and the click listener, so the message
        // names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.stv_op_black_list,
                "field 'stvOpBlackList' and method 'onViewClicked'");
        target.stvOpBlackList = Utils.castView(view, R.id.stv_op_black_list,
                "field 'stvOpBlackList'", SuperTextView.class);
        blackListView = view;
        // Each listener passes the clicked view itself, and onViewClicked picks the action by
        // switching on that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.stv_op_remove_room_limit,
                "field 'stvOpRemoveRoomLimit' and method 'onViewClicked'");
        target.stvOpRemoveRoomLimit = Utils.castView(view, R.id.stv_op_remove_room_limit,
                "field 'stvOpRemoveRoomLimit'", SuperTextView.class);
        removeLimitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.stv_op_close_room,
                "field 'stvOpCloseRoom' and method 'onViewClicked'");
        target.stvOpCloseRoom = Utils.castView(view, R.id.stv_op_close_room,
                "field 'stvOpCloseRoom'", SuperTextView.class);
        closeRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_click_hide_room,
                "field 'viewClickHideRoom' and method 'onViewClicked'");
        // Stored as a plain View because the field's declared type needs no cast.
        target.viewClickHideRoom = view;
        hideRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the target be nulled first and its fields cleared afterwards.
        RoomSAdminManagerActivity bound = this.target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        bound.stvOpHideRoom = null;
        bound.switchHideRoom = null;
        bound.stvOpBlackList = null;
        bound.stvOpRemoveRoomLimit = null;
        bound.stvOpCloseRoom = null;
        bound.viewClickHideRoom = null;

        // Listeners are removed so the views no longer hold references to the activity through the
        // anonymous callbacks.
        blackListView.setOnClickListener(null);
        blackListView = null;
        removeLimitView.setOnClickListener(null);
        removeLimitView = null;
        closeRoomView.setOnClickListener(null);
        closeRoomView = null;
        hideRoomView.setOnClickListener(null);
        hideRoomView = null;
    }
}
