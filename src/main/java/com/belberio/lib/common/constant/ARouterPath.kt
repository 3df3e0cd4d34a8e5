/*
 * Collects ARouter route strings for pages and service providers, plus a few plain keys. Page
 * routes mostly follow /group/go/name and providers end in /service; ARouter takes the first
 * segment as the default group, so the group a constant uses need not match its name prefix.
 * Entries without a leading slash, such as LOGIN_CHECK and the work order keys, are not paths. All
 * values are compile-time constants, so callers inline them and need a rebuild after a change.
 */
package com.belberio.lib.common.constant

object ARouterPath {
    //URL_WEB_VIEW_ACTIVITY：一般情况使用这个url。URL_WEB_VIEW_ACTIVITY_WITH_FULL_SCREEN：启动一个页面向下延伸到状态栏的页面。
    const val URL_WEB_VIEW_ACTIVITY = "/common/go/webView"
    /**
     * Built at compile time as "/common/go/webView_with_full_screen"; renaming the base path
     * renames this route too.
     */
    const val URL_WEB_VIEW_ACTIVITY_WITH_FULL_SCREEN =
        URL_WEB_VIEW_ACTIVITY + "_with_full_screen"
    const val URL_MAIN_ACTIVITY_MAIN = "/main/go/main"
    const val URL_ALL_FEATURE = "/home/go/all/feature"
    /**
     * Community activity page sits in the home group, not community.
     */
    const val URL_HOME_ACTIVITY_COMMUNITY_ACTIVITY =
        "/home/go/community_activity"

    const val URL_HOME_GO_SERVICE_GUIDE = "/home/go/service_guide"
    /**
     * The current and old welcome routes sit in different groups, login and main.
     */
    const val MAIN_ENTRANCE = "/login/go/welcome"
    const val MAIN_ENTRANCE_OLD = "/main/go/welcome"
    /**
     * Module entrance routes follow, each in its own group named after the module.
     */
    const val HOME_ENTRANCE = "/home/go/main"
    const val SHOP_ENTRANCE = "/shop/go/main"
    const val DISCOVERY_ENTRANCE = "/discovery/go/main"
    const val PROFILE_ENTRANCE = "/profile/go/main"
    const val DOOR_OPEN_ENTRANCE = "/door_open/go/main"
    /**
     * Differs from DOOR_OPEN_ENTRANCE only in its last segment; ARouter matches whole paths, so
     * both are separate routes.
     */
    const val DOOR_OPEN_ENTRANCE_OLD = "/door_open/go/old"

    //首页,房屋管理,选择城市
    const val HOUSE_GO_CHOOSE = "/home/go/choose_city"

    /**
     * City switching here lives in the community group, while HOUSE_GO_CHOOSE picks a city under
     * home.
     */
    const val COMMUNITY_SWITCH_CITY = "/community/go/switch_city"

    //首页,房屋管理,小区选择
    const val COMMUNITY_GO_CHOOSE = "/community/go/choose"

    //我的,设置,我的小区
    const val COMMUNITY_MINE_COMMUNITY = "/mine/go/community"

    //首页,房屋管理,房屋搜索
    const val HOUSE_GO_SEARCH = "/home/house/go/search"

    //首页,房屋管理,小区搜索
    const val COMMUNITY_GO_SEARCH = "/community/go/search"

    //房屋，我的房屋
    const val HOUSE_MY_HOUSE = "/house/go/my_house"

    //房屋，其他房屋
    const val HOUSE_OTHER_HOUSE = "/house/go/other_house"

    //房屋，邀请家庭成员
    const val HOUSE_INVITE_HOUSE_HOLD = "/house/go/house_hold"

    //房屋，编辑家庭成员
    const val HOUSE_EDIT_HOUSE_HOLD = "/house/go/edit_house_hold"

    //车位，我的车位
    const val MY_PARKING = "/parking_space/go/mine"

    //车位，其他车位
    const val OTHER_PARKING = "/parking_space/go/other"

    //车位，车位授权
    const val INVITE_PARKING = "/parking_space/go/invite"

    //车位，车位编辑
    const val EDIT_PARKING = "/parking_space/go/edit"

    //房屋，权限申请/房屋认证
    const val HOUSE_AUTHORITY = "/home/go/authority"

    //登录
    const val LOGIN_CHECK = "login_check"

    //协议
    const val URL_MAIN_AGREEMENT = "/main/go/agreement"

    //意见反馈
    const val URL_FEEDBACK = "/profile/go/feedback"

    /**
     * Provider routes start here; each names a service rather than a page.
     */
    const val SERVICE_MESSAGE = "/push/service"

    const val SERVICE_PAYMENT = "/payment/service"

    /**
     * Resource config and notice providers both sit in the main group, next to main pages.
     */
    const val SERVICE_RES_CONFIG = "/main/service/resConfig"

    const val SERVICE_DEVICE = "/device/service"

    const val SERVICE_PROFILE = "/profile/service"

