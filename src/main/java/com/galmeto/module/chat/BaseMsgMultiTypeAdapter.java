/*
 * Binds chat messages through per-message helper objects: each registered view type has a layout
 * and a RecyclerViewHolder subclass, and convert looks up or reflectively creates one helper per
 * message id within that type, then hands it the row to bind. Helpers are cached per type and
 * message id, so every later bind and detach of that message reaches the same object. addItemType
 * must register every view type before rows are created or bound, since the lookup maps stay null
 * until the first registration.
 */
package com.galmeto.module.chat;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.basebean.bean.im.msg.IMMessage;
import com.galmeto.module.chat.vh.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMsgMultiTypeAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    //每个type的多条数据
    private Map<Integer, Map<String, RecyclerViewHolder>> multiTypeViewHolders;
    private SparseArray<Integer> layouts;
    private SparseArray<Class<? extends RecyclerViewHolder>> holderClasses;

    public BaseMsgMultiTypeAdapter(List<IMMessage> data) {
        super(data);
    }

    public int getDataSize() {
        return mData == null ? 0 : mData.size();
    }

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        if (layouts == null) {
            layouts = new SparseArray<>();
        }
        layouts.put(type, layoutResId);
        if (holderClasses == null) {
            holderClasses = new SparseArray<>();
        }
        holderClasses.put(type, viewHolderClass);

        if (multiTypeViewHolders == null) {
            multiTypeViewHolders = new HashMap<>();
        }
        // Registering a type again replaces its cache map, which drops the helpers already built
        // for that type.
        multiTypeViewHolders.put(type, new HashMap<String, RecyclerViewHolder>());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        // Only types passed to addItemType have a layout here; an unregistered type yields null,
        // which fails when unboxed to int.
        return layouts.get(viewType);
    }

    private String getItemKey(IMMessage item) {
        return item.getMsgId();
    }

    @Override
    protected void convert(BaseViewHolder baseHolder, IMMessage item) {
        //根据type获取map
        String itemKey = getItemKey(item);
        int itemViewType = baseHolder.getItemViewType();
        // Two messages with the same msgId and view type share one helper.
        RecyclerViewHolder holder = multiTypeViewHolders.get(itemViewType).get(itemKey);
        if (holder == null) {
            try {
                // The first constructor reported by reflection is called with this adapter as its
                // only argument, so the holder class must declare one that accepts it; on any
                // failure the stack trace is printed and the row stays unbound.
                Constructor constructor = holderClasses.get(itemViewType).getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                holder = (RecyclerViewHolder) constructor.newInstance(this);
                multiTypeViewHolders.get(itemViewType).put(itemKey, holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (holder != null) {
            holder.convert(baseHolder, item, baseHolder.getAdapterPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int adapterPosition = holder.getAdapterPosition();
        // A negative position means the holder is no longer tied to an item, so there is no
        // message to look up.
        if (adapterPosition < 0) return;
        IMMessage item = getItem(adapterPosition);
        String itemKey = getItemKey(item);
        int itemViewType = holder.getItemViewType();
        RecyclerViewHolder h = multiTypeViewHolders.get(itemViewType).get(itemKey);
        if (h != null) h.onDetachFromWindow();
    }
}
