/*
 * Feeds IM messages to a multi-type list and decides which messages show a timestamp above them.
 * The init registers each view holder class from MsgViewHolderFactory as its own view type, and
 * getDefItemViewType maps every message back to that type through its holder class. Timestamp
 * visibility lives in timedItems, keyed by the message unique id. updateShowTimeItem marks a
 * message when it is the first one or at least five minutes after the current anchor, and
 * lastShowTimeItem carries that anchor from one batch to the next. deleteItem removes a message
 * and can pass its timestamp on to a neighbour.
 */
package com.galmeto.module.chat

import android.view.View
import com.example.basebean.bean.im.msg.IMMessage
import com.galmeto.module.chat.vh.MsgViewHolderBase
import com.galmeto.module.chat.vh.MsgViewHolderFactory

class ChatAdapter:
    BaseMsgMultiTypeAdapter(arrayListOf()) {


    var messageId : String? = null

    // 是否显示消息时间的最小间隔
    private val displayMsgTimeWithInterval = 5 * 60 * 1000L

    /**
     * Filled once in init; a holder class missing from it makes getDefItemViewType throw.
     */
    private var holder2ViewType: HashMap<Class<*>, Int>

    // 显示了时间的item unique
    private var timedItems: MutableSet<String>

    /**
     * Last message marked to show time; it is the starting anchor when updateShowTimeItem is
     * called with fromStart false.
     */
    private var lastShowTimeItem: IMMessage<*>? = null

    init {
        var allViewHolders : List<Class<out MsgViewHolderBase<*>>> = MsgViewHolderFactory.getAllViewHolders()
        holder2ViewType = HashMap()
        for ((index, value) in allViewHolders.withIndex()) {
            // Every holder uses the same item layout, and view types run from 1 to the number of
            // holders.
            addItemType(index + 1,R.layout.chat_message_item,value)
            holder2ViewType[value] = index +1
        }
        timedItems = HashSet()
    }


    public  fun clearData(){
       mData.clear()
    }
    override fun getDefItemViewType(position: Int): Int {
        val msg : IMMessage<*>? = getItem(position)
        // The !! throws if the factory returns a class that init did not register.
        return holder2ViewType.get(MsgViewHolderFactory.getViewHolderByType(msg))!!
    }


    public fun getBottomDataPosition():Int{
          // Adapter position of the last data item; with no data it is headerLayoutCount - 1.
          return  headerLayoutCount+ mData.size -1
    }

    /**
     * item事件
     */
    interface ViewHolderEventListener {
        fun onViewHolderLongClick(clickView: View, viewHolder: MsgViewHolderBase<*>, item: IMMessage<*>): Boolean

        fun onFailedBtnClick(resendMessage: IMMessage<*>)
    }

    private var  eventListener : ViewHolderEventListener? =null

    public  fun getEventListener() : ViewHolderEventListener ?{
       return eventListener;
    }



    fun setEventListener(eventListener: ViewHolderEventListener){
        this.eventListener =eventListener
    }
    public fun deleteItem(
        message: IMMessage<*>,
        isRelocateTime: Boolean
    ) {
        // Linear search with isTheSame; without a match, index ends equal to the data size and
        // nothing is removed.
        var index: Int = 0
        for (item in data) {
            if (item.isTheSame(message)) {
                break
            }
            index++
        }
        if (index < dataSize) {
            remove(index)
            // Runs after the removal, so index now points at the item that followed the deleted
            // one.
            if (isRelocateTime) {
                relocateShowTimeItemAfterDelete(message, index)
            }
        }
    }

    /**
     * 是否需要显示时间
     */
    public fun needShowTime(message: IMMessage<*>): Boolean {
        return timedItems.contains(message.baseIMMessageBean.getMessageUniqueId())
    }


    public  fun updateShowTimeItem(
        items: List<IMMessage<*>>,
        fromStart: Boolean,
        update: Boolean
    ) {
        // A null anchor makes the first message always show time. Example: anchor at 1000 s, then
        // messages at 1100 s and 1400 s: 1100 gives 100000 ms, which is under 300000, so it is
        // hidden; 1400 gives 400000 ms, so it is shown and becomes the anchor.
        var anchor: IMMessage<*>? = if (fromStart) null else lastShowTimeItem
        for (message in items) {
            if (setShowTimeFlag(message, anchor)) {
                anchor = message
            }
        }
        // With update false, lastShowTimeItem is left alone.
        if (update) {
            lastShowTimeItem = anchor
        }
    }

    /**
     * 设置是否显示时间
     */
    private fun setShowTimeFlag(message: IMMessage<*>, anchor: IMMessage<*>?): Boolean {
        // Returns true when the message shows its time and should become the new anchor.
        var updateAnchor = false
        if (hideTimeAlways(message)) {
            setShowTime(message, false)
        } else if (anchor == null) {
            setShowTime(message, true)
            updateAnchor = true
        } else {
            // 消息间隔时间大于300s，显示Time item
            val interval: Long = message.baseIMMessageBean.getTimestamp()*1000L - anchor.baseIMMessageBean.getTimestamp()*1000L
            // Equal timestamps hide the time and keep the current anchor.
            if (interval == 0L) {
                setShowTime(message, false)
            } else if (interval < displayMsgTimeWithInterval) {
                setShowTime(message, false)
            } else {
                updateAnchor = true
                setShowTime(message, true)
            }
        }
        return updateAnchor
    }

    private fun hideTimeAlways(message: IMMessage<*>): Boolean {
        // Returns false for every message, so callers always go on to their other branch.
        return false
    }

    /**
     * Adding or removing an id that is already in that state leaves the set unchanged.
     */
    private  fun setShowTime(message: IMMessage<*>, show: Boolean) {
        // 通过unique id判断item是否需要时间显示
        val uniqueId: String = message.baseIMMessageBean.getMessageUniqueId()
        if (show) {
            timedItems.add(uniqueId)
        } else {
            timedItems.remove(uniqueId)
        }
    }

    //删除item后判断是否需要更换时间显示项
    private fun relocateShowTimeItemAfterDelete(messageItem: IMMessage<*>, index: Int) {
        // Only a deleted message that showed its time has a mark to pass on.
        if (!needShowTime(messageItem)) {
            return
        }
        // Drops the deleted message's id so timedItems does not keep it.
        setShowTime(messageItem, false)
        if (dataSize > 0) {
            var curShowTimeItem: IMMessage<*>?
            if (index == dataSize) {
                 curShowTimeItem =  getItem(index - 1)
            } else {
                 curShowTimeItem = getItem(index)
            }

            if (hideTimeAlways(curShowTimeItem!!)) {
                setShowTime(curShowTimeItem, false)
                if (lastShowTimeItem != null && lastShowTimeItem!!.isTheSame(messageItem)) {
                    lastShowTimeItem = null
                    // Scans backwards for the newest remaining marked message to use as the
                    // anchor.
                    for (i in dataSize - 1 downTo 0) {
                        curShowTimeItem = getItem(i) as IMMessage<*>?
                        if (needShowTime(curShowTimeItem!!)) {
                            lastShowTimeItem = curShowTimeItem
                            break
                        }
                    }
                }
            } else {
                // The neighbour is marked without checking its gap to any earlier shown time.
                setShowTime(curShowTimeItem, true)
                // The anchor moves only if none was set or the anchor was the deleted message.
                if (lastShowTimeItem == null || lastShowTimeItem!!.isTheSame(messageItem)) {
                    lastShowTimeItem = curShowTimeItem
                }
            }
        } else {
            // With no items left there is no anchor, so the next update starts as if fromStart
            // were true.
            lastShowTimeItem = null
        }
    }
}