    const val SERVICE_NOTICE = "/main/service/notice"

    //社区
    const val SERVICE_COMMUNITY = "/community/service"

    //发现
    const val SERVICE_DISCOVERY = "/discovery/service"

    //点赞
    const val SERVICE_LIKE = "/like/service"

    //登录
    const val SERVICE_LOGIN = "/login/service"

    //反馈结果页面
    const val URL_FEEDBACK_RESULT = "/profile/go/feedback/result"

    //消息中心主页面
    const val URL_MESSAGE_CENTER_FRAGMENT_PAGE =
        "/message/center/fragment/page"

    //消息中心活动
    const val URL_MESSAGE_CENTER_ACTIVITY_MAIN = "/message/center/go/main"
    /**
     * Shares the message center group with the main message center route.
     */
    const val URL_MESSAGE_CENTER_ACTIVITY_DETAIL =
        "/message/center/go/detail"

    // Scheme测试页面
    const val URL_SCHEME_TEST = "/common/go/scheme/test"

    //停车页面
    const val URL_PARK_ADD_CARD = "/park/go/add/card"
    const val URL_PARK_VERIFY_MOBILE = "/park/go/verify/mobile"
    const val URL_PARK_APPLY_CARD = "/park/go/apply/card"
    const val URL_PARK_PAY_SUCCESS = "/park/go/pay/success"
    const val URL_PARK_PAYMENT_DETAIL = "/park/go/payment/detail"
    const val URL_PARK_PAYMENT_RECORD = "/park/go/payment/record"
    const val URL_PARK_FEE_CHECK = "/park/go/fee/check"
    const val URL_PARK_RENEW_PARKING_CARD = "/park/go/renew/parking/card"

    //停车
    const val PARKING_MAIN = "/park/go/main"
    /**
     * PARKING_ routes share the park group with the URL_PARK_ pages above.
     */
    const val PARKING_NOTICE = "/park/go/notice"
    const val PARKING_LICENSE_ADD = "/park/go/license/add"
    const val PARKING_LICENSE = "/park/go/license"

    //商品码
    const val URL_GOODS_LICENCE_MAIN = "/goods/licence/go/main"
    const val URL_GOODS_LICENCE_DETAIL = "/goods/licence/go/detail"
    /**
     * Goods licence routes use a goods group; LICENCE_MANAGER below uses home instead.
     */
    const val URL_GOODS_REQUEST_LICENCE = "/goods/licence/go/request"

    //设置
    const val URL_SETTING = "/profile/go/settings"

    //登录页面
    const val URL_LOGIN_MAIN = "/login/go/main"
    const val URL_LOGIN_VERIFICATION_CODE =
        "/login/go/verification/code"
    const val URL_LOGIN_PASSWORD_FORGET = "/login/go/password/forget"
    const val URL_LOGIN_PASSWORD_INPUT = "/login/go/password/input"
    /**
     * A test route in the same login group as the real login pages.
     */
    const val URL_LOGIN_TEST = "/login/go/login_test"

    //个人信息
    const val URL_PERSONAL_INFO = "/profile/go/personal_info"

    //邀请成功页面
    const val URL_PROFILE_INVITE_SUCCESS = "/profile/go/invite_success"

    /**
     * Uses a door group, separate from the door_open entrance routes.
     */
    const val URL_DOOR_HIGHLIGHT = "/door/go/door/highlight"

    //缴费首页
    const val URL_PAYMENT_PAYMENT_HOME = "/payment/go/main"

    //缴费支付
    const val URL_PAYMENT_PAYMENT_RECORD = "/payment/go/payment/record"
    const val URL_PAYMENT_PAYMENT_SUCCESS =
        "/payment/go/payment/success"
    /**
     * The path says arrears/standard though the constant says only STANDARD.
     */
    const val URL_PAYMENT_STANDARD = "/payment/go/arrears/standard"
    const val URL_PAYMENT_BILL_DETAIL = "/payment/go/bill/detail"
    const val URL_PAYMENT_ALL_BILL_DETAIL =
        "/payment/go/all/bill/detail"
    const val URL_PAYMENT_PAYMENT_BILL_DETAIL =
        "/payment/go/payment/bill/detail"
    const val URL_PAYMENT_ARREARS_HOME = "/payment/go/arrears/main"
    const val URL_PAYMENT_ALL_BILL = "/payment/go/all/bill"
    const val URL_PAYMENT_PAYMENT_DETAIL = "/payment/go/payment/detail"
    const val URL_PAYMENT_PAY_FOR_ME = "/payment/go/pay/for/me"
    const val URL_PAYMENT_CONFIRM_PAGE = "/payment/go/payment/confirm"
    const val URL_PAYMENT_TRANSACTION_RECORD = "/payment/go/transaction/record"
    const val URL_PAYMENT_COMBINE_PAYMENT = "/payment/go/combine/pay"
    const val URL_PAYMENT_CONFIRM_BILL = "/payment/go/confirm/bill"
    /**
     * Extends the confirm bill path with /share; as a whole path it is a separate route from
     * URL_PAYMENT_CONFIRM_BILL.
     */
    const val URL_PAYMENT_CONFIRM_SHARE_BILL = "/payment/go/confirm/bill/share"
    /**
     * Path segment is asset/prestore; PRESTORE_DETAIL below also routes into the payment group.
     */
    const val URL_PAYMENT_HOUSE_PRESTORE = "/payment/go/asset/prestore"

