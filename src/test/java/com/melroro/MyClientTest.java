package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MyClientActivity;
import com.melroro.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** My clients. */
public class MyClientTest extends AgainstServer {

    private MyClientActivity clients(String mobile) {
        LoginAndRegActivity activity = startAppAs(mobile);
        tap(myTab(activity), R.id.linear_myclient);
        return next(activity, MyClientActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void search(View screen, String mobile) {
        type(screen, R.id.search_mobile, mobile);
        tap(screen, R.id.bt_client_search);
    }

    @Test
    public void anAgentListsSearchesPromotesAndGivesCreditsToHisClients() {
        MyClientActivity activity = clients("13800000002");
        View screen = activity.getWindow().getDecorView();
        assertEquals("500", text(screen, R.id.proxy_credit));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.home_msg_center_recycleView1);
        await("the clients", () -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("服务代理", "13800000003", "100"), texts(list.getChildAt(0)));

        search(screen, "");
        assertEquals("手机号码不能为空", toast());
        search(screen, "1380000000x");
        assertEquals("手机号码格式不对", toast());
        search(screen, "13800000005");
        await("the refusal", () -> "此用户的推荐人没设置是你".equals(toast()));

        search(screen, "13800000004");
        await("the client", () -> "13800000004".equals(text(screen, R.id.select_client_mobile)));
        type(screen, R.id.add_credit_text, "50");
        tap(screen, R.id.bt_add_credit);
        await("the refusal", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message).startsWith("你是推广代理"));
        assertEquals(500, server.user("13800000002").proxyCredit);

        tap(screen, R.id.bt_set_Bproxy);
        await("the promotion", () -> server.user("13800000004").roleId == 8);
        tap(screen, R.id.bt_add_credit);
        await("the credits", () -> "450".equals(text(screen, R.id.proxy_credit)));
        assertEquals("50", text(screen, R.id.select_client_credit));
        assertEquals(50, server.user("13800000004").proxyCredit);
    }

    @Test
    public void myClientsOpenWhenTheProfileCouldNotBeLoaded() {
        LoginAndRegActivity activity = startAppAs("13800000002");
        Constant.URL.BY_IP = "http://127.0.0.1:1/api/";
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        await("the My tab", () -> activity.findViewById(R.id.linear_myclient) != null);
        tap(activity.getWindow().getDecorView(), R.id.linear_myclient);
        next(activity, MyClientActivity.class);
    }

    @Test
    public void theAdminSwitchesRequestListsAndApprovesThem() {
        server.user("13800000004").tipBomb = 1;
        MyClientActivity activity = clients("13800000001");
        View screen = activity.getWindow().getDecorView();
        await("the admin's polling thread rings", () -> LoginAndRegActivity.isUerTip);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.home_msg_center_recycleView1);
        await("the requests", () -> list.getChildCount() == 2);
        assertEquals("13800000005", texts(list.getChildAt(1)).get(1));
        scrollToEnd(list);
        await("the last page", () -> "到最底了".equals(toast()));

        tap(screen, R.id.set_credit_fornew);
        await("the approvals", () -> server.user("13800000004").tipBomb == 11 && server.user("13800000005").tipBomb == 11);
        assertEquals(300, server.user("13800000005").userCredit);

        tap(screen, R.id.set_tipbomb);
        assertEquals("2类申请", text(screen, R.id.set_tipbomb));
        await("the empty list", () -> list.getChildCount() == 0);
        tap(screen, R.id.set_tipbomb);
        await("the granted list", () -> list.getChildCount() == 2);

        search(screen, "13800000004");
        await("anyone's client", () -> "13800000004".equals(text(screen, R.id.select_client_mobile)));
        tap(screen, R.id.bt_set_Aproxy);
        await("the promotion", () -> server.user("13800000004").roleId == 7);
    }
}
