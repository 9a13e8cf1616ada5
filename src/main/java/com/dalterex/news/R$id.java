/*
 * Holds a flat table of named int constants and nothing else: 2004 public static final fields,
 * listed in order of character codes, whose values rise by exactly one from each field to the
 * next. A value is tied only to its place in that order, so any field's number is the base
 * 2131296256 plus the count of fields listed before it, and the number carries no link to a digit
 * or word inside the name. Each field is a compile-time constant, so a class that reads one has
 * the literal number built into its own compiled code and does not initialize this class to get
 * it. There is no state and no method, so there is no call order to keep.
 */
package com.dalterex.news;

/**
 * Lookup runs only from name to value; going from a value back to a name means counting positions
 * in the listed order. Worked case: 2131296262 − 2131296256 = 6, and the field at zero-based
 * position 6 is CENTER, after ALT, BLOCK, BOTH, BOTTOM, BOTTOM_END and BOTTOM_START. A value below
 * 2131296256 or above 2131298259 matches no field here.
 */
public final class R$id {

	/**
	 * As the only constructor and a private one, it stops other classes from writing new R$id(),
	 * and nothing inside the class calls it, so no instance ever exists and every field is reached
	 * through the class name alone.
	 */
	private R$id () { }

	/**
	 * Base of the range and the smallest value. In hex it is 0x7F090000 and the last field is
	 * 0x7F0907D3, so every value shares the upper half 0x7F09 and only the low 16 bits differ,
	 * running 0x0000 to 0x07D3 (0 to 2003). Worked case: CTRL, at position 7, holds 2131296256 + 7
	 * = 2131296263.
	 */
	public static final int ALT = 2131296256;

	public static final int BLOCK = 2131296257;

	public static final int BOTH = 2131296258;

	public static final int BOTTOM = 2131296259;

	public static final int BOTTOM_END = 2131296260;

	public static final int BOTTOM_START = 2131296261;

	public static final int CENTER = 2131296262;

	public static final int CTRL = 2131296263;

	public static final int FUNCTION = 2131296264;

	/**
	 * Sorts among the capitalized names because ordering compares character codes: 'I' (73) comes
	 * before 'L' (76) of LEFT, and every capital letter comes before every lower-case one. That
	 * puts ImageButton at position 9 with value 2131296265, between FUNCTION (2131296264) and LEFT
	 * (2131296266), not among the names that start with i.
	 */
	public static final int ImageButton = 2131296265;

	/**
	 * LEFT is 2131296266 and the lower-case left further down is a separate field holding
	 * 2131297101. Java names are case-sensitive, so the two are not aliases, and code that
	 * compares against one will not match the other.
	 */
	public static final int LEFT = 2131296266;

	public static final int META = 2131296267;

	/**
	 * Upper-case NONE is 2131296268 at position 12; lower-case none is 2131297351 at position
	 * 1095, 1083 places later. Swapping one for the other yields a different number.
	 */
	public static final int NONE = 2131296268;

	/**
	 * Same case split as NONE: NORMAL holds 2131296269 while normal holds 2131297353, so a check
	 * written against one name fails for the other's value.
	 */
	public static final int NORMAL = 2131296269;

	/**
	 * NO_DEBUG follows NORMAL because the third characters are compared and '_' (95) is above 'R'
	 * (82). It sits at position 14, giving 2131296256 + 14 = 2131296270.
	 */
	public static final int NO_DEBUG = 2131296270;

	/**
	 * RIGHT is 2131296271 at position 15; lower-case right is a distinct field at position 1331
	 * with 2131297587.
	 */
	public static final int RIGHT = 2131296271;

	public static final int SELECT = 2131296272;

	public static final int SHIFT = 2131296273;

	public static final int SHOW_ALL = 2131296274;

	public static final int SHOW_PATH = 2131296275;

	public static final int SHOW_PROGRESS = 2131296276;

	public static final int SYM = 2131296277;

	/**
	 * A name that is a prefix of another sorts first, so TOP (2131296278) precedes TOP_END and
	 * TOP_START; the lower-case top is a different field holding 2131297946.
	 */
	public static final int TOP = 2131296278;

	/**
	 * TOP_END (2131296279) comes before TOP_START (2131296280) since 'E' (69) is below 'S' (83);
	 * the pair's values differ by one only because they are neighbours in the order.
	 */
	public static final int TOP_END = 2131296279;

	public static final int TOP_START = 2131296280;

	public static final int TRIANGLE = 2131296281;

	/**
	 * 'TR' of TRIANGLE sorts before 'Te' because 'R' is 82 and 'e' is 101, so TextView takes
	 * position 26 with 2131296282, the last of the names that start with a capital. aaChartView
	 * follows at position 27 with 2131296283.
	 */
	public static final int TextView = 2131296282;

	public static final int aaChartView = 2131296283;

	public static final int accelerate = 2131296284;

	public static final int accessibility_action_clickable_span = 2131296285;

	public static final int accessibility_custom_action_0 = 2131296286;

	public static final int accessibility_custom_action_1 = 2131296287;

	/**
	 * Names with number suffixes are ordered character by character, not numerically: the _10
	 * through _19 names fall between _1 and _2. _10 is at position 32 with 2131296288, directly
	 * after _1 at 2131296287.
	 */
	public static final int accessibility_custom_action_10 = 2131296288;

	public static final int accessibility_custom_action_11 = 2131296289;

	public static final int accessibility_custom_action_12 = 2131296290;

	public static final int accessibility_custom_action_13 = 2131296291;

	public static final int accessibility_custom_action_14 = 2131296292;

	public static final int accessibility_custom_action_15 = 2131296293;

	public static final int accessibility_custom_action_16 = 2131296294;

	public static final int accessibility_custom_action_17 = 2131296295;

	public static final int accessibility_custom_action_18 = 2131296296;

	public static final int accessibility_custom_action_19 = 2131296297;

	/**
	 * Adding a suffix number to the _0 value does not reach the matching field. Worked case: _0 is
	 * 2131296286 and 2131296286 + 2 = 2131296288, which is _10; _2 itself is at position 42 with
	 * 2131296298.
	 */
	public static final int accessibility_custom_action_2 = 2131296298;

	public static final int accessibility_custom_action_20 = 2131296299;

	public static final int accessibility_custom_action_21 = 2131296300;

	public static final int accessibility_custom_action_22 = 2131296301;

	public static final int accessibility_custom_action_23 = 2131296302;

	public static final int accessibility_custom_action_24 = 2131296303;

	public static final int accessibility_custom_action_25 = 2131296304;

	public static final int accessibility_custom_action_26 = 2131296305;

	public static final int accessibility_custom_action_27 = 2131296306;

	public static final int accessibility_custom_action_28 = 2131296307;

	public static final int accessibility_custom_action_29 = 2131296308;

	public static final int accessibility_custom_action_3 = 2131296309;

	public static final int accessibility_custom_action_30 = 2131296310;

	public static final int accessibility_custom_action_31 = 2131296311;

	public static final int accessibility_custom_action_4 = 2131296312;

	public static final int accessibility_custom_action_5 = 2131296313;

	public static final int accessibility_custom_action_6 = 2131296314;

	public static final int accessibility_custom_action_7 = 2131296315;

	public static final int accessibility_custom_action_8 = 2131296316;

	/**
	 * Last of the accessibility_custom_action names. The group _0 to _31 holds 32 names and spans
	 * 2131296286 to 2131296317, and 2131296317 − 2131296286 + 1 = 32, so the group is contiguous
	 * even though its order is not numeric.
	 */
	public static final int accessibility_custom_action_9 = 2131296317;

	public static final int action = 2131296318;

	/**
	 * '0' (48) sorts below 'D' (68), so action0 at position 63 (2131296319) precedes actionDown
	 * (2131296320), actionDownUp (2131296321) and actionUp (2131296322).
	 */
	public static final int action0 = 2131296319;

	public static final int actionDown = 2131296320;

	public static final int actionDownUp = 2131296321;

	public static final int actionUp = 2131296322;

	/**
	 * '_' is 95, above every capital letter and below every lower-case one. So actionUp
	 * (2131296322) precedes action_anim (2131296323), and all the action_ names precede
	 * actionbarLayoutId.
	 */
	public static final int action_anim = 2131296323;

	public static final int action_bar = 2131296324;

	public static final int action_bar_activity_content = 2131296325;

	public static final int action_bar_container = 2131296326;

	public static final int action_bar_root = 2131296327;

	public static final int action_bar_spinner = 2131296328;

	public static final int action_bar_subtitle = 2131296329;

	public static final int action_bar_title = 2131296330;

	public static final int action_container = 2131296331;

	public static final int action_context_bar = 2131296332;

	public static final int action_divider = 2131296333;

	public static final int action_image = 2131296334;

	public static final int action_menu_divider = 2131296335;

	public static final int action_menu_presenter = 2131296336;

	public static final int action_mode_bar = 2131296337;

	public static final int action_mode_bar_stub = 2131296338;

	public static final int action_mode_close_button = 2131296339;

	public static final int action_settings = 2131296340;

	public static final int action_text = 2131296341;

	public static final int action_tips = 2131296342;

	/**
	 * Comes after action_tips (position 86) because 'b' (98) is above '_' (95); this field is at
	 * position 87 with 2131296343.
	 */
	public static final int actionbarLayoutId = 2131296343;

	public static final int actions = 2131296344;

	public static final int active = 2131296345;

	/**
	 * A separate name from active on the line above, with its own value 2131296346 against
	 * 2131296345; the two are not aliases, so using one where the other is expected gives a
	 * different number.
	 */
	public static final int activie = 2131296346;

	public static final int activity_chooser_view_content = 2131296347;

	public static final int add = 2131296348;

	public static final int addImage = 2131296349;

	public static final int add_caibi = 2131296350;

	public static final int add_ex = 2131296351;

	public static final int address = 2131296352;

	public static final int adlogo = 2131296353;

	public static final int adlogo1 = 2131296354;

	public static final int agree = 2131296355;

	public static final int agree_protocol = 2131296356;

	public static final int alertTitle = 2131296357;

	public static final int alert_img = 2131296358;

	public static final int alert_item = 2131296359;

	public static final int alert_text = 2131296360;

	public static final int aligned = 2131296361;

	/**
	 * all (2131296362) precedes allStates (2131296363) because a prefix sorts first, and allStates
	 * precedes all_caibi (2131296364) because 'S' (83) is below '_' (95).
	 */
	public static final int all = 2131296362;

	public static final int allStates = 2131296363;

	public static final int all_caibi = 2131296364;

	public static final int all_select = 2131296365;

	public static final int all_switch = 2131296366;

	public static final int always = 2131296367;

	public static final int anim_view = 2131296368;

	public static final int animateToEnd = 2131296369;

	public static final int animateToStart = 2131296370;

	public static final int antiClockwise = 2131296371;

	public static final int anticipate = 2131296372;

	public static final int app_logo = 2131296373;

	public static final int appbar = 2131296374;

	public static final int appsize_textview = 2131296375;

	public static final int arc = 2131296376;

	public static final int area_mine_collect = 2131296377;

	public static final int area_mine_dynamic = 2131296378;

	public static final int area_mine_event = 2131296379;

	public static final int area_mine_fans = 2131296380;

	public static final int area_mine_give = 2131296381;

	public static final int arrow_select_content = 2131296382;

	public static final int article_state = 2131296383;

	public static final int asConfigured = 2131296384;

	public static final int async = 2131296385;

	public static final int audioClickDownloadTv = 2131296386;

	public static final int audioStatusTv = 2131296387;

	public static final int auth_label = 2131296388;

	public static final int auth_label_inner = 2131296389;

	public static final int auth_title_tv = 2131296390;

	public static final int auth_top_divider = 2131296391;

	public static final int auto = 2131296392;

	public static final int autoComplete = 2131296393;

	public static final int autoCompleteToEnd = 2131296394;

	public static final int autoCompleteToStart = 2131296395;

	public static final int auto_item = 2131296396;

	public static final int auto_tv = 2131296397;

	public static final int back = 2131296398;

	public static final int back_btn = 2131296399;

	public static final int back_mall_payfaile = 2131296400;

	public static final int back_mall_paysuccess = 2131296401;

	public static final int back_tiny = 2131296402;

	public static final int band_wx = 2131296403;

	public static final int banner = 2131296404;

	public static final int bannerContainer = 2131296405;

	public static final int bannerDefaultImage = 2131296406;

	public static final int bannerTextLayout = 2131296407;

	public static final int bannerTitle = 2131296408;

	public static final int bannerViewPager = 2131296409;

	public static final int banner_body = 2131296410;

	public static final int banner_content_root = 2131296411;

	public static final int banner_image = 2131296412;

	public static final int banner_image_only = 2131296413;

	public static final int banner_root = 2131296414;

	public static final int banner_text_container = 2131296415;

