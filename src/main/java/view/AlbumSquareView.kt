package view

import com.dratavan.xchat_android_core.album.bean.AlbumSquareInfo
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo
import mvp.MvpView

/**
 * The album square, as AlbumSquarePresenter drives it: the category tabs and a page of albums of
 * one category.
 */
interface AlbumSquareView : MvpView {

    fun onGetAlbumRecommendDetailList(list: List<HomeAlbumInfo>, categoryId: Int, pageNo: Int)

    fun onGetAlbumRecommendDetailListFailed(errorMsg: String?)

    fun onGetAlbumRecommendList(list: MutableList<AlbumSquareInfo>)
}
