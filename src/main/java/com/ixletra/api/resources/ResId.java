/*
 * Holds public static final int constants under view and option names, grouped by declaration
 * rather than by value. Each literal initializer is a compile-time constant copied into every
 * class that uses it, so a changed value needs a recompile there. Values run from 2131623936,
 * action_bar_activity_content, up to 2131624679, end_padder, with large unused stretches between
 * clusters.
 */
package com.ixletra.api.resources;

public final class ResId {

	public ResId() {
	}

	/**
	 * The first four fields are out of numeric order: iv_app_icon, declared last, holds
	 * 2131624380, below iv_choice at 2131624381 and tv_app_name at 2131624382.
	 */
	public static final int gv_grid = 2131624374;
	public static final int iv_choice = 2131624381;
	public static final int tv_app_name = 2131624382;
	public static final int iv_app_icon = 2131624380;


	/**
	 * These two hold 2131623941 and 2131623942, which puts them in the lowest cluster beside
	 * action_bar_activity_content at 2131623936 and action_menu_presenter at 2131623939, not near
	 * the 2131624347 to 2131624384 cluster.
	 */
	public static final int bdn_msg_add_pack = 2131623941;
	public static final int bdn_msg_clear_pack = 2131623942;
	public static final int action_bar = 2131624069;
	public static final int action_bar_activity_content = 2131623936;
	public static final int action_bar_container = 2131624068;
	public static final int action_bar_root = 2131624064;
	public static final int action_bar_spinner = 2131623937;
	public static final int action_bar_subtitle = 2131624038;
	public static final int action_bar_title = 2131624037;
	public static final int action_context_bar = 2131624070;
	public static final int action_menu_divider = 2131623938;
	public static final int action_menu_presenter = 2131623939;
	public static final int action_mode_bar = 2131624066;
	public static final int action_mode_bar_stub = 2131624065;
	public static final int action_mode_close_button = 2131624039;
	public static final int activity_chooser_view_content = 2131624040;
	public static final int alertTitle = 2131624052;
	public static final int always = 2131624017;
	public static final int beginning = 2131624015;
	public static final int bi_modify_secqaa = 2131624363;
	public static final int bi_modify_unlock_pattern = 2131624362;
	public static final int btn_ok = 2131624361;

	/**
	 * Every value from 2131624347 through 2131624384 is already taken by some field in this class,
	 * spread over several groups. This group uses 2131624364 to 2131624369, and the alp_lpa_ group
	 * near the end uses 2131624347 to 2131624352. A field added in that range would repeat an
	 * existing value.
	 */
	public static final int image_and_text = 2131624364;
	public static final int iv_left = 2131624365;
	public static final int ll_center = 2131624366;
	public static final int tv_center_top = 2131624367;
	public static final int tv_center_bottom = 2131624368;
	public static final int tv_right = 2131624369;
	/**
	 * button1 and button2 hold 2131624383 and 2131624384, the top of that filled range, not values
	 * near buttonPanel at 2131624047.
	 */
	public static final int button1 = 2131624383;
	public static final int button2 = 2131624384;
	public static final int buttonPanel = 2131624047;
	public static final int checkbox = 2131624061;
	/**
	 * chronometer sits in the upper cluster from 2131624667 to 2131624679. That cluster's thirteen
	 * values are spread between this block and fields near the end, such as action0 at 2131624667.
	 */
	public static final int chronometer = 2131624674;

	public static final int pb_loading = 2131624375;

	/**
	 * btn_optimize is declared first yet holds 2131624373, the highest of these four; iv_optimize
	 * at 2131624370 is the lowest.
	 */
	public static final int btn_optimize = 2131624373;
	public static final int iv_optimize = 2131624370;
	public static final int tv_score = 2131624371;
	public static final int tv_memory = 2131624372;

	public static final int txt_title = 2131624377;
	public static final int imgbtn_goback = 2131624376;
	public static final int btn_user_defined = 2131624378;
	public static final int iv_bg = 2131624379;
	/**
	 * include_top and fragment1 hold 2131624353 and 2131624354, directly above
	 * alp_lpa_button_confirm at 2131624352 and below title_top at 2131624355, both of which are
	 * declared much further down.
	 */
	public static final int include_top = 2131624353;
	public static final int fragment1 = 2131624354;