	public static final int banner_title = 2131296416;

	public static final int barrier = 2131296417;

	public static final int baseline = 2131296418;

	public static final int battery_level = 2131296419;

	public static final int battery_time_layout = 2131296420;

	/**
	 * 'P' (80) sorts below '_' (95), so bePraise (2131296421) and bePraise_count (2131296422) come
	 * before be_real_name (2131296423), though all three begin with "be".
	 */
	public static final int bePraise = 2131296421;

	public static final int bePraise_count = 2131296422;

	public static final int be_real_name = 2131296423;

	public static final int beginOnFirstDraw = 2131296424;

	public static final int beginning = 2131296425;

	public static final int bestChoice = 2131296426;

	public static final int big_pic = 2131296427;

	public static final int black_tips = 2131296428;

	public static final int blocking = 2131296429;

	public static final int blueFinger = 2131296430;

	public static final int blue_default_text = 2131296431;

	public static final int blue_pb = 2131296432;

	public static final int blue_text = 2131296433;

	public static final int blue_value = 2131296434;

	public static final int blue_vote = 2131296435;

	public static final int blue_word = 2131296436;

	public static final int both_month_week_view = 2131296437;

	/**
	 * Lower-case bottom is 2131296438 at position 182, while BOTTOM is 2131296259 at position 3;
	 * because names are case-sensitive these are two fields with numbers 179 apart.
	 */
	public static final int bottom = 2131296438;

	public static final int bottom_container = 2131296439;

	public static final int bottom_line = 2131296440;

	public static final int bottom_nar_bar = 2131296441;

	public static final int bottom_progress = 2131296442;

	public static final int bottom_seek_progress = 2131296443;

	public static final int bottom_share = 2131296444;

	public static final int bounce = 2131296445;

	public static final int bounceBoth = 2131296446;

	public static final int bounceEnd = 2131296447;

	public static final int bounceStart = 2131296448;

	public static final int brightness_progressbar = 2131296449;

	public static final int brow_history = 2131296450;

	public static final int bt_l = 2131296451;

	public static final int bt_m = 2131296452;

	public static final int bt_r = 2131296453;

	public static final int btnCheck = 2131296454;

	public static final int btnOk = 2131296455;

	public static final int btn_back = 2131296456;

	public static final int btn_band = 2131296457;

	public static final int btn_cancel = 2131296458;

	public static final int btn_commit = 2131296459;

	public static final int btn_login = 2131296460;

	public static final int btn_logout = 2131296461;

	public static final int btn_retry = 2131296462;

	public static final int btn_save = 2131296463;

	public static final int btn_select = 2131296464;

	public static final int btn_send = 2131296465;

	public static final int btn_share = 2131296466;

	public static final int btn_show_origin = 2131296467;

	public static final int btn_type = 2131296468;

	public static final int buttonBarLayout = 2131296469;

	public static final int buttonPanel = 2131296470;

	public static final int cache_measures = 2131296471;

	public static final int caibi = 2131296472;

	public static final int caibiName = 2131296473;

	public static final int caibi_mall = 2131296474;

	public static final int caibi_num = 2131296475;

	public static final int caiyou_circle = 2131296476;

	public static final int caiyou_circle_icon = 2131296477;

	public static final int caiyou_infor_header = 2131296478;

	public static final int caiyou_rl = 2131296479;

	public static final int caiyou_tip = 2131296480;

	public static final int calendarLayout = 2131296481;

	public static final int calendarView = 2131296482;

	public static final int calendar_next = 2131296483;

	public static final int calendar_previous = 2131296484;

	public static final int callMeasure = 2131296485;

	public static final int cancel = 2131296486;

	public static final int cancel_action = 2131296487;

	public static final int cancel_button = 2131296488;

	public static final int cancel_imageview = 2131296489;

	public static final int cancleTv = 2131296490;

	public static final int card_view = 2131296491;

	public static final int carryVelocity = 2131296492;

	public static final int cbLoopViewPager = 2131296493;

	public static final int cb_agree = 2131296494;

	public static final int cb_flash = 2131296495;

	public static final int cb_headline = 2131296496;

	public static final int cb_item_tag = 2131296497;

	public static final int cb_original = 2131296498;

	/**
	 * center holds 2131296499 at position 243, a different number from CENTER's 2131296262; code
	 * that tests one of them does not catch the other.
	 */
	public static final int center = 2131296499;

	public static final int centerLine = 2131296500;

	public static final int center_channel_layout = 2131296501;

	public static final int center_container = 2131296502;

	public static final int center_crop = 2131296503;

	public static final int center_horizontal = 2131296504;

	public static final int center_inside = 2131296505;

	public static final int center_play_btn = 2131296506;

	public static final int center_vertical = 2131296507;

	public static final int chain = 2131296508;

	public static final int chain2 = 2131296509;

	public static final int chains = 2131296510;

	public static final int change = 2131296511;

	public static final int change_city = 2131296512;

	public static final int change_cover = 2131296513;

	public static final int change_important = 2131296514;

	public static final int change_speed_widget = 2131296515;

	public static final int change_voice_widget = 2131296516;

	public static final int chart_time = 2131296517;

	public static final int check1 = 2131296518;

	public static final int check2 = 2131296519;

	public static final int check3 = 2131296520;

	public static final int check4 = 2131296521;

	public static final int check5 = 2131296522;

	public static final int check6 = 2131296523;

	public static final int check_protocol = 2131296524;

	public static final int checkbox = 2131296525;

	public static final int checked = 2131296526;

	public static final int chip = 2131296527;

	public static final int chip1 = 2131296528;

	public static final int chip2 = 2131296529;

	public static final int chip3 = 2131296530;

	public static final int chip_group = 2131296531;

	public static final int choice_ad = 2131296532;

	public static final int chronometer = 2131296533;

	public static final int circleEt = 2131296534;

	public static final int circleHead = 2131296535;

	public static final int circleHead_inner = 2131296536;

	public static final int circleIndicator = 2131296537;

	public static final int circle_center = 2131296538;

	public static final int circle_progress = 2131296539;

	public static final int city = 2131296540;

	public static final int cityCheck = 2131296541;

	public static final int cityName = 2131296542;

	public static final int civ_user_imgUrl = 2131296543;

	public static final int cl = 2131296544;

	public static final int cl2 = 2131296545;

	public static final int cl_four_button = 2131296546;

	public static final int cl_item = 2131296547;

	/**
	 * cl_parent (2131296548) and clparent, further down at 2131296567, are distinct fields; '_'
	 * (95) sorts below 'p' (112), which puts them 19 positions apart.
	 */
	public static final int cl_parent = 2131296548;

	public static final int cl_tip = 2131296549;

	public static final int cl_title = 2131296550;

	public static final int cl_ylh = 2131296551;

	public static final int clarity = 2131296552;

	public static final int clearKey = 2131296553;

	public static final int clear_history = 2131296554;

	public static final int clear_text = 2131296555;

	public static final int click_ad = 2131296556;

	public static final int click_ll = 2131296557;

	public static final int click_video = 2131296558;

	public static final int clip_horizontal = 2131296559;

	public static final int clip_vertical = 2131296560;

	public static final int clock = 2131296561;

	public static final int clockwise = 2131296562;

	public static final int close = 2131296563;

	public static final int closeBtn = 2131296564;

	public static final int closeVideo = 2131296565;

	public static final int closest = 2131296566;

	public static final int clparent = 2131296567;

	public static final int collapse = 2131296568;

	public static final int collapseActionView = 2131296569;

	public static final int collapsingToolbarLayout = 2131296570;

	public static final int commemt_bg = 2131296571;

	public static final int comment = 2131296572;

	public static final int commentList = 2131296573;

	public static final int comment_count = 2131296574;

	public static final int complete_container = 2131296575;

	public static final int compress = 2131296576;

	public static final int confirm = 2131296577;

	public static final int confirm_button = 2131296578;

	public static final int constraint = 2131296579;

	public static final int contact = 2131296580;

	public static final int contact_dot = 2131296581;

	public static final int contact_line = 2131296582;

	public static final int container = 2131296583;

	public static final int content = 2131296584;

	public static final int content1 = 2131296585;

	public static final int contentLayout = 2131296586;

	public static final int contentPanel = 2131296587;

	public static final int content_fl = 2131296588;

	public static final int content_layout = 2131296589;

	public static final int content_logo = 2131296590;

	public static final int content_right_tip = 2131296591;

	public static final int content_textview = 2131296592;

	public static final int content_tv = 2131296593;

	public static final int contiguous = 2131296594;

	public static final int continuousVelocity = 2131296595;

	public static final int control_layout = 2131296596;

	public static final int convenientBanner = 2131296597;

	public static final int convenientBanner1 = 2131296598;

	public static final int coordinator = 2131296599;

	public static final int coordinatorLayout = 2131296600;

	public static final int copy_invate_Code = 2131296601;

	public static final int cos = 2131296602;

	public static final int countdown_time = 2131296603;

	public static final int counterclockwise = 2131296604;

	public static final int country_icon = 2131296605;

	public static final int cover = 2131296606;

	public static final int cover1 = 2131296607;

	public static final int cover2 = 2131296608;

	public static final int cover3 = 2131296609;

	public static final int cover_bg = 2131296610;

	public static final int cover_mini = 2131296611;

	public static final int curr_time = 2131296612;

	public static final int current = 2131296613;

	public static final int currentState = 2131296614;

	public static final int current_month_view = 2131296615;

	public static final int current_tip = 2131296616;

	public static final int custom = 2131296617;

	public static final int customPanel = 2131296618;

	public static final int custom_dialog_fl = 2131296619;

	public static final int customer = 2131296620;

	public static final int cut = 2131296621;

	public static final int dataBinding = 2131296622;

	public static final int date = 2131296623;

	public static final int date_picker_actions = 2131296624;

	public static final int day = 2131296625;

	public static final int decelerate = 2131296626;

	public static final int decelerateAndComplete = 2131296627;

	public static final int decor_content_parent = 2131296628;

	public static final int default_activity_button = 2131296629;

	public static final int default_mode = 2131296630;

	public static final int default_text_item = 2131296631;

	public static final int delete = 2131296632;

	public static final int deleteImageView = 2131296633;

	public static final int deleteTv = 2131296634;

	public static final int delete_content = 2131296635;

	public static final int deltaRelative = 2131296636;

	public static final int dependency_ordering = 2131296637;

	public static final int des_detail = 2131296638;

	public static final int desc = 2131296639;

	public static final int desc1 = 2131296640;

	public static final int desc_state = 2131296641;

	public static final int desc_tip = 2131296642;

	public static final int description_text_view = 2131296643;

	public static final int design_bottom_sheet = 2131296644;

	public static final int design_menu_item_action_area = 2131296645;

	public static final int design_menu_item_action_area_stub = 2131296646;

	public static final int design_menu_item_text = 2131296647;

	public static final int design_navigation_view = 2131296648;

	public static final int detail = 2131296649;

	public static final int dialog_button = 2131296650;

	public static final int dialog_close_comment = 2131296651;

	public static final int dialog_comment_null = 2131296652;

	public static final int dialog_comment_recycle = 2131296653;

	public static final int dialog_comments_num = 2131296654;

	public static final int dialog_comments_parent = 2131296655;

	public static final int dialog_send_comment = 2131296656;

	public static final int dimensions = 2131296657;

	public static final int direct = 2131296658;

	public static final int disable = 2131296659;

	public static final int disableHome = 2131296660;

	public static final int disableIntraAutoTransition = 2131296661;

	public static final int disablePostScroll = 2131296662;

	public static final int disableScroll = 2131296663;

	public static final int disabled = 2131296664;

	public static final int disjoint = 2131296665;

	public static final int divider = 2131296666;

	public static final int dont_agree = 2131296667;

	public static final int dont_open_push = 2131296668;

	public static final int dotView = 2131296669;

	public static final int dots = 2131296670;

	public static final int double_loading_view = 2131296671;

	public static final int download = 2131296672;

	public static final int downloadRecyclerView = 2131296673;

	public static final int download_info_progress = 2131296674;

	public static final int download_success_size = 2131296675;

	public static final int dragAnticlockwise = 2131296676;

	public static final int dragClockwise = 2131296677;

	public static final int dragDown = 2131296678;

	public static final int dragEnd = 2131296679;

	public static final int dragLeft = 2131296680;

	public static final int dragRight = 2131296681;

	public static final int dragStart = 2131296682;

	public static final int dragUp = 2131296683;

	public static final int dropdown_menu = 2131296684;

	public static final int duration = 2131296685;

	public static final int duration_image_tip = 2131296686;

	public static final int duration_progressbar = 2131296687;

	public static final int dynamicState_pageAdapter = 2131296688;

	public static final int earphone = 2131296689;

	public static final int easeIn = 2131296690;

