package net.tsz.afinal.http;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/** Stand-in for afinal's AjaxParams: form-urlencoded, multipart once a stream is added. */
public class AjaxParams {

	private final FormBody.Builder form = new FormBody.Builder();
	private final MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
	private boolean hasFile;

	public void put(String key, String value) {
		// A null value is sent as an empty string in this stub, unlike afinal, which skips the
		// pair.
		form.add(key, value == null ? "" : value);
		multi.addFormDataPart(key, value == null ? "" : value);
	}

	public void put(String key, InputStream stream) {
		try {
			byte[] bytes = Okio.buffer(Okio.source(stream)).readByteArray();
			multi.addFormDataPart(key, "nofilename", RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
			hasFile = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public RequestBody getEntity() {
		return hasFile ? multi.build() : form.build();
	}
}
