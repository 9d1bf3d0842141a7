/*
 * Shows a user's photos, videos and moments on a profile page, each as a horizontal list under a
 * count header, and sends taps on them to album, viewer or moment detail screens. The profile
 * model arrives through setdata or refreshData and is kept in info, which every click handler and
 * init read. initView builds the three adapters, wires item and header clicks, attaches the lists
 * and then calls init. init does nothing until both info and the inflated layout exist, so data
 * set earlier is drawn at the end of initView.
 */
package com.galmeto.moudule.user.userhome

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseFragment
import com.example.basebean.bean.PhotoOrVideoBeen
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.moudule.user.MeViewModel
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.MomentAdapter
import com.galmeto.moudule.user.adapter.PhotoAdapter
import com.galmeto.moudule.user.adapter.VideoAdapter

class SocialFragment : BaseFragment<MeViewModel>() {

    /**
     * Shared by every click handler and by init; null until setdata or refreshData runs, and
     * handlers treat null as data not loaded yet.
     */
    var info: UserHomePageModel? = null
    /**
     * Created in initView, before its call to init fills them.
     */
    private lateinit var momentAdapter: MomentAdapter
    private lateinit var photoAdapter: PhotoAdapter
    private lateinit var videoAdapter: VideoAdapter


    override fun requestLayoutId(): Int {
        return R.layout.fragment_social
    }

