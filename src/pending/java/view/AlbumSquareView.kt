package view

import com.dratavan.xchat_android_core.album.bean.AlbumSquareInfo
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo
import mvp.MvpView

/**
 * The album square: the category list, a page of a category's albums, and a load failure.
 */
interface AlbumSquareView : MvpView {

    fun onCategoryListLoaded(list: MutableList<AlbumSquareInfo>)

    fun onAlbumDetailLoaded(list: List<HomeAlbumInfo>, categoryId: Int, pageNo: Int)

    fun onLoadFailed(errorMsg: String?)
}
