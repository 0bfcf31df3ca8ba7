package net.tsz.afinal.http;

/** Stand-in for afinal's AjaxCallBack: every method runs on the main thread. */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