    override fun initData(argments: Bundle?) {

    }

    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }


    override fun initView(rootView: View) {
        photoAdapter = PhotoAdapter()
        videoAdapter = VideoAdapter()
        momentAdapter = MomentAdapter()
        // A tap on any moment opens the user's moment details rather than the tapped item; taps
        // are ignored while info is null.
        momentAdapter.setOnItemClickListener { _, _, _ ->
            if (info != null) {
                openMomentDetails()
            }
        }


        this.photoAdapter.setOnItemClickListener { _, _, position ->
            info?.run {
                // Items with status "1" cannot be opened; a toast is shown instead.
                if (info!!.photo[position].status=="1"){
                    ToastUtil.show(AppCache.getContext(),"相片审核中")
                    return@setOnItemClickListener
                }
                // The viewer gets only openable photos, so the tapped index is remapped: with
                // statuses [0,1,0], a tap at 2 sends two items and position 1.
                var mlist= arrayListOf<PhotoOrVideoBeen>()
                info!!.photo.forEach {
                    if (!(it.status=="1")){
                        mlist.add(it)
                    }
                }
                PRouter.openUrl(
                    context,
                    ARouter.getInstance().build("/ImgList/albumPhotoList")
                        .withParcelableArrayList("img_lists",mlist).withInt("position", mlist.indexOf(info!!.photo[position]))
                )
            }



        }
        this.videoAdapter.setOnItemClickListener { _, _, position ->
            info?.run {
                // Same filtering and index remapping as the photo list, sent to the video viewer
                // under its own keys.
                if (info!!.video[position].status=="1"){
                    ToastUtil.show(AppCache.getContext(),"视频审核中")
                    return@setOnItemClickListener
                }
                var mlist= arrayListOf<PhotoOrVideoBeen>()
                info!!.video.forEach {
                    if (!(it.status=="1")){
                        mlist.add(it)
                    }
                }
                PRouter.openUrl(
                    context,
                    ARouter.getInstance().build("/VideoWatch/SmallVideoList").
                    withParcelableArrayList("video_lists",mlist).withInt("position", mlist.indexOf(info!!.video[position]))
                )

            }

        }
        // Each list gets its own manager, because a LayoutManager can be attached to only one
        // RecyclerView.
        var linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcvPhoto).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rcvPhoto).adapter = photoAdapter


        var linearLayoutManager2 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.icvVideo).layoutManager = linearLayoutManager2
        requireView().findViewById<RecyclerView>(R.id.icvVideo).adapter = videoAdapter

        var linearLayoutManager3 = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcvRelease).layoutManager =
            linearLayoutManager3

        requireView().findViewById<RecyclerView>(R.id.rcvRelease).adapter = momentAdapter

        // Header taps open the album for this type and uid; before info arrives they only show a
        // toast.
        requireView().findViewById<RelativeLayout>(R.id.rlPhoto).setOnClickListener {
            info?.run {
                PRouter.openUrl(
                    context,
                    ARouter.getInstance().build("/ImgList/albumActivity")
                        .withString("albumType","photo").withString("uid",info!!.uid.toString())
                )
            }?:kotlin.run {
                ToastUtil.show(context,"正在获取数据")
            }

        }
        requireView().findViewById<RelativeLayout>(R.id.rlVideo).setOnClickListener {
            info?.run {
                PRouter.openUrl(
                    context,
                    ARouter.getInstance().build("/ImgList/albumActivity").withString("albumType","video").withString("uid",info!!.uid.toString())
                )
            }?:kotlin.run {
                ToastUtil.show(context,"正在获取数据")
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rlRelease).setOnClickListener {
            info?.run {
                openMomentDetails()
            }?:kotlin.run {
                ToastUtil.show(context,"正在获取数据")
            }
        }

        init()

    }

    /**
     * Passes uid and nickname to the moment details screen; does nothing while info is null.
     */
    fun openMomentDetails() {
        info?.run {
            PRouter.openUrl(
                mContext,
                ARouter.getInstance().build("/Moment/MomentDetailsActivity").withString("uid",info!!.uid.toString()).withString("name",info!!.nickname)
            )
        }


    }

    /**
     * Stores data without redrawing; meant for use before the view exists, since initView's call
     * to init draws it.
     */
    fun setdata(uInfo: UserHomePageModel) {
        this.info = uInfo

    }

    /**
     * Stores data and redraws at once; if the layout is not ready, init returns early and initView
     * draws it later.
     */
    fun refreshData(uInfo: UserHomePageModel) {
        this.info = uInfo
        init()
    }


    // Shows the counts or the empty state, then fills the lists
    private fun init() {
        // tvReleaseNum is used as the check that the layout is inflated, so calls made before that
        // are no-ops.
        if (info == null|| view?.findViewById<TextView>(R.id.tvReleaseNum)==null) {
            return
        }
        // The empty state needs both counts at zero and a non-null moment with count 0; a null
        // moment takes the content branch with a release count of 0.
        if (info?.photo_num == 0 && info?.video_num == 0 && info!!.moment !=null && info!!.moment.count == 0) {
            // 没有瞬间,照片,视屏
            requireView().findViewById<LinearLayout>(R.id.llBack).visibility = View.VISIBLE
            // INVISIBLE keeps the content area's space, while the content branch removes the empty
            // view with GONE.
            requireView().findViewById<LinearLayout>(R.id.llContent).visibility = View.INVISIBLE
        } else {

            requireView().findViewById<TextView>(R.id.tvReleaseNum).setText((info?.moment?.count ?: 0).toString())
            requireView().findViewById<TextView>(R.id.tvPhotoNum).setText(info?.photo_num.toString())
            requireView().findViewById<TextView>(R.id.tvVideoNum).setText(info?.video_num.toString())

            requireView().findViewById<LinearLayout>(R.id.llBack).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llContent).visibility = View.VISIBLE

            // Sections with a zero count are hidden. The others are shown again.
            if (info?.photo_num == 0){
                requireView().findViewById<RelativeLayout>(R.id.rlPhoto).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rcvPhoto).visibility = View.GONE

            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlPhoto).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rcvPhoto).visibility = View.VISIBLE
            }


            if (info?.video_num == 0){
                requireView().findViewById<RelativeLayout>(R.id.rlVideo).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.icvVideo).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlVideo).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.icvVideo).visibility = View.VISIBLE
            }
            // This section is hidden only for a non-null moment with count 0; a null moment leaves
            // it visible.
            if (info?.moment!=null && info!!.moment.count == 0){
                requireView().findViewById<RelativeLayout>(R.id.rlRelease).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rcvRelease).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlRelease).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rcvRelease).visibility = View.VISIBLE
            }
        }


        // Lists are refilled in both branches, even when the empty state is shown, so item clicks
        // index the current data.
        if (info?.photo != null) {
            photoAdapter.setNewData(info?.photo)//相册

        }
        if (info?.video != null){
            videoAdapter.setNewData(info?.video)
        }

        // The moment list is replaced only when both moment and its list exist; otherwise the
        // adapter keeps its previous items.
        if (info?.moment!=null && info?.moment?.list!=null){
            momentAdapter.setNewData(info?.moment?.list)
        }



    }

}
