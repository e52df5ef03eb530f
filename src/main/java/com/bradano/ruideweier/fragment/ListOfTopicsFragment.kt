/*
 * Shows one article's questions in a list, lets the user tick options and submit them, and for
 * type "1" plays an audio file that is downloaded once and cached on the device. onActivityCreated
 * runs init, which reads "id" and "type" from the arguments, wires the adapter and buttons, and
 * calls loadData. loadData fetches the detail, refills dataBeen (the list the adapter shows),
 * starts the countdown, and looks up the audio in the "list_reading" cache, either using the saved
 * file or calling isDownloadAudio. submitAnswer turns the selected option indices into form fields
 * and posts them. onEventReceived reloads on "re_take" and resets the player controls on "fi".
 */
package com.bradano.ruideweier.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.ccaong.devel.countdownview.CountDownConstant
import com.ccaong.devel.countdownview.CountDownView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AnswerUpBean
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.FileUtils
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.LoginActivity
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailAnswerActivity
import com.bradano.ruideweier.adapter.ListOfTopicsFragmentAdapter
import com.bradano.ruideweier.uitls.Player
import com.bradano.ruideweier.uitls.SimpleRoundProgress
import com.bradano.ruideweier.uitls.Utils
import com.bradano.ruideweier.uitls.WaterMarkBg
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout

import java.io.File
import java.io.IOException
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uitls.MainListItemDialog

/**
 * Every widget is reached through view!!, so init, the network callbacks and the event handler
 * must only run while the fragment's view exists.
 */
class ListOfTopicsFragment : BaseFragment(){

    /**
     * Built in init over dataBeen; loadData refills that same list and hands it back through
     * setDatas.
     */
    internal var quansAdapter: ListOfTopicsFragmentAdapter? = null

    var quansTypes = 1

    private var loading = true

    /**
     * Upper bound for loadMore. It stays 1, so any load-more attempt moves page to 2 and only
     * shows the "no more content" toast.
     */
    private var page_count = 1
    private var is_used: String? = null
    private var isRefresh = false
    private var isLoadMore = false
    /**
     * Always sent as the "translation" request parameter in loadData.
     */
    private var translation = "0"

    private var page = 1

    /**
     * Comes from the "type" argument. Only "1" shows the listening panel. loadData and
     * submitAnswer both return without a request while it is empty.
     */
    private var type = ""
    /**
     * Sent as "answer" by loadData. submitAnswer builds its own local answer string instead.
     */
    private var answer = ""
    /**
     * The article id. It starts from the "id" argument and is replaced by the data of a "re_take"
     * event.
     */
    private var itemId = ""
    /**
     * Local path of the cached or downloaded audio. While it is empty, the first play click does
     * nothing. onDestroyView clears it.
     */
    private var videoPath = ""
    /**
     * True until the first play click starts playback; after that, the play button toggles pause
     * and resume. A "fi" event sets it back to true.
     */
    var first: Boolean? = true

    /**
     * Used only to read the audio's duration for the total-time label, and released once it
     * reports a non-zero duration.
     */
    private var TmediaPlayer: MediaPlayer? = null

    /**
     * Filled by submitAnswer and cleared in both network callbacks, so a second submit does not
     * repeat earlier entries. Set to null in onDestroy.
     */
    private var answerLitemBeanList: ArrayList<AnswerUpBean>? = null

