/*
 * Shows a list of VPN servers, starting from a local cache and fetching over HTTP when the cache
 * is empty or the user swipes to refresh. Fetched results are parsed, saved back to the cache and
 * pushed into the list adapter. Tapping a server may first show an interstitial ad. The server's
 * fields are then handed to the previous back stack entry as a Bundle, and navigation pops back to
 * the home screen. Ads load only when PrimaryFlags is not enabled. Network callbacks arrive on
 * OkHttp threads, and all view work is posted through UiThreadExecutor.
 */
package com.galravik.biavpn.vpn.ui.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galravik.biavpn.vpn.R
import com.galravik.biavpn.vpn.ViewIds
import com.galravik.biavpn.vpn.data.PrimaryFlags
import com.galravik.biavpn.vpn.data.ServerDatabase
import com.galravik.biavpn.vpn.server.Server
import com.galravik.biavpn.vpn.ui.adapter.ServerAdapter
import com.galravik.biavpn.vpn.util.ServerParser
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import app.util.ui.thread.UiThreadExecutor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Receives row taps from ServerAdapter through OnServerClickListener, which drives navigation and
 * the optional interstitial.
 */
class ServersFragment : Fragment(R.layout.fragment_servers), ServerAdapter.OnServerClickListener {

    /**
     * Posts network callback work to the main thread. It is created in onViewCreated, so
     * loadServers must not run before that.
     */
    private var uiHandler: UiThreadExecutor? = null
    private val httpClient = OkHttpClient()
    /**
     * The same list instance is passed to ServerAdapter, so cached servers added here appear in
     * the first bind.
     */
    private val servers = ArrayList<Server>()
    private var serversAdapter: ServerAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Built once and reused by every refresh; the elvis in onViewCreated keeps an existing request
     * when the view is recreated.
     */
    private var request: Request? = null
    private var call: Call? = null
    private var serverCache: ServerDatabase? = null
    private var bannerAd: NativeBannerAd? = null
    private var adView: LinearLayout? = null
    private var adContainer: NativeAdLayout? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set on every tap before an ad is shown, because the ad dismissal callback reads it to finish
     * navigation.
     */
    private var selectedServer: Server? = null
    private var loadingDialog: Dialog? = null
    private var refreshLayout: SwipeRefreshLayout? = null

