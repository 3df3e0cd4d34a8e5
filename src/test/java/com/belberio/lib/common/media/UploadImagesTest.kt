package com.belberio.lib.common.media

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.binding.BaseUploadImagesBinding
import com.belberio.evrotix.init.module.OssInitModule
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.oss.OssService
import com.evrotix.login.LoginTestSupport
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import ui.view.ClickDebouncer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** A photo picked in PictureSelector shows in the upload grid and is uploaded to OSS. */
@RunWith(RobolectricTestRunner::class)
class UploadImagesTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    /** A form with the upload block, as the work-order forms host it (they are not in the build yet). */
    class FormActivity : BaseActivity() {
        val binding by lazy { BaseUploadImagesBinding.inflate(layoutInflater) }
        lateinit var images: UploadImagesViewModel
        override fun getLayoutViews(): View = binding.root
        override fun initView() {
            images = UploadImagesViewModel(this, UploadImagesBean(), binding)
            images.uploading.value = true
        }
        override fun initData() {}
    }

    @Test
    fun pickedPhotoIsListedAndUploaded() {
        ReflectionHelpers.setStaticField(ClickDebouncer::class.java, "enabled", true) // a new process: no tap pending
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L) // nor a picker opened just before
        val app = RuntimeEnvironment.getApplication()
        OssInitModule().onCreate(app) // the start's OSS module, as it runs once the user has agreed to the terms
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val form = Robolectric.buildActivity(FormActivity::class.java).setup().get()
        val grid = form.binding.recyclerView
        layout(grid)
        // PictureSelector ignores a tap within 600 ms of its last one (kept in a static) or of the clock's start
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        grid.getChildAt(0).performClick()
        idle()

        val choices = LoginTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView).filter { it.isNotEmpty() }
        assertEquals(listOf("拍照片", "拍视频", "从手机相册选择"), choices)
        LoginTestSupport.find(ShadowDialog.getLatestDialog().window!!.decorView, "从手机相册选择").performClick()
        idle()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)

        // The picker hands back the chosen photo.
        val photo = File(app.cacheDir, "IMG_0001.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, photo.absolutePath)))
        idle()
        layout(grid)
        assertEquals(2, grid.childCount)

        assertTrue(runBlocking { form.images.upload() })
        val key = form.images.imageUrls.single()
        assertTrue(key, key.startsWith("evrotix/workorder/") && key.endsWith("-IMG_0001.jpg"))
        assertArrayEquals(photo.readBytes(), LoginTestSupport.backend.oss.objects["${OssService.getInstance().bucket}/$key"])
    }

    @Test
    fun eachPickIsListedBehindTheLastUntilTheGridIsFull() {
        ReflectionHelpers.setStaticField(ClickDebouncer::class.java, "enabled", true)
        val app = RuntimeEnvironment.getApplication()
        OssInitModule().onCreate(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val grid = Robolectric.buildActivity(FormActivity::class.java).setup().get().binding.recyclerView
        layout(grid)
        pick(grid, 1)
        pick(grid, 1)
        // photo cells show their delete button, the add cell does not
        val photoCells = { (0 until grid.childCount).map { ((grid.getChildAt(it) as ViewGroup).getChildAt(1).visibility == View.VISIBLE) } }
        assertEquals(listOf(true, true, false), photoCells())
        pick(grid, 4) // up to the limit of 6: the add cell goes
        assertEquals(List(6) { true }, photoCells())
    }

    /** Taps the grid's add cell, opens the album and hands back [count] photos. */
    private fun pick(grid: RecyclerView, count: Int) {
        val app = RuntimeEnvironment.getApplication()
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        grid.getChildAt(grid.childCount - 1).performClick()
        idle()
        LoginTestSupport.find(ShadowDialog.getLatestDialog().window!!.decorView, "从手机相册选择").performClick()
        idle()
        val photos = (1..count).map { File(app.cacheDir, "IMG_${grid.childCount}$it.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) } }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(photos.map { LocalMedia.generateLocalMedia(app, it.absolutePath) }))
        idle()
        layout(grid)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

}
