/*
 * Premium subscription screen that sells purchases through BillingManager. When the view is
 * created it sets the app bar title and back button and shows a non-cancellable billing dialog. It
 * then creates BillingManager, registers itself as its listener, calls endConnection on it and
 * wires three purchase buttons. Button clicks call launchPurchaseFlow with indices 0, 1 and 3, and
 * any exception is shown as a toast. BillingManager reports back through onMessage, which closes
 * the dialog and, for any message other than "done", also shows it in a snackbar. mContext is set
 * in onAttach and must be set before onMessage or performAction reach their error paths.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.galravik.biavpn.vpn.R;
import com.galravik.biavpn.vpn.ViewIds;
import com.galravik.biavpn.vpn.billing.BillingManager;
import com.galravik.biavpn.vpn.util.MessagesKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AdSubscriptionFragment extends Fragment implements BillingManager.MessageListener {
    private HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a child of the root view by id, storing the result by id so later calls skip
     * findViewById. Returns null when there is no root view yet or after it is destroyed. A
     * missing id is stored as null, so it is looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // The int id is boxed to an Integer key, so get and put use the same key.
            this.viewCache.put(id, view);
        }
        return view;
    }

    private Context mContext;
    private BillingManager presenter;
    private AlertDialog dialog;

    public AdSubscriptionFragment() {
        super(R.layout.fragment_ad_subscription);
    }

    /**
     * Static bridge that lets the click listeners reach the private performAction.
     */
    public static final void dispatchAction(AdSubscriptionFragment fragment, int index) {
        fragment.performAction(index);
    }

    /**
     * Starts the purchase flow for the given product index. If presenter is still null, nothing
     * happens. An exception from BillingManager is printed and shown as a toast with its text, so
     * a failed purchase never crashes the screen.
     */
    private final void performAction(int index) {
        try {
            BillingManager billingManager = this.presenter;
            if (billingManager != null) {
                billingManager.launchPurchaseFlow(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Context context = this.mContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(e.toString());
            MessagesKt.showToast(context, sb.toString());
        }
    }

    private final void setupTitle() {
        TextView textView = (TextView) findCachedView(ViewIds.appbar_title);
        Intrinsics.checkNotNullExpressionValue(textView, "appbar_title");
        textView.setText(getResources().getString(R.string.premium_frag_title));
        ((ImageView) findCachedView(ViewIds.appbar_go_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavHostFragment.findNavController(AdSubscriptionFragment.this).navigateUp();
            }
        });
    }

    private final void showBillingDialog() {
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // Not cancellable, so back or an outside tap cannot close it; only onMessage dismisses it.
        this.dialog = new AlertDialog.Builder(context).setTitle(getString(R.string.billing_title)).setMessage(getString(R.string.billing_desp)).setCancelable(false).create();
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupTitle();
        showBillingDialog();
        // presenter is assigned only here, so clicks before onViewCreated finishes, or after
        // presenter is lost, do nothing in performAction.
        this.presenter = new BillingManager(getActivity());
        BillingManager billingManager = this.presenter;
        Intrinsics.checkNotNull(billingManager);
        // Registers this fragment to receive onMessage calls from BillingManager.
        billingManager.setListener(this);
        BillingManager billingManager2 = this.presenter;
        Intrinsics.checkNotNull(billingManager2);
        billingManager2.endConnection();
        ((Button) findCachedView(ViewIds.btn_pay_pro_monthly)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdSubscriptionFragment.dispatchAction(AdSubscriptionFragment.this, 0);
            }
        });
        ((Button) findCachedView(ViewIds.btn_pay_pro_yearly)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdSubscriptionFragment.dispatchAction(AdSubscriptionFragment.this, 1);
            }
        });
        ((Button) findCachedView(ViewIds.btn_pay_pro_lifetime)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Lifetime purchase uses index 3; index 2 is not wired to any button here.
                AdSubscriptionFragment.dispatchAction(AdSubscriptionFragment.this, 3);
            }
        });
    }

    /**
     * Any message closes the billing dialog if one exists. "done" is matched case-sensitively,
     * since ignoreCase is false, and only closes the dialog. Any other text, such as "Done", is
     * first shown as a snackbar on the screen's parent layout. A null message takes the snackbar
     * path and fails checkNotNull.
     */
    @Override
    public void onMessage(String s) {
        AlertDialog alertDialog;
        if (StringsKt.equals(s, "done", false)) {
            alertDialog = this.dialog;
            if (alertDialog == null) {
                return;
            }
        } else {
            Context context = this.mContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.subs_frag_parent);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "subs_frag_parent");
            Intrinsics.checkNotNull(s);
            MessagesKt.showSnackbar(context, relativeLayout, s);
            alertDialog = this.dialog;
            if (alertDialog == null) {
                return;
            }
        }
        alertDialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Stored for toasts, dialogs and snackbars after the fragment is attached.
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so clearing keeps findCachedView from
        // returning them after the view is recreated.
        clearViewCache();
    }
}
