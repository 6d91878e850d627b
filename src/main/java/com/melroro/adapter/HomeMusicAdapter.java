package com.melroro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melroro.R;
import com.melroro.activity.MusicControllActivity;
import com.melroro.base.AbsBaseRecyclerViewAdapter;
import com.melroro.bean.HomeMusicBean;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;

import java.util.List;

public class HomeMusicAdapter extends AbsBaseRecyclerViewAdapter<HomeMusicBean.DataBean.DataListBean> implements View.OnClickListener {

    private Context context;
    public onClickListener listener;
    private LinearLayout item_home_more;

    public HomeMusicAdapter(Context context) {
        super(context, R.layout.item_home_music);
        this.context = context;
    }

    @Override
    protected void bindData(ViewHolder viewHolder, HomeMusicBean.DataBean.DataListBean data, int position) {
        item_home_more = (LinearLayout) viewHolder.getView(R.id.item_home_more);
        item_home_more.setOnClickListener(this);
        item_home_more.setTag(position);
        List<HomeMusicBean.DataBean.DataListBean.VoiceListBean> voiceList = data.getVoiceList();
        String title = data.getClassifyName();
        if (!Tools.isEmpty(title)){
            viewHolder.setText(R.id.item_home_title,title);
        }else {
            viewHolder.setText(R.id.item_home_title,"-");
        }
        for (int id : new int[]{R.id.item_home_content, R.id.item_home_linear1, R.id.item_home_linear2, R.id.item_home_linear3,
                R.id.item_home_linear4, R.id.item_home_linear5, R.id.item_home_linear6, R.id.item_home_linear7}) {
            viewHolder.getView(id).setVisibility(View.GONE);
        }
        for (int i = 0 ;i < voiceList.size() ; i ++){
            final HomeMusicBean.DataBean.DataListBean.VoiceListBean bean = voiceList.get(i);
            bean.setRemark(bean.getClassifyId()+""+i);
            if (i == 0){
                viewHolder.getView(R.id.item_home_content).setVisibility(View.VISIBLE);
                setItemClickListener(R.id.item_home_linear1,R.id.item_home_music_name1,R.id.item_home_music_status1,viewHolder,bean);
            }else if (i == 1){
                setItemClickListener(R.id.item_home_linear2,R.id.item_home_music_name2,R.id.item_home_music_status2,viewHolder,bean);
            }else if (i == 2){
                setItemClickListener(R.id.item_home_linear3,R.id.item_home_music_name3,R.id.item_home_music_status3,viewHolder,bean);
            }else if (i == 3){
                setItemClickListener(R.id.item_home_linear4,R.id.item_home_music_name4,R.id.item_home_music_status4,viewHolder,bean);
            }else if (i == 4){
                setItemClickListener(R.id.item_home_linear5,R.id.item_home_music_name5,R.id.item_home_music_status5,viewHolder,bean);
            }else if (i == 5){
                setItemClickListener(R.id.item_home_linear6,R.id.item_home_music_name6,R.id.item_home_music_status6,viewHolder,bean);
            }else if (i == 6){
                setItemClickListener(R.id.item_home_linear7,R.id.item_home_music_name7,R.id.item_home_music_status7,viewHolder,bean);
            }
        }
    }

    private void setItemClickListener(int viewId, int viewTextId, int statusId, ViewHolder viewHolder, final HomeMusicBean.DataBean.DataListBean.VoiceListBean bean) {
        viewHolder.getView(viewId).setVisibility(View.VISIBLE);
        LinearLayout item_home_linear = (LinearLayout) viewHolder.getView(viewId);
        String right = (String) UserSaveUtils.loginData.getRemark();
        String strClassifyId = bean.getRemark()+"";
        String s = Tools.isEmpty(bean.getVoiceName())?"-":bean.getVoiceName();
        viewHolder.setText(viewTextId, (bean.getPlayCredit()> 0&&!right.contains(strClassifyId)) ?s+"   ("+bean.getPlayCredit()+"积分)":s);
        if (MusicControllActivity.musicInfo != null && s.equals(MusicControllActivity.musicInfo.getVoiceName())){
            viewHolder.getView(statusId).setVisibility(View.VISIBLE);
            ((ImageView) viewHolder.getView(statusId)).setImageResource(R.mipmap.icon_xunhuang);
        } else {
            viewHolder.getView(statusId).setVisibility(View.GONE);
        }
        item_home_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.click(bean);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_home_more:

                break;
        }
    }
    public interface onClickListener{
        void click(HomeMusicBean.DataBean.DataListBean.VoiceListBean bean);
    }

    public onClickListener getListener() {
        return listener;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }
}
