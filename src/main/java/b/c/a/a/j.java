/*
 * Declares public static final int constants, one value per name. The values rise strictly in
 * declaration order, so no two constants share a value. Most constants get their value at the
 * declaration. Fourteen are left blank and assigned in the static initializer at the end, and the
 * two kinds behave differently for the code that reads them.
 */
package b.c.a.a;

/**
 * Final, so it cannot be subclassed; all its fields are static and shared by every reader.
 */
public final class j {
    /**
     * A constant given its value at the declaration is a compile-time constant, so code compiled
     * against this class copies the number in. Changing it here has no effect on that code until
     * it is rebuilt.
     */
    public static final int action_bar = 2131296305;
    public static final int action_bar_activity_content = 2131296306;
    public static final int action_bar_container = 2131296307;
    public static final int action_bar_root = 2131296308;
    public static final int action_bar_spinner = 2131296309;
    public static final int action_bar_subtitle = 2131296310;
    public static final int action_bar_title = 2131296311;
    public static final int action_container = 2131296312;
    public static final int action_context_bar = 2131296313;
    public static final int action_divider = 2131296314;
    public static final int action_image = 2131296315;
    /**
     * The sequence has gaps: after 2131296315 the next value is 2131296317, so neighbouring names
     * need not differ by one.
     */
    public static final int action_menu_divider = 2131296317;
    public static final int action_menu_presenter = 2131296318;
    public static final int action_mode_bar = 2131296319;
    public static final int action_mode_bar_stub = 2131296320;
    public static final int action_mode_close_button = 2131296321;
    public static final int action_text = 2131296324;
    public static final int actions = 2131296325;
    public static final int activity_chooser_view_content = 2131296326;
    public static final int add = 2131296327;
    public static final int alertTitle = 2131296329;
    public static final int async = 2131296351;
    public static final int blocking = 2131296360;
    public static final int bottom = 2131296361;
    public static final int buttonPanel = 2131296364;
    public static final int checkbox = 2131296373;
    public static final int chronometer = 2131296380;
    public static final int circle = 2131296381;
    public static final int content = 2131296388;
    public static final int contentPanel = 2131296389;
    /**
     * These blank finals are not compile-time constants. Readers fetch them at run time, which
     * first runs this class's static initializer, and they cannot be used as switch case labels or
     * inside annotations.
     */
    public static final int cpv_arrow_right;
    public static final int cpv_color_image_view;
    public static final int cpv_color_panel_new;
    public static final int cpv_color_panel_old;
    public static final int cpv_color_panel_view;
    public static final int cpv_color_picker_view;
    public static final int cpv_hex;
    /**
     * The rise holds across the blank finals once they are assigned: cpv_hex gets 2131296398 and
     * this constant is 2131296399.
     */
    public static final int cpv_preference_preview_color_panel = 2131296399;
    public static final int custom = 2131296400;
    public static final int customPanel = 2131296401;
    public static final int decor_content_parent = 2131296406;
    public static final int default_activity_button = 2131296407;
    public static final int edit_query = 2131296432;
    public static final int end = 2131296433;
    public static final int expand_activities_button = 2131296437;
    public static final int expanded_menu = 2131296438;
    public static final int forever = 2131296448;
    public static final int gridView;
    public static final int group_divider = 2131296456;
    public static final int home = 2131296460;
    public static final int icon = 2131296463;
    public static final int icon_frame = 2131296464;
    public static final int icon_group = 2131296465;
    public static final int image = 2131296469;
    public static final int info = 2131296486;
    public static final int italic = 2131296488;
    public static final int item_touch_helper_previous_elevation = 2131296489;
    public static final int large = 2131296493;
    public static final int left = 2131296496;
    public static final int line1 = 2131296503;
    public static final int line3 = 2131296504;
    public static final int listMode = 2131296507;
    public static final int list_item = 2131296508;
    public static final int message = 2131296510;
    public static final int multiply = 2131296541;
    public static final int none = 2131296546;
    public static final int normal = 2131296547;
    public static final int notification_background = 2131296548;
    public static final int notification_main_column = 2131296549;
    public static final int notification_main_column_container = 2131296550;
    public static final int parentPanel = 2131296558;
    public static final int preset = 2131296569;
    public static final int progress_circular = 2131296570;
    public static final int progress_horizontal = 2131296571;
    public static final int radio = 2131296572;
    public static final int recycler_view = 2131296576;
    public static final int regular = 2131296577;
    public static final int right = 2131296579;
    public static final int right_icon = 2131296580;
    public static final int right_side = 2131296581;
    public static final int screen = 2131296588;
    public static final int scrollIndicatorDown = 2131296590;
    public static final int scrollIndicatorUp = 2131296591;
    public static final int scrollView = 2131296592;
    public static final int search_badge = 2131296594;
    public static final int search_bar = 2131296595;
    public static final int search_button = 2131296596;
    public static final int search_close_btn = 2131296597;
    public static final int search_edit_frame = 2131296598;
    public static final int search_go_btn = 2131296599;
    public static final int search_mag_icon = 2131296600;
    public static final int search_plate = 2131296601;
    public static final int search_src_text = 2131296602;
    public static final int search_voice_btn = 2131296603;
    public static final int seekbar = 2131296604;
    public static final int seekbar_value = 2131296609;
    public static final int select_dialog_listview = 2131296610;
    /**
     * Both shades constants are also blank and get their values in the static block.
     */
    public static final int shades_divider;
    public static final int shades_layout;
    public static final int shortcut = 2131296614;
    public static final int spacer = 2131296626;
    public static final int spinner = 2131296627;
    public static final int split_action_bar = 2131296631;
    public static final int square = 2131296634;
    public static final int src_atop = 2131296635;
    public static final int src_in = 2131296636;
    public static final int src_over = 2131296637;
    public static final int start = 2131296639;
    public static final int submenuarrow = 2131296646;
    public static final int submit_area = 2131296647;
    public static final int switchWidget = 2131296648;
    public static final int tabMode = 2131296649;
    public static final int tag_transition_group = 2131296656;
    public static final int tag_unhandled_key_event_manager = 2131296657;
    public static final int tag_unhandled_key_listeners = 2131296658;
    public static final int text = 2131296663;
    public static final int text2 = 2131296664;
    public static final int textSpacerNoButtons = 2131296666;
    public static final int textSpacerNoTitle = 2131296667;
    public static final int time = 2131296677;
    public static final int title = 2131296678;
    public static final int titleDividerNoCustom = 2131296679;
    public static final int title_template = 2131296680;
    public static final int top = 2131296684;
    public static final int topPanel = 2131296685;
    /**
     * The four transparency constants are the last blank finals, and their assignments close the
     * static block.
     */
    public static final int transparency_layout;
    public static final int transparency_seekbar;
    public static final int transparency_text;
    public static final int transparency_title;
    public static final int uniform = 2131296725;
    public static final int up = 2131296727;
    /**
     * Last and largest value in the class.
     */
    public static final int wrap_content = 2131296755;

    static {
        // Runs once when the class is initialized, before any blank final can be read. Each of the
        // fourteen blank finals must be assigned exactly once here, or the class does not compile.
        cpv_arrow_right = 2131296392;
        cpv_color_image_view = 2131296393;
        cpv_color_panel_new = 2131296394;
        cpv_color_panel_old = 2131296395;
        cpv_color_panel_view = 2131296396;
        cpv_color_picker_view = 2131296397;
        cpv_hex = 2131296398;
        // gridView's value falls in the range skipped between forever and group_divider above.
        gridView = 2131296454;
        // shades_divider and shades_layout take consecutive values, as do the cpv run above and
        // the transparency run below.
        shades_divider = 2131296612;
        shades_layout = 2131296613;
        transparency_layout = 2131296694;
        transparency_seekbar = 2131296695;
        transparency_text = 2131296696;
        transparency_title = 2131296697;
    }
}
