/*
 * Confirm-dialog listener that hands cancel to DialogUtils and, on confirm, calls
 * UserInfoModifyActivity.changeGender with the stored activity and position.
 */
package com.dratavan.erban.ui.user.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class UserInfoModifyConfirmListener implements DialogManager.ConfirmListener {
   public final UserInfoModifyActivity activity;
   /**
    * Passed through unchanged to changeGender; this class does not read it otherwise.
    */
   public final int position;

   public UserInfoModifyConfirmListener(UserInfoModifyActivity activity, int i) {
      this.activity = activity;
      this.position = i;
   }

   @Override
   public void onCancel() {
      DialogUtils.onCancel(this);
   }

   @Override
   public final void onOk() {
      UserInfoModifyActivity.changeGender(this.activity, this.position);
   }
}
