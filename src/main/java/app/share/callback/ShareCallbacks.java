/*
 * Groups the listener interfaces of a share flow. ShareListener merges the error and action
 * callbacks with prepare and abort events. A menu listener has one callback per menu item. A state
 * listener receives state codes and progress values.
 */
package app.share.callback;

public interface ShareCallbacks {
    public interface ShareListener extends ShareErrorListener, ShareActionListener {


		/**
		 * 准备好分享item的数据
		 */
		void onSharePrepared();


		/**
		 * 停止分享
		 */
		void onShareAbort();
	}

	public interface ShareActionListener {


		/**
		 * 分享过程开始的回调
		 */
		void onShareStart();
		/**
		 * 分享成功
		 */
		void onShareSuccess();

		/**
		 * 分享完成（可能是成功也可能是失败）
		 */
		void onShareFinish();


		void onShareDismiss();
	}

	public interface ShareErrorListener
	{


		/**
		 * 取消分享，用户操作，不一定是错误
		 */
		void onShareCancelled();

		/**
		 * 分享失败
		 */
		void onShareFailed();

	}

	public interface ShareMenuListener {
		/**
		 * 点击更多
		 */
		void onShowMore();
		void onHideMore();

		/**
		 * Menu callbacks take no parameters, so an implementation must already hold whatever it
		 * needs to act on the item.
		 */
		void onClickQQ();
		void onClickQzone();
		void onClickWeixin();
		void onClickRenren();
		void onClickReport();
		void onClickNotInterested();
		void onClickClearHistory();


		void onClickDelete();
		void onClickNotWatch();
		void onClickOwnerWatch();
		void onClickPublicFeed();
		void onClickSetTop();
		void onClickCancelTop();
		void onClickSavePhoto();
		void onClickBrowser();
		void onClickShieldAd();
		void onClickSelfFeed();
		void onClickCallFollower();


	}

	public interface ShareStateListener {
		/**
		 * Called each time when share state changes
		 */
		void onStateChanged(int newState);

		/**
		 * Called each time the progress of share changes.
		 */
		void onProgress(int progress);

		/**
		 * State codes are not contiguous: 4 and 5, then 10 to 13, with 9 kept only as a deprecated
		 * value. Compare against the constants rather than ranges.
		 */
		static int STATE_PREPARING = 0x4;
		static int STATE_RUNNING = 0x5;
		@Deprecated
		static int STATE_LEGACY_DONE = 0x9;
		static int STATE_PAUSED = 0xa;
		static int STATE_RESUMED = 0xb;
		static int STATE_STOPPED = 0xc;
		static int STATE_FAILED = 0xd;
	}
}
