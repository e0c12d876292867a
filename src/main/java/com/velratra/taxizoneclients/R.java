package com.velratra.taxizoneclients;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_bottom_in = 2130771980;
        public static final int anim_bottom_out = 2130771981;
        public static final int fade_in_animation = 2130771998;
        public static final int slide_in_left = 2130772012;
        public static final int slide_in_right = 2130772013;
        public static final int slide_out_left = 2130772014;
        public static final int slide_out_right = 2130772015;
        public static final int slide_up = 2130772016;
        public static final int trans_right_in = 2130772023;
        public static final int trans_right_out = 2130772024;

        private anim() {
        }
    }

    public static final class animator {
        public static final int fastscroll__default_hide = 2130837507;
        public static final int fastscroll__default_show = 2130837508;

        private animator() {
        }
    }

    public static final class array {
        public static final int autosize_text_sizes = 2130903040;
        public static final int gender = 2130903041;
        public static final int nav_drawer_icons = 2130903043;
        public static final int profile_list_id = 2130903044;

        private array() {
        }
    }

    public static final class attr {
        public static final int OtpCursorColor = 2130968578;
        public static final int OtpCursorWidth = 2130968579;
        public static final int OtpHideLineWhenFilled = 2130968580;
        public static final int OtpItemCount = 2130968581;
        public static final int OtpItemHeight = 2130968582;
        public static final int OtpItemRadius = 2130968583;
        public static final int OtpItemSpacing = 2130968584;
        public static final int OtpItemWidth = 2130968585;
        public static final int OtpLineColor = 2130968586;
        public static final int OtpLineWidth = 2130968587;
        public static final int OtpMaskingChar = 2130968588;
        public static final int OtpRtlTextDirection = 2130968589;
        public static final int OtpState_filled = 2130968590;
        public static final int OtpViewType = 2130968591;
        public static final int animationTime = 2130968662;
        public static final int backGroundColor = 2130968679;
        public static final int backGroundColorMinus = 2130968680;
        public static final int backGroundColorPlus = 2130968681;
        public static final int backgroundColor = 2130968683;
        public static final int backgroundDrawable = 2130968685;
        public static final int bannerStyle = 2130968702;
        public static final int btextfont = 2130968741;
        public static final int buttonLeftText = 2130968753;
        public static final int buttonRightText = 2130968755;
        public static final int buttonsRippleColor = 2130968761;
        public static final int buttonsSize = 2130968762;
        public static final int buttonsTextAppearance = 2130968763;
        public static final int buttonsTextColor = 2130968764;
        public static final int ccpDialog_allowSearch = 2130968798;
        public static final int ccpDialog_backgroundColor = 2130968799;
        public static final int ccpDialog_fastScroller_bubbleColor = 2130968800;
        public static final int ccpDialog_fastScroller_bubbleTextAppearance = 2130968801;
        public static final int ccpDialog_fastScroller_handleColor = 2130968802;
        public static final int ccpDialog_initialScrollToSelection = 2130968803;
        public static final int ccpDialog_keyboardAutoPopup = 2130968804;
        public static final int ccpDialog_searchEditTextTint = 2130968805;
        public static final int ccpDialog_showCloseIcon = 2130968806;
        public static final int ccpDialog_showFastScroller = 2130968807;
        public static final int ccpDialog_showFlag = 2130968808;
        public static final int ccpDialog_showNameCode = 2130968809;
        public static final int ccpDialog_showPhoneCode = 2130968810;
        public static final int ccpDialog_showTitle = 2130968811;
        public static final int ccpDialog_textColor = 2130968812;
        public static final int ccp_areaCodeDetectedCountry = 2130968813;
        public static final int ccp_arrowColor = 2130968814;
        public static final int ccp_arrowSize = 2130968815;
        public static final int ccp_autoDetectCountry = 2130968816;
        public static final int ccp_autoDetectLanguage = 2130968817;
        public static final int ccp_autoFormatNumber = 2130968818;
        public static final int ccp_clickable = 2130968819;
        public static final int ccp_contentColor = 2130968820;
        public static final int ccp_countryAutoDetectionPref = 2130968821;
        public static final int ccp_countryPreference = 2130968822;
        public static final int ccp_customMasterCountries = 2130968823;
        public static final int ccp_defaultLanguage = 2130968824;
        public static final int ccp_defaultNameCode = 2130968825;
        public static final int ccp_defaultPhoneCode = 2130968826;
        public static final int ccp_excludedCountries = 2130968827;
        public static final int ccp_flagBorderColor = 2130968828;
        public static final int ccp_hintExampleNumber = 2130968829;
        public static final int ccp_hintExampleNumberType = 2130968830;
        public static final int ccp_internationalFormattingOnly = 2130968831;
        public static final int ccp_rememberLastSelection = 2130968832;
        public static final int ccp_selectionMemoryTag = 2130968833;
        public static final int ccp_showArrow = 2130968834;
        public static final int ccp_showFlag = 2130968835;
        public static final int ccp_showFullName = 2130968836;
        public static final int ccp_showNameCode = 2130968837;
        public static final int ccp_showPhoneCode = 2130968838;
        public static final int ccp_textGravity = 2130968839;
        public static final int ccp_textSize = 2130968840;
        public static final int ccp_useDummyEmojiForPreview = 2130968841;
        public static final int ccp_useFlagEmoji = 2130968842;
        public static final int civ_border_color = 2130968888;
        public static final int civ_border_overlay = 2130968889;
        public static final int civ_border_width = 2130968890;
        public static final int civ_circle_background_color = 2130968891;
        public static final int colorBorder = 2130968922;
        public static final int colorDisabled = 2130968928;
        public static final int colorOff = 2130968931;
        public static final int colorOn = 2130968932;
        public static final int contentPaddingEnd = 2130969000;
        public static final int contentPaddingStart = 2130969003;
        public static final int cropAspectRatioX = 2130969028;
        public static final int cropAspectRatioY = 2130969029;
        public static final int cropAutoZoomEnabled = 2130969030;
        public static final int cropBackgroundColor = 2130969031;
        public static final int cropBorderCornerColor = 2130969032;
        public static final int cropBorderCornerLength = 2130969033;
        public static final int cropBorderCornerOffset = 2130969034;
        public static final int cropBorderCornerThickness = 2130969035;
        public static final int cropBorderLineColor = 2130969036;
        public static final int cropBorderLineThickness = 2130969037;
        public static final int cropFixAspectRatio = 2130969038;
        public static final int cropFlipHorizontally = 2130969039;
        public static final int cropFlipVertically = 2130969040;
        public static final int cropGuidelines = 2130969041;
        public static final int cropGuidelinesColor = 2130969042;
        public static final int cropGuidelinesThickness = 2130969043;
        public static final int cropInitialCropWindowPaddingRatio = 2130969044;
        public static final int cropMaxCropResultHeightPX = 2130969045;
        public static final int cropMaxCropResultWidthPX = 2130969046;
        public static final int cropMaxZoom = 2130969047;
        public static final int cropMinCropResultHeightPX = 2130969048;
        public static final int cropMinCropResultWidthPX = 2130969049;
        public static final int cropMinCropWindowHeight = 2130969050;
        public static final int cropMinCropWindowWidth = 2130969051;
        public static final int cropMultiTouchEnabled = 2130969052;
        public static final int cropSaveBitmapToInstanceState = 2130969053;
        public static final int cropScaleType = 2130969054;
        public static final int cropShape = 2130969055;
        public static final int cropShowCropOverlay = 2130969056;
        public static final int cropShowProgressBar = 2130969057;
        public static final int cropSnapRadius = 2130969058;
        public static final int cropTouchRadius = 2130969059;

        /**
         * drag edge value
         */
        public static final int dragEdge = 2130969101;

        /**
         * fling velocity value
         */
        public static final int flingVelocity = 2130969194;
        public static final int fastscroll__bubbleColor = 2130969186;
        public static final int fastscroll__bubbleTextAppearance = 2130969187;
        public static final int fastscroll__handleColor = 2130969188;
        public static final int fastscroll__style = 2130969189;
        public static final int finalNumber = 2130969190;
        public static final int form_allow_non_linear_navigation = 2130969243;
        public static final int form_allow_step_opening_on_header_click = 2130969244;
        public static final int form_alpha_of_disabled_elements = 2130969245;
        public static final int form_bottom_navigation_background_color = 2130969246;
        public static final int form_cancel_button_background_color = 2130969247;
        public static final int form_cancel_button_pressed_background_color = 2130969248;
        public static final int form_cancel_button_pressed_text_color = 2130969249;
        public static final int form_cancel_button_text = 2130969250;
        public static final int form_cancel_button_text_color = 2130969251;
        public static final int form_circle_background_color = 2130969252;
        public static final int form_circle_completed_background_color = 2130969253;
        public static final int form_circle_error_background_color = 2130969254;
        public static final int form_circle_size = 2130969255;
        public static final int form_circle_text_color = 2130969256;
        public static final int form_circle_text_size = 2130969257;
        public static final int form_close_last_step_on_completion = 2130969258;
        public static final int form_confirmation_step_subtitle_text = 2130969259;
        public static final int form_confirmation_step_title_text = 2130969260;
        public static final int form_disabled_elements_background_color = 2130969261;
        public static final int form_display_bottom_navigation = 2130969262;
        public static final int form_display_cancel_button_in_last_step = 2130969263;
        public static final int form_display_different_background_color_on_disabled_elements = 2130969264;
        public static final int form_display_step_buttons = 2130969265;
        public static final int form_display_step_data_in_subtitle_of_closed_steps = 2130969266;
        public static final int form_error_message_text_color = 2130969267;
        public static final int form_error_message_text_size = 2130969268;
        public static final int form_horizontal_margin_from_step_numbers_to_content = 2130969269;
        public static final int form_include_confirmation_step = 2130969270;
        public static final int form_last_button_text = 2130969271;
        public static final int form_next_button_background_color = 2130969272;
        public static final int form_next_button_pressed_background_color = 2130969273;
        public static final int form_next_button_pressed_text_color = 2130969274;
        public static final int form_next_button_text = 2130969275;
        public static final int form_next_button_text_color = 2130969276;
        public static final int form_step_number_font_family = 2130969277;
        public static final int form_step_subtitle_font_family = 2130969278;
        public static final int form_step_title_font_family = 2130969279;
        public static final int form_subtitle_text_color = 2130969280;
        public static final int form_subtitle_text_size = 2130969281;
        public static final int form_title_text_color = 2130969282;
        public static final int form_title_text_size = 2130969283;
        public static final int form_vertical_line_width = 2130969284;
        public static final int icon = 2130969314;
        public static final int iconTint = 2130969320;
        public static final int initialNumber = 2130969340;
        public static final int isClickable = 2130969342;
        public static final int lineColor = 2130969473;
        public static final int lineOpacity = 2130969475;
        public static final int mcb_bg_color = 2130969580;
        public static final int mcb_btn_desc = 2130969581;
        public static final int mcb_btn_radius = 2130969582;
        public static final int mcb_btn_text = 2130969583;
        public static final int mcb_btn_text_size = 2130969584;
        public static final int mcb_desc_color = 2130969585;
        public static final int mcb_desc_text_size = 2130969586;
        public static final int mcb_icon_bg_color = 2130969587;
        public static final int mcb_icon_drawable = 2130969588;
        public static final int mcb_icon_position = 2130969589;
        public static final int mcb_icon_tint_color = 2130969590;
        public static final int mcb_show_info = 2130969591;
        public static final int mcb_text_color = 2130969592;
        public static final int messageText = 2130969597;
        public static final int messageTextAppearance = 2130969598;
        public static final int messageTextColor = 2130969599;
        public static final int minDistRequestDisallowParent = 2130969602;
        public static final int mode = 2130969614;
        public static final int on = 2130969675;
        public static final int otpViewStyle = 2130969684;
        public static final int picker_curved = 2130969711;
        public static final int picker_cyclic = 2130969712;
        public static final int picker_displayDays = 2130969713;
        public static final int picker_displayDaysOfMonth = 2130969714;
        public static final int picker_displayHours = 2130969715;
        public static final int picker_displayMinutes = 2130969716;
        public static final int picker_displayMonth = 2130969717;
        public static final int picker_displayMonthNumbers = 2130969718;
        public static final int picker_displayYears = 2130969719;
        public static final int picker_mustBeOnFuture = 2130969720;
        public static final int picker_selectedTextColor = 2130969721;
        public static final int picker_selectorColor = 2130969722;
        public static final int picker_selectorHeight = 2130969723;
        public static final int picker_textColor = 2130969724;
        public static final int picker_textSize = 2130969725;
        public static final int picker_todayText = 2130969726;
        public static final int picker_visibleItemCount = 2130969727;
        public static final int prb_clickable = 2130969747;
        public static final int prb_defaultRating = 2130969748;
        public static final int prb_symbolicTick = 2130969749;
        public static final int prb_symbolicTickNormalColor = 2130969750;
        public static final int prb_symbolicTickSelectedColor = 2130969751;
        public static final int prb_tickNormalDrawable = 2130969752;
        public static final int prb_tickSelectedDrawable = 2130969753;
        public static final int prb_tickSpacing = 2130969754;
        public static final int prb_totalTicks = 2130969755;
        public static final int slideHandleId = 2130969883;
        public static final int slidePanelId = 2130969884;
        public static final int textColor = 2130970022;
        public static final int textColorMinus = 2130970024;
        public static final int textColorOff = 2130970025;
        public static final int textColorOn = 2130970026;
        public static final int textColorPlus = 2130970027;
        public static final int textColorThumb = 2130970029;
        public static final int textOff = 2130970041;
        public static final int textOn = 2130970042;
        public static final int textSize = 2130970047;
        public static final int wheel_atmospheric = 2130970158;
        public static final int wheel_curtain = 2130970159;
        public static final int wheel_curtain_color = 2130970160;
        public static final int wheel_curved = 2130970161;
        public static final int wheel_cyclic = 2130970162;
        public static final int wheel_data = 2130970163;
        public static final int wheel_indicator = 2130970164;
        public static final int wheel_indicator_color = 2130970165;
        public static final int wheel_indicator_size = 2130970166;
        public static final int wheel_item_align = 2130970167;
        public static final int wheel_item_space = 2130970168;
        public static final int wheel_item_text_color = 2130970169;
        public static final int wheel_item_text_size = 2130970170;
        public static final int wheel_maximum_width_text = 2130970171;
        public static final int wheel_maximum_width_text_position = 2130970172;
        public static final int wheel_same_width = 2130970173;
        public static final int wheel_selected_item_position = 2130970174;
        public static final int wheel_selected_item_text_color = 2130970175;
        public static final int wheel_visible_item_count = 2130970176;

        private attr() {
        }
    }

    public static final class bool {
        public static final int mb_wide_layout = 2131034115;

        private bool() {
        }
    }

    public static final class color {
        public static final int black_partial_transparent = 2131099681;
        public static final int black_transparent_2 = 2131099682;
        public static final int blue_color_lignt = 2131099683;
        public static final int blue_dark = 2131099684;
        public static final int bt_black = 2131099695;
        public static final int button_background = 2131099696;
        public static final int button_background_opposite = 2131099697;
        public static final int button_bg_new = 2131099698;
        public static final int button_text_black = 2131099701;
        public static final int button_text_color_theme = 2131099702;
        public static final int chip_background = 2131099707;
        public static final int chip_stroke_color = 2131099708;
        public static final int colorAccent = 2131099710;
        public static final int colorPrimaryDark = 2131099712;
        public static final int color_accent = 2131099713;
        public static final int color_button_normal = 2131099714;
        public static final int color_call = 2131099715;
        public static final int color_primary = 2131099716;
        public static final int color_primary_dark = 2131099717;
        public static final int defaultBorderFlagColor = 2131099742;
        public static final int divider_light_gray_new = 2131099785;
        public static final int double_date_picker_button_text_selector = 2131099787;
        public static final int double_date_picker_button_text_selector_ios = 2131099788;
        public static final int fare_bg = 2131099791;
        public static final int green = 2131099794;
        public static final int greenLight = 2131099795;
        public static final int green_light = 2131099796;
        public static final int green_wallet = 2131099797;
        public static final int hint_color_new = 2131099800;
        public static final int ic_launcher_background = 2131099801;
        public static final int label_color_new = 2131099803;
        public static final int linkedin = 2131099805;
        public static final int minus_bg = 2131100238;
        public static final int minus_text = 2131100239;
        public static final int nearTransparent = 2131100295;
        public static final int off_white_new = 2131100299;
        public static final int orange = 2131100300;
        public static final int orange_light = 2131100301;
        public static final int partial_transparent = 2131100303;
        public static final int permanent_black = 2131100304;
        public static final int permanent_white = 2131100305;
        public static final int picker_background = 2131100306;
        public static final int picker_button_background_innactive = 2131100307;
        public static final int picker_button_background_selected = 2131100308;
        public static final int picker_default_selected_text_color = 2131100309;
        public static final int picker_default_selector_color = 2131100310;
        public static final int picker_default_text_color = 2131100311;
        public static final int pink = 2131100313;
        public static final int plus_bg = 2131100314;
        public static final int plus_text = 2131100315;
        public static final int radiobutton_color = 2131100324;
        public static final int red = 2131100339;
        public static final int redDark = 2131100340;
        public static final int red_light = 2131100341;
        public static final int red_update = 2131100342;
        public static final int special_grey = 2131100349;
        public static final int tab_text_color = 2131100425;
        public static final int text_color_black_new = 2131100426;
        public static final int text_color_normal = 2131100427;
        public static final int theme = 2131100428;
        public static final int theme10 = 2131100429;
        public static final int theme20 = 2131100430;
        public static final int theme50 = 2131100431;
        public static final int theme50Solid = 2131100432;
        public static final int til_background = 2131100433;
        public static final int til_box_stroke_color = 2131100434;
        public static final int title_color_new = 2131100435;
        public static final int transparent = 2131100438;
        public static final int vertical_stepper_form_background_color_circle = 2131100441;
        public static final int vertical_stepper_form_background_color_next_button = 2131100442;
        public static final int vertical_stepper_form_background_color_next_button_pressed = 2131100443;
        public static final int vertical_stepper_form_text_color_error_message = 2131100444;
        public static final int view_line = 2131100445;
        public static final int wallet_even = 2131100451;
        public static final int wallet_odd = 2131100458;
        public static final int white_new = 2131100462;
        public static final int white_transparent = 2131100463;
        public static final int yellow_color = 2131100464;

        private color() {
        }
    }

    public static final class dimen {
        public static final int WheelIndicatorSize = 2131165184;
        public static final int WheelItemSpace = 2131165185;
        public static final int WheelItemTextSize = 2131165186;
        public static final int WheelMargins = 2131165187;
        public static final int bottom_sheet_peek_height = 2131166032;
        public static final int bottom_sheet_peek_height_horizontal = 2131166033;
        public static final int bottom_sheet_peek_height_horizontal_1 = 2131166034;
        public static final int control_category_title_text_size = 2131166072;
        public static final int day_night_default_height = 2131166073;
        public static final int day_night_default_width = 2131166074;
        public static final int fastscroll__bubble_corner = 2131166128;
        public static final int fastscroll__bubble_size = 2131166129;
        public static final int fastscroll__handle_clickable_width = 2131166130;
        public static final int fastscroll__handle_corner = 2131166131;
        public static final int fastscroll__handle_height = 2131166132;
        public static final int fastscroll__handle_inset = 2131166133;
        public static final int fastscroll__handle_padding = 2131166134;
        public static final int fastscroll__handle_width = 2131166135;
        public static final int labeled_default_height = 2131166149;
        public static final int labeled_default_width = 2131166150;
        public static final int mb_button_margin_bottom = 2131166395;
        public static final int mb_button_margin_end = 2131166396;
        public static final int mb_container_padding_top_multiline = 2131166397;
        public static final int mb_container_padding_top_singleline = 2131166398;
        public static final int mb_icon_margin_start = 2131166399;
        public static final int mb_icon_size = 2131166400;
        public static final int mb_line_height = 2131166401;
        public static final int mb_message_margin_bottom_multiline = 2131166402;
        public static final int mb_message_margin_bottom_with_icon = 2131166403;
        public static final int mb_message_margin_end_multiline = 2131166404;
        public static final int mb_message_margin_end_singleline = 2131166405;
        public static final int mb_message_margin_start = 2131166406;
        public static final int otp_view_cursor_width = 2131166617;
        public static final int otp_view_item_line_width = 2131166618;
        public static final int otp_view_item_radius = 2131166619;
        public static final int otp_view_item_size = 2131166620;
        public static final int otp_view_item_spacing = 2131166621;
        public static final int padding_5dp = 2131166622;
        public static final int padding_8dp = 2131166623;
        public static final int padding_end = 2131166624;
        public static final int padding_start = 2131166625;
        public static final int padding_top = 2131166626;
        public static final int picker_default_divider_height = 2131166627;
        public static final int table_row_text_size = 2131166727;
        public static final int tool_bar_size = 2131166729;
        public static final int wheelSelectorHeight = 2131166738;
        public static final int wheel_spacing = 2131166739;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int abailable_button_selector = 2131230757;
        public static final int about = 2131230837;
        public static final int accept_rounded_corner = 2131230838;
        public static final int add_image = 2131230839;
        public static final int add_loc = 2131230840;
        public static final int average_rating_count = 2131230847;
        public static final int background_minus = 2131230848;
        public static final int background_plus = 2131230849;
        public static final int bg_actionsheet = 2131230850;
        public static final int bg_address_input_field = 2131230851;
        public static final int bg_draggable_white_with_border = 2131230852;
        public static final int bg_draggable_white_with_border_error = 2131230853;
        public static final int bg_dragging_white_with_border = 2131230854;
        public static final int bg_home_screen = 2131230855;
        public static final int bg_home_screen_white_bg_shape = 2131230856;
        public static final int bg_radio_inactive = 2131230857;
        public static final int bg_radio_normal = 2131230858;
        public static final int bg_radio_selected = 2131230859;
        public static final int bg_switch = 2131230860;
        public static final int bg_switch_on = 2131230861;
        public static final int bo_otp_item = 2131230865;
        public static final int bo_otp_item_stroke = 2131230866;
        public static final int book_ride = 2131230867;
        public static final int border = 2131230868;
        public static final int car_top_view = 2131230878;
        public static final int ccp_down_arrow = 2131230879;
        public static final int ccp_selectable_bg = 2131230880;
        public static final int center_marker_background = 2131230881;
        public static final int center_marker_background_theme = 2131230882;
        public static final int chat_background = 2131230883;
        public static final int check_mark = 2131230884;
        public static final int checked_circle = 2131230885;
        public static final int circle_border_shape_theme = 2131230886;
        public static final int circle_for_arrow = 2131230887;
        public static final int circle_image = 2131230888;
        public static final int circle_image_light_grey = 2131230889;
        public static final int circle_image_theme = 2131230890;
        public static final int circle_red_bg = 2131230891;
        public static final int circle_resend_d = 2131230892;
        public static final int circle_shape = 2131230893;
        public static final int circle_step_done = 2131230894;
        public static final int circle_theme = 2131230895;
        public static final int circle_white_stroke_grey = 2131230896;
        public static final int circle_white_stroke_theme = 2131230897;
        public static final int color_call = 2131230899;
        public static final int comment = 2131230919;
        public static final int counter_bg = 2131230941;
        public static final int crop_image_menu_flip = 2131230943;
        public static final int crop_image_menu_rotate_left = 2131230944;
        public static final int crop_image_menu_rotate_right = 2131230945;
        public static final int custom_track = 2131230946;
        public static final int customswitchselector = 2131230947;
        public static final int dark_appearance = 2131230948;
        public static final int delivery_background_round = 2131230949;
        public static final int destination = 2131230955;
        public static final int destination11 = 2131230956;
        public static final int dotted = 2131230957;
        public static final int dotted_black = 2131230958;
        public static final int double_date_picker_button_background_selector = 2131230959;
        public static final int double_date_picker_button_background_selector_ios = 2131230960;
        public static final int edittext_corner = 2131230961;
        public static final int email_icon_editprofile = 2131230962;
        public static final int facebook_logo = 2131230963;
        public static final int facebook_sos = 2131230964;
        public static final int fastscroll__default_bubble = 2131230965;
        public static final int fastscroll__default_handle = 2131230966;
        public static final int first_name = 2131230967;
        public static final int flag_afghanistan = 2131230968;
        public static final int flag_aland = 2131230969;
        public static final int flag_albania = 2131230970;
        public static final int flag_algeria = 2131230971;
        public static final int flag_american_samoa = 2131230972;
        public static final int flag_andorra = 2131230973;
        public static final int flag_angola = 2131230974;
        public static final int flag_anguilla = 2131230975;
        public static final int flag_antarctica = 2131230976;
        public static final int flag_antigua_and_barbuda = 2131230977;
        public static final int flag_argentina = 2131230978;
        public static final int flag_armenia = 2131230979;
        public static final int flag_aruba = 2131230980;
        public static final int flag_australia = 2131230981;
        public static final int flag_austria = 2131230982;
        public static final int flag_azerbaijan = 2131230983;
        public static final int flag_bahamas = 2131230984;
        public static final int flag_bahrain = 2131230985;
        public static final int flag_bangladesh = 2131230986;
        public static final int flag_barbados = 2131230987;
        public static final int flag_belarus = 2131230988;
        public static final int flag_belgium = 2131230989;
        public static final int flag_belize = 2131230990;
        public static final int flag_benin = 2131230991;
        public static final int flag_bermuda = 2131230992;
        public static final int flag_bhutan = 2131230993;
        public static final int flag_bolivia = 2131230994;
        public static final int flag_bosnia = 2131230995;
        public static final int flag_botswana = 2131230996;
        public static final int flag_brazil = 2131230997;
        public static final int flag_british_indian_ocean_territory = 2131230998;
        public static final int flag_british_virgin_islands = 2131230999;
        public static final int flag_brunei = 2131231000;
        public static final int flag_bulgaria = 2131231001;
        public static final int flag_burkina_faso = 2131231002;
        public static final int flag_burundi = 2131231003;
        public static final int flag_cambodia = 2131231004;
        public static final int flag_cameroon = 2131231005;
        public static final int flag_canada = 2131231006;
        public static final int flag_cape_verde = 2131231007;
        public static final int flag_cayman_islands = 2131231008;
        public static final int flag_central_african_republic = 2131231009;
        public static final int flag_chad = 2131231010;
        public static final int flag_chile = 2131231011;
        public static final int flag_china = 2131231012;
        public static final int flag_christmas_island = 2131231013;
        public static final int flag_cocos = 2131231014;
        public static final int flag_colombia = 2131231015;
        public static final int flag_comoros = 2131231016;
        public static final int flag_cook_islands = 2131231017;
        public static final int flag_costa_rica = 2131231018;
        public static final int flag_cote_divoire = 2131231019;
        public static final int flag_croatia = 2131231020;
        public static final int flag_cuba = 2131231021;
        public static final int flag_curacao = 2131231022;
        public static final int flag_cyprus = 2131231023;
        public static final int flag_czech_republic = 2131231024;
        public static final int flag_democratic_republic_of_the_congo = 2131231025;
        public static final int flag_denmark = 2131231026;
        public static final int flag_djibouti = 2131231027;
        public static final int flag_dominica = 2131231028;
        public static final int flag_dominican_republic = 2131231029;
        public static final int flag_ecuador = 2131231030;
        public static final int flag_egypt = 2131231031;
        public static final int flag_el_salvador = 2131231032;
        public static final int flag_equatorial_guinea = 2131231033;
        public static final int flag_eritrea = 2131231034;
        public static final int flag_estonia = 2131231035;
        public static final int flag_ethiopia = 2131231036;
        public static final int flag_falkland_islands = 2131231037;
        public static final int flag_faroe_islands = 2131231038;
        public static final int flag_fiji = 2131231039;
        public static final int flag_finland = 2131231040;
        public static final int flag_france = 2131231041;
        public static final int flag_french_polynesia = 2131231042;
        public static final int flag_gabon = 2131231043;
        public static final int flag_gambia = 2131231044;
        public static final int flag_georgia = 2131231045;
        public static final int flag_germany = 2131231046;
        public static final int flag_ghana = 2131231047;
        public static final int flag_gibraltar = 2131231048;
        public static final int flag_greece = 2131231049;
        public static final int flag_greenland = 2131231050;
        public static final int flag_grenada = 2131231051;
        public static final int flag_guadeloupe = 2131231052;
        public static final int flag_guam = 2131231053;
        public static final int flag_guatemala = 2131231054;
        public static final int flag_guernsey = 2131231055;
        public static final int flag_guinea = 2131231056;
        public static final int flag_guinea_bissau = 2131231057;
        public static final int flag_guyana = 2131231058;
        public static final int flag_guyane = 2131231059;
        public static final int flag_haiti = 2131231060;
        public static final int flag_honduras = 2131231061;
        public static final int flag_hong_kong = 2131231062;
        public static final int flag_hungary = 2131231063;
        public static final int flag_iceland = 2131231064;
        public static final int flag_india = 2131231065;
        public static final int flag_indonesia = 2131231066;
        public static final int flag_iran = 2131231067;
        public static final int flag_iraq_new = 2131231068;
        public static final int flag_ireland = 2131231069;
        public static final int flag_isleof_man = 2131231070;
        public static final int flag_israel = 2131231071;
        public static final int flag_italy = 2131231072;
        public static final int flag_jamaica = 2131231073;
        public static final int flag_japan = 2131231074;
        public static final int flag_jersey = 2131231075;
        public static final int flag_jordan = 2131231076;
        public static final int flag_kazakhstan = 2131231077;
        public static final int flag_kenya = 2131231078;
        public static final int flag_kiribati = 2131231079;
        public static final int flag_kosovo = 2131231080;
        public static final int flag_kuwait = 2131231081;
        public static final int flag_kyrgyzstan = 2131231082;
        public static final int flag_laos = 2131231083;
        public static final int flag_latvia = 2131231084;
        public static final int flag_lebanon = 2131231085;
        public static final int flag_lesotho = 2131231086;
        public static final int flag_liberia = 2131231087;
        public static final int flag_libya = 2131231088;
        public static final int flag_liechtenstein = 2131231089;
        public static final int flag_lithuania = 2131231090;
        public static final int flag_luxembourg = 2131231091;
        public static final int flag_macao = 2131231092;
        public static final int flag_macedonia = 2131231093;
        public static final int flag_madagascar = 2131231094;
        public static final int flag_malawi = 2131231095;
        public static final int flag_malaysia = 2131231096;
        public static final int flag_maldives = 2131231097;
        public static final int flag_mali = 2131231098;
        public static final int flag_malta = 2131231099;
        public static final int flag_marshall_islands = 2131231100;
        public static final int flag_martinique = 2131231101;
        public static final int flag_mauritania = 2131231102;
        public static final int flag_mauritius = 2131231103;
        public static final int flag_mexico = 2131231104;
        public static final int flag_micronesia = 2131231105;
        public static final int flag_moldova = 2131231106;
        public static final int flag_monaco = 2131231107;
        public static final int flag_mongolia = 2131231108;
        public static final int flag_montserrat = 2131231109;
        public static final int flag_morocco = 2131231110;
        public static final int flag_mozambique = 2131231111;
        public static final int flag_myanmar = 2131231112;
        public static final int flag_namibia = 2131231113;
        public static final int flag_nauru = 2131231114;
        public static final int flag_nepal = 2131231115;
        public static final int flag_netherlands = 2131231116;
        public static final int flag_new_caledonia = 2131231117;
        public static final int flag_new_zealand = 2131231118;
        public static final int flag_nicaragua = 2131231119;
        public static final int flag_niger = 2131231120;
        public static final int flag_nigeria = 2131231121;
        public static final int flag_niue = 2131231122;
        public static final int flag_norfolk_island = 2131231123;
        public static final int flag_north_korea = 2131231124;
        public static final int flag_northern_mariana_islands = 2131231125;
        public static final int flag_norway = 2131231126;
        public static final int flag_of_montenegro = 2131231127;
        public static final int flag_oman = 2131231128;
        public static final int flag_pakistan = 2131231129;
        public static final int flag_palau = 2131231130;
        public static final int flag_palestine = 2131231131;
        public static final int flag_panama = 2131231132;
        public static final int flag_papua_new_guinea = 2131231133;
        public static final int flag_paraguay = 2131231134;
        public static final int flag_peru = 2131231135;
        public static final int flag_philippines = 2131231136;
        public static final int flag_pitcairn_islands = 2131231137;
        public static final int flag_poland = 2131231138;
        public static final int flag_portugal = 2131231139;
        public static final int flag_puerto_rico = 2131231140;
        public static final int flag_qatar = 2131231141;
        public static final int flag_republic_of_the_congo = 2131231142;
        public static final int flag_romania = 2131231143;
        public static final int flag_russian_federation = 2131231144;
        public static final int flag_rwanda = 2131231145;
        public static final int flag_saint_barthelemy = 2131231146;
        public static final int flag_saint_helena = 2131231147;
        public static final int flag_saint_kitts_and_nevis = 2131231148;
        public static final int flag_saint_lucia = 2131231149;
        public static final int flag_saint_martin = 2131231150;
        public static final int flag_saint_pierre = 2131231151;
        public static final int flag_saint_vicent_and_the_grenadines = 2131231152;
        public static final int flag_samoa = 2131231153;
        public static final int flag_san_marino = 2131231154;
        public static final int flag_sao_tome_and_principe = 2131231155;
        public static final int flag_saudi_arabia = 2131231156;
        public static final int flag_senegal = 2131231157;
        public static final int flag_serbia = 2131231158;
        public static final int flag_seychelles = 2131231159;
        public static final int flag_sierra_leone = 2131231160;
        public static final int flag_singapore = 2131231161;
        public static final int flag_sint_maarten = 2131231162;
        public static final int flag_slovakia = 2131231163;
        public static final int flag_slovenia = 2131231164;
        public static final int flag_soloman_islands = 2131231165;
        public static final int flag_somalia = 2131231166;
        public static final int flag_south_africa = 2131231167;
        public static final int flag_south_korea = 2131231168;
        public static final int flag_south_sudan = 2131231169;
        public static final int flag_spain = 2131231170;
        public static final int flag_sri_lanka = 2131231171;
        public static final int flag_sudan = 2131231172;
        public static final int flag_suriname = 2131231173;
        public static final int flag_swaziland = 2131231174;
        public static final int flag_sweden = 2131231175;
        public static final int flag_switzerland = 2131231176;
        public static final int flag_syria = 2131231177;
        public static final int flag_taiwan = 2131231178;
        public static final int flag_tajikistan = 2131231179;
        public static final int flag_tanzania = 2131231180;
        public static final int flag_thailand = 2131231181;
        public static final int flag_timor_leste = 2131231182;
        public static final int flag_togo = 2131231183;
        public static final int flag_tokelau = 2131231184;
        public static final int flag_tonga = 2131231185;
        public static final int flag_transparent = 2131231186;
        public static final int flag_trinidad_and_tobago = 2131231187;
        public static final int flag_tunisia = 2131231188;
        public static final int flag_turkey = 2131231189;
        public static final int flag_turkmenistan = 2131231190;
        public static final int flag_turks_and_caicos_islands = 2131231191;
        public static final int flag_tuvalu = 2131231192;
        public static final int flag_uae = 2131231193;
        public static final int flag_uganda = 2131231194;
        public static final int flag_ukraine = 2131231195;
        public static final int flag_united_kingdom = 2131231196;
        public static final int flag_united_states_of_america = 2131231197;
        public static final int flag_uruguay = 2131231198;
        public static final int flag_us_virgin_islands = 2131231199;
        public static final int flag_uzbekistan = 2131231200;
        public static final int flag_vanuatu = 2131231201;
        public static final int flag_vatican_city = 2131231202;
        public static final int flag_venezuela = 2131231203;
        public static final int flag_vietnam = 2131231204;
        public static final int flag_wallis_and_futuna = 2131231205;
        public static final int flag_yemen = 2131231206;
        public static final int flag_zambia = 2131231207;
        public static final int flag_zimbabwe = 2131231208;
        public static final int full_rounded_corner_white_stroke_grey = 2131231210;
        public static final int googleg_disabled_color_18 = 2131231211;
        public static final int googleg_standard_color_18 = 2131231212;
        public static final int green_dot = 2131231217;
        public static final int group_d = 2131231218;
        public static final int home_screen_horizontal = 2131231219;
        public static final int home_screen_vertical = 2131231220;
        public static final int ic_account_balance_wallet_black_24dp = 2131231221;
        public static final int ic_back = 2131231224;
        public static final int ic_backspace = 2131231225;
        public static final int ic_backspace_black_24dp = 2131231226;
        public static final int ic_baseline_bookmark_24 = 2131231227;
        public static final int ic_baseline_chat_32 = 2131231228;
        public static final int ic_baseline_check_24 = 2131231229;
        public static final int ic_baseline_close_24 = 2131231230;
        public static final int ic_baseline_favorite_24 = 2131231231;
        public static final int ic_baseline_favorite_24_black = 2131231232;
        public static final int ic_baseline_phone_24 = 2131231233;
        public static final int ic_bluetooth_white_24dp = 2131231234;
        public static final int ic_call = 2131231235;
        public static final int ic_call_20 = 2131231236;
        public static final int ic_call_black_24dp = 2131231237;
        public static final int ic_call_end_white_24dp = 2131231238;
        public static final int ic_call_white_24dp = 2131231239;
        public static final int ic_camera_add = 2131231240;
        public static final int ic_card_mode_256 = 2131231241;
        public static final int ic_card_p = 2131231242;
        public static final int ic_cash_mode_256 = 2131231243;
        public static final int ic_cash_theme = 2131231244;
        public static final int ic_check_with_bg = 2131231246;
        public static final int ic_check_with_bg_1 = 2131231247;
        public static final int ic_checkbox_icon = 2131231248;
        public static final int ic_checked = 2131231249;
        public static final int ic_checked_test = 2131231250;
        public static final int ic_chevron_left = 2131231252;
        public static final int ic_chevron_right = 2131231253;
        public static final int ic_city = 2131231254;
        public static final int ic_clear_black_24dp = 2131231255;
        public static final int ic_close = 2131231257;
        public static final int ic_cross = 2131231259;
        public static final int ic_customer_service = 2131231260;
        public static final int ic_daily = 2131231261;
        public static final int ic_date = 2131231262;
        public static final int ic_delivery = 2131231265;
        public static final int ic_done = 2131231266;
        public static final int ic_drag = 2131231267;
        public static final int ic_drag_dot = 2131231268;
        public static final int ic_draggable = 2131231269;
        public static final int ic_drop_location = 2131231270;
        public static final int ic_edit_location = 2131231271;
        public static final int ic_email = 2131231272;
        public static final int ic_empty = 2131231273;
        public static final int ic_fare_details = 2131231275;
        public static final int ic_forward = 2131231276;
        public static final int ic_fullscreen = 2131231277;
        public static final int ic_grid = 2131231278;
        public static final int ic_headset_mic_white_24dp = 2131231279;
        public static final int ic_history_icon = 2131231280;
        public static final int ic_horizontal = 2131231281;
        public static final int ic_hubtel = 2131231282;
        public static final int ic_human = 2131231283;
        public static final int ic_info_outline_black_24dp = 2131231284;
        public static final int ic_info_tip = 2131231285;
        public static final int ic_language = 2131231287;
        public static final int ic_layout = 2131231288;
        public static final int ic_left_arrow_grad = 2131231289;
        public static final int ic_list = 2131231300;
        public static final int ic_magnifier_2 = 2131231305;
        public static final int ic_magnifying = 2131231306;
        public static final int ic_mic_white_24dp = 2131231307;
        public static final int ic_mm_airtel = 2131231308;
        public static final int ic_mm_cash = 2131231309;
        public static final int ic_mm_flexpay = 2131231310;
        public static final int ic_mm_mtn = 2131231311;
        public static final int ic_more = 2131231312;
        public static final int ic_my_location = 2131231317;
        public static final int ic_notifications = 2131231318;
        public static final int ic_pan_tool_black_24dp = 2131231319;
        public static final int ic_password = 2131231320;
        public static final int ic_path_1 = 2131231321;
        public static final int ic_pause_white_24dp = 2131231322;
        public static final int ic_payment_method = 2131231323;
        public static final int ic_payment_methods = 2131231324;
        public static final int ic_phone = 2131231325;
        public static final int ic_phonelink_ring_white_24dp = 2131231326;
        public static final int ic_pick_location = 2131231328;
        public static final int ic_play = 2131231329;
        public static final int ic_plus = 2131231330;
        public static final int ic_plus_new = 2131231331;
        public static final int ic_recurring = 2131231333;
        public static final int ic_referral = 2131231334;
        public static final int ic_refund = 2131231335;
        public static final int ic_right = 2131231336;
        public static final int ic_right_arrow_grad = 2131231337;
        public static final int ic_settings = 2131231338;
        public static final int ic_sms_chat = 2131231339;
        public static final int ic_sms_chat_20 = 2131231340;
        public static final int ic_stat_name = 2131231341;
        public static final int ic_unchecked = 2131231344;
        public static final int ic_unchecked_test = 2131231345;
        public static final int ic_vertical = 2131231346;
        public static final int ic_volume_up_white_24dp = 2131231347;
        public static final int ic_wallet_mode_256 = 2131231348;
        public static final int ic_wallet_theme = 2131231349;
        public static final int icon_marker = 2131231351;
        public static final int icon_marker_15 = 2131231352;
        public static final int icon_members = 2131231353;
        public static final int icon_trip_share = 2131231354;
        public static final int input = 2131231355;
        public static final int layout = 2131231356;
        public static final int left_circle = 2131231357;
        public static final int left_icon = 2131231358;
        public static final int light_appearance = 2131231359;
        public static final int line = 2131231360;
        public static final int line_drawable = 2131231361;
        public static final int line_drawable1 = 2131231362;
        public static final int line_drawable3 = 2131231363;
        public static final int line_drawable4 = 2131231364;
        public static final int linkedin = 2131231365;
        public static final int logo = 2131231367;
        public static final int logo_white = 2131231368;
        public static final int logo_with_bg = 2131231369;
        public static final int manmap_black = 2131231378;
        public static final int marker_25 = 2131231379;
        public static final int menu = 2131231393;
        public static final int menu1 = 2131231394;
        public static final int mobile_icon = 2131231395;
        public static final int msg_sos = 2131231396;
        public static final int nav_language = 2131231435;
        public static final int navigation_top_icon = 2131231437;
        public static final int no_inter_net_found = 2131231438;
        public static final int passcodebottomline = 2131231457;
        public static final int phone_chat = 2131231459;
        public static final int phone_tel = 2131231460;
        public static final int picker_default_divider = 2131231461;
        public static final int picker_divider = 2131231462;
        public static final int places_ic_search = 2131231463;
        public static final int plus = 2131231464;
        public static final int progress_background = 2131231465;
        public static final int rectangle_background = 2131231466;
        public static final int remove_loc = 2131231467;
        public static final int rides = 2131231468;
        public static final int rounded_corner = 2131231469;
        public static final int rounded_corner_1 = 2131231470;
        public static final int rounded_corner_2 = 2131231471;
        public static final int rounded_corner_accent = 2131231472;
        public static final int rounded_corner_black = 2131231473;
        public static final int rounded_corner_black_5dp = 2131231474;
        public static final int rounded_corner_completed = 2131231475;
        public static final int rounded_corner_facebook = 2131231476;
        public static final int rounded_corner_fav = 2131231477;
        public static final int rounded_corner_grey = 2131231478;
        public static final int rounded_corner_grey_1 = 2131231479;
        public static final int rounded_corner_joined = 2131231480;
        public static final int rounded_corner_offwhite = 2131231481;
        public static final int rounded_corner_offwhite_stroke_grey = 2131231482;
        public static final int rounded_corner_stroke_grey_only = 2131231483;
        public static final int rounded_corner_theme10_stroke_theme = 2131231484;
        public static final int rounded_corner_white = 2131231485;
        public static final int rounded_corner_white_stroke_grey = 2131231486;
        public static final int rounded_corner_white_stroke_light_grey = 2131231487;
        public static final int rounded_corner_white_stroke_theme = 2131231488;
        public static final int rounded_dialog = 2131231489;
        public static final int rounded_dialog_title = 2131231490;
        public static final int rounded_not_selected = 2131231491;
        public static final int rounded_selected = 2131231492;
        public static final int rounded_selected_category = 2131231493;
        public static final int rounded_selected_category_black_border = 2131231494;
        public static final int rounded_unselected_category = 2131231495;
        public static final int rounded_with_border_only = 2131231496;
        public static final int route = 2131231497;
        public static final int search_background = 2131231507;
        public static final int search_location_icon = 2131231508;
        public static final int seat_capcity_icon = 2131231509;
        public static final int send = 2131231510;
        public static final int setting = 2131231511;
        public static final int setting_icon = 2131231512;
        public static final int shape_bottom_stroke_only = 2131231513;
        public static final int share_navigation = 2131231514;
        public static final int sms_sos = 2131231515;
        public static final int solid_theme_color_background = 2131231516;
        public static final int source = 2131231517;
        public static final int spinner_bg = 2131231518;
        public static final int splash_icon = 2131231519;
        public static final int support = 2131231660;
        public static final int t_star_sl = 2131231661;
        public static final int t_star_usl = 2131231662;
        public static final int tab_color = 2131231663;
        public static final int theme = 2131231665;
        public static final int traffic_high = 2131231669;
        public static final int traffic_moderate = 2131231670;
        public static final int traffic_normal = 2131231671;
        public static final int trangle = 2131231672;
        public static final int trangle_theme = 2131231673;
        public static final int transparent15x15 = 2131231674;
        public static final int update_contact_navigation = 2131231675;
        public static final int update_password_icon = 2131231676;
        public static final int update_profile_edit = 2131231677;
        public static final int user = 2131231678;
        public static final int user_location = 2131231679;
        public static final int wait_layput_bg = 2131231684;
        public static final int wallet_navigation = 2131231685;
        public static final int wallets_ic = 2131231686;
        public static final int white_rounded = 2131231687;
        public static final int xlistview_arrow = 2131231688;
        public static final int xlistview_up_arrow = 2131231689;

        private drawable() {
        }
    }

    public static final class font {

        public static final int karla_bold = 2131296256;
        public static final int karla_bold_italic = 2131296257;
        public static final int karla_regular = 2131296258;
        public static final int sf_ui_display_bold = 2131296259;
        public static final int sf_ui_display_regular = 2131296260;

        private font() {
        }

    }

    public static final class id {

        public static final int AFRIKAANS = 2131361792;

        public static final int ARABIC = 2131361794;

        public static final int BENGALI = 2131361795;

        public static final int CENTER = 2131361798;

        public static final int CHINESE_SIMPLIFIED = 2131361799;

        public static final int CHINESE_TRADITIONAL = 2131361800;

        public static final int CREATEANACCOUNT = 2131361801;

        public static final int CZECH = 2131361803;

        /**
         * Crop view id
         */
        public static final int CropOverlayView = 2131361804;

        public static final int CropProgressBar = 2131361805;

        public static final int DANISH = 2131361806;

        public static final int DUTCH = 2131361807;

        public static final int ENGLISH = 2131361808;

        public static final int FARSI = 2131361809;

        public static final int FIXED_LINE = 2131361810;

        public static final int FIXED_LINE_OR_MOBILE = 2131361811;

        public static final int FRENCH = 2131361812;

        public static final int GERMAN = 2131361814;

        public static final int GREEK = 2131361815;

        public static final int GUJARATI = 2131361816;

        public static final int HEBREW = 2131361817;

        public static final int HINDI = 2131361818;

        public static final int INDONESIA = 2131361819;

        public static final int ITALIAN = 2131361820;

        public static final int ImageView_image = 2131361821;

        public static final int JAPANESE = 2131361822;

        public static final int KOREAN = 2131361823;

        public static final int LEFT = 2131361824;

        public static final int LOCALE_NETWORK = 2131361825;

        public static final int LOCALE_NETWORK_SIM = 2131361826;

        public static final int LOCALE_ONLY = 2131361827;

        public static final int LOCALE_SIM = 2131361828;

        public static final int LOCALE_SIM_NETWORK = 2131361829;

        public static final int MOBILE = 2131361831;

        public static final int NETWORK_LOCALE = 2131361832;

        public static final int NETWORK_LOCALE_SIM = 2131361833;

        public static final int NETWORK_ONLY = 2131361834;

        public static final int NETWORK_SIM = 2131361835;

        public static final int NETWORK_SIM_LOCALE = 2131361836;

        public static final int PAGER = 2131361839;

        public static final int PERSONAL_NUMBER = 2131361840;

        public static final int POLISH = 2131361841;

        public static final int PORTUGUESE = 2131361842;

        public static final int PREMIUM_RATE = 2131361843;

        public static final int PUNJABI = 2131361844;

        public static final int RIGHT = 2131361845;

        public static final int RUSSIAN = 2131361846;

        public static final int SHARED_COST = 2131361847;

        public static final int SIGN_IN = 2131361852;

        public static final int SIM_LOCALE = 2131361853;

        public static final int SIM_LOCALE_NETWORK = 2131361854;

        public static final int SIM_NETWORK = 2131361855;

        public static final int SIM_NETWORK_LOCALE = 2131361856;

        public static final int SIM_ONLY = 2131361857;

        public static final int SLOVAK = 2131361858;

        public static final int SPANISH = 2131361859;

        public static final int SWEDISH = 2131361860;

        public static final int SplashScreenFragment = 2131361862;

        public static final int TOLL_FREE = 2131361863;

        public static final int TURKISH = 2131361866;

        public static final int UAN = 2131361867;

        public static final int UKRAINIAN = 2131361868;

        public static final int UNKNOWN = 2131361869;

        public static final int UZBEK = 2131361870;

        public static final int VIETNAMESE = 2131361871;

        public static final int VOICEMAIL = 2131361872;

        public static final int VOIP = 2131361873;

        public static final int action_SplashScreenFragment_to_completeProfileFragment = 2131361916;

        public static final int action_call = 2131361924;

        public static final int action_cancel = 2131361925;

        public static final int action_card = 2131361926;

        public static final int action_cash = 2131361927;

        public static final int action_chat = 2131361928;

        public static final int action_completeProfileFragment_to_mainAuthFragment = 2131361930;

        public static final int action_email = 2131361934;

        public static final int action_forgotPasswordFragment_to_mainAuthFragment = 2131361935;

        public static final int action_forgotPasswordFragment_to_otpFragment = 2131361936;

        public static final int action_loginFragment_to_completeProfileFragment = 2131361938;

        public static final int action_loginFragment_to_completeProfileFragmentOTPDisabled = 2131361939;

        public static final int action_loginFragment_to_forgotPasswordFragment = 2131361940;

        public static final int action_loginFragment_to_loginStep2Fragment = 2131361941;

        public static final int action_loginFragment_to_otpFragment = 2131361942;

        public static final int action_loginStep2Fragment_to_completeProfileFragment = 2131361943;

        public static final int action_loginStep2Fragment_to_forgotPasswordFragment = 2131361944;

        public static final int action_loginStep2Fragment_to_otpFragment = 2131361945;

        public static final int action_mainAuthFragment_to_completeProfileFragment = 2131361946;

        public static final int action_mainAuthFragment_to_loginFragment = 2131361947;

        public static final int action_main_view = 2131361948;

        public static final int action_otpFragment_to_completeProfileFragment = 2131361954;

        public static final int action_otpFragment_to_resetPasswordFragment = 2131361955;

        public static final int action_paypal = 2131361956;

        public static final int action_sheet_title = 2131361959;

        public static final int action_splashScreenFragment_to_mainAuthFragment = 2131361960;

        public static final int action_wallet = 2131361962;

        public static final int addMember = 2131361966;

        public static final int addMembers = 2131361967;

        public static final int add_btn = 2131361968;

        public static final int add_money = 2131361969;

        public static final int add_more_Delivery = 2131361970;

        public static final int add_to_favorite = 2131361972;

        public static final int add_to_favorite_msg = 2131361973;

        public static final int add_txn_id = 2131361974;

        public static final int added_tip_text = 2131361975;

        public static final int address_details = 2131361982;

        public static final int address_layout_map = 2131361983;

        public static final int alreadyPaid = 2131361992;

        /**
         * Used for AM/PM sequence
         */
        public static final int amPmPicker = 2131361994;

        public static final int amount = 2131361995;

        public static final int amount2 = 2131361996;

        public static final int amt = 2131361998;

        public static final int applyCoupon = 2131362011;

        public static final int back = 2131362021;

        public static final int back_fare = 2131362022;

        public static final int back_layout = 2131362023;

        public static final int back_press = 2131362024;

        public static final int belowDetails = 2131362032;

        public static final int bottomLayout = 2131362041;

        public static final int bottom_navigation = 2131362042;

        public static final int bottom_sheet_background = 2131362044;

        public static final int btnAdd = 2131362061;

        public static final int btnAddRemoveTip = 2131362062;

        public static final int btnAddTip = 2131362063;

        public static final int btnCall = 2131362064;

        public static final int btnCancel = 2131362065;

        public static final int btnCancelTouchCash = 2131362066;

        public static final int btnChat = 2131362067;

        public static final int btnCompletePayment = 2131362068;

        public static final int btnConfirm = 2131362069;

        public static final int btnContinue = 2131362070;

        public static final int btnContinue1 = 2131362071;

        public static final int btnContinueWithEmail = 2131362072;

        public static final int btnContinueWithOtp = 2131362073;

        public static final int btnContinueWithPassword = 2131362074;

        public static final int btnContinueWithPhone = 2131362075;

        public static final int btnCopyCode = 2131362076;

        public static final int btnDeleteAccount = 2131362077;

        public static final int btnFbLogin = 2131362078;

        public static final int btnFbLogin1 = 2131362079;

        public static final int btnGoogleLogin = 2131362080;

        public static final int btnLinkedInLogin = 2131362081;

        public static final int btnLogout = 2131362082;

        public static final int btnPay = 2131362083;

        public static final int btnRefund = 2131362084;

        public static final int btnRemove = 2131362085;

        public static final int btnRideSharingSeats = 2131362086;

        public static final int btnRideSharingSeats1 = 2131362087;

        public static final int btnSave = 2131362088;

        public static final int btnSendToAllDrivers = 2131362089;

        public static final int btnShare = 2131362090;

        public static final int btnUpdate = 2131362091;

        public static final int btnVerifyOtp = 2131362092;

        public static final int btnViewDetails = 2131362093;

        public static final int btvContact = 2131362094;

        public static final int btvNavigation = 2131362095;

        public static final int buttonOk = 2131362097;

        public static final int buttonTab0 = 2131362099;

        public static final int buttonTab1 = 2131362100;

        public static final int callMe = 2131362111;

        public static final int call_action_fab = 2131362113;

        public static final int call_icon = 2131362114;

        public static final int cancel = 2131362115;

        public static final int cancel_trip = 2131362119;

        public static final int cancel_trip_button = 2131362120;

        public static final int car_dest = 2131362121;

        public static final int car_icon = 2131362122;

        public static final int car_line = 2131362123;

        public static final int car_name = 2131362124;

        public static final int car_route = 2131362125;

        public static final int cardExpDate = 2131362126;

        public static final int cardInputWidget = 2131362127;

        public static final int cardLastDigits = 2131362128;

        public static final int cardType = 2131362129;

        public static final int cardView = 2131362131;

        public static final int cardViewContainer = 2131362132;

        public static final int card_amount = 2131362133;

        public static final int categoryDetails = 2131362143;

        public static final int cbReceiver = 2131362144;

        public static final int cbSelectPsngr = 2131362145;

        public static final int cbSender = 2131362146;

        public static final int cbShareRide = 2131362147;

        public static final int cbTermsConditions = 2131362148;

        public static final int cbUseWallet = 2131362149;

        public static final int ccp = 2131362150;

        public static final int ccpMobile1 = 2131362151;

        public static final int ccpMobile2 = 2131362152;

        public static final int ccpMobile3 = 2131362153;

        public static final int center = 2131362154;

        /**
         * crop image scale type
         */
        public static final int centerCrop = 2131362155;

        public static final int centerInside = 2131362156;

        public static final int cgFeedbackOptions = 2131362159;

        public static final int chat_icon = 2131362163;

        public static final int chipItem = 2131362168;

        public static final int chronometer = 2131362171;

        public static final int circle2 = 2131362172;

        public static final int civCarImage = 2131362178;

        public static final int clickableContainer = 2131362181;

        public static final int close = 2131362185;

        public static final int close_button = 2131362186;

        public static final int comment = 2131362199;

        public static final int completeProfileFragment = 2131362200;

        public static final int confirm_delivery = 2131362204;

        public static final int contact = 2131362210;

        public static final int container = 2131362211;

        public static final int content = 2131362212;

        public static final int coordinator_layout = 2131362218;

        public static final int cost_Details = 2131362222;

        public static final int cost_label = 2131362223;

        public static final int cost_value = 2131362224;

        public static final int cost_view = 2131362225;

        public static final int counter = 2131362226;

        public static final int countryCodeHolder = 2131362228;

        public static final int createdTime = 2131362233;

        /**
         * Crop view id
         */
        public static final int cropImageView = 2131362234;

        /**
         * Crop image menu id
         */
        public static final int crop_image_menu_crop = 2131362235;

        public static final int crop_image_menu_flip = 2131362236;

        public static final int crop_image_menu_flip_horizontally = 2131362237;

        public static final int crop_image_menu_flip_vertically = 2131362238;

        public static final int crop_image_menu_rotate_left = 2131362239;

        public static final int crop_image_menu_rotate_right = 2131362240;

        public static final int currentCity = 2131362241;

        public static final int cvDriverDetail = 2131362246;

        public static final int date = 2131362260;

        public static final int daysOfMonthPicker = 2131362262;

        /**
         * Days selector picker date list items
         */
        public static final int daysPicker = 2131362263;

        public static final int deleteDelevery = 2131362269;

        public static final int delete_profile_confirm_include_id = 2131362270;

        public static final int delete_profile_wop_confirm_include_id = 2131362271;

        public static final int deliveryImageView = 2131362272;

        public static final int deliveryLayout = 2131362273;

        public static final int deliveryList = 2131362274;

        public static final int deliveryNow = 2131362275;

        public static final int deliveryStatus = 2131362276;

        public static final int delivery_common = 2131362277;

        public static final int desc = 2131362280;

        public static final int description = 2131362281;

        public static final int description2 = 2131362282;

        public static final int description3 = 2131362283;

        public static final int description_Delicvcery = 2131362284;

        public static final int design_view = 2131362290;

        public static final int dest_loc = 2131362291;

        public static final int destinationLat = 2131362292;

        public static final int destinationLong = 2131362293;

        public static final int destination_layout = 2131362294;

        public static final int detaildate = 2131362295;

        public static final int detaildrop = 2131362296;

        public static final int detaildrop1 = 2131362297;

        public static final int detailpickup = 2131362298;

        public static final int detailpickup1 = 2131362299;

        public static final int detailsLayout = 2131362301;

        public static final int dialogButtonOK = 2131362302;

        public static final int dis = 2131362307;

        public static final int disLine = 2131362308;

        public static final int distance = 2131362315;

        public static final int distanceView = 2131362316;

        public static final int distance_label = 2131362317;

        public static final int divider = 2131362318;

        public static final int done1 = 2131362323;

        public static final int down_next = 2131362325;

        public static final int down_previous = 2131362326;

        public static final int drawerItemLayout = 2131362335;

        public static final int drawer_layout = 2131362336;

        public static final int drawicon = 2131362337;

        public static final int driver_average_rating = 2131362338;

        public static final int driver_layout = 2131362339;

        public static final int driver_name_delivery = 2131362340;

        public static final int driver_profile = 2131362341;

        public static final int driver_profile_layout = 2131362342;

        public static final int driverid = 2131362343;

        public static final int driveridtext = 2131362344;

        public static final int drop_LocationTag = 2131362345;

        public static final int drop_location = 2131362346;

        public static final int drop_location_line = 2131362347;

        public static final int droplay = 2131362349;

        public static final int dtSelector = 2131362350;

        public static final int duration = 2131362351;

        public static final int durationView = 2131362352;

        public static final int editText_search = 2131362358;

        public static final int edit_bt_save = 2131362359;

        public static final int edit_change_password_layout = 2131362360;

        public static final int edit_email = 2131362361;

        public static final int edit_last_name = 2131362362;

        public static final int edit_switch = 2131362364;

        public static final int email = 2131362366;

        public static final int enbSeats = 2131362370;

        public static final int end = 2131362371;

        public static final int endGap = 2131362372;

        public static final int enterCode = 2131362377;

        public static final int enter_sms_message = 2131362378;

        public static final int error_content_button_container = 2131362379;

        public static final int error_no_gps = 2131362380;

        public static final int error_no_internet = 2131362381;

        public static final int est_fare = 2131362383;

        public static final int est_fare_per_km = 2131362384;

        public static final int est_fare_per_min = 2131362385;

        public static final int est_fare_share = 2131362386;

        public static final int etAddDetails = 2131362387;

        public static final int etDescription = 2131362388;

        public static final int etDestination = 2131362389;

        public static final int etDetails = 2131362390;

        public static final int etDropAddress = 2131362391;

        public static final int etFirstName = 2131362392;

        public static final int etInput = 2131362393;

        public static final int etLastName = 2131362394;

        public static final int etMobile = 2131362395;

        public static final int etMobile1 = 2131362396;

        public static final int etMobile2 = 2131362397;

        public static final int etMobile3 = 2131362398;

        public static final int etName = 2131362399;

        public static final int etName1 = 2131362400;

        public static final int etName2 = 2131362401;

        public static final int etName3 = 2131362402;

        public static final int etPickupAddress = 2131362403;

        public static final int etSearchAddress = 2131362404;

        public static final int etSpecialRequirement = 2131362405;

        public static final int etTipAmount = 2131362406;

        public static final int etTripDate = 2131362407;

        public static final int etTripEndDate = 2131362408;

        public static final int etTripTime = 2131362409;

        public static final int fName = 2131362430;

        public static final int facebookbn = 2131362431;

        public static final int facebookbns = 2131362432;

        public static final int fareLayout = 2131362434;

        public static final int fare_apply_promo = 2131362435;

        public static final int fare_et_promocode = 2131362436;

        public static final int fare_go_fare_review = 2131362437;

        public static final int fare_go_home = 2131362438;

        public static final int fare_promo_layout = 2131362439;

        public static final int fare_promocode = 2131362440;

        public static final int fare_rating_done = 2131362441;

        public static final int fare_rating_popup = 2131362442;

        public static final int fare_rating_skip = 2131362443;

        public static final int fare_rating_view = 2131362444;

        public static final int fare_rating_view1 = 2131362445;

        public static final int fare_ratingbar = 2131362446;

        public static final int fare_submit_button = 2131362447;

        public static final int fare_view = 2131362448;

        public static final int fare_view_promo = 2131362449;

        public static final int fastscroll = 2131362450;

        public static final int feedbackRating = 2131362451;

        public static final int finish = 2131362456;

        public static final int first_layout = 2131362457;

        public static final int fitCenter = 2131362459;

        public static final int fmImageView = 2131362467;

        public static final int forgotPasswordFragment = 2131362471;

        public static final int forgotpsw = 2131362472;

        public static final int frameLayout = 2131362477;

        public static final int frameRating = 2131362478;

        public static final int front_layout = 2131362480;

        public static final int fullExpandedLayout = 2131362482;

        public static final int googleplus = 2131362500;

        public static final int group_d = 2131362504;

        public static final int guideline = 2131362508;

        public static final int guideline10 = 2131362509;

        public static final int guideline2 = 2131362510;

        public static final int guideline4 = 2131362511;

        public static final int guideline5 = 2131362512;

        public static final int guideline7 = 2131362513;

        public static final int guideline8 = 2131362514;

        public static final int guideline9 = 2131362515;

        public static final int guidelineActionBar = 2131362516;

        public static final int hangup_action_fab = 2131362517;

        public static final int headerLine = 2131362520;

        public static final int header_layout = 2131362521;

        public static final int header_view = 2131362523;

        public static final int heading = 2131362524;

        public static final int hold_action_fab = 2131362527;

        public static final int hoursPicker = 2131362535;

        public static final int icon = 2131362537;

        public static final int id_details = 2131362540;

        public static final int imageView = 2131362546;

        public static final int imageView2 = 2131362548;

        public static final int imageView3 = 2131362549;

        public static final int imageView_arrow = 2131362550;

        public static final int image_flag = 2131362551;

        public static final int img1 = 2131362552;

        public static final int imgContact1 = 2131362553;

        public static final int imgContact2 = 2131362554;

        public static final int imgContact3 = 2131362555;

        public static final int imgCurrentLocation = 2131362556;

        public static final int imgMyLocation = 2131362557;

        public static final int img_clear_query = 2131362558;

        public static final int img_dismiss = 2131362559;

        public static final int img_main = 2131362560;

        public static final int included = 2131362562;

        public static final int infoImg = 2131362565;

        public static final int ivAirtel = 2131362575;

        public static final int ivAirtelBg = 2131362576;

        public static final int ivBack = 2131362577;

        public static final int ivBackChoosingFromMap = 2131362578;

        public static final int ivBackToMain = 2131362579;

        public static final int ivBackground = 2131362580;

        public static final int ivButtonIcon = 2131362581;

        public static final int ivCall = 2131362582;

        public static final int ivCar = 2131362583;

        public static final int ivCard = 2131362584;

        public static final int ivCardIcon = 2131362585;

        public static final int ivCash = 2131362586;

        public static final int ivCashBg = 2131362587;

        public static final int ivCashIcon = 2131362588;

        public static final int ivChangeDestination = 2131362589;

        public static final int ivChatUser = 2131362590;

        public static final int ivCheckMark = 2131362591;

        public static final int ivClear = 2131362592;

        public static final int ivClearPoint = 2131362593;

        public static final int ivClearPromo = 2131362594;

        public static final int ivClose = 2131362595;

        public static final int ivCloseImage = 2131362596;

        public static final int ivContactUs = 2131362597;

        public static final int ivDark = 2131362598;

        public static final int ivDeliveryImage = 2131362599;

        public static final int ivDriverProfile = 2131362600;

        public static final int ivEarning = 2131362601;

        public static final int ivEquals = 2131362602;

        public static final int ivFareDetails = 2131362603;

        public static final int ivForward = 2131362604;

        public static final int ivFullDark = 2131362605;

        public static final int ivFullHorizontal = 2131362606;

        public static final int ivFullImage = 2131362607;

        public static final int ivFullLight = 2131362608;

        public static final int ivFullVertical = 2131362609;

        public static final int ivHorizontal = 2131362610;

        public static final int ivHubtelIcon = 2131362611;

        public static final int ivIcon = 2131362612;

        public static final int ivIconChooseFromMap = 2131362613;

        public static final int ivIconYourLocation = 2131362614;

        public static final int ivImageView = 2131362615;

        public static final int ivInfo = 2131362616;

        public static final int ivIntroImage = 2131362617;

        public static final int ivIntroImageIntro = 2131362618;

        public static final int ivLight = 2131362619;

        public static final int ivLogo = 2131362620;

        public static final int ivMTN = 2131362621;

        public static final int ivMTNBg = 2131362622;

        public static final int ivOpsProfile = 2131362623;

        public static final int ivPayMethod = 2131362624;

        public static final int ivPickProfile = 2131362625;

        public static final int ivPlayDefault = 2131362626;

        public static final int ivPlayVoice = 2131362627;

        public static final int ivPlus1 = 2131362628;

        public static final int ivPlus2 = 2131362629;

        public static final int ivProfile = 2131362630;

        public static final int ivProfileImage = 2131362631;

        public static final int ivRecipientImage = 2131362632;

        public static final int ivRightArrow = 2131362633;

        public static final int ivRightIcon = 2131362634;

        public static final int ivSelected = 2131362635;

        public static final int ivShareTrip = 2131362636;

        public static final int ivStop = 2131362637;

        public static final int ivTotalIcon = 2131362638;

        public static final int ivTraffic = 2131362639;

        public static final int ivTransDirection = 2131362640;

        public static final int ivVertical = 2131362641;

        public static final int ivWallet = 2131362642;

        public static final int ivWalletIcon = 2131362643;

        public static final int iv_car_category_icon1 = 2131362644;

        public static final int iv_driver_call_number = 2131362646;

        public static final int iv_driver_profile = 2131362647;

        public static final int lName = 2131362650;

        public static final int lang_list = 2131362653;

        public static final int languagesTv = 2131362654;

        public static final int layout = 2131362656;

        public static final int layout1 = 2131362657;

        public static final int layout2 = 2131362658;

        public static final int layout3 = 2131362659;

        public static final int layout5 = 2131362660;

        public static final int layout6 = 2131362661;

        public static final int layoutAbout = 2131362662;

        public static final int layoutAddDetails = 2131362663;

        public static final int layoutAddTip = 2131362664;

        public static final int layoutAddToFavourite = 2131362665;

        public static final int layoutApplyPromo = 2131362666;

        public static final int layoutBookingFee = 2131362667;

        public static final int layoutBookingM = 2131362668;

        public static final int layoutButtons = 2131362669;

        public static final int layoutCTPM = 2131362670;

        public static final int layoutCVV = 2131362671;

        public static final int layoutCard = 2131362672;

        public static final int layoutCash = 2131362673;

        public static final int layoutCategories = 2131362674;

        public static final int layoutCategoriesHorizontal = 2131362675;

        public static final int layoutCategory = 2131362676;

        public static final int layoutChooseFromMap = 2131362677;

        public static final int layoutCity = 2131362678;

        public static final int layoutClear = 2131362679;

        public static final int layoutContactDriver = 2131362680;

        public static final int layoutCountryCode = 2131362681;

        public static final int layoutCurrency = 2131362682;

        public static final int layoutDark = 2131362683;

        public static final int layoutData = 2131362684;

        public static final int layoutDefault = 2131362685;

        public static final int layoutDelivery = 2131362686;

        public static final int layoutDeliveryImage = 2131362687;

        public static final int layoutDetails = 2131362688;

        public static final int layoutDriver = 2131362689;

        public static final int layoutDriverAllowances = 2131362690;

        public static final int layoutDropAddress = 2131362691;

        public static final int layoutEarned = 2131362692;

        public static final int layoutEmail = 2131362693;

        public static final int layoutEndDate = 2131362694;

        public static final int layoutEstimate = 2131362695;

        public static final int layoutExpiry = 2131362696;

        public static final int layoutExtraDay = 2131362697;

        public static final int layoutFare = 2131362698;

        public static final int layoutFarePolicy = 2131362699;

        public static final int layoutGTLM = 2131362700;

        public static final int layoutHeader = 2131362701;

        public static final int layoutHistory = 2131362702;

        public static final int layoutHorizontal = 2131362703;

        public static final int layoutHorizontalCategories = 2131362704;

        public static final int layoutHorizontalCateogries = 2131362705;

        public static final int layoutHubtelPayment = 2131362706;

        public static final int layoutHubtelPaymentProcess = 2131362707;

        public static final int layoutHubtelTouchCashPaymentProcess = 2131362708;

        public static final int layoutInfo = 2131362709;

        public static final int layoutInputFields = 2131362710;

        public static final int layoutInternetError = 2131362711;

        public static final int layoutIntro = 2131362712;

        public static final int layoutItemParent = 2131362713;

        public static final int layoutLight = 2131362714;

        public static final int layoutLocationRideShareButtons = 2131362715;

        public static final int layoutLocations = 2131362716;

        public static final int layoutMainAuth = 2131362717;

        public static final int layoutMainScreenHeader = 2131362718;

        public static final int layoutNightCharges = 2131362719;

        public static final int layoutPackage = 2131362720;

        public static final int layoutParent = 2131362721;

        public static final int layoutPassengers = 2131362722;

        public static final int layoutPassword = 2131362723;

        public static final int layoutPayMethod = 2131362724;

        public static final int layoutPayMethodPlaceHolder = 2131362725;

        public static final int layoutPayOptions = 2131362726;

        public static final int layoutPaymentAmount = 2131362727;

        public static final int layoutPaymentDetails = 2131362728;

        public static final int layoutPhone = 2131362729;

        public static final int layoutPhoneNumber = 2131362730;

        public static final int layoutPickupAddress = 2131362731;

        public static final int layoutPoint = 2131362732;

        public static final int layoutProfile = 2131362733;

        public static final int layoutPromo = 2131362734;

        public static final int layoutRecentMessage = 2131362735;

        public static final int layoutRecurring = 2131362736;

        public static final int layoutRefCode = 2131362737;

        public static final int layoutReferral = 2131362738;

        public static final int layoutRefund = 2131362739;

        public static final int layoutRideButtons = 2131362740;

        public static final int layoutRideButtonsPlaceHolder = 2131362741;

        public static final int layoutRideSharing = 2131362742;

        public static final int layoutSearchAddress = 2131362743;

        public static final int layoutSeats = 2131362744;

        public static final int layoutSeats1 = 2131362745;

        public static final int layoutSendChat = 2131362746;

        public static final int layoutService = 2131362747;

        public static final int layoutShippingTo = 2131362748;

        public static final int layoutStandard = 2131362749;

        public static final int layoutTax = 2131362750;

        public static final int layoutTermsConditions = 2131362751;

        public static final int layoutTestCard = 2131362752;

        public static final int layoutTip = 2131362753;

        public static final int layoutToll = 2131362754;

        public static final int layoutTollCharges = 2131362755;

        public static final int layoutTotal = 2131362756;

        public static final int layoutTransfer = 2131362757;

        public static final int layoutTrip = 2131362758;

        public static final int layoutTripDate = 2131362759;

        public static final int layoutTripDetails = 2131362760;

        public static final int layoutTripEndDate = 2131362761;

        public static final int layoutTripPayment = 2131362762;

        public static final int layoutTripTime = 2131362763;

        public static final int layoutTripTip = 2131362764;

        public static final int layoutTripTypes = 2131362765;

        public static final int layoutTypes = 2131362766;

        public static final int layoutVertical = 2131362767;

        public static final int layoutVerticalCategories = 2131362768;

        public static final int layoutVerticalCategoriesHeader = 2131362769;

        public static final int layoutVoice = 2131362770;

        public static final int layoutWaitTime = 2131362771;

        public static final int layoutWaitingCharges = 2131362772;

        public static final int layoutWallet = 2131362773;

        public static final int layoutYourLocation = 2131362774;

        public static final int layout_confirm_booking = 2131362775;

        public static final int layout_contact1 = 2131362776;

        public static final int layout_contact3 = 2131362777;

        public static final int layout_dervice_details_include_id = 2131362778;

        public static final int layout_recent_message_include_id = 2131362779;

        public static final int layout_search1 = 2131362780;

        public static final int layout_service_details_include_id = 2131362781;

        public static final int left = 2131362782;

        public static final int lin = 2131362787;

        public static final int lin1 = 2131362788;

        public static final int line = 2131362789;

        public static final int line1 = 2131362790;

        public static final int line2 = 2131362791;

        public static final int lineDelivery = 2131362793;

        public static final int line_pic = 2131362794;

        public static final int linear_flag_border = 2131362796;

        public static final int linear_flag_holder = 2131362797;

        public static final int linear_header = 2131362798;

        public static final int linear_root_id = 2131362799;

        public static final int linkedInWebView = 2131362802;

        public static final int listPaymentMethods = 2131362804;

        public static final int list_slidermenu = 2131362806;

        public static final int listhistory = 2131362807;

        public static final int listtransaction = 2131362808;

        public static final int listupcoming = 2131362809;

        public static final int llSelectLang = 2131362810;

        public static final int ll_center_layout = 2131362811;

        public static final int ll_tap_layout = 2131362813;

        public static final int ln_bt_back = 2131362814;

        public static final int loc_search_cancel = 2131362815;

        public static final int locationHeader = 2131362817;

        public static final int locationMarkerHad = 2131362818;

        public static final int locationMarkertext = 2131362819;

        public static final int location_address_layout_id = 2131362820;

        public static final int loginFragment = 2131362822;

        public static final int loginStep2Fragment = 2131362823;

        public static final int lvReferrals = 2131362827;

        public static final int mainAuthFragment = 2131362828;

        public static final int main_tabs = 2131362831;

        /**
         * Google Maps
         */
        public static final int map = 2131362833;

        public static final int map_lay = 2131362834;

        public static final int mb_banner = 2131362861;

        public static final int mb_button_left = 2131362862;

        public static final int mb_button_right = 2131362863;

        public static final int mb_container_buttons = 2131362864;

        public static final int mb_container_content = 2131362865;

        public static final int mb_icon = 2131362866;

        public static final int mb_line = 2131362867;

        public static final int mb_message = 2131362868;

        public static final int messageArea = 2131362871;

        public static final int message_body = 2131362872;

        public static final int messages_view = 2131362873;

        /**
         * Minutes picker date list items
         */
        public static final int minutesPicker = 2131362876;

        public static final int mobile_navigation = 2131362877;

        public static final int mobile_no = 2131362878;

        public static final int mobile_title = 2131362879;

        /**
         * Month picker date list items
         */
        public static final int monthPicker = 2131362881;

        public static final int msa_ed_drop = 2131362889;

        public static final int msa_ed_pickup = 2131362890;

        public static final int msa_iv_drop_search = 2131362891;

        public static final int msa_iv_pickup_search = 2131362892;

        public static final int msa_search_layout = 2131362893;

        public static final int msa_tv_add_stops = 2131362894;

        public static final int msa_tv_drop = 2131362895;

        public static final int msa_tv_pickup = 2131362896;

        public static final int msa_tv_pickup_search_details = 2131362897;

        public static final int mute_action_fab = 2131362922;

        public static final int name = 2131362923;

        public static final int nav_gallery = 2131362927;

        public static final int nav_home = 2131362928;

        public static final int nav_host_fragment_content_main = 2131362930;

        public static final int nav_slideshow = 2131362931;

        public static final int next = 2131362944;

        public static final int next2 = 2131362945;

        public static final int no_btn = 2131362948;

        public static final int none = 2131362949;

        public static final int normal = 2131362950;

        public static final int not_rec = 2131362952;

        public static final int noti_Back = 2131362954;

        public static final int noti_detail_Back = 2131362955;

        public static final int noti_dialog_message = 2131362956;

        public static final int noti_dialog_ok = 2131362957;

        public static final int noti_dialog_view_chat = 2131362958;

        public static final int number_counter = 2131362962;

        public static final int nverification = 2131362963;

        public static final int off = 2131362964;

        public static final int oldFareInfo = 2131362965;

        public static final int on = 2131362966;

        public static final int onTouch = 2131362970;

        public static final int order_id = 2131362972;

        public static final int otpFragment = 2131362976;

        public static final int otpView = 2131362978;

        public static final int oval = 2131362981;

        public static final int p_view = 2131362983;

        public static final int paid_by = 2131362987;

        public static final int paid_text = 2131362988;

        public static final int parentLayout = 2131362991;

        public static final int parentScrollLayout = 2131362994;

        public static final int passengerMobile = 2131362996;

        public static final int passengerMobileTv = 2131362997;

        public static final int passengerName = 2131362998;

        public static final int passengerNameTv = 2131362999;

        public static final int passengerTitle = 2131363000;

        public static final int passenger_details = 2131363001;

        public static final int pay_mode_layout_include_id = 2131363006;

        public static final int payableLayout = 2131363007;

        public static final int payableText = 2131363008;

        public static final int pbPayMode = 2131363014;

        public static final int pback = 2131363015;

        public static final int pic_loc = 2131363019;

        public static final int pick_locationTag = 2131363020;

        public static final int picker = 2131363021;

        public static final int pickerTitleHeader = 2131363022;

        public static final int picker_divider_1 = 2131363023;

        public static final int picker_divider_2 = 2131363024;

        public static final int picker_tab_0 = 2131363025;

        public static final int picker_tab_1 = 2131363026;

        public static final int pickup_layout = 2131363027;

        public static final int pickup_layout_bottom = 2131363028;

        public static final int pickup_location = 2131363029;

        public static final int pickup_name_delivery = 2131363030;

        public static final int pickupbottom = 2131363031;

        public static final int pickuplay = 2131363032;

        public static final int pickuptop = 2131363033;

        public static final int picup_button = 2131363034;

        public static final int place_detail = 2131363036;

        public static final int place_name = 2131363037;

        public static final int prb_tick_tag_id = 2131363046;

        public static final int preferenceDivider = 2131363047;

        public static final int priceLayout = 2131363050;

        public static final int price_Delivery = 2131363051;

        public static final int profile_img = 2131363054;

        public static final int progressBar1 = 2131363057;

        public static final int progressText = 2131363058;

        public static final int progress_bar = 2131363059;

        public static final int promo_amount = 2131363062;

        public static final int promo_code_description = 2131363063;

        public static final int promo_label = 2131363064;

        public static final int promo_layout_include_id = 2131363065;

        public static final int radio1 = 2131363069;

        public static final int ratingBar = 2131363070;

        public static final int ratingBar1 = 2131363071;

        public static final int ratingBarDriver = 2131363072;

        public static final int rating_layout = 2131363073;

        public static final int rbCard = 2131363141;

        public static final int rbCash = 2131363142;

        public static final int rbDark = 2131363143;

        public static final int rbDefault = 2131363144;

        public static final int rbHorizontal = 2131363145;

        public static final int rbLight = 2131363146;

        public static final int rbRound = 2131363147;

        public static final int rbSingle = 2131363148;

        public static final int rbVertical = 2131363149;

        public static final int rbVoice = 2131363150;

        public static final int rb_review = 2131363151;

        public static final int reSendOtp = 2131363152;

        public static final int recancel = 2131363153;

        public static final int receiver_name = 2131363154;

        public static final int recharge_layout = 2131363155;

        public static final int rectangle = 2131363156;

        public static final int recyclerView = 2131363159;

        public static final int recyclerViewStopPoints = 2131363160;

        public static final int recycler_countryDialog = 2131363161;

        public static final int refId = 2131363162;

        public static final int refressh_driver_progressbar = 2131363167;

        public static final int reg_bt_join = 2131363168;

        public static final int relativeLayout = 2131363169;

        public static final int relative_root_one_id = 2131363170;

        public static final int rem_amount = 2131363171;

        public static final int removeMember = 2131363172;

        public static final int request_cancel = 2131363174;

        public static final int resendCode = 2131363175;

        public static final int resetPasswordFragment = 2131363176;

        public static final int revi = 2131363180;

        public static final int rgTripType = 2131363181;

        public static final int rideLaout = 2131363182;

        public static final int rideLater = 2131363183;

        public static final int rideType = 2131363184;

        public static final int ridername = 2131363185;

        public static final int right = 2131363186;

        public static final int right_layout = 2131363189;

        public static final int rlClickConsumer = 2131363192;

        public static final int rl_call = 2131363193;

        public static final int rl_chat = 2131363194;

        public static final int rl_holder = 2131363195;

        public static final int rl_query_holder = 2131363196;

        public static final int rl_title = 2131363197;

        public static final int rl_top = 2131363198;

        public static final int root = 2131363199;

        public static final int route = 2131363201;

        public static final int rp_bt_reset_password = 2131363203;

        public static final int rp_go_back = 2131363204;

        public static final int rv = 2131363206;

        public static final int rvCategories = 2131363207;

        public static final int rvCategoriesHorizontal = 2131363208;

        public static final int rvDropAddress = 2131363209;

        public static final int rvFeatures = 2131363210;

        public static final int rvList = 2131363211;

        public static final int rvPackages = 2131363212;

        public static final int rvPassengers = 2131363213;

        public static final int rvPickupAddress = 2131363214;

        public static final int rvTripType = 2131363215;

        public static final int rvWeekDays = 2131363216;

        public static final int rv_stepper_form = 2131363217;

        public static final int same_level = 2131363222;

        public static final int save = 2131363225;

        public static final int scrollView34 = 2131363240;

        public static final int searchResultLV = 2131363243;

        public static final int searchTitle = 2131363244;

        public static final int search_layout = 2131363251;

        public static final int second_layout = 2131363256;

        public static final int select = 2131363260;

        public static final int sendButton = 2131363268;

        public static final int sender_name_delivery = 2131363269;

        public static final int separator = 2131363270;

        public static final int separator2 = 2131363271;

        public static final int separator3 = 2131363272;

        public static final int separatorCurrency = 2131363273;

        public static final int separatorHeader = 2131363274;

        public static final int seprator = 2131363275;

        public static final int serviceNotAvailable = 2131363276;

        public static final int serviceNotAvailable1 = 2131363277;

        public static final int service_name_delivery = 2131363278;

        public static final int settg_back = 2131363279;

        public static final int settg_bt_update_contact = 2131363280;

        public static final int sheetContentLayout = 2131363283;

        public static final int sheetTitle = 2131363284;

        public static final int sheetTitleLayout = 2131363285;

        public static final int shimmerView1 = 2131363286;

        public static final int side_m_profile_mage = 2131363294;

        public static final int signin_dones1 = 2131363295;

        public static final int skip = 2131363297;

        public static final int sosFragmentRoute = 2131363312;

        public static final int sos_alert_via_email = 2131363313;

        public static final int sos_alert_via_facebook = 2131363314;

        public static final int sos_alert_via_sms = 2131363315;

        public static final int sos_settings = 2131363316;

        public static final int spCurrency = 2131363318;

        public static final int spGender = 2131363319;

        public static final int spacing1 = 2131363321;

        public static final int spacing2 = 2131363322;

        public static final int speaker_action_fab = 2131363323;

        public static final int spinnerLayoutCat = 2131363326;

        public static final int spinner_TextView = 2131363327;

        public static final int spinner_country_code = 2131363328;

        public static final int spinner_country_name = 2131363329;

        public static final int spinner_seprator = 2131363330;

        public static final int srlRefresh = 2131363341;

        public static final int start = 2131363344;

        public static final int startGap = 2131363345;

        public static final int startSpace = 2131363347;

        public static final int step_button = 2131363356;

        public static final int step_cancel_button = 2131363357;

        public static final int step_content = 2131363358;

        public static final int step_content_and_button = 2131363359;

        public static final int step_done_icon = 2131363360;

        public static final int step_header = 2131363361;

        public static final int step_number = 2131363362;

        public static final int step_number_circle = 2131363363;

        public static final int step_subtitle = 2131363364;

        public static final int step_title = 2131363365;

        public static final int steps_scroll = 2131363366;

        public static final int subSamIV = 2131363378;

        public static final int subtract_btn = 2131363381;

        public static final int swipe_layout = 2131363383;

        public static final int switchAuto = 2131363384;

        public static final int switchDaily = 2131363385;

        public static final int switchFeature = 2131363386;

        public static final int switchOutstation = 2131363387;

        public static final int switchRental = 2131363388;

        public static final int tab0 = 2131363389;

        public static final int tab1 = 2131363390;

        public static final int tabs = 2131363392;

        public static final int tax_amount1 = 2131363406;

        public static final int tax_layout = 2131363407;

        public static final int termsnconditions = 2131363408;

        public static final int text = 2131363412;

        public static final int text1 = 2131363413;

        public static final int text2 = 2131363414;

        public static final int text3 = 2131363415;

        public static final int text4 = 2131363416;

        public static final int text5 = 2131363417;

        public static final int text7 = 2131363418;

        public static final int textCategory = 2131363419;

        public static final int textDescLast = 2131363420;

        public static final int textDescStart = 2131363421;

        public static final int textView = 2131363428;

        public static final int textView1 = 2131363429;

        public static final int textView14 = 2131363430;

        public static final int textView16 = 2131363431;

        public static final int textView4 = 2131363434;

        public static final int textView_code = 2131363438;

        public static final int textView_countryName = 2131363439;

        public static final int textView_noresult = 2131363440;

        public static final int textView_selectedCountry = 2131363441;

        public static final int textView_title = 2131363442;

        public static final int tilCity = 2131363505;

        public static final int tilConfirmPassword = 2131363506;

        public static final int tilCountryCode = 2131363507;

        public static final int tilCurrentPassword = 2131363508;

        public static final int tilDateOfBirth = 2131363509;

        public static final int tilEmail = 2131363510;

        public static final int tilFirstName = 2131363511;

        public static final int tilGender = 2131363512;

        public static final int tilLastName = 2131363513;

        public static final int tilMobile = 2131363514;

        public static final int tilMobileNo = 2131363515;

        public static final int tilNewPassword = 2131363516;

        public static final int tilPassword = 2131363517;

        public static final int tilRefId = 2131363518;

        public static final int time = 2131363519;

        public static final int time_label = 2131363520;

        public static final int timer_button = 2131363521;

        public static final int timer_circle = 2131363522;

        public static final int timestamp = 2131363523;

        public static final int tip = 2131363524;

        public static final int tip_label = 2131363525;

        public static final int title = 2131363526;

        public static final int title2 = 2131363527;

        public static final int title3 = 2131363528;

        public static final int title_not = 2131363531;

        public static final int title_subtitle_container = 2131363532;

        public static final int toRefId = 2131363545;

        public static final int toast_text = 2131363546;

        public static final int togglePanelView = 2131363548;

        public static final int toll = 2131363549;

        public static final int toll_label = 2131363550;

        public static final int toolbar = 2131363551;

        public static final int tooolbar = 2131363552;

        public static final int topHeaderLayout = 2131363554;

        public static final int top_layout = 2131363557;

        public static final int total_amount = 2131363560;

        public static final int traffic = 2131363562;

        public static final int trans_desc = 2131363563;

        public static final int trans_id = 2131363564;

        public static final int trans_time = 2131363565;

        public static final int transfer_money = 2131363566;

        public static final int trip = 2131363575;

        public static final int tripStatus = 2131363576;

        public static final int tripStatusMessage = 2131363577;

        public static final int trip_details_layout = 2131363578;

        public static final int trip_diatance = 2131363579;

        public static final int trip_otp = 2131363580;

        public static final int trip_pay_amount = 2131363581;

        public static final int trip_pay_mode = 2131363582;

        public static final int trip_pay_mode_layout_include_id = 2131363583;

        public static final int trip_payment_popup_include_id = 2131363584;

        public static final int trip_price = 2131363585;

        public static final int trip_progress_layout = 2131363586;

        public static final int trip_progressbar = 2131363587;

        public static final int trip_time = 2131363588;

        public static final int trip_types_include_id = 2131363589;

        public static final int tripid = 2131363590;

        public static final int tripidtext = 2131363591;

        public static final int tvAddDetailsLabel = 2131363592;

        public static final int tvAddTip = 2131363593;

        public static final int tvAddress = 2131363594;

        public static final int tvAppFeatures = 2131363595;

        public static final int tvAppHomeStyle = 2131363596;

        public static final int tvAppLanguage = 2131363597;

        public static final int tvAppName = 2131363598;

        public static final int tvAppearance = 2131363599;

        public static final int tvAutomatic = 2131363600;

        public static final int tvBaseFare = 2131363601;

        public static final int tvBaseFareLabel = 2131363602;

        public static final int tvBookingFee = 2131363603;

        public static final int tvBookingFeeLabel = 2131363604;

        public static final int tvBookingFeeM = 2131363605;

        public static final int tvBookingFeeMLabel = 2131363606;

        public static final int tvBookingNow = 2131363607;

        public static final int tvBookingOutstation = 2131363608;

        public static final int tvBookingRental = 2131363609;

        public static final int tvButtonDesc = 2131363610;

        public static final int tvButtonText = 2131363611;

        public static final int tvCTP = 2131363612;

        public static final int tvCTPLabel = 2131363613;

        public static final int tvCTPM = 2131363614;

        public static final int tvCTPMLabel = 2131363615;

        public static final int tvCVV = 2131363616;

        public static final int tvCVVLabel = 2131363617;

        public static final int tvCallHint = 2131363618;

        public static final int tvCarName = 2131363619;

        public static final int tvCardAmount = 2131363620;

        public static final int tvCashAmount = 2131363621;

        public static final int tvCategory = 2131363622;

        public static final int tvCategoryLabel = 2131363623;

        public static final int tvCategoryLable = 2131363624;

        public static final int tvCategoryName = 2131363625;

        public static final int tvChatMessage = 2131363626;

        public static final int tvChatReply = 2131363627;

        public static final int tvChatUsername = 2131363628;

        public static final int tvChooseFromMap = 2131363629;

        public static final int tvCompleteProfile = 2131363630;

        public static final int tvContact1 = 2131363631;

        public static final int tvContact2 = 2131363632;

        public static final int tvContact3 = 2131363633;

        public static final int tvContactUs = 2131363634;

        public static final int tvCurrency = 2131363635;

        public static final int tvDOB = 2131363636;

        public static final int tvDOBLabel = 2131363637;

        public static final int tvDaily = 2131363638;

        public static final int tvDark = 2131363639;

        public static final int tvDataText = 2131363640;

        public static final int tvDate = 2131363641;

        public static final int tvDay = 2131363642;

        public static final int tvDefault = 2131363643;

        public static final int tvDeleteCard = 2131363644;

        public static final int tvDelivery = 2131363645;

        public static final int tvDescriptionLabel = 2131363646;

        public static final int tvDetails = 2131363647;

        public static final int tvDialogNotificationHeader = 2131363648;

        public static final int tvDistCal = 2131363649;

        public static final int tvDistance = 2131363650;

        public static final int tvDriverAllowances = 2131363651;

        public static final int tvDriverAllowancesLabel = 2131363652;

        public static final int tvDriverName = 2131363653;

        public static final int tvDriverNameLabel = 2131363654;

        public static final int tvDropAddress = 2131363655;

        public static final int tvEarnedAmt = 2131363656;

        public static final int tvEarnedText = 2131363657;

        public static final int tvEarningMsg = 2131363658;

        public static final int tvEditEmail = 2131363659;

        public static final int tvEditPhone = 2131363660;

        public static final int tvEditProfileUpdatePass = 2131363661;

        public static final int tvEmail = 2131363662;

        public static final int tvEstFare = 2131363663;

        public static final int tvEstFareLabel = 2131363664;

        public static final int tvEstimateFare = 2131363665;

        public static final int tvEstimateFareLabel = 2131363666;

        public static final int tvExpiry = 2131363667;

        public static final int tvExpiryLabel = 2131363668;

        public static final int tvExtraDay = 2131363669;

        public static final int tvExtraDayLabel = 2131363670;

        public static final int tvFare = 2131363671;

        public static final int tvFareDistance = 2131363672;

        public static final int tvFareDuration = 2131363673;

        public static final int tvFareNote = 2131363674;

        public static final int tvFarePerKm = 2131363675;

        public static final int tvFarePerMin = 2131363676;

        public static final int tvFarePolicy = 2131363677;

        public static final int tvFareRateDriver = 2131363678;

        public static final int tvFeature = 2131363679;

        public static final int tvForgotPassword = 2131363680;

        public static final int tvGTL = 2131363681;

        public static final int tvGTLLabel = 2131363682;

        public static final int tvGTLM = 2131363683;

        public static final int tvGTLMLabel = 2131363684;

        public static final int tvGenderLabel = 2131363685;

        public static final int tvHistory = 2131363686;

        public static final int tvHomeHello = 2131363687;

        public static final int tvHomeText = 2131363688;

        public static final int tvHorizontal = 2131363689;

        public static final int tvInstructions = 2131363690;

        public static final int tvKmFare = 2131363691;

        public static final int tvLanguage = 2131363692;

        public static final int tvLastNameLabel = 2131363693;

        public static final int tvLight = 2131363694;

        public static final int tvMTripId = 2131363695;

        public static final int tvMessage = 2131363696;

        public static final int tvMinFare = 2131363697;

        public static final int tvMobile = 2131363698;

        public static final int tvName = 2131363699;

        public static final int tvNameLabel = 2131363700;

        public static final int tvNearestDriver = 2131363701;

        public static final int tvNightCharges = 2131363702;

        public static final int tvNightChargesLabel = 2131363703;

        public static final int tvNoInternetMsg = 2131363704;

        public static final int tvNoResult = 2131363705;

        public static final int tvNotification = 2131363706;

        public static final int tvOpsName = 2131363707;

        public static final int tvOr = 2131363708;

        public static final int tvOrLine = 2131363709;

        public static final int tvOtpLabel = 2131363710;

        public static final int tvOutstation = 2131363711;

        public static final int tvPackageLable = 2131363712;

        public static final int tvPageHeader = 2131363713;

        public static final int tvPageHeaderIntro = 2131363714;

        public static final int tvPageSubHeader = 2131363715;

        public static final int tvPaidBy = 2131363716;

        public static final int tvPaidByLabel = 2131363717;

        public static final int tvPassengers = 2131363718;

        public static final int tvPayAmount = 2131363719;

        public static final int tvPayAmountLabel = 2131363720;

        public static final int tvPayMethod = 2131363721;

        public static final int tvPayMode = 2131363722;

        public static final int tvPayModeLbl = 2131363723;

        public static final int tvPayOptionLabel = 2131363724;

        public static final int tvPaymentInProgress = 2131363725;

        public static final int tvPaymentInitiated = 2131363726;

        public static final int tvPhoneEmail = 2131363727;

        public static final int tvPhoneLabel = 2131363728;

        public static final int tvPickupAddress = 2131363729;

        public static final int tvPickupDeliveryLabel = 2131363730;

        public static final int tvPickupdeliveryLabel = 2131363731;

        public static final int tvPincode = 2131363732;

        public static final int tvPincodeLabel = 2131363733;

        public static final int tvPleaseWait = 2131363734;

        public static final int tvPoint = 2131363735;

        public static final int tvPriceLabel = 2131363736;

        public static final int tvPriceValue = 2131363737;

        public static final int tvPromo = 2131363738;

        public static final int tvPromoLabel = 2131363739;

        public static final int tvPsngrName = 2131363740;

        public static final int tvReceiverNameLabel = 2131363741;

        public static final int tvRecipientName = 2131363742;

        public static final int tvRecurring = 2131363743;

        public static final int tvRecurringText = 2131363744;

        public static final int tvRefCode = 2131363745;

        public static final int tvRefID = 2131363746;

        public static final int tvRefId = 2131363747;

        public static final int tvReferralMsg = 2131363748;

        public static final int tvRefundText = 2131363749;

        public static final int tvRegistrationNumber = 2131363750;

        public static final int tvRental = 2131363751;

        public static final int tvRequestBy = 2131363752;

        public static final int tvResendOtp = 2131363753;

        public static final int tvResendTimer = 2131363754;

        public static final int tvSeatCapacity = 2131363755;

        public static final int tvSeats = 2131363756;

        public static final int tvSenderNameLabel = 2131363757;

        public static final int tvServicesFee = 2131363758;

        public static final int tvServicesFeeLabel = 2131363759;

        public static final int tvShippingAddress = 2131363760;

        public static final int tvShippingAddressName = 2131363761;

        public static final int tvShippingAddressTitle = 2131363762;

        public static final int tvSmsIssue = 2131363763;

        public static final int tvSpcReqLabel = 2131363764;

        public static final int tvStandard = 2131363765;

        public static final int tvStatus = 2131363766;

        public static final int tvStatusLabel = 2131363767;

        public static final int tvStatusText = 2131363768;

        public static final int tvSubmitLocations = 2131363769;

        public static final int tvTPPTitle = 2131363770;

        public static final int tvTax = 2131363771;

        public static final int tvTaxLabel = 2131363772;

        public static final int tvTermsConditions = 2131363773;

        public static final int tvTestCard = 2131363774;

        public static final int tvTestCardLabel = 2131363775;

        public static final int tvTestCardTitle = 2131363776;

        public static final int tvTime = 2131363777;

        public static final int tvTitle = 2131363778;

        public static final int tvTollCharges = 2131363779;

        public static final int tvTollChargesLabel = 2131363780;

        public static final int tvTopSpace = 2131363781;

        public static final int tvTotalAmount = 2131363782;

        public static final int tvTotalDistance = 2131363783;

        public static final int tvTransAmount = 2131363784;

        public static final int tvTransDesc = 2131363785;

        public static final int tvTransId = 2131363786;

        public static final int tvTransTime = 2131363787;

        public static final int tvTransType = 2131363788;

        public static final int tvTripDateLabel = 2131363789;

        public static final int tvTripEndDateLabel = 2131363790;

        public static final int tvTripHistoryServiceName = 2131363791;

        public static final int tvTripId = 2131363792;

        public static final int tvTripTimeLabel = 2131363793;

        public static final int tvTripType = 2131363794;

        public static final int tvType = 2131363795;

        public static final int tvVerifyEmail = 2131363796;

        public static final int tvVerifyPhone = 2131363797;

        public static final int tvVersion = 2131363798;

        public static final int tvVertical = 2131363799;

        public static final int tvViewDriverLicence = 2131363800;

        public static final int tvViewImage = 2131363801;

        public static final int tvVoice = 2131363802;

        public static final int tvWaitingCharges = 2131363803;

        public static final int tvWaitingChargesLabel = 2131363804;

        public static final int tvWaitingTime = 2131363805;

        public static final int tvWalletAmount = 2131363806;

        public static final int tvWalletBalance = 2131363807;

        public static final int tvWalletBalanceLabel = 2131363808;

        public static final int tvWeekDaysLabel = 2131363809;

        public static final int tvYourLocation = 2131363810;

        public static final int tvYourRidesHeader = 2131363811;

        public static final int tv_car_category_name = 2131363812;

        public static final int tv_car_category_price = 2131363813;

        public static final int tv_car_category_promo = 2131363814;

        public static final int tv_car_model = 2131363815;

        public static final int tv_car_number = 2131363816;

        public static final int tv_center_text = 2131363817;

        public static final int tv_confirm_booking = 2131363818;

        public static final int tv_driver_name = 2131363819;

        public static final int tv_duration_text = 2131363820;

        public static final int tv_edit_profile = 2131363821;

        public static final int tv_internet_error = 2131363822;

        public static final int tv_locationName = 2131363823;

        public static final int tv_messages = 2131363824;

        public static final int tv_mobile_number = 2131363825;

        public static final int tv_no_items = 2131363826;

        public static final int tv_rating = 2131363827;

        public static final int tv_taphere_text = 2131363829;

        public static final int tv_title = 2131363830;

        public static final int txn_id = 2131363831;

        public static final int txtTitle = 2131363832;

        public static final int updateMember = 2131363839;

        public static final int user_average_rating = 2131363841;

        public static final int user_layout = 2131363842;

        public static final int user_name = 2131363843;

        public static final int vCFM = 2131363845;

        public static final int vCoverForCheckBox = 2131363846;

        public static final int vDYL = 2131363847;

        public static final int vSelected = 2131363848;

        public static final int version = 2131363852;

        public static final int view = 2131363855;

        public static final int view1 = 2131363856;

        public static final int view2 = 2131363857;

        public static final int view3 = 2131363858;

        public static final int view4 = 2131363859;

        public static final int view5 = 2131363860;

        public static final int viewBGProfileHeader = 2131363861;

        public static final int viewBottom = 2131363862;

        public static final int viewPager = 2131363863;

        public static final int viewSaprator = 2131363864;

        public static final int viewSeparatorProfileHeader = 2131363865;

        public static final int viewTop = 2131363866;

        public static final int viewpager = 2131363874;

        public static final int vpPager = 2131363877;

        public static final int waiting_label = 2131363878;

        public static final int wallet_amount = 2131363879;

        public static final int wallet_balance = 2131363880;

        public static final int we_have = 2131363881;

        public static final int webPageFragment = 2131363882;

        public static final int webView = 2131363883;

        public static final int webview = 2131363887;

        public static final int xlistview_footer_content = 2131363904;

        public static final int xlistview_footer_hint_TextView = 2131363905;

        public static final int xlistview_footer_progressbar = 2131363906;

        public static final int xlistview_header_arrow = 2131363907;

        public static final int xlistview_header_content = 2131363908;

        public static final int xlistview_header_hint_TextView = 2131363909;

        public static final int xlistview_header_progressbar = 2131363910;

        public static final int xlistview_header_text = 2131363911;

        public static final int xlistview_header_time = 2131363912;

        /**
         * Year picker date list items
         */
        public static final int yearPicker = 2131363913;

        public static final int yes_btn = 2131363914;

        public static final int your_host_fragment_in_activity = 2131363915;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131558428;

        public static final int activity_add_money = 2131558429;

        public static final int activity_add_payment_method = 2131558430;

        public static final int activity_app_appearance = 2131558431;

        public static final int activity_app_settings = 2131558432;

        public static final int activity_app_theme = 2131558433;

        public static final int activity_booking_delivery = 2131558434;

        public static final int activity_booking_outstation = 2131558435;

        public static final int activity_booking_recurring = 2131558436;

        public static final int activity_booking_rental = 2131558437;

        public static final int activity_chat = 2131558440;

        public static final int activity_cinetpay = 2131558441;

        public static final int activity_crypto_payment = 2131558442;

        public static final int activity_delivery = 2131558443;

        public static final int activity_delivery_details = 2131558444;

        public static final int activity_edit_profile = 2131558445;

        public static final int activity_fare = 2131558446;

        public static final int activity_fare_details = 2131558447;

        public static final int activity_fare_estimate = 2131558448;

        public static final int activity_fav_driver_selection = 2131558449;

        public static final int activity_features_control = 2131558450;

        public static final int activity_flex_payment = 2131558452;

        public static final int activity_home_screen = 2131558453;

        public static final int activity_hubtel_payment = 2131558454;

        public static final int activity_language_selection = 2131558455;

        public static final int activity_main = 2131558457;

        public static final int activity_main_screen = 2131558458;

        public static final int activity_main_screen_backup = 2131558459;

        public static final int activity_main_screen_map = 2131558460;

        public static final int activity_main_screen_new = 2131558461;

        public static final int activity_mpesa_payment = 2131558462;

        public static final int activity_myreview = 2131558463;

        public static final int activity_notification = 2131558464;

        public static final int activity_notification_details = 2131558465;

        public static final int activity_otp = 2131558466;

        public static final int activity_passengers = 2131558467;

        public static final int activity_payment_methods = 2131558468;

        public static final int activity_phone_auth = 2131558471;

        public static final int activity_profile = 2131558472;

        public static final int activity_refer_earn = 2131558473;

        public static final int activity_rental_fare_estimation_details = 2131558474;

        public static final int activity_resetpassword = 2131558475;

        public static final int activity_search_address = 2131558476;

        public static final int activity_settings = 2131558477;

        public static final int activity_sign_in_sign_up_main = 2131558478;

        public static final int activity_sos = 2131558479;

        public static final int activity_splash_screen = 2131558480;

        public static final int activity_transfer_money = 2131558482;

        public static final int activity_trip_details = 2131558483;

        public static final int activity_trip_tracker = 2131558484;

        public static final int activity_update_password = 2131558485;

        public static final int activity_veruify_account = 2131558486;

        public static final int activity_view_image = 2131558487;

        public static final int activity_view_recurring_trip = 2131558488;

        public static final int activity_voice = 2131558489;

        public static final int activity_wallet = 2131558490;

        public static final int activity_wallet_details = 2131558491;

        public static final int activity_wallet_details_new = 2131558492;

        public static final int activity_wallet_new = 2131558493;

        public static final int activity_web_page = 2131558494;

        public static final int activity_wompi_payment = 2131558495;

        public static final int actvity_payway = 2131558496;

        public static final int add_passenger_activity = 2131558498;

        public static final int alert_popup_layout = 2131558503;

        public static final int autocomplete_row = 2131558507;

        public static final int bottom_sheet_double_picker = 2131558512;

        public static final int bottom_sheet_double_picker_bottom_sheet = 2131558513;

        public static final int bottom_sheet_picker = 2131558514;

        public static final int bottom_sheet_picker_bottom_sheet = 2131558515;

        public static final int car_location_view = 2131558518;

        public static final int category_divider = 2131558525;

        public static final int chat_item_left = 2131558526;

        public static final int chat_item_right = 2131558527;

        public static final int content_add_payment_method = 2131558533;

        public static final int content_payment_methods = 2131558534;

        public static final int crop_image_activity = 2131558537;

        public static final int crop_image_view = 2131558538;

        public static final int custom_car_catagery_layout = 2131558539;

        public static final int custom_progress_dialog = 2131558541;

        public static final int delivery_list_item = 2131558542;

        public static final int dialog = 2131558558;

        public static final int dialog_call = 2131558559;

        public static final int dialog_layout = 2131558560;

        public static final int dialog_notification = 2131558561;

        public static final int drawer_list_item = 2131558563;

        public static final int fare_info_item = 2131558564;

        public static final int fastscroll__default_bubble = 2131558565;

        public static final int frag_actionsheet = 2131558566;

        public static final int frag_callactionsheet = 2131558567;

        public static final int frag_contact_us_actionsheet = 2131558568;

        public static final int fragment_complete_profile = 2131558573;

        public static final int fragment_complete_profile_old = 2131558574;

        public static final int fragment_earning = 2131558576;

        public static final int fragment_first_screen = 2131558577;

        public static final int fragment_forgot_password = 2131558578;

        public static final int fragment_intro = 2131558580;

        public static final int fragment_login = 2131558581;

        public static final int fragment_main_auth = 2131558582;

        public static final int fragment_otp = 2131558583;

        public static final int fragment_otp_old = 2131558584;

        public static final int fragment_phone_auth = 2131558587;

        public static final int fragment_profile = 2131558588;

        public static final int fragment_referrals = 2131558589;

        public static final int fragment_register_old = 2131558590;

        public static final int fragment_reset_password = 2131558591;

        public static final int fragment_second_screen = 2131558592;

        public static final int fragment_sign_in = 2131558593;

        public static final int fragment_splash_screen = 2131558594;

        public static final int fragment_third_screen = 2131558595;

        public static final int fragment_view_pager = 2131558596;

        public static final int fragment_web_page = 2131558597;

        public static final int horizontal_car_catagery_layout = 2131558599;

        public static final int item_country_code = 2131558600;

        public static final int item_custom_auto_location_adapter = 2131558601;

        public static final int language_lists = 2131558602;

        public static final int layout_chip_group_item = 2131558603;

        public static final int layout_code_picker = 2131558604;

        public static final int layout_delete_profile_confirm = 2131558605;

        public static final int layout_delete_profile_wop_confirm = 2131558606;

        public static final int layout_delivery = 2131558607;

        public static final int layout_dervice_details = 2131558608;

        public static final int layout_enb = 2131558609;

        public static final int layout_full_width_code_picker = 2131558610;

        public static final int layout_internet_error = 2131558611;

        public static final int layout_picker_dialog = 2131558612;

        public static final int layout_recent_message = 2131558613;

        public static final int layout_recycler_country_tile = 2131558614;

        public static final int layout_trip_types = 2131558615;

        public static final int legal_options_item = 2131558616;

        public static final int linkedin_popup_layout = 2131558617;

        public static final int list_item_categories = 2131558618;

        public static final int list_item_city = 2131558619;

        public static final int list_item_draggable = 2131558620;

        public static final int list_item_fav_driver = 2131558621;

        public static final int list_item_feature = 2131558622;

        public static final int list_item_lang_drop_down = 2131558623;

        public static final int list_item_packages = 2131558624;

        public static final int list_item_passengers = 2131558625;

        public static final int list_item_rcrng_type = 2131558626;

        public static final int list_item_rcrng_wk_dy = 2131558627;

        public static final int list_item_step_layout = 2131558628;

        public static final int list_item_stop_points = 2131558629;

        public static final int list_item_stops_view = 2131558630;

        public static final int main_screen_search_header = 2131558635;

        public static final int main_screen_search_header_map = 2131558636;

        public static final int main_screen_search_header_new = 2131558637;

        public static final int nav_header_main = 2131558686;

        public static final int navigation_activity = 2131558687;

        public static final int notification = 2131558688;

        public static final int past_trips = 2131558705;

        public static final int pay_mode_layout_rental_outstation = 2131558706;

        public static final int payment_methods_list_item = 2131558710;

        public static final int pickup_details_layout = 2131558713;

        public static final int promo_layout_rental_outstation = 2131558716;

        public static final int referral_list_item = 2131558752;

        public static final int review_list = 2131558753;

        public static final int seats_details_layout = 2131558758;

        public static final int share_dialog_layout = 2131558763;

        public static final int single_day_and_time_picker = 2131558768;

        public static final int single_day_picker = 2131558769;

        public static final int someone_else_dialog = 2131558771;

        public static final int someone_else_dialog_view = 2131558772;

        public static final int spinner_dropdown = 2131558774;

        public static final int spinner_text = 2131558775;

        public static final int spinner_text_cc = 2131558776;

        public static final int spinner_text_currency = 2131558777;

        public static final int step_layout = 2131558780;

        public static final int stop_location_view = 2131558781;

        public static final int test_layout = 2131558802;

        public static final int trip_payment_popup = 2131558803;

        public static final int upcoming_layout = 2131558804;

        public static final int vertical_car_catagery_layout = 2131558805;

        public static final int vertical_stepper_form_layout = 2131558806;

        public static final int view_my_custom_button = 2131558807;

        public static final int wallet_layout = 2131558808;

        public static final int wallet_layout_new_2 = 2131558809;

        public static final int xlistview_footer = 2131558811;

        public static final int xlistview_header = 2131558812;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131689472;

        public static final int crop_image_menu = 2131689474;

        public static final int main = 2131689475;

        public static final int menu_main1 = 2131689477;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;

        public static final int ic_launcher_foreground = 2131755009;

        public static final int ic_launcher_round = 2131755010;

        public static final int sos_icon = 2131755011;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131820544;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int currency_rate = 2131951616;

        public static final int disconnect = 2131951617;

        public static final int incoming = 2131951619;

        public static final int map_dark_style = 2131951620;

        public static final int reg_bottom_bg = 2131951621;

        public static final int reg_bottom_bg_dark = 2131951622;

        public static final int snd_d_r_dlvry_drvr_arvd = 2131951624;

        public static final int snd_d_r_dlvry_drvr_cmpltd = 2131951625;

        public static final int snd_d_r_dlvry_rqst_cnfrm = 2131951626;

        public static final int snd_d_r_dlvry_strtd = 2131951627;

        public static final int snd_d_r_drvr_dclnd_pymnt = 2131951628;

        public static final int snd_d_r_paid_scs = 2131951629;

        public static final int snd_d_r_trp_arv_sn = 2131951630;

        public static final int snd_d_r_trp_bgn = 2131951631;

        public static final int snd_d_r_trp_cmpltd = 2131951632;

        public static final int snd_d_r_trp_cncld = 2131951633;

        public static final int snd_d_r_trp_rqst_acpt = 2131951634;

        public static final int snd_d_r_trp_rqst_asn = 2131951635;

        public static final int snd_d_r_trp_rqst_rjct = 2131951636;

        public static final int taxi_arrived = 2131951637;

        public static final int uberstyle = 2131951638;

        private raw() {
        }
    }

    public static final class string {
        public static final int KarlaBold = 2132017152;

        public static final int KarlaRegular = 2132017153;

        public static final int app_name = 2132017266;

        public static final int app_name_short = 2132017267;

        public static final int blank = 2132017301;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2132017335;

        public static final int crop_image_activity_no_permissions = 2132017381;

        public static final int crop_image_activity_title = 2132017382;

        public static final int crop_image_menu_crop = 2132017383;

        public static final int crop_image_menu_flip = 2132017384;

        public static final int crop_image_menu_flip_horizontally = 2132017385;

        public static final int crop_image_menu_flip_vertically = 2132017386;

        public static final int crop_image_menu_rotate_left = 2132017387;

        public static final int crop_image_menu_rotate_right = 2132017388;

        public static final int default_notification_channel_id = 2132017406;

        public static final int desc_list_item_icon = 2132017410;

        public static final int desh = 2132017411;

        public static final int facebook_app_id = 2132017432;

        public static final int facebook_client_token = 2132017433;

        public static final int fb_login_protocol_scheme = 2132017437;

        /**
         * Firebase
         */
        public static final int firebase_database_url = 2132017451;

        public static final int gcm_defaultSenderId = 2132017456;

        public static final int google_api_key = 2132017459;

        public static final int google_app_id = 2132017460;

        public static final int google_crash_reporting_api_key = 2132017461;

        public static final int google_storage_bucket = 2132017463;

        public static final int googleapikey = 2132017464;

        public static final int notifications = 2132017604;

        public static final int pick_image_intent_chooser_title = 2132017628;

        public static final int picker_am = 2132017629;

        public static final int picker_pm = 2132017630;

        public static final int picker_today = 2132017631;

        public static final int prb_default_symbolic_string = 2132017637;

        public static final int project_id = 2132017641;

        public static final int vertical_stepper_form_cancel_button = 2132017871;

        public static final int vertical_stepper_form_confirm_button = 2132017872;

        public static final int vertical_stepper_form_confirmation_step_title = 2132017873;

        public static final int vertical_stepper_form_continue_button = 2132017874;

        private string() {
        }
    }

    public static final class style {
        public static final int AppCompatAlertDialogStyle = 2132082696;

        public static final int AppTheme = 2132082697;

        public static final int AppTheme1 = 2132082702;

        public static final int AppTheme22 = 2132082703;

        public static final int AppTheme22_NoActionBar = 2132082704;

        public static final int AppTheme22_PopupOverlay = 2132082705;

        public static final int AppThemeS = 2132082706;

        public static final int AppThemeS_AppBarOverlay = 2132082707;

        public static final int AppThemeS_NoActionBar = 2132082708;

        public static final int AppTheme_AppBarOverlay = 2132082698;

        public static final int AppTheme_Dialog = 2132082699;

        public static final int AppTheme_NoActionBar = 2132082700;

        public static final int Back_button_Style = 2132082709;

        public static final int Base_AppTheme1 = 2132082715;

        public static final int Base_Theme_App_Starting = 2132082774;

        public static final int Base_Theme_MaterialTheme = 2132082814;

        public static final int Bottom_button_Style = 2132082987;

        public static final int Bottom_button_Style_update = 2132082988;

        public static final int ButtonOutLined_Style = 2132082989;

        public static final int ButtonText_Style = 2132082990;

        public static final int Button_Style = 2132082991;

        public static final int DialogAnimation = 2132082997;

        public static final int EditTextStyle_Style = 2132082999;

        public static final int EditTextStyle_Style1 = 2132083000;

        public static final int EditText_Style = 2132083001;

        public static final int Header_Style = 2132083004;

        public static final int Label_Bold_Style = 2132083005;

        public static final int Label_Large_Bold_Style = 2132083006;

        public static final int Label_Large_Style = 2132083007;

        public static final int Label_Style = 2132083008;

        public static final int MaterialDialogSheet = 2132083029;

        public static final int ModalBottomSheetDialog = 2132083030;

        public static final int MyButton = 2132083031;

        public static final int MyCustomTextAppearanceViewPager = 2132083032;

        public static final int OtpWidget = 2132083033;

        public static final int OtpWidget_OtpView = 2132083034;

        public static final int RatingBar = 2132083050;

        public static final int Separator_Style = 2132083075;

        public static final int ShapeAppearanceOverlay_App_CornerSize50Percent = 2132083104;

        public static final int TextAppearance = 2132083178;

        public static final int TextAppearance_Banner = 2132083227;

        public static final int TextAppearance_Banner_Button = 2132083228;

        public static final int TextAppearance_Banner_Message = 2132083229;

        public static final int TextAppearance_MdcTypographyStyles_Body1 = 2132083301;

        public static final int TextAppearance_MdcTypographyStyles_Body2 = 2132083302;

        public static final int TextAppearance_MdcTypographyStyles_Button = 2132083303;

        public static final int TextAppearance_MdcTypographyStyles_Caption = 2132083304;

        public static final int TextAppearance_MdcTypographyStyles_Headline1 = 2132083305;

        public static final int TextAppearance_MdcTypographyStyles_Headline2 = 2132083306;

        public static final int TextAppearance_MdcTypographyStyles_Headline3 = 2132083307;

        public static final int TextAppearance_MdcTypographyStyles_Headline4 = 2132083308;

        public static final int TextAppearance_MdcTypographyStyles_Headline5 = 2132083309;

        public static final int TextAppearance_MdcTypographyStyles_Headline6 = 2132083310;

        public static final int TextAppearance_MdcTypographyStyles_Overline = 2132083311;

        public static final int TextAppearance_MdcTypographyStyles_Subtitle1 = 2132083312;

        public static final int TextAppearance_MdcTypographyStyles_Subtitle2 = 2132083313;

        public static final int TextInputEditTextOutlinedBoxMultiLine_Layout = 2132083317;

        public static final int TextInputEditTextOutlinedBox_Layout = 2132083318;

        public static final int TextInputEditText_Layout = 2132083319;

        public static final int TextInputEditText_Layout_with_padding = 2132083320;

        public static final int TextInputLayoutDropDownOutlinedBox_Style = 2132083321;

        public static final int TextInputLayoutDropDown_Style = 2132083322;

        public static final int TextInputLayoutOutlinedBox_Style = 2132083323;

        public static final int TextInputLayout_Style = 2132083324;

        public static final int Text_16_Bold_Style = 2132083325;

        public static final int Text_16_Style = 2132083326;

        public static final int Text_Bold_Style = 2132083327;

        public static final int Text_Large_Bold_Style = 2132083328;

        public static final int Text_Large_Style = 2132083329;

        public static final int Text_Style = 2132083330;

        public static final int ThemeOverlay_App_BottomSheetDialog = 2132083435;

        public static final int ThemeOverlay_MyApp_Chip_Choice = 2132083543;

        public static final int Theme_App_Starting = 2132083331;

        public static final int Theme_MaterialTheme = 2132083431;

        public static final int Title_Style = 2132083544;

        public static final int Widget = 2132083549;

        public static final int Widget_Material = 2132083636;

        public static final int Widget_Material_Banner = 2132083637;

        public static final int Widget_MyApp_Chip_Choice = 2132083910;

        public static final int control_title_text = 2132083921;

        public static final int loader_screen_dialog = 2132083922;

        private style() {
        }
    }

    public static final class styleable {
        public static final int BTextViewStyle_btextfont = 0;

        public static final int Banner_backgroundColor = 0;

        public static final int Banner_buttonLeftText = 1;

        public static final int Banner_buttonRightText = 2;

        public static final int Banner_buttonsRippleColor = 3;

        public static final int Banner_buttonsTextAppearance = 4;

        public static final int Banner_buttonsTextColor = 5;

        public static final int Banner_contentPaddingEnd = 6;

        public static final int Banner_contentPaddingStart = 7;

        public static final int Banner_icon = 8;

        public static final int Banner_iconTint = 9;

        public static final int Banner_lineColor = 10;

        public static final int Banner_lineOpacity = 11;

        public static final int Banner_messageText = 12;

        public static final int Banner_messageTextAppearance = 13;

        public static final int Banner_messageTextColor = 14;

        public static final int CircleImageView_civ_border_color = 0;

        public static final int CircleImageView_civ_border_overlay = 1;

        public static final int CircleImageView_civ_border_width = 2;

        public static final int CircleImageView_civ_circle_background_color = 3;

        public static final int CountryCodePicker_ccpDialog_allowSearch = 0;

        public static final int CountryCodePicker_ccpDialog_backgroundColor = 1;

        public static final int CountryCodePicker_ccpDialog_fastScroller_bubbleColor = 2;

        public static final int CountryCodePicker_ccpDialog_fastScroller_bubbleTextAppearance = 3;

        public static final int CountryCodePicker_ccpDialog_fastScroller_handleColor = 4;

        public static final int CountryCodePicker_ccpDialog_initialScrollToSelection = 5;

        public static final int CountryCodePicker_ccpDialog_keyboardAutoPopup = 6;

        public static final int CountryCodePicker_ccpDialog_searchEditTextTint = 7;

        public static final int CountryCodePicker_ccpDialog_showCloseIcon = 8;

        public static final int CountryCodePicker_ccpDialog_showFastScroller = 9;

        public static final int CountryCodePicker_ccpDialog_showFlag = 10;

        public static final int CountryCodePicker_ccpDialog_showNameCode = 11;

        public static final int CountryCodePicker_ccpDialog_showPhoneCode = 12;

        public static final int CountryCodePicker_ccpDialog_showTitle = 13;

        public static final int CountryCodePicker_ccpDialog_textColor = 14;

        public static final int CountryCodePicker_ccp_areaCodeDetectedCountry = 15;

        public static final int CountryCodePicker_ccp_arrowColor = 16;

        public static final int CountryCodePicker_ccp_arrowSize = 17;

        public static final int CountryCodePicker_ccp_autoDetectCountry = 18;

        public static final int CountryCodePicker_ccp_autoDetectLanguage = 19;

        public static final int CountryCodePicker_ccp_autoFormatNumber = 20;

        public static final int CountryCodePicker_ccp_clickable = 21;

        public static final int CountryCodePicker_ccp_contentColor = 22;

        public static final int CountryCodePicker_ccp_countryAutoDetectionPref = 23;

        public static final int CountryCodePicker_ccp_countryPreference = 24;

        public static final int CountryCodePicker_ccp_customMasterCountries = 25;

        public static final int CountryCodePicker_ccp_defaultLanguage = 26;

        public static final int CountryCodePicker_ccp_defaultNameCode = 27;

        public static final int CountryCodePicker_ccp_defaultPhoneCode = 28;

        public static final int CountryCodePicker_ccp_excludedCountries = 29;

        public static final int CountryCodePicker_ccp_flagBorderColor = 30;

        public static final int CountryCodePicker_ccp_hintExampleNumber = 31;

        public static final int CountryCodePicker_ccp_hintExampleNumberType = 32;

        public static final int CountryCodePicker_ccp_internationalFormattingOnly = 33;

        public static final int CountryCodePicker_ccp_rememberLastSelection = 34;

        public static final int CountryCodePicker_ccp_selectionMemoryTag = 35;

        public static final int CountryCodePicker_ccp_showArrow = 36;

        public static final int CountryCodePicker_ccp_showFlag = 37;

        public static final int CountryCodePicker_ccp_showFullName = 38;

        public static final int CountryCodePicker_ccp_showNameCode = 39;

        public static final int CountryCodePicker_ccp_showPhoneCode = 40;

        public static final int CountryCodePicker_ccp_textGravity = 41;

        public static final int CountryCodePicker_ccp_textSize = 42;

        public static final int CountryCodePicker_ccp_useDummyEmojiForPreview = 43;

        public static final int CountryCodePicker_ccp_useFlagEmoji = 44;

        public static final int CropImageView_cropAspectRatioX = 0;

        public static final int CropImageView_cropAspectRatioY = 1;

        public static final int CropImageView_cropAutoZoomEnabled = 2;

        public static final int CropImageView_cropBackgroundColor = 3;

        public static final int CropImageView_cropBorderCornerColor = 4;

        public static final int CropImageView_cropBorderCornerLength = 5;

        public static final int CropImageView_cropBorderCornerOffset = 6;

        public static final int CropImageView_cropBorderCornerThickness = 7;

        public static final int CropImageView_cropBorderLineColor = 8;

        public static final int CropImageView_cropBorderLineThickness = 9;

        public static final int CropImageView_cropFixAspectRatio = 10;

        public static final int CropImageView_cropFlipHorizontally = 11;

        public static final int CropImageView_cropFlipVertically = 12;

        public static final int CropImageView_cropGuidelines = 13;

        public static final int CropImageView_cropGuidelinesColor = 14;

        public static final int CropImageView_cropGuidelinesThickness = 15;

        public static final int CropImageView_cropInitialCropWindowPaddingRatio = 16;

        public static final int CropImageView_cropMaxCropResultHeightPX = 17;

        public static final int CropImageView_cropMaxCropResultWidthPX = 18;

        public static final int CropImageView_cropMaxZoom = 19;

        public static final int CropImageView_cropMinCropResultHeightPX = 20;

        public static final int CropImageView_cropMinCropResultWidthPX = 21;

        public static final int CropImageView_cropMinCropWindowHeight = 22;

        public static final int CropImageView_cropMinCropWindowWidth = 23;

        public static final int CropImageView_cropMultiTouchEnabled = 24;

        public static final int CropImageView_cropSaveBitmapToInstanceState = 25;

        public static final int CropImageView_cropScaleType = 26;

        public static final int CropImageView_cropShape = 27;

        public static final int CropImageView_cropShowCropOverlay = 28;

        public static final int CropImageView_cropShowProgressBar = 29;

        public static final int CropImageView_cropSnapRadius = 30;

        public static final int CropImageView_cropTouchRadius = 31;

        public static final int ElegantNumberButton_backGroundColor = 0;

        public static final int ElegantNumberButton_backGroundColorMinus = 1;

        public static final int ElegantNumberButton_backGroundColorPlus = 2;

        public static final int ElegantNumberButton_backgroundDrawable = 3;

        public static final int ElegantNumberButton_buttonsSize = 4;

        public static final int ElegantNumberButton_finalNumber = 5;

        public static final int ElegantNumberButton_initialNumber = 6;

        public static final int ElegantNumberButton_textColor = 7;

        public static final int ElegantNumberButton_textColorMinus = 8;

        public static final int ElegantNumberButton_textColorPlus = 9;

        public static final int ElegantNumberButton_textSize = 10;

        public static final int MyCustomButton_mcb_bg_color = 0;

        public static final int MyCustomButton_mcb_btn_desc = 1;

        public static final int MyCustomButton_mcb_btn_radius = 2;

        public static final int MyCustomButton_mcb_btn_text = 3;

        public static final int MyCustomButton_mcb_btn_text_size = 4;

        public static final int MyCustomButton_mcb_desc_color = 5;

        public static final int MyCustomButton_mcb_desc_text_size = 6;

        public static final int MyCustomButton_mcb_icon_bg_color = 7;

        public static final int MyCustomButton_mcb_icon_drawable = 8;

        public static final int MyCustomButton_mcb_icon_position = 9;

        public static final int MyCustomButton_mcb_icon_tint_color = 10;

        public static final int MyCustomButton_mcb_show_info = 11;

        public static final int MyCustomButton_mcb_text_color = 12;

        public static final int OtpViewTheme_otpViewStyle = 0;

        public static final int OtpView_OtpCursorColor = 3;

        public static final int OtpView_OtpCursorWidth = 4;

        public static final int OtpView_OtpHideLineWhenFilled = 5;

        public static final int OtpView_OtpItemCount = 6;

        public static final int OtpView_OtpItemHeight = 7;

        public static final int OtpView_OtpItemRadius = 8;

        public static final int OtpView_OtpItemSpacing = 9;

        public static final int OtpView_OtpItemWidth = 10;

        public static final int OtpView_OtpLineColor = 11;

        public static final int OtpView_OtpLineWidth = 12;

        public static final int OtpView_OtpMaskingChar = 13;

        public static final int OtpView_OtpRtlTextDirection = 14;

        public static final int OtpView_OtpState_filled = 15;

        public static final int OtpView_OtpViewType = 16;

        public static final int OtpView_android_cursorVisible = 1;

        public static final int OtpView_android_itemBackground = 0;

        public static final int OtpView_android_textAllCaps = 2;

        public static final int ProperRatingBar_android_textSize = 0;

        public static final int ProperRatingBar_android_textStyle = 1;

        public static final int ProperRatingBar_prb_clickable = 2;

        public static final int ProperRatingBar_prb_defaultRating = 3;

        public static final int ProperRatingBar_prb_symbolicTick = 4;

        public static final int ProperRatingBar_prb_symbolicTickNormalColor = 5;

        public static final int ProperRatingBar_prb_symbolicTickSelectedColor = 6;

        public static final int ProperRatingBar_prb_tickNormalDrawable = 7;

        public static final int ProperRatingBar_prb_tickSelectedDrawable = 8;

        public static final int ProperRatingBar_prb_tickSpacing = 9;

        public static final int ProperRatingBar_prb_totalTicks = 10;

        public static final int SingleDateAndTimePicker_picker_curved = 0;

        public static final int SingleDateAndTimePicker_picker_cyclic = 1;

        public static final int SingleDateAndTimePicker_picker_displayDays = 2;

        public static final int SingleDateAndTimePicker_picker_displayDaysOfMonth = 3;

        public static final int SingleDateAndTimePicker_picker_displayHours = 4;

        public static final int SingleDateAndTimePicker_picker_displayMinutes = 5;

        public static final int SingleDateAndTimePicker_picker_displayMonth = 6;

        public static final int SingleDateAndTimePicker_picker_displayMonthNumbers = 7;

        public static final int SingleDateAndTimePicker_picker_displayYears = 8;

        public static final int SingleDateAndTimePicker_picker_mustBeOnFuture = 9;

        public static final int SingleDateAndTimePicker_picker_selectedTextColor = 10;

        public static final int SingleDateAndTimePicker_picker_selectorColor = 11;

        public static final int SingleDateAndTimePicker_picker_selectorHeight = 12;

        public static final int SingleDateAndTimePicker_picker_textColor = 13;

        public static final int SingleDateAndTimePicker_picker_textSize = 14;

        public static final int SingleDateAndTimePicker_picker_todayText = 15;

        public static final int SingleDateAndTimePicker_picker_visibleItemCount = 16;

        public static final int SlideUpPanelLayout_slideHandleId = 0;

        public static final int SlideUpPanelLayout_slidePanelId = 1;

        public static final int SwipeRevealLayout_dragEdge = 0;

        public static final int SwipeRevealLayout_flingVelocity = 1;

        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 2;

        public static final int SwipeRevealLayout_mode = 3;

        public static final int Toggle_android_enabled = 0;

        public static final int Toggle_android_textSize = 1;

        public static final int Toggle_animationTime = 2;

        public static final int Toggle_colorBorder = 3;

        public static final int Toggle_colorDisabled = 4;

        public static final int Toggle_colorOff = 5;

        public static final int Toggle_colorOn = 6;

        public static final int Toggle_isClickable = 7;

        public static final int Toggle_on = 8;

        public static final int Toggle_textColorOff = 9;

        public static final int Toggle_textColorOn = 10;

        public static final int Toggle_textColorThumb = 11;

        public static final int Toggle_textOff = 12;

        public static final int Toggle_textOn = 13;

        public static final int VerticalStepperFormView_form_allow_non_linear_navigation = 0;

        public static final int VerticalStepperFormView_form_allow_step_opening_on_header_click = 1;

        public static final int VerticalStepperFormView_form_alpha_of_disabled_elements = 2;

        public static final int VerticalStepperFormView_form_bottom_navigation_background_color = 3;

        public static final int VerticalStepperFormView_form_cancel_button_background_color = 4;

        public static final int VerticalStepperFormView_form_cancel_button_pressed_background_color = 5;

        public static final int VerticalStepperFormView_form_cancel_button_pressed_text_color = 6;

        public static final int VerticalStepperFormView_form_cancel_button_text = 7;

        public static final int VerticalStepperFormView_form_cancel_button_text_color = 8;

        public static final int VerticalStepperFormView_form_circle_background_color = 9;

        public static final int VerticalStepperFormView_form_circle_completed_background_color = 10;

        public static final int VerticalStepperFormView_form_circle_error_background_color = 11;

        public static final int VerticalStepperFormView_form_circle_size = 12;

        public static final int VerticalStepperFormView_form_circle_text_color = 13;

        public static final int VerticalStepperFormView_form_circle_text_size = 14;

        public static final int VerticalStepperFormView_form_close_last_step_on_completion = 15;

        public static final int VerticalStepperFormView_form_confirmation_step_subtitle_text = 16;

        public static final int VerticalStepperFormView_form_confirmation_step_title_text = 17;

        public static final int VerticalStepperFormView_form_disabled_elements_background_color = 18;

        public static final int VerticalStepperFormView_form_display_bottom_navigation = 19;

        public static final int VerticalStepperFormView_form_display_cancel_button_in_last_step = 20;

        public static final int VerticalStepperFormView_form_display_different_background_color_on_disabled_elements = 21;

        public static final int VerticalStepperFormView_form_display_step_buttons = 22;

        public static final int VerticalStepperFormView_form_display_step_data_in_subtitle_of_closed_steps = 23;

        public static final int VerticalStepperFormView_form_error_message_text_color = 24;

        public static final int VerticalStepperFormView_form_error_message_text_size = 25;

        public static final int VerticalStepperFormView_form_horizontal_margin_from_step_numbers_to_content = 26;

        public static final int VerticalStepperFormView_form_include_confirmation_step = 27;

        public static final int VerticalStepperFormView_form_last_button_text = 28;

        public static final int VerticalStepperFormView_form_next_button_background_color = 29;

        public static final int VerticalStepperFormView_form_next_button_pressed_background_color = 30;

        public static final int VerticalStepperFormView_form_next_button_pressed_text_color = 31;

        public static final int VerticalStepperFormView_form_next_button_text = 32;

        public static final int VerticalStepperFormView_form_next_button_text_color = 33;

        public static final int VerticalStepperFormView_form_step_number_font_family = 34;

        public static final int VerticalStepperFormView_form_step_subtitle_font_family = 35;

        public static final int VerticalStepperFormView_form_step_title_font_family = 36;

        public static final int VerticalStepperFormView_form_subtitle_text_color = 37;

        public static final int VerticalStepperFormView_form_subtitle_text_size = 38;

        public static final int VerticalStepperFormView_form_title_text_color = 39;

        public static final int VerticalStepperFormView_form_title_text_size = 40;

        public static final int VerticalStepperFormView_form_vertical_line_width = 41;

        public static final int WheelPicker_wheel_atmospheric = 0;

        public static final int WheelPicker_wheel_curtain = 1;

        public static final int WheelPicker_wheel_curtain_color = 2;

        public static final int WheelPicker_wheel_curved = 3;

        public static final int WheelPicker_wheel_cyclic = 4;

        public static final int WheelPicker_wheel_data = 5;

        public static final int WheelPicker_wheel_indicator = 6;

        public static final int WheelPicker_wheel_indicator_color = 7;

        public static final int WheelPicker_wheel_indicator_size = 8;

        public static final int WheelPicker_wheel_item_align = 9;

        public static final int WheelPicker_wheel_item_space = 10;

        public static final int WheelPicker_wheel_item_text_color = 11;

        public static final int WheelPicker_wheel_item_text_size = 12;

        public static final int WheelPicker_wheel_maximum_width_text = 13;

        public static final int WheelPicker_wheel_maximum_width_text_position = 14;

        public static final int WheelPicker_wheel_same_width = 15;

        public static final int WheelPicker_wheel_selected_item_position = 16;

        public static final int WheelPicker_wheel_selected_item_text_color = 17;

        public static final int WheelPicker_wheel_visible_item_count = 18;

        public static final int fastscroll__fastScroller_fastscroll__bubbleColor = 0;

        public static final int fastscroll__fastScroller_fastscroll__bubbleTextAppearance = 1;

        public static final int fastscroll__fastScroller_fastscroll__handleColor = 2;

        public static final int[] BTextViewStyle = {com.velratra.taxizoneclients.R.attr.btextfont};

        public static final int[] Banner = {com.velratra.taxizoneclients.R.attr.backgroundColor, com.velratra.taxizoneclients.R.attr.buttonLeftText, com.velratra.taxizoneclients.R.attr.buttonRightText, com.velratra.taxizoneclients.R.attr.buttonsRippleColor, com.velratra.taxizoneclients.R.attr.buttonsTextAppearance, com.velratra.taxizoneclients.R.attr.buttonsTextColor, com.velratra.taxizoneclients.R.attr.contentPaddingEnd, com.velratra.taxizoneclients.R.attr.contentPaddingStart, com.velratra.taxizoneclients.R.attr.icon, com.velratra.taxizoneclients.R.attr.iconTint, com.velratra.taxizoneclients.R.attr.lineColor, com.velratra.taxizoneclients.R.attr.lineOpacity, com.velratra.taxizoneclients.R.attr.messageText, com.velratra.taxizoneclients.R.attr.messageTextAppearance, com.velratra.taxizoneclients.R.attr.messageTextColor};

        public static final int[] CircleImageView = {com.velratra.taxizoneclients.R.attr.civ_border_color, com.velratra.taxizoneclients.R.attr.civ_border_overlay, com.velratra.taxizoneclients.R.attr.civ_border_width, com.velratra.taxizoneclients.R.attr.civ_circle_background_color};

        public static final int[] CountryCodePicker = {com.velratra.taxizoneclients.R.attr.ccpDialog_allowSearch, com.velratra.taxizoneclients.R.attr.ccpDialog_backgroundColor, com.velratra.taxizoneclients.R.attr.ccpDialog_fastScroller_bubbleColor, com.velratra.taxizoneclients.R.attr.ccpDialog_fastScroller_bubbleTextAppearance, com.velratra.taxizoneclients.R.attr.ccpDialog_fastScroller_handleColor, com.velratra.taxizoneclients.R.attr.ccpDialog_initialScrollToSelection, com.velratra.taxizoneclients.R.attr.ccpDialog_keyboardAutoPopup, com.velratra.taxizoneclients.R.attr.ccpDialog_searchEditTextTint, com.velratra.taxizoneclients.R.attr.ccpDialog_showCloseIcon, com.velratra.taxizoneclients.R.attr.ccpDialog_showFastScroller, com.velratra.taxizoneclients.R.attr.ccpDialog_showFlag, com.velratra.taxizoneclients.R.attr.ccpDialog_showNameCode, com.velratra.taxizoneclients.R.attr.ccpDialog_showPhoneCode, com.velratra.taxizoneclients.R.attr.ccpDialog_showTitle, com.velratra.taxizoneclients.R.attr.ccpDialog_textColor, com.velratra.taxizoneclients.R.attr.ccp_areaCodeDetectedCountry, com.velratra.taxizoneclients.R.attr.ccp_arrowColor, com.velratra.taxizoneclients.R.attr.ccp_arrowSize, com.velratra.taxizoneclients.R.attr.ccp_autoDetectCountry, com.velratra.taxizoneclients.R.attr.ccp_autoDetectLanguage, com.velratra.taxizoneclients.R.attr.ccp_autoFormatNumber, com.velratra.taxizoneclients.R.attr.ccp_clickable, com.velratra.taxizoneclients.R.attr.ccp_contentColor, com.velratra.taxizoneclients.R.attr.ccp_countryAutoDetectionPref, com.velratra.taxizoneclients.R.attr.ccp_countryPreference, com.velratra.taxizoneclients.R.attr.ccp_customMasterCountries, com.velratra.taxizoneclients.R.attr.ccp_defaultLanguage, com.velratra.taxizoneclients.R.attr.ccp_defaultNameCode, com.velratra.taxizoneclients.R.attr.ccp_defaultPhoneCode, com.velratra.taxizoneclients.R.attr.ccp_excludedCountries, com.velratra.taxizoneclients.R.attr.ccp_flagBorderColor, com.velratra.taxizoneclients.R.attr.ccp_hintExampleNumber, com.velratra.taxizoneclients.R.attr.ccp_hintExampleNumberType, com.velratra.taxizoneclients.R.attr.ccp_internationalFormattingOnly, com.velratra.taxizoneclients.R.attr.ccp_rememberLastSelection, com.velratra.taxizoneclients.R.attr.ccp_selectionMemoryTag, com.velratra.taxizoneclients.R.attr.ccp_showArrow, com.velratra.taxizoneclients.R.attr.ccp_showFlag, com.velratra.taxizoneclients.R.attr.ccp_showFullName, com.velratra.taxizoneclients.R.attr.ccp_showNameCode, com.velratra.taxizoneclients.R.attr.ccp_showPhoneCode, com.velratra.taxizoneclients.R.attr.ccp_textGravity, com.velratra.taxizoneclients.R.attr.ccp_textSize, com.velratra.taxizoneclients.R.attr.ccp_useDummyEmojiForPreview, com.velratra.taxizoneclients.R.attr.ccp_useFlagEmoji};

        public static final int[] CropImageView = {com.velratra.taxizoneclients.R.attr.cropAspectRatioX, com.velratra.taxizoneclients.R.attr.cropAspectRatioY, com.velratra.taxizoneclients.R.attr.cropAutoZoomEnabled, com.velratra.taxizoneclients.R.attr.cropBackgroundColor, com.velratra.taxizoneclients.R.attr.cropBorderCornerColor, com.velratra.taxizoneclients.R.attr.cropBorderCornerLength, com.velratra.taxizoneclients.R.attr.cropBorderCornerOffset, com.velratra.taxizoneclients.R.attr.cropBorderCornerThickness, com.velratra.taxizoneclients.R.attr.cropBorderLineColor, com.velratra.taxizoneclients.R.attr.cropBorderLineThickness, com.velratra.taxizoneclients.R.attr.cropFixAspectRatio, com.velratra.taxizoneclients.R.attr.cropFlipHorizontally, com.velratra.taxizoneclients.R.attr.cropFlipVertically, com.velratra.taxizoneclients.R.attr.cropGuidelines, com.velratra.taxizoneclients.R.attr.cropGuidelinesColor, com.velratra.taxizoneclients.R.attr.cropGuidelinesThickness, com.velratra.taxizoneclients.R.attr.cropInitialCropWindowPaddingRatio, com.velratra.taxizoneclients.R.attr.cropMaxCropResultHeightPX, com.velratra.taxizoneclients.R.attr.cropMaxCropResultWidthPX, com.velratra.taxizoneclients.R.attr.cropMaxZoom, com.velratra.taxizoneclients.R.attr.cropMinCropResultHeightPX, com.velratra.taxizoneclients.R.attr.cropMinCropResultWidthPX, com.velratra.taxizoneclients.R.attr.cropMinCropWindowHeight, com.velratra.taxizoneclients.R.attr.cropMinCropWindowWidth, com.velratra.taxizoneclients.R.attr.cropMultiTouchEnabled, com.velratra.taxizoneclients.R.attr.cropSaveBitmapToInstanceState, com.velratra.taxizoneclients.R.attr.cropScaleType, com.velratra.taxizoneclients.R.attr.cropShape, com.velratra.taxizoneclients.R.attr.cropShowCropOverlay, com.velratra.taxizoneclients.R.attr.cropShowProgressBar, com.velratra.taxizoneclients.R.attr.cropSnapRadius, com.velratra.taxizoneclients.R.attr.cropTouchRadius};

        public static final int[] ElegantNumberButton = {com.velratra.taxizoneclients.R.attr.backGroundColor, com.velratra.taxizoneclients.R.attr.backGroundColorMinus, com.velratra.taxizoneclients.R.attr.backGroundColorPlus, com.velratra.taxizoneclients.R.attr.backgroundDrawable, com.velratra.taxizoneclients.R.attr.buttonsSize, com.velratra.taxizoneclients.R.attr.finalNumber, com.velratra.taxizoneclients.R.attr.initialNumber, com.velratra.taxizoneclients.R.attr.textColor, com.velratra.taxizoneclients.R.attr.textColorMinus, com.velratra.taxizoneclients.R.attr.textColorPlus, com.velratra.taxizoneclients.R.attr.textSize};

        public static final int[] MyCustomButton = {com.velratra.taxizoneclients.R.attr.mcb_bg_color, com.velratra.taxizoneclients.R.attr.mcb_btn_desc, com.velratra.taxizoneclients.R.attr.mcb_btn_radius, com.velratra.taxizoneclients.R.attr.mcb_btn_text, com.velratra.taxizoneclients.R.attr.mcb_btn_text_size, com.velratra.taxizoneclients.R.attr.mcb_desc_color, com.velratra.taxizoneclients.R.attr.mcb_desc_text_size, com.velratra.taxizoneclients.R.attr.mcb_icon_bg_color, com.velratra.taxizoneclients.R.attr.mcb_icon_drawable, com.velratra.taxizoneclients.R.attr.mcb_icon_position, com.velratra.taxizoneclients.R.attr.mcb_icon_tint_color, com.velratra.taxizoneclients.R.attr.mcb_show_info, com.velratra.taxizoneclients.R.attr.mcb_text_color};

        public static final int[] OtpView = {android.R.attr.itemBackground, android.R.attr.cursorVisible, android.R.attr.textAllCaps, com.velratra.taxizoneclients.R.attr.OtpCursorColor, com.velratra.taxizoneclients.R.attr.OtpCursorWidth, com.velratra.taxizoneclients.R.attr.OtpHideLineWhenFilled, com.velratra.taxizoneclients.R.attr.OtpItemCount, com.velratra.taxizoneclients.R.attr.OtpItemHeight, com.velratra.taxizoneclients.R.attr.OtpItemRadius, com.velratra.taxizoneclients.R.attr.OtpItemSpacing, com.velratra.taxizoneclients.R.attr.OtpItemWidth, com.velratra.taxizoneclients.R.attr.OtpLineColor, com.velratra.taxizoneclients.R.attr.OtpLineWidth, com.velratra.taxizoneclients.R.attr.OtpMaskingChar, com.velratra.taxizoneclients.R.attr.OtpRtlTextDirection, com.velratra.taxizoneclients.R.attr.OtpState_filled, com.velratra.taxizoneclients.R.attr.OtpViewType};

        public static final int[] OtpViewTheme = {com.velratra.taxizoneclients.R.attr.otpViewStyle};

        public static final int[] ProperRatingBar = {android.R.attr.textSize, android.R.attr.textStyle, com.velratra.taxizoneclients.R.attr.prb_clickable, com.velratra.taxizoneclients.R.attr.prb_defaultRating, com.velratra.taxizoneclients.R.attr.prb_symbolicTick, com.velratra.taxizoneclients.R.attr.prb_symbolicTickNormalColor, com.velratra.taxizoneclients.R.attr.prb_symbolicTickSelectedColor, com.velratra.taxizoneclients.R.attr.prb_tickNormalDrawable, com.velratra.taxizoneclients.R.attr.prb_tickSelectedDrawable, com.velratra.taxizoneclients.R.attr.prb_tickSpacing, com.velratra.taxizoneclients.R.attr.prb_totalTicks};

        public static final int[] SingleDateAndTimePicker = {com.velratra.taxizoneclients.R.attr.picker_curved, com.velratra.taxizoneclients.R.attr.picker_cyclic, com.velratra.taxizoneclients.R.attr.picker_displayDays, com.velratra.taxizoneclients.R.attr.picker_displayDaysOfMonth, com.velratra.taxizoneclients.R.attr.picker_displayHours, com.velratra.taxizoneclients.R.attr.picker_displayMinutes, com.velratra.taxizoneclients.R.attr.picker_displayMonth, com.velratra.taxizoneclients.R.attr.picker_displayMonthNumbers, com.velratra.taxizoneclients.R.attr.picker_displayYears, com.velratra.taxizoneclients.R.attr.picker_mustBeOnFuture, com.velratra.taxizoneclients.R.attr.picker_selectedTextColor, com.velratra.taxizoneclients.R.attr.picker_selectorColor, com.velratra.taxizoneclients.R.attr.picker_selectorHeight, com.velratra.taxizoneclients.R.attr.picker_textColor, com.velratra.taxizoneclients.R.attr.picker_textSize, com.velratra.taxizoneclients.R.attr.picker_todayText, com.velratra.taxizoneclients.R.attr.picker_visibleItemCount};

        public static final int[] SlideUpPanelLayout = {com.velratra.taxizoneclients.R.attr.slideHandleId, com.velratra.taxizoneclients.R.attr.slidePanelId};

        public static final int[] SwipeRevealLayout = {com.velratra.taxizoneclients.R.attr.dragEdge, com.velratra.taxizoneclients.R.attr.flingVelocity, com.velratra.taxizoneclients.R.attr.minDistRequestDisallowParent, com.velratra.taxizoneclients.R.attr.mode};

        public static final int[] Toggle = {android.R.attr.enabled, android.R.attr.textSize, com.velratra.taxizoneclients.R.attr.animationTime, com.velratra.taxizoneclients.R.attr.colorBorder, com.velratra.taxizoneclients.R.attr.colorDisabled, com.velratra.taxizoneclients.R.attr.colorOff, com.velratra.taxizoneclients.R.attr.colorOn, com.velratra.taxizoneclients.R.attr.isClickable, com.velratra.taxizoneclients.R.attr.on, com.velratra.taxizoneclients.R.attr.textColorOff, com.velratra.taxizoneclients.R.attr.textColorOn, com.velratra.taxizoneclients.R.attr.textColorThumb, com.velratra.taxizoneclients.R.attr.textOff, com.velratra.taxizoneclients.R.attr.textOn};

        public static final int[] VerticalStepperFormView = {com.velratra.taxizoneclients.R.attr.form_allow_non_linear_navigation, com.velratra.taxizoneclients.R.attr.form_allow_step_opening_on_header_click, com.velratra.taxizoneclients.R.attr.form_alpha_of_disabled_elements, com.velratra.taxizoneclients.R.attr.form_bottom_navigation_background_color, com.velratra.taxizoneclients.R.attr.form_cancel_button_background_color, com.velratra.taxizoneclients.R.attr.form_cancel_button_pressed_background_color, com.velratra.taxizoneclients.R.attr.form_cancel_button_pressed_text_color, com.velratra.taxizoneclients.R.attr.form_cancel_button_text, com.velratra.taxizoneclients.R.attr.form_cancel_button_text_color, com.velratra.taxizoneclients.R.attr.form_circle_background_color, com.velratra.taxizoneclients.R.attr.form_circle_completed_background_color, com.velratra.taxizoneclients.R.attr.form_circle_error_background_color, com.velratra.taxizoneclients.R.attr.form_circle_size, com.velratra.taxizoneclients.R.attr.form_circle_text_color, com.velratra.taxizoneclients.R.attr.form_circle_text_size, com.velratra.taxizoneclients.R.attr.form_close_last_step_on_completion, com.velratra.taxizoneclients.R.attr.form_confirmation_step_subtitle_text, com.velratra.taxizoneclients.R.attr.form_confirmation_step_title_text, com.velratra.taxizoneclients.R.attr.form_disabled_elements_background_color, com.velratra.taxizoneclients.R.attr.form_display_bottom_navigation, com.velratra.taxizoneclients.R.attr.form_display_cancel_button_in_last_step, com.velratra.taxizoneclients.R.attr.form_display_different_background_color_on_disabled_elements, com.velratra.taxizoneclients.R.attr.form_display_step_buttons, com.velratra.taxizoneclients.R.attr.form_display_step_data_in_subtitle_of_closed_steps, com.velratra.taxizoneclients.R.attr.form_error_message_text_color, com.velratra.taxizoneclients.R.attr.form_error_message_text_size, com.velratra.taxizoneclients.R.attr.form_horizontal_margin_from_step_numbers_to_content, com.velratra.taxizoneclients.R.attr.form_include_confirmation_step, com.velratra.taxizoneclients.R.attr.form_last_button_text, com.velratra.taxizoneclients.R.attr.form_next_button_background_color, com.velratra.taxizoneclients.R.attr.form_next_button_pressed_background_color, com.velratra.taxizoneclients.R.attr.form_next_button_pressed_text_color, com.velratra.taxizoneclients.R.attr.form_next_button_text, com.velratra.taxizoneclients.R.attr.form_next_button_text_color, com.velratra.taxizoneclients.R.attr.form_step_number_font_family, com.velratra.taxizoneclients.R.attr.form_step_subtitle_font_family, com.velratra.taxizoneclients.R.attr.form_step_title_font_family, com.velratra.taxizoneclients.R.attr.form_subtitle_text_color, com.velratra.taxizoneclients.R.attr.form_subtitle_text_size, com.velratra.taxizoneclients.R.attr.form_title_text_color, com.velratra.taxizoneclients.R.attr.form_title_text_size, com.velratra.taxizoneclients.R.attr.form_vertical_line_width};

        public static final int[] WheelPicker = {com.velratra.taxizoneclients.R.attr.wheel_atmospheric, com.velratra.taxizoneclients.R.attr.wheel_curtain, com.velratra.taxizoneclients.R.attr.wheel_curtain_color, com.velratra.taxizoneclients.R.attr.wheel_curved, com.velratra.taxizoneclients.R.attr.wheel_cyclic, com.velratra.taxizoneclients.R.attr.wheel_data, com.velratra.taxizoneclients.R.attr.wheel_indicator, com.velratra.taxizoneclients.R.attr.wheel_indicator_color, com.velratra.taxizoneclients.R.attr.wheel_indicator_size, com.velratra.taxizoneclients.R.attr.wheel_item_align, com.velratra.taxizoneclients.R.attr.wheel_item_space, com.velratra.taxizoneclients.R.attr.wheel_item_text_color, com.velratra.taxizoneclients.R.attr.wheel_item_text_size, com.velratra.taxizoneclients.R.attr.wheel_maximum_width_text, com.velratra.taxizoneclients.R.attr.wheel_maximum_width_text_position, com.velratra.taxizoneclients.R.attr.wheel_same_width, com.velratra.taxizoneclients.R.attr.wheel_selected_item_position, com.velratra.taxizoneclients.R.attr.wheel_selected_item_text_color, com.velratra.taxizoneclients.R.attr.wheel_visible_item_count};

        public static final int[] fastscroll__fastScroller = {com.velratra.taxizoneclients.R.attr.fastscroll__bubbleColor, com.velratra.taxizoneclients.R.attr.fastscroll__bubbleTextAppearance, com.velratra.taxizoneclients.R.attr.fastscroll__handleColor};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132213760;

        public static final int data_extraction_rules = 2132213761;

        public static final int filepaths = 2132213763;

        private xml() {
        }
    }
}
