/*
 * Gives the rest of the parser the provider definitions. Each getInstance builds a new manager
 * around its own ProviderVOManager, and getAllProviders returns that manager's map of provider
 * lists unchanged.
 */
package com.alletro.parser.input;

import com.alletro.parser.input.impl.jaxb.ProviderImpl;
import com.alletro.parser.input.impl.jaxb.ProviderVOManager;

import java.util.List;
import java.util.Map;

public class ProviderManager {

	private ProviderVOManager m_manager = null;

	/**
	 * Not a singleton: each call reads the provider definitions again.
	 */
	public static ProviderManager getInstance() {
		return new ProviderManager();
	}

	private ProviderManager() {
		m_manager = new ProviderVOManager();
	}

	public Map<String, List<ProviderImpl>> getAllProviders() {
		return m_manager.getAllProviders();
	}
}
