/*
 * Static helpers that each take a HomeView as their first argument, mirroring several HomeView
 * methods; every body is empty, so calling any of them neither reaches the view nor changes
 * anything.
 */
package app.comment.view;

import java.util.List;

public final class AudioCommentViewKt {
   public static final void showMessage(HomeView $this$showMessage, String msg) {
   }

   public static final void showProgress(HomeView $this$showProgress) {
   }

   public static final void dismissProgress(HomeView $this$dismissProgress) {
   }

   public static final void showEmptyState(HomeView $this$showEmptyState, String msg) {
   }

   public static final void showAlbumList(HomeView $this$showAlbumList, List data) {
   }

   public static final void showRecommendList(HomeView $this$showRecommendList, List items) {
   }
}