	public static final int easeInOut = 2131296691;

	public static final int easeOut = 2131296692;

	public static final int east = 2131296693;

	public static final int ed_text = 2131296694;

	public static final int editComment = 2131296695;

	public static final int editTextBodyLl = 2131296696;

	public static final int edit_address = 2131296697;

	public static final int edit_query = 2131296698;

	public static final int edt_comment = 2131296699;

	public static final int edt_contactMethod = 2131296700;

	public static final int edt_feedback = 2131296701;

	public static final int edt_image_code = 2131296702;

	public static final int edt_nickname = 2131296703;

	public static final int edt_say = 2131296704;

	public static final int edt_search = 2131296705;

	public static final int edt_username = 2131296706;

	public static final int edt_vcode = 2131296707;

	public static final int elastic = 2131296708;

	public static final int empty_image = 2131296709;

	public static final int empty_text = 2131296710;

	public static final int enable_service_text = 2131296711;

	public static final int end = 2131296712;

	public static final int endToStart = 2131296713;

	public static final int end_padder = 2131296714;

	public static final int end_text = 2131296715;

	public static final int end_time = 2131296716;

	public static final int end_tips = 2131296717;

	public static final int end_viewstub = 2131296718;

	public static final int enterAlways = 2131296719;

	public static final int enterAlwaysCollapsed = 2131296720;

	public static final int err_text = 2131296721;

	public static final int errorStateRelativeLayout = 2131296722;

	public static final int error_layout = 2131296723;

	public static final int error_retry_click = 2131296724;

	public static final int error_text = 2131296725;

	public static final int error_tips = 2131296726;

	public static final int et_code = 2131296727;

	public static final int et_desc = 2131296728;

	public static final int et_input_caibi = 2131296729;

	public static final int et_leave_message = 2131296730;

	public static final int et_receive_address = 2131296731;

	public static final int et_receive_name = 2131296732;

	public static final int et_receive_phone = 2131296733;

	public static final int evaluate = 2131296734;

	public static final int exchange = 2131296735;

	public static final int exchange_money = 2131296736;

	public static final int exchange_num = 2131296737;

	public static final int exchange_time = 2131296738;

	public static final int exclusive = 2131296739;

	public static final int exitUntilCollapsed = 2131296740;

	public static final int expand = 2131296741;

	public static final int expand_activities_button = 2131296742;

	public static final int expand_collapse = 2131296743;

	public static final int expand_shrink = 2131296744;

	public static final int expand_text_view = 2131296745;

	public static final int expandable_text = 2131296746;

	public static final int expanded_menu = 2131296747;

	public static final int expect = 2131296748;

	public static final int expect_value = 2131296749;

	public static final int expert_logo = 2131296750;

	public static final int explain = 2131296751;

	public static final int fade = 2131296752;

	public static final int fansNumber = 2131296753;

	public static final int fastIndexView = 2131296754;

	public static final int feedback = 2131296755;

	public static final int femorning_title = 2131296756;

	/**
	 * Every field is a constant expression, so each can label a case in a switch, and since the
	 * values strictly rise no two fields are equal, so any mix of them can share one switch
	 * without a duplicate-label compile error. fill itself sits at position 501 with 2131296757.
	 */
	public static final int fill = 2131296757;

	public static final int fillRipple = 2131296758;

	public static final int fill_horizontal = 2131296759;

	public static final int fill_vertical = 2131296760;

	public static final int filled = 2131296761;

	public static final int find_friend = 2131296762;

	public static final int fingerDragHelper = 2131296763;

	public static final int firstTv = 2131296764;

	public static final int first_day_of_month = 2131296765;

	public static final int first_image = 2131296766;

	public static final int fitToContents = 2131296767;

	public static final int fitXY = 2131296768;

	public static final int fit_center = 2131296769;

	public static final int fit_end = 2131296770;

	public static final int fit_start = 2131296771;

	public static final int fit_xy = 2131296772;

	public static final int fixed = 2131296773;

	public static final int fl_account = 2131296774;

	public static final int fl_activity = 2131296775;

	public static final int fl_bottom = 2131296776;

	public static final int fl_jump = 2131296777;

	public static final int fl_live = 2131296778;

	public static final int flash = 2131296779;

	public static final int flashNews_pageAdapter = 2131296780;

	public static final int flash_content = 2131296781;

	public static final int flash_news_content = 2131296782;

	public static final int flash_news_sv = 2131296783;

	public static final int flash_news_time = 2131296784;

	public static final int flash_rl = 2131296785;

	public static final int flash_time = 2131296786;

	public static final int flash_title = 2131296787;

	public static final int flip = 2131296788;

	public static final int float_parent = 2131296789;

	public static final int floating = 2131296790;

	public static final int fm_band_wx = 2131296791;

	public static final int fm_center_progress_container = 2131296792;

	public static final int fm_image_show_origin_container = 2131296793;

	public static final int folder_list = 2131296794;

	public static final int follow_desc = 2131296795;

	public static final int follow_state = 2131296796;

	public static final int follow_switch = 2131296797;

	public static final int follow_tips = 2131296798;

	public static final int for_sale = 2131296799;

	public static final int forever = 2131296800;

	public static final int forward = 2131296801;

	public static final int fragment_container = 2131296802;

	public static final int fragment_container_view_tag = 2131296803;

	public static final int fragment_more_recyclerview = 2131296804;

	public static final int frame = 2131296805;

	public static final int frameContent = 2131296806;

	public static final int frame_container = 2131296807;

	public static final int frame_image = 2131296808;

	public static final int from = 2131296809;

	public static final int frost = 2131296810;

	public static final int fullWebView = 2131296811;

	public static final int fullscreen = 2131296812;

	public static final int fullscreen_other = 2131296813;

	public static final int gen_picture = 2131296814;

	public static final int getAuthority = 2131296815;

	public static final int get_fun = 2131296816;

	public static final int get_way = 2131296817;

	public static final int ghost_view = 2131296818;

	public static final int ghost_view_holder = 2131296819;

	public static final int give = 2131296820;

	public static final int give_caibi = 2131296821;

	public static final int glide_custom_view_target_tag = 2131296822;

	public static final int go = 2131296823;

	public static final int go_comment = 2131296824;

	public static final int gone = 2131296825;

	public static final int goodsName = 2131296826;

	public static final int goods_caibi = 2131296827;

	public static final int goods_cover = 2131296828;

	public static final int goods_name = 2131296829;

	public static final int goods_num = 2131296830;

	public static final int goods_status = 2131296831;

	public static final int graph = 2131296832;

	public static final int graph_wrap = 2131296833;

	public static final int gray_line = 2131296834;

	public static final int gridView = 2131296835;

	public static final int group_divider = 2131296836;

	public static final int grouping = 2131296837;

	public static final int groups = 2131296838;

	/**
	 * Capital 'L' (76) sorts below lower-case 'l' (108), placing guideLine (2131296839) directly
	 * before guideline (2131296840); they are separate fields and not interchangeable.
	 */
	public static final int guideLine = 2131296839;

	public static final int guideline = 2131296840;

	/**
	 * Numeric suffixes again sort as text: guideline10, guideline11 and guideline12 (2131296841 to
	 * 2131296843) all precede guideline2.
	 */
	public static final int guideline10 = 2131296841;

	public static final int guideline11 = 2131296842;

	public static final int guideline12 = 2131296843;

	/**
	 * guideline2 is 2131296844 at position 588, one above guideline12; the values run to
	 * guideline9 at 2131296851, so a suffix number cannot be mapped to a value by arithmetic.
	 */
	public static final int guideline2 = 2131296844;

	public static final int guideline3 = 2131296845;

	public static final int guideline4 = 2131296846;

	public static final int guideline5 = 2131296847;

	public static final int guideline6 = 2131296848;

	public static final int guideline7 = 2131296849;

	public static final int guideline8 = 2131296850;

	public static final int guideline9 = 2131296851;

	public static final int h_bottomview = 2131296852;

	public static final int h_recyclerview = 2131296853;

	public static final int has_played = 2131296854;

	public static final int head_state = 2131296855;

	public static final int header_image_avtar = 2131296856;

	public static final int header_iv_unfllow = 2131296857;

	public static final int header_title = 2131296858;

	public static final int headline_guide = 2131296859;

	public static final int headline_icon = 2131296860;

	public static final int headline_item_flash_radio = 2131296861;

	public static final int headline_pageAdapter = 2131296862;

	public static final int headline_rl = 2131296863;

	public static final int help = 2131296864;

	public static final int hideable = 2131296865;

	public static final int history = 2131296866;

	public static final int history_title = 2131296867;

	public static final int hms_message_text = 2131296868;

	public static final int hms_progress_bar = 2131296869;

	public static final int hms_progress_text = 2131296870;

	public static final int home = 2131296871;

	public static final int homeAsUp = 2131296872;

	public static final int honorRequest = 2131296873;

	public static final int horizon_line = 2131296874;

	public static final int horizontalScrollView = 2131296875;

	public static final int horizontalScrollView1 = 2131296876;

	public static final int horizontalScrollViewItemContainer = 2131296877;

	public static final int horizontal_divide = 2131296878;

	public static final int horizontal_only = 2131296879;

	public static final int hotImage = 2131296880;

	public static final int hotTip = 2131296881;

	public static final int hotsearch_bang = 2131296882;

	public static final int hour_minute = 2131296883;

	public static final int hsv_tag_content = 2131296884;

	public static final int icon = 2131296885;

	public static final int icon1 = 2131296886;

	public static final int icon_group = 2131296887;

	public static final int icp = 2131296888;

	public static final int id_loading_and_retry = 2131296889;

	public static final int id_rv = 2131296890;

	public static final int identify = 2131296891;

	public static final int identifyId = 2131296892;

	public static final int ifRoom = 2131296893;

	public static final int ignore = 2131296894;

	public static final int ignoreRequest = 2131296895;

	public static final int im_video_pause = 2131296896;

	public static final int image = 2131296897;

	public static final int imageLayout = 2131296898;

	public static final int imageView = 2131296899;

	public static final int imageView2 = 2131296900;

	public static final int imageView3 = 2131296901;

	public static final int imageView4 = 2131296902;

	public static final int imageView5 = 2131296903;

	public static final int image_avtar = 2131296904;

	public static final int image_code = 2131296905;

	public static final int image_layout = 2131296906;

	public static final int image_layout_inner = 2131296907;

	public static final int imageview_icon = 2131296908;

	public static final int img = 2131296909;

	public static final int imgCloseButton = 2131296910;

	public static final int imgRichpushBtnBack = 2131296911;

	public static final int imgView = 2131296912;

	/**
	 * 'D' (68) sorts below 'a' (97), so img_Dot leads the img_ names at position 657 with
	 * 2131296913, and img_ad follows with 2131296914.
	 */
	public static final int img_Dot = 2131296913;

	public static final int img_ad = 2131296914;

	public static final int img_ad_top = 2131296915;

	public static final int img_addChannel = 2131296916;

	public static final int img_back = 2131296917;

	public static final int img_banner = 2131296918;

	public static final int img_bl = 2131296919;

	public static final int img_bottom = 2131296920;

	public static final int img_caiYou_subDot = 2131296921;

	public static final int img_cir = 2131296922;

	public static final int img_close = 2131296923;

	public static final int img_collect = 2131296924;

	public static final int img_comment = 2131296925;

	public static final int img_comments = 2131296926;

	public static final int img_cover = 2131296927;

	public static final int img_download = 2131296928;

	public static final int img_flash = 2131296929;

	public static final int img_good = 2131296930;

	public static final int img_head = 2131296931;

	public static final int img_header = 2131296932;

	public static final int img_headline = 2131296933;

	public static final int img_icon = 2131296934;

	public static final int img_left = 2131296935;

	public static final int img_liveDot = 2131296936;

	public static final int img_mark = 2131296937;

	public static final int img_mineDot = 2131296938;

	public static final int img_news_icon = 2131296939;

	public static final int img_nodata = 2131296940;

	public static final int img_notifyIcon = 2131296941;

	public static final int img_notifyPlayOrPause = 2131296942;

	public static final int img_placeholder = 2131296943;

	public static final int img_praise = 2131296944;

	public static final int img_prise = 2131296945;

	public static final int img_recommend = 2131296946;

	public static final int img_right = 2131296947;

	public static final int img_rightOne = 2131296948;

	public static final int img_save = 2131296949;

	public static final int img_send = 2131296950;

	public static final int img_share = 2131296951;

	public static final int img_speak = 2131296952;

	public static final int img_tear = 2131296953;

	public static final int img_top = 2131296954;

	public static final int img_top_share = 2131296955;

	public static final int img_user_icon = 2131296956;

	public static final int img_user_icon1 = 2131296957;

	public static final int img_usr = 2131296958;

	public static final int img_video_dot = 2131296959;

