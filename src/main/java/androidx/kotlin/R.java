package androidx.kotlin;

public final class R {

    public static final class drawable {
        public static final int notification_action_background = 2131231898;
        public static final int notification_bg = 2131231899;
        public static final int notification_bg_low = 2131231900;
        public static final int notification_bg_low_normal = 2131231901;
        public static final int notification_bg_low_pressed = 2131231902;
        public static final int notification_bg_normal = 2131231903;
        public static final int notification_bg_normal_pressed = 2131231904;
        public static final int notification_icon_background = 2131231905;
        public static final int notification_template_icon_bg = 2131231906;
        public static final int notification_template_icon_low_bg = 2131231907;
        public static final int notification_tile_bg = 2131231908;
        public static final int notify_panel_notification_icon_bg = 2131231909;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165495;
        public static final int compat_button_inset_vertical_material = 2131165496;
        public static final int compat_button_padding_horizontal_material = 2131165497;
        public static final int compat_button_padding_vertical_material = 2131165498;
        public static final int compat_control_corner_material = 2131165499;
        public static final int notification_action_icon_size = 2131165882;
        public static final int notification_action_text_size = 2131165883;
        public static final int notification_big_circle_margin = 2131165884;
        public static final int notification_content_margin_start = 2131165885;
        public static final int notification_large_icon_height = 2131165886;
        public static final int notification_large_icon_width = 2131165887;
        public static final int notification_main_column_padding_top = 2131165888;
        public static final int notification_media_narrow_margin = 2131165889;
        public static final int notification_right_icon_size = 2131165890;
        public static final int notification_right_side_padding_top = 2131165891;
        public static final int notification_small_icon_background_padding = 2131165892;
        public static final int notification_small_icon_size_as_large = 2131165893;
        public static final int notification_subtext_size = 2131165894;
        public static final int notification_top_pad = 2131165895;
        public static final int notification_top_pad_large_text = 2131165896;
    }

    public static final class id {
        public static final int action_container = 2131361816;
        public static final int action_divider = 2131361818;
        public static final int action_image = 2131361823;
        public static final int action_text = 2131361838;
        public static final int actions = 2131361844;
        public static final int async = 2131361864;
        public static final int blocking = 2131361941;
        public static final int chronometer = 2131362028;
        public static final int forever = 2131362185;
        public static final int icon = 2131362279;
        public static final int icon_group = 2131362280;
        public static final int info = 2131362290;
        public static final int italic = 2131362302;
        public static final int line1 = 2131362345;
        public static final int line3 = 2131362346;
        public static final int normal = 2131362441;
        public static final int notification_background = 2131362445;
        public static final int notification_main_column = 2131362446;
        public static final int notification_main_column_container = 2131362447;
        public static final int right_icon = 2131362529;
        public static final int right_side = 2131362530;
        public static final int tag_transition_group = 2131362714;
        public static final int text = 2131362725;
        public static final int text2 = 2131362727;
        public static final int time = 2131362746;
        public static final int title = 2131362756;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427371;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131625021;
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968855, 2130968863, 2130968864};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }

    public static final class attr {
        public static final int font = 2130968855;
        public static final int fontProviderAuthority = 2130968857;
        public static final int fontProviderCerts = 2130968858;
        public static final int fontProviderFetchStrategy = 2130968859;
        public static final int fontProviderFetchTimeout = 2130968860;
        public static final int fontProviderPackage = 2130968861;
        public static final int fontProviderQuery = 2130968862;
        public static final int fontStyle = 2130968863;
        public static final int fontWeight = 2130968864;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099928;
        public static final int notification_icon_bg_color = 2131099929;
        public static final int ripple_material_light = 2131099948;
        public static final int secondary_text_default_material_light = 2131099984;
    }

    public static final class layout {
        public static final int notification_action = 2131493195;
        public static final int notification_action_tombstone = 2131493196;
        public static final int notification_template_custom_big = 2131493203;
        public static final int notification_template_icon_group = 2131493204;
        public static final int notification_template_part_chronometer = 2131493208;
        public static final int notification_template_part_time = 2131493209;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689885;
        public static final int TextAppearance_Compat_Notification_Info = 2131689886;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689888;
        public static final int TextAppearance_Compat_Notification_Time = 2131689891;
        public static final int TextAppearance_Compat_Notification_Title = 2131689893;
        public static final int Widget_Compat_NotificationActionContainer = 2131690022;
        public static final int Widget_Compat_NotificationActionText = 2131690023;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }
}
