package com.bradano.ruideweier.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AnswerUpBean
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean2
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean2.DataBean.DetailBean.ReadingBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean2.DataBean.DetailBean.ReadingBean.QuestionBean
import com.bradano.RetrofitHttpApi.bean.SubTestPaperBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.NoTitleBaseActivity
import com.bradano.common.utils.Dtab
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.FileUtils
import com.bradano.common.utils.MyUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ShareUtilList
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.ListOfTopicsFragmentAdapter2
import com.bradano.ruideweier.uitls.Player
import com.bradano.ruideweier.uitls.SimpleRoundProgress
import com.bradano.ruideweier.uitls.WaterMarkBg

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_reading_test_exam_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uitls.MainListItemDialog

/**
 * Handles every button itself through onClick and takes its other input from EventBus events in
 * onEventReceived, so each view listener set in init ends up in the single when block of onClick.
 */
@SuppressLint("InflateParams")
class ReadingTestExamDetailActivity: NoTitleBaseActivity(), View.OnClickListener {

    /**
     * The reminder popup shown at the twenty-minute mark; it is built once on first use and then
     * reused, and onDestroy dismisses it.
     */
    private var showDialog: PopupWindow? = null

    internal lateinit var tab: Dtab
    /**
     * Index into paperItems of the passage on screen; loadData resets it to 0, and setContent and
     * the "item_question_select" event move it.
     */
    private var topic_num = 0
    private var tagClass = "1"
    var quansTypes = 1
    internal var loading = true
    private var page = 1
    private var page_count = 1
    /**
     * Taken from the "type" extra; the value "1" switches the tab styling in init, and any value
     * becomes part of the audio download folder and is forwarded to TestResultActivity.
     */
    private var type = ""

    private var translation = "0"
    /**
     * Sent as the "answer" parameter of the detail request in loadData; nothing in this class
     * changes it.
     */
    private var answer = "1"
    /**
     * Paper id from the "id" extra or the "re_take" event; while it is empty, both loadData and
     * submitAnswer return without a request.
     */
    private var paper_id = ""
    /**
     * Path handed to Player on the first play tap; isTopicCache sets it to the local cached file,
     * and a passage switch sets it to the remote file_url until the next play tap runs
     * isTopicCache again.
     */
    var videoPath = ""
    /**
     * "1" keeps the timer paused, hides the submit button and seek bar row, stops the play count
     * from dropping, and lets back close the screen; any other value runs the timed exam.
     */
    private var user_answer = "0"
    /**
     * Both dialogs are kept as fields only so onDestroy can dismiss whatever is still showing.
     */
    private var submitDialog: MainListItemDialog? = null
    private var timeUpDialog: MainListItemDialog? = null
    /**
     * Id of the passage on screen; it names the download folder, picks which passage gets its
     * playback count written back in the "fi" event, and is passed to the result screen.
     */
    private var itemId = ""
    /**
     * Passage that the play button passes to isTopicCache; it is null until loadData has shown an
     * audio passage or the user has switched passages.
     */
    private var currentItem: QuestionDetailBean2.DataBean.DetailBean.ReadingBean? = null

    private var is_used: String? = null

    /**
     * Exam countdown created in init; loadData starts it or keeps it paused, and it is paused on a
     * successful submit and in onDestroy.
     */
    private var mTimer: CountDownTimerSupport? = null
    /**
     * All passages of the paper in server order; topic_num indexes it and submitAnswer walks every
     * entry.
     */
    private var paperItems: ArrayList<QuestionDetailBean2.DataBean.DetailBean.ReadingBean>? = null
    /**
     * Backing list the adapter is built with; loadData fills it only with the first passage's
     * questions, while later passages hand their own question lists to the adapter directly.
     */
    private var itemQuestions: ArrayList<QuestionDetailBean2.DataBean.DetailBean.ReadingBean.QuestionBean>? = null

    /**
     * Collects one AnswerUpBean per question during submitAnswer and is cleared in both request
     * callbacks so the next submit starts empty; onDestroy sets it to null.
     */
    private var answerLitemBeanList: ArrayList<AnswerUpBean>? = null
    internal var quansAdapter: ListOfTopicsFragmentAdapter2? = null

    private var isLoadMore = false
    private var isRefresh = false

    /**
     * True means the next play tap starts Player.playUrl on videoPath; false means taps toggle
     * pause and resume on the already loaded track.
     */
    private var isFirst:Boolean?= true
    val MSG_REFRESH_PROGRESS = 1001
    /**
     * Wraps music_progress, so playback and the seek bar position are tied together.
     */
    var player: Player? = null
    /**
     * Short-lived player used only to read a cached file's duration for the total-time label.
     */
    var TmediaPlayer: MediaPlayer? = null
    /**
     * Plays left for the current passage, read from playback_times; the play button does nothing
     * at 0 or below, and the "fi" event lowers it by one.
     */
    private var playback = 0

    /**
     * The cached-file list decoded from stored JSON by isTopicCache, handed to the download
     * listener along with the passage id.
     */
    private var uDataList: ArrayList<FileBean>? = ArrayList()

    /**
     * Set to "1" by the download dialog's close icon and reset to "" at the start of every
     * isDownloadAudio call.
     */
    private var cancelDownload = ""

    /**
     * The file_url last checked by isTopicCache, kept so a cancelled download can be started again
     * from the play button.
     */
    private var webFileUrl = ""

