/*
 * Connects the billing client on demand, loads the in-app product list, runs purchase flows and
 * sends completed purchases to the server for validation. Work that needs the client goes through
 * runWhenConnected. That method runs a task at once when billingReady is set, and otherwise starts
 * a connection that carries the task through BillingSetupCallback. The package's task and callback
 * classes use the static accessors and setters to share the checkingProducts, validatingPurchase
 * and restoring flags with the manager. isLoading reports true while any of those three flags is
 * set.
 */
package app.enrollment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.contract.ConditionState;
import app.contract.PagedListController;
import app.logging.LogManager;
import app.model.IABProduct;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.service.bean.Purchase;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingManager extends BaseStateListener implements PagedListController<IABProduct>, PurchasesUpdatedListener {
	public final ABSService absService;
	public final ConditionState subscriptionCache;
	/**
	 * Holds the product list that getItems exposes; the copy-on-write list lets callers iterate a
	 * snapshot while it changes.
	 */
	public final CopyOnWriteArrayList<IABProduct> purchaseListeners = new CopyOnWriteArrayList<>();
	public final ContactManager profileRepository;
	/**
	 * When true, runWhenConnected skips the connection step and runs tasks directly.
	 */
	public boolean billingReady;
	public boolean purchaseFlowActive;
	public boolean checkingProducts;
	public boolean validatingPurchase;
	public BillingClient billingClient;
	/**
	 * Callbacks registered through addListener; adding one that is already present does nothing.
	 */
	public List<PagedListController.ListCallback<IABProduct>> pendingActions;
	public boolean restoring = false;
	public boolean refreshPending = false;

	/**
	 * The manager registers itself as the purchases listener, so purchase results from flows on
	 * this client arrive in onPurchasesUpdated.
	 */
	public BillingManager(Context context, ABSService service, ConditionState cache, ContactManager maintainer, ApplicationStateMachine machine) {
		super(machine);

		LogManager.billingLogger.debug("Creating billing manager");

		absService = service;
		subscriptionCache = cache;
		profileRepository = maintainer;
		BillingClient.Builder builder = BillingClient.newBuilder(context);
		builder.setListener(this);
		billingClient = builder.build();
		pendingActions = new ArrayList<>();
	}

	/**
	 * The static methods below give the package's task and callback classes access to this
	 * manager's state; each setter returns the value it was given so it can be used inline.
	 */
	public static CopyOnWriteArrayList<IABProduct> getPurchaseListeners(BillingManager manager) {
		return manager.purchaseListeners;
	}

	public static boolean isRestoring(BillingManager manager) {
		return manager.restoring;
	}

	public static ConditionState getSubscriptionCache(BillingManager manager) {
		return manager.subscriptionCache;
	}

	public static BillingClient getBillingClient(BillingManager manager) {
		return manager.billingClient;
	}

	public static ContactManager getProfileRepository(BillingManager manager) {
		return manager.profileRepository;
	}

	public static List getPendingActions(BillingManager manager) {
		return manager.pendingActions;
	}

	public static boolean subscriptionsSupported(BillingManager manager) {
		return manager.areSubscriptionsSupported();
	}

	public static void requestProductIds(BillingManager manager) {
		manager.fetchProductIds();
	}

	public static boolean setValidatingPurchase(BillingManager manager, boolean validatingPurchase) {
		manager.validatingPurchase = validatingPurchase;
		return validatingPurchase;
	}

	public static boolean setRestoring(BillingManager manager, boolean restoring) {
		manager.restoring = restoring;
		return restoring;
	}

	public static boolean setBillingReady(BillingManager manager, boolean billingReady) {
		manager.billingReady = billingReady;
		return billingReady;
	}

	public static boolean setPurchaseFlowActive(BillingManager manager, boolean purchaseFlowActive) {
		manager.purchaseFlowActive = purchaseFlowActive;
		return purchaseFlowActive;
	}

	public static boolean setCheckingProducts(BillingManager manager, boolean checkingProducts) {
		manager.checkingProducts = checkingProducts;
		return checkingProducts;
	}

	/**
	 * Forwards to launchPurchaseFlow, which queues a BillingQueryTask with the given ids, old SKU
	 * code and listener.
	 */
	public static void queryProducts(BillingManager manager, String oldSkuCode, List productIds, SkuDetailsResponseListener billingListener) {
		manager.launchPurchaseFlow(oldSkuCode, productIds, billingListener);
	}

	/**
	 * Each call starts a new connection; the runnable is not run here but passed to
	 * BillingSetupCallback together with this manager.
	 */
	public final void queueWhenConnected(Runnable runnable) {
		billingClient.startConnection(new BillingSetupCallback(this, runnable));
	}

	/**
	 * Callers go through here rather than queueWhenConnected so a ready client is not connected
	 * again.
	 */
	public final void runWhenConnected(Runnable runnable) {
		if (billingReady) {
			runnable.run();
		} else {
			queueWhenConnected(runnable);
		}
	}

	/**
	 * On authentication, products are reloaded when the list is empty, when there is no cached
	 * subscription date, or when that date has passed. For example, a date of yesterday is before
	 * now, so the list reloads.
	 */
	@Override
	public void onAuthenticatedChanged(ApplicationStateMachine stateMachine, boolean wasAuthenticated, boolean authenticated) {
		// The base listener handles the change first, before the reload decision below.
		super.onAuthenticatedChanged(stateMachine, wasAuthenticated, authenticated);

		if (authenticated) {
			if (getItems().size() == 0) {
				clear();
			} else {
				if (subscriptionCache.getDate() == null) {
					clear();
				} else if (subscriptionCache.getDate().before(new Date())) {
					clear();
				}
			}
		}
	}

	@Override
	public CopyOnWriteArrayList<IABProduct> getItems() {
		return purchaseListeners;
	}

	@Override
	public void removeListener(ListCallback<IABProduct> action) {
		if (pendingActions != null && pendingActions.contains(action)) {
			pendingActions.remove(action);
		}
	}

	@Override
	public void addListener(ListCallback<IABProduct> action) {
		if (pendingActions != null && pendingActions.contains(action)) {
			return;
		}
		pendingActions.add(action);
	}

	@Override
	public void clear() {
		// Resets refreshPending and reloads through BillingRefreshTask once connected; the list
		// itself is not emptied here.
		refreshPending = false;
		runWhenConnected(new BillingRefreshTask(this));
	}

	public final boolean areSubscriptionsSupported() {
		// Any code other than OK counts as unsupported and is logged.
		int result = billingClient.isFeatureSupported("subscriptions");
		if (result != BillingClient.BillingResponse.OK) {
			LogManager.billingLogger.warn("areSubscriptionsSupported() got an error response: " + result);
		}
		return result == BillingClient.BillingResponse.OK;
	}

	public final void fetchProductIds() {
		// The flag blocks a second server request while one is outstanding, and no request is made
		// while the app is in the background.
		if (checkingProducts) return;
		if (stateMachine.isInBackground()) return;

		// Set before the asynchronous call so that a repeated call during the request returns
		// early.
		checkingProducts = true;

		absService.getIAPProductIds(new BillingProductsCallback(this));
	}

	@Override
	public boolean isLoading() {
		return restoring || checkingProducts || validatingPurchase;
	}

	@Override
	public void showMessage(Activity activity, String productId) {
		// Only a weak reference is kept, so the queued task does not hold the Activity alive while
		// it waits for the billing connection.
		WeakReference<Activity> reference = new WeakReference<>(activity);
		runWhenConnected(new PurchaseFlowTask(this, productId, reference));
	}

	public final void launchPurchaseFlow(String oldSkuCode, List<String> productIds, SkuDetailsResponseListener billingListener) {
		runWhenConnected(new BillingQueryTask(this, productIds, oldSkuCode, billingListener));
	}

	@Override
	public void onPurchasesUpdated(int resultCode, @Nullable List<com.android.billingclient.api.Purchase> purchases) {
		// Updates are dropped entirely until the state machine reports the app as activated.
		if (!stateMachine.isActivated()) return;
		if (purchases != null && purchases.size() > 0) {
			for (com.android.billingclient.api.Purchase purchase : purchases) {
				LogManager.billingLogger.debug("[PURCHASE UPDATED INFO]: " + purchase.toString());
			}

			if (resultCode == BillingClient.BillingResponse.OK) {
				// Only one validation runs at a time; a second OK update that arrives during
				// validation is ignored, not queued.
				if (validatingPurchase) return;
				validatingPurchase = true;

				// The listener gets the original billing purchases, and the server gets the
				// converted copies.
				absService.validateBilling(true, toPurchases(purchases), new PurchaseValidationListener(this, purchases));
			} else if (resultCode == BillingClient.BillingResponse.USER_CANCELED) {
				LogManager.billingLogger.info("onPurchasesUpdated() - user cancelled the purchase flow - skipping");
			} else {
				LogManager.billingLogger.warn("onPurchasesUpdated() got unknown resultCode: " + resultCode);
			}
		} else {
			// A null or empty purchase list ends any restore and reloads the product ids, whatever
			// the result code.
			restoring = false;
			fetchProductIds();
		}
	}

	/**
	 * Copies each purchase's original JSON and signature into a server purchase bean and keeps
	 * their order; an empty input gives an empty list.
	 */
	public final List<Purchase> toPurchases(List<com.android.billingclient.api.Purchase> googlePurchases) {
		List<Purchase> purchases = new ArrayList<Purchase>();
		for (com.android.billingclient.api.Purchase googlePurchase : googlePurchases) {
			Purchase purchase = new Purchase();
			purchase.originalJson(googlePurchase.getOriginalJson());
			purchase.signature(googlePurchase.getSignature());
			purchases.add(purchase);
		}
		return purchases;
	}
}
