/*
 * Gives the app's view ids under one class, each constant a copy of the R.id field of the same
 * name, so looking a view up through ViewIds or through R.id finds the same view; the class holds
 * only these values and cannot be instantiated.
 */
package com.galravik.biavpn.vpn;

/**
 * View ids that the screens look up, as aapt numbers them in R.id.
 */
public final class ViewIds {
    /**
     * The app bar ids: FaqFragment sets the title text and makes the back arrow navigate up, and
     * HomeTest taps appbar_back to leave the FAQ screen.
     */
    public static final int appbar_back = R.id.appbar_back;
    public static final int appbar_go_back = R.id.appbar_go_back;
    public static final int appbar_title = R.id.appbar_title;
    /**
     * The three pay buttons, one per subscription term, monthly, yearly and lifetime.
     */
    public static final int btn_pay_pro_lifetime = R.id.btn_pay_pro_lifetime;
    public static final int btn_pay_pro_monthly = R.id.btn_pay_pro_monthly;
    public static final int btn_pay_pro_yearly = R.id.btn_pay_pro_yearly;
    /**
     * connect_button and server_select_button are the home buttons that AdsTest and ServersTest
     * click to start a connection or to open the server list.
     */
    public static final int connect_button = R.id.connect_button;
    public static final int disconnect_cancel_button = R.id.disconnect_cancel_button;
    public static final int disconnect_confirm_button = R.id.disconnect_confirm_button;
    public static final int do_about_dismiss = R.id.do_about_dismiss;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int exit_cancel_button = R.id.exit_cancel_button;
    public static final int exit_confirm_button = R.id.exit_confirm_button;
    /**
     * The intro slides' buttons, which HomeTest taps in order: first next, second back and next,
     * then third done, which leads to home.
     */
    public static final int firstNextButton = R.id.firstNextButton;
    public static final int home_download_speed = R.id.home_download_speed;
    public static final int home_upload_speed = R.id.home_upload_speed;
    public static final int menu_button = R.id.menu_button;
    public static final int nav_view = R.id.nav_view;
    public static final int secondBackButton = R.id.secondBackButton;
    public static final int secondNextButton = R.id.secondNextButton;
    public static final int server_select_button = R.id.server_select_button;
    /**
     * Spelled sever_name as the layout spells it; HomeTest reads "No Server Selected" here until a
     * server is chosen.
     */
    public static final int sever_name = R.id.sever_name;
    public static final int status_text = R.id.status_text;
    public static final int subs_frag_parent = R.id.subs_frag_parent;
    public static final int subscription_button = R.id.subscription_button;
    public static final int thirdDoneButton = R.id.thirdDoneButton;
    /**
     * The three VPN state views; HomeTest expects vpn_idle_state to be visible on a fresh start
     * that is not connected.
     */
    public static final int vpn_connected_state = R.id.vpn_connected_state;
    public static final int vpn_connecting_state = R.id.vpn_connecting_state;
    public static final int vpn_idle_state = R.id.vpn_idle_state;

    /**
     * Private, so the class is never instantiated and serves only as a holder of constants.
     */
    private ViewIds() {
    }
}
