/*
 * Shows the answer view of one question, either listening (type "1", with an audio bar) or
 * reading, and lets the user move to the previous or next question. loadData asks the server for
 * the question detail of itemId, fills the answer list adapter and stores the neighbour ids and
 * their unlock and answer flags. The previous and next handlers read those flags to choose a path:
 * reload in place, open another screen, or show an unlock dialog. Several steps share mutable
 * state: itemId, type, translation, answer, videoPath, isFirst and dialog. Each server response
 * rewrites this state, and the next request or tap reads it. Network callbacks swallow exceptions
 * and ignore failures, so a bad response simply leaves the screen as it was.
 */
package com.bradano.ruideweier.fragment

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.CheckSurplusQuantityBean
import com.bradano.RetrofitHttpApi.bean.FileBean
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.DownloadUtil
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.FileUtils
import com.bradano.common.utils.MyUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.LoginActivity
import com.bradano.ruideweier.activity.MyBuyActivity
import com.bradano.ruideweier.activity.MyInfoActivity
import com.bradano.ruideweier.activity.ReadingListeningTestQuestionsActivity
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailActivity
import com.bradano.ruideweier.activity.ReadingTestQuestionsDetailAnswerActivity
import com.bradano.ruideweier.adapter.ListOfTopicsFragmentAnswerAdapter
import com.bradano.ruideweier.uitls.Player
import com.bradano.ruideweier.uitls.SimpleRoundProgress
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.fm_list_of_topics_answer.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uitls.MainListItemDialog

/**
 * Expects fragment arguments holding the string keys "id" and "type"; init dereferences arguments
 * with !! and so throws when none were set.
 */
class ListOfTopicsAnswerFragment : BaseFragment() {
    /**
     * Created in init from dataBeen; loadData and preloadData replace its contents with setNewData
     * and then set its disabled state.
     */
    internal var quansAdapter: ListOfTopicsFragmentAnswerAdapter? = null
    /**
     * Holds the question items of the current detail response; replaced wholesale on every
     * successful load rather than appended to.
     */
    private var dataBeen: ArrayList<QuestionDetailBean.DataBean.QuestionDetailBeanX.QuestionBean>? = null
    private var isRefresh: Boolean = false
    private var isLoadMore: Boolean = false
    /**
     * Filled from the response's prev and next blocks; an empty id means there is no neighbour,
     * and the tap handlers then show the first or last question toast.
     */
    var prev_id = ""
    var next_id = ""
    /**
     * "1" means the neighbouring question is unlocked; any other value sends the tap to
     * isUnlockQuestion instead of navigating.
     */
    var prev_unlock = ""
    var next_unlock = ""
    /**
     * "1" means the neighbour was already answered, so navigation shows its answer; otherwise the
     * user is sent to answer it again.
     */
    var prev_answer = ""
    var next_answer = ""

    /**
     * Set only when a response reports is_used "1"; it is never cleared back.
     */
    private var is_used: String? = null

    /**
     * Created in onActivityCreated after init; every use outside loadData/preloadData checks for
     * null first.
     */
    var player: Player? = null
    var TmediaPlayer: MediaPlayer? = null
    val MSG_REFRESH_PROGRESS = 1001
    var quansTypes = 1
    /**
     * page_count stays 1 in this code, so a load-more that raises page to 2 fails the page >
     * page_count check and only shows the no-more-content toast.
     */
    private var page = 1
    private var page_count = 1

    var type = ""

    /**
     * Initial values for the first request; each successful response overwrites them, translation
     * from translation_status and answer from translation, so later requests echo the server's
     * last values.
     */
    private var translation = "1"
    private var answer = 1
    var loading = true
    /**
     * Id of the question on screen; set from the "id" argument, then moved to prev_id or next_id
     * on navigation, or to id after an unlock.
     */
    var itemId = ""