	public static final int img_video_icon = 2131296960;

	public static final int immediateStop = 2131296961;

	public static final int immersion_fits_layout_overlap = 2131296962;

	public static final int immersion_navigation_bar_view = 2131296963;

	public static final int immersion_status_bar_view = 2131296964;

	public static final int important = 2131296965;

	public static final int important_history = 2131296966;

	public static final int include_blue = 2131296967;

	public static final int include_red = 2131296968;

	public static final int include_searchBar = 2131296969;

	public static final int included = 2131296970;

	public static final int indicatorInside = 2131296971;

	public static final int indicator_container = 2131296972;

	public static final int info = 2131296973;

	public static final int info_layout = 2131296974;

	public static final int invate = 2131296975;

	public static final int invate_Code = 2131296976;

	public static final int invisible = 2131296977;

	public static final int inward = 2131296978;

	public static final int ip_address = 2131296979;

	public static final int is_default = 2131296980;

	public static final int italic = 2131296981;

	public static final int item = 2131296982;

	public static final int item1 = 2131296983;

	public static final int item2 = 2131296984;

	public static final int item3 = 2131296985;

	public static final int item4 = 2131296986;

	public static final int item_caiyou_foot = 2131296987;

	public static final int item_caiyoudetail_foot = 2131296988;

	public static final int item_city_module_content = 2131296989;

	public static final int item_plate_middle_news = 2131296990;

	public static final int item_plate_middle_news_news = 2131296991;

	public static final int item_plate_middle_news_noimage = 2131296992;

	public static final int item_plate_module = 2131296993;

	public static final int item_plate_more = 2131296994;

	public static final int item_plate_name = 2131296995;

	public static final int item_plate_news = 2131296996;

	public static final int item_plate_news_news = 2131296997;

	public static final int item_plate_news_noimage = 2131296998;

	public static final int item_plate_top_module = 2131296999;

	public static final int item_plate_top_news = 2131297000;

	public static final int item_plate_top_news_news = 2131297001;

	public static final int item_plate_top_news_noimage = 2131297002;

	public static final int item_plate_video = 2131297003;

	public static final int item_plate_video_desc = 2131297004;

	public static final int item_plate_video_time = 2131297005;

	public static final int item_title = 2131297006;

	public static final int item_touch_helper_previous_elevation = 2131297007;

	/**
	 * Worked check from the middle of the table: iv sits at position 752, and 2131296256 + 752 =
	 * 2131297008, the value it holds.
	 */
	public static final int iv = 2131297008;

	public static final int iv1 = 2131297009;

	public static final int iv2 = 2131297010;

	public static final int iv3 = 2131297011;

	public static final int ivEditor = 2131297012;

	public static final int ivImage = 2131297013;

	public static final int ivPicture = 2131297014;

	public static final int ivPlay = 2131297015;

	public static final int iv_and = 2131297016;

	public static final int iv_back = 2131297017;

	public static final int iv_battery = 2131297018;

	public static final int iv_caibi = 2131297019;

	public static final int iv_close = 2131297020;

	public static final int iv_cover = 2131297021;

	public static final int iv_edit_head = 2131297022;

	public static final int iv_end = 2131297023;

	public static final int iv_follow = 2131297024;

	public static final int iv_header = 2131297025;

	public static final int iv_icon = 2131297026;

	public static final int iv_image = 2131297027;

	public static final int iv_image_camera = 2131297028;

	public static final int iv_main = 2131297029;

	public static final int iv_mask = 2131297030;

	public static final int iv_mine_collect = 2131297031;

	public static final int iv_mine_dynamic = 2131297032;

	public static final int iv_mine_fans = 2131297033;

	public static final int iv_msg = 2131297034;

	public static final int iv_mute = 2131297035;

	public static final int iv_no = 2131297036;

	public static final int iv_play = 2131297037;

	public static final int iv_play_back = 2131297038;

	public static final int iv_play_fast = 2131297039;

	public static final int iv_play_video = 2131297040;

	public static final int iv_player_animation = 2131297041;

	public static final int iv_player_close = 2131297042;

	public static final int iv_player_status = 2131297043;

	public static final int iv_refresh = 2131297044;

	public static final int iv_replay = 2131297045;

	public static final int iv_select = 2131297046;

	public static final int iv_share = 2131297047;

	public static final int iv_shareFriends = 2131297048;

	public static final int iv_shareWB = 2131297049;

	public static final int iv_shareWX = 2131297050;

	public static final int iv_start = 2131297051;

	public static final int iv_thumb = 2131297052;

	public static final int iv_top = 2131297053;

	public static final int iv_video_feed_start = 2131297054;

	public static final int iw_auth = 2131297055;

	public static final int iw_bindMobile = 2131297056;

	public static final int iw_bindQQ = 2131297057;

	public static final int iw_bindSina = 2131297058;

	public static final int iw_bindThirdAcc = 2131297059;

	public static final int iw_bindWechat = 2131297060;

	public static final int iw_clearCache = 2131297061;

	public static final int iw_code = 2131297062;

	public static final int iw_feedback = 2131297063;

	public static final int iw_identifyAuth = 2131297064;

	public static final int iw_identifyName = 2131297065;

	public static final int iw_identy = 2131297066;

	public static final int iw_moduleChoose = 2131297067;

	public static final int iw_nickName = 2131297068;

	public static final int iw_night_mode = 2131297069;

	public static final int iw_off_line_download = 2131297070;

	public static final int iw_recommend = 2131297071;

	public static final int iw_settings = 2131297072;

	public static final int iw_sex = 2131297073;

	public static final int jad_action = 2131297074;

	public static final int jad_desc = 2131297075;

	public static final int jad_download_size = 2131297076;

	public static final int jad_download_status = 2131297077;

	public static final int jad_download_success = 2131297078;

	public static final int jad_download_success_status = 2131297079;

	public static final int jad_download_text = 2131297080;

	public static final int jad_icon = 2131297081;

	public static final int jad_root_view = 2131297082;

	public static final int jine = 2131297083;

	public static final int join = 2131297084;

	public static final int jumpToEnd = 2131297085;

	public static final int jumpToStart = 2131297086;

	public static final int jump_tip = 2131297087;

	public static final int jz_fullscreen_id = 2131297088;

	public static final int jz_tiny_id = 2131297089;

	public static final int key_point = 2131297090;

	public static final int know = 2131297091;

	public static final int labeled = 2131297092;

	public static final int last_select_day = 2131297093;

	public static final int last_select_day_ignore_current = 2131297094;

	public static final int layout = 2131297095;

	public static final int layout_bottom = 2131297096;

	public static final int layout_comment = 2131297097;

	public static final int layout_info_main = 2131297098;

	public static final int layout_top = 2131297099;

	public static final int layout_version_2 = 2131297100;

	/**
	 * left holds 2131297101; the upper-case LEFT holds 2131296266, so the two are separate fields
	 * 835 positions apart.
	 */
	public static final int left = 2131297101;

	public static final int leftCircle = 2131297102;

	public static final int leftToRight = 2131297103;

	public static final int left_images = 2131297104;

	public static final int legacy = 2131297105;

	public static final int lift = 2131297106;

	public static final int line = 2131297107;

	public static final int line1 = 2131297108;

	public static final int line2 = 2131297109;

	public static final int line3 = 2131297110;

	public static final int line_blue = 2131297111;

	public static final int linear = 2131297112;

	public static final int linearLayout = 2131297113;

	public static final int linear_buttons = 2131297114;

	public static final int linear_caiyou = 2131297115;

	public static final int linear_flashNews = 2131297116;

	public static final int linear_headline = 2131297117;

	public static final int linear_icons = 2131297118;

	public static final int linear_mine = 2131297119;

	public static final int linear_video = 2131297120;

	public static final int listMode = 2131297121;

	public static final int list_item = 2131297122;

	public static final int list_title = 2131297123;

	public static final int listener_icon = 2131297124;

	public static final int live = 2131297125;

	public static final int liveLogo = 2131297126;

	public static final int liveMsg = 2131297127;

	public static final int live_red_point = 2131297128;

	public static final int live_state = 2131297129;

	public static final int live_subtitle = 2131297130;

	public static final int live_switch = 2131297131;

	/**
	 * ll (2131297132) precedes llNews (2131297133) and llPv (2131297134), which precede ll_action
	 * (2131297135), because 'N' (78) < 'P' (80) < '_' (95).
	 */
	public static final int ll = 2131297132;

	public static final int llNews = 2131297133;

	public static final int llPv = 2131297134;

	public static final int ll_action = 2131297135;

	public static final int ll_bePraised = 2131297136;

	public static final int ll_black_parent = 2131297137;

	public static final int ll_bottom = 2131297138;

	public static final int ll_button = 2131297139;

	public static final int ll_center = 2131297140;

	public static final int ll_check_origin = 2131297141;

	public static final int ll_comment = 2131297142;

	public static final int ll_contact = 2131297143;

	public static final int ll_contactMethod = 2131297144;

	public static final int ll_cover = 2131297145;

	public static final int ll_custom_button = 2131297146;

	public static final int ll_custom_button2 = 2131297147;

	public static final int ll_effect = 2131297148;

	public static final int ll_empty = 2131297149;

	public static final int ll_fans = 2131297150;

	public static final int ll_follow = 2131297151;

	public static final int ll_head = 2131297152;

	public static final int ll_hint = 2131297153;

	public static final int ll_history = 2131297154;

	public static final int ll_image = 2131297155;

	public static final int ll_important_empty = 2131297156;

	public static final int ll_item = 2131297157;

	public static final int ll_left = 2131297158;

	public static final int ll_live = 2131297159;

	public static final int ll_live_playing = 2131297160;

	public static final int ll_live_status = 2131297161;

	public static final int ll_loading = 2131297162;

	public static final int ll_login = 2131297163;

	public static final int ll_normal = 2131297164;

	public static final int ll_not_wifi = 2131297165;

	public static final int ll_number = 2131297166;

	public static final int ll_operation = 2131297167;

	public static final int ll_parent = 2131297168;

	public static final int ll_pay_faile = 2131297169;

	public static final int ll_play_menu = 2131297170;

	public static final int ll_praise = 2131297171;

	public static final int ll_re = 2131297172;

	public static final int ll_records = 2131297173;

	public static final int ll_relatedNews = 2131297174;

	public static final int ll_relativeNews = 2131297175;

	public static final int ll_right = 2131297176;

	public static final int ll_root = 2131297177;

	public static final int ll_rule_explain = 2131297178;

	public static final int ll_search = 2131297179;

	public static final int ll_share = 2131297180;

	public static final int ll_sign = 2131297181;

	public static final int ll_speed = 2131297182;

	public static final int ll_start = 2131297183;

	public static final int ll_time = 2131297184;

	public static final int ll_title = 2131297185;

	public static final int ll_top = 2131297186;

	public static final int ll_topic = 2131297187;

	public static final int ll_tree_button = 2131297188;

	public static final int ll_video = 2131297189;

	public static final int ll_weather = 2131297190;

	public static final int ll_webview = 2131297191;

	public static final int ll_week = 2131297192;

	public static final int loPageTurningPoint = 2131297193;

	public static final int loading = 2131297194;

	public static final int loading_fail = 2131297195;

	public static final int loading_layout = 2131297196;

	public static final int loading_progress = 2131297197;

	public static final int loading_text = 2131297198;

	public static final int loading_view = 2131297199;

	public static final int loading_viewstub = 2131297200;

	public static final int location_desc = 2131297201;

	public static final int location_switch = 2131297202;

	public static final int location_tips = 2131297203;

	public static final int lock = 2131297204;

	public static final int login = 2131297205;

	public static final int logo = 2131297206;

	public static final int look = 2131297207;

	public static final int look_more = 2131297208;

	public static final int lv_right = 2131297209;

	public static final int ly_body = 2131297210;

	public static final int ly_data = 2131297211;

	public static final int ly_nodata = 2131297212;

	public static final int ly_title = 2131297213;

	public static final int ly_video = 2131297214;

	public static final int mEtSearch = 2131297215;

	public static final int magic_indicator = 2131297216;

	public static final int magic_indicator_title = 2131297217;

	public static final int magical = 2131297218;

	public static final int magnetic_disk = 2131297219;

	public static final int magnetic_needle = 2131297220;

	public static final int main_fragment_content = 2131297221;

	public static final int mask = 2131297222;

	public static final int mask_view = 2131297223;

	public static final int masked = 2131297224;

	public static final int match_constraint = 2131297225;

	public static final int match_parent = 2131297226;

	public static final int material_clock_display = 2131297227;

	public static final int material_clock_face = 2131297228;

	public static final int material_clock_hand = 2131297229;

	public static final int material_clock_period_am_button = 2131297230;

	public static final int material_clock_period_pm_button = 2131297231;

	public static final int material_clock_period_toggle = 2131297232;

