package com.melroro.base;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melroro.R;
import com.melroro.views.CustomToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbsBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbsBaseRecyclerViewAdapter.ViewHolder> {
    private List<T> datas;
    private LayoutInflater inflater;
    private int layoutId;
    protected Context context;
    private int size;

    private boolean clickFlag = true;

    /**
     * 定义一个 id 作为 tag
     */
    private int ViewHolder_TAG = R.id.RecyclerViewViewHolder;

    public AbsBaseRecyclerViewAdapter(Context context, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.context = context;
        datas = new ArrayList<>();
    }

    public void showlog(String message){
        Log.e("lfl",message);
    }



    protected void setViewVisibility(View iv_delete,int visibility){
        if (iv_delete != null){
            if (iv_delete.getVisibility() != visibility){
                iv_delete.setVisibility(visibility);
            }
        }
    }

    public void showToast(String s){
        CustomToast.showToast(context,s);
    }
    public void setText(TextView tv,String text){
        tv.setText(text);
    }
    /**
     * 替换数据列表
     *
     * @param datas
     */
    public void setDatas(List<T> datas) {
        List<T> newDatas = datas == null ? null : new ArrayList<>(datas);
        this.datas.clear();
        addDatas(newDatas);
    }

    /**
     * 是否list为空
     *
     * @return
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * 是否包含http
     *
     * @return
     */
    public boolean is_Have_Http(String url) {
        return url.contains("http");
    }

    /**
     * 添加数据列表
     *
     * @param datas
     */
    public void addDatas(List<T> datas) {
        addDatas(datas, this.datas.size());
    }

    /**
     * 在指定位置插入数据列表
     *
     * @param datas
     * @param position
     */
    public void addDatas(List<T> datas,int position) {

        if (datas != null && datas.size() > 0) {
            datas = new ArrayList<>(datas);
            int len = datas.size();

            // 从后往前删除空数据，避免下标越界
            for (int i = len - 1; i >= 0; i--) {
                T data = datas.get(i);
                if (data == null) {
                    datas.remove(i);
                }
            }

            if (this.datas.size() > 0) {
                this.datas.addAll(position, datas);
                notifyItemRangeInserted(position, datas.size());
            } else {
                this.datas.addAll(position, datas);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 在指定位置添加一个数据
     *
     * @param data
     * @param position
     */
    public void addData(T data, int position) {
        if (data == null) {
            Log.e("addData", "添加的data为null");
        } else {
            datas.add(position, data);
            notifyItemInserted(position);
        }
    }

    /**
     * 添加一个数据
     *
     * @param data
     */
    public void addData(T data) {
        addData(data, datas.size());
    }

    public List<T> getDatas() {
        return datas;
    }

    public T getData(int position) {
        return datas.get(position);
    }

    /**
     * 删除全部数据
     */
    public void removeAllDatas() {
        datas.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 删除指定位置数据
     *
     * @param position
     */
    public void removeData(int position) {
        datas.remove(position);
        notifyItemRemoved(position);

    }

    /**
     * 删除一个数据
     *
     * @param data
     */
    public void removeData(T data) {
        if (data == null || datas == null || datas.size() == 0) {
            return;
        }
        int len = datas.size();
        for (int i = 0; i < len; i++) {
            if (datas.get(i).equals(data)) {
                datas.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }

    }

    /**
     * 删除一定范围的条目
     *
     * @param positionStart
     * @param itemCount
     */
    public void itemRangeRemoved(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            datas.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * 是否包含data这个数据
     *
     * @param data
     * @return
     */
    public boolean isHaveData(T data) {
        return datas.contains(data);
    }

    /**
     * 移动数据
     *
     * @param fromPosition
     * @param toPosition
     */
    public void moveData(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(datas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(datas, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 需要子类实现的内容 绑定数据
     *
     * @param viewHolder
     * @param data
     * @param position
     */
    protected abstract void bindData(ViewHolder viewHolder, T data, int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(v);
        v.setTag(ViewHolder_TAG, holder);

        if (onItemClickListener != null) {
            v.setOnClickListener(onClickListener);
        }
        if (onItemLongClickListener != null) {
            v.setOnLongClickListener(longClickListener);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < 0) {
            return;
        }
        T data = datas.get(position);
        if (data == null) {
            return;
        }
        bindData(holder, data, position);
    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    /*
    ====================
     自定义 ViewHolder
    ====================
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private SparseArray<View> sparseArray = new SparseArray<>();

        public ViewHolder(View layoutView) {

            super(layoutView);
        }

        public <K extends View> K getView(int id) {

            View view = sparseArray.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                sparseArray.put(id, view);
            }
            return (K) view;
        }




        /**
         * 设置字体颜色
         *
         * @param viewId
         * @param color
         */
        public void setTextColor(@IdRes int viewId, @ColorInt int color) {
            TextView textView = getView(viewId);
            textView.setTextColor(color);
        }

        /**
         * 根据资源id设置字体
         *
         * @param viewId
         * @param strId
         */
        public TextView setText(int viewId, @StringRes int strId) {

            TextView tv = getView(viewId);
            tv.setText(strId);
            return tv;
        }

        /**
         * 设置点击事件
         *
         * @param viewId
         * @param holder
         * @param listener
         */
        public void setOnClick(int viewId, ViewHolder holder, View.OnClickListener listener) {
            View view = getView(viewId);
            view.setTag(holder);
            view.setOnClickListener(listener);
        }

        /**
         * 根据字符串设置字体
         *
         * @param viewId
         * @param str
         */
        public TextView setText(int viewId, String str) {

            TextView tv = getView(viewId);
            tv.setText(str);
            return tv;
        }


        /**
         * 设置view的可见状态
         *
         * @param viewId
         * @param visibility
         */
        private View setVisibility(@IdRes int viewId, int visibility) {
            View tv = getView(viewId);
            if (tv != null) {
                if (tv.getVisibility() != visibility) {

                    tv.setVisibility(visibility);
                }
            }
            return tv;
        }

        /**
         * 设置view的不可见
         *
         * @param viewId
         * @return
         */
        public View setVisibilityInvisible(@IdRes int viewId) {
            return setVisibility(viewId, View.INVISIBLE);
        }

        /**
         * 设置view为隐藏
         *
         * @param viewId
         * @return
         */
        public View setVisibilityGone(@IdRes int viewId) {
            return setVisibility(viewId, View.GONE);
        }

        /**
         * 设置view为可见
         *
         * @param viewId
         * @return
         */
        public View setVisibilityVisible(@IdRes int viewId) {
            return setVisibility(viewId, View.VISIBLE);
        }
    }


    /**
     * 设置有点击事件的监听
     */
    private OnItemClickListener_AbsBaseRecyclerViewAdapter onItemClickListener = null;
    private OnItemLongClickListener_AbsBaseRecyclerViewAdapter onItemLongClickListener = null;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (clickFlag) {
                ViewHolder holder = (ViewHolder) v.getTag(ViewHolder_TAG);
                onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
            }
            clickFlag = true;
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            ViewHolder holder = (ViewHolder) v.getTag(ViewHolder_TAG);
            onItemLongClickListener.onItemLongClickListener(v, holder.getLayoutPosition());
            clickFlag = false;
            return false;
        }
    };


    /**
     * 给外部使用的点击监听器
     *
     * @param onItemClickListner
     */
    public void setOnItemClickListener(OnItemClickListener_AbsBaseRecyclerViewAdapter onItemClickListner) {
        onItemClickListener = onItemClickListner;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener_AbsBaseRecyclerViewAdapter onItemLongClickListner) {
        onItemLongClickListener = onItemLongClickListner;
    }


    public interface OnItemClickListener_AbsBaseRecyclerViewAdapter {
        void onItemClickListener(View v, int position);
    }

    public interface OnItemLongClickListener_AbsBaseRecyclerViewAdapter {
        void onItemLongClickListener(View v, int position);
    }

}
