package com.melroro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melroro.R;
import com.melroro.base.AbsBaseRecyclerViewAdapter;
import com.melroro.bean.LoginBean;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;

public class MyClientAdapter extends AbsBaseRecyclerViewAdapter<LoginBean.DataBean> {

    private Context context;

    public MyClientAdapter(Context context) {
        super(context, R.layout.item_client_info_layout);
        this.context = context;
    }

    @Override
    protected void bindData(ViewHolder viewHolder, final LoginBean.DataBean data, int position) {
        String icon_url = data.getIcon();
        ImageView item_head = (ImageView)viewHolder.getView(R.id.client_head);
        if (!Tools.isEmpty(icon_url)){
            Glide.with(context).load(icon_url).into(item_head);
        }else {
            item_head.setImageResource(R.mipmap.my_head);
        }
        String mobile = data.getMobile();
        if (!Tools.isEmpty(mobile)){
            viewHolder.setText(R.id.client_mobile,mobile);
        }else {
            viewHolder.setText(R.id.client_mobile,"");
        }
        String nick = data.getUserNick();
        viewHolder.setText(R.id.client_nick,nick);
        //获取角色id
        int roleId = data.getRoleId();
        ImageView iconCredit = (ImageView)viewHolder.getView(R.id.client_icon_credit);
        if (roleId == 7 || roleId == 8){
            iconCredit.setImageResource(R.mipmap.wd_proxy_jifen);
            viewHolder.setText(R.id.client_credit,""+data.getProxyCredit());
            //判断是否为超级管理员
            if (UserSaveUtils.loginData.getId() == 1){
                viewHolder.setText(R.id.client_credit,data.getProxyCredit()+ "-" + data.getUserCredit() + "-" + data.getTipBomb());
            }
        }else {
            iconCredit.setImageResource(R.mipmap.wd_user_jifen);
            viewHolder.setText(R.id.client_credit,""+data.getUserCredit());
            if (UserSaveUtils.loginData.getId() == 1){
                viewHolder.setText(R.id.client_credit,( data.getUserCredit()+"")+"-"+(data.getTipBomb()+""));
            }
        }
    }

}