    /**
     * Audio URL now loaded into the player; loadData and preloadData restart playback only when
     * the response's file_url differs from it, and onDestroyView empties it.
     */
    var videoPath = ""
    /**
     * true means the next play tap loads videoPath from the start with playUrl instead of
     * resuming; loading audio sets it to false and the "fi" event sets it back to true.
     */
    var isFirst: Boolean? = true
    /**
     * Unlock prompt last built by ToastView; kept as a field so onDestroyView can dismiss it.
     */
    private var dialog: MainListItemDialog? = null

    private var QuestionDetail = ""
    /**
     * Collects a FileBean for every finished audio download; after each addition the whole list is
     * handed to DownloadUtil.UPASSFILE, so the list only grows for the life of the fragment.
     */
    val uDataList: ArrayList<FileBean>? = java.util.ArrayList<FileBean>()

    /**
     * Set to "1" when the user closes the download dialog; it is not reset here.
     */
    var cancelDownload = ""
    var webFileUrl = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fm_list_of_topics_answer, container, false)
    }

    /**
     * Returning true has BaseFragment register this fragment, which lets onEventReceived get
     * events; onDestroyView unregisters it.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * init starts loadData before player is assigned below; this works because the Retrofit
     * response comes back in a later main-thread callback, after this method has returned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()

        // The player is bound to the seek bar so it can drive the bar's progress during playback.
        player = Player(music_progress)
        music_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Target playback position in milliseconds, updated on each bar change and applied
            // only when the drag ends.
            internal var progress = 0

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Scales the bar position to a time: with max 1000, progress 250 and a 200000 ms
                // track, the result is 250 * 200000 / 1000 = 50000 ms. Multiplying as Long keeps
                // the product from overflowing Int.
                this.progress = (progress.toLong() * player!!.mediaPlayer.duration / seekBar.max).toInt()
                tv_play_time.text = Player.calculateTime((progress.toLong() * player!!.mediaPlayer.duration / 100000).toInt())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeking only on release avoids a seek for every intermediate position while the
                // thumb moves.
                player!!.mediaPlayer.seekTo(progress)
            }
        })
        // The bar is made non-interactive here and again on the "fi" event, so the user cannot
        // drag it and the listener above mainly follows player updates.
        music_progress.setFocusable(false)
        music_progress.setClickable(false)
        music_progress.setEnabled(false)
        music_progress.setSelected(false)
        music_progress.setFocusable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun init() {
        // Empty arguments leave itemId and type as "", and loadData then returns without any
        // request.
        if (!TextUtils.isEmpty(arguments!!.getString("id"))) {
            itemId = arguments!!.getString("id")
        }
        if (!TextUtils.isEmpty(arguments!!.getString("type"))) {
            type = arguments!!.getString("type")

            // Only listening questions ("1") show the audio bar; any other non-empty type hides
            // it.
            if (type == "1") {
                rl_listening_play.visibility = View.VISIBLE
            } else {
                rl_listening_play.visibility = View.GONE
            }
        }
        // A fresh empty list is needed before the adapter is built below, so the list starts empty
        // until the first response.
        dataBeen = ArrayList()
        // 上一题
        layout_previous_question.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // MyUtil.isClickAllowed() must return true for the tap to proceed, so rapid repeat
                // taps are dropped here.
                if (!MyUtil.isClickAllowed()) {
                    return
                }
                // Pausing first stops the current audio from playing on while the next step runs
                // or another screen opens.
                if (player != null) {
                    player!!.pause()
                }
                // Decides by the flags stored from the last response: locked goes to the unlock
                // check, unlocked and answered shows the answer, unlocked and unanswered opens the
                // answering screen.
                if (!TextUtils.isEmpty(prev_id)) {
                    if (!TextUtils.isEmpty(prev_unlock) && prev_unlock == "1") {

                        if (!TextUtils.isEmpty(prev_answer) && prev_answer == "1") {
                            // Notifies other subscribers that prev_id is unlocked before itemId
                            // moves to it.
                            EventBusUtil.sendEvent(Event("unlock_topic", prev_id))
                            itemId = prev_id
                            val intent = Intent()
                            val bundle = Bundle()

                            if (!TextUtils.isEmpty(type)) {
                                intent.putExtra("type", type)
                                // 听力题
                                if (type == "1") {
                                    // Tag "1" makes preloadData redraw this fragment with the new
                                    // question's answers instead of opening a screen.
                                    preloadData(itemId, type, "1")
                                } else {   // 文章
                                    if (player != null) {
                                        player!!.stop()
                                    }
                                    // Reading questions open the answer activity with ac_tag "1"
                                    // and then finish this activity, so going back does not return
                                    // to the old question.
                                    intent.setClass(activity, ReadingTestQuestionsDetailAnswerActivity::class.java)
                                    intent.putExtra("id", itemId)
                                if (!TextUtils.isEmpty(type)) {
                                    intent.putExtra("type", type)
                                }
                                intent.putExtra("ac_tag", "1")
                                intent.putExtra("data", bundle)
                                startActivity(intent)

                                    activity!!.finish()
                                }
                            }
                        } else {
                            itemId = prev_id
                            val intent = Intent()
                            val bundle = Bundle()

                            // The "re_take" event goes out before the switch, so subscribers know
                            // prev_id is being answered again.
                            EventBusUtil.sendEvent(Event("re_take", prev_id))

                            if (!TextUtils.isEmpty(type)) {
                                intent.putExtra("type", type)
                                // 听力题
                                if (type == "1") {
                                    // Tag "0" makes preloadData open the answering screen and
                                    // finish this activity once the detail response arrives, not
                                    // right away.
                                    preloadData(itemId, type, "0")
                                } else {   // 文章

                                    if (player != null) {
                                        player!!.stop()
                                    }

                                    intent.setClass(activity, ReadingTestQuestionsDetailActivity::class.java)
                                    intent.putExtra("id", itemId)
                                if (!TextUtils.isEmpty(type)) {
                                    intent.putExtra("type", type)
                                }
                                intent.putExtra("data", bundle)
                                startActivity(intent)

                                    activity!!.finish()
                                }
                            }
                        }

                    } else {
                        // A locked neighbour is not opened here; isUnlockQuestion checks the
                        // remaining quota and shows the unlock dialog.
                        isUnlockQuestion(prev_id)
                    }
                } else {
                    ToastUtil.showToast(activity, "当前已经是第一道题目了")
                }
            }
        })
        // 目录
        layout_directory.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent()
                val bundle = Bundle()

                // activity_tag tells the list screen whether it lists listening or reading
                // questions; this activity is not finished, so back returns here.
                intent.setClass(activity, ReadingListeningTestQuestionsActivity::class.java)
                // 列表页来自听力还是文章
                bundle.putString("activity_tag", type)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
        // 下一题
        layout_next_question.setOnClickListener(object : View.OnClickListener {
            // Mirrors the previous-question handler using the next_* fields; the player is stopped
            // only after the new activity has started.
            override fun onClick(v: View) {
                if (!MyUtil.isClickAllowed()) {
                    return
                }
                if (player != null) {
                    player!!.pause()
                }
                if (!TextUtils.isEmpty(next_id)) {
                    if (!TextUtils.isEmpty(next_unlock) && next_unlock == "1") {
                        // 已作答
                        if (!TextUtils.isEmpty(next_answer) && next_answer == "1") {
                            EventBusUtil.sendEvent(Event("unlock_topic", next_id))
                            itemId = next_id
                            val intent = Intent()
                            val bundle = Bundle()

                            if (!TextUtils.isEmpty(type)) {
                                intent.putExtra("type", type)
                                // 听力题
                                if (type == "1") {
                                    preloadData(itemId, type, "1")
                                } else {   // 文章
                                    intent.setClass(activity, ReadingTestQuestionsDetailAnswerActivity::class.java)
                                    intent.putExtra("id", itemId)
                                if (!TextUtils.isEmpty(type)) {
                                    intent.putExtra("type", type)
                                }
                                intent.putExtra("ac_tag", "1")
                                intent.putExtra("data", bundle)
                                startActivity(intent)

                                    if (player != null) {
                                        player!!.stop()
                                    }

                                    activity!!.finish()
                                }
                            }
                        } else {
                            itemId = next_id
                            val intent = Intent()
                            val bundle = Bundle()

                            EventBusUtil.sendEvent(Event("re_take", next_id))

                            if (!TextUtils.isEmpty(type)) {
                                intent.putExtra("type", type)
                                // 听力题
                                if (type == "1") {
                                    preloadData(itemId, type, "0")

                                } else {   // 文章
                                    intent.setClass(activity, ReadingTestQuestionsDetailActivity::class.java)
                                    intent.putExtra("id", itemId)
                                if (!TextUtils.isEmpty(type)) {
                                    intent.putExtra("type", type)
                                }
                                intent.putExtra("data", bundle)
                                startActivity(intent)

                                    if (player != null) {
                                        player!!.stop()
                                    }

                                    activity!!.finish()
                                }
                            }
                        }

                    } else {
                        isUnlockQuestion(next_id)
                    }
                } else {
                    ToastUtil.showToast(activity, "当前已经是最后一道题目了")
                }
            }
        })

        quansAdapter = ListOfTopicsFragmentAnswerAdapter(activity, R.layout.item_list_of_topics_answer, dataBeen)
        val manager = LinearLayoutManager(activity)
        quans_RecyclerView.layoutManager = manager
        quans_RecyclerView.adapter = quansAdapter


        // 关闭上下拉加载功能
        pull_layout.setCanLoadMore(false)
        pull_layout.setCanRefresh(false)
        pull_layout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                isLoadMore = false
                // A refresh resets to the first page before reloading.
                page = 1
                loadData()
            }

            override fun loadMore() {
                page++
                isLoadMore = true
                if (page > page_count) {
                    showToast(activity, getString(R.string.no_more_content))
                    pull_layout.finishLoadMore()
                    return
                }
                loadData()
            }
        })
        // First load of the question named by the "id" argument.
        loadData()
        // 播放 / 暂停
        iv_play.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // No player or no audio URL yet (type not "1", or the first response has not
                // arrived) makes the tap do nothing.
                if (player == null || TextUtils.isEmpty(videoPath)) {
                    return
                }
                // After playback ends the "fi" event sets isFirst, and this branch then reloads
                // the URL so the audio plays from the beginning.
                if (isFirst == true) {
                    // 播放完毕后重新播放
                    isFirst = false
                    player!!.playUrl(videoPath, true)
                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity!!, R.mipmap.ic_m_pause))
                } else if (player!!.mediaPlayer.isPlaying) {
                    player!!.pause()
                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity!!, R.mipmap.ic_m_play))
                } else {
                    // Resumes the paused MediaPlayer in place, so playback continues from where it
                    // stopped.
                    player!!.mediaPlayer.start()
                    iv_play.setImageDrawable(ContextCompat.getDrawable(activity!!, R.mipmap.ic_m_pause))
                }
            }
        })
        // Redo answer: without a stored login token the user goes to login, otherwise the server
        // clears this question's answers.
        btn_re_submission.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (player != null) {
                    player!!.stop()
                }
                if (TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) {
                    val intent = Intent(activity, LoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                getclearAnswer(itemId)
            }
        })
    }

    /**
     * 清空做答答案
     */
    fun getclearAnswer(articleId: String) {
        // Returns silently without a token or a type; the click handler has already routed users
        // who are not logged in to login.
        if (TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) {
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }
        // Request parameters go into a TreeMap, which keeps its keys in sorted order, and then
        // through Constant.putAddConstantParams before sending.
        val map = TreeMap<String, String>()
        map["type"] = type.toString()
        map["article_id"] = articleId.toString()
        val params = Constant.putAddConstantParams(map)
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getclearAnswer(params).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {

                // A null body makes the !! throw; the empty catch swallows it, so nothing is
                // shown.
                try {
                    // Code 1 means the answers were cleared: a "re_take" event is sent, the
                    // answering screen opens for articleId, and this activity finishes. Any other
                    // code shows the server message.
                    if (response.body()!!.code == 1) {
                        val intent = Intent()
                        val bundle = Bundle()

                        intent.setClass(this@ListOfTopicsAnswerFragment.context, ReadingTestQuestionsDetailActivity::class.java)

                        EventBusUtil.sendEvent(Event("re_take", articleId.toString()))

                        intent.putExtra("id", articleId)
                        if (!TextUtils.isEmpty(type)) {
                            intent.putExtra("type", type)
                        }
                        intent.putExtra("data", bundle)
                        startActivity(intent)

                        activity!!.finish()
                    } else {
                        ToastUtil.showToast(activity, response.body()!!.msg)
                    }

                } catch (e: Exception) {

                }
            }

            // Network failures are ignored, so the user gets no feedback.
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {

            }
        })
    }

    /**
     * 是否解锁
     */
    fun isUnlockQuestion(questionId: String) {
        // 登录信息
        val token = ShareUtil(activity).GetContent("xxToken")
        // Only type and token are sent, not questionId; the response carries the remaining unlock
        // quantity, and questionId is passed on to the dialog.
        if (TextUtils.isEmpty(token)) {
            startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }
        val map = TreeMap<String, String>()
        map["type"] = type.toString()
        map["xxToken"] = token
        val params = Constant.putAddConstantParams(map)
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getCheckSurplusQuantity(params).enqueue(object : Callback<CheckSurplusQuantityBean> {
            override fun onResponse(call: Call<CheckSurplusQuantityBean>, response: Response<CheckSurplusQuantityBean>) {
                try {
                    // Code 1 picks the dialog text: with "perfect_information" equal to "1" it
                    // shows the quantity, otherwise the complete-your-information hint. A code
                    // other than 1 passes empty text, which makes the dialog's confirm open the
                    // purchase screen.
                    if (response.body()!!.code == 1) {
                        // "1" 已完善资料，其他为未完善
                        val perfectInfo = ShareUtil(activity).GetContent("perfect_information")
                        if (!TextUtils.isEmpty(perfectInfo) && perfectInfo == "1") {
                            ToastView(activity!!, response.body()!!.data.quantity, questionId)
                        }else {
                            ToastView(activity!!, getString(R.string.pay_complete_material_hnint), questionId)
                        }
                    }else {
                        ToastView(activity!!, "", questionId)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CheckSurplusQuantityBean>, t: Throwable) {
            }
        })
    }

    /**
     * 解锁此题数据
     */
    fun unlockQuestionData(id: String) {
        // 登录信息
        val token = ShareUtil(activity).GetContent("xxToken")
        // Returns without any request when the token, type or id is missing.
        if (TextUtils.isEmpty(token)) {
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }
        if (TextUtils.isEmpty(id)) {
            return
        }
        val map = TreeMap<String, String>()
        map["type"] = type
        map["id"] = id.toString()
        map["xxToken"] = token
        val params = Constant.putAddConstantParams(map)
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getUnlockQuestion(params).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                try {
                    // On success the unlock is broadcast, itemId moves to the unlocked question,
                    // the answering screen opens, loadData reloads it and this activity finishes.
                    if (response.body()!!.code == 1) {
                        EventBusUtil.sendEvent(Event("unlock_topic", id))

                        itemId = id
                        val intent = Intent()
                        val bundle = Bundle()

                        intent.setClass(activity, ReadingTestQuestionsDetailActivity::class.java)
                        intent.putExtra("id", id)
                        if (!TextUtils.isEmpty(this@ListOfTopicsAnswerFragment.type)) {
                            intent.putExtra("type", type)
                        }
                        intent.putExtra("data", bundle)
                        startActivity(intent)

                        loadData()

                        activity!!.finish()
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
            }
        })
    }

    /**
     * Needs both itemId and type; the token is optional, and without it the request goes out
     * without xxToken.
     */
    override fun loadData() {
        // 登录信息
        val token = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(itemId)) {
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }
        val map = TreeMap<String, String>()
        map["type"] = type.toString()
        map["answer"] = answer.toString()
        map["id"] = itemId
        map["translation"] = translation
        // user_answer is always "1" here, and preloadData sends the same fixed value.
        map["user_answer"] = "1"

        if (!TextUtils.isEmpty(token)) {
            map["xxToken"] = token
        }
        val params = Constant.putAddConstantParams(map)

        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getQuestionDetai(params).enqueue(object : Callback<QuestionDetailBean> {
            override fun onResponse(call: Call<QuestionDetailBean>, response: Response<QuestionDetailBean>) {
                try {
                    val result = response.body()
                    // Only code 1 updates anything; for any other code the screen keeps its
                    // previous content and neighbour flags.
                    if (result!!.code == 1) {
                        translation = result.data.translation_status
                        answer = result.data.translation
                        if (result.data.is_used == "1") {
                            is_used = result.data.is_used

                            // Type "2" builds the read page URL and every other type the listen
                            // page: with type "1" and id "37" the result is Constant.getWebUrl() +
                            // "/listen.html?type=1&id=37".
                            val webUrl =
                                if (type == "2") {
                                    Constant.getWebUrl() + "/read.html?type=" + type + "&id=" + result.data.question_detail.id
                                } else {
                                    Constant.getWebUrl() + "/listen.html?type=" + type + "&id=" + result.data.question_detail.id
                                }

                            val audioUrl = result.data.question_detail.audio_path
                            webFileUrl = webUrl

                            if (type == "1") {
                                // For listening questions with is_used "1" the audio is downloaded
                                // on every such response, which shows the download dialog each
                                // time.
                                isDownloadAudio(audioUrl, type, uDataList!!, itemId)
                            }
                        }
                        QuestionDetail = result.data.question_detail.id

                        dataBeen = result.data.question_detail.question
                        // setNewData comes first so that setDisabled applies the user's answer and
                        // ans_disabled to the new items.
                        quansAdapter!!.setNewData(dataBeen)
                        quansAdapter!!.setDisabled(result.data.user_answer, result.data.question_detail.ans_disabled)

                        // These six fields drive the next previous or next tap; they come from the
                        // latest response whether it came through loadData or preloadData.
                        prev_id = result.data.prev.id
                        next_id = result.data.next.id
                        prev_unlock = result.data.prev.unlock
                        next_unlock = result.data.next.unlock
                        prev_answer = result.data.prev.answer
                        next_answer = result.data.next.answer

                        // 听力
                        if (type == "1") {
                            tv_user_se.text = result.data.user_answer
                            tv_right_answer.text = result.data.question_detail.ans
                            // Comparing with videoPath stops a reload of the same question from
                            // restarting audio that is already loaded.
                            if (videoPath != result.data.question_detail.file_url) {
                                videoPath = result.data.question_detail.file_url

                                // 播放音频
                                loading = true
                                tv_play_time.text = "00:00"
                                player!!.playUrl(result.data.question_detail.file_url, true)

                                music_progress.progress = 0
                                iv_play.setImageDrawable(ContextCompat.getDrawable(activity!!, R.mipmap.ic_m_pause))
                                // Set false because playback has just started, so the next play
                                // tap toggles pause instead of reloading.
                                isFirst = false
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<QuestionDetailBean>, t: Throwable) {

            }
        })
    }

    /**
     * 听力题音频下载
     */
    fun isDownloadAudio(file_url: String, type: String?, dataList: java.util.ArrayList<FileBean>, articleId: String) {
        val savePath = DownloadUtil.SAVEMP3PATH(context) + type + "/" + articleId + "/"
        val fileName = file_url.substring(file_url.lastIndexOf('/') + 1)
        FileUtils.createFolder(savePath)

        // 下载提示弹框
        val view = LayoutInflater.from(activity!!).inflate(R.layout.view_loading, null, false)
        // The dialog cannot be cancelled by back or by touching outside; it closes only through
        // the close icon, success or failure.
        var loadingDialog: MainListItemDialog? = MainListItemDialog(activity!!, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.show()

        val tv_percentage = view.findViewById<TextView>(R.id.tv_percentage)
        val srp_stroke_0 = view.findViewById<SimpleRoundProgress>(R.id.srp_stroke_0)
        val ic_close_d = view.findViewById<ImageView>(R.id.ic_close_d)
        ic_close_d.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                // 取消下载
                this@ListOfTopicsAnswerFragment.cancelDownload = "1"
                DownloadUtil.get().DownloadCancel()
            }
        })

        tv_percentage.text = "0%"

        // 更新下载百分比
        val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                tv_percentage.text = "${msg.obj}%"
            }
        }
        // 音频下载
        DownloadUtil.get().download(file_url, savePath, fileName,
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess() {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                    if (!TextUtils.isEmpty(articleId) && dataList != null) {
                        // A FileBean with articleId, the UPASSWOLD value, savePath and "10" is
                        // added to the shared uDataList, and the whole list is passed to
                        // UPASSFILE.
                        dataList.add(FileBean(articleId, DownloadUtil.UPASSWOLD(context), savePath, "10", ""))
                        DownloadUtil.UPASSFILE(context!!, dataList)
                    }
                    // Success forces the label to 100% because the last progress callback may
                    // report less.
                    handler.sendMessage(handler.obtainMessage(0, 100))
                }

                override fun onDownloading(progress: Int, rate: Int) {
                    handler.sendMessage(handler.obtainMessage(1, progress))

                    // The ring shows rate while the label shows progress; postInvalidate can be
                    // called from a thread other than the UI thread.
                    srp_stroke_0.setProgress(rate)
                    srp_stroke_0.postInvalidate()
                }

                override fun onCancel() {
                }

                // Failure only closes the dialog; no message is shown and no record is added.
                override fun onDownloadFailed(e: Exception) {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                }

            })
    }

    /**
     * Sends the same request as loadData for the neighbour chosen by a tap. tagClass "1" redraws
     * this fragment with the answered question, and "0" opens the answering screen and finishes.
     */
    private fun preloadData(itemId: String, type: String, tagClass: String) {
        val token = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(itemId)) {
            return
        }
        if (TextUtils.isEmpty(type)) {
            return
        }
        val map = TreeMap<String, String>()
        map["type"] = type.toString()
        map["answer"] = answer.toString()
        map["id"] = itemId
        map["translation"] = translation
        map["user_answer"] = "1"

        if (!TextUtils.isEmpty(token)) {
            map["xxToken"] = token
        }
        val params = Constant.putAddConstantParams(map)

        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getQuestionDetai(params).enqueue(object : Callback<QuestionDetailBean> {
            override fun onResponse(call: Call<QuestionDetailBean>, response: Response<QuestionDetailBean>) {
                val result = response.body()

                // 加载完毕
                loading = false
                try {
                    if (result!!.code == 1) {
                        translation = result.data.translation_status
                        answer = result.data.translation
                        if (result.data.is_used == "1") {
                            is_used = "1"
                            val audioUrl = result.data.question_detail.audio_path
                            // For tag "0" this activity finishes right after, and the answering
                            // screen it opens downloads the audio itself.
                            if (tagClass != "0") isDownloadAudio(audioUrl, type, uDataList!!, itemId)
                        }
                        // Neighbour ids and flags are updated in both branches, so after an
                        // in-place reload the next tap is based on the newly shown question.
                        QuestionDetail = result.data.question_detail.id

                        prev_id = result.data.prev.id
                        next_id = result.data.next.id
                        prev_unlock = result.data.prev.unlock
                        next_unlock = result.data.next.unlock
                        prev_answer = result.data.prev.answer
                        next_answer = result.data.next.answer

                        // For "0" the list and labels are left unchanged because the activity
                        // finishes right after starting the answering screen.
                        if (tagClass == "0") {
                            // 重新作答，进入答题页面
                            val intent = Intent()
                            intent.setClass(activity, ReadingTestQuestionsDetailActivity::class.java)
                            intent.putExtra("id", itemId)
                            intent.putExtra("type", type)
                            startActivity(intent)

                            if (player != null) {
                                player!!.stop()
                            }
                            activity!!.finish()
                        } else {
                            // 已作答，在当前页面显示答案
                            dataBeen = result.data.question_detail.question
                            quansAdapter!!.setNewData(dataBeen)
                            quansAdapter!!.setDisabled(result.data.user_answer, result.data.question_detail.ans_disabled)

                            // Same view update as the listening branch of loadData; preloadData is
                            // only called for type "1", so the audio views are present.
                            tv_user_se.text = result.data.user_answer
                            tv_right_answer.text = result.data.question_detail.ans
                            if (videoPath != result.data.question_detail.file_url) {
                                videoPath = result.data.question_detail.file_url

                                // 播放音频
                                tv_play_time.text = "00:00"
                                player!!.playUrl(result.data.question_detail.file_url, true)

                                music_progress.progress = 0
                                iv_play.setImageDrawable(ContextCompat.getDrawable(activity!!, R.mipmap.ic_m_pause))
                                isFirst = false
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<QuestionDetailBean>, t: Throwable) {

            }
        })
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<*>?) {
        if (event != null) {
            // "fi" resets the audio bar to 00:00 and the play icon, and sets isFirst so the next
            // play tap restarts the audio from its URL.
            if ("fi" == event.scode) {
                isFirst = true
                tv_play_time.text = "00:00"
                music_progress.progress = 0
                music_progress.setFocusable(false)
                music_progress.setClickable(false)
                music_progress.setEnabled(false)
                music_progress.setSelected(false)
                music_progress.setFocusable(false)
                iv_play.setImageDrawable(ContextCompat.getDrawable(activity!!, R.mipmap.ic_m_play))
            }
        }
    }

    /**
     * Stops audio and empties videoPath so a later load starts playback again; unregistering keeps
     * events from reaching views that no longer exist; the unlock dialog is dismissed so it does
     * not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (player != null) {
            player!!.stop()
        }
        videoPath = ""
        EventBus.getDefault().unregister(this)
        // 关闭解锁提示框
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     *  解锁提示弹框
     */
    private fun ToastView(context: Context, data: String, id: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_lock, null, false)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)

        view.bringToFront()
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        try {
            dialog!!.show()

            val submit = view!!.findViewById<TextView>(R.id.tv_hint_2)
            val cancel = view!!.findViewById<TextView>(R.id.tv_hint_1)
            val service_rules = view!!.findViewById<TextView>(R.id.cb_service_rules)

            // With empty data the layout's own texts stay; otherwise the message is set and the
            // confirm button reads "确定".
            if (!TextUtils.isEmpty(data)) {
                if (data == getString(R.string.pay_complete_material_hnint)) {
                    service_rules.text = data
                }else {
                    // A quantity of "3" gives "可解锁：3题,确认是否解锁".
                    service_rules.text = "可解锁：" + data + "题,确认是否解锁"
                }
                submit.text = "确定"
            }

            // 取消
            cancel.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    dialog!!.dismiss()
                }
            })

            // 确认
            submit.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    dialog!!.dismiss()
                    
                    // The dialog is dismissed first in every branch, then the same three-way
                    // choice on data decides what confirm does.
                    if (!TextUtils.isEmpty(data)) {
                        if (data == getString(R.string.pay_complete_material_hnint)) {
                            if (TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) {
                                val intent = Intent(activity, LoginActivity::class.java)
                                startActivity(intent)
                                return
                            }

                            val intent = Intent()
                            val bundle = Bundle()
                            // MyInfoActivity receives mine_tag "clearCache"; this screen stays
                            // open, so the user comes back here afterwards.
                            bundle.putString("mine_tag", "clearCache")
                            intent.setClass(activity, MyInfoActivity::class.java)
                            intent.putExtras(bundle)

                            if (player != null) {
                                player!!.stop()
                            }
                            startActivity(intent)
                        }else {
                            // Only this branch unlocks; unlockQuestionData then opens the
                            // answering screen and finishes this activity.
                            unlockQuestionData(id)
                        }
                    }else {
                        val intent = Intent()
                        val bundle = Bundle()
                        // Uses the context passed to ToastView rather than the fragment's
                        // activity, and stops audio before the purchase screen opens.
                        intent.setClass(context, MyBuyActivity::class.java)
                        intent.putExtra("Title","")
                        intent.putExtra("type", type)
                        intent.putExtra("data", bundle)

                        if (player != null) {
                            player!!.stop()
                        }
                        context.startActivity(intent)
                    }
                }
            })
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }
}
