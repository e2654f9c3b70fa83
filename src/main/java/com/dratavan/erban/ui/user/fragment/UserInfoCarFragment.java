/*
 * Shows a profile's cars in a three-column grid: a full-width title with the car count, then one
 * type-7 item per car. Cars are requested for the uid from the arguments when initiate runs and
 * again on each login-user update event. An empty list on another user's profile removes the
 * fragment, while on the owner's profile it shows the title with 0. Tapping a car picture leads,
 * depending on parent mode and whose profile it is, to a block event, the owner's decorations, a
 * toast or the store.
 */
package com.dratavan.erban.ui.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.LayoutUserCarStoreBinding;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.dratavan.erban.base.BaseBindingFragment;
import com.dratavan.erban.decoration.activity.DecorationStoreActivity;
import com.dratavan.erban.decoration.activity.MyDecorationActivity;
import com.dratavan.erban.ui.user.adapter.UserInfoCarAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.GiftTitleInfo;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import annotation.LayoutId;

import app.util.flag.ParentModeBlockEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@LayoutId(R.layout.layout_user_car_store)
public class UserInfoCarFragment extends BaseBindingFragment<LayoutUserCarStoreBinding> {
    private UserInfoCarAdapter adapter;
    private long userId;
    private List<UserInfoItem> items = new ArrayList<>();

    /**
     * Rebuilds the list from scratch on each load. For example, 4 cars give 5 items, the header
     * and then four car items, laid out as a full-width row, a row of three and a row of one.
     */
    private void onCarsLoaded(List<CarInfo> carList) {
        items.clear();
        if (CollectionUtils.isEmpty(carList)) {
            if (!AuthModel.get().isSelf(userId)) {
                // Another user with no cars gets no car section at all; the list stays cleared and
                // the adapter is not refreshed.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            addCarHeader(0);
        } else {
            addCarHeader(carList.size());
            for (CarInfo car : carList) {
                UserInfoItem userInfoItem = new UserInfoItem(7, car);
                items.add(userInfoItem);
            }
        }
        adapter.setList(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the type-2 header, which the span lookup stretches over all three columns, with size as
     * its count.
     */
    private void addCarHeader(int size) {
        GiftTitleInfo giftTitleInfo = new GiftTitleInfo();
        giftTitleInfo.setTitle(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_332ee66e94ebb428d850a05c484527b7));
        giftTitleInfo.setNum(size);
        giftTitleInfo.setShowNum(true);
        giftTitleInfo.setTipId(R.drawable.ic_my_car_tip);
        UserInfoItem title = new UserInfoItem(2, giftTitleInfo);
        items.add(title);
    }

    private void loadCars() {
        // singleOrError turns the stream into one result and fails if it emits none or more than
        // one. The request is cut off when the view is destroyed, errors are ignored, and a result
        // that is not a success leaves the list as it was.
        CarModel.get().getUserCarsV2(userId).singleOrError()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SingleObserver<ServiceResult<List<CarInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<List<CarInfo>> listServiceResult) {
                        if (listServiceResult.isSuccess()) {
                            onCarsLoaded(listServiceResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void onCarChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter field's data, because the parameter named adapter shadows the field
        // here; only type-7 car items react.
        List<UserInfoItem> itemList = this.adapter.getData();
        if (CollectionUtils.isEmpty(itemList)) return;
        UserInfoItem item = itemList.get(position);
        if (item.getItemType() != 7) {
            return;
        }
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // Parent mode is checked first and blocks every other outcome by posting an event;
        // otherwise a viewer on their own profile goes to their decorations.
        if (userInfo != null && userInfo.isParentMode()) {
            EventBus.getDefault().post(new ParentModeBlockEvent());
        } else if (AuthModel.get().getCurrentUid() == userId) {
            MyDecorationActivity.start(mContext);
        } else {
            CarInfo carInfo = (CarInfo) item.getData();
            // For another user's car, status 1 shows the off-shelf toast; any other status opens
            // the store for that uid at position 1.
            if (carInfo.getStatus() == 1) {
                toast(R.string.car_user_info_off_shelf);
            } else {
                DecorationStoreActivity.startAtPosition(mContext, userId, 1);
            }
        }
    }

    @Override
    public void initiate() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new UserInfoCarAdapter(mContext, items);
        mBinding.recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<UserInfoItem> all = adapter.getData();
                if (CollectionUtils.isEmpty(all)) return layoutManager.getSpanCount();
                UserInfoItem item = all.get(position);
                int itemType = item.getItemType();
                if (itemType == 2) {
                    return layoutManager.getSpanCount();
                }
                if (itemType == 1) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        adapter.addChildClickViewIds(R.id.user_info_car_pic);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onCarChildClick(baseQuickAdapter, view, position));
        loadCars();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so login-user update events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(LoginUserInfoUpdateEvent event) {
        if (event == null) {
            return;
        }
        // The event carries no car list, so the cars are reloaded, on the logged-in user's own
        // profile as on any other.
        loadCars();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onInitArguments(Bundle bundleArguments) {
        super.onInitArguments(bundleArguments);
        if (bundleArguments != null) {
            userId = bundleArguments.getLong("userId", 0);
        }
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
