package com.evsalio.nhmart;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bottom_anim = 2130771980;
        public static int do_not_move = 2130771997;
        public static int right_side_anim = 2130772014;
        public static int side_anim = 2130772015;
        public static int slide_bottom_to_top = 2130772016;
        public static int slide_in = 2130772017;
        public static int slide_out = 2130772018;
        public static int slide_top_to_bottom = 2130772019;

        private anim() {
        }
    }

    public static final class color {
        public static int background1 = 2131034141;
        public static int background2 = 2131034142;
        public static int background3 = 2131034143;
        public static int colorAccent = 2131034166;
        public static int colorAccent2 = 2131034167;
        public static int colorPrimary = 2131034168;
        public static int colorPrimaryDark = 2131034169;
        public static int colorPrimaryDark2 = 2131034170;
        public static int langBtn = 2131034230;
        public static int langBtnText = 2131034231;
        public static int mtrl_textinput_default_box_stroke_color = 2131034881;
        public static int passHint = 2131034888;
        public static int red = 2131034897;
        public static int textColor = 2131034910;
        public static int textHintColor = 2131034911;
        public static int titleTextColor = 2131034912;
        public static int white = 2131034915;

        private color() {
        }
    }

    public static final class dimen {
        public static int design_bottom_navigation_active_text_size = 2131099747;
        public static int design_bottom_navigation_text_size = 2131099756;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int alternate = 2131165303;
        public static int arrow = 2131165304;
        public static int arrow_detail = 2131165305;
        public static int back_btn = 2131165308;
        public static int background_white = 2131165309;
        public static int backgroundorder = 2131165310;
        public static int backgroundorderbottom = 2131165311;
        public static int banner_slider = 2131165312;
        public static int baseline_delete_24 = 2131165313;
        public static int baseline_phone_24 = 2131165314;
        public static int bell = 2131165315;
        public static int bg_track = 2131165316;
        public static int bkg_search_item = 2131165317;
        public static int borders = 2131165318;
        public static int bottom_navigation_selector = 2131165319;
        public static int btn_1 = 2131165320;
        public static int btn_3 = 2131165321;
        public static int btn_4 = 2131165322;
        public static int btn_background = 2131165323;
        public static int btn_location_bacground = 2131165328;
        public static int cart_image_background = 2131165333;
        public static int category = 2131165334;
        public static int chat = 2131165335;
        public static int country_code = 2131165355;
        public static int credit_card = 2131165356;
        public static int dialog_background = 2131165362;
        public static int discount = 2131165363;
        public static int easypaisa = 2131165364;
        public static int edit = 2131165365;
        public static int empty_cart = 2131165366;
        public static int fullname_icon = 2131165367;
        public static int girl = 2131165368;
        public static int happy_shopping = 2131165371;
        public static int header_background = 2131165372;
        public static int ic_launcher_background = 2131165383;
        public static int ic_launcher_foreground = 2131165384;
        public static int ic_switch_off = 2131165396;
        public static int ic_switch_off_disable = 2131165397;
        public static int ic_switch_on = 2131165398;
        public static int ic_switch_on_disable = 2131165399;
        public static int ic_thumb = 2131165400;
        public static int jazzcash = 2131165402;
        public static int lang_btn_bg = 2131165403;
        public static int language_screen_bg = 2131165404;
        public static int like = 2131165405;
        public static int location = 2131165406;
        public static int location_icon = 2131165407;
        public static int login = 2131165408;
        public static int login_pop_up_et_phonenumber_bg = 2131165409;
        public static int login_pop_up_next_btn_bg = 2131165410;
        public static int login_pop_up_phone_btn__border_bg = 2131165411;
        public static int logo = 2131165412;
        public static int logout = 2131165413;
        public static int menu = 2131165435;
        public static int notfound = 2131165474;
        public static int open_box = 2131165488;
        public static int order_confirmed = 2131165489;
        public static int password = 2131165490;
        public static int payment_method = 2131165491;
        public static int question = 2131165493;
        public static int ripple = 2131165494;
        public static int round_close_24 = 2131165495;
        public static int round_help_outline_24 = 2131165496;
        public static int round_remove_24 = 2131165497;
        public static int search_background = 2131165498;
        public static int search_icon = 2131165499;
        public static int settingtop = 2131165500;
        public static int shop = 2131165501;
        public static int telephone = 2131165502;
        public static int terms = 2131165503;
        public static int whatsapp = 2131165507;

        private drawable() {
        }
    }

    public static final class id {
        public static int MRP_RS = 2131230726;
        public static int RetailPrice = 2131230728;
        public static int SearchBtn = 2131230734;
        public static int addBtn = 2131230794;
        public static int age_picker = 2131230797;
        public static int allOrders = 2131230801;
        public static int background = 2131230815;
        public static int banner_container = 2131230816;
        public static int banner_image = 2131230817;
        public static int banner_slider_viewPager = 2131230818;
        public static int bottomNavigationView = 2131230826;
        public static int btnCallme = 2131230836;
        public static int btnComplaints = 2131230837;
        public static int btnEditProfile = 2131230838;
        public static int btnHelpCenter = 2131230839;
        public static int btnLocation = 2131230840;
        public static int btnLogout = 2131230841;
        public static int btnNotification = 2131230842;
        public static int btnOrders = 2131230843;
        public static int btnProcceed = 2131230844;
        public static int btnPromos = 2131230845;
        public static int btnRate = 2131230846;
        public static int btnTerms = 2131230847;
        public static int btnWhatsappHelpline = 2131230848;
        public static int btn_English = 2131230849;
        public static int btn_Urdu = 2131230850;
        public static int btn_cancel = 2131230851;
        public static int btn_granted = 2131230852;
        public static int btn_update = 2131230853;
        public static int cart = 2131230859;
        public static int cartBtn = 2131230860;
        public static int cartLayouts = 2131230861;
        public static int cashOnDelivery = 2131230862;
        public static int category = 2131230863;
        public static int categoryGridView = 2131230864;
        public static int childRecyclerView = 2131230875;
        public static int clickMe = 2131230879;
        public static int clickMeToGetAddress = 2131230880;
        public static int constraintLayout = 2131230889;
        public static int constraintLayout2 = 2131230890;
        public static int constraintLayout3 = 2131230891;
        public static int constraintLayout4 = 2131230892;
        public static int constraintLayout5 = 2131230893;
        public static int continueToFinish = 2131230898;
        public static int cordinatorLayout = 2131230901;
        public static int createText = 2131230905;
        public static int delivery_price = 2131230916;
        public static int description = 2131230919;
        public static int discount = 2131230932;
        public static int discountText = 2131230933;
        public static int divider = 2131230935;
        public static int divider2 = 2131230936;
        public static int divider3 = 2131230937;
        public static int easyPaisa = 2131230951;
        public static int error_gender = 2131230961;
        public static int et_searchBar = 2131230963;
        public static int et_verifyOTP = 2131230964;
        public static int female = 2131230969;
        public static int frame_layout = 2131230985;
        public static int horizontalBtn = 2131231003;
        public static int horizontalScrollRecyclerView = 2131231004;
        public static int horizontalTitle = 2131231005;
        public static int imageButton = 2131231015;
        public static int imageView2 = 2131231016;
        public static int imageView3 = 2131231017;
        public static int imageView4 = 2131231018;
        public static int imageView5 = 2131231019;
        public static int imageView6 = 2131231020;
        public static int imageView7 = 2131231021;
        public static int imgItem = 2131231022;
        public static int img_btnBack = 2131231023;
        public static int img_itemImg = 2131231024;
        public static int in3 = 2131231026;
        public static int in34 = 2131231027;
        public static int info = 2131231030;
        public static int invalid = 2131231031;
        public static int itemQty = 2131231035;
        public static int itemTotal = 2131231036;
        public static int jazzCash = 2131231038;
        public static int later = 2131231042;
        public static int layoutRecyclerView = 2131231044;
        public static int linearLayout = 2131231053;
        public static int linearLayout2 = 2131231054;
        public static int linearLayout3 = 2131231055;
        public static int linearLayout4 = 2131231056;
        public static int linearLayout5 = 2131231057;
        public static int linearLayout6 = 2131231058;
        public static int linearLayout7 = 2131231059;
        public static int linearLayout8 = 2131231060;
        public static int loggedIn = 2131231063;
        public static int loginBtn = 2131231064;
        public static int logo = 2131231065;
        public static int main = 2131231067;
        public static int male = 2131231068;
        public static int minusBtn = 2131231097;
        public static int next = 2131231139;
        public static int number = 2131231148;
        public static int orderDate = 2131231166;
        public static int orderStatus = 2131231167;
        public static int password = 2131231177;
        public static int phone_number = 2131231183;
        public static int powered_line = 2131231187;
        public static int proImg = 2131231189;
        public static int proPrice = 2131231190;
        public static int progressBar = 2131231191;
        public static int radio_group = 2131231195;
        public static int recyclerView = 2131231199;
        public static int resend = 2131231201;
        public static int savedAmount = 2131231212;
        public static int selectMethod = 2131231231;
        public static int selector = 2131231235;
        public static int setting = 2131231236;
        public static int shop = 2131231239;
        public static int showOrders = 2131231243;
        public static int signup_fullname = 2131231245;
        public static int signup_next_button = 2131231246;
        public static int signup_title_text = 2131231247;
        public static int signup_title_text_info = 2131231248;
        public static int textView = 2131231303;
        public static int textView10 = 2131231304;
        public static int textView11 = 2131231305;
        public static int textView180 = 2131231306;
        public static int textView19 = 2131231307;
        public static int textView2 = 2131231308;
        public static int textView21 = 2131231309;
        public static int textView22 = 2131231310;
        public static int textView24 = 2131231311;
        public static int textView28 = 2131231312;
        public static int textView3 = 2131231313;
        public static int textView4 = 2131231314;
        public static int textView5 = 2131231315;
        public static int textView6 = 2131231316;
        public static int textView7 = 2131231317;
        public static int textView8 = 2131231318;
        public static int textView9 = 2131231319;
        public static int textViw19 = 2131231320;
        public static int title = 2131231331;
        public static int titleName = 2131231333;
        public static int totalAmountPrice = 2131231338;
        public static int totalPrice = 2131231339;
        public static int total_cart_amount = 2131231340;
        public static int total_price = 2131231341;
        public static int tv_AppName = 2131231354;
        public static int tv_CategoryName = 2131231355;
        public static int tv_ItemName = 2131231356;
        public static int tv_ItemPrice = 2131231357;
        public static int tv_ProName = 2131231358;
        public static int tv_UserAddress = 2131231359;
        public static int tv_UserName = 2131231360;
        public static int tv_cartID = 2131231361;
        public static int tv_info = 2131231362;
        public static int tv_itemSubstitution = 2131231363;
        public static int tv_itemsCounter = 2131231364;
        public static int tv_orderID = 2131231365;
        public static int tv_paymentMethod = 2131231366;
        public static int tv_popularCatName = 2131231367;
        public static int tv_price = 2131231368;
        public static int tv_pro = 2131231369;
        public static int tv_proName = 2131231370;
        public static int tv_proRupee = 2131231371;
        public static int tv_proTotal = 2131231372;
        public static int tv_qty = 2131231373;
        public static int tv_receivingDay = 2131231374;
        public static int tv_setting = 2131231375;
        public static int tv_tech = 2131231376;
        public static int tv_totalPrice = 2131231377;
        public static int tv_userNumber = 2131231378;
        public static int tv_version = 2131231379;
        public static int tv_viewAll = 2131231380;
        public static int userAddress = 2131231386;
        public static int verify = 2131231387;
        public static int view1 = 2131231389;
        public static int view2 = 2131231390;
        public static int view3 = 2131231391;
        public static int view52 = 2131231392;
        public static int webView = 2131231401;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_all_orders_history = 2131427356;
        public static int activity_category_all_items = 2131427357;
        public static int activity_dashboard = 2131427358;
        public static int activity_get_user_information = 2131427359;
        public static int activity_language_selector = 2131427360;
        public static int activity_order_conformation = 2131427361;
        public static int activity_search = 2131427362;
        public static int activity_splash_screen = 2131427363;
        public static int activity_view_all_items = 2131427364;
        public static int activity_web = 2131427365;
        public static int add_to_cart_dialog = 2131427366;
        public static int banner_slider = 2131427367;
        public static int banner_slider_viewholder = 2131427368;
        public static int cart_total_amount_layout = 2131427371;
        public static int customer_order_viewholder = 2131427373;
        public static int fragment_cart = 2131427389;
        public static int fragment_categories = 2131427390;
        public static int fragment_setting = 2131427391;
        public static int fragment_shop = 2131427392;
        public static int horizontal_scroll_item_layout = 2131427393;
        public static int horizontal_scroll_layout = 2131427394;
        public static int information_pop_up = 2131427397;
        public static int loaderdialog = 2131427398;
        public static int location_permission_pop_up = 2131427399;
        public static int login_pop_up = 2131427400;
        public static int options_pop_up = 2131427458;
        public static int otp_code_pop_up = 2131427459;
        public static int payment_pop_up = 2131427460;
        public static int selecting_payment_method = 2131427464;
        public static int update_pop_up = 2131427466;
        public static int viewholder_cart = 2131427467;
        public static int viewholder_category = 2131427468;
        public static int viewholder_invoitem = 2131427469;
        public static int viewholder_itemdisplay = 2131427470;
        public static int viewholder_ordersummary = 2131427471;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_navigation_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820574;
        public static int cart = 2131820589;
        public static int categories = 2131820590;
        public static int didn_t_get_otp_resend = 2131820614;
        public static int gcm_defaultSenderId = 2131820623;
        public static int google_api_key = 2131820624;
        public static int google_app_id = 2131820625;
        public static int google_crash_reporting_api_key = 2131820626;
        public static int google_storage_bucket = 2131820627;
        public static int hello_blank_fragment = 2131820628;
        public static int please_select_a_language = 2131820737;
        public static int powered_by_beginner_developers = 2131820738;
        public static int project_id = 2131820739;
        public static int setting = 2131820744;
        public static int shop = 2131820745;
        public static int trans = 2131820749;
        public static int urdu = 2131820750;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_NHMart = 2131886200;
        public static int Button_Red = 2131886368;
        public static int DialogAnimation = 2131886373;
        public static int LoginTextInputLayoutStyle = 2131886374;
        public static int MyDatePicker = 2131886395;
        public static int NavigationItemNoRipple = 2131886396;
        public static int Theme_NHMart = 2131886718;
        public static int textStyleBold = 2131887218;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