    /**
     * The same list instance the adapter displays. submitAnswer reads the select flags on each
     * question's options from it.
     */
    private var dataBeen: ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fm_list_of_topics, container, false)
    }

    /**
     * init must run first because it needs the view and the arguments. The Player is created
     * afterwards around the seek bar, so it exists before any play click. The countdown starts at
     * 30 * 30 = 900 seconds until loadData sets a time from the response.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        player = Player(view!!.findViewById<SeekBar>(R.id.music_progress))
        view!!.findViewById<CountDownView>(R.id.count_down_view).setStyle(false, true, true, true)
        view!!.findViewById<CountDownView>(R.id.count_down_view).showTitle(false)
        view!!.findViewById<CountDownView>(R.id.count_down_view).setCountDownTime(30L * 30, CountDownConstant.CountDownTime.SECOND)
        view!!.findViewById<SeekBar>(R.id.music_progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Target position in milliseconds: duration * progress / max. For example, a 200000 ms
            // track with a max of 100 at progress 50 gives 100000.
            internal var progress = 0

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this.progress = player!!.mediaPlayer.duration * progress / seekBar.max
                view!!.findViewById<TextView>(R.id.tv_play_time).text = Player.calculateTime(player!!.mediaPlayer.duration * progress / 100000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The seek happens only when the drag ends, using the position last computed in
            // onProgressChanged.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player!!.mediaPlayer.seekTo(progress)
            }
        })

        // The seek bar stays inert until the play button is clicked. The click handler re-enables
        // it, and a "fi" event disables it again.
        view!!.findViewById<View>(R.id.music_progress).isFocusable = false
        view!!.findViewById<View>(R.id.music_progress).isClickable = false
        view!!.findViewById<View>(R.id.music_progress).isEnabled = false
        view!!.findViewById<View>(R.id.music_progress).isSelected = false
        view!!.findViewById<View>(R.id.music_progress).isFocusable = false

    }

    override fun onDestroy() {
        super.onDestroy()
        answerLitemBeanList = null
    }

    /**
     * arguments must be set, or the !! throws. A missing "id" or "type" leaves the empty default,
     * which makes loadData return without a request.
     */
    override fun init() {
        val bundle = arguments!!
        if (!TextUtils.isEmpty(bundle.getString("id")))
            itemId = bundle.getString("id")

        if (!TextUtils.isEmpty(bundle.getString("type"))) {
            type = bundle.getString("type")
            if (type == "1") {
                view!!.findViewById<View>(R.id.rl_listening_play).visibility = View.VISIBLE
            } else {
                view!!.findViewById<View>(R.id.rl_listening_play).visibility = View.GONE
            }
        }

        // Fresh lists are created here. The same dataBeen instance is given to the adapter and
        // later to submitAnswer.
        answerLitemBeanList = ArrayList()
        dataBeen = ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean>()


        // The countdown and playback stop before anything else. Without a stored "xxToken" the
        // user is sent to LoginActivity and nothing is submitted; otherwise the live dataBeen list
        // is submitted.
        view!!.findViewById<View>(R.id.btn_submission).setOnClickListener {
            view!!.findViewById<CountDownView>(R.id.count_down_view).pause()
            if (player != null)
                player?.stop()
            if (TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) {
                val intent = Intent(activity, LoginActivity::class.java)
                startActivity(intent)
            }else {
                submitAnswer(dataBeen!!)
            }
        }

        quansAdapter = ListOfTopicsFragmentAdapter(activity, R.layout.item_list_of_topics, dataBeen)
        val linearLayoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.quans_RecyclerView)
                .setLayoutManager(linearLayoutManager)


        view!!.findViewById<RecyclerView>(R.id.quans_RecyclerView)
                .setAdapter(quansAdapter)

        // Refresh and load-more are both switched off here, so the listener below runs only if
        // they are switched back on.
        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout).setCanLoadMore(false)
        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout).setCanRefresh(false)
        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout)
                .setRefreshListener(object : BaseRefreshListener {
                    override fun refresh() {
                        isLoadMore = false
                        page = 1
                        loadData()
                    }

                    // page is incremented before the check. With page_count at 1, page becomes 2 >
                    // 1, so the toast shows and the load-more spinner is finished.
                    override fun loadMore() {
                        page = page + 1
                        isLoadMore = true
                        if (page > page_count) {
                            showToast(activity, getString(R.string.no_more_content))
                            view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                        } else {
                            loadData()
                        }
                    }
                })
        // The first request. It is asynchronous, so player is already assigned by the time the
        // response arrives.
        loadData()

        view!!.findViewById<View>(R.id.iv_play).setOnClickListener {
            // 上次下载被取消时重新下载音频
            if (cancelDownload == "1") {
                // Uses the URL and the cache copy that loadData saved in webFileUrl and uDataList.
                isDownloadAudio(webFileUrl, type, uDataList, itemId)
            }
            view!!.findViewById<View>(R.id.music_progress).isFocusable = true
            view!!.findViewById<View>(R.id.music_progress).isClickable = true
            view!!.findViewById<View>(R.id.music_progress).isEnabled = true
            view!!.findViewById<View>(R.id.music_progress).isSelected = true
            view!!.findViewById<View>(R.id.music_progress).isFocusable = true

            view!!.findViewById<View>(R.id.music_progress).isFocusable = true
            // The first click starts playback only when videoPath is set, meaning the file was
            // found in the cache or has just been downloaded. playUrl then runs on a new thread
            // and is given the current-time and total-time labels.
            if (first!!) {
                if (!TextUtils.isEmpty(videoPath)){
                    first = false
                    view!!.findViewById<ImageView>(R.id.iv_play).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_m_stop))
                    Thread {
                        player!!.playUrl(videoPath, view!!.findViewById(R.id.tv_play_time),
                            view!!.findViewById(R.id.tv_play_total_time))
                    }.start()
                }
            } else {
                // Later clicks switch on isPlaying: the icon swaps, and setIsplayer gets 2 after a
                // pause and 1 after a resume.
                if (player?.mediaPlayer!!.isPlaying) {
                    view!!.findViewById<ImageView>(R.id.iv_play).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_m_play))
                    player!!.pause()//暂停播放
                    player!!.setIsplayer(2)
                } else {
                    view!!.findViewById<ImageView>(R.id.iv_play).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_m_stop))
                    player!!.play()//继续播放
                    player!!.setIsplayer(1)
                }
            }

        }

    }

    /**
     * Created in onActivityCreated right after init. The submit handler and onDestroyView check it
     * for null, while the play and seek handlers use it with !!.
     */
    var player: Player? = null


    /**
     * Returns silently when itemId or type is empty. The token is added only when one is stored.
     * The TreeMap keeps the parameters sorted by key before putAddConstantParams adds the shared
     * ones.
     */
    override fun loadData() {
        val xxToken = ShareUtil(activity).GetContent("xxToken")

        if (TextUtils.isEmpty(itemId)) {
            return
        }

        if (TextUtils.isEmpty(type)) {
            return
        }
        val treeMap = TreeMap<String, String>()
        treeMap["type"] = type
        treeMap["answer"] = answer
        treeMap["id"] = itemId
        treeMap["translation"] = translation

        if (!TextUtils.isEmpty(xxToken)) {
            treeMap["xxToken"] = xxToken
        }

        val paramsMap = Constant.putAddConstantParams(treeMap)

        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getQuestionDetai(paramsMap).enqueue(object : Callback<QuestionDetailBean> {
            override fun onResponse(call: Call<QuestionDetailBean>, response: Response<QuestionDetailBean>) {
                try {
                    // Only code 1 updates the screen. A null body or data throws here and is
                    // caught below, which leaves the screen as it was.
                    if (response.body()!!.code == 1) {

                        // Cleared before refilling, so a reload after "re_take" does not append to
                        // the old questions.
                        dataBeen!!.clear()

                        val question_detail = response.body()!!.data!!.question_detail
                        if (question_detail != null) {

                            // A watermark is drawn when free is set to anything other than "1".
                            // Its text is the stored name followed directly by the stored idcard.
                            if (!TextUtils.isEmpty(question_detail.free) && question_detail.free != "1") {
                                //添加背景
                                val idcard = ShareUtil(activity).GetContent("idcard")
                                val content = ShareUtil(activity).GetContent("name") + idcard
                                content?.let { it ->
                                    if (!TextUtils.isEmpty(it)) {
                                        view!!.findViewById<View>(R.id.ll_watermark).background = WaterMarkBg(it)
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(question_detail.title)) {
                                view!!.findViewById<TextView>(R.id.tv_title).text = question_detail.title
                            }

                            if (question_detail.question != null && question_detail.question!!.isNotEmpty()) {
                                dataBeen!!.addAll(question_detail.question)
                            }

                            // time is in minutes: "20" becomes 1200 seconds. The countdown icon is
                            // shown and the countdown restarts from that value.
                            if (!TextUtils.isEmpty(question_detail.time) && Utils.isNumeric(question_detail.time)) {
                                val minutes = question_detail.time.toInt()
                                val seconds = minutes * 60
                                view!!.findViewById<View>(R.id.iv_count_down_view).visibility = View.VISIBLE
                                view!!.findViewById<CountDownView>(R.id.count_down_view).setCountDownTime(seconds.toLong(), CountDownConstant.CountDownTime.SECOND)
                                view!!.findViewById<CountDownView>(R.id.count_down_view).start(activity)
                            }

                        }
                        // Runs even when question_detail is null, in which case the adapter gets
                        // the now-empty list.
                        quansAdapter!!.setDatas(dataBeen)
                        view!!.findViewById<Button>(R.id.btn_submission).visibility = View.VISIBLE

                        // If question_detail is null, the !! throws and the catch below swallows
                        // it. A non-empty file_url sets up audio; otherwise the listening panel is
                        // hidden.
                        if (!TextUtils.isEmpty(question_detail!!.file_url)) {
                            webFileUrl = question_detail.file_url

                            // "list_reading" holds a JSON array of FileBean. Its contents are
                            // copied into uDataList for a later re-download. When the cache is
                            // empty, neither cached playback nor a download is set up.
                            val list_reading = ShareUtilList(activity).GetContent("list_reading")
                            if (!TextUtils.isEmpty(list_reading)) {

                                //Json转集合
                                val dataList = Gson().fromJson<ArrayList<FileBean>>(list_reading, object : TypeToken<java.util.ArrayList<FileBean>>() {

                                }.type)
                                uDataList.clear()
                                if (dataList != null && dataList.size > 0) {
                                    uDataList.addAll(dataList)
                                    for (i in dataList.indices) {
                                        // An entry matches by id. Code "1" means the file is
                                        // already saved at path; any other code starts a download
                                        // into a folder named by type and id.
                                        if (dataList[i].id == question_detail.id) {
                                            if (dataList[i].code.equals("1")) {
                                                //本地缓存
                                                videoPath = dataList[i].path

                                                // This temporary player only reads the duration. The
                                                // duration arrives in milliseconds and is divided by
                                                // 1000, so 185000 ms gives 185 seconds for
                                                // calculateTime. The player is released only when
                                                // that duration is non-zero.
                                                TmediaPlayer = MediaPlayer()
                                                TmediaPlayer?.reset()
                                                TmediaPlayer?.setDataSource(videoPath)
                                                TmediaPlayer?.prepareAsync()
                                                TmediaPlayer?.setOnPreparedListener { mp ->
                                                    // 获取音频时长（单位毫秒）
                                                    val duration = mp.duration / 1000
                                                    if (duration != 0) {
                                                        val time = Player.calculateTime(duration)
                                                        if (view!!.findViewById<View>(R.id.tv_play_total_time) != null) {
                                                            view!!.findViewById<TextView>(R.id.tv_play_total_time).text = time
                                                        }
                                                        if (TmediaPlayer != null) {
                                                            TmediaPlayer?.stop();
                                                            TmediaPlayer?.release();
                                                            TmediaPlayer = null
                                                        }
                                                    }
                                                }
                                            } else {
                                                isDownloadAudio(question_detail.file_url, type, dataList, question_detail.id)
                                            }
                                        }
                                    }
                                }


                            }

                        } else {
                            // No file_url, so there is no audio to play and the panel is hidden.
                            view!!.findViewById<View>(R.id.rl_listening_play).visibility = View.GONE
                        }

                    }


                } catch (e: Exception) {

                }

            }

            // A network failure leaves the screen unchanged and shows nothing.
            override fun onFailure(call: Call<QuestionDetailBean>, t: Throwable) {

            }
        })
    }


    /**
     * The cache copy kept from the last loadData. The play button passes it to isDownloadAudio for
     * a re-download after a cancel.
     */
    private var uDataList = ArrayList<FileBean>()

    /**
     * The what code the download handler recognises as a progress update.
     */
    private val MSG_REFRESH_PROGRESS = 1001

    /**
     * Saves the file under SAVEMP3PATH + type + "/" + itemId + "/". The file name is the text
     * after the last '/': ".../a/b.mp3" gives "b.mp3", and a URL with no '/' is used whole. A
     * blocking dialog shows the progress. On success, the matching cache entry is marked done and
     * videoPath is set.
     */
    fun isDownloadAudio(file_url: String, type: String, uDataList: ArrayList<FileBean>, itemId: String) {
        // Reset at the start, so a download that later completes is not repeated on the next play
        // click.
        cancelDownload = ""
        val saveDir = DownloadUtil.SAVEMP3PATH(context) + type + "/" + itemId + "/"
        val lastSlash = file_url.lastIndexOf('/')
        val fileName = file_url.substring(lastSlash + 1)

        FileUtils.createFolder(saveDir)

        val activity = activity

        //View
        val inflate = LayoutInflater.from(activity!!).inflate(R.layout.view_loading, null, false)

        //Dialog
        val loadingDialog = MainListItemDialog(activity, inflate,
                true, Gravity.CENTER, R.style.DialogCenterEnter)

        //init
        loadingDialog.setCancelable(false)
        // Neither Back nor an outside tap closes the dialog; only the close icon or the download
        // callbacks dismiss it.
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.show()

        //Loading
        val tv_percentage = inflate.findViewById<TextView>(R.id.tv_percentage)
        val srp_stroke_0 = inflate.findViewById<SimpleRoundProgress>(R.id.srp_stroke_0)
        val ic_close_d = inflate.findViewById<ImageView>(R.id.ic_close_d)

        // Closing marks the download cancelled and calls DownloadCancel, so the next play click
        // calls isDownloadAudio again.
        ic_close_d.setOnClickListener {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            cancelDownload = "1"
            DownloadUtil.get()!!.DownloadCancel()
        }

        //init
        tv_percentage.text = "0%"
        // The handler is bound to the looper of the thread that called isDownloadAudio. The
        // percentage text goes through it, while the ring is set directly in onDownloading.
        val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_REFRESH_PROGRESS -> tv_percentage.text = msg.arg1.toString() + "%"
                }
            }
        }

        //下载文件
        DownloadUtil.get()!!.download(file_url, saveDir, fileName, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File) {
                try {

                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }

                    //修改缓存
                    if (uDataList != null && uDataList.size > 0)
                        for (i in uDataList.indices) {
                            if (uDataList[i].id == itemId) {
                                uDataList[i].path = file.path
                                uDataList[i].code = "1"
                            }
                        }
                    // Written under the same "list_reading" key that loadData reads.
                    ShareUtilList(this@ListOfTopicsFragment.activity).SetContent("list_reading", Gson().toJson(uDataList))


                    // With videoPath set, the next play click can start playback.
                    videoPath = file.path

                    loading = false
                    TmediaPlayer = MediaPlayer()
                    TmediaPlayer?.reset()
                    TmediaPlayer?.setDataSource(file.path)
                    TmediaPlayer?.prepareAsync()
                    TmediaPlayer?.setOnPreparedListener { mp ->
                        // 获取音频时长（单位毫秒）
                        val duration = mp.duration / 1000
                        if (duration != 0) {
                            val time = Player.calculateTime(duration)
                            if (view!!.findViewById<View>(R.id.tv_play_total_time) != null) {
                                view!!.findViewById<TextView>(R.id.tv_play_total_time).text = time
                            }
                            if (TmediaPlayer != null) {
                                TmediaPlayer?.stop();
                                TmediaPlayer?.release();
                                TmediaPlayer = null
                            }
                        }
                    }

                } catch (e: IllegalArgumentException) {
                } catch (e: SecurityException) {
                } catch (e: IllegalStateException) {
                } catch (e: IOException) {
                }

            }

            override fun onDownloading(progress: Int) {
                srp_stroke_0.setProgress(progress)
                val message = Message()
                message.what = MSG_REFRESH_PROGRESS
                message.arg1 = progress
                handler.sendMessage(message)
            }

            // A failure only closes the dialog. cancelDownload stays empty and videoPath is
            // unchanged, so the play button neither plays nor retries.
            override fun onDownloadFailed(e: Exception) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }
        })

    }

    /**
     * Set to "1" when the user closes the download dialog; the play click checks it.
     */
    private var cancelDownload = ""
    /**
     * The last non-empty file_url seen by loadData.
     */
    private var webFileUrl = ""

    //提交答案
    fun submitAnswer(dataBeen: ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean>) {
        // Returns without a request when the token, itemId or type is empty.
        val xxToken = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(xxToken)) {
            return
        }

        if (TextUtils.isEmpty(itemId)) {
            return
        }

        if (TextUtils.isEmpty(type)) {
            return
        }

        // Each question's answer is the comma-separated indices of its selected options. With four
        // options and 1 and 3 selected, j=1 adds "1," and j=3 (the last) adds "3", giving "1,3". A
        // question with nothing selected sends "".
        for (i in dataBeen.indices) {
            val answerUpBean = AnswerUpBean()
            answerUpBean.id = dataBeen[i].id.toString()

            var answer = ""

            if (dataBeen[i].question_options != null && dataBeen[i].question_options!!.isNotEmpty()) {
                val question_options = dataBeen[i].question_options
                for (j in question_options!!.indices) {
                    if (question_options[j].select) {
                        if (j == question_options.size - 1) {
                            answer += j.toString()
                        } else {
                            answer += j.toString() + ","
                        }
                    }
                }
            }

            // When the last selected option is not the last one, e.g. 0 and 2 of four, the string
            // is "0,2,", and this strips it to "0,2".
            if (answer.length > 0) {
                val lastChar = answer[answer.length - 1].toString()
                if (lastChar == ",") {
                    answer = answer.substring(0, answer.length - 1)
                }
            }
            answerUpBean.answer = answer
            answerLitemBeanList!!.add(answerUpBean)
        }

        // Each entry becomes two form keys, so two questions give answer[0][id],
        // answer[0][answer], answer[1][id] and answer[1][answer], alongside type, article_id and
        // xxToken.
        val treeMap = TreeMap<String, String>()
        if (answerLitemBeanList != null && answerLitemBeanList!!.size > 0) {
            for (j in answerLitemBeanList!!.indices) {
                treeMap["answer[$j][id]"] = answerLitemBeanList!![j].id
                treeMap["answer[$j][answer]"] = answerLitemBeanList!![j].answer
            }
        }

        treeMap["type"] = type
        treeMap["article_id"] = itemId
        treeMap["xxToken"] = xxToken

        val paramsMap = Constant.putAddConstantParams(treeMap)


        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getSubAnswer(paramsMap).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                try {
                    // Cleared before the result is checked, so a failed submit can be retried
                    // without duplicated entries.
                    answerLitemBeanList?.clear()

                    // On success, the answer screen opens with id, type, ac_tag "1" and an empty
                    // bundle under "data". A "re_take" event carrying itemId is posted, and the
                    // host activity finishes.
                    if (response.body()!!.code == 1) {
                        val intent = Intent()
                        val mBundle = Bundle()
                        intent.setClass(activity, ReadingTestQuestionsDetailAnswerActivity::class.java)
                        intent.putExtra("id", itemId)
                        if (!TextUtils.isEmpty(type)) intent.putExtra("type", type)
                        intent.putExtra("ac_tag", "1")
                        intent.putExtra("data", mBundle)
                        startActivity(intent)
                        EventBusUtil.sendEvent(Event("re_take", itemId.toString()))
                        activity!!.finish()
                    } else {
                        ToastUtil.showToast(activity, response.body()!!.msg)
                    }
                } catch (e: Exception) {

                }
            }

            // A failure only empties the list; no message is shown.
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                answerLitemBeanList?.clear()
            }
        })
    }

    /**
     * Playback stops and videoPath is cleared with the view. The fragment is unregistered here, so
     * events stop arriving once the views it touches are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (player != null) {
            player!!.stop()
        }
        this.videoPath = ""
        EventBus.getDefault().unregister(this)
    }
    /**
     * Delivered on the main thread, because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<*>?) {
        event?.let {
            // "fi" puts the controls back to their starting state: first is true so the next click
            // calls playUrl again, the time reads "00:00", the bar is at 0 and disabled, and the
            // play icon is shown.
            if (event.scode == "fi") {
                first = true
                view!!.findViewById<TextView>(R.id.tv_play_time).text = "00:00"
                view!!.findViewById<SeekBar>(R.id.music_progress).progress = 0
                view!!.findViewById<View>(R.id.music_progress).isFocusable = false
                view!!.findViewById<View>(R.id.music_progress).isClickable = false
                view!!.findViewById<View>(R.id.music_progress).isEnabled = false
                view!!.findViewById<View>(R.id.music_progress).isSelected = false
                view!!.findViewById<View>(R.id.music_progress).isFocusable = false

                view!!.findViewById<ImageView>(R.id.iv_play).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_m_play))
            }else if (event.scode == "re_take") {
                // The event data is taken as the new article id, and the screen reloads for it.
                if (null != event.data) {
                    itemId = event.data as String
                    loadData()
                }
            }
        }
    }

    /**
     * Returns true. onEventReceived depends on the fragment being registered, and onDestroyView
     * unregisters it.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
