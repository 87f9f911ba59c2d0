/*
 * Drives the main VPN screen: it shows the chosen server and the connection state, and lets the
 * user pick a server, connect, disconnect, use a side drawer and leave. Server details arrive as a
 * Bundle under "sserver" in the current back stack entry's saved state. They are stored through
 * j.c.a.a.a and read back into the server fields on each view creation. The connect button asks
 * the platform for VPN permission, then startVpn hands serverConfig and serverCountry to
 * l.a.a.b.a. State and traffic come back as local "connectionState" broadcasts, which are written
 * into views found through findViewCached. SecondaryFlags is set on connect and cleared on
 * disconnect, and together with PrimaryFlags decides whether ads load and which action a button
 * takes.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.galravik.biavpn.vpn.R;
import com.galravik.biavpn.vpn.ViewIds;
import com.galravik.biavpn.vpn.data.PrimaryFlags;
import com.galravik.biavpn.vpn.data.SecondaryFlags;
import com.galravik.biavpn.vpn.ui.nativeTemplete.NativeTemplateStyle;
import com.galravik.biavpn.vpn.ui.nativeTemplete.TemplateView;
import com.galravik.biavpn.vpn.ui.viewmodel.SharedViewModel;
import com.galravik.biavpn.vpn.util.MessagesKt;
import com.galravik.biavpn.vpn.util.ByteFormatter;
import com.google.android.gms.ads.formats.k_2;
import com.google.android.gms.ads.l_2;
import com.google.android.gms.ads.u;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.m_2;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Its view-dependent fields are set in onAttach and onViewCreated, so helpers that use mContext,
 * mView or navController must not run before those callbacks.
 */