    //星级详情
    const val URL_STAR_DETAIL = "/profile/go/star/detail"

    //发现
    const val URL_DISCOVERY_CATEGORY = "/sns/go/category"
    /**
     * Discovery pages use an sns group, unlike DISCOVERY_ENTRANCE and SERVICE_DISCOVERY.
     */
    const val URL_DISCOVERY_DETAIL = "/sns/go/post/detail"
    const val URL_DISCOVERY_MY_POST = "/sns/go/my/post"
    const val URL_DISCOVERY_PUBLISH = "/sns/go/publish"
    const val URL_DISCOVERY_RECOMMEND = "/sns/go/recommend"
    const val URL_DISCOVERY_TOPIC_DETAIL = "/sns/go/topic/detail"
    const val URL_DISCOVERY_TOPIC_SEARCH = "/sns/go/topic/search"

    //商城
    const val URL_MALL_CONTAINER = "/mall/go/container"
    const val URL_MALL_MAIN = "/mall/go/main"

    // 邀请访客部分
    const val ADD_VISITOR_INVITE = "/home/go/write_visitor_invite" //填写访客邀请

    const val VISITOR_RECORD_LIST = "/home/go/visitor_record" //访客邀请记录列表

    const val VISITOR_BLACK_LIST = "/home/go/visitor_black_list" //黑名单列表

    const val VISITOR_INVITE_LIST = "/home/go/visitor_invite" //访客邀请列表

    const val ADD_BLACK_LIST = "/home/go/add_black_list" //添加黑名单

    const val ADD_OPEN_INVITE = "/home/go/add_open_invite" //添加开放日邀请

    /**
     * Unlike the other visitor routes under home, this detail page uses a guest group.
     */
    const val VISITOR_INVITE_DETAIL = "/guest/temporary/go/detail" //邀请人访客详情

    //扫脸认证页面
    const val MY_FACE_KEY = "/profile/go/faceKey";                  //首页
    /**
     * Face key upload and agreement paths nest under the MY_FACE_KEY path, all in profile.
     */
    const val UPLOAD_FACE_KEY = "/profile/go/faceKey/upload";      //上传页面
    const val MY_FACE_KEY_AGREEMENT = "/profile/go/faceKey/agreement";//协议

    //其他
    const val URL_DEPOSIT_BALANCE = "/payment/go/deposit/balance"//押金余额


    // 工单
    const val WORK_ORDER_TYPE = "work_order_type"
    /**
     * These two plain names and the TYPE_ values carry no slash, so they are keys or tags, not
     * routes.
     */
    const val WORK_ORDER_ID = "work_order_id"
    const val TYPE_WORK_ORDER = "work_order"
    const val CREATE_WORK_ORDER = "/work_order/go/create"
    const val TYPE_FEED_BACK = "feed_back"
    const val CREATE_FEED_BACK = "/work_order/go/feedback/create"
    const val TYPE_HOUSE_KEEPER = "house_keeper"
    const val CREATE_HOUSE_KEEPER = "/work_order/go/housekeeper/create"
    /**
     * The tag value is quality_assurance, while the create route beside it says after_service.
     */
    const val TYPE_AFTER_SERVICE = "quality_assurance"
    const val CREATE_AFTER_SERVICE = "/work_order/go/after_service/create"

    const val DECORATE_MANAGER_LIST = "/home/go/decorate/list"                  //装修管理员列表
    const val DECORATE_MANAGER_DETAIL = "/home/go/decorate/detail"            //装修管理员详情
    const val PRESTORE_DETAIL = "/payment/go/prestore/detail"    //预存详情
    /**
     * Account and privacy settings use a settings group, while URL_SETTING lives under profile.
     */
    const val DESTROY_ACCOUNT = "/settings/go/destroy/account" //注销账号
    const val PROTECT_INFO = "/settings/go/protect/info" //个人信息保护
    const val LICENCE_MANAGER = "/home/go/licence_manager" //商品码管理

    // 工单
    const val WORK_ORDER_MAIN = "/work_order/go/main"
    /**
     * Shares the work_order group with the create routes above.
     */
    const val WORK_ORDER_DETAIL = "/work_order/go/details"
    const val WORK_ORDER_NOTICE = "/work_order/go/notice"
    const val WORK_ORDER_PAY = "/work_order/go/pay"
    const val WORK_ORDER_COMMENT = "/work_order/go/comment"
    /**
     * About page in its own about group.
     */
    const val ABOUT_EVROTIX = "/about/go/evrotix" //关于页面
}
