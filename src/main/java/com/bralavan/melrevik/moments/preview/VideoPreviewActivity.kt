/*
 * Plays one video from a URL given in the launch intent, full screen, with a back button that
 * appears and disappears along with the player controls. Media is read through a process-wide disk
 * cache that the companion builds lazily, so a URL watched before can be served from disk. The
 * player is created on first use in onCreate and released in onDestroy.
 */
package com.bralavan.melrevik.moments.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.luck.picture.lib.R
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.ActivityVideoPreviewBinding
import com.dratavan.erban.base.BaseActivity
import com.dratavan.xchat_android_core.utils.k_TAG
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import logging.AppLogger
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider

class VideoPreviewActivity : BaseActivity() {

    companion object {
        // 500 MB video cache shared by all preview screens
        private val cache: Lazy<SimpleCache> = lazy {
            SimpleCache(
                BasicConfig.INSTANCE.getVideoCacheDir(),
                LeastRecentlyUsedCacheEvictor(500 * 1024 * 1024L),
                StandaloneDatabaseProvider(VoiceApplication.instance.getAppContext())
            )
        }

        fun getCache(): SimpleCache {

            return cache.value
        }


        /**
         * The URL travels as the "url" extra, which onCreate reads and rejects when it is null or
         * blank.
         */
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, VideoPreviewActivity::class.java).apply {
                putExtra("url", url)
            })
        }
    }


    private var url: String? = null


    /**
     * Built on first access, when onCreate attaches it to the view. CacheDataSource serves cached
     * data from disk and fetches anything else through DefaultDataSource, writing it into the
     * cache.
     */
    private val player: ExoPlayer by lazy {
        val cacheDataFactory = CacheDataSource.Factory()
            .setCache(getCache())
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(this))
        ExoPlayer.Builder(this).setMediaSourceFactory(
            DefaultMediaSourceFactory(
                cacheDataFactory
            )
        ).build()
    }


    private lateinit var binding: ActivityVideoPreviewBinding

    override fun getStatusBarType(): Int {
        return 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setFullBlackStatuBar(this, false)
        binding = ActivityVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (binding.ivBack.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = StatusBarUtil.getStatusBarHeight(this@VideoPreviewActivity) + DensityUtils.dpToPx(
                5f
            )
            binding.ivBack.layoutParams = this
        }



        url = intent.getStringExtra("url")
        // Returns before the player is attached or given any media.
        if (url.isNullOrBlank()) {
            toast(AppContextHolder.context.getString(R.string.md5_7060279a025d6326aea4d20a9959c952))
            finish()
            return
        }
        binding.playView.player = player
        binding.playView.setShowNextButton(false)
        binding.playView.setShowPreviousButton(false)
        // The top mask and back button follow the visibility of the built-in controls.
        binding.playView.setControllerVisibilityListener {
            onControllerVisibilityChanged(it)
        }
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }

        player.addListener(object : Player.Listener {
            // Failures show the error message as a toast and log the error code name. The screen
            // stays open.
            override fun onPlayerError(error: PlaybackException) {
                error.printStackTrace()
                toast(error.message)
                AppLogger.info(k_TAG, error.errorCodeName)
            }
        })

        player.setMediaItem(MediaItem.fromUri(url!!))
        player.prepare()
        player.play()
    }

    private fun onControllerVisibilityChanged(it: Int) {
        Log.d(k_TAG, "onCreate: $it")
        // 0 equals View.VISIBLE, so the overlay shows exactly when the controller is visible and
        // hides for any other value.
        if (it == 0) {
            binding.vMaskTop.visibility = View.VISIBLE
            binding.ivBack.visibility = View.VISIBLE
        } else {
            binding.vMaskTop.visibility = View.GONE
            binding.ivBack.visibility = View.GONE
        }
    }


    private fun onBackClick(v: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared cache stays open for later previews.
        player.release()
    }


}
