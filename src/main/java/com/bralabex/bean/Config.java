/*
 * Holds process-wide state in public static fields that screens read and write directly instead of
 * passing values between them. These include the server and image base addresses, the current
 * guide, plan, city, airport, stock and policy selections, recorded-sound details and the chat
 * target. Nothing here is synchronized or persisted, so values last only as long as the process
 * and return to these defaults on restart. HealthApp writes username after the profile request and
 * builds avatar addresses from imgUrl.
 */
package com.bralabex.bean;

import android.graphics.Bitmap;

import com.valvatec.mod.vo.FacilitiesModel;
import com.valvatec.mod.vo.Guider;
import com.valvatec.mod.vo.PlanListBean;
import com.valvatec.mod.vo.PolicyBean;
import com.valvatec.mod.vo.ShareVo;
import com.valvatec.mod.vo.SingleStockInfo;
import com.bralabex.vo.AirportBean;
import com.bralabex.vo.AreaCodeVo;
import com.bralabex.vo.GuideInfoListItem;
import com.bralabex.vo.PlanDetailBean;
import com.bralabex.vo.Region;
import com.bralabex.vo.SchedulePlaceBean;
import com.bralabex.vo.SpotInfoBeanVo;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {
    public static int demo = 0;
    /**
     * Relative image paths from the server are appended straight onto this base, so it needs its
     * trailing slash: a path "a.jpg" becomes imgUrl followed by "a.jpg".
     */
    public static String imgUrl = "http://pic.tourapp.example/";
    public static String serviceImId1 = "10000005";
    public static String serviceImId2 = "10132";
    public static String noticeUrl = "http://app.tourapp.example/apply/pay/payNotice";
    public static String serverUrl = "http://app.tourapp.example/";
    public static int imgnum = 9;

    public static GuideInfoListItem guideInfoListItem = new GuideInfoListItem();
    public static PlanDetailBean planDetailBean = new PlanDetailBean();
    public static int orderpnum1 = 0;
    public static int orderpnum2 = 0;
    public static String ordertime = "";
    public static String guideid = "";
    public static AirportBean selAirportBean = new AirportBean();
    public static SchedulePlaceBean city = new SchedulePlaceBean();

    public static String title = "";
    public static boolean noreadtoast = false;
    public static List<SchedulePlaceBean> citylists = new ArrayList<>();
    public static SpotInfoBeanVo spotInfoeanVo = new SpotInfoBeanVo();
    public static String username = "";
    public static String down_url = "";
    /**
     * Static maps and lists are never cleared here, so entries put in by any screen stay until
     * some code removes them.
     */
    public static Map<String, String> noticemap = new HashMap<>();
    public static FacilitiesModel facilitiesModel = new FacilitiesModel();
    public static Guider info = new Guider();
    public static String delids = "";
    public static int guide = 0;
    public static String avatarPicURL = "";
    /**
     * Bitmaps held in this static map stay reachable, and keep their memory, for the life of the
     * process until removed.
     */
    public static Map<String, Bitmap> bmp = new HashMap<>();
    public static Region regionlast = new Region();

    public static String months1="";
    public static String months2="";
    public static String months3="";

    public static Map<String, String> seldate = new HashMap<>();
    public static Map<String, List<SingleStockInfo>> planStockInfoMap = new HashMap<>();

    public static SingleStockInfo selstock=new SingleStockInfo();
    public static List<AreaCodeVo> areaCodeList=new ArrayList<>();

    /**
     * Kept as the string "0" rather than a number, so readers must compare it as text.
     */
    public static String soundstae="0";
    public static int is_yes_record=1;

    public static String soundname="";
    public static String soundtime="";
    public static String soundpath="";
    public static String currentPosition="";

    /**
     * No initializer, so conversationType and targetId stay null until some code assigns them;
     * readers must handle null.
     */
    public static Conversation.ConversationType conversationType;
    public static String targetId;

    public static boolean isinapply=false;
    public static boolean isinfriend=false;

    public static Map<String,String> moreselcities=new HashMap<>();
    public static List<PlanListBean> planList=new ArrayList<>();

    public static int islauch=0;
    public static int isend=0;
    public static String mapUrl = "http://app.tourapp.example/";

    /**
     * Four separate PolicyBean slots, each created empty at class load so readers never see null
     * before one is filled.
     */
    public static PolicyBean policyBean1=new PolicyBean();
    public static PolicyBean policyBean2=new PolicyBean();
    public static PolicyBean policyBean3=new PolicyBean();
    public static PolicyBean policyBean4=new PolicyBean();
    public static ShareVo shareVo=new ShareVo();

    public static boolean isshowupdate=false;
    /** The ticket being created or edited in TicketAddOne; a new ticket starts from a blank one. */
    public static com.raldarel.bean.TicketDetail ticketDetail = new com.raldarel.bean.TicketDetail();
    /** The days of the schedule being edited, in their order, for the day-order picker SelDayActivity. */
    public static List<com.bralabex.vo.SelDayBean> seldaysList = new ArrayList<>();

    /**
     * A non-static inner class, but its fields are compile-time constants, so
     * Config.PlayerMag.PLAY_MAG and PAUSE can be read without any instance.
     */
    public class PlayerMag {
        /** 播放*/
        public static final int PLAY_MAG=1;
        /** 按暂停*/
        public static final int PAUSE=2;

    }
}
