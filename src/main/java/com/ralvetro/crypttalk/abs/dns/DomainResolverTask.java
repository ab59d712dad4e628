package com.ralvetro.crypttalk.abs.dns;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;

import abs.dns.active.check.task.ActiveCheckTask;
import abs.dns.active.check.task.DomainLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves the first argument to a reachable URL off the UI thread and reports it to every
 * listener.
 */
public class DomainResolverTask extends AsyncTask<String, Void, String> {

	public Context context;
	public ABSServerServiceClient client;
	public List<DomainDiscoveredListener> listeners;
	public String domain;

	public DomainResolverTask(final Context context, final ABSServerServiceClient client) {
		this.context = context;
		this.client = client;
		this.listeners = new ArrayList<>();
	}

	public void addListener(DomainDiscoveredListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(DomainDiscoveredListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	@Override
	public String doInBackground(String... strings) {
		// Stored in a field because onPostExecute reads it, so listeners get the prefix-stripped
		// domain, not the raw input.
		domain = strings[0];
		// A colon means an explicit port, so lookup and prefix probing are skipped.
		if (domain.contains(":")) {
			return new ActiveCheckTask(client, ActiveCheckTaskMode.DOMAIN_WITH_PORT, domain, 0).run();
		}

		// perform the service query which contains four steps:
		// 1. Check if an entry is known for the domain in case request is sent to a ABS
		if (domain.startsWith("abs01.")) {
			// abs01. is stripped before abs., so "abs01.abs.example.com" becomes "example.com",
			// but "abs.abs01.example.com" only becomes "abs01.example.com".
			domain = domain.substring("abs01.".length());
		}
		if (domain.startsWith("abs.")) {
			domain = domain.substring("abs.".length());
		}
		Pair<String, Integer> discoveredDomain = DomainLookup.resolve(context, domain);
		if (discoveredDomain != null) {
			// If the discovered host does not answer, the prefix probes below still run.
			String url = new ActiveCheckTask(client, ActiveCheckTaskMode.DISCOVERED_DOMAIN_WITH_PORT, discoveredDomain.first, discoveredDomain.second).run();
			if (url != null) {
				return url;
			}
		}

		// 2. Check the domain for a service which has the name abs.
		// 3. Check the domain for a service which has the name abs01.
		// 4. Last check the domain itself
		String result = new ActiveCheckTask(client, ActiveCheckTaskMode.DOMAIN_WITH_ABS_PREFIX, domain).run();
		if (result != null) {
			return result;
		}
		result = new ActiveCheckTask(client, ActiveCheckTaskMode.DOMAIN_WITH_ABS01_PREFIX, domain).run();
		if (result != null) {
			return result;
		}
		// Returned as is, so the result is null when every probe returned null.
		return new ActiveCheckTask(client, ActiveCheckTaskMode.DOMAIN_WITH_NO_PREFIX, domain).run();
	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		// Every listener gets the same domain and result, including a null result.
		for (DomainDiscoveredListener wlistener : listeners) {
			wlistener.onDomainDiscovered(domain, result);
		}
	}
}
