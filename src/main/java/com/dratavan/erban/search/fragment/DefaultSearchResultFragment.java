/*
 * Shows room search rows as a list and turns a tap on a row's send or container view into a send
 * action for that row's user. onInitArguments reads the use type, a second-operator code and, for
 * types 1 and 2, a decoration to send. onSendClick uses the type to open a decoration purchase
 * dialog or a send-confirm dialog. The search starts in onViewCreated with the inherited keyword,
 * and page results land in updateSearchData. setResultAndFinish returns a chosen uid and nick to
 * the host activity through the static returnResult.
 */
package com.dratavan.erban.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.decoration.purchase.DecorationPurchaseHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.search.SearchAdapter;
import com.dratavan.erban.search.presenter.SearchPresenter;
import com.dratavan.erban.ui.widget.recyclerview.decoration.HorizontalDecoration;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;

import search.callback.DefaultSearchResultConfirm;

import search.view.SearchViewHelper;
import search.view.SearchView;

@CreatePresenter(SearchPresenter.class)
public class DefaultSearchResultFragment extends SearchResultFragment<SearchView, SearchPresenter> implements SearchView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SearchAdapter adapter;
    /**
     * Filled only when type is 1, from the carInfo argument; otherwise it stays null and
     * showDecorationDialog returns at once.
     */
    private CarInfo carInfo;
    /**
     * Filled only when type is 2, from the wearInfo argument.
     */
    private HeadWearInfo headWearInfo;
    //用来区分是在哪里使用启用这个fragment
    private int type = 0;
    /**
     * Read from KEY_SECOND_OPERATOR; only the value 101 has an effect, which is to add an invite
     * slogan to the type 4 confirm dialog.
     */
    private int secondOperator = -1;

    /**
     * Gives code outside the class a way to reach the private setResultAndFinish on a given
     * instance.
     */
    public static void returnResult(DefaultSearchResultFragment fragment, String uid, String nick) {
        fragment.setResultAndFinish(uid, nick);
    }

    @Override
    public void showRecommendWords(List list) {
        SearchViewHelper.showRoomList(this, list);
    }

    @Override
    public void showSearchWord(String keyword) {
        SearchViewHelper.showKeyword(this, keyword);
    }

    @Override
    public void showRoomResults(List list) {
        SearchViewHelper.showHistoryList(this, list);
    }

    @Override
    public void onHistoryCleared() {
        SearchViewHelper.clearHistory(this);
    }

    @Override
    public void showSearchResultItems(List list) {
        SearchViewHelper.showResultList(this, list);
    }

    @Override
    public void showCompositeResult(CompositeSearchResult result) {
        SearchViewHelper.showCompositeResult(this, result);
    }

    @Override
    public void showSearchData(SearchDataInfo dataInfo) {
        SearchViewHelper.removeSearchData(this, dataInfo);
    }

    @Override
    public void showHistoryWords(List list) {
        SearchViewHelper.showRecommendList(this, list);
    }

    @Override
    public void showDataDeleted(SearchDataInfo dataInfo) {
        SearchViewHelper.addSearchData(this, dataInfo);
    }

    @Override
    public void updateSearchData(SearchDataInfo dataInfo, int page) {
        // On page 1, an empty or null list shows the no-data view and leaves the adapter as it is.
        // On later pages only non-empty lists are appended, but loadMoreComplete always runs so
        // the load-more state ends.
        List<SearchRoomInfo> searchVoList = dataInfo.getSearchVoList();
        if (page == 1) {
            if (!CollectionUtils.isEmpty(searchVoList)) {
                adapter.setList(searchVoList);
            } else {
                showNoData();
            }
        } else {
            if (!CollectionUtils.isEmpty(searchVoList)) {
                adapter.addData(searchVoList);
            }
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_default_search_result;
    }

    @Override
    public void initiate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 26dp spacing is converted to pixels for the current screen density before it reaches
        // HorizontalDecoration.
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dpToPx(getContext(), 26.0f), true, true));
        // The adapter starts with no data and gets the same type that onSendClick later checks.
        adapter = new SearchAdapter(getContext(), null);
        adapter.setSearchType(type);
        // Only taps on these two child ids reach onItemChildClick, and both lead to the same send
        // action.
        adapter.addChildClickViewIds(R.id.tv_send, carbon.R.id.container);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setAdapter(adapter);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes every row is a SearchRoomInfo. The uid becomes a string by concatenation, so
        // 10086 gives "10086".
        SearchRoomInfo info = (SearchRoomInfo) adapter.getData().get(position);
        onSendClick(info.getUid() + "", info.getAvatar(), info.getNick());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onError(String error) {
        toast(error);
    }

    @Override
    protected void onInitArguments(Bundle argument) {
        super.onInitArguments(argument);
        // Type 1 reads a CarInfo and type 2 a HeadWearInfo; any other type reads no decoration,
        // and the matching field stays null.
        type = argument.getInt("key_type", 0);
        secondOperator = argument.getInt("KEY_SECOND_OPERATOR", -1);
        switch (type) {
            case 1:
                carInfo = (CarInfo) argument.getSerializable("carInfo");
                break;
            case 2:
                headWearInfo = (HeadWearInfo) argument.getSerializable("wearInfo");
                break;
            default:
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // keyword is the protected field inherited from SearchResultFragment, and this class never
        // assigns it.
        getMvpPresenter().searchRoom(keyword);
    }

    @Override
    public void showNoData() {
        // Supplies the standard no-results text to the parent's showNoData.
        super.showNoData(getString(R.string.tips_search_result_no_data));
    }

    /**
     * 发送给好友
     */
    public void onSendClick(String targetUid, String avamTar, String nickName) {
        // Type 2 sends the headwear with purchase type 3, type 1 sends the car with type 4, and
        // type 4 opens a send-confirm dialog. Any other type does nothing, and avamTar is used
        // only by type 4.
        switch (type) {
            case 2:
                //头饰
                showDecorationDialog(headWearInfo, 3, targetUid, nickName);
                break;
            case 1:
                //座驾
                showDecorationDialog(carInfo, 4, targetUid, nickName);
                break;
            case 4:
                //家族
                String slogan = "";
                // For any secondOperator other than 101, the dialog gets an empty slogan.
                if (101 == secondOperator) {
                    slogan = getResources().getString(R.string.family_invite_friends_slogan);
                }
                // DefaultSearchResultConfirm is given this fragment with the target uid and nick.
                getDialogManager().showSendConfirmDialog(avamTar, nickName, slogan, new DefaultSearchResultConfirm(this, targetUid, nickName));
                break;
            default:
        }
    }

    private void setResultAndFinish(String uid, String user) {
        // The caller reads the chosen user from EXTRA_TARGET_UID and EXTRA_TARGET_NAME in the
        // result intent after RESULT_OK, and the host activity then finishes.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("EXTRA_TARGET_UID", uid);
        resultIntent.putExtra("EXTRA_TARGET_NAME", user);
        getBaseActivity().setResult(Activity.RESULT_OK, resultIntent);
        getBaseActivity().finish();
    }

    private void showDecorationDialog(BaseDecoration baseDecoration, int type, String uid, String nick) {
        // Returns quietly when the decoration for the current type was not in the arguments.
        if (baseDecoration == null) {
            return;
        }
        long targetUid = NimAccountUtils.toLong(uid);
        // The options carry the target uid, nick, purchase type (3 or 4 from onSendClick) and the
        // item; the helper then shows its dialog through this fragment's dialog manager.
        DecorationPurchaseHelper.Options options = new DecorationPurchaseHelper.OptionsBuilder()
            .setTargetUid(targetUid)
            .setNick(nick)
            .setType(type)
            .setDecoration(baseDecoration)
            .getOptions();
        new DecorationPurchaseHelper(getContext(), getDialogManager(), options).show();
    }
}
