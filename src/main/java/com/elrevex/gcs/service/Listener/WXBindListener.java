package com.elrevex.gcs.service.Listener;

/**
 * Told by WXEntryActivity whether binding the WeChat account succeeded.
 */
public interface WXBindListener {
	/**
	 * success is false when binding failed; implementers handle both outcomes.
	 */
	void bindResult(boolean success);
}
