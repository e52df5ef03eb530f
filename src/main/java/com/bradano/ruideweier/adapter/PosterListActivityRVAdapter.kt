/*
 * Shows a list of poster items in a pull-enabled recycler list, each with a title, category,
 * thumbnail and a collect toggle, and opens an image browser when a thumbnail is tapped. A plain
 * image URL goes to the browser directly. Any other URL is treated as a ZIP or RAR archive:
 * OpenAcitvity extracts an already downloaded copy, or calls downFile to fetch and then extract
 * it, and passes the extracted file paths on. The collect toggle posts to the server through
 * collectData and flips the view and the item's flag only when the reply code is "200". The shared
 * fields imgUrlid and ISCOLLECTION carry values from the click handlers into the intents that
 * start the browser.
 */
package com.bradano.ruideweier.adapter

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bradano.RetrofitHttpApi.bean.NewLikeBean
import com.bradano.RetrofitHttpApi.bean.PosterListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.FileUtils
import com.bradano.common.utils.ImageUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.UnRARTools
import com.bradano.common.utils.ZipEntryZipUtil
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.ImageBrowserAcitvity

import java.io.File
import java.io.Serializable
import java.net.URLDecoder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PosterListActivityRVAdapter(
    context: Context,
    layoutId: Int,
    datas: List<PosterListBean.DataBean.DATALISTBean>
) :
    PullRecylerBaseAdapter<PosterListBean.DataBean.DATALISTBean>(context, layoutId, datas) {
    /**
     * IDs sent to the browser as "imgUrlid", one per image path. The image path clears and refills
     * it with one ID, while the archive paths replace it with a new list of equal length to the
     * extracted file list.
     */
    var imgUrlid = ArrayList<String>()
    /**
     * Only the image-click handler sets this, from the clicked item. OpenAcitvity and downFile
     * send whatever value it holds, which is 0 until a plain-image item has been tapped.
     */
    var ISCOLLECTION = 0
    /**
     * Fills one item's views and attaches the thumbnail and collect click handlers; it runs again
     * for each rebind, so listeners are replaced, not stacked.
     */
    override fun convert(holder: PullRecylerViewHolder, data: PosterListBean.DataBean.DATALISTBean) {
        holder.setText(R.id.tv_bottom2_tile, data.getTITLE())
        holder.setText(R.id.tv_item2_title, data.getCATEGORY())
        val ivCollect: ImageView = holder.getView<View>(R.id.iv_white_love_collect) as ImageView
        val tvCollect: TextView = holder.getView<View>(R.id.tv_collect) as TextView
        val llCollect: LinearLayout = holder.getView<View>(R.id.ll_collect) as LinearLayout
        // The view tag (0 or 1) mirrors the item's flag because collectData reads the tag, not the
        // data, to decide which way to flip. Any value other than "0" shows the collected state.
        if (data.getISCOLLECTION().equals("0")) {
            ivCollect.setTag(0)
            tvCollect.setText("未收藏")
            ivCollect.setImageResource(R.mipmap.ic_white_love_collect)
            llCollect.setBackgroundResource(R.drawable.geryc0_background_5r)
        } else {
            ivCollect.setTag(1)
            tvCollect.setText("已收藏")
            ivCollect.setImageResource(R.mipmap.ic_white_love_collected)
            llCollect.setBackgroundResource(R.drawable.redc0_background_5r)
        }
        val ivItemImg: ImageView = holder.getView<View>(R.id.iv_item2_img) as ImageView
        ImageUtil.getInstance().loadImage(data.getPIC(), ivItemImg)
        holder.getView<View>(R.id.iv_item2_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // toInt throws NumberFormatException if the flag is not numeric.
                ISCOLLECTION = data.getISCOLLECTION().toInt()
                val imgUrl = ArrayList<String>()
                val imgUrl1 = ArrayList<String>()
                val intent = Intent(context, ImageBrowserAcitvity::class.java)
                // anything that is not a plain image is treated as an archive
                if (!data.getPIC_URL().toLowerCase().contains(".jpeg")
                    && !data.getPIC_URL().toLowerCase().contains(".jpg")
                    && !data.getPIC_URL().toLowerCase().contains(".png")
                    && !data.getPIC_URL().toLowerCase().contains(".tiff")
                    && !data.getPIC_URL().toLowerCase().contains(".gif")
                ) {
                    OpenAcitvity(data.getPIC_URL(), data)
                    return
                }
                imgUrl1.add(data.getPIC_URL())
                // Clearing and then adding at index 0 leaves exactly one ID, matching the
                // one-element URL list sent beside it.
                imgUrlid.clear()
                imgUrlid.add(0, data.getID())
                val imgUrlList = ArrayList<String>()
                imgUrlList.add(0, data.getPIC_URL())
                intent.putExtra("imgUrlid", imgUrlid as Serializable)
                intent.putExtra("imgUrl", imgUrlList as Serializable)
                intent.putExtra("ISCOLLECTION", ISCOLLECTION)
                // The browser opens at the first entry of the list.
                intent.putExtra("position", 0)
                context.startActivity(intent)
            }
        })
        layout_click(llCollect, tvCollect, ivCollect, data)
    }

    /**
     * Wires the collect row so a tap runs collectData with this item's own views and data.
     */
    private fun layout_click(
        llCollect: LinearLayout, tvCollect: TextView,
        ivCollect: ImageView, data: PosterListBean.DataBean.DATALISTBean
    ) {
        llCollect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                collectData(llCollect, tvCollect, ivCollect, data)
            }
        })
    }

    /**
     * Maps an archive URL to two local paths. If getFileName gives "set.zip" and getFileNameNoEx
     * gives "set", the archive is SAVEPATH + "ZIP/set.zip" and it is extracted to SAVEPATH +
     * "set/". downFile saves to the same ZIP folder, so a later tap finds the file here.
     */
    fun OpenAcitvity(piC_URL: String, data: PosterListBean.DataBean.DATALISTBean) {
        val intent = Intent(context, ImageBrowserAcitvity::class.java)
        val fileName: String = FileUtils.getFileName(piC_URL)
        val nameNoEx: String = FileUtils.getFileNameNoEx(fileName)
        val filePath: String = DownloadUtil.SAVEPATH + "ZIP/" + fileName
        val sdPath: String = DownloadUtil.SAVEPATH.toString() + nameNoEx + "/"
        // Only a downloaded archive is checked. Its extraction folder is read next, and a
        // non-empty result skips extraction.
        if (FileUtils.existInFile(filePath)) {
            val exts: MutableList<String> = ArrayList()
            val paths: List<String>? = FileUtils.getFiles(sdPath, exts)
            if (paths != null && paths.size > 0) {
                val imgUrl1 = ArrayList<String>()
                imgUrl1.addAll(paths)
                // Repeats the item ID once per file so both lists line up. For example, 3
                // extracted paths give [id, id, id].
                imgUrlid = ArrayList(java.util.Collections.nCopies(imgUrl1.size, data.getID()))
                intent.putExtra("imgUrlid", imgUrlid as Serializable)
                intent.putExtra("imgUrl", imgUrl1 as Serializable)
                intent.putExtra("position", 0)
                intent.putExtra("ISCOLLECTION", ISCOLLECTION)
                context.startActivity(intent)
            } else {
                //创建文件夹
                FileUtils.createFolder(sdPath)
                //解压附件
                if (piC_URL.toLowerCase().contains(".zip")) {
                    // Only names containing ".zip" or ".rar" are extracted. Any other name leaves
                    // the new folder as it is, and getFiles reads it unchanged.
                    ZipEntryZipUtil.upZipFile(filePath, sdPath, "")
                } else if (piC_URL.toLowerCase().contains(".rar")) {
                    UnRARTools.unrar(filePath, sdPath)
                }
                val paths_e: List<String>? = FileUtils.getFiles(sdPath, exts)
                val imgUrl1 = ArrayList<String>()
                // Throws NullPointerException if getFiles returns null.
                imgUrl1.addAll(paths_e!!)
                imgUrlid = ArrayList(java.util.Collections.nCopies(imgUrl1.size, data.getID()))
                intent.putExtra("imgUrlid", imgUrlid as Serializable)
                intent.putExtra("imgUrl", imgUrl1 as Serializable)
                intent.putExtra("position", 0)
                intent.putExtra("ISCOLLECTION", ISCOLLECTION)
                context.startActivity(intent)
            }
        } else {
            // The decoded URL is used only for the download, while the raw URL still gives the
            // saved file name, so the name matches what OpenAcitvity looks up.
            val decode = URLDecoder.decode(piC_URL)
            downFile(decode, piC_URL, data)
        }
    }

    /**
     * Shows a blocking progress dialog, downloads the archive into SAVEPATH + "ZIP/", and on
     * success extracts it and opens the browser the same way OpenAcitvity does for a cached
     * archive.
     */
    fun downFile(url: String, piC_URL: String, data: PosterListBean.DataBean.DATALISTBean) {
        val intent = Intent(context, ImageBrowserAcitvity::class.java)
        val filename: String = FileUtils.getFileName(piC_URL)
        var progressDialog: ProgressDialog? = ProgressDialog(context)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setTitle("正在加载") //设置标题
        progressDialog.setMessage("请稍后...")
        progressDialog.setProgress(0)
        progressDialog.setMax(100)
        progressDialog.show()
        // After this the back key cannot dismiss the dialog, so only the success or failure
        // callback closes it.
        progressDialog.setCancelable(false)
        DownloadUtil.get()!!
            .download(url, DownloadUtil.SAVEPATH.toString() + "ZIP/", filename, object : DownloadUtil.OnDownloadListener {
                override  fun onDownloadSuccess(file: File) {
                    if (progressDialog != null && progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                    // Paths are rebuilt from piC_URL, not from the File passed in, so they match
                    // the ones OpenAcitvity uses.
                    val fileName: String = FileUtils.getFileName(piC_URL)
                    val nameNoEx: String = FileUtils.getFileNameNoEx(fileName)
                    val filePath: String = DownloadUtil.SAVEPATH + "ZIP/" + fileName
                    val sdPath: String = DownloadUtil.SAVEPATH.toString() + nameNoEx + "/"
                    //创建文件夹
                    FileUtils.createFolder(sdPath)
                    //解压附件
                    if (piC_URL.toLowerCase().contains(".zip")) {
                        ZipEntryZipUtil.upZipFile(filePath, sdPath, "")
                    } else if (piC_URL.toLowerCase().contains(".rar")) {
                        UnRARTools.unrar(filePath, sdPath)
                    }
                    val paths_e: List<String>? = FileUtils.getFiles(sdPath, ArrayList())
                    val imgUrl1 = ArrayList<String>()
                    imgUrl1.addAll(paths_e!!)
                    imgUrlid = ArrayList(java.util.Collections.nCopies(imgUrl1.size, data.getID()))
                    intent.putExtra("imgUrlid", imgUrlid as Serializable)
                    intent.putExtra("imgUrl", imgUrl1 as Serializable)
                    intent.putExtra("position", 0)
                    intent.putExtra("ISCOLLECTION", ISCOLLECTION)
                    context.startActivity(intent)
                }

                override fun onDownloading(progress: Int) {
                    // With max set to 100, the listener's value shows as a percentage.
                    progressDialog!!.progress = progress
                }

                // On failure the dialog is closed and nothing else happens, so no browser opens
                // and no partial file is checked here.
                override fun onDownloadFailed(e: Exception) {
                    //下载失败
                    if (progressDialog != null && progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                }
            })
    }

    //收藏接口
    private fun collectData(llCollect: LinearLayout, tvCollect: TextView, ivCollect: ImageView, data: PosterListBean.DataBean.DATALISTBean) {
        // Without a stored user ID the tap does nothing and no request is sent.
        val userid = ShareUtil(context).GetContent("USER_ID")
        if (TextUtils.isEmpty(userid)) {
            return
        }
        val service =
            RetrofitUtils.getRetrofit().create<RetrofitHttpService>(RetrofitHttpService::class.java!!)
        // Asks the server to toggle collection for this item and user; the reply is handled
        // asynchronously on enqueue's callback.
        val call = service.getURL_AppPosterCollection(data.getID(), userid)
        call.enqueue(object : Callback<NewLikeBean> {
            override fun onResponse(call: Call<NewLikeBean>, response: Response<NewLikeBean>) {
                try {
                    // The code is compared as a string. Any exception in this block, such as a
                    // null body under !!, is caught and leaves the views unchanged.
                    if (response.body()!!.getCode() == "200") {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                        // Flips from the tag's current value and also writes the item's flag, so a
                        // later rebind in convert shows the new state. For example, tag 1 becomes
                        // tag 0 and "0".
                        if (ivCollect.getTag() as Int == 1) {
                            ivCollect.setTag(0)
                            data.setISCOLLECTION("0")
                            tvCollect.setText("未收藏")
                            ivCollect.setImageResource(R.mipmap.ic_white_love_collect)
                            llCollect.setBackgroundResource(R.drawable.geryc0_background_5r)
                        } else {
                            ivCollect.setTag(1)
                            data.setISCOLLECTION("1")
                            tvCollect.setText("已收藏")
                            ivCollect.setImageResource(R.mipmap.ic_white_love_collected)
                            llCollect.setBackgroundResource(R.drawable.redc0_background_5r)
                        }
                    } else {
                        // Any code other than "200" shows the server's message and keeps the
                        // current state.
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                }
            }

            // A network failure shows nothing and leaves the toggle as it was.
            override fun onFailure(call: Call<NewLikeBean>, t: Throwable) {}
        })
    }
}