	public static final int material_hour_text_input = 2131297233;

	public static final int material_hour_tv = 2131297234;

	public static final int material_label = 2131297235;

	public static final int material_minute_text_input = 2131297236;

	public static final int material_minute_tv = 2131297237;

	public static final int material_textinput_timepicker = 2131297238;

	public static final int material_timepicker_cancel_button = 2131297239;

	public static final int material_timepicker_container = 2131297240;

	public static final int material_timepicker_edit_text = 2131297241;

	public static final int material_timepicker_mode_button = 2131297242;

	public static final int material_timepicker_ok_button = 2131297243;

	public static final int material_timepicker_view = 2131297244;

	public static final int material_value_index = 2131297245;

	public static final int matrix = 2131297246;

	public static final int mbContainer = 2131297247;

	public static final int mbMessage = 2131297248;

	public static final int media_actions = 2131297249;

	public static final int media_controller = 2131297250;

	public static final int media_controller_compat_view_tag = 2131297251;

	public static final int message = 2131297252;

	public static final int message_dot = 2131297253;

	public static final int middle = 2131297254;

	public static final int mine_rl = 2131297255;

	public static final int mini = 2131297256;

	public static final int mobcommon_authorize_dialog_accept_tv = 2131297257;

	public static final int mobcommon_authorize_dialog_content_tv = 2131297258;

	public static final int mobcommon_authorize_dialog_reject_tv = 2131297259;

	public static final int mobcommon_authorize_dialog_title_tv = 2131297260;

	public static final int mobike_body_tag = 2131297261;

	public static final int mobike_view = 2131297262;

	public static final int mobike_view_circle_tag = 2131297263;

	public static final int mode_all = 2131297264;

	public static final int mode_fix = 2131297265;

	public static final int mode_only_current = 2131297266;

	public static final int mon = 2131297267;

	public static final int month_container = 2131297268;

	public static final int month_grid = 2131297269;

	public static final int month_navigation_bar = 2131297270;

	public static final int month_navigation_fragment_toggle = 2131297271;

	public static final int month_navigation_next = 2131297272;

	public static final int month_navigation_previous = 2131297273;

	public static final int month_text = 2131297274;

	public static final int month_title = 2131297275;

	public static final int more = 2131297276;

	public static final int more_comment = 2131297277;

	public static final int more_info = 2131297278;

	public static final int more_recyclerview = 2131297279;

	public static final int motion_base = 2131297280;

	public static final int msg = 2131297281;

	public static final int msg_contact = 2131297282;

	public static final int msg_contact_img = 2131297283;

	public static final int msg_dot = 2131297284;

	public static final int msg_line = 2131297285;

	public static final int mtrl_anchor_parent = 2131297286;

	public static final int mtrl_calendar_day_selector_frame = 2131297287;

	public static final int mtrl_calendar_days_of_week = 2131297288;

	public static final int mtrl_calendar_frame = 2131297289;

	public static final int mtrl_calendar_main_pane = 2131297290;

	public static final int mtrl_calendar_months = 2131297291;

	public static final int mtrl_calendar_selection_frame = 2131297292;

	public static final int mtrl_calendar_text_input_frame = 2131297293;

	public static final int mtrl_calendar_year_selector_frame = 2131297294;

	public static final int mtrl_card_checked_layer_id = 2131297295;

	public static final int mtrl_child_content_container = 2131297296;

	public static final int mtrl_internal_children_alpha_tag = 2131297297;

	public static final int mtrl_motion_snapshot_view = 2131297298;

	public static final int mtrl_picker_fullscreen = 2131297299;

	public static final int mtrl_picker_header = 2131297300;

	public static final int mtrl_picker_header_selection_text = 2131297301;

	public static final int mtrl_picker_header_title_and_selection = 2131297302;

	public static final int mtrl_picker_header_toggle = 2131297303;

	public static final int mtrl_picker_text_input_date = 2131297304;

	public static final int mtrl_picker_text_input_range_end = 2131297305;

	public static final int mtrl_picker_text_input_range_start = 2131297306;

	public static final int mtrl_picker_title_text = 2131297307;

	public static final int mtrl_view_tag_bottom_padding = 2131297308;

	public static final int multi_mode = 2131297309;

	public static final int multiply = 2131297310;

	public static final int music_seek_bar = 2131297311;

	public static final int my_channel = 2131297312;

	public static final int my_channel_area = 2131297313;

	public static final int my_grid_view = 2131297314;

	public static final int name = 2131297315;

	public static final int name1 = 2131297316;

	public static final int nameTv = 2131297317;

	public static final int name_layout = 2131297318;

	public static final int name_phone = 2131297319;

	public static final int name_textview = 2131297320;

	public static final int navigation_bar_item_active_indicator_view = 2131297321;

	public static final int navigation_bar_item_icon_container = 2131297322;

	public static final int navigation_bar_item_icon_view = 2131297323;

	public static final int navigation_bar_item_labels_group = 2131297324;

	public static final int navigation_bar_item_large_label_view = 2131297325;

	public static final int navigation_bar_item_small_label_view = 2131297326;

	public static final int navigation_header_container = 2131297327;

	public static final int net_image = 2131297328;

	public static final int net_warning_layout = 2131297329;

	public static final int network_error_viewstub = 2131297330;

	public static final int never = 2131297331;

	public static final int neverCompleteToEnd = 2131297332;

	public static final int neverCompleteToStart = 2131297333;

	public static final int newTime = 2131297334;

	public static final int news = 2131297335;

	public static final int news1 = 2131297336;

	public static final int news2 = 2131297337;

	public static final int news3 = 2131297338;

	public static final int newsCover = 2131297339;

	public static final int newsImage = 2131297340;

	public static final int news_desc = 2131297341;

	public static final int news_detail_layout = 2131297342;

	public static final int news_subtitle = 2131297343;

	public static final int news_switch = 2131297344;

	public static final int news_title = 2131297345;

	public static final int next_btn = 2131297346;

	public static final int nickname = 2131297347;

	public static final int noScroll = 2131297348;

	/**
	 * noState (2131297349) opens a run ordered by the third character: 'S' (83), then noblue 'b',
	 * none 'n', nored 'r', ending at normal (2131297353).
	 */
	public static final int noState = 2131297349;

	public static final int noblue = 2131297350;

	/**
	 * Lower-case none is 2131297351; it is not the same field as upper-case NONE (2131296268).
	 */
	public static final int none = 2131297351;

	public static final int nored = 2131297352;

	public static final int normal = 2131297353;

	public static final int north = 2131297354;

	public static final int note_content = 2131297355;

	public static final int note_img = 2131297356;

	public static final int note_item = 2131297357;

	public static final int note_remark = 2131297358;

	public static final int note_time = 2131297359;

	public static final int notification_background = 2131297360;

	public static final int notification_main_column = 2131297361;

	public static final int notification_main_column_container = 2131297362;

	public static final int np_numberpicker_input = 2131297363;

	public static final int num = 2131297364;

	public static final int numIndicator = 2131297365;

	public static final int numIndicatorInside = 2131297366;

	public static final int number = 2131297367;

	/**
	 * off is 2131297368 and on is 2131297371, with old_state and old_think between them; the two
	 * values are not complements or flags of each other, just positions three apart.
	 */
	public static final int off = 2131297368;

	public static final int old_state = 2131297369;

	public static final int old_think = 2131297370;

	public static final int on = 2131297371;

	public static final int onAttachStateChangeListener = 2131297372;

	public static final int onDateChanged = 2131297373;

	public static final int onInterceptTouchReturnSwipe = 2131297374;

	public static final int only_know = 2131297375;

	public static final int only_month_view = 2131297376;

	public static final int only_week_view = 2131297377;

	public static final int open_header_view = 2131297378;

	public static final int open_loading_group = 2131297379;

	public static final int open_push = 2131297380;

	public static final int open_rl_container = 2131297381;

	public static final int operate_close = 2131297382;

	public static final int operate_retry = 2131297383;

	public static final int order = 2131297384;

	public static final int order_num = 2131297385;

	public static final int origin = 2131297386;

	public static final int originAvatar = 2131297387;

	public static final int other_channel = 2131297388;

	public static final int other_channel_area = 2131297389;

	public static final int other_grid_view = 2131297390;

	public static final int outName = 2131297391;

	public static final int outline = 2131297392;

	public static final int outward = 2131297393;

	public static final int overshoot = 2131297394;

	public static final int packed = 2131297395;

	public static final int pad1 = 2131297396;

	public static final int pager = 2131297397;

	public static final int parallax = 2131297398;

	public static final int parent = 2131297399;

	public static final int parentPanel = 2131297400;

	public static final int parentRelative = 2131297401;

	public static final int parent_matrix = 2131297402;

	public static final int password_toggle = 2131297403;

	public static final int path = 2131297404;

	public static final int pathRelative = 2131297405;

	public static final int pay = 2131297406;

	public static final int pay_desc = 2131297407;

	public static final int peekHeight = 2131297408;

	public static final int percent = 2131297409;

	public static final int person_video_list_honey_count = 2131297410;

	public static final int phone_image = 2131297411;

	public static final int picker = 2131297412;

	public static final int pin = 2131297413;

	public static final int place = 2131297414;

	public static final int place82 = 2131297415;

	public static final int place_view = 2131297416;

	public static final int placehold = 2131297417;

	public static final int plate_name = 2131297418;

	public static final int play = 2131297419;

	public static final int play_audio = 2131297420;

	public static final int play_btn = 2131297421;

	public static final int play_video = 2131297422;

	public static final int player = 2131297423;

	public static final int player_container = 2131297424;

	public static final int player_top = 2131297425;

	public static final int playing = 2131297426;

	public static final int point = 2131297427;

	public static final int popLayoutId = 2131297428;

	public static final int popup_window_list = 2131297429;

	public static final int pos = 2131297430;

	public static final int position = 2131297431;

	public static final int postLayout = 2131297432;

	public static final int poster = 2131297433;

	public static final int praise_count = 2131297434;

	public static final int praise_list = 2131297435;

	public static final int pre = 2131297436;

	public static final int pre_btn = 2131297437;

	public static final int pre_value = 2131297438;

	public static final int prepare_view = 2131297439;

	public static final int preview_image = 2131297440;

	public static final int price_tips = 2131297441;

	public static final int pro_notifyCurrProText = 2131297442;

	public static final int pro_notifyProgressBar = 2131297443;

	public static final int pro_notifyTotalProText = 2131297444;

	public static final int pro_percent = 2131297445;

	public static final int progress = 2131297446;

	public static final int progressBar = 2131297447;

	public static final int progressBarLayout = 2131297448;

	public static final int progressBtn = 2131297449;

	public static final int progress_circular = 2131297450;

	public static final int progress_horizontal = 2131297451;

	public static final int progress_view = 2131297452;

	public static final int ps_complete_select = 2131297453;

	public static final int ps_iv_arrow = 2131297454;

	public static final int ps_iv_delete = 2131297455;

	public static final int ps_iv_left_back = 2131297456;

	public static final int ps_rl_album_bg = 2131297457;

	public static final int ps_rl_album_click = 2131297458;

	public static final int ps_tv_cancel = 2131297459;

	public static final int ps_tv_complete = 2131297460;

	public static final int ps_tv_editor = 2131297461;

	public static final int ps_tv_left_back = 2131297462;

	public static final int ps_tv_photo = 2131297463;

	public static final int ps_tv_preview = 2131297464;

	public static final int ps_tv_select_num = 2131297465;

	public static final int ps_tv_selected = 2131297466;

	public static final int ps_tv_selected_word = 2131297467;

	public static final int ps_tv_title = 2131297468;

	public static final int ps_tv_video = 2131297469;

	public static final int pub_time = 2131297470;

	public static final int pub_value = 2131297471;

	public static final int publish = 2131297472;

	public static final int publish_article = 2131297473;

	public static final int publish_content = 2131297474;

	public static final int publish_discuss = 2131297475;

	public static final int publish_img = 2131297476;

	public static final int publish_progress = 2131297477;

	public static final int publish_time = 2131297478;

	public static final int publish_time_text = 2131297479;

	public static final int publish_value = 2131297480;

	public static final int publish_video = 2131297481;

	public static final int pull_history_recyclerview = 2131297482;

	public static final int pushPrograssBar = 2131297483;

	public static final int push_big_bigtext_defaultView = 2131297484;

	public static final int push_big_bigview_defaultView = 2131297485;

	public static final int push_big_defaultView = 2131297486;

	public static final int push_big_notification = 2131297487;

	public static final int push_big_notification_content = 2131297488;

	public static final int push_big_notification_date = 2131297489;

	public static final int push_big_notification_icon = 2131297490;

	public static final int push_big_notification_icon2 = 2131297491;

	public static final int push_big_notification_title = 2131297492;

	public static final int push_big_pic_default_Content = 2131297493;

