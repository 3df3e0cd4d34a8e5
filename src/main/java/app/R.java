package app;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class ColorRes2 {
        public static int noticePlaceholder = com.belberio.evrotix.R.color.noticePlaceholder;
    }

    public static final class LayoutIds {
        public static int audioRecordPlay = com.belberio.evrotix.R.layout.audio_record_play;
        public static int dialogButtons = com.belberio.evrotix.R.layout.dialog_buttons;
        public static int dialogButtonsAlt = com.belberio.evrotix.R.layout.dialog_buttons_alt;
        public static int loadingState = com.belberio.evrotix.R.layout.loading_state;
        public static int notice = com.belberio.evrotix.R.layout.notice;
        public static int pageToolbar = com.belberio.evrotix.R.layout.page_toolbar;
        public static int payChannel = com.belberio.evrotix.R.layout.pay_channel;
        public static int payPanel = com.belberio.evrotix.R.layout.pay_panel;
        public static int titleBar = com.belberio.evrotix.R.layout.title_bar;
    }

    public static final class ViewIds {
        public static int audioPlayView = com.belberio.evrotix.R.id.audioPlayView;
        public static int body = com.belberio.evrotix.R.id.body;
        public static int bottomLine = com.belberio.evrotix.R.id.bottomLine;
        public static int cancelBtn = com.belberio.evrotix.R.id.cancelBtn;
        public static int cardView = com.belberio.evrotix.R.id.cardView;
        public static int closeImg = com.belberio.evrotix.R.id.closeImg;
        public static int detailText = com.belberio.evrotix.R.id.detailText;
        public static int errorContainer = com.belberio.evrotix.R.id.errorContainer;
        public static int footer = com.belberio.evrotix.R.id.footer;
        public static int footerText = com.belberio.evrotix.R.id.footerText;
        public static int header = com.belberio.evrotix.R.id.header;
        public static int loadingContainer = com.belberio.evrotix.R.id.loadingContainer;
        public static int loadingProgress = com.belberio.evrotix.R.id.loadingProgress;
        public static int mainConstraint = com.belberio.evrotix.R.id.mainConstraint;
        public static int okBtn = com.belberio.evrotix.R.id.okBtn;
        public static int progressBar = com.belberio.evrotix.R.id.progressBar;
        public static int rootContainer = com.belberio.evrotix.R.id.rootContainer;
        public static int statusText = com.belberio.evrotix.R.id.statusText;
        public static int tipsTv = com.belberio.evrotix.R.id.tipsTv;
        public static int title = com.belberio.evrotix.R.id.title;
        public static int topImg = com.belberio.evrotix.R.id.topImg;
    }

    public static final class color {
        public static int text_selected = com.belberio.evrotix.R.color.text_selected;
        public static int text_unselected = com.belberio.evrotix.R.color.text_unselected;
    }

    public static final class drawable {
        public static int bg_selected = com.belberio.evrotix.R.drawable.bg_selected;
        public static int bg_unselected = com.belberio.evrotix.R.drawable.bg_unselected;
    }

    public static final class id {
        public static int collapsing_toolbar = com.belberio.evrotix.R.id.collapsing_toolbar;
        public static int date_picker = com.belberio.evrotix.R.id.date_picker;
        public static int et_input = com.belberio.evrotix.R.id.et_input;
        public static int icon = com.belberio.evrotix.R.id.icon;
        public static int image = com.belberio.evrotix.R.id.image;
        public static int image_list = com.belberio.evrotix.R.id.image_list;
        public static int iv_avatar = com.belberio.evrotix.R.id.iv_avatar;
        public static int iv_icon = com.belberio.evrotix.R.id.iv_icon;
        public static int iv_image = com.belberio.evrotix.R.id.iv_image;
        public static int left_icon = com.belberio.evrotix.R.id.left_icon;
        public static int left_panel = com.belberio.evrotix.R.id.left_panel;
        public static int left_value = com.belberio.evrotix.R.id.left_value;
        public static int list = com.belberio.evrotix.R.id.list;
        public static int permission = com.belberio.evrotix.R.id.permission;
        public static int progress_bar = com.belberio.evrotix.R.id.progress_bar;
        public static int recycler_view = com.belberio.evrotix.R.id.recycler_view;
        public static int refresh_layout = com.belberio.evrotix.R.id.refresh_layout;
        public static int right_icon = com.belberio.evrotix.R.id.right_icon;
        public static int right_panel = com.belberio.evrotix.R.id.right_panel;
        public static int right_value = com.belberio.evrotix.R.id.right_value;
        public static int rv_list = com.belberio.evrotix.R.id.rv_list;
        public static int rv_records = com.belberio.evrotix.R.id.rv_records;
        public static int stats_title = com.belberio.evrotix.R.id.stats_title;
        public static int subtitle_text = com.belberio.evrotix.R.id.subtitle_text;
        public static int title = com.belberio.evrotix.R.id.title;
        public static int title_text = com.belberio.evrotix.R.id.title_text;
        public static int toolbar = com.belberio.evrotix.R.id.toolbar;
        public static int tv_cancel = com.belberio.evrotix.R.id.tv_cancel;
        public static int tv_cell_1 = com.belberio.evrotix.R.id.tv_cell_1;
        public static int tv_cell_2 = com.belberio.evrotix.R.id.tv_cell_2;
        public static int tv_cell_3 = com.belberio.evrotix.R.id.tv_cell_3;
        public static int tv_cell_4 = com.belberio.evrotix.R.id.tv_cell_4;
        public static int tv_cell_5 = com.belberio.evrotix.R.id.tv_cell_5;
        public static int tv_cell_6 = com.belberio.evrotix.R.id.tv_cell_6;
        public static int tv_cell_7 = com.belberio.evrotix.R.id.tv_cell_7;
        public static int tv_cell_8 = com.belberio.evrotix.R.id.tv_cell_8;
        public static int tv_confirm = com.belberio.evrotix.R.id.tv_confirm;
        public static int tv_content = com.belberio.evrotix.R.id.tv_content;
        public static int tv_count = com.belberio.evrotix.R.id.tv_count;
        public static int tv_desc = com.belberio.evrotix.R.id.tv_desc;
        public static int tv_footer = com.belberio.evrotix.R.id.tv_footer;
        public static int tv_header = com.belberio.evrotix.R.id.tv_header;
        public static int tv_info = com.belberio.evrotix.R.id.tv_info;
        public static int tv_label = com.belberio.evrotix.R.id.tv_label;
        public static int tv_menu = com.belberio.evrotix.R.id.tv_menu;
        public static int tv_name = com.belberio.evrotix.R.id.tv_name;
        public static int tv_status = com.belberio.evrotix.R.id.tv_status;
        public static int tv_title = com.belberio.evrotix.R.id.tv_title;
        public static int tv_value = com.belberio.evrotix.R.id.tv_value;
        public static int view_divider = com.belberio.evrotix.R.id.view_divider;
        public static int view_mask = com.belberio.evrotix.R.id.view_mask;
        public static int web_view = com.belberio.evrotix.R.id.web_view;
        public static int first_text = com.belberio.evrotix.R.id.first_text;
        public static int second_text = com.belberio.evrotix.R.id.second_text;
        public static int swipe_refresh = com.belberio.evrotix.R.id.swipe_refresh;
        public static int recyclerView = com.belberio.evrotix.R.id.recyclerView;
        public static int appBar = com.belberio.evrotix.R.id.appBar;
        public static int content_layout = com.belberio.evrotix.R.id.content_layout;
        public static int text_1 = com.belberio.evrotix.R.id.text_1;
        public static int text_2 = com.belberio.evrotix.R.id.text_2;
        public static int text_3 = com.belberio.evrotix.R.id.text_3;
        public static int text_4 = com.belberio.evrotix.R.id.text_4;
    }

    public static final class layout {
        public static int collapsing_recycler = com.belberio.evrotix.R.layout.collapsing_recycler;
        public static int house_permission = com.belberio.evrotix.R.layout.house_permission;
        public static int image_list = com.belberio.evrotix.R.layout.image_list;
        public static int image_text = com.belberio.evrotix.R.layout.image_text;
        public static int layout_date_picker = com.belberio.evrotix.R.layout.layout_date_picker;
        public static int licence_request = com.belberio.evrotix.R.layout.licence_request;
        public static int layout_detail_text = com.belberio.evrotix.R.layout.layout_detail_text;
        public static int layout_form = com.belberio.evrotix.R.layout.layout_form;
        public static int layout_image_overlay = com.belberio.evrotix.R.layout.layout_image_overlay;
        public static int layout_profile_card = com.belberio.evrotix.R.layout.layout_profile_card;
        public static int layout_record_list = com.belberio.evrotix.R.layout.layout_record_list;
        public static int layout_recycler_list = com.belberio.evrotix.R.layout.layout_recycler_list;
        public static int layout_scheme_test = com.belberio.evrotix.R.layout.layout_scheme_test;
        public static int layout_web_progress = com.belberio.evrotix.R.layout.layout_web_progress;
        public static int layout_web_view = com.belberio.evrotix.R.layout.layout_web_view;
        public static int linear_stats = com.belberio.evrotix.R.layout.linear_stats;
        public static int text_stats = com.belberio.evrotix.R.layout.text_stats;
        public static int upload_images = com.belberio.evrotix.R.layout.upload_images;
        public static int message_info = com.belberio.evrotix.R.layout.message_info;
        public static int plain_root = com.belberio.evrotix.R.layout.plain_root;
        public static int root_view = com.belberio.evrotix.R.layout.root_view;
        public static int state_page = com.belberio.evrotix.R.layout.state_page;
        public static int two_text = com.belberio.evrotix.R.layout.two_text;
        public static int toolbar_collapsing_list = com.belberio.evrotix.R.layout.toolbar_collapsing_list;
        public static int linear_text = com.belberio.evrotix.R.layout.linear_text;
    }
}