	public static final int collapseActionView = 2131624018;
	public static final int contentPanel = 2131624053;
	public static final int custom = 2131624059;
	public static final int customPanel = 2131624058;
	public static final int decor_content_parent = 2131624067;
	public static final int default_activity_button = 2131624043;
	/**
	 * Some names are ordinary words such as always, never, none, end, home and up. Each is only a
	 * field name with its own value; for example, never holds 2131624020 and always 2131624017.
	 */
	public static final int disableHome = 2131623975;
	public static final int doubleRipple = 2131624030;
	public static final int edit_query = 2131624071;
	public static final int end = 2131623992;
	public static final int end_padder = 2131624679;
	public static final int expand_activities_button = 2131624041;
	public static final int expanded_menu = 2131624060;
	public static final int home = 2131623951;
	public static final int homeAsUp = 2131623976;
	public static final int icon = 2131624045;
	public static final int ifRoom = 2131624019;
	public static final int image = 2131624042;
	public static final int info = 2131624678;
	public static final int line1 = 2131624672;
	public static final int line3 = 2131624676;
	public static final int listMode = 2131623973;
	public static final int list_item = 2131624044;
	public static final int middle = 2131624016;
	public static final int multiply = 2131623998;
	public static final int never = 2131624020;
	public static final int none = 2131623977;
	public static final int normal = 2131623972;
	public static final int parentPanel = 2131624049;
	public static final int progress_circular = 2131623955;
	public static final int progress_horizontal = 2131623956;
	public static final int radio = 2131624063;
	public static final int rectangle = 2131624031;
	public static final int screen = 2131623999;
	public static final int scrollIndicatorDown = 2131624057;
	public static final int scrollIndicatorUp = 2131624054;
	public static final int scrollView = 2131624055;
	public static final int search_badge = 2131624073;
	public static final int search_bar = 2131624072;
	public static final int search_button = 2131624074;
	public static final int search_close_btn = 2131624079;
	public static final int search_edit_frame = 2131624075;
	public static final int search_go_btn = 2131624081;
	public static final int search_mag_icon = 2131624076;
	public static final int search_plate = 2131624077;
	public static final int search_src_text = 2131624078;
	public static final int search_voice_btn = 2131624082;
	public static final int select_dialog_listview = 2131624083;
	public static final int shortcut = 2131624062;
	public static final int showCustom = 2131623978;
	public static final int showHome = 2131623979;
	public static final int showTitle = 2131623980;
	public static final int simpleRipple = 2131624032;
	public static final int spacer = 2131624048;
	public static final int split_action_bar = 2131623964;
	public static final int src_atop = 2131624000;
	public static final int src_in = 2131624001;
	public static final int src_over = 2131624002;
	public static final int status_bar_latest_event_content = 2131624669;
	public static final int submit_area = 2131624080;
	public static final int tabMode = 2131623974;
	public static final int text = 2131624677;
	public static final int text2 = 2131624675;
	public static final int textSpacerNoButtons = 2131624056;
	public static final int time = 2131624673;
	public static final int title = 2131624046;
	public static final int title_template = 2131624051;
	public static final int topPanel = 2131624050;
	public static final int up = 2131623967;
	public static final int useLogo = 2131623981;
	public static final int withText = 2131624021;
	public static final int wrap_content = 2131624036;

	public static final int action0 = 2131624667;

	/**
	 * Within the alp_lpa_ group the values interleave with tv_forget_password: alp_lpa_lockPattern
	 * is 2131624348, tv_forget_password 2131624349, alp_lpa_layout_footer 2131624350.
	 */
	public static final int alp_lpa_button_cancel = 2131624351;
	public static final int alp_lpa_button_confirm = 2131624352;
	public static final int alp_lpa_layout_footer = 2131624350;
	public static final int alp_lpa_lockPattern = 2131624348;
	public static final int alp_lpa_text_info = 2131624347;
	public static final int cancel_action = 2131624668;
	public static final int ll_container = 2131624356;
	public static final int media_actions = 2131624670;
	public static final int tv_hint = 2131624360;
	public static final int et_issue = 2131624357;
	public static final int et_answer = 2131624359;
	public static final int iv_more = 2131624358;
	public static final int tv_forget_password = 2131624349;
	public static final int action_divider = 2131624671;
	public static final int title_top = 2131624355;

}
