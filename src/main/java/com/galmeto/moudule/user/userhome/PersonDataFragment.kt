/*
 * Shows a user's profile details from a UserHomePageModel: signature, uid, online status,
 * constellation, sex, age and, in some cases, activity stats, plus a button that copies the uid to
 * the clipboard. The model is stored by setData (store only) or refreshData (store, then redraw at
 * once), and init copies it into the views. setViewData also calls init, so a model given to
 * setData before that point is drawn then. init reads views through requireView, so refreshData
 * throws if the fragment has no view.
 */
package com.galmeto.moudule.user.userhome

import android.content.Context
import android.os.Bundle
import android.text.ClipboardManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.ext.birthDayAgeFormat
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.getConstellationStr
import com.galmeto.moudule.user.MeViewModel
import com.galmeto.moudule.user.R

class PersonDataFragment : BaseFragment<MeViewModel>()  {

    /**
     * Holds the last model passed in; while it is null, init leaves the views untouched.
     */
    var uInfo:UserHomePageModel? = null
   fun refreshData(uInfo: UserHomePageModel){
       this.uInfo = uInfo
       init()
   }

    fun setData(uInfo: UserHomePageModel){
        this.uInfo = uInfo
    }
    fun init() {
        if (uInfo != null){
            // Stops the whole redraw if the layout has no tvSign view.
            val view = requireView().findViewById<TextView>(R.id.tvSign) ?: return
            view.text = uInfo?.sign
            requireView().findViewById<TextView>(R.id.tvUid).text = uInfo?.uid.toString()

            // Activity stats are only shown for organization members viewed by someone else
            if(uInfo?.organizeInfo != null&& !TextUtils.isEmpty(uInfo?.organizeInfo?.name) && uInfo?.uid != UserInfoManager.getUserId()){
                requireView().findViewById<TextView>(R.id.tvTodayLiveTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvTodayLive).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvAllLiveTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvAllLive).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvTodayLive).text = uInfo?.today_activity
                requireView().findViewById<TextView>(R.id.tvAllLive).text = uInfo?.all_activity
            }else{
                requireView().findViewById<TextView>(R.id.tvTodayLiveTip).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTodayLive).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAllLiveTip).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAllLive).visibility = View.GONE
            }

            // A null online_status shows the fixed fallback text instead.
            requireView().findViewById<TextView>(R.id.tvStatus).text = uInfo?.online_status ?: "未在线"
            // Expects three dash-separated parts, e.g. "1995-03-21" gives month "03" and day "21";
            // with any other part count, the constellation text keeps its previous value.
            val split = uInfo?.age?.split("-")
            if (split != null && split.size == 3) {
                val mon = split[1]
                val day = split[2]
                val constellationStr = getConstellationStr(mon, day)
                requireView().findViewById<TextView>(R.id.tvConstellation).text = constellationStr
            }
            requireView().findViewById<TextView>(R.id.tvSex).text = uInfo?.sex
            // When age is empty, tvOld keeps whatever it showed before.
            if (!TextUtils.isEmpty(uInfo?.age)) {
                requireView().findViewById<TextView>(R.id.tvOld).text = uInfo?.age?.birthDayAgeFormat().toString()
            }
            // Each init call sets a new listener, which replaces the previous one.
            requireView().findViewById<TextView>(R.id.tvCopy).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Copies the uid text as currently displayed rather than reading the model
                    // again.
                    val clip = (requireView().findViewById<TextView>(R.id.tvUid).text as String).toString()
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.text = clip
                    ToastUtil.show(context, "已复制到剪贴板")
                }
            })
        }

    }



    override fun requestLayoutId(): Int = R.layout.fragment_person_data

    override fun initData(argments: Bundle?) {

    }

    override fun initView(rootView: View) {

    }

    /**
     * Draws the model if one was stored before this point.
     */
    override fun setViewData(savedInstanceState: Bundle?) {
        init()
    }

    override fun observeLiveData() {

    }


}
