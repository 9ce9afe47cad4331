/*
 * Builds every server endpoint as a static string from one base. Each is the server address, then
 * /VolunteerService/, then visitor/ or mobile/, then an .action name. All of them are computed
 * once when the class loads, so setting the system property later changes none of them.
 */
package com.fendaro.volunteerapp.utils;

/**
 * 描述: 服务器接口地址, 服务器地址由系统属性 volunteerapp.server 设置
 */
public class UrlContents {
    /**
     * Read once, when the class loads; if the volunteerapp.server property is unset, the default
     * written here is used.
     */
    public static final String SERVER = System.getProperty("volunteerapp.server", "http://127.0.0.1:18080");
    /**
     * Every endpoint below except INVOKE_PATH starts with BASE.
     */
    public static final String BASE = SERVER + "/VolunteerService/";
    /**
     * An endpoint under visitor/ puts its action name straight after visitor/, with no sub-path.
     */
    private static final String VISITOR = BASE + "visitor/";
    /**
     * An endpoint under mobile/ adds a sub-path first, one of user/, mission/, service/, weibo/ or
     * manager/.
     */
    private static final String MOBILE = BASE + "mobile/";

    //登录、个人信息
    public static final String getGD = VISITOR + "getGD.action";
    /**
     * Traced with any server value S, this is S/VolunteerService/visitor/login.action.
     */
    public static final String LOGIN_PATH = VISITOR + "login.action";
    /**
     * Traced the same way, this is S/VolunteerService/mobile/user/getUserInfo.action.
     */
    public static final String USER_PATH = MOBILE + "user/getUserInfo.action";
    public static final String USERICON_PATH = MOBILE + "user/getUserIcon.action";
    public static final String PAIMING_PATH = MOBILE + "user/getRanking.action";
    public static final String SENDICON_PATH = MOBILE + "user/uploadIcon.action";
    public static final String UPDATE_PWD_PATH = MOBILE + "user/updatePwd.action";
    public static final String SUGGESTIONS_PATH = MOBILE + "user/suggestion.action";
    public static final String CHECK_UPDATE_PATH = VISITOR + "checkUpdate.action";
    //验证码
    public static final String GETIMAGECODE_PATH = VISITOR + "getImageCode.action";
    public static final String GETMOBILESMS_PATH = VISITOR + "sendMobileSms.action";
    public static final String GETSMSCODE_PATH = VISITOR + "verifySmsCode.action";
    public static final String SMS_RETRIEVE_PATH = VISITOR + "sendMobileSmsRetrieve.action";
    public static final String VERIFY_RETRIEVE_PATH = VISITOR + "verifySmsCodeRetrieve.action";
    public static final String RETRIEVE_PWD_PATH = VISITOR + "retrieveUserPwd.action";
    //注册
    public static final String CHECK_LOGIN_NAME = VISITOR + "checkLoginName.action?loginName=";
    /**
     * Same pattern: the login name is appended after the equals sign.
     */
    public static final String GET_CODE = VISITOR + "getValidCode.action?loginName=";
    /**
     * Ends with a bare question mark, so the caller appends the whole query string, including
     * every key.
     */
    public static final String SEND_CODE = VISITOR + "checkValidCode.action?";
    /**
     * Ends with idcardCode=, so the value is appended directly.
     */
    public static final String CHECK_IDCARD = VISITOR + "checkIdcard.action?idcardCode=";
    /**
     * Unlike the three constants above, this one has no query part.
     */
    public static final String REGISTER_PATH = VISITOR + "register.action";
    public static final String DISTRICTLIST_PATH = VISITOR + "districtList.action";
    //任务
    public static final String MISSION_PATH = VISITOR + "missionList.action";
    public static final String HOT_MISSION_PATH = VISITOR + "hotMission.action";
    public static final String MISSION_ABOUT_PATH = VISITOR + "missionDetail.action";
    public static final String LIKED_PATH = MOBILE + "mission/likedList.action";
    public static final String COLLECTED_PATH = MOBILE + "mission/collectedList.action";
    public static final String LIKE_MISSION_PATH = MOBILE + "mission/likeMission.action";
    public static final String COLLECT_MISSION_PATH = MOBILE + "mission/collectMission.action";
    public static final String GET_SIGN_UP_FLIGHTS = VISITOR + "signUpDates.action";
    public static final String GET_SIGN_UP_FLIGHTS_LIST = VISITOR + "flightList.action";
    public static final String SIGN = MOBILE + "mission/signUp.action";
    public static final String CANCEL_SIGN = MOBILE + "mission/cancelSignUp.action";
    public static final String SAVE_SIGN_UP = MOBILE + "mission/saveSignUp.action";
    public static final String MISSION_TAKE_PATH = MOBILE + "mission/takeMission.action";
    public static final String MYPROJECT_PATH = MOBILE + "mission/myProjects.action";
    public static final String PROJECT_MANAGER_PATH = MOBILE + "mission/manageProjects.action";
    //服务记录、签到
    public static final String SERVER_PATH = MOBILE + "service/serviceRecords.action";
    public static final String SERVER_ABOUT_PATH = MOBILE + "service/serviceRecordDetail.action";
    public static final String SIGN_PATH = MOBILE + "service/scanSign.action";
    //动态
    public static final String NEWSDONGTAI_PATH = VISITOR + "weiboList.action";
    public static final String MYDONGTAI_PATH = MOBILE + "weibo/myWeiboList.action";
    public static final String DELETWEIBO_PATH = MOBILE + "weibo/deleteWeibo.action";
    public static final String COLLECTORLIKE_PATH = MOBILE + "weibo/collectOrLikeWeibo.action";
    public static final String GETREPLAY_PATH = VISITOR + "weiboReplyList.action";
    public static final String REPLAYWEIBO_PATH = MOBILE + "weibo/replyWeibo.action";
    public static final String DELETREPALY_PATH = MOBILE + "weibo/deleteReply.action";
    public static final String SENDIMGWEIBO_PATH = MOBILE + "weibo/uploadImage.action";
    public static final String SENDWEIBO_PATH = MOBILE + "weibo/sendWeibo.action";
    //注册管理
    public static final String REG_MANAGER_PATH = MOBILE + "manager/registerList.action";
    public static final String REG_CHEAK_PATH = MOBILE + "manager/checkRegister.action";
    public static final String TEAM_MANAGER_PATH = MOBILE + "manager/teamList.action";
    public static final String MANAGER_CHEAK_PATH = MOBILE + "manager/checkTeam.action";
    //资讯、工具
    public static final String GET_STIE_PAGE = VISITOR + "getSitePage.action";
    public static final String GET_GD_STIE_PAGE = VISITOR + "getGdSitePage.action";
    public static final String NEW_PATH2 = VISITOR + "newsList.action";
    public static final String VOL_INFO_PATH = VISITOR + "volInformation.action";
    public static final String HOT_INFO_PATH = VISITOR + "hotInformation.action";
    public static final String GAME_PATH = VISITOR + "gameConfig.action";
    /**
     * Skips BASE and goes straight from SERVER to /invoke/invoke.do, so it is not under
     * /VolunteerService/.
     */
    public static final String INVOKE_PATH = SERVER + "/invoke/invoke.do";
}
