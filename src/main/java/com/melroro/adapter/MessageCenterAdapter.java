package com.melroro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melroro.R;
import com.melroro.base.AbsBaseRecyclerViewAdapter;
import com.melroro.bean.MessageCenterBean;
import com.melroro.utils.Tools;

public class MessageCenterAdapter extends AbsBaseRecyclerViewAdapter<MessageCenterBean.DataBean> {

    private Context context;

    public MessageCenterAdapter(Context context) {
        super(context, R.layout.item_zhutie);
        this.context = context;
    }


    @Override
    protected void bindData(ViewHolder viewHolder, MessageCenterBean.DataBean data, int position) {
        String icon_url = data.getIcon();
        ImageView item_head = (ImageView)viewHolder.getView(R.id.zt_head);
        if (!Tools.isEmpty(icon_url)){
            Glide.with(context).load(icon_url).into(item_head);
        }else {
            item_head.setImageResource(R.mipmap.my_head);
        }
        String zt_title = data.getTitle();
        if (!Tools.isEmpty(zt_title)){
            viewHolder.setText(R.id.zt_title,zt_title);
        }else {
            viewHolder.setText(R.id.zt_title,"-");
        }
        viewHolder.setText(R.id.zt_time,Tools.getTime(String.valueOf(data.getCreateTime())));
        viewHolder.setText(R.id.zt_pinlun,""+data.getCommentsCount());
        viewHolder.setText(R.id.zt_gentie,""+data.getLookCount());
    }
}
