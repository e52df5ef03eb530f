/*
 * Shows collected posters in a pull-to-refresh list and opens their pictures in
 * ImageBrowserAcitvity. For each item, convert either shows a selection box (edit mode) or sets an
 * image click. That click sends a single picture URL straight to the browser, or passes any other
 * URL to OpenAcitvity. OpenAcitvity reuses an archive already saved under DownloadUtil.SAVEPATH +
 * "ZIP/", extracting it into a folder named after the file without its extension when that folder
 * is empty. If the archive is not there, downFile downloads it behind a progress dialog, extracts
 * it and then opens the browser. Selection changes are not stored here but posted as events
 * carrying the item id.
 */
package com.bradano.ruideweier.adapter

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bradano.RetrofitHttpApi.bean.CollectionPosterBean
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.FileUtils
import com.bradano.common.utils.ImageUtil
import com.bradano.common.utils.UnRARTools
import com.bradano.common.utils.ZipEntryZipUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.ImageBrowserAcitvity

import java.io.File
import java.net.URLDecoder

class MyPosterCollectionRVAdapter(context: Context, layoutId: Int, datas: List<CollectionPosterBean.DataBean>) :
    PullRecylerBaseAdapter<CollectionPosterBean.DataBean>(context, layoutId, datas) {
    /**
     * Passed unchanged as the "ISCOLLECTION" extra on every launch of ImageBrowserAcitvity from
     * this adapter.
     */
    var ISCOLLECTION = 0
    /**
     * This adapter never clears this list: each single-image click inserts the item id at index 0.
     * After clicks on items A and then B it holds [B, A], and the whole list is sent with the
     * one-entry imgUrl.
     */
    var imgUrlid: ArrayList<String> = ArrayList()
    var CheckList: ArrayList<String> = ArrayList()

    override fun convert(holder: PullRecylerViewHolder, data: CollectionPosterBean.DataBean) {

        var cb: LinearLayout = holder.getView(R.id.cb) as LinearLayout
        var ivSelect: ImageView = holder.getView(R.id.iv_select) as ImageView


        // Holders are recycled, so edit mode installs an empty listener to replace any open-image
        // listener left from an earlier bind.
        if (data.isEditMode) {
            cb.visibility = View.VISIBLE
            holder.getView(R.id.iv_item2_img).setOnClickListener(View.OnClickListener { v: View? -> })
        } else {
            cb.visibility = View.GONE

            holder.getView(R.id.iv_item2_img).setOnClickListener { v ->
                var imgUrl: ArrayList<String> = ArrayList<String>()
                imgUrl.clear()
                val intent = Intent(context, ImageBrowserAcitvity::class.java)
                // The test is a substring match on the lowercased URL, so "x.JPG?v=2" counts as a
                // picture. Anything else, such as a .zip or .rar link, goes to OpenAcitvity.
                if (data.piC_URL.toLowerCase().contains(".jpeg") || data.piC_URL.toLowerCase().contains(".jpg")
                    || data.piC_URL.toLowerCase().contains(".png") || data.piC_URL.toLowerCase().contains(".tiff")
                    || data.piC_URL.toLowerCase().contains(".gif")
                ) {
                    imgUrl.add(data.piC_URL)
                    imgUrlid.add(0, data.id);
                    val imgUrls = ArrayList<String>()
                    imgUrls.add(0, data.piC_URL)
                    intent.putExtra("imgUrlid", imgUrlid)
                    intent.putExtra("imgUrl", imgUrls)
                    intent.putExtra("ISCOLLECTION", ISCOLLECTION)
                    intent.putExtra("position", 0)
                    context.startActivity(intent)
                } else {
                    OpenAcitvity(data.piC_URL)
                }

            }
        }
        // The tag "1"/"0" mirrors isCheck so the click handler below can read the current state
        // from the view. It is set on every bind because the view may come from another item.
        if (data!!.isCheck) {
            ivSelect.setImageResource(R.mipmap.check_is_icon36_red);
            ivSelect.setTag("1");
        } else {
            ivSelect.setImageResource(R.mipmap.check_not_icon36);
            ivSelect.setTag("0");
        }

        holder.setText(R.id.tv_bottom2_tile, data.title)
        holder.setText(R.id.tv_item2_title, data!!.category)
         val itemImage = holder.getView(R.id.iv_item2_img) as ImageView?
        ImageUtil.getInstance().loadImage(data!!.pic, itemImage)
        holder.getView(R.id.iv_select)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The toggle changes only the icon and the tag, not data.isCheck. Other code
                    // learns of it through a "delete_tag" or "record_label" event with the item
                    // id. A tag other than "1" or "0" makes the click do nothing.
                    if (ivSelect!!.tag == "1") {
                        ivSelect!!.tag = "0"
                        ivSelect!!.setImageResource(R.mipmap.check_not_icon36)
                        EventBusUtil.sendEvent(Event("delete_tag", data.id))
                    } else if (ivSelect!!.tag == "0") {
                        ivSelect!!.tag = "1"
                        ivSelect!!.setImageResource(R.mipmap.check_is_icon36_red)
                        EventBusUtil.sendEvent(Event("record_label", data.id))
                    }
                }
            })
    }

    /**
     * Works out the local paths from the raw URL. With a file name "poster.zip" and a name without
     * extension "poster", the archive is looked for at SAVEPATH + "ZIP/poster.zip" and its images
     * in SAVEPATH + "poster/". If the archive is absent, it is downloaded instead.
     */
    fun OpenAcitvity(piC_URL: String) {
        val intent = Intent(context, ImageBrowserAcitvity::class.java)

        //得到文件名
        val FileName = FileUtils.getFileName(piC_URL)
        //得到文件名不包含后缀名
        val SubFileName = FileUtils.getFileNameNoEx(FileName)

        //zip的存放路径
        val writePath = DownloadUtil.SAVEPATH + "ZIP/" + FileName
        val WritfolderPath = DownloadUtil.SAVEPATH + SubFileName + "/"
        if (FileUtils.existInFile(writePath)) {
            val kind = ArrayList<String>()
            val uris = FileUtils.getFiles(WritfolderPath, kind)
            // The archive exists but its folder has no files, so it is extracted now. The tool is
            // chosen by ".zip" or ".rar" in the URL. Any other URL extracts nothing.
            if (uris != null && uris.size > 0) {
                val imgUrl = ArrayList<String>()
                imgUrl.addAll(uris)
                intent.putExtra("imgUrl", imgUrl)
                intent.putExtra("position", 0)
                intent.putExtra("ISCOLLECTION", ISCOLLECTION)
                context.startActivity(intent)
            } else {
                FileUtils.createFolder(WritfolderPath)
                if (piC_URL.toLowerCase().contains(".zip")) {
                    ZipEntryZipUtil.upZipFile(writePath, WritfolderPath, "")
                } else if (piC_URL.toLowerCase().contains(".rar")) {
                    UnRARTools.unrar(writePath, WritfolderPath)
                }

                //得到文件列表
                val uris1 = FileUtils.getFiles(WritfolderPath, kind)!!

                val imgUrl = ArrayList<String>()
                imgUrl.addAll(uris1)
                intent.putExtra("imgUrl", imgUrl)
                intent.putExtra("position", 0)
                intent.putExtra("ISCOLLECTION", ISCOLLECTION)
                context.startActivity(intent)
            }
        } else {
            // Only this branch URL-decodes: the decoded string is the download address, while
            // the raw piC_URL names the saved file, the zip path and the extract folder, as
            // OpenAcitvity looks them up.
            val decodedUrl = URLDecoder.decode(piC_URL)
            downFile(decodedUrl, piC_URL)
        }
    }

    /**
     * The archive is saved in SAVEPATH + "ZIP/" under the name taken from the raw piC_URL, the
     * same path OpenAcitvity checks, so a later click skips the download.
     */
    fun downFile(url: String, piC_URL: String) {
        var intent = Intent(context, ImageBrowserAcitvity::class.java)
        val fileName = FileUtils.getFileName(piC_URL)
        val progressDialog = ProgressDialog(context)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setTitle("正在加载")
        progressDialog.setMessage("请稍后...")
        // The range is 0 to 100, and onDownloading writes its value straight in, so progress is
        // expected as a percentage.
        progressDialog.progress = 0
        progressDialog.max = 100
        progressDialog.show()
        // Not cancelable; onDownloadFailed closes it.
        progressDialog.setCancelable(false)

        DownloadUtil.get().download(
            url, DownloadUtil.SAVEPATH + "ZIP/", fileName,
            object : DownloadUtil.OnDownloadListener {
                // Rebuilds the same archive and folder paths as OpenAcitvity, extracts by the
                // URL's extension, then opens the browser at position 0 with every file found.
                override fun onDownloadSuccess(file: File) {
                    if (null != progressDialog && progressDialog.isShowing) {
                        progressDialog.dismiss()
                    } //得到文件名
                    val FileName = FileUtils.getFileName(piC_URL)
                    //得到文件名不包含后缀名
                    val SubFileName = FileUtils.getFileNameNoEx(FileName)

                    //zip的存放路径
                    val writePath = DownloadUtil.SAVEPATH + "ZIP/" + FileName
                    val WritfolderPath = DownloadUtil.SAVEPATH + SubFileName + "/"
                    FileUtils.createFolder(WritfolderPath)
                    if (piC_URL!!.toLowerCase().contains(".zip")) {
                        ZipEntryZipUtil.upZipFile(writePath, WritfolderPath, "")
                    } else if (piC_URL!!.toLowerCase().contains(".rar")) {
                        UnRARTools.unrar(writePath, WritfolderPath)
                    } //得到文件列表
                    val kind1 = ArrayList<String>()
                    val uris = FileUtils.getFiles(WritfolderPath, kind1)

                    val imgUrl = ArrayList<String>()
                    imgUrl.addAll(uris)
                    intent.putExtra("imgUrl", imgUrl)
                    intent.putExtra("position", 0);
                    intent.putExtra("ISCOLLECTION", ISCOLLECTION)
                    context.startActivity(intent)
                }

                override fun onDownloading(progress: Int) {
                    progressDialog.progress = progress
                }

                // On failure only the dialog is closed. No browser is opened, and the item can be
                // clicked again to retry the download.
                override fun onDownloadFailed(e: Exception) { //下载失败
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            })

    }
}