	public static final int push_big_text_notification_area = 2131297494;

	public static final int push_history_title = 2131297495;

	public static final int push_notification_banner_icon = 2131297496;

	public static final int push_notification_banner_img = 2131297497;

	public static final int push_notification_banner_layout = 2131297498;

	public static final int push_notification_big_icon = 2131297499;

	public static final int push_notification_content = 2131297500;

	public static final int push_notification_content_one_line = 2131297501;

	public static final int push_notification_date = 2131297502;

	public static final int push_notification_dot = 2131297503;

	public static final int push_notification_fb_content = 2131297504;

	public static final int push_notification_fb_content_no_like1 = 2131297505;

	public static final int push_notification_fb_content_no_like2 = 2131297506;

	public static final int push_notification_fb_content_no_like3 = 2131297507;

	public static final int push_notification_fb_content_no_like4 = 2131297508;

	public static final int push_notification_for_bottom_margin = 2131297509;

	public static final int push_notification_header_expand = 2131297510;

	public static final int push_notification_header_neg_fb = 2131297511;

	public static final int push_notification_layout_lefttop = 2131297512;

	public static final int push_notification_layout_time = 2131297513;

	public static final int push_notification_main_layout = 2131297514;

	public static final int push_notification_null = 2131297515;

	public static final int push_notification_small_icon = 2131297516;

	public static final int push_notification_style_1 = 2131297517;

	public static final int push_notification_style_1_banner_icon = 2131297518;

	public static final int push_notification_style_1_big_icon = 2131297519;

	public static final int push_notification_style_1_content = 2131297520;

	public static final int push_notification_style_1_date = 2131297521;

	public static final int push_notification_style_1_main_layout = 2131297522;

	public static final int push_notification_style_1_title = 2131297523;

	public static final int push_notification_style_default = 2131297524;

	public static final int push_notification_sub_title = 2131297525;

	public static final int push_notification_title = 2131297526;

	public static final int push_pure_bigview_banner = 2131297527;

	public static final int push_pure_bigview_expanded = 2131297528;

	public static final int push_pure_close = 2131297529;

	public static final int push_root_view = 2131297530;

	public static final int push_switch = 2131297531;

	public static final int push_yd = 2131297532;

	public static final int qq = 2131297533;

	public static final int qr = 2131297534;

	public static final int qr_bg = 2131297535;

	public static final int quit = 2131297536;

	public static final int radio = 2131297537;

	public static final int range_mode = 2131297538;

	public static final int ratio = 2131297539;

	public static final int rb_big = 2131297540;

	public static final int rb_huge = 2131297541;

	public static final int rb_large = 2131297542;

	public static final int rb_normal = 2131297543;

	public static final int rb_small = 2131297544;

	public static final int read_all = 2131297545;

	public static final int read_count = 2131297546;

	public static final int receive_address = 2131297547;

	public static final int receive_info = 2131297548;

	public static final int receive_name = 2131297549;

	public static final int receive_phone = 2131297550;

	public static final int record = 2131297551;

	public static final int rect = 2131297552;

	public static final int rectangles = 2131297553;

	/**
	 * Four separately named fields follow from here: recycler (2131297554), recyclerView
	 * (2131297555), recycler_view (2131297556) and recyclerview (2131297560), ordered by 'V' (86)
	 * < '_' (95) < 'v' (118); the three recycler_view_test names take the values in between.
	 */
	public static final int recycler = 2131297554;

	public static final int recyclerView = 2131297555;

	public static final int recycler_view = 2131297556;

	public static final int recycler_view_test_item_person_age_tv = 2131297557;

	public static final int recycler_view_test_item_person_name_tv = 2131297558;

	public static final int recycler_view_test_item_person_view = 2131297559;

	/**
	 * recyclerview is 2131297560, six above recycler; it is a distinct constant from recyclerView
	 * and recycler_view despite spelling the same words.
	 */
	public static final int recyclerview = 2131297560;

	public static final int redFinger = 2131297561;

	/**
	 * red_Dot (2131297562) and red_dot (2131297564) are two fields; red_default_text (2131297563)
	 * lands between them because "red_D" sorts below "red_d" and "red_de" sorts below "red_do".
	 */
	public static final int red_Dot = 2131297562;

	public static final int red_default_text = 2131297563;

	public static final int red_dot = 2131297564;

	public static final int red_pb = 2131297565;

	public static final int red_text = 2131297566;

	public static final int red_value = 2131297567;

	public static final int red_vote = 2131297568;

	public static final int red_word = 2131297569;

	public static final int reduce_time = 2131297570;

	public static final int refreshLayout = 2131297571;

	public static final int refresh_icon = 2131297572;

	public static final int relative_tips = 2131297573;

	public static final int remain_sum = 2131297574;

	public static final int remark_item = 2131297575;

	public static final int repertory_num = 2131297576;

	public static final int replay_text = 2131297577;

	public static final int reservation = 2131297578;

	public static final int reservation_state = 2131297579;

	public static final int restore_default = 2131297580;

	public static final int retry_btn = 2131297581;

	public static final int retry_layout = 2131297582;

	public static final int retry_refresh = 2131297583;

	public static final int reverseSawtooth = 2131297584;

	public static final int rg_choose = 2131297585;

	public static final int rg_main = 2131297586;

	/**
	 * right holds 2131297587, distinct from upper-case RIGHT at 2131296271.
	 */
	public static final int right = 2131297587;

	public static final int rightToLeft = 2131297588;

	public static final int right_arrow = 2131297589;

	public static final int right_btn = 2131297590;

	public static final int right_icon = 2131297591;

	public static final int right_place = 2131297592;

	public static final int right_side = 2131297593;

	public static final int right_text = 2131297594;

	public static final int rl = 2131297595;

	public static final int rlRichpushTitleBar = 2131297596;

	public static final int rl_ad = 2131297597;

	public static final int rl_audio = 2131297598;

	public static final int rl_bottom = 2131297599;

	public static final int rl_button = 2131297600;

	public static final int rl_chat_itme = 2131297601;

	public static final int rl_comment_count = 2131297602;

	public static final int rl_comment_item = 2131297603;

	public static final int rl_comment_parent = 2131297604;

	public static final int rl_contact = 2131297605;

	public static final int rl_containner = 2131297606;

	public static final int rl_content = 2131297607;

	public static final int rl_desc = 2131297608;

	public static final int rl_detail_top = 2131297609;

	public static final int rl_edit = 2131297610;

	public static final int rl_empty = 2131297611;

	public static final int rl_feedback = 2131297612;

	public static final int rl_gift_parent = 2131297613;

	public static final int rl_head = 2131297614;

	public static final int rl_head_area = 2131297615;

	public static final int rl_image_code = 2131297616;

	public static final int rl_inner = 2131297617;

	public static final int rl_input = 2131297618;

	public static final int rl_input_money = 2131297619;

	public static final int rl_item = 2131297620;

	public static final int rl_left = 2131297621;

	public static final int rl_low = 2131297622;

	public static final int rl_msg = 2131297623;

	public static final int rl_nav = 2131297624;

	public static final int rl_news = 2131297625;

	public static final int rl_no_data = 2131297626;

	public static final int rl_parent = 2131297627;

	public static final int rl_play_container = 2131297628;

	public static final int rl_praise = 2131297629;

	public static final int rl_prise_item = 2131297630;

	public static final int rl_publish_video = 2131297631;

	public static final int rl_relatedNews = 2131297632;

	public static final int rl_sign = 2131297633;

	public static final int rl_title_bar = 2131297634;

	public static final int rl_tool = 2131297635;

	public static final int rl_top_bar = 2131297636;

	public static final int rl_update = 2131297637;

	public static final int rl_video = 2131297638;

	public static final int rl_view = 2131297639;

	public static final int rl_voice_toggle = 2131297640;

	public static final int rmb_num = 2131297641;

	public static final int rootView = 2131297642;

	public static final int rootViewBg = 2131297643;

	public static final int round = 2131297644;

	public static final int round_group = 2131297645;

	public static final int round_rect = 2131297646;

	public static final int rounded = 2131297647;

	public static final int row_index_key = 2131297648;

	public static final int rtv_msg_tip = 2131297649;

	public static final int rv = 2131297650;

	public static final int rvManager = 2131297651;

	public static final int rv_image = 2131297652;

	public static final int rv_main = 2131297653;

	public static final int rv_month = 2131297654;

	public static final int sat = 2131297655;

	public static final int save = 2131297656;

	public static final int save_address = 2131297657;

	public static final int save_non_transition_alpha = 2131297658;

	public static final int save_overlay_view = 2131297659;

	public static final int sawtooth = 2131297660;

	public static final int scale = 2131297661;

	public static final int scale_button = 2131297662;

	public static final int scan = 2131297663;

	public static final int scanTip = 2131297664;

	public static final int score_content = 2131297665;

	public static final int screen = 2131297666;

	public static final int scroll = 2131297667;

	public static final int scrollIndicatorDown = 2131297668;

	public static final int scrollIndicatorUp = 2131297669;

	/**
	 * scrollView (2131297670), scroll_view (2131297671), scrollable (2131297672) and scrollview
	 * (2131297673) are four fields; 'V' (86) < '_' (95) < 'a' (97) < 'v' (118) sets their order.
	 */
	public static final int scrollView = 2131297670;

	public static final int scroll_view = 2131297671;

	public static final int scrollable = 2131297672;

	public static final int scrollview = 2131297673;

	public static final int seacher_icon = 2131297674;

	public static final int search = 2131297675;

	public static final int search_badge = 2131297676;

	public static final int search_bar = 2131297677;

	public static final int search_button = 2131297678;

	public static final int search_close_btn = 2131297679;

	public static final int search_desc = 2131297680;

	public static final int search_edit_frame = 2131297681;

	public static final int search_go_btn = 2131297682;

	public static final int search_mag_icon = 2131297683;

	public static final int search_plate = 2131297684;

	public static final int search_record_tags = 2131297685;

	public static final int search_src_text = 2131297686;

	public static final int search_switch = 2131297687;

	public static final int search_tips = 2131297688;

	public static final int search_voice_btn = 2131297689;

	public static final int secondTv = 2131297690;

	public static final int seekBar = 2131297691;

	public static final int seekbar = 2131297692;

	public static final int selectLayout = 2131297693;

	public static final int select_click_area = 2131297694;

	public static final int select_comment = 2131297695;

	public static final int select_content = 2131297696;

	public static final int select_dialog_listview = 2131297697;

	public static final int selected = 2131297698;

	public static final int selection_type = 2131297699;

	public static final int sendIv = 2131297700;

	public static final int serarch_none = 2131297701;

	public static final int set_font_size = 2131297702;

	public static final int sex_female = 2131297703;

	public static final int sex_male = 2131297704;

	public static final int sex_secret = 2131297705;

	public static final int sh_progress_text = 2131297706;

	public static final int sh_progress_view = 2131297707;

	public static final int share = 2131297708;

	public static final int shareFrom = 2131297709;

	public static final int share_gridView = 2131297710;

	public static final int share_tips = 2131297711;

	public static final int sharedValueSet = 2131297712;

	public static final int sharedValueUnset = 2131297713;

	public static final int sharesdk_agreement_dialog_accept_tv = 2131297714;

	public static final int sharesdk_agreement_dialog_reject_tv = 2131297715;

	public static final int shortcut = 2131297716;

	public static final int showCustom = 2131297717;

	public static final int showHome = 2131297718;

	public static final int showTitle = 2131297719;

	public static final int show_num = 2131297720;

	public static final int shrink = 2131297721;

	public static final int sign = 2131297722;

	public static final int sign1 = 2131297723;

	public static final int sign_num = 2131297724;

	public static final int silence_switch = 2131297725;

	public static final int sin = 2131297726;

	public static final int single = 2131297727;

	public static final int single_mode = 2131297728;

	public static final int size_layout = 2131297729;

	public static final int skipCollapsed = 2131297730;

	public static final int skipped = 2131297731;

	public static final int slidable_content = 2131297732;

	public static final int slidable_panel = 2131297733;

	public static final int slide = 2131297734;

	public static final int small_btn = 2131297735;

	public static final int smallicon = 2131297736;

	public static final int snackbar_action = 2131297737;

	public static final int snackbar_text = 2131297738;

	public static final int snap = 2131297739;

	public static final int snapMargins = 2131297740;

	public static final int sold_out = 2131297741;

	public static final int south = 2131297742;

	public static final int spacer = 2131297743;

	public static final int special_effects_controller_view_tag = 2131297744;

	/**
	 * Here the suffixes are single digits, so text order matches numeric order: speed is
	 * 2131297745 and speed1 to speed7 run 2131297746 to 2131297752.
	 */
	public static final int speed = 2131297745;

	public static final int speed1 = 2131297746;

	public static final int speed2 = 2131297747;