    /**
     * Title from the extras; it is shown in tv_alreadyUser and forwarded to the catalog and result
     * screens.
     */
    private var title = ""
    /**
     * Value of the "free" extra; only the exact value "1" keeps the watermark off.
     */
    private var free = "111"
    /**
     * Pausing here keeps audio from playing behind another screen, and the play icon is restored
     * so the next tap resumes rather than starting again.
     */
    override fun onPause() {
        super.onPause()

        if (player != null) {
            if (player!!.mediaPlayer != null) {
                if (player!!.mediaPlayer.isPlaying) {

                    iv_play!!.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_m_play))
                    player!!.pause()
                    player!!.setIsplayer(2)
                }
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_reading_test_exam_detail
    }
    /**
     * Opts this screen into EventBus; onEventReceived depends on that subscription.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
    /**
     * Sets up the countdown, reads the launch extras and the watermark, wires every listener and
     * the seek bar, then calls loadData; the timer is only configured here, and loadData decides
     * whether it runs.
     */
    override fun init() {
        // 90 minutes
        val initialTotal = 90 * 1000 * 60
        // Total of 5,400,000 ms with a tick every 1000 ms; the listener builds the MM:SS label
        // from the remaining time and its own seconds counter.
        mTimer = CountDownTimerSupport(initialTotal.toLong(), 1000)
        // These three variables live in the listener's closure, so they persist across ticks and
        // are never reset when loadData starts the timer again.
        var secondCount = 60
        var minutesLeft = 0
        var initial = true
        mTimer!!.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {

                // Any exception while formatting is swallowed, so a bad tick leaves the previous
                // label in place.
                try {
                    var secondsText = "00"
                    var minutesText: String
                    // A tick that reports the untouched total formats whole minutes only, with
                    // seconds "00": 5,400,000 / 1000 / 60 = 90, giving "90", while a value from 0
                    // to 9 gets a leading zero.
                    if (millisUntilFinished == initialTotal.toLong()) {
                        val fullMinutes = millisUntilFinished / 1000 / 60
                        if ((fullMinutes in 0..9)) {
                            minutesText = "0" + "$fullMinutes"
                        } else if (fullMinutes < 0) {
                            minutesText = "00"
                        } else {
                            minutesText = "$fullMinutes"
                        }
                    } else if (millisUntilFinished > 0) {
                        // minutesLeft holds the whole minutes left. For example,
                        // 5,399,000 ms / 1000 / 60 = 89.
                        minutesLeft = (millisUntilFinished / 1000 / 60).toInt()
                        // secondCount is a seconds counter that only steps down once per tick and
                        // wraps from 0 back to 60. After the first tick it reads 59, so the label
                        // shows "89:59". It is not derived from millisUntilFinished.
                        if (secondCount == 0) {
                            secondCount = 60
                        }
                        secondCount--
                        if (secondCount in 0..9) {
                            secondsText = "0" + "$secondCount"
                        } else {
                            secondsText = "$secondCount"
                        }
                        if (minutesLeft in 0..9) {
                            minutesText = "0" + "$minutesLeft"
                        } else if (minutesLeft < 0) {
                            minutesText = "00"
                        } else {
                            minutesText = "$minutesLeft"
                        }
                    } else {
                        minutesText = "00"
                        secondsText = "00"
                    }
                    // On ticks that report the full total, the initial flag alternates: the first
                    // such tick keeps "90:00", the next forces "00:00", and the one after that
                    // shows "90:00" again.
                    if (millisUntilFinished == initialTotal.toLong()) {
                        if (initial) {
                            initial = false
                        } else {
                            initial = true
                            minutesText = "00"
                            secondsText = "00"
                        }
                    }

                    // Fires while minutesLeft is 20 and secondCount has just wrapped to 0; because
                    // secondCount cycles every 60 ticks, this usually happens once inside that
                    // minute when ticks arrive each second.
                    if ((minutesText == "20" && secondsText == "00")) {
                        showTimeReminder(this@ReadingTestExamDetailActivity, "")
                    }

                    // Writes the MM:SS text after a fixed prefix into the title-bar time view.
                    tv_scend.text = "时间 $minutesText:$secondsText"

                } catch (e: Exception) {

                }

            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // At expiry the label is pinned to zero, and the time-up dialog, which cannot be
                // dismissed by back or an outside tap, offers submission.
                tv_scend.text = "时间 00:00"
                showTimeUpDialog(this@ReadingTestExamDetailActivity)
            }

            override fun onCancel() {

            }
        })

        answerLitemBeanList = ArrayList()

        // The submit button is shown straight away; loadData hides it again once a loaded paper
        // has user_answer "1".
        right_title2.visibility = View.VISIBLE
        right_title2.setOnClickListener(this)

        uDataList = ArrayList()


        paperItems = ArrayList()
        itemQuestions = ArrayList()

        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Each string extra replaces its default only when it is non-empty, so a missing
        // "user_answer" keeps "0" and the timed mode.
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("id"))) {
                paper_id = bundle.getString("id")!!
            }
            if (!TextUtils.isEmpty(bundle.getString("user_answer"))) {
                user_answer = bundle.getString("user_answer")!!
            }
            if (!TextUtils.isEmpty(bundle.getString("type"))) {
                type = bundle.getString("type")!!
            }
            if (!TextUtils.isEmpty(bundle.getString("title"))) {
                title = bundle.getString("title")!!
                tv_alreadyUser.text = "$title"
            }
            // The watermark text is the stored name followed by the stored id card value, and it
            // is drawn only when both are non-empty.
            val idcard=ShareUtil(activity).GetContent("idcard")
            val name=ShareUtil(activity).GetContent("name")
            var watermarkText="$name$idcard"
            // The watermark is drawn unless "free" is exactly "1"; a missing or empty "free" extra
            // still gets the watermark.
            if (!TextUtils.isEmpty(bundle.getString("free"))) {
                free = intent.getStringExtra("free")
                if (!TextUtils.isEmpty(free)) {
                    if (free != "1") {
                        if (!idcard.isNullOrEmpty() && !name.isNullOrEmpty()) {
                            ll_watermark.background = WaterMarkBg(watermarkText)
                        }
                    }
                } else {
                    if (!idcard.isNullOrEmpty() && !name.isNullOrEmpty()) {
                        ll_watermark.background = WaterMarkBg(watermarkText)
                    }
                }
            } else {
                if (!idcard.isNullOrEmpty() && !name.isNullOrEmpty()) {
                    ll_watermark.background = WaterMarkBg(watermarkText)
                }
            }




        }



        // Every one of these routes to onClick; the four navigation views all end in setContent.
        layout_never_use.setOnClickListener(this)
        layout_already_use.setOnClickListener(this)
        tv_translation.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        layout_previous_question.setOnClickListener(this)
        layout_previous_question_first.setOnClickListener(this)
        layout_directory.setOnClickListener(this)
        layout_next_question.setOnClickListener(this)
        iv_play.setOnClickListener(this)

        layout_previous_question_tail.setOnClickListener(this)

        // Type "1" gives the never-used tab the larger text and the underline, hides the
        // translation toggle, and moves quans_pager to page 1.
        if (!TextUtils.isEmpty(type) && type == "1") {
            tv_neverUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            tv_alreadyUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tv_translation.visibility = View.GONE
            quans_pager.currentItem = 1
            v_alreadyUser_line.visibility = View.GONE
            v_neverUser_line.visibility = View.VISIBLE
        }
        // The adapter starts with a reference to itemQuestions, which loadData fills after the
        // response arrives.
        quansAdapter = ListOfTopicsFragmentAdapter2(activity, R.layout.item_list_of_topics2, itemQuestions)
        val layoutManager = LinearLayoutManager(activity)
        quans_RecyclerView.layoutManager = layoutManager
        quans_RecyclerView.adapter = quansAdapter

        // Paging and pull-to-refresh are both off because one request returns the whole paper.
        pull_layout.setCanLoadMore(false)
        pull_layout.setCanRefresh(false)

        // Player is bound to music_progress here, so every seek bar listener below reads
        // player.mediaPlayer and needs this to run first.
        player = Player(music_progress)

        // The seek target in milliseconds is duration × progress / max. For example, with a
        // 120,000 ms track, max 100 and progress 50, the target is 60,000 ms, and the label gets
        // 120,000 × 50 / 100,000 = 60 seconds; the two figures agree when max is 100.
        music_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            internal var progress: Int = 0
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this.progress = player!!.mediaPlayer.duration * progress / seekBar.max
                tv_play_time.text = Player.calculateTime(player!!.mediaPlayer.duration * progress / 100000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Seeking happens only when the finger lifts, so dragging updates the label without
            // repeatedly moving playback.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                player!!.mediaPlayer.seekTo(progress)
            }
        })



        // The seek bar row is hidden in the user_answer "1" mode and shown otherwise; loadData and
        // the reload events repeat this because user_answer can change later.
        if (!TextUtils.isEmpty(user_answer) && user_answer == "1") {
            rl_seebar.visibility = View.GONE
        } else {
            rl_seebar.visibility = View.VISIBLE
        }

        loadData()
        rl_seebar.setOnTouchListener(ConsumeTouchListener())
    }



    /**
     * Requests the paper detail for paper_id and, on a response with code 1, replaces paperItems,
     * shows passage 0 with its questions, and starts or parks the timer; the request is
     * asynchronous, so the UI changes happen in the callback.
     */
    @SuppressLint("SetTextI18n")
    override fun loadData() {
        // The token is optional here and only added when present, unlike submitAnswer, which
        // returns without it.
        val xxToken = ShareUtil(activity).GetContent("xxToken")

        if (TextUtils.isEmpty(paper_id)) {
            return
        }


        // TreeMap keeps the parameters sorted by key before Constant.putAddConstantParams merges
        // in the shared request parameters.
        val mContentMaps = TreeMap<String, String>()
        mContentMaps["id"] = paper_id.toString()
        mContentMaps["answer"] = answer.toString()
        mContentMaps["user_answer"] = user_answer
        if (!TextUtils.isEmpty(xxToken)) {
            mContentMaps["xxToken"] = xxToken
        }


        val map = Constant.putAddConstantParams(mContentMaps)

        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getTestPaperDetail(map)
                .enqueue(object : Callback<QuestionDetailBean2> {
                    // Any exception in the body, including a null body or a non-numeric
                    // playback_times, is swallowed and stops the rest of the setup; onFailure
                    // leaves the screen as it was.
                    public override fun onResponse(call: Call<QuestionDetailBean2>, response: Response<QuestionDetailBean2>) {
                        try {
                            if (response.body()!!.code != null && response.body()!!.code == 1) {
                                // Both lists are emptied before the refill so a reload from the
                                // update events does not duplicate passages or questions.
                                if (itemQuestions != null) {
                                    itemQuestions!!.clear()
                                }
                                if (paperItems != null) {
                                    paperItems!!.clear()
                                }

                                if (response.body()!!.data != null) {
                                    // count is the number of passages; with 0, the counter, the
                                    // timer and the submit button are left untouched.
                                    var count = 0
                                    if (response.body()!!.data.detail != null) {
                                        if (response.body()!!.data.detail.question_list != null) {
                                            if (response.body()!!.data.detail.question_list.size > 0) {
                                                count += response.body()!!.data.detail.question_list.size
                                                paperItems!!.addAll(response.body()!!.data.detail.question_list)
                                            }
                                        }
                                    }

                                    if (count > 0) {
                                        tv_title_count.text = "1/$count"
                                        // Outside the "1" mode the countdown is started; each
                                        // reload starts it again. In the "1" mode it is resumed
                                        // and at once paused, so it stays still and the submit
                                        // button is hidden.
                                        if (user_answer != "1") {
                                            if (mTimer != null) {
                                                mTimer!!.start()
                                            }
                                            right_title2.visibility = View.VISIBLE
                                        } else {
                                            if (mTimer != null) {
                                                mTimer!!.resume()
                                                mTimer!!.pause()
                                            }
                                            right_title2.visibility = View.INVISIBLE
                                        }
                                    }
                                }

                                // The first passage gets the same layout switch that setContent
                                // applies to later ones: audio passages show the player row, and
                                // text passages show their HTML content.
                                if (paperItems != null) {
                                    if (paperItems!!.size > 0) {
                                        val data = paperItems!![0]

                                        if (!TextUtils.isEmpty(data.file_url)) {
                                            rl_listening_play.visibility=View.VISIBLE
                                            tv_title.visibility=View.GONE
                                            tv_title.text = ""
                                            tv_views.text=""

                                            // playback_times is converted with toInt, so a
                                            // non-numeric value throws and the outer catch skips
                                            // the remaining setup.
                                            if (!TextUtils.isEmpty(data.playback_times)) {
                                                playback=data.playback_times.toInt()
                                                tv_views.text="可播放${data.playback_times}次数"
                                            }
                                            currentItem = data
                                            // At load, the cache check either sets videoPath to
                                            // the local file or opens the download dialog right
                                            // away.
                                            isTopicCache(data)
                                        } else {
                                            rl_listening_play.visibility=View.GONE
                                            tv_title.text = ""
                                            tv_title.text = Html.fromHtml(data.content)
                                            tv_title.visibility=View.VISIBLE
                                        }

                                        topic_num = 0
                                        itemId = paperItems!![0].id
                                        // Only this first passage's questions go into
                                        // itemQuestions; navigation later hands the adapter each
                                        // passage's own list.
                                        itemQuestions!!.addAll(paperItems!![0].question)
                                        quansAdapter!!.setUser_answer(user_answer)
                                        quansAdapter!!.setDatas(itemQuestions)
                                        quansAdapter!!.setListSzie(paperItems!![0].question.size)

                                    }
                                }

                                if (!TextUtils.isEmpty(user_answer) && user_answer == "1") {
                                    rl_seebar.visibility = View.GONE
                                } else {
                                    rl_seebar.visibility = View.VISIBLE
                                }
                            }

                        } catch (e: Exception) {

                        }

                    }

                    public override fun onFailure(call: Call<QuestionDetailBean2>, t: Throwable) {

                    }
                })
    }


    /**
     * Returns true only when the stored list "list_reading_test" holds an entry with this
     * passage's id and code "1"; that case sets videoPath to the local path and reads the
     * duration. Every other non-empty url starts isDownloadAudio and returns false. data must not
     * be null.
     */
    private fun isTopicCache(data: ReadingBean?): Boolean {
        if (TextUtils.isEmpty(data!!.file_url)) {
            return false
        } else {

            // Remembered so the play button can restart a cancelled download for this same url.
            webFileUrl = data.file_url

            val list_reading = ShareUtilList(activity).GetContent("list_reading_test")
            var cached = false
            if (!TextUtils.isEmpty(list_reading)) {
                // Gson decodes the stored JSON array into FileBean objects; uDataList is then
                // refilled with the stored entries so the download listener receives them.
                val dataListBeen = Gson().fromJson<ArrayList<FileBean>>(list_reading, object : TypeToken<ArrayList<FileBean>>() {}.type)
                if (uDataList == null) {
                    uDataList = ArrayList()
                } else {
                    uDataList!!.clear()
                }

                if (dataListBeen != null) {
                    if (dataListBeen.size > 0) {
                        uDataList!!.addAll(dataListBeen)
                        // Every entry is checked and a later match overrides an earlier one, so
                        // with duplicate ids the last entry's code decides whether the file counts
                        // as cached.
                        for (i in 0 until dataListBeen.size) {

                            if (dataListBeen[i].id == data.id) {
                                if (dataListBeen[i].code=="1"){
                                    videoPath =dataListBeen[i].path
                                    // A fresh MediaPlayer is created on each cached check, and its
                                    // prepared callback releases it.
                                    TmediaPlayer = MediaPlayer()
                                    TmediaPlayer!!.reset()
                                    TmediaPlayer!!.setDataSource(videoPath)
                                    TmediaPlayer!!.prepareAsync()
                                    // Only reads the duration of the cached file, then releases the player
                                    TmediaPlayer!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                                        override fun onPrepared(mp: android.media.MediaPlayer) {
                                            // The duration is converted to whole seconds for
                                            // Player.calculateTime; for example, 95,000 ms gives
                                            // 95. A duration of 0 leaves the label alone and does
                                            // not release the player.
                                            val duration = mp.duration / 1000
                                            if (duration != 0) {
                                                val totalTime = Player.calculateTime(duration)
                                                if (tv_play_total_time != null) {
                                                    tv_play_total_time!!.text = totalTime
                                                }
                                                if (TmediaPlayer != null) {
                                                    TmediaPlayer!!.stop()
                                                    TmediaPlayer!!.release()
                                                    TmediaPlayer = null
                                                }
                                            }
                                        }
                                    })
                                    cached = true
                                }else{
                                    cached = false
                                }
                            }
                        }
                        // An id that is missing, or present without code "1", sends the passage to
                        // download and returns false.
                        if (!cached) {
                            isDownloadAudio(data.file_url, type,uDataList,data.id)
                        }else{
                            return cached
                        }
                    } else {
                        isDownloadAudio(data.file_url, type,uDataList,data.id)
                    }
                } else {
                    isDownloadAudio(data.file_url, type,uDataList,data.id)
                }
            } else {
                isDownloadAudio(data.file_url, type,uDataList,data.id)
            }


        }

        // Reached for an empty url or after a download has been started; in both cases the caller
        // must not play yet.
        return false
    }


    /**
     * Back is swallowed: with loaded passages outside the "1" mode it opens the submit dialog,
     * otherwise it finishes the screen; both paths return false. Other keys go to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (paperItems != null) {
                    if (paperItems!!.size > 0) {
                        if (user_answer != "1") {
                            showSubmitDialog(this)
                            return false
                        }
                    }
                }
                finish()
                return false
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The submit button opens the confirmation dialog; submission itself happens from that
            // dialog.
            R.id.right_title2 -> showSubmitDialog(this)

            // All four navigation views share setContent, which tells them apart by comparing view
            // identity.
            R.id.layout_previous_question_first, R.id.layout_previous_question_tail, R.id.layout_next_question, R.id.layout_previous_question -> setContent(v)
            // Same rule as the back key: during a timed attempt, closing first offers submission.
            R.id.iv_back -> {
                if (paperItems != null) {
                    if (paperItems!!.size > 0) {
                        if (user_answer != "1") {
                            showSubmitDialog(this)
                            return
                        }
                    }
                }
                finish()
            }

            // The guards run in order: no plays left, then the cache check. An uncached file
            // starts or continues downloading and returns here, so audio only plays from a local
            // file.
            R.id.iv_play -> {
                if (playback<=0){
                    return
                }
                val cached =isTopicCache(currentItem)
                if (!cached){
                    return
                }
                // A download cancelled with the close icon, and not started again since, is
                // started again on this tap.
                if (cancelDownload == "1") {
                    isDownloadAudio(webFileUrl, type,uDataList,itemId)
                }
                // The seek bar is enabled only after a play tap, because passage switches and the
                // "fi" event disable it.
                music_progress.isFocusable = true
                music_progress.isClickable = true
                music_progress.isEnabled = true
                music_progress.isSelected = true
                music_progress.isFocusable = true

                // The first tap loads videoPath on a background thread through playUrl; later taps
                // pause or resume. setIsplayer gets 2 next to pause and 1 next to play, matching
                // onPause and setContent.
                if (isFirst!!) {
                    if (!TextUtils.isEmpty(videoPath)) {
                        isFirst = false
                        iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_m_stop))
                        Thread(Runnable {
                            player!!.playUrl(videoPath, tv_play_time, tv_play_total_time)
                        }).start()
                    }
                } else {
                    if (player!!.mediaPlayer.isPlaying) {
                        iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_m_play))
                        player!!.pause()
                        player!!.setIsplayer(2)
                    } else {
                        iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_m_stop))
                        player!!.play()
                        player!!.setIsplayer(1)
                    }
                }


            }
            // Sends every passage as JSON along with user_answer and title to the catalog screen.
            R.id.layout_directory -> {
                var data_gson=""
                if (paperItems!=null) {
                    data_gson=Gson().toJson(paperItems!!)
                }
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("user_answer",user_answer)
                bundle.putString("title",title)
                bundle.putString("data_gson",data_gson)
                intent.setClass(activity, TestCatalogQuestionsActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * Changes passages only when there are at least two: tail jumps to the last, first to 0, and
     * next and previous clamp at the ends. For example, with 3 passages at index 2, next stays at
     * 2. Exceptions are swallowed.
     */
    private fun setContent(v: View) {
        try {
            if (paperItems!=null){
                if (paperItems!!.size>1) {
                    if (v === layout_previous_question_tail) {
                        topic_num = paperItems!!.size-1
                    } else if (v === layout_previous_question_first) {
                        topic_num = 0
                    } else if (v === layout_next_question) {
                        if (topic_num >= 0) {
                            if (topic_num < paperItems!!.size-1) {
                                topic_num++
                            }
                        }
                    } else if (v === layout_previous_question) {
                        if (topic_num >= 1) {
                            topic_num--
                        }
                    }
                    // itemId and the adapter data switch to the new passage before the audio state
                    // is reset, and currentItem is what the next play tap checks.
                    itemId = paperItems!![topic_num].id

                    quansAdapter!!.setUser_answer(user_answer)
                    quansAdapter!!.setDatas(paperItems!![topic_num].question)
                quansAdapter!!.setListSzie(paperItems!![topic_num].question.size)

                val data1 =paperItems!![topic_num]
                currentItem=data1


                // Audio from the previous passage is paused so it does not keep playing under a
                // different passage.
                if (player!!.mediaPlayer.isPlaying) {
                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_m_play))
                    player!!.pause()
                    player!!.setIsplayer(2)
                }
                // For an audio passage, videoPath is set to the remote url and isFirst to true, so
                // the next play tap runs isTopicCache and a fresh playUrl; the times and progress
                // return to zero and the seek bar is locked until then.
                if (!TextUtils.isEmpty(data1.file_url)) {
                    videoPath = data1.file_url
                    isFirst=true

                    tv_play_time.text = "00:00"
                    tv_play_total_time.text = "00:00"
                    music_progress.progress = 0
                    music_progress.isFocusable = false
                    music_progress.isClickable = false
                    music_progress.isEnabled = false
                    music_progress.isSelected = false
                    music_progress.isFocusable = false
                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_m_play))

                        rl_listening_play.visibility=View.VISIBLE
                        tv_title.visibility=View.GONE

                        tv_title.text = ""

                    tv_views.text=""
                    // When playback_times is empty, playback keeps the value of the previous
                    // passage.
                    if (!TextUtils.isEmpty(data1.playback_times)) {
                        playback=data1.playback_times.toInt()
                        tv_views.text="可播放${data1.playback_times}次数"
                    }

                } else {
                    tv_title.text = ""
                    tv_title.visibility=View.VISIBLE
                    rl_listening_play.visibility=View.GONE
                    tv_title.text = Html.fromHtml(paperItems!![topic_num].content)
                }
                    // The counter is 1-based; for example, topic_num 1 in a 4-passage paper shows
                    // "2/4".
                    tv_title_count.setText(((topic_num + 1).toString()) + "/" + paperItems!!.size)
                }
            }

        }catch (e:Exception){

        }

    }

    /**
     * Downloads a passage's audio into a folder made of the test save path, the type and the
     * passage id, while showing a modal progress dialog. For example, type "1" and id "42" give
     * SAVEMP3PATHTEST(this) + "1/42/". The file name is everything after the last '/', and a url
     * with no '/' keeps its whole text because lastIndexOf returns -1.
     */
    private fun isDownloadAudio(file_url: String, type: String,dataList:ArrayList<FileBean>?,item_id:String) {
        // Cleared here so a restart from the play button is not treated as cancelled again.
        cancelDownload = ""
        val saveMp3Path = DownloadUtil.SAVEMP3PATHTEST(this)+"$type/"+item_id+"/"
        val fileName = file_url.substring(file_url!!.lastIndexOf('/') + 1)

        // The folder is created before the download starts, which needs the target folder to
        // exist.
        FileUtils.createFolder(saveMp3Path)

        val mView = LayoutInflater.from(activity).inflate(R.layout.view_loading, null, false)
        val mDialog = MainListItemDialog(activity, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        // The dialog ignores back and outside taps, so the close icon is the only way to stop the
        // download early.
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.show()
        val tv_percentage = mView.findViewById<TextView>(R.id.tv_percentage)
        val progressRing = mView.findViewById<SimpleRoundProgress>(R.id.srp_stroke_0)
        val ic_close = mView.findViewById<ImageView>(R.id.ic_close_d)
        // Closing dismisses the dialog, marks the download cancelled for the play button, and asks
        // DownloadUtil to cancel.
        ic_close.setOnClickListener {
            if (mDialog.isShowing) {
                mDialog.dismiss()
            }
            cancelDownload="1"
            DownloadUtil.get().DownloadCancel()
        }


        tv_percentage.text = "0%"

        // The progress handler and DownloadAudioListener receive the dialog, ring, percentage
        // view, cached list and passage id for this download.
        val handler = DownloadProgressHandler(this, tv_percentage)
        DownloadUtil.get().download(file_url, saveMp3Path, fileName, DownloadAudioListener(this, mDialog, dataList,item_id, progressRing,handler))

    }

    /**
     * Stops audio, clears videoPath and dismisses any of the three dialogs still open so none
     * outlives the screen; answerLitemBeanList is set to null, and the submit callbacks check for
     * null before clearing it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            player!!.stop()
        }
        // The countdown is held back at destroy, so it ends no exam on a closed screen.
        if (mTimer != null) {
            mTimer!!.pause()
        }
        videoPath = ""

        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (submitDialog != null) {
            submitDialog!!.dismiss()
        }
        if (timeUpDialog != null) {
            timeUpDialog!!.dismiss()
        }

        answerLitemBeanList = null
    }
    /**
     * Inflates a fresh view on each call, but only the first call builds the PopupWindow around
     * its view; later calls reuse that window. It drops below rl_title and is dismissed 3000 ms
     * later by a Handler on the calling thread's looper.
     */
    @SuppressLint("SetTextI18n")
    private fun showTimeReminder(mContext: Context, isVipHint: String) {
        val topView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_totat_tips, null, false)


        if (showDialog == null) {
            showDialog = PopupWindow(topView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showDialog!!.animationStyle = R.style.DialogTopEnter
            showDialog!!.isFocusable = true
            showDialog!!.isOutsideTouchable = true
            val dw = ColorDrawable(Color.TRANSPARENT)
            showDialog!!.setBackgroundDrawable(dw)
            showDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            MyUtil.backgroundAlpha(activity, 1f)

        }
        try {

            if (showDialog != null) {
                showDialog!!.showAsDropDown(rl_title)
            }
            Handler().postDelayed({
                showDialog!!.dismiss()
            }, 3000L
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * EventBus的接受方法
     *
     * @param event
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Routes by event.scode; each branch that reads event.data casts it to String, and the
        // branches that touch paperItems swallow exceptions.
        if (event != null) {
            when (event.scode) {
                "previous_question_tail" -> try {
                    // The data is an index into the current passage's question list as a string:
                    // every question's isSelect is cleared, then the one at that index is set. For
                    // example, "2" marks the third question; an empty string just clears them all.
                    if (event.data != null) {
                        val optionIndex = event.data as String
                        if (paperItems != null) {
                            if (paperItems!!.size > 0) {
                                val list = paperItems!![topic_num].question
                                if (list != null && list.size > 0) {

                                    for (i in list.indices) {
                                        list[i].isSelect = false
                                    }

                                    if (!TextUtils.isEmpty(optionIndex)) {
                                        list[optionIndex.toInt()].isSelect = true
                                    }
                                    quansAdapter!!.setUser_answer(user_answer)
                                    quansAdapter!!.setDatas(list)
                                    quansAdapter!!.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {

                }

                "item_question_select" -> if (event.data != null) {
                    // Jumps straight to the passage index given as a string, with the same updates
                    // as setContent but no minimum passage count. topic_num is assigned before the
                    // list is indexed.
                    val itemIndex = event.data as String
                    try {
                        if (paperItems != null) {
                            if (paperItems!!.size > 0) {
                                topic_num = itemIndex.toInt()
                                itemId = paperItems!![topic_num].id
                                quansAdapter!!.setUser_answer(user_answer)
                                quansAdapter!!.setDatas(paperItems!![topic_num].question)
                                quansAdapter!!.setListSzie(paperItems!![topic_num].question.size)
                                val data1 =paperItems!![topic_num]
                                currentItem =data1
                                if (player!!.mediaPlayer.isPlaying) {
                                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_m_play))
                                    player!!.pause()
                                    player!!.setIsplayer(2)
                                }
                                if (!TextUtils.isEmpty(data1.file_url)) {
                                    videoPath = data1.file_url
                                    isFirst=true

                                    tv_play_time.text = "00:00"
                                    tv_play_total_time.text = "00:00"
                                    music_progress.progress = 0
                                    music_progress.isFocusable = false
                                    music_progress.isClickable = false
                                    music_progress.isEnabled = false
                                    music_progress.isSelected = false
                                    music_progress.isFocusable = false
                                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_m_play))
                                        rl_listening_play.visibility=View.VISIBLE
                                        tv_title.visibility=View.GONE
                                        tv_title.text = ""

                                    tv_views.text=""
                                    if (!TextUtils.isEmpty(data1.playback_times)) {
                                        playback=data1.playback_times.toInt()
                                        tv_views.text="可播放${data1.playback_times}次数"
                                    }


                                } else {
                                    rl_listening_play.visibility=View.GONE
                                    tv_title.text = ""

                                    tv_title.visibility=View.VISIBLE
                                    tv_title.text = Html.fromHtml(paperItems!![topic_num].content)
                                }
                                tv_title_count.text = "" + (topic_num + 1) + "/" + paperItems!!.size
                            }
                        }
                    } catch (e: java.lang.Exception) {

                    }
                }
                "re_take" -> if (event.data != null) {
                    // Only replaces paper_id; the screen reloads on a later loadData call.
                    paper_id = event.data as String
                }
                "update_info_test" -> {
                    // Switches to the "1" mode and reloads, so loadData keeps the timer paused and
                    // hides the submit button.
                    user_answer = "1"
                    music_progress.isClickable = true
                    music_progress.isEnabled = true
                    music_progress.isFocusable = true
                    if (!TextUtils.isEmpty(user_answer) && user_answer == "1") {
                        rl_seebar.visibility = View.GONE
                    } else {
                        rl_seebar.visibility = View.VISIBLE
                    }
                    loadData()
                }
                "fi"->if (event.data != null){
                    // Resets the player state so the next tap starts the track again through
                    // playUrl. Outside the "1" mode one play is used up (for example 3 becomes 2
                    // and the label shows 2), and the new count is written into the matching
                    // passage's playback_times so it survives passage switches.
                    isFirst=true
                    tv_play_time.text = "00:00"
                    music_progress.progress = 0
                    music_progress.isFocusable = false
                    music_progress.isClickable = false
                    music_progress.isEnabled = false
                    music_progress.isSelected = false
                    music_progress.isFocusable = false

                    if (playback>0&&user_answer != "1"){
                        playback--
                        tv_views.text="可播放${playback}次数"
                    }
                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_m_play))
                    val items = paperItems
                    if (items!=null){
                        if (items.size>0){
                            for (j in 0 until items.size) {
                                if (itemId == items[j].id) {
                                    items[j].playback_times=playback.toString()
                                }
                            }
                        }
                    }
                }
                "update_info_test_re"->  {
                    // Seek bar visibility is worked out from the old user_answer before it is set
                    // to "0"; the reload then starts the timer again and shows the submit button.
                    // submitAnswer posts this event for two specific server messages before it
                    // finishes.
                    isFirst=true
                    music_progress.progress = 0
                    music_progress.isClickable = false
                    music_progress.isEnabled = false
                    music_progress.isFocusable = false
                    if (!TextUtils.isEmpty(user_answer) && user_answer == "1") {
                        rl_seebar.visibility = View.GONE
                    } else {
                        rl_seebar.visibility = View.VISIBLE
                    }
                    user_answer="0"
                    loadData()
                }
            }
        }

    }

    /**
     * Builds a new dialog on each call and overwrites submitDialog; it can be cancelled, tv_hint_1
     * only closes it, and tv_hint_2 submits every passage and then closes.
     */
    private fun showSubmitDialog(mContext: Context) {
        val topView = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout_inter_hand, null, false)
        val layoutparams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        submitDialog = MainListItemDialog(mContext, topView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        topView.bringToFront()
        submitDialog!!.setCancelable(true)
        submitDialog!!.setCanceledOnTouchOutside(true)
        try {
                submitDialog!!.show()
            val tv_hint_2 = topView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = topView.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = topView.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint_1.setOnClickListener { submitDialog!!.dismiss() }
            tv_hint_2.setOnClickListener {
                submitAnswer(paperItems)
                submitDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("InflateParams")
    private fun showTimeUpDialog(mContext: Context) {
        val topView = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout_inter_hand2, null, false)
        val layoutparams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        timeUpDialog = MainListItemDialog(mContext, topView, true, Gravity.CENTER, R.style.DialogCenterEnter)
        topView.bringToFront()
        timeUpDialog!!.setCancelable(false)
        timeUpDialog!!.setCanceledOnTouchOutside(false)
        try {
                timeUpDialog!!.show()

            val tv_hint_2 = topView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = topView.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = topView.findViewById<TextView>(R.id.cb_service_rules)
            tv_hint_1.setOnClickListener { timeUpDialog!!.dismiss() }
            tv_hint_2.setOnClickListener {
                submitAnswer(paperItems)
                timeUpDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Returns without a request if the token or paper_id is empty. Otherwise it walks every
     * question of every passage and records the selected option indices as a comma list, then
     * posts them with paper_id and the token.
     */
    fun submitAnswer(dataBeen:  ArrayList<ReadingBean>?) {
        //便利数据
        val xxToken = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(xxToken)) {
            return
        }
        if (TextUtils.isEmpty(paper_id)) {
            return
        }
        for (item: ReadingBean in dataBeen!!) {
            if (item.question!=null) {
                if (item.question.size>0) {
                    for (items: QuestionBean in item.question) {
                        // Each question gets an entry, even one with no selection, so list
                        // positions follow question order across all passages.
                        val aul = AnswerUpBean()
                        aul.id = items.id
                        var answer = ""

                        if (items.question_options != null) {
                            if (items.question_options.size>0)
                                for (i in items.question_options.indices) {
                                    // Selected indices are joined with commas, and the last option
                                    // never gets a trailing comma. For example, with four options
                                    // and 1 and 3 selected, the result is "1,3"; with 0 and 2
                                    // selected it is "0,2,", which is trimmed just below.
                                    if (items.question_options[i].select){
                                        if (i == (items.question_options.size - 1)) {
                                            answer += i.toString()
                                        } else {
                                            answer += i.toString() + ","
                                        }
                                    }
                                }

                        }

                            // Removes the trailing comma left when the last selected option is not
                            // the final one, so "0,2," becomes "0,2".
                            if (answer.isNotEmpty()) {
                                var s = answer.substring(answer.length - 1, answer.length)
                                if (s == ",") {
                                    answer = answer.substring(0, answer.length - 1)
                                }
                            }
                        aul.answer = answer
                        answerLitemBeanList!!.add(aul)
                    }
                }
            }

        }

        val mContentMaps = TreeMap<String, String>()
        if (answerLitemBeanList != null) {
            if (answerLitemBeanList!!.size > 0) {
                for (i in 0 until answerLitemBeanList!!.size) {
                    // Unanswered questions are skipped but keep their position number, so keys can
                    // have gaps such as answer[0] followed by answer[2].
                    if (!TextUtils.isEmpty(answerLitemBeanList!![i].answer)) {
                        mContentMaps["answer[$i][id]"]=answerLitemBeanList!![i].id
                        mContentMaps["answer[$i][answer]"]=answerLitemBeanList!![i].answer

                    }

                }
            }
        }
        mContentMaps["paper_id"] = paper_id
        mContentMaps["xxToken"] = xxToken

        // The cast relies on putAddConstantParams returning the TreeMap type.
        val map = Constant.putAddConstantParams(mContentMaps) as TreeMap<String, String>
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getSubTestPaper(map)
                .enqueue(object : Callback<SubTestPaperBean> {
                    override fun onResponse(call: Call<SubTestPaperBean>, response: Response<SubTestPaperBean>) {
                        try {
                            // The list is cleared before looking at the result so a retry rebuilds
                            // it from the current selections.
                            if (answerLitemBeanList != null) {
                                answerLitemBeanList!!.clear()
                            }
                            // A code other than 1 shows the server message; for either of two
                            // specific messages, other listeners are told to reload through
                            // "update_info_test_re" and this screen closes.
                            if (response.body()!!.code == null || response.body()!!.code != 1) {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                                if (!TextUtils.isEmpty(response.body()!!.msg)) {
                                    if(response.body()!!.msg == "试卷不存在" || response.body()!!.msg == "请先购买此试卷") {
                                        EventBusUtil.sendEvent(Event("update_info_test_re", ""))
                                        finish()
                                    }
                                }

                            } else {


                                // On success the countdown is paused and the result screen is
                                // opened with the paper id, current itemId, type, serialized
                                // result data and title; "re_take" then carries paper_id to
                                // subscribers. This screen stays open.
                                val intent = Intent()
                                val bundle = Bundle()

                                if (mTimer!=null){
                                    mTimer!!.pause()
                                }
                                intent.setClass(activity, TestResultActivity::class.java)
                                intent.putExtra("id", paper_id)
                                intent.putExtra("itemId",itemId)
                                if (!TextUtils.isEmpty(type)) {
                                    intent.putExtra("type", type)
                                }
                                if (response.body()!!.data != null) {
                                    intent.putExtra("test_data", Gson().toJson(response.body()!!.data))
                                }
                                bundle.putString("title", title)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                EventBusUtil.sendEvent(Event("re_take", paper_id.toString()))
                            }

                        } catch (e: Exception) {

                        }
                    }

                    // A network failure only clears the collected answers and shows nothing, so
                    // the user can submit again.
                    override fun onFailure(call: Call<SubTestPaperBean>, t: Throwable) {
                        if (answerLitemBeanList != null) {
                            answerLitemBeanList!!.clear()
                        }
                    }
                })
    }


}
