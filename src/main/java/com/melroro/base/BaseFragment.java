/*
 * Base fragment that binds views with ButterKnife and then runs the init and loadDatas hooks once
 * its view exists, and runs loadDatas again whenever it is shown after being hidden. Arguments
 * flow one way: bindDatas stores a Serializable under DATA_KEY, or a bundle built by a subclass's
 * setDatas, and onActivityCreated reads it back and hands any non-null value to getDatas(K).
 * Because onViewCreated runs before onActivityCreated, the first loadDatas call happens before
 * getDatas receives the arguments. The host activity must be a BaseAppCompatActivity, since
 * onAttach casts to it.
 */
package com.melroro.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.io.Serializable;

public class BaseFragment<K extends Serializable> extends Fragment {

    public static final String DATA_KEY = "datas";
    protected BaseAppCompatActivity mActivity;
    protected View mView;
    //view是否已经被injected
    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is any other type.
        mActivity = (BaseAppCompatActivity) activity;
    }

    public BaseAppCompatActivity getmActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        // Drops the reference to the destroyed view hierarchy; onViewCreated sets it again when a
        // new view is made.
        mView = null;
        super.onDestroyView();
    }

    /**
     * Calls the public no-argument constructor by reflection; any exception is printed and null is
     * returned, so callers must check the result.
     */
    public static <T extends BaseFragment> T getInstance(Class<T> tClass) {
        T fragment = null;
        try {
            fragment = tClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public void showToast(String content) {
        Toast.makeText(getmActivity(), content, Toast.LENGTH_SHORT).show();
    }

    public void showlog(String content) {
        Log.e("lfl", content);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so ButterKnife fields are already filled when init and loadDatas
        // run.
        ButterKnife.bind(this, view);
        mView = view;
        init(view);
        // 加载数据
        loadDatas();
    }

    /**
     * Makes a GONE or INVISIBLE view VISIBLE; a null view is only logged.
     */
    protected void setViewVisibility(View view) {
        if (view != null) {
            if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE)
                view.setVisibility(View.VISIBLE);
        } else {
            Log.e("setViewVisibility", "view 为null");
        }
    }

    /**
     * Only a VISIBLE view becomes GONE, so an INVISIBLE view stays INVISIBLE.
     */
    protected void setViewGone(View view) {
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        } else {
            Log.e("setViewGone", "view 为null");
        }
    }

    protected void init(View view) {

    }

    protected void loadDatas() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is false when the fragment is shown again after being hidden, so its data is
        // reloaded each time it reappears.
        if (!hidden) {
            loadDatas();
        }
    }

    /**
     * 绑定datas到Fragment
     *
     * @param datas
     */
    public BaseFragment bindDatas(K datas) {
        // Replaces any existing arguments and returns this for chaining, as in
        // getInstance(X.class).bindDatas(data).
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, datas);
        this.setArguments(bundle);
        return this;
    }

    /**
     * Uses whatever bundle setDatas builds; with the base setDatas the arguments become null.
     */
    public BaseFragment bindDatas(Object... d) {
        Bundle bundle = setDatas(d);
        this.setArguments(bundle);
        return this;
    }

    /**
     * 多个数據处理，重写
     */
    public Bundle setDatas(Object... ds) {
        // Subclasses override this to pack several values into a bundle.
        return null;
    }

    /**
     * 取datas数据
     *
     * @param arguments
     */
    protected void getDatas(Bundle arguments) {
        if (arguments != null) {
            // The cast is unchecked.
            K data = (K) arguments.getSerializable(DATA_KEY);
            if (data != null)
                getDatas(data);
        }
    }

    /**
     * 取datas数据
     *
     * @param data
     */
    protected void getDatas(K data) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDatas(getArguments());
    }

    /**
     * 为每个fragment创建一个独一无二的tag
     */
    public String getFTag() {
        // Tag is the decimal string of hashCode(), e.g. 12345 gives "12345".
        return this.hashCode() + "";
    }

    public void fragmentManager(int fl_resid, Class<? extends BaseFragment> fclass) {
        FragmentActivity fragmentActivity = getActivity();
        // Does nothing when detached, since getActivity() is then null and the instanceof test
        // fails.
        if (fragmentActivity instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity baseAppCompatActivity = (BaseAppCompatActivity) fragmentActivity;
            baseAppCompatActivity.fragmentManager(fl_resid, fclass);
        }
    }

    /**
     * 设置文字与颜色
     *
     * @param textView
     * @param info
     */
    protected void setTextViewText(TextView textView, String info) {
        setTextViewText(textView, info, 0);
    }

    /**
     * 设置文字与颜色
     *
     * @param textView
     * @param info
     * @param colorId
     */
    protected void setTextViewText(TextView textView, String info, int colorId) {
        // A colorId of 0, as passed by the two-argument overload, skips the color change and keeps
        // the current text color.
        if (colorId > 0)
            textView.setTextColor(ContextCompat.getColor(getActivity(), colorId));
        textView.setText(info);
    }
}