	public static final int speed3 = 2131297748;

	public static final int speed4 = 2131297749;

	public static final int speed5 = 2131297750;

	public static final int speed6 = 2131297751;

	public static final int speed7 = 2131297752;

	/**
	 * speedButton (2131297753) follows speed7 because 'B' (66) is above '7' (55), and
	 * speed_control (2131297754) comes next since '_' (95) is above 'B'.
	 */
	public static final int speedButton = 2131297753;

	public static final int speed_control = 2131297754;

	public static final int speed_fence = 2131297755;

	public static final int speed_layout = 2131297756;

	public static final int speed_point = 2131297757;

	public static final int spline = 2131297758;

	public static final int splitLine = 2131297759;

	public static final int split_action_bar = 2131297760;

	public static final int spread = 2131297761;

	public static final int spread_inside = 2131297762;

	public static final int spring = 2131297763;

	public static final int square = 2131297764;

	public static final int src_atop = 2131297765;

	public static final int src_in = 2131297766;

	public static final int src_over = 2131297767;

	public static final int srlayout = 2131297768;

	public static final int ssdk_sina_web_title_id = 2131297769;

	public static final int ssdk_sms_id_clCountry = 2131297770;

	public static final int ssdk_sms_id_et_put_identify = 2131297771;

	public static final int ssdk_sms_id_ivSearch = 2131297772;

	public static final int ssdk_sms_id_iv_clear = 2131297773;

	public static final int ssdk_sms_id_llSearch = 2131297774;

	public static final int ssdk_sms_id_llTitle = 2131297775;

	public static final int ssdk_sms_id_ll_back = 2131297776;

	public static final int ssdk_sms_id_tv_title = 2131297777;

	public static final int standard = 2131297778;

	public static final int start = 2131297779;

	public static final int start1 = 2131297780;

	public static final int start2 = 2131297781;

	public static final int start3 = 2131297782;

	public static final int startHorizontal = 2131297783;

	public static final int startToEnd = 2131297784;

	public static final int startVertical = 2131297785;

	public static final int start_jump_tv = 2131297786;

	public static final int start_layout = 2131297787;

	public static final int start_play = 2131297788;

	public static final int start_time = 2131297789;

	public static final int start_tips = 2131297790;

	public static final int staticLayout = 2131297791;

	public static final int staticPostLayout = 2131297792;

	public static final int static_view = 2131297793;

	public static final int statusTv = 2131297794;

	public static final int status_bar = 2131297795;

	public static final int status_bar_latest_event_content = 2131297796;

	public static final int status_btn = 2131297797;

	public static final int status_desc = 2131297798;

	public static final int status_title = 2131297799;

	public static final int status_view = 2131297800;

	public static final int status_view_video = 2131297801;

	public static final int statusbar_image_view_offset = 2131297802;

	public static final int statusbar_status_bar_view = 2131297803;

	public static final int stay = 2131297804;

	public static final int stop = 2131297805;

	public static final int stop_fullscreen = 2131297806;

	public static final int stretch = 2131297807;

	public static final int stroke = 2131297808;

	public static final int strokeRipple = 2131297809;

	public static final int sub_module = 2131297810;

	public static final int sub_switch = 2131297811;

	public static final int sub_title = 2131297812;

	public static final int submenuarrow = 2131297813;

	public static final int submit = 2131297814;

	public static final int submit_area = 2131297815;

	public static final int subscribe = 2131297816;

	public static final int subscription_pageAdapter = 2131297817;

	public static final int subtitle = 2131297818;

	public static final int subtract_ex = 2131297819;

	public static final int sun = 2131297820;

	public static final int supportScrollUp = 2131297821;

	public static final int support_container = 2131297822;

	public static final int sure = 2131297823;

	public static final int surface_container = 2131297824;

	public static final int switchView = 2131297825;

	public static final int switch_toggle = 2131297826;

	public static final int sys_time = 2131297827;

	public static final int t1 = 2131297828;

	public static final int tabLayout = 2131297829;

	public static final int tabLayout_video = 2131297830;

	public static final int tabMode = 2131297831;

	public static final int tabPager = 2131297832;

	public static final int tabPager_video = 2131297833;

	public static final int tab_caiyou = 2131297834;

	public static final int tab_caiyou_text = 2131297835;

	public static final int tab_flashNews = 2131297836;

	public static final int tab_flashNews_text = 2131297837;

	public static final int tab_headline = 2131297838;

	public static final int tab_headline_text = 2131297839;

	public static final int tab_mine = 2131297840;

	public static final int tab_mine_text = 2131297841;

	public static final int tab_video = 2131297842;

	public static final int tab_video_text = 2131297843;

	public static final int tabs = 2131297844;

	public static final int tag_accessibility_actions = 2131297845;

	public static final int tag_accessibility_clickable_spans = 2131297846;

	public static final int tag_accessibility_heading = 2131297847;

	public static final int tag_accessibility_pane_title = 2131297848;

	public static final int tag_on_apply_window_listener = 2131297849;

	public static final int tag_on_receive_content_listener = 2131297850;

	public static final int tag_on_receive_content_mime_types = 2131297851;

	public static final int tag_screen_reader_focusable = 2131297852;

	public static final int tag_state_description = 2131297853;

	public static final int tag_transition_group = 2131297854;

	public static final int tag_unhandled_key_event_manager = 2131297855;

	public static final int tag_unhandled_key_listeners = 2131297856;

	public static final int tag_window_insets_animation_callback = 2131297857;

	public static final int task_center = 2131297858;

	public static final int task_score = 2131297859;

	public static final int task_title = 2131297860;

	public static final int test_checkbox_android_button_tint = 2131297861;

	public static final int test_checkbox_app_button_tint = 2131297862;

	public static final int test_radiobutton_android_button_tint = 2131297863;

	public static final int test_radiobutton_app_button_tint = 2131297864;

	/**
	 * text (2131297865) precedes text1 (2131297866); then text11_place (2131297867) comes before
	 * text1_place (2131297868) because the second '1' (49) is below '_' (95), and text2 follows at
	 * 2131297869.
	 */
	public static final int text = 2131297865;

	public static final int text1 = 2131297866;

	public static final int text11_place = 2131297867;

	public static final int text1_place = 2131297868;

	public static final int text2 = 2131297869;

	public static final int text3 = 2131297870;

	public static final int text4 = 2131297871;

	public static final int text5 = 2131297872;

	public static final int textEnd = 2131297873;

	public static final int textLayout = 2131297874;

	public static final int textSpacerNoButtons = 2131297875;

	public static final int textSpacerNoTitle = 2131297876;

	public static final int textStart = 2131297877;

	public static final int textTop = 2131297878;

	/**
	 * textView is 2131297879; the suffixed names after it are ordered as text, so textView1,
	 * textView10, textView11 come before textView13 and textView2.
	 */
	public static final int textView = 2131297879;

	public static final int textView1 = 2131297880;

	public static final int textView10 = 2131297881;

	public static final int textView11 = 2131297882;

	/**
	 * Missing suffix numbers leave no holes in the values: textView11 is 2131297882 and textView13
	 * is 2131297883, and textView9 ends the run at 2131297895.
	 */
	public static final int textView13 = 2131297883;

	public static final int textView14 = 2131297884;

	public static final int textView17 = 2131297885;

	public static final int textView2 = 2131297886;

	public static final int textView20 = 2131297887;

	public static final int textView21 = 2131297888;

	public static final int textView3 = 2131297889;

	public static final int textView4 = 2131297890;

	public static final int textView5 = 2131297891;

	public static final int textView6 = 2131297892;

	public static final int textView7 = 2131297893;

	public static final int textView8 = 2131297894;

	public static final int textView9 = 2131297895;

	public static final int textWatcher = 2131297896;

	public static final int text_effect = 2131297897;

	public static final int text_goods = 2131297898;

	public static final int text_input_end_icon = 2131297899;

	public static final int text_input_error_icon = 2131297900;

	public static final int text_input_start_icon = 2131297901;

	public static final int text_progress = 2131297902;

	public static final int text_protocol = 2131297903;

	public static final int text_upload_progress = 2131297904;

	public static final int textinput_counter = 2131297905;

	public static final int textinput_error = 2131297906;

	public static final int textinput_helper_text = 2131297907;

	public static final int textinput_placeholder = 2131297908;

	public static final int textinput_prefix_text = 2131297909;

	public static final int textinput_suffix_text = 2131297910;

	public static final int textview_info = 2131297911;

	public static final int think_title = 2131297912;

	public static final int third_app_dl_progress_text = 2131297913;

	public static final int third_app_dl_progressbar = 2131297914;

	public static final int third_app_warn_text = 2131297915;

	public static final int third_login_tip = 2131297916;

	public static final int thumb = 2131297917;

	public static final int time = 2131297918;

	public static final int timePicker = 2131297919;

	public static final int tip = 2131297920;

	public static final int tipTitle = 2131297921;

	public static final int tips = 2131297922;

	public static final int title = 2131297923;

	public static final int titleDividerNoCustom = 2131297924;

	public static final int titleLayout = 2131297925;

	public static final int titleTop = 2131297926;

	public static final int titleTv = 2131297927;

	public static final int titleView = 2131297928;

	public static final int title_bar = 2131297929;

	public static final int title_bar_line = 2131297930;

	public static final int title_bg = 2131297931;

	public static final int title_container = 2131297932;

	public static final int title_economic = 2131297933;

	public static final int title_event = 2131297934;

	public static final int title_festival = 2131297935;

	public static final int title_part = 2131297936;

	public static final int title_template = 2131297937;

	public static final int title_text_view = 2131297938;

	public static final int title_view = 2131297939;

	public static final int title_view_parent = 2131297940;

	public static final int toFuLi = 2131297941;

	public static final int toast = 2131297942;

	public static final int toast_linear = 2131297943;

	public static final int toggle = 2131297944;

	public static final int toolbar = 2131297945;

	/**
	 * Lower-case top holds 2131297946 at position 1690; upper-case TOP holds 2131296278, a
	 * different field.
	 */
	public static final int top = 2131297946;

	public static final int topPanel = 2131297947;

	public static final int top_auth_label = 2131297948;

	public static final int top_channel_layout = 2131297949;

	public static final int top_circleHead = 2131297950;

	public static final int top_error_text = 2131297951;

	public static final int top_follow_state = 2131297952;

	public static final int top_important = 2131297953;

	public static final int top_important_filter = 2131297954;

	public static final int top_line = 2131297955;

	public static final int top_logo = 2131297956;

	public static final int top_name = 2131297957;

	public static final int top_status_bar = 2131297958;

	public static final int top_title = 2131297959;

	public static final int top_widget_img = 2131297960;

	public static final int top_widget_tv = 2131297961;

	public static final int topic_content = 2131297962;

	public static final int topic_cover = 2131297963;

	public static final int topic_logo = 2131297964;

	public static final int topic_title = 2131297965;

	public static final int total = 2131297966;

	public static final int total_time = 2131297967;

	public static final int touch_outside = 2131297968;

	public static final int tracking_number = 2131297969;

	public static final int transitionToEnd = 2131297970;

	public static final int transitionToStart = 2131297971;

	public static final int transition_current_scene = 2131297972;

	public static final int transition_layout_save = 2131297973;

	public static final int transition_position = 2131297974;

	public static final int transition_scene_layoutid_cache = 2131297975;

	public static final int transition_transform = 2131297976;

	public static final int triangle = 2131297977;

	public static final int turn_button = 2131297978;

	/**
	 * Worked check near the end: tv is at position 1723, so its value is 2131296256 + 1723 =
	 * 2131297979, which is 0x7F0906BB with low half 0x06BB (1723).
	 */
	public static final int tv = 2131297979;

	public static final int tvCamera = 2131297980;

	public static final int tvCheck = 2131297981;

	public static final int tvPrivacyProtocol = 2131297982;

	public static final int tvRichpushTitle = 2131297983;

	public static final int tvTitle = 2131297984;

	public static final int tvUserProtocol = 2131297985;

	public static final int tv_QQGroup = 2131297986;

	public static final int tv_adVideo_jump = 2131297987;

	public static final int tv_article_title = 2131297988;

	public static final int tv_attention = 2131297989;

	public static final int tv_audio_name = 2131297990;

	public static final int tv_auth = 2131297991;

	public static final int tv_author = 2131297992;

	public static final int tv_avtar = 2131297993;

	public static final int tv_bannerContent = 2131297994;

	public static final int tv_brightness = 2131297995;

	public static final int tv_caiyou_follow = 2131297996;

	public static final int tv_calendar_show = 2131297997;

	public static final int tv_cancel = 2131297998;

	public static final int tv_cancel_activity = 2131297999;

	public static final int tv_cancle = 2131298000;

	public static final int tv_channel = 2131298001;

	public static final int tv_checkOriEssay = 2131298002;

