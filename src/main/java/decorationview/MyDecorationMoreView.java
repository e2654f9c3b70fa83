package decorationview;

import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;
import com.dratavan.xchat_android_core.decoration.bean.UserDress;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import java.util.List;

import mvp.MvpView;

/**
 * "More" of one kind of the user's decorations: the list of that kind (cars, head wear, dresses,
 * chat backgrounds, pretty numbers), an item put on or taken off, and a pretty number switched.
 */
public interface MyDecorationMoreView extends MvpView {

    void showCarList(List<CarInfo> datas);

    void showHeadWearList(List<HeadWearInfo> datas);

    void showDressList(List<BaseDress> datas, int decorationType);

    void showUserDressList(List<UserDress> datas);

    void showChatBackgroundList(List<BaseDress> datas);

    void showPrettyNoList(List<PrettyNo> prettyNos);

    void onCarUsingChanged(int carId, boolean isUsed);

    void onHeadWearUsingChanged(int headWearId, boolean isUsed);

    void onDressUsingChanged(int dressId, int decorationType, boolean isUsed);

    /** The pretty number in use changed: the list loads again. */
    void onSwitchSucceeded();

    void onCoinsUpdated(int goldNum, int beanNum);

    void openMainPage(int tab);

    /** A deleted item's progress ends. */
    void hideStatus();
}