    private fun setupToolbar() {
        val customTitleView = requireView().findViewById<TextView>(ViewIds.appbar_title)
        customTitleView.text = requireContext().getString(R.string.Servers_frag_title)

        val customBackView = requireView().findViewById<ImageView>(ViewIds.appbar_back)

        customBackView.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: View) {
                findNavController().navigateUp()
            }
        })
    }

    private fun loadInterstitialAd() {
        val adId = getString(R.string.facebook_interstitial)

        interstitialAd = InterstitialAd(requireContext(), adId)

        val interstitialAdListener = object : InterstitialAdListener {
            override fun onError(p0: Ad?, p1: AdError?) {
            }

            override fun onAdLoaded(p0: Ad?) {
            }

            override fun onAdClicked(p0: Ad?) {
            }

            override fun onLoggingImpression(p0: Ad?) {
            }

            override fun onInterstitialDisplayed(p0: Ad?) {
            }

            // The server selection is completed once the ad has been closed
            override fun onInterstitialDismissed(p0: Ad?) {
                // Only reached after onServerClick showed the ad, so selectedServer is already
                // set.
                navigateToServer(selectedServer!!)
            }
        }

        val loadAdConfig = interstitialAd!!
            .buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()

        interstitialAd!!.loadAd(loadAdConfig)

    }

    private fun shouldShowAds(): Boolean {
        // Ads are shown only while the flag is off.
        return !PrimaryFlags.isEnabled()
    }

    private fun loadBannerAd() {
        val adId = getString(R.string.facebook_native_banner)

        bannerAd = NativeBannerAd(requireContext(), adId)

        val adListener = object : NativeAdListener {
            override fun onError(p0: Ad?, p1: AdError?) {
            }

            override fun onAdLoaded(p0: Ad?) {
                // Ignores load events for any ad object other than the current banner.
                if (bannerAd == null || bannerAd != p0) {
                    return
                }

                // Errors while filling the banner views are printed rather than crashing the
                // fragment.
                try {
                    renderBannerAd(bannerAd!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onAdClicked(p0: Ad?) {
            }

            override fun onLoggingImpression(p0: Ad?) {
            }

            override fun onMediaDownloaded(p0: Ad?) {
            }
        }

        bannerAd!!.loadAd(
            bannerAd!!.buildLoadAdConfig().withAdListener(adListener).build()
        )
    }

    private fun renderBannerAd(ad: NativeBannerAd) {
        // Clears any earlier view registration before the views are inflated and registered again
        // below.
        bannerAd!!.unregisterView()

        adContainer = requireView().findViewById(R.id.native_banner_ad_container)
        val inflater = requireActivity().layoutInflater
        // Inflated with attachToRoot false and then added explicitly, so the cast applies to the
        // inflated LinearLayout itself.
        adView = inflater.inflate(
            R.layout.facebook_native_banner_layout,
            adContainer,
            false
        ) as LinearLayout
        adContainer!!.addView(adView)

        val adChoicesContainer = adView!!.findViewById<RelativeLayout>(R.id.ad_choices_container)

        val adOptionsView = AdOptionsView(requireContext(), bannerAd, adContainer)
        // Cleared before insertion so a repeated render does not stack a second options view.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        val nativeAdTitle = adView!!.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView!!.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = adView!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdIconView = adView!!.findViewById<MediaView>(R.id.native_icon_view)
        val nativeAdCallToAction = adView!!.findViewById<Button>(R.id.native_ad_call_to_action)

        nativeAdCallToAction.text = bannerAd!!.adCallToAction
        nativeAdCallToAction.visibility =
            if (bannerAd!!.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = bannerAd!!.advertiserName
        nativeAdSocialContext.text = bannerAd!!.adSocialContext
        sponsoredLabel.text = bannerAd!!.sponsoredTranslation


        // Only the title and the call-to-action button respond to clicks. The icon is passed
        // separately as the media view.
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        bannerAd!!.registerViewForInteraction(
            adView,
            nativeAdIconView,
            clickableViews
        );
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        uiHandler = UiThreadExecutor()

        serverCache = ServerDatabase.getInstance(requireContext())
        // The cache is loaded before the adapter is built in initServerList, so an existing cache
        // shows immediately without a network call.
        servers.addAll(serverCache!!.loadServers())

        request = request ?: Request.Builder()
            .url(System.getProperty("server.list.url", "https://www.vpngate.net/api/iphone/"))
            .build()

        // The dialog must exist before initServerList, because an empty cache makes loadServers
        // show it immediately.
        createLoadingDialog()
        initServerList()

        if (shouldShowAds()) {
            loadBannerAd()
            loadInterstitialAd()
        }
    }

    private fun createLoadingDialog() {
        loadingDialog = Dialog(requireContext())

        loadingDialog?.apply {
            setContentView(R.layout.servers_loading_dialog)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun initServerList() {
        // The refresh layout is set up before any load, since loadServers dereferences
        // refreshLayout with !!.
        setupRefreshLayout()
        setupRecyclerView()
        // Fetch from the network only when nothing is cached yet
        if (servers.isEmpty()) {
            loadServers()
        } else {
            // The adapter was built around the same list, so this call rebinds with the cached
            // data it already holds.
            serversAdapter?.apply {
                updateServers(servers)
                notifyDataSetChanged()
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerView = requireView().findViewById(R.id.servers_reyclerview)

        serversAdapter = ServerAdapter(servers, this)

        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = LinearLayoutManager(recyclerView!!.context)
        recyclerView!!.adapter = serversAdapter
    }

    private fun setupRefreshLayout() {
        refreshLayout = requireView().findViewById(R.id.swipe_refresh)
        refreshLayout!!.setColorSchemeResources(R.color.colorPrimaryDark)
        refreshLayout!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadServers()
            }
        })
    }

    private fun loadServers() {

        loadingDialog?.show()
        // Both the blocking dialog and the swipe spinner are shown, and every outcome below hides
        // both.
        refreshLayout!!.isRefreshing = true;

        // A new Call is made for each load because an OkHttp Call can be enqueued only once.
        call = httpClient.newCall(request!!)
        call!!.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                uiHandler!!.execute(object : Runnable {
                    override fun run() {
                        refreshLayout?.isRefreshing = false;
                        loadingDialog?.dismiss()
                    }
                })
            }

            override fun onResponse(call: Call, response: Response) {

                // Only a successful status is parsed. Any other status closes the response and
                // just resets the loading UI.
                if (response.isSuccessful) {
                    val parsedServers = try {
                        ServerParser.parseServers(response)
                    } catch (e: IOException) {
                        // A parse error is routed through onFailure so the spinner and dialog are
                        // still cleared. onFailure returns Unit, which the return passes through.
                        return onFailure(call, e)
                    }
                    uiHandler!!.execute(object : Runnable {
                        override fun run() {
                            // Runs on the main thread because setServerList touches the adapter
                            // and the RecyclerView.
                            setServerList(parsedServers)
                            refreshLayout?.isRefreshing = false;
                            loadingDialog?.dismiss()
                        }
                    })
                } else {
                    // The unread body is closed to release its connection.
                    response.close()
                    uiHandler!!.execute(object : Runnable {
                        override fun run() {
                            refreshLayout?.isRefreshing = false;
                            loadingDialog?.dismiss()
                        }
                    })
                }
            }

        })
    }

    private fun setServerList(servers: List<Server>) {
        // Replaces the shown servers, then persists them so the next opening of this screen can
        // skip the network fetch. Reassigning the adapter makes the RecyclerView rebind.
        serversAdapter!!.updateServers(servers)
        serverCache!!.saveServers(servers)
        recyclerView!!.adapter = serversAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onServerClick(server: Server) {

        selectedServer = server

        // Navigation is immediate when no interstitial was ever created, for example with the flag
        // enabled, or when ads are now off.
        if (interstitialAd == null || !shouldShowAds()) {
            navigateToServer(server)
            return
        }

        // If the ad has not finished loading, the user is not kept waiting. Otherwise navigation
        // continues from onInterstitialDismissed.
        if (interstitialAd!!.isAdLoaded) {
            interstitialAd!!.show()
        } else {
            navigateToServer(server)
        }
    }

    private fun navigateToServer(server: Server) {
        // The receiving screen reads these keys. Note that "name" is filled with the country and
        // that "sspeed" is stored as a Long.
        val serverBundle = Bundle()
        serverBundle.apply {
            putString("ip_address", server.ip)
            putString("country", server.country)
            putLong("sspeed", server.speed)
            putString("ping", server.ping)
            putString("protocol", server.protocol)
            putString("configdata", server.config)
            putString("name", server.country)
        }

        // Hand the chosen server back to the previous screen through its saved state
        findNavController().previousBackStackEntry?.savedStateHandle?.set("sserver", serverBundle)
        // Pops back to the home destination, keeping it on the stack because inclusive is false.
        findNavController().popBackStack(R.id.homeFragment, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the pending call ends it in onFailure, whose posted UI work finds refreshLayout
        // cleared below and the loading dialog already dismissed.
        call?.cancel()
        call = null
        // Dismissing here keeps a showing dialog from outliving the fragment's window.
        loadingDialog?.dismiss()

        interstitialAd?.destroy()
        bannerAd?.destroy()

        // Detaches the listener so the layout no longer references this fragment. The !! assumes
        // onViewCreated ran and set refreshLayout.
        refreshLayout!!.setOnRefreshListener(null)
        refreshLayout = null
    }

}