	public static final int tv_choose = 2131298003;

	public static final int tv_close = 2131298004;

	public static final int tv_code = 2131298005;

	public static final int tv_comment = 2131298006;

	public static final int tv_commentNum = 2131298007;

	public static final int tv_commentSum = 2131298008;

	public static final int tv_comment_content = 2131298009;

	public static final int tv_comment_num = 2131298010;

	public static final int tv_company = 2131298011;

	public static final int tv_complete = 2131298012;

	public static final int tv_confirm = 2131298013;

	public static final int tv_contactMethod = 2131298014;

	public static final int tv_content = 2131298015;

	public static final int tv_content1 = 2131298016;

	public static final int tv_content_longText = 2131298017;

	public static final int tv_content_shortText = 2131298018;

	public static final int tv_count = 2131298019;

	public static final int tv_current = 2131298020;

	public static final int tv_current_data_time = 2131298021;

	public static final int tv_current_time = 2131298022;

	public static final int tv_data_empty = 2131298023;

	public static final int tv_desc = 2131298024;

	public static final int tv_dontai = 2131298025;

	public static final int tv_duration = 2131298026;

	public static final int tv_dynamic = 2131298027;

	public static final int tv_edit = 2131298028;

	public static final int tv_flash = 2131298029;

	public static final int tv_flash_content = 2131298030;

	public static final int tv_folder_2 = 2131298031;

	public static final int tv_folder_inner = 2131298032;

	public static final int tv_folder_name = 2131298033;

	public static final int tv_forceUpdate = 2131298034;

	public static final int tv_full = 2131298035;

	public static final int tv_getCode = 2131298036;

	public static final int tv_goto_today = 2131298037;

	public static final int tv_header = 2131298038;

	public static final int tv_headline = 2131298039;

	public static final int tv_headline_recommend_markicon = 2131298040;

	public static final int tv_history = 2131298041;

	public static final int tv_image_num = 2131298042;

	public static final int tv_index = 2131298043;

	public static final int tv_indicator = 2131298044;

	public static final int tv_interest = 2131298045;

	public static final int tv_ip = 2131298046;

	public static final int tv_job = 2131298047;

	public static final int tv_jump = 2131298048;

	public static final int tv_label = 2131298049;

	public static final int tv_left_name = 2131298050;

	public static final int tv_left_value = 2131298051;

	public static final int tv_liveTime = 2131298052;

	public static final int tv_media_tag = 2131298053;

	public static final int tv_mine_collect = 2131298054;

	public static final int tv_mine_dynamic = 2131298055;

	public static final int tv_mine_event = 2131298056;

	public static final int tv_mine_fans = 2131298057;

	public static final int tv_mine_give = 2131298058;

	public static final int tv_money = 2131298059;

	public static final int tv_name = 2131298060;

	public static final int tv_name_inner = 2131298061;

	public static final int tv_news_content = 2131298062;

	public static final int tv_nickname = 2131298063;

	public static final int tv_no = 2131298064;

	public static final int tv_no_desc = 2131298065;

	public static final int tv_notification = 2131298066;

	public static final int tv_num = 2131298067;

	public static final int tv_num_comment = 2131298068;

	public static final int tv_num_prise = 2131298069;

	public static final int tv_origin = 2131298070;

	public static final int tv_other_status = 2131298071;

	public static final int tv_percent = 2131298072;

	public static final int tv_playTime = 2131298073;

	public static final int tv_praiseSum = 2131298074;

	public static final int tv_praise_num = 2131298075;

	public static final int tv_pubTime = 2131298076;

	public static final int tv_pub_time = 2131298077;

	public static final int tv_qq = 2131298078;

	public static final int tv_recommend = 2131298079;

	public static final int tv_refresh = 2131298080;

	public static final int tv_relative_notce = 2131298081;

	public static final int tv_right = 2131298082;

	public static final int tv_right_value = 2131298083;

	public static final int tv_search = 2131298084;

	public static final int tv_select_done = 2131298085;

	public static final int tv_select_tag = 2131298086;

	public static final int tv_send = 2131298087;

	public static final int tv_send_message = 2131298088;

	public static final int tv_share = 2131298089;

	public static final int tv_show_none = 2131298090;

	public static final int tv_sign_number = 2131298091;

	public static final int tv_source = 2131298092;

	public static final int tv_status = 2131298093;

	public static final int tv_sub = 2131298094;

	public static final int tv_subTitle = 2131298095;

	public static final int tv_sub_sub_title = 2131298096;

	public static final int tv_sub_title = 2131298097;

	public static final int tv_summary = 2131298098;

	public static final int tv_tab_title = 2131298099;

	public static final int tv_tag1 = 2131298100;

	public static final int tv_takePic = 2131298101;

	public static final int tv_tear = 2131298102;

	public static final int tv_time = 2131298103;

	public static final int tv_time1 = 2131298104;

	public static final int tv_tip = 2131298105;

	public static final int tv_title = 2131298106;

	public static final int tv_title_inner = 2131298107;

	public static final int tv_topicGuide = 2131298108;

	public static final int tv_total_duration = 2131298109;

	public static final int tv_update = 2131298110;

	public static final int tv_user_name = 2131298111;

	public static final int tv_user_nickName = 2131298112;

	public static final int tv_value = 2131298113;

	public static final int tv_verticl_scroll = 2131298114;

	public static final int tv_videoName = 2131298115;

	public static final int tv_video_alltime = 2131298116;

	public static final int tv_video_play = 2131298117;

	public static final int tv_video_title = 2131298118;

	public static final int tv_video_userName = 2131298119;

	public static final int tv_volume = 2131298120;

	public static final int tv_wechat = 2131298121;

	public static final int tv_weixin = 2131298122;

	public static final int txt_notifyArtistName = 2131298123;

	public static final int txt_notifySongName = 2131298124;

	/**
	 * type_16_9 (2131298125) precedes type_4_3 (2131298126) because '1' (49) is below '4' (52);
	 * the digits in these names are not read as numbers anywhere here.
	 */
	public static final int type_16_9 = 2131298125;

	public static final int type_4_3 = 2131298126;

	public static final int type_center_crop = 2131298127;

	public static final int type_default = 2131298128;

	public static final int type_match_parent = 2131298129;

	public static final int type_original = 2131298130;

	public static final int unchecked = 2131298131;

	public static final int uniform = 2131298132;

	public static final int unit = 2131298133;

	public static final int unlabeled = 2131298134;

	public static final int up = 2131298135;

	public static final int update_version = 2131298136;

	public static final int urlTitle = 2131298137;

	public static final int urlTitle1 = 2131298138;

	public static final int useLogo = 2131298139;

	public static final int user_head = 2131298140;

	public static final int utvBottomIconView = 2131298141;

	public static final int utvLeftIconView = 2131298142;

	public static final int utvRightIconView = 2131298143;

	public static final int utvTopIconView = 2131298144;

	/**
	 * v21 (2131298145) precedes vLine (2131298146) since '2' (50) is below 'L' (76).
	 */
	public static final int v21 = 2131298145;

	/**
	 * vLine (2131298146) and the lower-case vline (2131298211) are separate fields 65 positions
	 * apart.
	 */
	public static final int vLine = 2131298146;

	public static final int v_bottom1 = 2131298147;

	public static final int v_center_line = 2131298148;

	public static final int v_recyclerview = 2131298149;

	public static final int v_sp = 2131298150;

	public static final int version_layout = 2131298151;

	public static final int version_textview = 2131298152;

	public static final int vertical_divide = 2131298153;

	public static final int vertical_line = 2131298154;

	public static final int vertical_only = 2131298155;

	public static final int video = 2131298156;

	public static final int videoClickDownloadTv = 2131298157;

	public static final int videoStatusTv = 2131298158;

	public static final int videoView = 2131298159;

	public static final int videoView_ad = 2131298160;

	public static final int video_bottom = 2131298161;

	public static final int video_cover = 2131298162;

	public static final int video_current_time = 2131298163;

	public static final int video_desc = 2131298164;

	public static final int video_description = 2131298165;

	public static final int video_detail = 2131298166;

	public static final int video_layout = 2131298167;

	public static final int video_line = 2131298168;

	public static final int video_logo = 2131298169;

	public static final int video_masked = 2131298170;

	public static final int video_only = 2131298171;

	public static final int video_pageAdapter = 2131298172;

	public static final int video_play = 2131298173;

	public static final int video_play_iv = 2131298174;

	public static final int video_rl = 2131298175;

	public static final int video_title = 2131298176;

	public static final int view = 2131298177;

	public static final int view1 = 2131298178;

	public static final int view2 = 2131298179;

	public static final int view3 = 2131298180;

	public static final int view4 = 2131298181;

	public static final int viewBorder = 2131298182;

	/**
	 * viewPager (2131298183), view_pager (2131298194) and viewpager (2131298207) are three
	 * distinct constants; each spelling yields its own number.
	 */
	public static final int viewPager = 2131298183;

	public static final int view_all = 2131298184;

	public static final int view_all1 = 2131298185;

	public static final int view_baseline = 2131298186;

	public static final int view_bg = 2131298187;

	public static final int view_blue = 2131298188;

	public static final int view_bottom = 2131298189;

	public static final int view_guide = 2131298190;

	public static final int view_line = 2131298191;

	public static final int view_number = 2131298192;

	public static final int view_offset_helper = 2131298193;

	public static final int view_pager = 2131298194;

	public static final int view_place = 2131298195;

	public static final int view_pop = 2131298196;

	public static final int view_red = 2131298197;

	public static final int view_split_line = 2131298198;

	public static final int view_support_statistics = 2131298199;

	public static final int view_top = 2131298200;

	public static final int view_transition = 2131298201;

	public static final int view_tree_lifecycle_owner = 2131298202;

	public static final int view_tree_saved_state_registry_owner = 2131298203;

	public static final int view_tree_view_model_store_owner = 2131298204;

	public static final int view_weight = 2131298205;

	public static final int view_white = 2131298206;

	public static final int viewpager = 2131298207;

	public static final int visiabile = 2131298208;

	public static final int visible = 2131298209;

	public static final int visible_removing_fragment_view_tag = 2131298210;

	public static final int vline = 2131298211;

	public static final int vodControl = 2131298212;

	public static final int voice_feman = 2131298213;

	public static final int voice_layout = 2131298214;

	public static final int voice_man = 2131298215;

	public static final int voice_toggle = 2131298216;

	public static final int volume_image_tip = 2131298217;

	public static final int volume_progressbar = 2131298218;

	public static final int vp_month = 2131298219;

	public static final int vp_week = 2131298220;

	public static final int vs = 2131298221;

	public static final int vvp = 2131298222;

	public static final int wait_you = 2131298223;

	public static final int warning = 2131298224;

	public static final int weather_bg = 2131298225;

	public static final int weather_img = 2131298226;

	public static final int weather_line = 2131298227;

	public static final int weather_temperatures = 2131298228;

	public static final int weather_text = 2131298229;

	public static final int weather_unit = 2131298230;

	/**
	 * webView (2131298231) and webview (2131298232) differ only in one capital letter and are
	 * separate fields with adjacent values.
	 */
	public static final int webView = 2131298231;

	public static final int webview = 2131298232;

	public static final int west = 2131298233;

	public static final int withText = 2131298234;

	public static final int withinBounds = 2131298235;

	public static final int wrap = 2131298236;

	public static final int wrap_content = 2131298237;

	public static final int wrap_content_constrained = 2131298238;

	public static final int wvPopwin = 2131298239;

	public static final int wx = 2131298240;

	public static final int wxcircle = 2131298241;

	public static final int x_left = 2131298242;

	public static final int x_right = 2131298243;

	public static final int xbanner_pointId = 2131298244;

	public static final int xrefreshview_footer_click_textview = 2131298245;

	public static final int xrefreshview_footer_content = 2131298246;

	public static final int xrefreshview_footer_hint_textview = 2131298247;

	public static final int xrefreshview_footer_progressbar = 2131298248;

	public static final int xrefreshview_header_arrow = 2131298249;

	public static final int xrefreshview_header_hint_textview = 2131298250;

	public static final int xrefreshview_header_ok = 2131298251;

	public static final int xrefreshview_header_progressbar = 2131298252;

	public static final int xrefreshview_header_text = 2131298253;

	public static final int xrefreshview_header_time = 2131298254;

	public static final int year_month = 2131298255;

	public static final int yl_text = 2131298256;

	public static final int yuan = 2131298257;

	public static final int zero_corner_chip = 2131298258;

	/**
	 * Last field, at position 2003: 2131296256 + 2003 = 2131298259, which makes 2004 fields in
	 * all. Every value is positive, and this maximum is 16185388 below Integer.MAX_VALUE
	 * (2147483647), so each fits in an int.
	 */
	public static final int zoom_layout = 2131298259;
}
