package view;

import com.dratavan.xchat_android_core.decoration.bean.UserDress;

import java.util.List;

import mvp.MvpView;

/**
 * "My decorations": the user's dress groups, and the car, head wear or dress put on or taken off.
 */
public interface MyDecorationView extends MvpView {

    void showUserDresses(List<UserDress> dressList);

    void setCarUsed(int carId, boolean isDrive);

    void setHeadWearUsed(int headwearId, boolean isUse);

    void setDressUsed(int dressId, int dressType, boolean isUse);

    /** A dress of this type changed (for example it was deleted): the groups are loaded again. */
    void onDressChanged(int dressId, int type);
}
