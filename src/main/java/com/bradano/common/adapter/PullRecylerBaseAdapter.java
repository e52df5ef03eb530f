/*
 * Generic RecyclerView adapter in which every row is inflated from one layout id and filled by the
 * subclass's convert(holder, item). The adapter holds the caller's list by reference and mutates
 * it in place. Flag pairs control placeholder rows: showEmptyView gates whether setIsShowEmptyView
 * may replace the data with a single empty-state item. isShowEndView gates whether addEndViewData
 * appends one footer item, and isAddShowEndViewData records that the footer is present so
 * removeEndViewData drops only the last element. Some mutators refresh all rows, while others
 * notify only the affected range.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class PullRecylerBaseAdapter<T> extends RecyclerView.Adapter<PullRecylerViewHolder> {


    public Context context;
    protected LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, so outside changes to it appear after the next
     * notify call.
     */
    protected List<T> datas;
    protected int layoutId;
    protected static final int GET = 1;
    protected static final int POST = 2;

    /**
     * 是否展示 空布局
     */
    protected boolean showEmptyView = false;
    /**
     * 是否需要展示空布局
     */
    protected boolean isShowEmptyView = false;
    /**
     * 是否显示下面的文案
     */
    protected boolean isShowEndView = false;
    /**
     * 是否添加了
     */
    protected boolean isAddShowEndViewData = false;

    /**
     * A null list is replaced with an empty ArrayList, so getItemCount and onBindViewHolder never
     * see null right after construction.
     */
    public PullRecylerBaseAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.datas = datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    public void updatalist(List<T> list) {
        // Stores the given reference as is; unlike setDatas, it does not substitute an empty list
        // or change isShowEmptyView.
        this.datas = list;
        notifyDataSetChanged();
    }


    @Override
    public PullRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row, including placeholder rows, uses the same layoutId.
        return PullRecylerViewHolder.get(context, parent, layoutId);
    }


    @Override
    public void onBindViewHolder(PullRecylerViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // A null argument becomes an empty list and sets isShowEmptyView to true; any non-null
        // list, even an empty one, clears that flag.
        this.datas = datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
            isShowEmptyView = true;
        } else {
            isShowEmptyView = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the item at index 0, or starts a new list with it if none exists, then rebinds all
     * rows.
     */
    public void insertDataAtTop(T data) {
        if (datas != null) {
            datas.add(0, data);
        } else {
            datas = new ArrayList<>();
            datas.add(data);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<T> items) {
        if (datas == null)
            datas = new ArrayList<>();
        // The old size is the adapter position of the first new item. For example, 5 existing
        // items plus 3 added gives notifyItemRangeInserted(5, 3).
        int start = datas.size();
        datas.addAll(items);
        // Notifies the whole range of new items, starting at the first one.
        notifyItemRangeInserted(start, items.size());
    }

    public void addData(T option) {
        if (datas == null)
            datas = new ArrayList<>();
        datas.add(option);
        notifyDataSetChanged();
    }

    public void addData(T option, int index) {
        if (datas == null)
            datas = new ArrayList<>();
        // index must be between 0 and the current size inclusive, as List.add requires.
        datas.add(index, option);
        notifyDataSetChanged();
    }

    public void setShowEmptyView(boolean isShow) {
        this.showEmptyView = isShow;
    }

    /**
     * This has no effect unless setShowEmptyView(true) was called first. When enabled, it clears
     * the data and leaves a single placeholder object at the top.
     */
    public void setIsShowEmptyView(boolean isShowEmptyView) {
        if (!showEmptyView) {
            return;
        }
        this.isShowEmptyView = isShowEmptyView;
        if (this.isShowEmptyView) {
            datas.clear();
            insertDataAtTop((T) new Object());
        }
    }

    public boolean isShowEndView() {
        return isShowEndView;
    }

    public void setShowEndView(boolean showEndView) {
        isShowEndView = showEndView;
    }

    /**
     * Appends at most one footer placeholder, and only while isShowEndView is true. No notify call
     * is made here, so the caller must refresh the view.
     */
    public void addEndViewData() {
        if (isAddShowEndViewData || !isShowEndView) {
            return;
        }
        isAddShowEndViewData = true;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.add((T) new Object());
    }

    public void removeEndViewData() {
        // This assumes the footer is still the last element, because it removes whatever item sits
        // at the end. Like addEndViewData, it makes no notify call.
        if (!isAddShowEndViewData || !isShowEndView) {
            return;
        }
        isAddShowEndViewData = false;
        if (datas != null && datas.size() > 0)
            datas.remove(datas.size() - 1);
    }

    public abstract void convert(PullRecylerViewHolder holder, T item);

    public void removeItem(int position) {
        // Indexes at or beyond the list size are ignored; otherwise the row is removed and its
        // position is notified.
        if (datas == null || datas.size() <= position)
            return;
        datas.remove(position);
        notifyItemRemoved(position);
    }


    public void removeItem2(int position) {
        // The adapter position is treated as one greater than the list index. For example,
        // position 3 removes datas[2] but notifies removal at position 3. Positions below 1 or
        // above the size are ignored.
        if (datas == null || position < 1 || datas.size() < position)
            return;
        datas.remove(position - 1);
        notifyItemRemoved(position);
    }

    public void clearDatas() {
        // Empties the held list in place, so a list the caller passed in is emptied as well.
        datas.clear();
        notifyDataSetChanged();
    }
}
