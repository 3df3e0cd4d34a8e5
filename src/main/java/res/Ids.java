package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class Ids {
    public static int cancel_button = R.id.cancel_button;
    public static int circular_indicator_one = R.id.circular_indicator_one;
    public static int circular_indicator_two = R.id.circular_indicator_two;
    public static int confirm_button = R.id.confirm_button;
    public static int content_container = R.id.content_container;
    public static int content_divider = R.id.content_divider;
    public static int content_hint = R.id.content_hint;
    public static int content_scroll = R.id.content_scroll;
    public static int content_subtitle = R.id.content_subtitle;
    public static int content_title = R.id.content_title;
    public static int custom_tabs = R.id.custom_tabs;
    public static int edit_counter = R.id.edit_counter;
    public static int edit_input = R.id.edit_input;
    public static int edit_subtitle = R.id.edit_subtitle;
    public static int edit_title = R.id.edit_title;
    public static int first_tabs = R.id.first_tabs;
    public static int linear_indicator = R.id.linear_indicator;
    public static int picker_actions = R.id.picker_actions;
    public static int picker_divider_first = R.id.picker_divider_first;
    public static int picker_divider_second = R.id.picker_divider_second;
    public static int picker_frame = R.id.picker_frame;
    public static int picker_header = R.id.picker_header;
    public static int picker_label = R.id.picker_label;
    public static int progress_bar_five = R.id.progress_bar_five;
    public static int progress_bar_four = R.id.progress_bar_four;
    public static int progress_bar_one = R.id.progress_bar_one;
    public static int progress_bar_three = R.id.progress_bar_three;
    public static int progress_bar_two = R.id.progress_bar_two;
    public static int progress_content = R.id.progress_content;
    public static int progress_footer = R.id.progress_footer;
    public static int progress_label_1 = R.id.progress_label_1;
    public static int progress_label_10 = R.id.progress_label_10;
    public static int progress_label_11 = R.id.progress_label_11;
    public static int progress_label_12 = R.id.progress_label_12;
    public static int progress_label_13 = R.id.progress_label_13;
    public static int progress_label_14 = R.id.progress_label_14;
    public static int progress_label_2 = R.id.progress_label_2;
    public static int progress_label_3 = R.id.progress_label_3;
    public static int progress_label_4 = R.id.progress_label_4;
    public static int progress_label_5 = R.id.progress_label_5;
    public static int progress_label_6 = R.id.progress_label_6;
    public static int progress_label_7 = R.id.progress_label_7;
    public static int progress_label_8 = R.id.progress_label_8;
    public static int progress_label_9 = R.id.progress_label_9;
    public static int search_clear = R.id.search_clear;
    public static int search_hint = R.id.search_hint;
    public static int search_input = R.id.search_input;
    public static int second_tabs = R.id.second_tabs;
    public static int tabs_header = R.id.tabs_header;
}
