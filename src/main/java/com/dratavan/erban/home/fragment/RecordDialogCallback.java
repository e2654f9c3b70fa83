/*
 * Confirm listener for the record prompt; onOk opens the recording page through the OpListener it
 * holds.
 */
package com.dratavan.erban.home.fragment;

import dialog.DialogManager;

public final  class RecordDialogCallback implements DialogManager.ConfirmListener
{
    public final OpListener listener;

    public RecordDialogCallback(OpListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onOk()
    {
        listener.invokeRecordPrompt(listener);
    }
}
