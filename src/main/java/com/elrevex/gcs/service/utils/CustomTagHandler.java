/*
 * On an opening tag it places itself as a zero-length mark at the current end of the text. On the
 * closing tag it finds the mark, removes it and colours the text in between with the default
 * colour of the given ColorStateList. Only one mark exists, so a nested unknown tag moves it and
 * the outer closing tag then finds none.
 */
package com.elrevex.gcs.service.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml 不认识的标签：其中的文字用控件自己的文字颜色
 */
public class CustomTagHandler implements Html.TagHandler {
	private final ColorStateList colors;

	public CustomTagHandler(Context context, ColorStateList colors) {
		this.colors = colors;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		int len = output.length();
		if (opening) {
			output.setSpan(this, len, len, Spanned.SPAN_MARK_MARK);
			return;
		}
		int start = output.getSpanStart(this);
		output.removeSpan(this);
		// start is -1 when no mark is set and equals len when the tag wrapped no text; neither
		// case adds a span.
		if (start >= 0 && start < len) {
			output.setSpan(new ForegroundColorSpan(colors.getDefaultColor()), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
