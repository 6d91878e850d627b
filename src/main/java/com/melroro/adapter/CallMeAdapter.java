package com.melroro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melroro.R;
import com.melroro.base.AbsBaseRecyclerViewAdapter;
import com.melroro.bean.ReplyMyBean;
import com.melroro.utils.Tools;

/**
 * 回复我的
 */

public class CallMeAdapter extends AbsBaseRecyclerViewAdapter<ReplyMyBean.DataBean>{

    private Context context;
    public CallMeAdapter(Context context) {
        super(context, R.layout.item_call_me);
        this.context = context;
    }


    @Override
    protected void bindData(ViewHolder viewHolder, ReplyMyBean.DataBean data, int position) {
        //头像
        String head_url = data.getIcon();
        ImageView head = (ImageView)viewHolder.getView(R.id.item_call_me_head);
        if (!Tools.isEmpty(head_url)){
            Glide.with(context).load(head_url).into(head);
        }else {
            head.setImageResource(R.mipmap.my_head);
        }
        //标题
        String title = data.getUserNick();
        if (!Tools.isEmpty(title)){
            viewHolder.setText(R.id.item_call_me_title,title);
        }else {
            viewHolder.setText(R.id.item_call_me_title,"-");
        }
        //时间
        Long time = data.getCreateTime();
        if (time != null){
            viewHolder.setText(R.id.item_call_me_time, Tools.getFormatedDateTime("yyyy-MM-dd",time));
        }else {
            viewHolder.setText(R.id.item_call_me_time,"-");
        }
        //标题内容
        String content = data.getContent();
        if (!Tools.isEmpty(content)){
            viewHolder.setText(R.id.item_call_me_content,content);
        }else {
            viewHolder.setText(R.id.item_call_me_content,"-");
        }
        //底部回复
        String reply_content = data.getReplyContent();
        if (!Tools.isEmpty(reply_content)){
            viewHolder.setText(R.id.item_call_me_bottom_tv,reply_content);
        }else {
            viewHolder.setText(R.id.item_call_me_bottom_tv,"-");
        }
    }

}
