/*
 * Lists in-app subscriptions in a RecyclerView and lets the user manage or buy one. The injected
 * subscriptionStore supplies the products and, while the view exists, reports loads through
 * SettingsLoadedCallback; onResume and the refresh menu item decide whether to wait, refresh or
 * reload on a background thread, or fill the list at once. populateSubscriptions turns products
 * into rows: a header with the first active subscription, a header with the rest, and a closing
 * divider, using contact counts to decide which offers can be picked. Progress and alerts go out
 * as EventBus events, and a tap on a row opens the store page, asks to purchase or reports the
 * contact limit.
 */
package app.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.adapters.SubscriptionAdapter;
import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.MessageBox;

import app.contract.ConditionState;
import app.contract.PagedListController;
import app.enrollment.ContactManager;
import app.event.AlertEvent;
import app.event.ProgressEvent;
import app.model.IABProduct;
import app.model.MainNavigationProperties;
import app.model.SipContact;
import app.model2.DividerItem;
import app.model2.FooterViewModel;
import app.model2.HeaderItem;
import app.model2.SubscriptionItem;
import d.d.a.ui.ToolbarFragment;
import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class SubscriptionsFragment extends ToolbarFragment implements  SubscriptionAdapter.OnSubscriptionSelectedListener  {

    /**
     * Supplies the date compared with now in onResume; a date in the past triggers a refresh.
     */
    @Inject
    public ConditionState sessionManager;

    /**
     * Provides the contact count and contact list used for the per-row contact total and for row
     * visibility.
     */
    @Inject
    public ContactManager contactLimiter;

    @Inject
    public ApplicationStateMachine stateMachine;

    /**
     * Source of the product list; it also tells onResume whether a load is still in progress.
     */
    @Inject
    public PagedListController subscriptionStore;

    /**
     * Its TestAccounts parameter lists customer ids left out of the contact total.
     */
    @Inject
    public RemoteParametersManager remoteParameters;

    @Inject
    public ABSService absService;

    /**
     * Created in onCreateView over items, so it is null until the view exists;
     * populateSubscriptions checks for that.
     */
    public SubscriptionAdapter adapter;

    /**
     * Rows in display order, made of HeaderItem, SubscriptionItem and DividerItem entries; created
     * in onCreate and cleared before every rebuild or refresh.
     */
    public List<FooterViewModel> items;

    public RecyclerView recyclerView;

    /**
     * Blocks the refresh menu action while true; populateSubscriptions sets it, and setRefreshing
     * lets other classes change it.
     */
    public boolean refreshing = false;

    /**
     * Kept in a field so the same callback object is added in onCreateView and removed in
     * onDestroyView.
     */
    public PagedListController.ListCallback<IABProduct> subscriptionListener = new SettingsLoadedCallback(this);

    public static SubscriptionsFragment newInstance() {
        SubscriptionsFragment fragment = new SubscriptionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return  fragment;
    }

    /**
     * Static setter that returns the value it has just assigned.
     */
    public static boolean setRefreshing(SubscriptionsFragment fragment, boolean refreshing) {
        return fragment.refreshing = refreshing;
    }

    /**
     * Static entry point to populateSubscriptions for code outside the instance.
     */
    public static void showSubscriptions(SubscriptionsFragment fragment, List<IABProduct> products) {
        fragment.populateSubscriptions(products);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CryptTalkApplication app = (CryptTalkApplication) getActivity().getApplication();
        app.getAppComponent().inject(this);

        // getArguments is not being used.
        getArguments();
        // The list must exist before onCreateView, which builds the adapter on it.
        this.items = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.subscription_app_bar_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_subscriptions_settings, container, false);

        MainNavigationProperties navigationProperties = MainNavigationProperties.builder()
                .needBottomNavigation(false)
                .title(getString(R.string.myinfo_iap_store))
                .needHomeBtn(true)
                .needOptions(true)
                .build();
        setActionBarConfig(navigationProperties);

        this.recyclerView = ( RecyclerView ) mainView.findViewById(R.id.subscriptions_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);

        // Row animation: each row fades from transparent to opaque while sliding in from one own
        // width to the left, both over 500 ms.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(500);

        set.addAnimation(animation);

        // The 0.5 delay is a fraction of the 500 ms animation, so each row starts 250 ms after the
        // one before it.
        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.5f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.setLayoutAnimationListener(new HideAnimationListener(this));

        // Registration is skipped when no store was injected; onDestroyView removes it under the
        // same check, so adding and removing stay balanced when the view is recreated.
        if (this.subscriptionStore != null) {
            subscriptionStore.addListener(subscriptionListener);
        }

        this.adapter = new SubscriptionAdapter(this, items);
        recyclerView.setAdapter(adapter);

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.subscriptionStore != null) {
            subscriptionStore.removeListener(subscriptionListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_subscription_refresh:
                // A tap while refreshing is true falls through to the default handling instead of
                // starting another load.
                if (!refreshing) {

                    ProgressEvent progressEvent = new ProgressEvent(ProgressEventTypes.REFRESH_SUBSCRIPTIONS);
                    EventBus.getDefault().post(progressEvent);

                    // The list is emptied and shown empty before the thread starts, so old rows
                    // disappear while SettingsSyncTask runs.
                    this.items.clear();

                    this.adapter.replaceItems(this.items);
                    this.adapter.notifyDataSetChanged();

                    // The work runs on a plain new thread; each tap that passes the guard starts
                    // one.
                    Thread reloadThread = new Thread(new SettingsSyncTask( this ));
                    reloadThread.start();

                    return true;
                } else {
                    // skip
                    return super.onOptionsItemSelected(item);
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ProgressEvent event = new ProgressEvent( ProgressEventTypes.HIDE );
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a session that is not authenticated nothing is loaded and the list keeps whatever it
        // holds.
        if (stateMachine.isAuthenticated()) {
            // Four cases: a store still loading shows progress and an empty list and waits for the
            // callback; products with a session date before now show progress and start
            // SettingsRefreshTask; products with no date or a date not yet passed are shown at
            // once; a null or empty product list shows progress and starts SettingsReloadTask.
            if (this.subscriptionStore.isLoading()) {
                EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.REFRESH_SUBSCRIPTIONS));

                this.items.clear();

                this.adapter.replaceItems(this.items);
                this.adapter.notifyDataSetChanged();

            } else {
                List<IABProduct> products = this.subscriptionStore.getItems();
                if (products != null && products.size() > 0) {
                    if (this.sessionManager.getDate() != null && this.sessionManager.getDate().before(new Date())) {
                        EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.REFRESH_SUBSCRIPTIONS));
                        Thread refreshThread = new Thread(new SettingsRefreshTask(this));
                        refreshThread.start();
                    } else {
                        populateSubscriptions(products);
                    }
                } else {
                    EventBus.getDefault().post(new ProgressEvent(ProgressEventTypes.REFRESH_SUBSCRIPTIONS));
                    Thread reloadThread = new Thread(new SettingsReloadTask(this));
                    reloadThread.start();
                }
            }

        }
    }

    /**
     * Rebuilds items from products and pushes them to the adapter; when called before the view
     * exists the rows are still built and only the adapter update is skipped.
     */
    public final void populateSubscriptions( List<IABProduct> products ) {

        // Sets the refresh guard, so the refresh menu item is ignored until setRefreshing clears
        // it.
        this.refreshing = true;

        this.items.clear();

        int total_current_contacts = 0;

        if (products != null && products.size() > 0) {

            // Test accounts are not counted toward the contact count shown for each subscription.
            String testAccountStr = this.remoteParameters.getParameterValue("TestAccounts");
            // Without the parameter the full count is used; with it, each contact whose customer
            // id string appears in the comma list is left out. Example: a list of 12,34 with
            // contacts 12, 56 and 78 gives 2. Entries are not trimmed, so a list of 12, 34 with a
            // space would not exclude 34.
            if (testAccountStr == null || "".equals(testAccountStr)) {
                total_current_contacts = this.contactLimiter.getContactCount();
            } else {
                List<String> testAccounts = Arrays.asList( testAccountStr.split(","));

                // get contact count for current contacts not including QA accounts...
                List<SipContact> contacts = contactLimiter.getContactList();
                for (SipContact contact : contacts) {
                    if (!testAccounts.contains(contact.getCustomerId().toString())) {
                        ++total_current_contacts;
                    }
                }
            }

            List<SubscriptionItem> availableList = new ArrayList<>();
            boolean paymentPending = false;
            boolean activeFound = false;
            // paymentPending becomes true if any product is pending; the alert is posted once
            // after the loop, not per product.
            for (IABProduct prod : products) {
                if (prod.isPaymentPending()) {
                    paymentPending = true;
                }

                Date expDate;
                if (prod.getProduct().expiryDate() != null) {

                    // A dot in the expiry string selects the pattern with milliseconds, otherwise
                    // the one without; both expect a literal Z and are parsed as UTC. A missing or
                    // unparsable expiry becomes the current time.
                    int dot_index = prod.getProduct().expiryDate().indexOf('.');
                    SimpleDateFormat sdf = (dot_index != -1) ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        expDate = sdf.parse(prod.getProduct().expiryDate());
                    } catch (ParseException pe) {
                        expDate = new Date();
                    }
                }
                else
                    expDate = new Date();

                // A term that is not a whole number becomes 0.
                int term;
                try {
                    term = Integer.parseInt(prod.getDetails().getTerm());
                } catch (NumberFormatException e) {
                    term = 0;
                }

                // Conference is true only for a value equal to T in either case; the last argument
                // is true when the product id does not contain ctmax. Every row gets the same
                // contact total.
                SubscriptionItem item = new SubscriptionItem(
                        prod.getProduct().productId(),
                        prod.getDetails().getTitle(),
                        prod.getDetails().getDescription(),
                        prod.getDetails().getFullDescription(),
                        prod.getDetails().getPrice(),
                        prod.getProduct().maxContacts(),
                        total_current_contacts,
                        expDate,
                        prod.getProduct().conference().equalsIgnoreCase("T") ? true : false,
                        prod.isSubscriptionActive(),
                        true,
                        term,
                        prod.isPaymentPending(),
                        !prod.getProduct().productId().contains("ctmax"));

                // Visibility uses the full contact count, test accounts included: with 6 contacts
                // a product with maxContacts 5 is hidden and one with 6 is shown.
                item.setVisible( contactLimiter.getContactCount() <= prod.getProduct().maxContacts() );

                // Only the first active product gets the active header; any later active product
                // joins the available list with the others, in product order.
                if (item.isActive() && activeFound == false) {
                    items.add(new HeaderItem(getString(R.string.android_iap_active_subscription)));
                    items.add(item);
                    activeFound = true;
                } else {
                    availableList.add(item);
                }
            }

            if (paymentPending) {
                EventBus.getDefault().post(new AlertEvent(Alerts.Alert_PaymentPending));
            }

            // The available header is added even when availableList is empty, and a divider always
            // ends the list.
            items.add(new HeaderItem(getString(R.string.android_iap_available_subscriptions)));
            for (SubscriptionItem item : availableList) {
                items.add(item);
            }

            items.add(new DividerItem());

            // A null adapter means the view is not created yet; items is then left filled for
            // onCreateView to hand to the new adapter.
            if (this.adapter != null) {
                adapter.replaceItems(items);
                adapter.notifyDataSetChanged();
                // Scrolling to the top and scheduling the layout animation replays the row
                // animation on the new rows.
                recyclerView.scrollToPosition(0);
                recyclerView.scheduleLayoutAnimation();
            }
        } else if (this.adapter != null) {
            adapter.replaceItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubscriptionSelected( SubscriptionItem subscriptionItem ) {
        // Taps after the fragment is detached are ignored, since getActivity and startActivity
        // need an attached fragment.
        if (!isAdded())
            return;

        FragmentActivity activity = getActivity();

        // An active row opens the Play Store subscriptions page; a visible row posts a purchase
        // alert whose ConfirmationCallback gets this fragment, the activity and the row; a hidden
        // row shows the contact limit message with a single OK button.
        if( subscriptionItem.isActive() ) {
            Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions"));
            startActivity(googlePlayIntent);
        }
        else if( subscriptionItem.isVisible() ) {
            AlertEvent purchaseEvent = new AlertEvent(Alerts.Alert_WantToPurchase, new ConfirmationCallback(this, activity, subscriptionItem));
            EventBus.getDefault().post(purchaseEvent);
        }else {
            String title = getString(R.string.limit_problem);
            String msg = getString(R.string.global_alert_invitation_limit_exceeded);
            String okString = getString(R.string.global_uicontrol_ok);
            MessageBox.showQuestion(getActivity(), title, msg, okString, new SubscriptionLimitDialogListener(this));
        }
    }
}