public final class HomeFragment extends HiltFragment implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Listens for the local "connectionState" broadcasts. It is registered in onViewCreated and
     * removed in onDestroyView, so it only touches views while a view exists.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Status and traffic are updated in separate try blocks, so an exception in one still
            // lets the other run.
            try {
                updateStatus(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String duration, lastPacketReceive, byteIn, byteOut;
                duration = intent.getStringExtra("duration");
                lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                byteIn = intent.getStringExtra("byteIn");
                byteOut = intent.getStringExtra("byteOut");

                // Missing extras fall back to defaults because updateSpeed rejects null arguments.
                // For example, an intent carrying only "state" shows a single space in each speed
                // view.
                if (duration == null) duration = "00:00:00";
                if (lastPacketReceive == null) lastPacketReceive = "0";
                if (byteIn == null) byteIn = " ";
                if (byteOut == null) byteOut = " ";
                updateSpeed(duration, lastPacketReceive, byteIn, byteOut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Root view set in onViewCreated. setupClickListeners, setupNavigationDrawer and the native ad
     * callback search it directly instead of going through viewCache.
     */
    private View mView;
    private l_2 interstitialAd;
    private k_2 nativeAd;
    private NavController navController;
    /**
     * Details of the chosen server, filled from either the "sserver" bundle or stored preferences.
     * startVpn passes serverConfig and serverCountry on.
     */
    private String
            serverIp, serverCountry, serverPing, serverConfig,
            serverProtocol, serverSpeed, serverName;
    /**
     * The connect button and the interstitial callback read this flag to choose between opening
     * the server list and connecting.
     */
    private boolean hasServer;
    /**
     * Set in onAttach. Toasts, dialogs, the ad loaders and the receiver registration all use it,
     * so none of them may run before attach.
     */
    private Context mContext;
    /**
     * Maps view ids to views found by findViewCached. It is created on first use and emptied in
     * onDestroyView, so views from an old hierarchy are not reused.
     */
    private HashMap viewCache;

    /**
     * Created lazily on first access and scoped through ViewModelStoreProvider, which wraps this
     * fragment.
     */
    private final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SharedViewModel.class),
            new ViewModelStoreProvider(new FragmentOwnerProvider(this)), null);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        mView = view;

        navController = NavHostFragment.findNavController(this);
        // Reads the entry that is current at view creation; a Bundle set in its saved state under
        // "sserver" triggers the observer below.
        NavBackStackEntry previousEntry = navController.getCurrentBackStackEntry();
        if (previousEntry != null) {
            SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                LiveData serverData = savedStateHandle.getLiveData("sserver");
                if (serverData != null) {
                    // Observed with the view lifecycle owner, so the observer is removed with the
                    // view and added again when the view is recreated.
                    serverData.observe(getViewLifecycleOwner(),
                            new Observer<Bundle>() {
                                @Override
                                public final void onChanged(Bundle bundle) {
                                    // Every string key must be present: requireNonNull throws
                                    // NullPointerException on a missing key instead of storing
                                    // null.
                                    serverIp = Objects.requireNonNull(bundle.getString("ip_address"));
                                    serverCountry = Objects.requireNonNull(bundle.getString("country"));
                                    serverPing = Objects.requireNonNull(bundle.getString("ping"));
                                    serverConfig = Objects.requireNonNull(bundle.getString("configdata"));
                                    serverProtocol = Objects.requireNonNull(bundle.getString("protocol"));
                                    // Only the speed is formatted, from the long "sspeed" through
                                    // ByteFormatter.format with true. A missing key yields 0 from
                                    // getLong.
                                    serverSpeed = ByteFormatter.format(bundle.getLong("sspeed"), true);
                                    serverName = Objects.requireNonNull(bundle.getString("name"));

                                    // Persisting at once lets loadPreferences restore this choice
                                    // on the next view creation; it also shows the new name.
                                    savePreferences();
                                }
                            });
                }
            }
        }

        // An enabled callback tied to the view lifecycle: each back press on this screen opens the
        // exit dialog instead of popping the back stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), callback);


        // Registered on every view creation and unregistered in onDestroyView, which keeps one
        // registration per view.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(connectionReceiver,
                new IntentFilter("connectionState"));

        setupNavigationDrawer();
        setupClickListeners();
        // Sets the state views from OpenVPNService.K8() before any broadcast arrives.
        checkVpnStatus();
        // Restores the stored server and sets hasServer, which the connect button reads.
        loadPreferences();

        // Ads are requested only when both flags are off.
        if (isNotConnectedAndNoAdFree()) {
            loadInterstitialAd();
            loadNativeAd();
        }
    }

    /**
     * True only when both SecondaryFlags and PrimaryFlags are disabled. onViewCreated and
     * getCanShowAds use it to gate ads.
     */
    private boolean isNotConnectedAndNoAdFree() {
        return !SecondaryFlags.Companion.isEnabled() &&
                !PrimaryFlags.Companion.isEnabled();
    }

    /**
     * Copies mView and navController into locals captured by the listeners, so it must run after
     * both fields are set.
     */
    private void setupClickListeners() {
        View view = mView;
        NavController navController = this.navController;

        view.findViewById(ViewIds.subscription_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // While SecondaryFlags is enabled, navigation is blocked and the check_connection
                // toast is shown instead.
                if (!SecondaryFlags.Companion.isEnabled()) {
                    navController.navigate(R.id.action_homeFragment_to_adSubscriptionFragment);
                } else {
                    MessagesKt.showToast(mContext, getString(R.string.check_connection));
                }
            }
        });
        // Opens the drawer at Gravity.LEFT, which in a left-to-right layout is the START edge that
        // setupNavigationDrawer configures.
        view.findViewById(ViewIds.menu_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                ((AdvanceDrawerLayout) mView.findViewById(ViewIds.drawer_layout)).openDrawer(Gravity.LEFT);
            }
        });

        view.findViewById(ViewIds.server_select_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Same guard as the subscription button: the server list opens only while
                // SecondaryFlags is off.
                if (!SecondaryFlags.Companion.isEnabled()) {
                    navController.navigate(R.id.action_homeFragment_to_serversFragment);
                } else {
                    MessagesKt.showToast(mContext, getString(R.string.check_connection));
                }

            }
        });

        // Shows a loaded interstitial first; otherwise picks a server, connects or offers to disconnect.
        view.findViewById(ViewIds.connect_button).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        // With ads allowed and an interstitial created, b() decides the path. When
                        // it returns true, i() is called and nothing else runs here; the A()
                        // callback set in loadInterstitialAd holds the connect choice.
                        if (getCanShowAds(HomeFragment.this) && interstitialAd != null) {
                            if (Objects.requireNonNull(interstitialAd).b()) {
                                Objects.requireNonNull(interstitialAd).i();
                            } else {
                                // With no server and the flag off, the server list opens. With a
                                // server and the flag off, VPN permission is requested. With the
                                // flag on, the disconnect dialog is offered, with or without a
                                // server.
                                if (!hasServer) {
                                    if (!SecondaryFlags.Companion.isEnabled()) {
                                        NavHostFragment.findNavController(HomeFragment.this)
                                                .navigate(R.id.action_homeFragment_to_serversFragment);
                                    } else {
                                        HomeFragment.this.showDisconnectDialog();
                                    }
                                } else if (!SecondaryFlags.Companion.isEnabled()) {
                                    HomeFragment.this.requestVpnPermission();
                                } else {
                                    HomeFragment.this.showDisconnectDialog();
                                }
                            }
                        } else {
                            // Same choice as above, used when ads are gated off or interstitialAd
                            // is still null.
                            if (!hasServer) {
                                if (!SecondaryFlags.Companion.isEnabled()) {
                                    NavHostFragment.findNavController(HomeFragment.this)
                                            .navigate(R.id.action_homeFragment_to_serversFragment);
                                } else {
                                    HomeFragment.this.showDisconnectDialog();
                                }
                            } else if (!SecondaryFlags.Companion.isEnabled()) {
                                HomeFragment.this.requestVpnPermission();
                            } else {
                                HomeFragment.this.showDisconnectDialog();
                            }
                        }
                    }
                });
    }

    private void setupNavigationDrawer() {
        // Three settings are applied to the START edge of the drawer before the NavigationView is
        // wired.
        final AdvanceDrawerLayout adl = mView.findViewById(ViewIds.drawer_layout);

        adl.f0(GravityCompat.START, 0.96f);
        adl.d0(GravityCompat.START, 20f);
        adl.e0(GravityCompat.START, 8f);

        NavigationView nv = mView.findViewById(ViewIds.nav_view);
        NavigationUI.setupWithNavController(nv, navController);
        // Must follow setupWithNavController, which sets its own item listener. Setting this one
        // afterwards makes onNavigationItemSelected handle every menu pick.
        nv.setNavigationItemSelectedListener(this);
    }

    private void checkVpnStatus() {
        // Lets updateStatus map the value from OpenVPNService.K8(); null or unknown values leave
        // the views unchanged.
        updateStatus(OpenVPNService.K8());
    }

    /**
     * Creates a new interstitial, sets its unit id from admob_interstitial_id, and starts a load
     * with a request built by e.a().d(). It then registers the listener whose A() carries out the
     * connect choice.
     */
    private void loadInterstitialAd() {
        interstitialAd = new l_2(mContext);
        Objects.requireNonNull(interstitialAd).f(getString(R.string.admob_interstitial_id));
        Objects.requireNonNull(interstitialAd).c(new com.google.android.gms.ads.e.a().d());
        Objects.requireNonNull(interstitialAd).d(new com.google.android.gms.ads.c() {

            @Override
            public void A() {
                super.A();

                MessagesKt.showToast(mContext, "Please wait");

                // Checks run in a different order from the connect button. A server with the flag
                // on offers to disconnect, and a server alone asks for permission. With no server,
                // the server list opens whatever the flag is.
                if (hasServer) {
                    if (SecondaryFlags.Companion.isEnabled()) {
                        showDisconnectDialog();
                    } else {
                        requestVpnPermission();
                    }
                } else {
                    NavHostFragment.findNavController(HomeFragment.this)
                            .navigate(R.id.action_homeFragment_to_serversFragment);
                }
            }
        });
    }


    /**
     * Builds a loader for admob_native_id and sets the loaded-ad callback, the options carrying
     * the video options, and an AdErrorListener. It then starts one load.
     */
    private void loadNativeAd() {
        String adId = getString(R.string.admob_native_id);
        com.google.android.gms.ads.d.a adLoader = new com.google.android.gms.ads.d.a(mContext, adId);
        adLoader.e(new k_2.a() {

            @Override
            public final void u(k_2 nativeAd) {
                // Any earlier native ad is released with a() before the new one replaces it, so
                // only one is held. onDestroy releases the last one.
                if (HomeFragment.this.nativeAd != null) {
                    Objects.requireNonNull(HomeFragment.this.nativeAd).a();
                }
                HomeFragment.this.nativeAd = nativeAd;
                NativeTemplateStyle templateStyle =
                        new NativeTemplateStyle.NativeTemplateStyleBuilder().getStyle();
                // Searches mView directly and makes the template visible only once an ad has
                // arrived.
                TemplateView template = mView.findViewById(R.id.admob_native_block);
                template.setVisibility(View.VISIBLE);
                template.setStyles(templateStyle);
                template.setNativeAd(HomeFragment.this.nativeAd);
            }
        });
        u videoOptions = new u.a().a();
        com.google.android.gms.ads.formats.d.a optionsBuilder =
                new com.google.android.gms.ads.formats.d.a();
        optionsBuilder.h(videoOptions);
        com.google.android.gms.ads.formats.d options = optionsBuilder.a();
        // Throws if the built options are null.
        Intrinsics.checkNotNullExpressionValue(options, "NativeAdOptions.Builder(\u2026\n                .build()");
        adLoader.g(options);
        adLoader.f(new AdErrorListener());
        adLoader.a().a(new com.google.android.gms.ads.e.a().d());
    }

    private void openUrl(String url) {
        // A null or empty url shows privacy_policy_error instead of launching anything.
        if (TextUtils.isEmpty(url)) {
            MessagesKt.showToast(mContext, getString(R.string.privacy_policy_error));
        } else {
            try {
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads each server field with an empty-string default, then decides whether a server is
     * chosen from the "name" key.
     */
    private void loadPreferences() {
        try {
            String str;
            str = j.c.a.a.a.d("ip_address", "");
            Intrinsics.checkNotNullExpressionValue(str, "Prefs.getString(Constants.IP_ADDRESS_KEY, \"\")");
            serverIp = str;

            str = j.c.a.a.a.d("country", "");
            Intrinsics.checkNotNullExpressionValue(str, "Prefs.getString(Constants.COUNTRY_KEY, \"\")");
            serverCountry = str;

            str = j.c.a.a.a.d("ping", "");
            Intrinsics.checkNotNullExpressionValue(str, "Prefs.getString(Constants.PING_KEY, \"\")");
            serverPing = str;

            str = j.c.a.a.a.d("configdata", "");
            Intrinsics.checkNotNullExpressionValue(str, "Prefs.getString(Constants.CONFIG_KEY, \"\")");
            serverConfig = str;

            str = j.c.a.a.a.d("protocol", "");
            Intrinsics.checkNotNullExpressionValue(str, "Prefs.getString(Constants.PROTOCOL_KEY, \"\")");
            serverProtocol = str;

            str = j.c.a.a.a.d("name", "");
            Intrinsics.checkNotNullExpressionValue(str, "Prefs.getString(Constants.NAME_KEY, \"\")");
            serverName = str;

            // When j.c.a.a.a.b("name") returns true, the stored name is shown. Otherwise a
            // placeholder is shown and hasServer is reset to false. The reset must come after
            // showServerName, because that call sets the flag to true.
            if (j.c.a.a.a.b("name")) {
                str = j.c.a.a.a.d("name", "");
                Intrinsics.checkNotNullExpressionValue(str, "Prefs.getString(Constants.NAME_KEY, \"\")");
                showServerName(str);
                hasServer = true;
            } else {
                showServerName("No Server Selected");
                hasServer = false;
            }

        } catch (Exception e) {
            // Fields assigned before an exception keep their new values; later ones keep their old
            // values.
            e.printStackTrace();
        }
    }

    private void savePreferences() {
        // Uses the same keys that loadPreferences reads, so the next view creation restores these
        // values.
        j.c.a.a.a.f("ip_address", serverIp);
        j.c.a.a.a.f("country", serverCountry);
        j.c.a.a.a.f("ping", serverPing);
        j.c.a.a.a.f("configdata", serverConfig);
        j.c.a.a.a.f("protocol", serverProtocol);
        j.c.a.a.a.f("name", serverName);
        showServerName(serverName);
    }

    private void showServerName(String name) {
        // Every call marks a server as chosen, even with placeholder text; loadPreferences resets
        // the flag afterwards in that case.
        hasServer = true;
        TextView sever_name_tv = (TextView) findViewCached(ViewIds.sever_name);
        sever_name_tv.setText(name);
    }

    private void shareApp() {
        try {
            String mAppShareUrl;

            // The share text is the share_app_desp string with the application package name
            // appended directly after it, sent through a chooser titled share_app_title.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.share_app_subject));
            StringBuilder append = new StringBuilder().append(
                    getString(R.string.share_app_desp));
            Context context = mContext;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "mContext.applicationContext");
            mAppShareUrl = append.append(applicationContext.getPackageName())
                    .toString();

            share.putExtra(Intent.EXTRA_TEXT, mAppShareUrl);
            startActivity(
                    Intent.createChooser(share, getString(R.string.share_app_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDisconnectDialog() {
        // Neither back nor an outside touch can cancel this dialog, so it closes only through its
        // two buttons. The transparent window background lets the layout's own shape show.
        Dialog disconnectDialog = new Dialog(mContext);
        disconnectDialog.setContentView(R.layout.disconnect_dialog);
        disconnectDialog.setCancelable(false);
        disconnectDialog.setCanceledOnTouchOutside(false);

        Window window = disconnectDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        ((Button) disconnectDialog.findViewById(ViewIds.disconnect_confirm_button)).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        // stopVpn runs before dismiss. If it fails, the error is logged and the
                        // dialog still closes.
                        HomeFragment.this.stopVpn();
                        disconnectDialog.dismiss();
                    }
                });

        ((Button) disconnectDialog.findViewById(ViewIds.disconnect_cancel_button)).setOnClickListener(
                new DialogDismissClickListener(disconnectDialog));

        disconnectDialog.show();
    }

    /**
     * Maps a state string to the visible layout and status text; null or unknown states change
     * nothing. AUTH and NONETWORK change only the text and keep whichever layout is showing.
     * RECONNECTING and WAIT share the connecting layout.
     */
    public final void updateStatus(String connectionState) {
        if (connectionState != null) {
            String str;
            switch (connectionState) {
                case "DISCONNECTED":
                    // Hiding all three layouts first leaves exactly one visible after the switch.
                    hideVpnStates();
                    LinearLayout idleLayout = (LinearLayout) findViewCached(ViewIds.vpn_idle_state);
                    idleLayout.setVisibility(View.VISIBLE);
                    TextView status_text = (TextView) findViewCached(ViewIds.status_text);
                    Intrinsics.checkNotNullExpressionValue(status_text, "status_text");
                    str = "Disconnected";
                    status_text.setText(str);
                    // DISCONNECTED and CONNECTED also keep SecondaryFlags in step with the
                    // service; the buttons read that flag to choose between connecting and
                    // disconnecting.
                    SecondaryFlags.Companion.setEnabled(false);
                    OpenVPNService.b9();
                    break;

                case "CONNECTED":
                    hideVpnStates();
                    LinearLayout connectedLayout = (LinearLayout) findViewCached(ViewIds.vpn_connected_state);
                    Intrinsics.checkNotNullExpressionValue(connectedLayout, "vpn_connected_state");
                    connectedLayout.setVisibility(View.VISIBLE);
                    SecondaryFlags.Companion.setEnabled(true);
                    TextView status = (TextView) findViewCached(ViewIds.status_text);
                    Intrinsics.checkNotNullExpressionValue(status, "status_text");
                    str = "Connected";
                    status.setText(str);
                    break;

                case "AUTH":
                    TextView text = (TextView) findViewCached(ViewIds.status_text);
                    Intrinsics.checkNotNullExpressionValue(text, "status_text");
                    str = "Authenticating";
                    text.setText(str);
                    break;

                case "RECONNECTING":
                    hideVpnStates();
                    LinearLayout connectingLayout = (LinearLayout) findViewCached(ViewIds.vpn_connecting_state);
                    connectingLayout.setVisibility(View.VISIBLE);
                    TextView connectingText = (TextView) findViewCached(ViewIds.status_text);
                    Intrinsics.checkNotNullExpressionValue(connectingText, "status_text");
                    str = "Reconnecting...";
                    connectingText.setText(str);
                    break;

                case "WAIT":
                    hideVpnStates();
                    LinearLayout waitLayout = (LinearLayout) findViewCached(ViewIds.vpn_connecting_state);
                    waitLayout.setVisibility(View.VISIBLE);
                    TextView waitText = (TextView) findViewCached(ViewIds.status_text);
                    Intrinsics.checkNotNullExpressionValue(waitText, "status_text");
                    str = "Waiting for Server Connection";
                    waitText.setText(str);
                    break;

                case "NONETWORK":
                    TextView noNetworkText = (TextView) findViewCached(ViewIds.status_text);
                    Intrinsics.checkNotNullExpressionValue(noNetworkText, "status_text");
                    str = "No network Connection";
                    noNetworkText.setText(str);
                    break;
            }
        }
    }

    /**
     * byteOut goes to the upload view and byteIn to the download view. Every argument must be
     * non-null, which the receiver ensures with defaults.
     */
    public final void updateSpeed(String duration, String lastPacketReceive,
                                  String byteIn, String byteOut) {
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(lastPacketReceive, "lastPacketReceive");
        Intrinsics.checkNotNullParameter(byteIn, "byteIn");
        Intrinsics.checkNotNullParameter(byteOut, "byteOut");

        TextView textView = (TextView) findViewCached(ViewIds.home_upload_speed);
        Intrinsics.checkNotNullExpressionValue(textView, "home_upload_speed");
        textView.setText(byteOut);

        textView = (TextView) findViewCached(ViewIds.home_download_speed);
        Intrinsics.checkNotNullExpressionValue(textView, "home_download_speed");
        textView.setText(byteIn);
    }

    /**
     * Idle and connected go GONE but connecting goes INVISIBLE, so the connecting layout keeps its
     * space while the other two collapse.
     */
    private void hideVpnStates() {
        LinearLayout idleLayout = (LinearLayout) findViewCached(ViewIds.vpn_idle_state);
        idleLayout.setVisibility(View.GONE);
        LinearLayout connectingLayout = (LinearLayout) findViewCached(ViewIds.vpn_connecting_state);
        connectingLayout.setVisibility(View.INVISIBLE);
        LinearLayout connectedLayout = (LinearLayout) findViewCached(ViewIds.vpn_connected_state);
        connectedLayout.setVisibility(View.GONE);
    }

    /**
     * Needed because the view hierarchy is rebuilt when the user returns, and cached views would
     * still point at the old one.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override()
    public void onActivityResult(int requestCode, int resultCode,
                   Intent data) {
        // Follows the permission screen that requestVpnPermission starts with request code 1.
        // RESULT_OK starts the VPN; any other result, including backing out, shows
        // vpn_permission_decline.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            startVpn();
        } else {
            Context context = mContext;
            String message = getString(R.string.vpn_permission_decline);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.vpn_permission_decline)");
            MessagesKt.showToast(context, message);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Stored before onViewCreated runs, which every later use of mContext depends on.
        mContext = context;
    }

    @Override()
    public void onDestroy() {
        // Releases the held native ad with a() when the fragment itself is destroyed, not just its
        // view.
        k_2 nativeAd = this.nativeAd;

        if (nativeAd != null) {
            Objects.requireNonNull(nativeAd).a();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops broadcasts reaching views that are going away, then empties the cache that still
        // holds them.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(connectionReceiver);
        clearViewCache();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Each handled item navigates, shares or opens a link and then closes the drawer, except
        // nav_about, which leaves it open. Unknown ids return false.
        switch (menuItem.getItemId()) {
            case R.id.homeFragment:
                navController.navigate(R.id.homeFragment);
                AdvanceDrawerLayout drawer = (AdvanceDrawerLayout) findViewCached(ViewIds.drawer_layout);
                drawer.closeDrawers();
                return true;
            case R.id.serversFragment:
                navController.navigate(R.id.action_homeFragment_to_serversFragment);
                drawer = (AdvanceDrawerLayout) findViewCached(ViewIds.drawer_layout);
                drawer.closeDrawers();
                return true;
            case R.id.nav_faq:
                navController.navigate(R.id.action_homeFragment_to_faqFragment);
                drawer = (AdvanceDrawerLayout) findViewCached(ViewIds.drawer_layout);
                drawer.closeDrawers();
                return true;
            case R.id.nav_rate:
                navController.navigate(R.id.action_homeFragment_to_rateus_dialog);
                drawer = (AdvanceDrawerLayout) findViewCached(ViewIds.drawer_layout);
                drawer.closeDrawers();
                return true;
            case R.id.nav_share:
                shareApp();
                drawer = (AdvanceDrawerLayout) findViewCached(ViewIds.drawer_layout);
                drawer.closeDrawers();
                return true;
            case R.id.nav_about:
                navController.navigate(R.id.action_homeFragment_to_about_dialog);
                return true;
            case R.id.nav_policy:
                String privacy_policy_link = getString(R.string.privacy_policy_link);
                Intrinsics.checkNotNullExpressionValue(privacy_policy_link, "getString(R.string.privacy_policy_link)");
                openUrl(privacy_policy_link);
                drawer = (AdvanceDrawerLayout) findViewCached(ViewIds.drawer_layout);
                drawer.closeDrawers();
                return true;
            default:
                return false;
        }
    }

    private void startVpn() {
        try {
            // Passes serverConfig, serverCountry and two fixed "vpn" strings to l.a.a.b.a.
            l.a.a.b.a(mContext, serverConfig, serverCountry, "vpn", "vpn");
        } catch (RemoteException e) {
            e.printStackTrace();
            SecondaryFlags.Companion.setEnabled(false);
            return;
        }
        // Reached only when the call above did not throw RemoteException; on that exception the
        // flag is cleared instead.
        SecondaryFlags.Companion.setEnabled(true);
    }

    private void stopVpn() {
        try {
            // If m_2.d() throws, the flag keeps its old value and only a stack trace is logged.
            m_2.d();
            SecondaryFlags.Companion.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static wrapper over isNotConnectedAndNoAdFree, used by the connect button listener.
     */
    private static boolean getCanShowAds(HomeFragment self) {
        return self.isNotConnectedAndNoAdFree();
    }

    private void requestVpnPermission() {
        // VpnService.prepare returns null when permission is already granted, so the VPN starts at
        // once. Otherwise its intent is launched and onActivityResult continues the flow.
        Intent intent = VpnService.prepare(getContext());
        if (intent != null) {
            startActivityForResult(intent, 1);
        } else {
            startVpn();
        }
    }

    private void showExitDialog() {
        // Uses the same non-cancelable, transparent-window setup as the disconnect dialog. Confirm
        // finishes the host activity, and cancel is handled by DialogCloseClickListener.
        Dialog exitDialog = new Dialog(mContext);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);

        Window window = exitDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        ((Button) exitDialog.findViewById(ViewIds.exit_confirm_button)).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        Activity activity =
                                getActivity();
                        // getActivity returns null once the fragment is detached, and then the
                        // finish is skipped.
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });

        ((Button) exitDialog.findViewById(ViewIds.exit_cancel_button)).setOnClickListener(
                new DialogCloseClickListener(exitDialog));

        exitDialog.show();
    }

    public HomeFragment() {
        // Hands the fragment_home layout id to HiltFragment's constructor.
        super(R.layout.fragment_home);
    }


    // Looks a view up in the fragment's root once and keeps it by id.
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are boxed as map keys. A null result means the id is not cached yet or was cached as
        // null, and both cases trigger a fresh search.
        View view = (View) this.viewCache.get(id);

        if (view == null) {
            View root = getView();
            // With no root view, before creation or after destruction, null is returned and
            // nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);

            // An id not found in the root is stored as null, so the next call searches again.
            viewCache.put(id, view);
        }

        return view;
    }


}
